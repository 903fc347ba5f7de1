/*
 * Fetches module services by route path through ZRouter, casts each result to its service
 * interface and initialises it with the caller's context before returning it. Every getter follows
 * the same steps: build(path).navigation(), cast, init(mContext), return. Any exception along the
 * way makes the getter return null, including a null from navigation that then fails at init, or a
 * cast to the wrong type, so callers must check for null. Only getSrWebSocketService logs such a
 * failure. Apart from the shared instance, the class holds no state.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.content.Context;

import com.fenratia.drouter.core.ZRouter;
import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.service.ISRInitializebusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.serverconfigurebusiness.ISRServerConfigureBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srlivingbusiness.service.ISRLivingBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.service.ISRLoginBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeetingbusiness.service.ISRMeetingVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srregisterbusiness.service.ISRRegisterBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRDeviceBinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRVideoBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.service.ISRVideoUILayoutService;
import org.fenratia.huijian.hd.basemodule.modules.srversionUpdate.service.IVersionUpdateService;
import org.fenratia.huijian.hd.basemodule.modules.srvideo.service.ISRVideoService;
import org.fenratia.huijian.hd.basemodule.modules.srwebsocket.service.ISRWebSocketService;

/**
 * ModuleUtil管理类
 * */
public class ModuleUtil {

