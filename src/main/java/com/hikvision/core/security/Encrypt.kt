/*
 * Provides hashing, hex conversion and AES/RSA encryption helpers. Hex strings link the helpers:
 * encryptBySHA256 and encryptByMD5 produce lowercase hex, revert turns such hex back into raw key
 * and IV bytes for encryptByAES, and toHex renders its ciphertext. encryptRSAWithPublicKey stands
 * apart, taking a Base64 public key and returning Base64 ciphertext. The object holds no mutable
 * state, so the helpers can be called in any order.
 */
package com.hikvision.core.security

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object Encrypt {
    private const val RSA_ALGORITHM = "RSA"
    private const val ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"
    private const val SHA256_ALGORITHM = "SHA-256"

    // 解码
    private fun decodeBase64(data: ByteArray): ByteArray = Base64.decode(data, Base64.NO_WRAP)

    // 编码
    private fun enCodeBase64(data: ByteArray): ByteArray = Base64.encode(data, Base64.NO_WRAP)

    /**
     * Parses hex two characters at a time into bytes, so "ff" gives 255 and then byte -1; null or
     * empty input yields null.
     */
    private fun revert(hex: String?): ByteArray? {
        if (hex == null || hex.isEmpty()) {
            return null
        }
        val b = ByteArray(hex.length / 2)
        var j = 0
        var i = 0
        while (i < hex.length) {
            var value = Integer.parseInt(hex.substring(i, i + 2), 16)
            if (value > 127) {
                value = -(value.inv() + 1)
            }
            b[j++] = value.toByte()
            i += 2
        }
        return b
    }
    /**
     * Writes each byte as two lowercase hex digits, first lifting negative bytes by 256: byte -1
     * becomes 255, so d1 = 15 and d2 = 15 give "ff".
     */
    fun toHex(bytes: ByteArray): String {
        val buffer = StringBuffer(100)
        val hexDigits = arrayOf("0", "1", "2", "3", "4", "5",
                "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")
        for (i in bytes.indices) {
            var value = bytes[i].toInt()
            if (value < 0) {
                value += 256
            }
            val d1 = value / 16
            val d2 = value % 16
            buffer.append(hexDigits[d1] + hexDigits[d2])
        }
        return buffer.toString()
    }
    /**
     * AES in CBC mode with PKCS7 padding; the length of the caller's key hex decides between
     * AES-128, -192 and -256.
     */
    private val mode = "AES/CBC/PKCS7Padding"
    private val charset = Charset.forName("UTF-8")

    fun encodeByBase64(encrypt: String): String {
        return Base64.encode(encrypt.toByteArray(), Base64.NO_WRAP).toString(Charsets.UTF_8)
    }

    /**
     * The plaintext is Base64-encoded before encryption and the ciphertext is returned as hex. Key
     * and IV arrive as hex: from Security, a 64-char SHA-256 hex gives a 32-byte key and a 32-char
     * MD5 hex gives the 16-byte IV that CBC needs. Any failure is printed and rethrown unchanged.
     */
    @Throws(Exception::class)
    fun encryptByAES(
            encrypt: String,
            key: String,
            ivParameterSpec: String
    ): String {
        try {
            val cipher = Cipher.getInstance(mode)
            val keySpec = SecretKeySpec(revert(key), "AES")
            val ivParameterSpec =
                    IvParameterSpec(revert(ivParameterSpec))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec)
            val encryptedBytes =
                    cipher.doFinal(encodeByBase64(encrypt).toByteArray(charset))
            return toHex(encryptedBytes)
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    fun encryptByMD5(content: String): String {
        val digest: ByteArray
        try {
            val md = MessageDigest.getInstance("MD5")
            digest = md.digest(content.toByteArray(Charset.forName("UTF-8")))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException("NoSuchAlgorithmException", e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("UnsupportedEncodingException", e)
        }
        // Masking with 0xFF maps each byte to 0..255, and a leading zero is added below 0x10, so
        // 0x0a becomes "0a" and the result is always 32 chars.
        val hexString = StringBuilder(digest.size * 2)
        digest.forEach {
            val i = it.toInt() and 0xFF
            if (i < 0x10) {
                hexString.append("0")
            }
            hexString.append(Integer.toHexString(i))
        }
        return hexString.toString()
    }

    fun encryptBySHA256(rsaEncrypt: String): String {
        val digest = MessageDigest.getInstance(SHA256_ALGORITHM)
        digest.update(rsaEncrypt.toByteArray())
        // Signum 1 keeps the value positive, but toString(16) drops leading zeros: a digest
        // starting 0x00 0x1f gives 62 chars, and the loop pads it back to 64.
        val encoded = BigInteger(1, digest.digest()).toString(16)
        val buffer = StringBuilder(encoded)
        while (buffer.length < 64) {
            buffer.insert(0, "0")
        }
        return buffer.toString()
    }

    fun encryptRSAWithPublicKey(uuid: String, publicKey: String): String {
        val keyFactory = KeyFactory.getInstance(RSA_ALGORITHM)
        // publicKey is Base64 text of an X.509-encoded RSA key; PKCS#1 padding limits uuid to the
        // key's byte length minus 11.
        val x509KeySpec = X509EncodedKeySpec(decodeBase64(publicKey.toByteArray()))
        val rsaPublicKey = keyFactory.generatePublic(x509KeySpec)

        val cipher = Cipher.getInstance(ECB_PKCS1_PADDING)
        cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey)
        return enCodeBase64(cipher.doFinal(uuid.toByteArray())).toString(Charsets.UTF_8)
    }
}
