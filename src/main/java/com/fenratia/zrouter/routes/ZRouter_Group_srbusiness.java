/*
 * Registers the srbusiness route group: loadInto fills the map it is given with eleven service
 * routes keyed by path. Each entry is an ISERVICE RouteMeta that names its implementation class,
 * repeats the key as its path and carries the group name "srbusiness". The group name matches the
 * first path segment of every key.
 */
package com.fenratia.zrouter.routes;

import com.fenratia.drouter.annotation.modle.RouteMeta;
import com.fenratia.drouter.core.template.IRouteGroup;

import java.util.Map;

import org.fenratia.huijian.business.initialize.service.SRInitializebusinessServiceImpl;
import org.fenratia.huijian.business.serverconfigure.service.SRServerConfigureBusinessServiceImpl;
import org.fenratia.huijian.business.srRegister.service.SRRegisterBusinessServiceImpl;
import org.fenratia.huijian.business.srliving.service.SRLivingBusinessServiceImpl;
import org.fenratia.huijian.business.srlogin.service.SRLoginBusinessServiceImpl;
import org.fenratia.huijian.business.srmeethistory.service.SRMeetHistoryBusinessServiceImpl;
import org.fenratia.huijian.business.srmeeting.service.SRMeetingBusinessServiceImpl;
import org.fenratia.huijian.business.srmeeting.service.SRMeetingVideoBusinessServiceImpl;
import org.fenratia.huijian.business.srvideo.device.service.SRDeviceBinessServiceImpl;
import org.fenratia.huijian.business.srvideo.layout.service.SRLayoutBusinessServiceImpl;
import org.fenratia.huijian.business.srvideo.video.service.SRVideoBusinessServiceImpl;

public class ZRouter_Group_srbusiness implements IRouteGroup {
    /**
     * Map.put replaces any earlier entry with the same key, so loading twice leaves the same
     * eleven entries rather than duplicates.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Lookups must use this exact key, including the spelling "initiallize", because the key
        // and the stored path are the same string.
        atlas.put("/srbusiness/initiallize/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRInitializebusinessServiceImpl.class, "/srbusiness/initiallize/service", "srbusiness"));
        atlas.put("/srbusiness/server/configure/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRServerConfigureBusinessServiceImpl.class, "/srbusiness/server/configure/service", "srbusiness"));
        atlas.put("/srbusiness/srliving/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRLivingBusinessServiceImpl.class, "/srbusiness/srliving/service", "srbusiness"));
        atlas.put("/srbusiness/srlogin/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRLoginBusinessServiceImpl.class, "/srbusiness/srlogin/service", "srbusiness"));
        atlas.put("/srbusiness/srmeethistory/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRMeetHistoryBusinessServiceImpl.class, "/srbusiness/srmeethistory/service", "srbusiness"));
        atlas.put("/srbusiness/srmeeting/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRMeetingBusinessServiceImpl.class, "/srbusiness/srmeeting/service", "srbusiness"));
        atlas.put("/srbusiness/srmeeting/video/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRMeetingVideoBusinessServiceImpl.class, "/srbusiness/srmeeting/video/service", "srbusiness"));
        // Entries are inserted in this order, but the order in which they are later read back
        // depends on the Map implementation the caller passes in.
        atlas.put("/srbusiness/srregister/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRRegisterBusinessServiceImpl.class, "/srbusiness/srregister/service", "srbusiness"));
        atlas.put("/srbusiness/srvideo/device/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRDeviceBinessServiceImpl.class, "/srbusiness/srvideo/device/service", "srbusiness"));
        atlas.put("/srbusiness/srvideo/video/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRLayoutBusinessServiceImpl.class, "/srbusiness/srvideo/video/service", "srbusiness"));
        atlas.put("/srbusiness/srvideo/layout/service", RouteMeta.build(RouteMeta.Type.ISERVICE, SRVideoBusinessServiceImpl.class, "/srbusiness/srvideo/layout/service", "srbusiness"));
    }
}