    /**
     * Static logger; only the web socket getter writes to it.
     */
    static SRLog  log = new SRLog(ModuleUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * volatile, so that the double-checked locking in getInstance publishes a fully built
     * instance.
     */
    public volatile static ModuleUtil instance = null;

    public static ModuleUtil getInstance() {
        if (instance == null) {
            synchronized (ModuleUtil.class) {
                if (instance == null) {
                    instance = new ModuleUtil();
                }
            }
        }
        return instance;
    }

    /**
     * init runs on every call, so each lookup initialises again whatever object navigation
     * returns, using the context passed in.
     */
    public ISRErrorCodeService getISRErrorCodeService(Context mContext) {
        try {
            ISRErrorCodeService isrErrorCodeService = (ISRErrorCodeService) ZRouter.getsInstance().build("/srerrorcode/service").navigation();
            isrErrorCodeService.init(mContext);
            return isrErrorCodeService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srvideo/service". This is distinct from the "/srbusiness/srvideo/..." paths
     * used by the business video getters below.
     */
    public ISRVideoService getISRVideoService(Context mContext) {
        try {
            ISRVideoService isrVideoService = (ISRVideoService) ZRouter.getsInstance().build("/srvideo/service").navigation();
            isrVideoService.init(mContext);
            return isrVideoService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srlayout/service". This UI layout service is separate from
     * getSRLayoutBusinessService.
     */
    public ISRVideoUILayoutService getISRVideoUILayoutService(Context mContext) {
        try {
            ISRVideoUILayoutService isrVideoUILayoutService = (ISRVideoUILayoutService) ZRouter.getsInstance().build("/srlayout/service").navigation();
            isrVideoUILayoutService.init(mContext);
            return isrVideoUILayoutService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srbusiness/srvideo/device/service"; the path must match exactly what the
     * providing module registers.
     */
    public ISRDeviceBinessService getSRDeviceBinnessService(Context mContext) {
        try {
            ISRDeviceBinessService srdeviceBinessService = (ISRDeviceBinessService) ZRouter.getsInstance().build("/srbusiness/srvideo/device/service").navigation();
            srdeviceBinessService.init(mContext);
            return srdeviceBinessService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srbusiness/initiallize/service", spelled exactly as the route expects.
     */
    public ISRInitializebusinessService getSRInitializebusinessService(Context mContext) {
        try {
            ISRInitializebusinessService InitializebusinessService = (ISRInitializebusinessService) ZRouter.getsInstance().build("/srbusiness/initiallize/service").navigation();
            InitializebusinessService.init(mContext);
            return InitializebusinessService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srbusiness/srvideo/video/service", while getSRVideoBusinessService uses
     * "/srbusiness/srvideo/layout/service". When either path changes, the cast type must still
     * match what that route returns, or the getter returns null.
     */
    public ISRLayoutBusinessService getSRLayoutBusinessService(Context mContext) {
        try {
            ISRLayoutBusinessService layoutBusinessService = (ISRLayoutBusinessService) ZRouter.getsInstance().build("/srbusiness/srvideo/video/service").navigation();
            layoutBusinessService.init(mContext);
            return layoutBusinessService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srbusiness/server/configure/service"; as in every getter, a failed init
     * returns null rather than a half-initialised service.
     */
    public ISRServerConfigureBusinessService getSRServerConfigureBusinessService(Context mContext) {
        try {
            ISRServerConfigureBusinessService srServerConfigureBusinessService = (ISRServerConfigureBusinessService) ZRouter.getsInstance().build("/srbusiness/server/configure/service").navigation();
            srServerConfigureBusinessService.init(mContext);
            return srServerConfigureBusinessService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srbusiness/srvideo/layout/service"; see getSRLayoutBusinessService for the
     * matching video path.
     */
    public ISRVideoBusinessService getSRVideoBusinessService(Context mContext) {
        try {
            ISRVideoBusinessService videoBusinessService = (ISRVideoBusinessService) ZRouter.getsInstance().build("/srbusiness/srvideo/layout/service").navigation();
            videoBusinessService.init(mContext);
            return videoBusinessService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srbusiness/srliving/service".
     */
    public ISRLivingBusinessService getSrLivingBusinessService(Context mContext) {
        try {
            ISRLivingBusinessService srLivingBusinessService = (ISRLivingBusinessService) ZRouter.getsInstance().build("/srbusiness/srliving/service").navigation();
            srLivingBusinessService.init(mContext);
            return srLivingBusinessService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srbusiness/srlogin/service"; callers get null, with no log, when no login
     * module answers this path.
     */
    public ISRLoginBusinessService getSrLoginBusinessService(Context mContext) {
        try {
            ISRLoginBusinessService loginBusinessService = (ISRLoginBusinessService) ZRouter.getsInstance().build("/srbusiness/srlogin/service").navigation();
            loginBusinessService.init(mContext);
            return loginBusinessService;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * Resolved from "/srbusiness/srmeethistory/service".
     */
    public ISRMeetHistoryBusinessService getSrMeetHistoryBusinessService(Context mContext) {
        try {
            ISRMeetHistoryBusinessService srMeetHistoryBusinessService = (ISRMeetHistoryBusinessService) ZRouter.getsInstance().build("/srbusiness/srmeethistory/service").navigation();
            srMeetHistoryBusinessService.init(mContext);
            return srMeetHistoryBusinessService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srbusiness/srmeeting/service".
     */
    public ISRMeetingBusinessService getSrMeetingBusinessService(Context mContext) {
        try {
            ISRMeetingBusinessService srMeetingBusinessService = (ISRMeetingBusinessService) ZRouter.getsInstance().build("/srbusiness/srmeeting/service").navigation();
            srMeetingBusinessService.init(mContext);
            return srMeetingBusinessService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srbusiness/srmeeting/video/service". This meeting video service lives under
     * the meeting path, not under srvideo like getSRVideoBusinessService.
     */
    public ISRMeetingVideoBusinessService getSrMeetingVideoBusinessService(Context mContext) {
        try {
            ISRMeetingVideoBusinessService videoBusinessService = (ISRMeetingVideoBusinessService) ZRouter.getsInstance().build("/srbusiness/srmeeting/video/service").navigation();
            videoBusinessService.init(mContext);
            return videoBusinessService;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolved from "/srbusiness/srregister/service".
     */
    public ISRRegisterBusinessService getSrRegisterBusinessService(Context mContext) {
        try {
            ISRRegisterBusinessService registerBusinessService = (ISRRegisterBusinessService) ZRouter.getsInstance().build("/srbusiness/srregister/service").navigation();
            registerBusinessService.init(mContext);
            return registerBusinessService;
        } catch (Exception e) {
            return null;
        }
    }
    /**
     * Resolved from "/srwebsocket/service". This is the only getter that logs when the lookup or
     * init fails, before returning null.
     */
    public ISRWebSocketService getSrWebSocketService(Context mContext) {
        try {
            ISRWebSocketService wsService = (ISRWebSocketService) ZRouter.getsInstance().build("/srwebsocket/service").navigation();
            wsService.init(mContext);
            return wsService;
        } catch (Exception e) {
            log.E("WsModuleUtil...getSrWebSocketService。。。null");
            return null;
        }
    }

    /**
     * Resolved from "/srversionUpdate/service"; a failure returns null without logging.
     */
    public IVersionUpdateService getVersionUpdateService(Context mContext) {
        try {
            IVersionUpdateService updateService_service = (IVersionUpdateService) ZRouter.getsInstance().build("/srversionUpdate/service").navigation();
            updateService_service.init(mContext);
            return updateService_service;
        } catch (Exception e) {
            return null;
        }
    }

}
