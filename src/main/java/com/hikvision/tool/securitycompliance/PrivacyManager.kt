package com.hikvision.tool.securitycompliance

import android.content.Context
import com.hikvision.tool.securitycompliance.ui.SystemPermManagerActivity
import com.hikvision.tool.securitycompliance.ui.WebActivity

/**
 * 隐私合规组件
 */
object PrivacyManager {

    /**
     * 创建隐私协议弹窗
     * @param context Context
     * @return PrivacyDialog
     */
    fun createDialog(context: Context) = PrivacyDialog().attach(context)

    /**
     * This detaches a new instance of its own, not any dialog returned by createDialog.
     */
    fun release() = PrivacyDialog().detach()

    /**
     * 打开权限管理界面
     * @param context Context
     * @param permissionName String
     */
    fun openPermissionSettings(context: Context, permissionName: String) =
            SystemPermManagerActivity.launcher.open(context, permissionName)

    /**
     * 跳转web页面
     * @param context Context
     * @param url String
     * @param title String
     */
    fun openWebPage(context: Context, url: String, title: String) {
        WebActivity.open(context, url, title)
    }

}
