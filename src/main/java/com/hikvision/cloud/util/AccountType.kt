/*
 * Two account kinds, each carrying a display label string.
 */
package com.hikvision.cloud.util

enum class AccountType(val type: String) {
    PHONE("手机号"),
    EMAIL("邮箱")
}
