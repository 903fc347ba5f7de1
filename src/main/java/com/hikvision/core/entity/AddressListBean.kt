/*
 * Holds one address-book entry as a Parcelable data class so it can travel in Android Intents or
 * Bundles. Equality and hashing rest on id alone, so the mutable selected flag and all other
 * fields can differ between equal entries.
 */
package com.hikvision.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddressListBean(
    val indexCode: String? = "",
    val contactType: Int = 0,
    val address: String? = "",
    val addressType: String? = "",
    val createOn: Long = 0L,
    val createUserId: String? = "",
    val creator: String? = "",
    val deleteState: Int = 0,
    val deviceIndexCode: String? = "",
    val email: String? = "",
    val id: String? = "",
    val mobilePhone: String? = "",
    val name: String? = "",
    val port: Int = 0,
    val protocol: String? = "",
    val protocolName: String? = "",
    val regionIndexCode: String? = "",
    val regionName: String? = "",
    val sourceId: String? = "",
    val sourceType: String? = "",
    val status: Int = 0,
    val updateOn: Long = 0L,
    val updateUserId: String? = "",
    val subRegions: List<SubRegion>? = listOf(),
    val account: String? = "",

    var selected: Boolean = false
) : Parcelable {
    // Two entries are equal when they share the same id
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        other ?: return false
        // A value of another type returns false through the elvis, and two entries whose ids are
        // both null compare equal.
        return id == (other as? AddressListBean ?: return false).id
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return id?.hashCode() ?: 0
    }
}
