/*
 * Encrypts and decrypts strings with AES. encryptWithBase64AndHex turns UTF-8 text into Base64,
 * encrypts those bytes with AES/CBC/PKCS5Padding using a hex key and IV, and returns hex.
 * decryptWithHexAndBase64 undoes those steps in reverse order. Any failure surfaces as a
 * RuntimeException after its stack trace is printed.
 */
package com.hikvision.core.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtilss {
    /**
     * 加密模式
     */
    private static String mode = "AES/CFB/NoPadding";

    /**
     * AES解密
     *
     * @param data       加密字节数组
     * @param privateKey 密钥（16进制）
     * @param iv         向量（16进制）
     */
    private byte[] decrypt(byte[] data, String privateKey, String iv) throws Exception {
            // The key and IV arrive as hex, so a 32-character hex key becomes a 16-byte AES key; a
            // null from revert makes this construction fail.
            SecretKeySpec skeySpec = new SecretKeySpec(revert(privateKey), "AES");
            Cipher cipher = getCBCCipher();
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(revert(iv)));
            byte[] original = cipher.doFinal(data);
            return original;
    }

    /**
     * AES加密
     *
     * @param data       被加密内容
     * @param privateKey 密钥（16进制）
     * @param iv         向量（16进制）
     */
    private byte[] encrypt(byte[] data, String privateKey, String iv) throws Exception {

        //进行加密
        SecretKeySpec skeySpec = new SecretKeySpec(revert(privateKey), "AES");
        Cipher cipher = getCBCCipher();
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(revert(iv)));
        byte[] encrypted = cipher.doFinal(data);
        return encrypted;
    }

    private Cipher getCBCCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        return Cipher.getInstance("AES/CBC/PKCS5Padding");
    }

    /**
     * 字节还原
     */
    private byte[] revert(String data) {
        // Each byte needs two hex digits, so null, empty or odd-length input yields null rather
        // than a partial array.
        if (data == null || data.length() == 0) {
            return null;
        }
        if (data.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[data.length() / 2];
        int index = 0;
        for (int i = 0; i < data.length(); i += 2) {
            String temp = data.substring(i, i + 2);
            int value = Integer.parseInt(temp, 16);
            if (value > 127) {
                int c = value;
                value = -(~c + 1);
            }
            // Parsed values run from 0 to 255, and the byte cast wraps those above 127: "ff"
            // parses to 255 and is stored as -1. A pair that is not hex throws
            // NumberFormatException.
            bytes[index] = (byte) value;
            index++;
        }
        return bytes;
    }

    /**
     * 16进制转换
     */
    private String toHex(byte[] data) {
        StringBuffer buf = new StringBuffer(100);
        /* java中的字节（byte）有正负两种表示 */
        String[] hexchr = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
        for (int i = 0; i < data.length; i++) {
            int value = data[i];
            // Signed bytes are shifted into 0..255 before being split into two digits. For
            // example, -1 becomes 255, giving 15 and 15, so "ff"; 10 gives 0 and 10, so "0a".
            if (value < 0) {
                value = 256 + value;
            }
            int d1 = value / 16;
            int d2 = value % 16;
            buf.append(hexchr[d1] + hexchr[d2]);
        }
        return buf.toString();
    }

    private String encryptWithBase64(String content, String password, String iv) {
        try {

            // The password's UTF-8 bytes are used as the raw key, so they must come to 16, 24 or
            // 32 bytes, and the IV text must come to exactly 16 bytes.
            SecretKeySpec key = new SecretKeySpec(password.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance(mode);
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv.getBytes(Charset.forName("UTF-8"))));
            byte[] encryptedBytes = cipher.doFinal(content.getBytes("UTF-8"));

            return new String(Base64.encode(encryptedBytes, Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private String decryptWithBase64(String content, String password, String iv) {
        try {

            SecretKeySpec key = new SecretKeySpec(password.getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance(mode);
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv.getBytes(Charset.forName("UTF-8"))));
            byte[] decryptedBytes = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(decryptedBytes, "UTF-8");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String decryptWithHexAndBase64(String cipherText, String key, String iv) {
        try {
            // The cipher text is hex, so it is parsed to bytes first. The decrypted bytes are
            // themselves Base64 text, which is then decoded into the final string. Both String
            // constructions here use the platform default charset.
            byte[] bytes = decrypt(revert(cipherText), key, iv);
            return new String(Base64.decode(new String(bytes), Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public String encryptWithBase64AndHex(String content, String key, String iv) {
        try {
            byte[] bytes = content.getBytes("UTF-8");
            byte[] encode = Base64.encode(bytes, Base64.NO_WRAP);
            // Base64 encoding comes before encryption, matching decryptWithHexAndBase64, which
            // decodes Base64 only after decrypting.
            byte[] encrypt = encrypt(encode, key, iv);
            return toHex(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
