/*
 * Storage of the in-meeting layout data: a whole RLayouts set, single RLayout entries looked up by
 * mode id, and a way to clear them all.
 */
package org.fenratia.huijian.business.srmeeting.dao;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;

/**
 * Describe: 会中布局数据的存储
 */
public interface ISRMeetingVideoDao {

    void setRlayouts(RLayouts layout);

    void addOrUpdateRLayout(RLayout Layout);

    void clearLayoutData();

    RLayout getRLayout(int modeid);

    RLayouts getRLayouts();

    void setRLayoutsList(List<RLayout> layoutsList);
}
