/*
 * Wraps an array of strings; data-class equality compares that array by reference, not by
 * contents.
 */
package com.hikvision.core.entity

data class Accounts(
    val accounts: Array<String>
)
