/*
 * Bound layout settings as one serializable, cloneable object: module id, layout style, a string
 * layout id, the speaker, share and lock rectangle ids, the ids of local broadcast rectangles and
 * the options of each rectangle. Setters keep the lists passed in, and getters hand back those
 * same lists. clone gives the copy new lists of its own, with each rectangle option cloned as
 * well, so adding to or removing from one object's lists leaves the other's alone.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/****
 *获取到的绑定的布局结构体
 * ****/
public class RLayoutOptions implements Serializable, Cloneable {
    private int modeid = 0;// 模块id
    private int layoutstyle;//管理员设定的布局方式layoutstyle
    /**
     * Held as a String with default "0", while the rectangle ids beside it are ints that default
     * to 0.
     */
    private String toSet = "0"; // 布局名称ID号
    private int speaker_rectid = 0;// 演讲者矩形ID
    private int share_rectid = 0;// 共享显示矩形ID
    private int lock_rectid = 0;// 锁定矩形ID
    private List<Integer> local_rectids;//本地发播矩形ids
    private List<RLayoutRectOptions> rects;//矩形options

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so both lists stay shared until they are replaced
        // below.
        RLayoutOptions rLayoutOptions = (RLayoutOptions) super.clone();

        List<RLayoutRectOptions> rLayoutRectOptionsList = new ArrayList<RLayoutRectOptions>();
        // A null rects becomes an empty list in the copy, and null entries are skipped; e.g. [a,
        // null, b] clones to [a', b'] of size 2.
        if (rects != null) {
            for (int i = 0, sizeI = rects.size(); i < sizeI; i++) {
                RLayoutRectOptions rLayoutRectOptions = rects.get(i);
                if (rLayoutRectOptions != null) {
                    // Each entry goes through RLayoutRectOptions.clone, which can declare
                    // CloneNotSupportedException, so this method declares it too.
                    rLayoutRectOptionsList.add((RLayoutRectOptions) rLayoutRectOptions.clone());
                }
            }
        }

        List<Integer> integerList = new ArrayList<Integer>();
        // A null local_rectids also becomes an empty list; a null element would throw
        // NullPointerException when new Integer unboxes it.
        if (local_rectids != null) {
            for (Integer local : local_rectids) {
                integerList.add(new Integer(local));
            }
        }

        // The new lists are assigned only after both are built, so an exception in an element
        // clone returns no half-copied object.
        rLayoutOptions.rects = rLayoutRectOptionsList;
        rLayoutOptions.local_rectids = integerList;
        return rLayoutOptions;
    }

    public int getLayoutstyle() {
        return layoutstyle;
    }

    public List<Integer> getLocal_rectids() {
        return local_rectids;
    }

    public int getLock_rectid() {
        return lock_rectid;
    }

    public int getModeid() {
        return modeid;
    }

    public List<RLayoutRectOptions> getRects() {
        return rects;
    }

    public int getShare_rectid() {
        return share_rectid;
    }

    public int getSpeaker_rectid() {
        return speaker_rectid;
    }

    public String getToSet() {
        return toSet;
    }

    public void setLayoutstyle(int layoutstyle) {
        this.layoutstyle = layoutstyle;
    }

    public void setLocal_rectids(List<Integer> local_rectids) {
        this.local_rectids = local_rectids;
    }

    public void setLock_rectid(int lock_rectid) {
        this.lock_rectid = lock_rectid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public void setRects(List<RLayoutRectOptions> rects) {
        this.rects = rects;
    }

    public void setShare_rectid(int share_rectid) {
        this.share_rectid = share_rectid;
    }

    public void setSpeaker_rectid(int speaker_rectid) {
        this.speaker_rectid = speaker_rectid;
    }

    public void setToSet(String toSet) {
        this.toSet = toSet;
    }

    @Override
    public String toString() {
        return "RLayoutOptions{" +
                "modeid=" + modeid +
                ", layoutstyle=" + layoutstyle +
                ", toSet='" + toSet + '\'' +
                ", speaker_rectid=" + speaker_rectid +
                ", share_rectid=" + share_rectid +
                ", lock_rectid=" + lock_rectid +
                ", local_rectids=" + local_rectids +
                ", rects=" + rects +
                '}';
    }
}
