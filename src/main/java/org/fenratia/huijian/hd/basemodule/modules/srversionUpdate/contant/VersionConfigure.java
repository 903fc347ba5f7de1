/*
 * Holds the constants and a few mutable static flags used by the version-update module. These
 * include integer codes for check and download outcomes, a download step sequence, force-upgrade
 * codes, string keys, a storage path and file name, and the class names of the update service and
 * page. There is no behaviour here: every member is a static field or a nested holder of
 * constants, so callers read them without creating an instance. isHome, isFinish and skipClassName
 * are public static and not final, so they are process-wide state that any code can overwrite, and
 * readers see the last value written.
 */
package org.fenratia.huijian.hd.basemodule.modules.srversionUpdate.contant;

public class VersionConfigure {

    /**
     * 判断是否从其他页面到展示Udpate弹框
     */
    public static boolean isHome = true;
    /**
     * Starts false; like isHome it is one shared static value for the whole process.
     */
    public static boolean isFinish = false;
    public static final String string_value_0 = "0";
    public static final String string_value_1 = "1";

    //返回空字符的页面显示
    public static String skipClassName = "";


    /**
     * 更新的状态
     */
    public class Update{
        /**
         * Codes 0 to 9 are all distinct, so one int can carry any single outcome. The class is a
         * non-static inner class, but these compile-time constants are read as
         * VersionConfigure.Update.name without any instance.
         */
        public final static int v_no_update = 0;//更新当前已经为最新版本
        public final static int v_no_force_update = 1;//非强制更新
        public final static int v_force_update = 2;//强制更新
        public final static int v_start_download_app = 3;//开始下载App
        public final static int v_downloading_update = 4;//正在更新App
        public final static int v_downloading_success = 5;//更新App下载完成
        public final static int v_downloading_fail = 6;//更新App下载失败
        public final static int e_no_sdcard = 7;//没有sdcard卡
        public final static int e_no_sdcard_space = 8;//没有足够的sdcard存储空间
        public final static int versionNum_is_null = 9;//后台没有给版本号字段
    }

    public class DownloadState{
        /**
         * Numbered from 1 to 5, whereas the Update codes start at 0.
         */
        public static final int download_first_step = 1;//刚开始
        public static final int download_second_step = 2;//只有一个地址
        public static final int download_third_step = 3;//有一个以上地址下载中
        public static final int download_four_step = 4;//第一个地址下载失败，和第二个地址下载
        public static final int download_five_step = 5;//两个地址下载失败
    }


    /**
     * 权限请求码
     */
    public static class permission{
        /**
         * Holds the same value as the top-level requestCode, so a result check against either
         * constant matches requests made with the other.
         */
        public final static int requestCode = 10086;
        public static final int WRITE_EXTERNAL_STORAGE = 100;
    }

    public class  Version{
        /**
         * These int codes run from 0 to 2. The string constants below are keys, not values, so
         * ISFORCE ("isForce") is not interchangeable with the int isForce.
         */
        public static final int isNForce = 0;//不强制升级
        public static final int isForce = 1;//强制升级
        public static final int isReload = 2;//重新启动

        public static final String ISFORCE = "isForce";
        public static final String updateStatus = "updateStatus";
        public static final String VERSION_URL = "version_url";

        public static final String CLIENT_TYPE = "clientType";
        public static final String CLIENTIND = "clientInd";//客户标识
        public static final String AUTHORITIES = "authorities";
        public static final String newVersion = "newVersion";//最新包的名字
        public static final String APPNAME = "appName";//APP名称
        public static final String APPICON = "appIcon";//APP图标
        public static final String PLAT_FORM_TYPE = "plat_form_type";

        public static final String VERSION_NUMBER = "versionNum";
        public static final String isIndMatch = "isIndMatch";
    }

    public final static int requestCode = 10086;

    /**
     * Has a leading and a trailing slash, so a file name can be appended directly after it.
     */
    public final static String ADDRESS = "/org.fenratia.version/image/";

    public static final String ADDRESS_SYSTEM_3C = "";

    public static final String SYSTEM_3C_NAME = "update.zip";

    public static final int mPlatFormTypeForTouchEdition = 8;//指定3288 RK_TOUCH 触屏

    /**
     * 服务端
     */
    public class Server {
        /**
         * Held as strings rather than class references, so this module compiles without depending
         * on the service and page classes.
         */
        public static final String UPDATE_VERSION_SERVER = "org.fenratia.huijian.version.service.UpdateVersionServer";//更新服务service路径
        public static final String UPDATE_VERSION_PAGER = "org.fenratia.huijian.tv.newapp.ui.activity.SettingVersionUpdateActivity";//更新版本页面的路径
    }

}
