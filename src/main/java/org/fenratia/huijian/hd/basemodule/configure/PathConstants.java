/*
 * Builds route path strings from compile-time constants by joining a root slash, a module name and
 * a trailing view or service segment. Top-level module routes take the form /module/view or
 * /module/service. Sub-business routes nest under srbusiness and get their leading slash only when
 * the public constant is assembled. The private pieces stay inside the class, and the inner
 * classes group the finished service paths by business area and hold no state.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public class PathConstants {
    /**
     * Every concatenation below reuses this separator. PATH_SERVICE and PATH_VIEW already start
     * with it, so appending one of them to a segment adds exactly one slash: "/initialize" +
     * "/view" gives "/initialize/view".
     */
    private static final String PATH_ROOT = "/";
    //---------------------------------------------服务定义------------------------------------------
    private static final String PATH_SERVICE = PATH_ROOT + "service";

    //---------------------------------------------view定义------------------------------------------
    private static final String PATH_VIEW = PATH_ROOT + "view";
    //----------------------------------------------初始化-----------------------
    /**
     * 初始化路由
     */
    public static final String INITIALIZE_PATH_VIEW = "/initialize" + PATH_VIEW;
    /**
     * Resolves to "/initialize/service". A module's view and service routes differ only in their
     * last segment.
     */
    public static final String INITIALIZE_PATH_SERVICE = "/initialize" + PATH_SERVICE;

    /**
     * 错误码转换路由
     */

    public static final String SSRERROR_CODE_PATH_VIEW = "/srerrorcode" + PATH_VIEW;
    public static final String SRERROR_CODE_PATH_SERVICE = "/srerrorcode" + PATH_SERVICE;

    /**
     * SRVIDEO业务模块路由
     */

    public static final String SRVIDEO_PATH_VIEW = "/srvideo" + PATH_VIEW;
    /**
     * Resolves to "/srvideo/view/demo". The demo and extender routes add one more segment to the
     * module view path, so they keep the same first segment as SRVIDEO_PATH_VIEW.
     */
    public static final String SRVIDEO_PATH_VIEW_DEMO = "/srvideo" + PATH_VIEW + "/demo";
    public static final String SRVIDEO_PATH_EXTENDER_VIEW = "/srvideo" + PATH_VIEW + "/extender";
    public static final String SRVIDEO_PATH_SERVICE = "/srvideo" + PATH_SERVICE;

    /**
     * SRwebsocket业务模块路由
     */

    public static final String SRWEBSOCKET_BUSINESS_PATH_VIEW = "/srwebsocket" + PATH_VIEW;
    public static final String SRWEBSOCKET_BUSINESS_PATH_SERVICE = "/srwebsocket" + PATH_SERVICE;

    /**
     * SRVERSION_UPDATE业务模块路由
     */

    public static final String SRVERSION_UPDATE_PATH_VIEW = "/srversionUpdate" + PATH_VIEW;
    /**
     * Resolves to "/srversionUpdate/service". The mixed-case module segment is kept exactly as
     * written.
     */
    public static final String SRVERSION_UPDATE_SERVICE = "/srversionUpdate" + PATH_SERVICE;

    //子业务模块定义
    private static final String SUBMODULE_INITIALIZE = "srbusiness" + PATH_ROOT + "initiallize";
    /**
     * The sub-module pieces have no leading slash because each public path below prepends
     * PATH_ROOT. Adding one here would produce a double slash, for example
     * "//srbusiness/srlogin/service".
     */
    private static final String SUBMODULE_SRLOGIN = "srbusiness" + PATH_ROOT + "srlogin";
    private static final String SUBMODULE_SRMEETING = "srbusiness" + PATH_ROOT + "srmeeting";
    /**
     * Multi-level sub-modules put PATH_ROOT between their segments, giving
     * "srbusiness/srmeeting/video" before the root and service parts are added.
     */
    private static final String SUBMODULE_SRMEETING_VIDEO = "srbusiness" + PATH_ROOT + "srmeeting"
            + PATH_ROOT + "video";
    private static final String SUBMODULE_SRVIDEO_LAYOUT = "srbusiness" + PATH_ROOT + "srvideo"
            + PATH_ROOT + "layout";
    private static final String SUBMODULE_SRVIDEO_DEVICE = "srbusiness" + PATH_ROOT + "srvideo"
            + PATH_ROOT + "device";
    private static final String SUBMODULE_SRVIDEO_VIDOE = "srbusiness" + PATH_ROOT + "srvideo"
            + PATH_ROOT + "video";
    private static final String SUBMODULE_SRPASS_SRVIDEO_LAYOUT = "srbusiness" + PATH_ROOT +
            "srvideo" + PATH_ROOT + "srpasslayout";
    private static final String SUBMODULE_SRHISTORY = "srbusiness" + PATH_ROOT + "srmeethistory";
    private static final String SUBMODULE_SRREGISTER = "srbusiness" + PATH_ROOT + "srregister";
    private static final String SUBMODULE_SRLIVING = "srbusiness" + PATH_ROOT + "srliving";
    private static final String SUBMODULE_SERVER_CONFIGURE = "srbusiness" + PATH_ROOT + "server" +
            PATH_ROOT + "configure";

    /**
     * These inner classes only group finished service paths. Like the outer constants, they are
     * compile-time values and are used without an instance.
     */
    public class subInitialize {
        //----------------------------------------------服务----------------------
        public static final String INITIALIZE_BUSINESS_PATH_SERVICE = PATH_ROOT +
                SUBMODULE_INITIALIZE + PATH_SERVICE;
    }

    public class subSRVideo {
        //----------------------------------------------服务----------------------
        public static final String LAYOUT_BUSINESS_PATH_SERVICE = PATH_ROOT +
                SUBMODULE_SRVIDEO_VIDOE + PATH_SERVICE;
        public static final String VIDEO_BUSINESS_PATH_SERVICE = PATH_ROOT +
                SUBMODULE_SRVIDEO_LAYOUT + PATH_SERVICE;
        public static final String SRPASS_LAYOUT_BUSINESS_PATH_SERVICE = PATH_ROOT +
                SUBMODULE_SRPASS_SRVIDEO_LAYOUT + PATH_SERVICE;
    }

    /**
     * Resolves to "/srbusiness/srvideo/device/service", placing the device route under the same
     * srvideo segment as the video-layout routes.
     */
    public class subDevice {
        //----------------------------------------------服务----------------------
        public static final String DEVICE_BUSINNESS_PATH_SERVICE = PATH_ROOT + SUBMODULE_SRVIDEO_DEVICE + PATH_SERVICE;
    }

    /**
     * Traces as "/" + "srbusiness/srlogin" + "/service", which gives
     * "/srbusiness/srlogin/service".
     */
    public class subLogin {
        //----------------------------------------------服务----------------------
        public static final String LOGIN_BUSINESS_PATH_SERVICE = PATH_ROOT + SUBMODULE_SRLOGIN + PATH_SERVICE;
    }

    /**
     * The meeting video route shares the meeting prefix, so the two differ only by the extra video
     * segment: "/srbusiness/srmeeting/service" versus "/srbusiness/srmeeting/video/service".
     */
    public class subMeeting {
        //----------------------------------------------服务----------------------
        public static final String MEETING_BUSINESS_PATH_SERVICE = PATH_ROOT + SUBMODULE_SRMEETING + PATH_SERVICE;
        public static final String MEETING_VIDEO_BUSINESS_PATH_SERVICE = PATH_ROOT + SUBMODULE_SRMEETING_VIDEO + PATH_SERVICE;
    }

    public class subLiving {
        //----------------------------------------------服务----------------------
        public static final String LIVING_BUSINESS_PATH_SERVICE = PATH_ROOT + SUBMODULE_SRLIVING + PATH_SERVICE;
    }

    public class subHistory {
        //----------------------------------------------服务----------------------
        public static final String HISTORY_BUSINESS_PATH_SERVICE = PATH_ROOT + SUBMODULE_SRHISTORY + PATH_SERVICE;
    }

    public class subServerConfigure {
        //----------------------------------------------服务----------------------
        public static final String SERVER_CONFIGURE_BUSINESS_PATH_SERVICE = PATH_ROOT +
                SUBMODULE_SERVER_CONFIGURE + PATH_SERVICE;
    }

    /**
     * Unlike the sub-business groups, this path and the srlayout one skip the srbusiness level and
     * resolve to "/srpaasvideo/service" and "/srlayout/service".
     */
    public class srpassVideo {
        //----------------------------------------------服务----------------------
        public static final String SRVIDEO_SRPASS_PATH_SERVICE = PATH_ROOT +
                "srpaasvideo" + PATH_SERVICE;
    }

    public class srlayout {
        //----------------------------------------------服务----------------------
        public static final String SRPASS_SRVIDEO_UI_LAYOUT_PATH_SERVICE = PATH_ROOT +
                "srlayout" + PATH_SERVICE;
    }

    public class subRegister {
        //----------------------------------------------服务----------------------
        public static final String REGISTER_BUSINESS_PATH_SERVICE = PATH_ROOT + SUBMODULE_SRREGISTER + PATH_SERVICE;
    }
}
