/*
 * Holds the list of layouts tied to a conference layout and can copy it. clone builds a new list,
 * skips null entries and clones each RLayout, which in turn clones its rectangles, so the copy's
 * list and layouts are separate from the original's. A null list becomes an empty list in the
 * copy.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**Layout 和 布局 有所区别，每个会议中有1-2种布局 布局中有关联的layout*/
public class RLayouts implements Serializable, Cloneable {
    private List<RLayout> layouts;

    @Override
    public Object clone() throws CloneNotSupportedException {
        RLayouts rLayouts = (RLayouts) super.clone();
      List<RLayout> rLayoutList = new ArrayList<RLayout>();
        if (layouts != null) {
            for (int i = 0, sizeI = layouts.size(); i < sizeI; i++) {
                RLayout rLayout = layouts.get(i);
                if (rLayout != null) {
                    rLayoutList.add((RLayout) rLayout.clone());
                }
            }
        }
        rLayouts.layouts = rLayoutList;
        return rLayouts;
    }
    public List<RLayout> getLayouts() {
        return layouts;
    }

    public void setLayouts(List<RLayout> layouts) {
        this.layouts = layouts;
    }

    @Override
    public String toString() {
        return "RLayouts{" +
                "layouts=" + layouts +
                '}';
    }
}
