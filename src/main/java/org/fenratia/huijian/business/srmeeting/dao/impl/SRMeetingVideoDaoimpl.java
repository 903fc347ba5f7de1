/*
 * Keeps the meeting's video layouts in one shared instance: an RLayouts object and a list of
 * RLayout entries looked up by modeid. setRlayouts stores the object and adopts its list,
 * addOrUpdateRLayout and getRLayout work on that list, and clearLayoutData drops both. The list
 * reference is kept as given, so edits act on the list object passed in.
 */
package org.fenratia.huijian.business.srmeeting.dao.impl;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.srmeeting.dao.ISRMeetingVideoDao;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayouts;

public class SRMeetingVideoDaoimpl implements ISRMeetingVideoDao {

    private final String TAG = SRMeetingVideoDaoimpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile SRMeetingVideoDaoimpl instance;
    private List<RLayout> layoutsList = null;
    private RLayouts mRLayouts = null;

    public static SRMeetingVideoDaoimpl getInstance() {
        if (instance == null) {
            synchronized (SRMeetingVideoDaoimpl.class) {
                if (instance == null) {
                    instance = new SRMeetingVideoDaoimpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setRlayouts(RLayouts layout) {
        mRLayouts = layout;
        // A null layout throws NullPointerException here, after mRLayouts has already been set to
        // null.
        List<RLayout> layContents = layout.getLayouts();
        setRLayoutsList(layContents);
    }

    @Override
    public void addOrUpdateRLayout(RLayout Layout) {
        if (Layout != null) {
            if (layoutsList != null && layoutsList.size() > 0) {
                int size = layoutsList.size();
                // Each non-null entry is compared by modeid, and the first match is replaced in
                // place. If no entry matches by the last index, the layout is appended. For
                // modeids [1, 2], adding 2 replaces index 1, and adding 3 gives [1, 2, 3].
                for (int i = 0; i < size; i++) {
                    RLayout rlayout = layoutsList.get(i);
                    if (rlayout != null && rlayout.getModeid() == Layout.getModeid()) {
                        layoutsList.set(i, Layout);
                        break;
                    } else {
                        if (i == (size - 1)) {
                            layoutsList.add(Layout);
                            break;
                        }
                    }
                }
            } else {
                // A null or empty list is replaced by a new list holding only this layout, so the
                // field no longer points at the list given to setRLayoutsList.
                layoutsList = new ArrayList<>();
                layoutsList.add(Layout);
            }
        }
    }

    @Override
    public void clearLayoutData() {
        log.E("tv多分屏业务 : clearLayoutData 清除数据");
        try {
            if (layoutsList != null) {
                layoutsList.clear();
                layoutsList = null;
            }
            if (mRLayouts != null) {
                mRLayouts = null;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public RLayout getRLayout(int modeid) {
        if (layoutsList != null) {
            for (RLayout layout : layoutsList) {
                if (layout != null && layout.getModeid() == modeid) {
                    return layout;
                }
            }
        }
        return null;
    }

    @Override
    public RLayouts getRLayouts() {
        return mRLayouts;
    }

    @Override
    public void setRLayoutsList(List<RLayout> layoutsList) {
        // When a different list arrives, the old list is cleared in place, so any other holder of
        // that old list object also sees it empty.
        if (this.layoutsList != null && this.layoutsList != layoutsList) {
            this.layoutsList.clear();
        }
        this.layoutsList = layoutsList;
    }

}
