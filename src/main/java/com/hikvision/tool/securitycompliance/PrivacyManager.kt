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
    private var dialog: PrivacyDialog? = null

    fun createDialog(context: Context) = PrivacyDialog().attach(context).also { dialog = it }

    /**
     * Detaches the dialog returned by createDialog.
     */
    fun release() {
        dialog?.detach()
        dialog = null
    }

    /**
     * 打开权限管理界面
     * @param context Context
     * @param permissionName String
     */
    fun openPermissionSettings(context: Context, permissionName: String) =
            SystemPermManagerActivity.start(context, permissionName)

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
