/*
 * Records the screen mode id that an extender sends in its init message, and hands it back on
 * request. init must run first: it fetches the shared DAO instance, and until then handerMessage
 * drops every message and getModId answers 0. handerMessage strips the endpoint prefix, parses the
 * message data as JSON and stores the options' modeid in the DAO.
 */
package org.fenratia.huijian.business.initialize.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.business.initialize.dao.ISRInitializeBusinessDao;
import org.fenratia.huijian.business.initialize.dao.impl.SRInitializeBusinessDaoImpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.initialize.response.RExtenderInitInfo;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.initializebusiness.service.ISRInitializebusinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;

/**
 * Keeps the screen mode id an extender reports in its init message
 * (sr:rmessage:endpoint:rtcvideo:extender:init).
 */
@Route(path = "/srbusiness/initiallize/service")
public class SRInitializebusinessServiceImpl implements ISRInitializebusinessService {
    private SRLog log = new SRLog(SRInitializebusinessServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Stays null until init is called; both other methods check it before use.
     */
    private ISRInitializeBusinessDao initializeBusinessDao = null;

    @Override
    public void init(Context context) {
        // Repeated init calls keep the first DAO instance.
        if (initializeBusinessDao == null) {
            initializeBusinessDao = SRInitializeBusinessDaoImpl.getInstance();
        }
    }

    @Override
    public void handerMessage(String endPoint, String message) {
        try {
            // Empty messages, and any message that arrives before init, are ignored, so no mode id
            // is stored.
            if (message == null || message.equals("") || initializeBusinessDao == null) {
                return;
            }
            // The endpoint is compared to "init", case ignored, only after ToolsUtil removes the
            // given namespace prefix.
            String noNameSpaceEndpoint = ToolsUtil.getNoNameSpaceEndPoint("sr:rmessage:endpoint:rtcvideo:extender:", endPoint);
            if ("init".equalsIgnoreCase(noNameSpaceEndpoint)) {
                // Only the data part of the message is parsed; a reply without options leaves the
                // stored mode id unchanged.
                RExtenderInitInfo initInfo = GsonUtil.gsonToBean(EndPointUtil.getData(message), RExtenderInitInfo.class);
                if (initInfo != null && initInfo.getOptions() != null) {
                    log.E("extender init: uid " + initInfo.getUid() + " modeid " + initInfo.getOptions().getModeid());
                    initializeBusinessDao.setModeid(initInfo.getOptions().getModeid());
                }
            }
        } catch (Exception e) {
            // A parse or lookup failure is printed and swallowed, so the caller never sees it and
            // the previous mode id stays.
            e.printStackTrace();
        }
    }

    @Override
    public int getModId() {
        // 0 before init, since there is no DAO to ask.
        if (initializeBusinessDao == null) {
            return 0;
        }
        return initializeBusinessDao.getModeid();
    }
}
