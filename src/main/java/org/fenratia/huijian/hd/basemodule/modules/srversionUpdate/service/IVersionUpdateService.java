package org.fenratia.huijian.hd.basemodule.modules.srversionUpdate.service;

import android.content.Context;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srversionUpdate.VersionInfo;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;

/**
 * Contract of the version update module, exposed through the provider service base. The permission
 * handler takes the same arguments as Android's permission result callback, so permissions and
 * grantResults are parallel arrays: entry i of one matches entry i of the other. doDownloadVersion
 * fetches the client app, and doDownloadSystemVersion fetches a system package from a given url.
 */
public interface IVersionUpdateService extends BaseProviderService {

    /**
     * 检查版本更新
     * @param isCruise
     * @param isDialog
     * @param type
     * @param bean
     * @param callBack
     */
    void checkversion(boolean isCruise, boolean isDialog, int type, VersionInfo bean, RouterCallBack callBack);

    /**
     * 销毁
     */
    void destory();

    /**
     * 启用 禁用 登录按钮
     * @return
     */
    boolean disEnabledLogin();

    /**
     * 下载客户端APP新版本的App
     */
    void doDownloadVersion();

    /**
     * 下载系统的 新版本的App
     * @param urlTemp
     * @param code
     */
    void doDownloadSystemVersion(String urlTemp, int code);

    /**
     * 获取最新的版本
     * @return
     */
    String getServerVersion();

    /**
     * 获取版本信息
     * @return
     */
    VersionInfo getVersionInfo();

    /**
     * 获取 版本状态
     * @return
     */
    int getVersionStatus();

    /**
     * 是否是下载状态
     * @return
     */
    boolean isDownLoadState();

    /**
     * 方向旋转
     * @param orientation
     */
    void onConfigurationChanged(int orientation);

    /**
     * 权限管家
     * @param ctx
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    void onVersionWritePermission(Context ctx, int requestCode, String[] permissions, int[] grantResults);

    /**
     * 展示 版本更新 的Dialog
     * @param ctx
     * @param isForce
     * @param isOther
     * @param marginRight
     * @param position
     * @param versionInfo
     */
    void showVersionUpdateDialog(Context ctx, boolean isForce, boolean isOther, int marginRight,int position, VersionInfo versionInfo);

    /**
     * 展示 版本警告的  Dialog
     * @param ctx
     * @param versionInfo
     */
    void showWarmDialog(Context ctx, VersionInfo versionInfo);
}
