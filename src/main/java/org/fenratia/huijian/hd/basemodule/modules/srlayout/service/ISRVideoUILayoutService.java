/*
 * Declares the provider service contract for arranging video inside a ScrollLayout and feeding it
 * frames. Layout operations take an Android Context, the target ScrollLayout and usually the
 * layout and device business services, with an int action or screen selector choosing what is
 * updated. Binding methods attach RLayoutOptions, dual-video configuration and watermark data to a
 * screen, while the render callbacks deliver one frame as separate Y, U and V planes. A render
 * listener is set and removed through the paired listener methods.
 */
package org.fenratia.huijian.hd.basemodule.modules.srlayout.service;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srvideo.RenderEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.WaterMarkEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRDeviceBinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;

public interface ISRVideoUILayoutService extends BaseProviderService {

    void addOrUpdateLayoutVideoSence(Context context, ScrollLayout layout, RLayout configure, int action);

    boolean isRLayoutBindEqual(ISRLayoutBusinessService businessService);

    void updateScreenBind(Context context, WaterMarkEntry waterMarkEntry, int scrren, ScrollLayout layout,
                          ISRLayoutBusinessService businessService, ISRDeviceBinessService deviceBinessService, SRConfigureDualVideo configureDualVideo);

    /**
     * Differs from updateScreenBind by taking an action instead of a screen value and by also
     * receiving RLayoutOptions for the binding.
     */
    void updateScreenLayoutBind(Context context, WaterMarkEntry waterMarkEntry, int action, ScrollLayout layout,
                                ISRLayoutBusinessService businessService, ISRDeviceBinessService deviceBinessService, SRConfigureDualVideo configureDualVideo, RLayoutOptions layoutOptions);

    void updateScreenLayoutBindStatus(Context context, int scrren, ScrollLayout slMainVideoLayout, RLayoutOptions configureBindOptions);

    List<RSelectOptionsExtender> updateSelectStreams(ISRLayoutBusinessService businessService);

    void createOrUpdateScreenLayout(Context context, ScrollLayout layout, ISRLayoutBusinessService businessService, ISRDeviceBinessService deviceBinessService, int postType, int action);

    /**
     * Takes the same arguments as addOrUpdateLayoutVideoSence plus postType, and reports a boolean
     * result to the caller.
     */
    boolean createOrUpdateLayout(Context context, ScrollLayout layout, RLayout configure, int action,int postType);

    void setISRVideoRenderListener(ISRVideoRenderListener isrVideoRenderListener);

    /**
     * Takes no listener argument, so callers cannot name which listener to remove.
     */
    void removeISRVideoRenderListener();

    void setLocalMirror(Context context, boolean bMirror, int action, ScrollLayout layout, ISRLayoutBusinessService businessService, ISRDeviceBinessService deviceBinessService);

    void clearUILayoutData(ScrollLayout slMainVideoLayout,ISRLayoutBusinessService mISRBusiInterface,int action,boolean isUnBindData);

    /**
     * Local preview frames carry a height and a Y-plane stride but no width, device or stream
     * identifiers, unlike the render callbacks below.
     */
    void onLayoutLocalPreviewRendeer(ScrollLayout layout, ISRLayoutBusinessService businessService, int action, final ByteBuffer yPlaneBuffer,
                                     final ByteBuffer uPlaneBuffer, final ByteBuffer vPlaneBuffer, final int height, int strideY );

    boolean onLayoutRenderCallBack(ScrollLayout layout, ISRLayoutBusinessService businessService, int action, int deviceType, int streamType,
                                   final int pixelFormat, final int deviceId, final ByteBuffer yPlaneBuffer, final ByteBuffer uPlaneBuffer, final ByteBuffer vPlaneBuffer,
                                   final int width, final int height, final int streamRot);

    /**
     * Overload of the ByteBuffer callback with identical parameter order, for frames whose planes
     * arrive as byte arrays.
     */
    boolean onLayoutRenderCallBack(ScrollLayout layout, ISRLayoutBusinessService businessService, int action, int deviceType, int streamType,
                                   final int pixelFormat, final int deviceId, final byte[] yPlaneBuffer, final byte[] uPlaneBuffer, final byte[] vPlaneBuffer,
                                   final int width, final int height, final int streamRot);

    void onRenderTest(RenderEntry renderEntry);
}
