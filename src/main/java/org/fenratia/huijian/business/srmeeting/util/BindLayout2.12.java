package org.fenratia.huijian.business.srmeeting.util;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.configure.VideoSizeType;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RTermVideoOptionsExtender;

public class BindLayout2 {

    SRLog log = new SRLog(BindLayout2.class.getName(), 5);
    private boolean isDebug = true;
    private boolean isCloseRect = true;

    private String mLogStr = "";

    /**
     * Removes from the current layouts every rect that stays open in the changed layouts
     * (own rects included); what is left in the current layouts is to be closed.
     */
    private List<RLayoutOptions> closeRects1(String type, List<RLayoutOptions> curBindRects, List<RLayoutOptions> changeBindRects) {
        printDebugLog("closeRects(): 需要关闭数据流: type:" + type);
        if (isDebug) {
            if (curBindRects == null) {
                printDebugLog("closeRects(): 需要关闭数据流: curBindRects is null");
            } else {
                mLogStr = printDebugLog("closeRects(): 需要关闭数据流: curBindRects:" + curBindRects.toString());
            }
            if (changeBindRects == null) {
                printDebugLog("closeRects(): 需要关闭数据流: changeBindRects is null");
            } else {
                mLogStr = isDebug ? printDebugLog("closeRects(): 需要关闭数据流: changeBindRects:" + changeBindRects.toString()) : "";
            }
        }
        List<RLayoutRectOptions> closeRects = new ArrayList<>();
        RLayoutOptions curLayout = null;//主屏布局
        RLayoutOptions curShareLayout = null;//辅屏布局
        if (curBindRects != null && curBindRects.size() > 0) {
            for (int i = 0; i < curBindRects.size(); i++) {
                RLayoutOptions layout = curBindRects.get(i);
                // A null entry ends the scan, so layouts after it are ignored. If a mode id
                // appears twice, the later layout wins.
                if (layout == null) {
                    break;
                }
                // 10002 is the secondary screen and 10001 the main screen, as the inline notes
                // say. Layouts with other mode ids are skipped.
                if (layout.getModeid() == 10002) {//辅屏
                    curShareLayout = layout;
                } else if (layout.getModeid() == 10001) {//主屏
                    curLayout = layout;
                }
            }
        }
        RLayoutOptions changeLayout = null;
        RLayoutOptions changeShareLayout = null;
        if (changeBindRects != null && changeBindRects.size() > 0) {
            for (int i = 0; i < changeBindRects.size(); i++) {
                RLayoutOptions layout = changeBindRects.get(i);
                if (layout == null) {
                    break;
                }
                if (layout.getModeid() == 10002) {//辅屏
                    changeShareLayout = layout;
                } else if (layout.getModeid() == 10001) {//主屏
                    changeLayout = layout;
                }
            }
        }
        List<RLayoutRectOptions> curRects = curLayout == null ? null : curLayout.getRects();
        List<RLayoutRectOptions> curShareRects = curShareLayout == null ? null : curShareLayout.getRects();
        List<RLayoutRectOptions> changeRects = changeLayout == null ? null : changeLayout.getRects();
        List<RLayoutRectOptions> changeShareRects = changeShareLayout == null ? null : changeShareLayout.getRects();

        if (curShareRects != null && curShareRects.size() > 0) {
            // After each remove the index is decremented, so the next pass reads the element that
            // slid into slot i. The i >= 0 test keeps the loop from starting with a negative
            // index.
            for (int i = 0; i < curShareRects.size() && i >= 0; i++) {
                RLayoutRectOptions rect = curShareRects.get(i);
                if (isSelf(rect.getTermid())) {
                    curShareRects.remove(i);
                    i--;
                } else if (changeShareRects != null && changeShareRects.size() > 0) {
                    for (int j = 0; j < changeShareRects.size(); j++) {
                        RLayoutRectOptions changeRect = changeShareRects.get(j);
                        if (changeRect != null) {
                            // A sharing rect stays open only if the changed layout shows the same
                            // terminal as sharing too. If the changed rect is of another type, the
                            // break leaves the rect in the list, so it gets closed.
                            if (changeRect.getTermid() == rect.getTermid()
                                    && rect.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                                if (changeRect.getRecttype() != BindLayoutUtil2.RectType.SHARING.getType()) {
                                    break;
                                }
                                mLogStr = isDebug ? printDebugLog("closeRects(): 辅屏 不需要关闭数据流: closeRects:33333333333:" + changeRect.getNickname()) : "";
                                curShareRects.remove(i);
                            } else {
                                if (changeRect.getTermid() != rect.getTermid()) {
                                    continue;
                                }
                                mLogStr = isDebug ? printDebugLog("closeRects(): 辅屏 不需要关闭数据流: closeRects:4444444444444:" + changeRect.getNickname()) : "";
                                curShareRects.remove(i);
                            }
                            // This runs for either removal branch, and the break stops comparing a
                            // rect that has already left the list.
                            i--;
                            break;
                        }
                    }
                }
            }
            if (curShareRects != null && curShareRects.size() > 0) {
                closeRects = BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(curShareRects);
                mLogStr = isDebug ? printDebugLog("closeRects(): 辅屏 需要关闭数据流: closeRects:4444444444444:" + (closeRects == null ? "" : closeRects.toString())) : "";
            }
        }

        if (curRects != null && curRects.size() > 0) {
            for (int i = 0; i < curRects.size() && i >= 0; i++) {
                RLayoutRectOptions rect = curRects.get(i);
                if (isSelf(rect.getTermid())) {
                    mLogStr = isDebug ? printDebugLog("closeRects(): 主屏 不需要关闭数据流: closeRects:555555555555:" + rect.getNickname()) : "";
                    curRects.remove(i);
                    i--;
                } else {
                    if (i < 0) {
                        break;
                    }
                    if (changeRects != null && changeRects.size() > 0) {
                        // The i >= 0 test ends the scan once removing the first rect has pushed i
                        // to -1. In the sharing case there is no break, so the scan goes on with
                        // the same rect.
                        for (int j = 0; j < changeRects.size() && i >= 0; j++) {
                            RLayoutRectOptions changeRect = changeRects.get(j);
                            if (changeRect != null) {
                                if (changeRect.getTermid() == rect.getTermid()
                                        && rect.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                                    // A sharing rect whose terminal shows a non-sharing rect in
                                    // the changed layout is kept, which marks it to be closed.
                                    if (changeRect.getRecttype() == BindLayoutUtil2.RectType.SHARING.getType()) {
                                        mLogStr = isDebug ? printDebugLog("closeRects():  主屏 不需要关闭数据流: closeRects:6666666666:" + changeRect.getNickname()) : "";
                                        curRects.remove(i);
                                        i--;
                                    }
                                } else if (changeRect.getTermid() == rect.getTermid()) {
                                    mLogStr = isDebug ? printDebugLog("closeRects():  主屏 不需要关闭数据流: closeRects:777777777777:" + changeRect.getNickname()) : "";
                                    curRects.remove(i);
                                    i--;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            if (curRects != null && curRects.size() > 0) {
                mLogStr = isDebug ? printDebugLog("closeRects(): 主屏 需要关闭数据流: closeRects:9999999999:" + curRects.toString()) : "";
                closeRects.addAll(BindLayoutUtil2.getInstance().deepCopyRLayoutRecListByJson(curRects));
            }
        }
        log.E("closeRects(): 需要关闭数据流: closeRects:" + closeRects.toString());
        log.E("closeRects(): 需要关闭数据流: >>>>>>:" + (curBindRects == null ? "  is null" : curBindRects.toString()));
        return BindLayoutUtil2.getInstance().deepCopyRLayoutOptionsByJson(curBindRects);
    }

    /**
     * Appends close requests for every rect with a real terminal id (-1 is skipped) to extParams
     * and adds stream to streamList. Both lists belong to the caller and are changed.
     */
    private void closeStream(List<RSelectStreamOptionVideo> streamList, RSelectStreamOptionVideo stream, List<RSelectOptionsExtender> extParams, int n,
                             int c, List<RLayoutRectOptions> closeRects, List<RLayoutOptions> reLayouts) {

        // isCloseRect is set only at its declaration here, so this class always builds the close
        // set from reLayouts and not from closeRects.
        if (isCloseRect) {
            if (reLayouts != null) {
                log.E("BindLayout2Stream():通知更新 布局 选择视频流：  需要关闭的数据流：closeRects.size：" + reLayouts.size() + ",需要关闭的数据流:" + reLayouts.toString());
                RLayoutOptions curLayoutTemp = null;//主屏布局(大屏布局)
                RLayoutOptions curShareLayoutTemp = null; //辅屏布局(小屏布局)
                if (reLayouts != null && reLayouts.size() > 0) {
                    for (int i = 0; i < reLayouts.size(); i++) {
                        RLayoutOptions layout = reLayouts.get(i);
                        if (layout == null) {
                            break;
                        }
                        if (layout.getModeid() == 10002) {//辅屏
                            curShareLayoutTemp = layout;
                        } else if (layout.getModeid() == 10001) {//主屏
                            curLayoutTemp = layout;
                        }
                    }
                }
                List<RLayoutRectOptions> closeRectsTemp = null;
                List<RLayoutRectOptions> closeRectsTempShare = null;
                if (curLayoutTemp != null) {
                    closeRectsTemp = curLayoutTemp.getRects();//主屏布局大屏数据流布局信息
                }
                if (curShareLayoutTemp != null) {
                    closeRectsTempShare = curShareLayoutTemp.getRects();//辅屏布局小屏数据流布局信息
                }

                // c picks which screen's rects go into the caller's stream. If c is neither 10001
                // nor 10002, that stream is not added at all in this branch.
                if (c == 10001) { //主屏 关闭大屏数据流布局信息
                    List<RLayoutRectOptions> recttemp = closeRectsTemp;
                    if (recttemp != null) {
                        for (int i = 0; i < recttemp.size(); i++) {
                            RLayoutRectOptions layout = recttemp.get(i);
                            if (layout != null && layout.getTermid() != -1) {
                                RSelectOptionsExtender extender = new RSelectOptionsExtender();
                                RTermVideoOptionsExtender termVideoOptionsExtender = new RTermVideoOptionsExtender();
                                termVideoOptionsExtender.setTermid(layout.getTermid());
                                termVideoOptionsExtender.setVideoid(layout.getVideoid());
                                extender.setTermsrcid(termVideoOptionsExtender);
                                // Video id 31 gets the desktop close type, and every other id gets
                                // the video close type.
                                if (layout.getVideoid() == 31) {
                                    extender.setVideotype(VideoSizeType.SR_CFG_DESKTOP_CLOSE.getType());
                                } else {
                                    extender.setVideotype(VideoSizeType.SR_CFG_VIDEO_CLOSE.getType());
                                }
                                extParams.add(extender);
                            }
                        }
                    }
                    stream.setExt_params(extParams);
                    streamList.add(stream);
                }
                if (c == 10002) {//辅屏 关闭小屏数据流布局信息
                    List<RLayoutRectOptions> recttemp2 = closeRectsTempShare;
                    if (recttemp2 != null) {
                        for (int i = 0; i < recttemp2.size(); i++) {
                            RLayoutRectOptions layout = recttemp2.get(i);
                            if (layout != null && layout.getTermid() != -1) {
                                RSelectOptionsExtender extender = new RSelectOptionsExtender();
                                RTermVideoOptionsExtender termVideoOptionsExtender = new RTermVideoOptionsExtender();
                                termVideoOptionsExtender.setTermid(layout.getTermid());
                                termVideoOptionsExtender.setVideoid(layout.getVideoid());
                                extender.setTermsrcid(termVideoOptionsExtender);
                                if (layout.getVideoid() == 31) {
                                    extender.setVideotype(VideoSizeType.SR_CFG_DESKTOP_CLOSE.getType());
                                } else {
                                    extender.setVideotype(VideoSizeType.SR_CFG_VIDEO_CLOSE.getType());
                                }
                                extParams.add(extender);
                            }
                        }
                    }
                    stream.setExt_params(extParams);
                    streamList.add(stream);
                }
                // This check is separate from c. With n == 1 the secondary rects are also sent on
                // a new stream with mode id 10002. If c is also 10002, the same rects get close
                // entries on both streams.
                if (n == 1) {
                    //关闭辅屏码流数据
                    List<RSelectOptionsExtender> extParamsTemp = new ArrayList<>();
                    RSelectStreamOptionVideo streamTemp = new RSelectStreamOptionVideo();
                    streamTemp.setModid(10002);
                    List<RLayoutRectOptions> recttemp2 = closeRectsTempShare;
                    if (recttemp2 != null) {
                        for (int i = 0; i < recttemp2.size(); i++) {
                            RLayoutRectOptions layout = recttemp2.get(i);
                            if (layout != null && layout.getTermid() != -1) {
                                RSelectOptionsExtender extender = new RSelectOptionsExtender();
                                RTermVideoOptionsExtender termVideoOptionsExtender = new RTermVideoOptionsExtender();
                                termVideoOptionsExtender.setTermid(layout.getTermid());
                                termVideoOptionsExtender.setVideoid(layout.getVideoid());
                                extender.setTermsrcid(termVideoOptionsExtender);
                                if (layout.getVideoid() == 31) {
                                    extender.setVideotype(VideoSizeType.SR_CFG_DESKTOP_CLOSE.getType());
                                } else {
                                    extender.setVideotype(VideoSizeType.SR_CFG_VIDEO_CLOSE.getType());
                                }
                                extParamsTemp.add(extender);
                            }
                        }
                    }
                    streamTemp.setExt_params(extParamsTemp);
                    streamList.add(streamTemp);
                }
            } else {
                log.E("BindLayout2Stream():closeRects1 is null !!! ");
                stream.setExt_params(extParams);
                streamList.add(stream);
            }
        } else {

            // closeRects is read only for the main screen. For any other c the stream is sent with
            // extParams as given.
            if (c == 10001 && closeRects != null) {//主屏 关闭大屏数据流布局信息
                log.E("BindLayout2Stream():选择视频流：  需要关闭的数据流：closeRects.size：" + closeRects.size() + ",需要关闭的数据流:" + closeRects.toString());

                for (int i = 0; i < closeRects.size(); i++) {
                    RLayoutRectOptions layout = closeRects.get(i);
                    if (layout != null && layout.getTermid() != -1) {
                        RSelectOptionsExtender extender = new RSelectOptionsExtender();
                        RTermVideoOptionsExtender termVideoOptionsExtender = new RTermVideoOptionsExtender();
                        termVideoOptionsExtender.setTermid(layout.getTermid());
                        termVideoOptionsExtender.setVideoid(layout.getVideoid());
                        extender.setTermsrcid(termVideoOptionsExtender);
                        if (layout.getVideoid() == 31) {
                            extender.setVideotype(VideoSizeType.SR_CFG_DESKTOP_CLOSE.getType());
                        } else {
                            extender.setVideotype(VideoSizeType.SR_CFG_VIDEO_CLOSE.getType());
                        }
                        extParams.add(extender);
                    }
                }
            }
            stream.setExt_params(extParams);
            streamList.add(stream);
        }
    }

}
