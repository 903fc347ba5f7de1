/*
 * Searches stream-selection and layout lists and updates them in place, shared through a lazily
 * created singleton. The two update methods look for an entry with the same terminal id and video
 * id as a new selection, copy its replace id, video type and delay flag onto that entry, and
 * report whether a match was found. The lookup methods return the first element whose mode id or
 * rect id matches, or null. The two padding methods add tiny placeholder rects to layouts. Null
 * lists and null elements are skipped rather than failing.
 */
package org.fenratia.huijian.business.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayoutRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RPointF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RSizeF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RectF;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RPoint;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RRect;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen.RSize;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;

public class BusinessUtil {
    SRLog log = new SRLog(BusinessUtil.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object; the
     * field is public, so other code can also replace it.
     */
    public static volatile BusinessUtil instance;

    /**
     * The first check avoids the lock once the instance exists, and the second check inside the
     * lock makes sure that two racing threads create only one instance.
     */
    public static BusinessUtil getInstance() {
        if (instance == null) {
            synchronized (BusinessUtil.class) {
                if (instance == null) {
                    instance = new BusinessUtil();
                }
            }
        }
        return instance;
    }


    /***
     * 根据id，若列表中存在相同的id,则更新判断字段
     * @param selets
     * @param newSelect
     * @return
     */
    public boolean findAndUpdateSelect(List<RSelectOptionsExtender> selets,
                                       RSelectOptionsExtender newSelect) {
        if (selets != null && newSelect != null) {

            for (RSelectOptionsExtender selectOptionsExtender : selets) {

                // Entries match on the termid and videoid pair; an entry or new selection without
                // a source id never matches.
                if (selectOptionsExtender != null && selectOptionsExtender.getTermsrcid() != null &&
                        newSelect.getTermsrcid() != null &&
                        newSelect.getTermsrcid().getTermid() == selectOptionsExtender.getTermsrcid().getTermid() &&
                        newSelect.getTermsrcid().getVideoid() == selectOptionsExtender.getTermsrcid().getVideoid()) {
                    selectOptionsExtender.setReplaceid(newSelect.getReplaceid());
                    selectOptionsExtender.setVideotype(newSelect.getVideotype());
                    selectOptionsExtender.setDelay(newSelect.isDelay());
                    // Stops at the first match, so any later entry with the same ids is left
                    // unchanged.
                    return true;
                }
            }


        }
        return false;

    }

    /***
     * 更新
     * @param selets
     * @param newSelect
     * @param modeId
     * @return
     */
    public boolean findByScreenAndUpdateSelect(List<RSelectStreamOptionVideo> selets,
                                               RSelectOptionsExtender newSelect, int modeId) {
        if (selets != null && newSelect != null) {

            for (RSelectStreamOptionVideo selectVideo : selets) {
                // Every video entry with this mode id is searched in order, not only the first,
                // until one of its extenders matches.
                if (selectVideo != null && selectVideo.getModid() == modeId) {
                    List<RSelectOptionsExtender> extenderList = selectVideo.getExt_params();
                    if (extenderList != null)
                        for (RSelectOptionsExtender selectOptionsExtender : extenderList) {

                            if (selectOptionsExtender != null && selectOptionsExtender.getTermsrcid() != null &&
                                    newSelect.getTermsrcid() != null &&
                                    newSelect.getTermsrcid().getTermid() == selectOptionsExtender.getTermsrcid().getTermid() &&
                                    newSelect.getTermsrcid().getVideoid() == selectOptionsExtender.getTermsrcid().getVideoid()) {
                                selectOptionsExtender.setReplaceid(newSelect.getReplaceid());
                                selectOptionsExtender.setVideotype(newSelect.getVideotype());
                                selectOptionsExtender.setDelay(newSelect.isDelay());
                                return true;
                            }
                        }
                }

            }


        }
        return false;

    }

    /**
     * 根据modid,拿当前模式的所选流
     *
     * @param modeid
     * @param sdkSelects
     */
    public List<RSelectOptionsExtender> getByScreenSelect(int modeid, List<RSelectStreamOptionVideo> sdkSelects) {

        if (sdkSelects != null) {

            for (RSelectStreamOptionVideo selectVideo : sdkSelects) {
                if (selectVideo != null && selectVideo.getModid() == modeid) {

                    // Returns the extender list of the first matching mode itself, not a copy, and
                    // it may be null; an empty or missing input also gives null.
                    return selectVideo.getExt_params();
                }
            }
        }
        return null;
    }

    public RLayoutRectOptions getRLayoutRectOptions(List<RLayoutRectOptions> rLayoutRectOptions
            , int mRectId) {

        if (rLayoutRectOptions != null) {
            for (RLayoutRectOptions layoutOptions : rLayoutRectOptions) {

                // Returns the first options entry with this rect id, so a later duplicate id is
                // never reached.
                if (layoutOptions != null && layoutOptions.getRectid() == mRectId) {
                    return layoutOptions;
                }

            }
        }

        return null;

    }

    public void setHidLayout(List<RLayout> mRlayoutList) {

        if (mRlayoutList != null) {
            for (RLayout rLayout : mRlayoutList) {

                if (rLayout != null) {
                    List<RLayoutRect> rectList = rLayout.getRects();
                    // Layouts with no rects are skipped, and each call adds one more hidden rect,
                    // so calling twice leaves two.
                    if (rectList != null && rectList.size() > 0) {
                        //隐藏
                        RLayoutRect rLayoutRect = new RLayoutRect();
                        // The hidden rect takes the next id after the existing ones; for example,
                        // a layout with 4 rects gains one with id 4 at the origin, sized 0.001 in
                        // relative units and 1x1 in pixels.
                        rLayoutRect.setRectid(rectList.size());
                        RectF rectF = new RectF(new RPointF(0f, 0f), new RSizeF(0.001f, 0.001f));
                        RRect rRect = new RRect(new RPoint(0, 0), new RSize(1, 1));
                        rLayoutRect.setRectF(rectF);
                        rLayoutRect.setRect(rRect);
                        rectList.add(rLayoutRect);
                    }
                }
            }
        }

    }

    public void setInitMaxCodec(List<RLayout> mRlayoutList) {

        if (mRlayoutList != null) {
            for (RLayout rLayout : mRlayoutList) {
                if (rLayout != null) {
                    int max = BaseAppConfigure.LayoutMode.MaxLayout;
                    // Only the first layout with mode id 10001 is padded; the method then returns
                    // without looking at later layouts.
                    if (rLayout.getModeid() == 10001) {
                        // With speak mode on, one extra slot is kept above MaxLayout.
                        if (BaseAppConfigure.isSpeakMode)
                            max = max + 1;
                        List<RLayoutRect> rectList = rLayout.getRects();
                        // A null rect list is replaced by a new list stored on the layout, so the
                        // padding is not lost.
                        if (rectList == null) {
                            rectList = new ArrayList<>();
                            rLayout.setRects(rectList);
                        }
                        int num = rectList.size();
                        // Pads up to max and never removes rects; for example, with max 4 and 2
                        // existing rects, rects with ids 2 and 3 are added, and a list already at
                        // 4 or more stays unchanged.
                        for (int i = num; i < max; i++) {
                            //隐藏
                            RLayoutRect rLayoutRect = new RLayoutRect();
                            rLayoutRect.setRectid(i);
                            // The placeholders sit at -5,-5 with a tiny size, outside the normal
                            // coordinates, unlike setHidLayout, which places its rect at the
                            // origin.
                            RectF rectF = new RectF(new RPointF(-5f, -5f), new RSizeF(0.001f, 0.001f));
                            RRect rRect = new RRect(new RPoint(-5, -5), new RSize(1, 1));
                            rLayoutRect.setRectF(rectF);
                            rLayoutRect.setRect(rRect);
                            rectList.add(rLayoutRect);
                        }
                        return;
                    }

                }
            }
        }
    }
}
