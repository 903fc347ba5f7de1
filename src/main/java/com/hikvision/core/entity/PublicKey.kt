package com.hikvision.core.entity

/**
 * @property publicKey 公钥
 */
data class PublicKey(val publicKey: String)
