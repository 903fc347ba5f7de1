// Backend stand-in: the server side of the app's password encryption (RSA + AES) and the MQ password encoding.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class Crypto {
    private final KeyPair keyPair;

    Crypto() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of the X.509 public key, as `public_key/get` hands it to the app. */
    String publicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /**
     * Undoes the app's encryptSensitive: randomString = Base64(RSA(uuid)); password = hex(AES-CBC(
     * Base64(sha256hex(secret)))) with key sha256hex(uuid) and IV md5hex(key). Returns sha256hex(secret).
     */
    String decryptSecretHash(String randomString, String password) {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            String uuid = new String(rsa.doFinal(Base64.getDecoder().decode(randomString)), StandardCharsets.UTF_8);
            String key = sha256Hex(uuid);
            byte[] plain = aes(Cipher.DECRYPT_MODE, key, md5Hex(key), fromHex(password));
            return new String(Base64.getDecoder().decode(plain), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** The encoding EncryUtil.decryptSensitiveInfo(randomKey, …) reverses: hex(AES-CBC(Base64(text))). */
    static String encryptSensitiveInfo(String randomKey, String text) {
        try {
            String key = sha256Hex(randomKey);
            byte[] b64 = Base64.getEncoder().encode(text.getBytes(StandardCharsets.UTF_8));
            return toHex(aes(Cipher.ENCRYPT_MODE, key, md5Hex(key), b64));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] aes(int mode, String keyHex, String ivHex, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(fromHex(keyHex), "AES"), new IvParameterSpec(fromHex(ivHex)));
        return cipher.doFinal(data);
    }

    static String sha256Hex(String s) {
        return digest("SHA-256", s);
    }

    static String md5Hex(String s) {
        return digest("MD5", s);
    }

    private static String digest(String algorithm, String s) {
        try {
            return toHex(MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        return out;
    }
}
