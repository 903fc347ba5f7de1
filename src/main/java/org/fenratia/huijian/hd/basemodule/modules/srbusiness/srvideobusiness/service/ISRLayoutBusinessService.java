/*
 * Declares the layout service: it holds one listener, caches layout options, exposes stream
 * selections, sends iframe requests and looks up layouts and options per screen. It is reached
 * through BaseProviderService.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;

/**
 * Describe: 布局,提供数据和方法
 */
public interface ISRLayoutBusinessService extends BaseProviderService {

    void setISRLayoutBusinessListener(ISRLayoutBusinessListener isrLayoutBusinessListener);

    /**
     * Takes no argument, so the service holds at most one listener at a time.
     */
    void removeISRLayoutBusinessListener();

    List<RLayoutOptions> getCacheRLayoutOption();

    void setCacheRLayoutOption(List<RLayoutOptions> cacheRLayoutOption);

    void exitClearLayoutAllData();

    List<RLayoutOptions> getAllRLayoutOptionsList();

    /**
     * Together with getSdkSelectStreams and selectVideos, three separate selection lists are
     * exposed under the same element type.
     */
    List<RSelectOptionsExtender> getSelectStreams();

    List<RSelectOptionsExtender> getSdkSelectStreams();
    //获取选中的视频，base层选择
    List<RSelectOptionsExtender> selectVideos();

    void sendRquestIframe(List<Iframe>    videos);

    RLayout getRLayout(int screenIndex);

    /**
     * Takes a screen index, like getRLayout, but returns the bound options instead of the layout.
     */
    RLayoutOptions getRLayoutOptions(int checkScreenIndex);
}
