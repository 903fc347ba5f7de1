/*
 * Holds a region index code together with an ApiService instance.
 */
package com.hikvision.cloud.ui.main.live

import com.hikvision.core.network.ApiService

class RegionApiConfig(
    private val regionIndexCode: String,
    private val apiService:
    ApiService
)
