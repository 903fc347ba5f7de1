/*
 * Wraps a version string; equality and hashing follow that one string.
 */
package com.hikvision.core.entity

data class Version(val version: String)
