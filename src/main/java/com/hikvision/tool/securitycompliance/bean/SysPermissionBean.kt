/*
 * Holds one permission entry, filled by Gson from matching JSON keys or built by hand.
 */
package com.hikvision.tool.securitycompliance.bean

data class SysPermissionBean(var permName: String, var permContent: String, var permUrl: String)
