/*
 * Hashes and encrypts strings: RSA under a Base64 public key, and AES through AESUtilss with key
 * material derived from a random string. Encryption and decryption derive the same key hex and MD5
 * IV hex from randomString, so the caller must pass the same randomString to both.
 */
package com.hikvision.core.utils

import android.util.Base64
import com.hikvision.core.security.Encrypt
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object EncryUtil {
    private const val RSA = "RSA"
    private const val ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"

    // 解码
    private fun decodeBase64(data: ByteArray): ByteArray = Base64.decode(data, Base64.NO_WRAP)

    // 编码
    private fun enCodeBase64(data: ByteArray): ByteArray =Base64.encode(data, Base64.NO_WRAP)

    /**
     * SHA-256 摘要
     */
    private fun hMacSha256(base: String): ByteArray {
        val data = base.toByteArray(Charsets.UTF_8)
        val sha256 = MessageDigest.getInstance("SHA-256")
        sha256.update(data)
        return sha256.digest()
    }

    /**
     * 用 randomString 派生的 key 与 iv 对 baseStr 的 SHA-256 结果做 AES 加密
     */
    fun encryptH256AndRSAByPublicKey(
            baseStr: String, randomString: String
    ):String {

        // The plaintext handed on is the 64-char SHA-256 hex of baseStr. The key is the SHA-256
        // hex of randomString and the IV is its 32-char MD5 hex, the same derivation
        // Security.encryptSensitive uses for uuid.
        val nonceByte = hMacSha256(baseStr)
        val nonceAfterHMAC256 = Encrypt.toHex(nonceByte)

        val randomByte = hMacSha256(randomString)
        val randomAfterHMAC256 = Encrypt.toHex(randomByte)
        val iv = Encrypt.encryptByMD5(randomAfterHMAC256)
        return AESUtilss().encryptWithBase64AndHex(nonceAfterHMAC256, randomAfterHMAC256, iv)
    }

    /**
     * 用公钥加密 再用base64编码
     */
    fun encryptRSAByPublicKey(
            data: String, publicKey: String
    ):String {
        // Same steps as Encrypt.encryptRSAWithPublicKey: publicKey is Base64 text of an
        // X.509-encoded RSA key.
        val publicKeyByte = decodeBase64(publicKey.toByteArray())
        val x509KeySpec = X509EncodedKeySpec(publicKeyByte)
        val rsaPublicKey = KeyFactory.getInstance(RSA).generatePublic(x509KeySpec)

        val cipher = Cipher.getInstance(ECB_PKCS1_PADDING)
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey)
        val encryptedPassword = enCodeBase64(cipher.doFinal(data.toByteArray()))
        return encryptedPassword.toString(Charsets.UTF_8)
    }

    fun decryptSensitiveInfo(
            randomString: String,
            sensitiveInfo: String
    ):String {

        // Any exception, such as one from a malformed sensitiveInfo, yields an empty string
        // instead of propagating.
        return try {

            val randomByte = hMacSha256(randomString)
            val randomAfterHMAC256 = Encrypt.toHex(randomByte)
            val iv = Encrypt.encryptByMD5(randomAfterHMAC256)
            return AESUtilss().decryptWithHexAndBase64( sensitiveInfo, randomAfterHMAC256, iv)
        } catch (e: Exception) {
            ""
        }
    }

}
