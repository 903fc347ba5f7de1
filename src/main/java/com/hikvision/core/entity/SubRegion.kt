/*
 * A parcelable tree of regions: each node's subRegions list may be null, and only indexCode can be
 * reassigned.
 */
package com.hikvision.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SubRegion(
    var indexCode:String,
    val name:String,
    val subRegions:List<SubRegion>?
):Parcelable
