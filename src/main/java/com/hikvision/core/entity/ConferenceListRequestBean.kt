/*
 * Paged conference-list query whose defaults ask for page 1 of ten items, with status values 1 and
 * 3.
 */
package com.hikvision.core.entity

data class ConferenceListRequestBean constructor(
    val title: String = "",
    val pageNo: Int = 1,
    val status: IntArray = intArrayOf(1,3),
    val pageSize: Int = 10
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ConferenceListRequestBean

        // Equality rests only on the status contents, in order; title, pageNo and pageSize are not
        // compared.
        if (!status.contentEquals(other.status)) return false

        return true
    }

    override fun hashCode(): Int {
        return status.contentHashCode()
    }
}
