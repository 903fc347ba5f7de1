/*
 * Declares the storage contract for video layouts: layouts looked up by id, layout options,
 * selected streams for the screen and for the SDK, local rect ids, a cached copy of layout
 * options, and key frames. Each group is written through a set method and read back through a
 * matching get or select method.
 */
package org.fenratia.huijian.business.srvideo.layout.dao;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionVideo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectStreamOptionsExtender;

public interface ISRLayoutDao {

    //==============布局开始====================
    void setRLayoutsList(List<RLayout> rLayoutList);

    /**
     * Looks a layout up by its integer id.
     */
    RLayout getRLayout(int layoutId);

    /**
     * Adds the layout when it is new and updates it when it already exists.
     */
    void addOrUpdateRLayout(RLayout rLayout);
    //==============布局结束====================




    //==============布局选项开始====================
    List<RLayoutOptions> getAllRLayoutOptionsList();
    void setRLayoutOptionsList(List<RLayoutOptions> list);
    RLayoutOptions getRLayoutOptions(int id);
    void updateRLayoutOptions(RLayoutOptions box);
    //==============布局选项结束====================




    //==============选择流开始====================
    void setSelectStreams(RSelectStreamOptionsExtender selectStreams);
    /**
     * Reads back the stream selection, returned as a list of RSelectOptionsExtender rather than
     * the single extender passed to the setter.
     */
    List<RSelectOptionsExtender> getSelectStreams();
    void setSelectStreamvideos(List<RSelectStreamOptionVideo> screens);
    List<RSelectStreamOptionVideo>  selectbyScreenVideos();
    void setScreenRSelectStreamOptionVideo(List<RSelectStreamOptionVideo> selectStreams);
    List<RSelectOptionsExtender> selectVideos();
    //==============选择流结束====================

    List<Integer> getLocalRectId();
    void setLocalRectId(List<Integer> rectids);





    /**
     * Clears layout UI data on exit, kept apart from the setters so callers can reset state in one
     * call.
     */
    void exitClearLayoutUIData();
    /**
     * Kept apart from setRLayoutOptionsList, so the cached options and the live options are stored
     * separately.
     */
    void setCacheRLayoutOption(List<RLayoutOptions> rRLayoutOptions);
    List<RLayoutOptions> getCacheRLayoutOption();


    //==============逻辑开始====================
    List<RSelectOptionsExtender> getSdkSelectStreams();
    List<RSelectStreamOptionVideo> getSdkMainAuxSelectStream();
    //==============逻辑结束====================



    //获取关键帧
    void sendIFrames(List<Iframe> iframes);




}
