/*
 * Callbacks that the layout service raises, registered through
 * ISRLayoutBusinessService.setISRLayoutBusinessListener. They deliver layout options, selected
 * streams and layout changes to the listener.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;

/**
 * Describe: 布局接口，回调
 */
public interface ISRLayoutBusinessListener {


    void selectByScreenStreamList(int count, List<RLayoutOptions> lstRLayoutOptions, List<RSelectStreamOptionVideo> selectVideo);


    void updateScreenBind(List<RLayoutOptions> lstRLayoutOptions);


    /**
     * Passes both the previous and the new layout, so the listener can compare them.
     */
    void createOrUpdateScreenLayoutListener(RLayout oldRLayout, RLayout newRLayout);


    /**
     * Receives the selection as a single String rather than a list.
     */
    void updateSelectStreams(String selectStr);


    void updateScreenBindSelects(int scount, List<RLayoutOptions> lstRLayoutOptions, List<RSelectOptionsExtender> selectResult);
}
