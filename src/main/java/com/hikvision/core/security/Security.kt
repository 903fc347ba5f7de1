/*
 * Builds the two-part sensitive payload. The first part is uuid encrypted with the RSA public key.
 * The second is the SHA-256 hex of security, AES-encrypted with the SHA-256 hex of uuid as key and
 * that key's MD5 hex as IV. The array order is [rsaKey, aesEncrypted].
 */
package com.hikvision.core.security

import android.util.Log

object Security {
    const val TAG = "Security"

    fun encryptSensitive(uuid: String, publicKey: String, security: String): Array<String> {
        Log.d(TAG, "encryptSensitive -> publicKey:$publicKey")
        val rsaKey = Encrypt.encryptRSAWithPublicKey(uuid, publicKey)
        Log.e(TAG, "rsaKey:$rsaKey")
        val key = Encrypt.encryptBySHA256(uuid)
        val iv = Encrypt.encryptByMD5(key)
        val encryptSha256 = Encrypt.encryptBySHA256(security)
        val aesEncrypted = Encrypt.encryptByAES(encryptSha256, key, iv)
        Log.e(TAG, "aesEncrypted:$aesEncrypted")
        return arrayOf(rsaKey, aesEncrypted)
    }
}
