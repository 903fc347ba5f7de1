/*
 * Converts a layout description (RLayout) into an SRLayoutEntry. It copies the style and mode,
 * then copies each rectangle's id, position and size into an SRLayoutOptionEntry. Callers reach it
 * through a lazily created shared instance. The conversion keeps no state between calls, so each
 * call builds a fresh result.
 */
package org.fenratia.huijian.video.srlayout.entry;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;

public class GetLayoutUtil {
    private static GetLayoutUtil instance;
    private SRLog log = new SRLog(GetLayoutUtil.class.getName(),
            BaseAppConfigure.LOG_LEVE);

    public static GetLayoutUtil getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops a thread
        // that waited on the lock from creating a second instance.
        if (instance == null) {
            synchronized (GetLayoutUtil.class) {
                if (instance == null) {
                    instance = new GetLayoutUtil();
                }
            }
        }
        return instance;
    }

    public SRLayoutEntry getLayoutView(RLayout rLayout) {
        SRLayoutEntry srLayoutEntry = new SRLayoutEntry();
        List<SRLayoutOptionEntry> srLayoutOptionEntries = new ArrayList<>();
        // A null layout yields an entry with count 0, a null option list and default style and
        // mode.
        if (rLayout != null) {
            try {
                srLayoutEntry.setLayoutStyle(rLayout.getLayoutstyle());
                srLayoutEntry.setLayoutMode(rLayout.getLayoutMode());
                List<RLayoutRect> listRects = rLayout.getRects();
                // A null or empty rect list leaves the option list null rather than empty.
                if (listRects != null && listRects.size() > 0) {
                    int count = listRects.size();
                    // count is the raw list size, so null elements are counted though the loop
                    // skips them. With 3 rects of which one is null, count is 3 and the list holds
                    // 2 entries.
                    srLayoutEntry.setCount(count);

                    for (int i = 0; i < count; i++) {
                        RLayoutRect layoutRect = listRects.get(i);
                        if (layoutRect == null) {
                            continue;
                        }
                        SRLayoutOptionEntry layoutOptionEntry = new SRLayoutOptionEntry();
                        layoutOptionEntry.setRecId(layoutRect.getRectid());
                        // A missing rectangle, size or corner leaves the matching width/height or
                        // x/y at 0.
                        if (layoutRect.getRectF() != null) {
                            if (layoutRect.getRectF().getSize() != null) {
                                layoutOptionEntry.setWidth(layoutRect.getRectF().getSize().getW());
                                layoutOptionEntry.setHeight(layoutRect.getRectF().getSize().getH());
                            }
                            if(layoutRect.getRectF().getTop_left() != null){
                                layoutOptionEntry.setX(layoutRect.getRectF().getTop_left().getX());
                                layoutOptionEntry.setY(layoutRect.getRectF().getTop_left().getY());
                            }
                        }

                        srLayoutOptionEntries.add(layoutOptionEntry);
                    }
                    srLayoutEntry.setSrLayoutOptionEntries(srLayoutOptionEntries);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return srLayoutEntry;
    }
}
