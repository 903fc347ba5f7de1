/*
 * Region identified by indexCode and name, with a non-null subRegions list.
 */
package com.hikvision.core.entity

data class RegionResponseBean(
    val indexCode: String, // id
    val name: String, // 名字
    val subRegions: List<SubRegion> // 子列表
)
