/*
 * Presentation that renders the meeting's video layout on a secondary display, in a ScrollLayout
 * whose pages are filled by the layout service from ModuleServiceUtil. onCreate inflates the views
 * and links the page indicator. After that, callers push layouts, bindings and decoded frames
 * through the update and render methods, each forwarding to the layout service with modid as this
 * screen's key. These calls do nothing while the layout service is unavailable. A reconnect
 * overlay can be shown with a retry count, and leaving the meeting clears the bindings and, unless
 * reconnecting, asks ScreenManage to destroy this display.
 */
package com.fenratia.srpaas.video.ui.activity;

import android.annotation.SuppressLint;
import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.util.ModuleServiceUtil;
import com.fenratia.srpaas.video.util.SRVideoPubUntil;
import com.fenratia.srpaas.video.util.ScreenManage;
import com.fenratia.srpaas.video.widget.view.PageControlView;

import java.nio.ByteBuffer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.WaterMarkEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;

/**
 *
 *@Description:视频独立的展示类
 */

@SuppressLint("NewApi")
public class SRvideoDifferentDisplay extends Presentation {
    private final String TAG = SRvideoDifferentDisplay.class.getName();
    private ScrollLayout mScrollLayout;
    IMeetVideoPrestener meetVideoPrestener;
    private RelativeLayout reconnect_layout;
    private TextView load_txt;
    private final SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private Object[] sencondRendData = null;
    private PageControlView pageControl;
    /**
     * Context given to the constructor, kept apart from the Presentation's own getContext();
     * createOrUpdateLayout receives this one.
     */
    private Context outerContext = null;
    /**
     * Identifies this screen in every layout-service call and is also set on the ScrollLayout in
     * onCreate.
     */
    private final int modid = 10002;
    private final int CLEAR_DATA = 100;
    private ISelectVideoMgrPrestener iSelectVideoMgrPrestener = null;

    public SRvideoDifferentDisplay(Context paramContext, Display paramDisplay) {
        super(paramContext, paramDisplay);
        outerContext = paramContext;
    }

    /**
     * Built with the no-argument Handler constructor, so messages are delivered on the Looper of
     * the thread that constructs this presentation. An exception inside any case is caught and
     * printed here instead of reaching the looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case 202001:
                        log.E("newlayout.updateAuxillaryScreenLayout..ScreenManage.UPDATE_LAYOUT...." + mScrollLayout);
                        break;
                    case 202004:
                        log.E("newlayout..second..测试布局...TEST_LAYOUT");
                        break;
                    case 202003:
                        String id = (String) msg.obj;
                        break;
                    // Performs the same teardown as exitConfClearDataAuxillary(false): clear this
                    // screen's layout data, then destroy the auxiliary display.
                    case 202006:
                        log.E("20201119===清除辅屏的解码器===退会了");
                        if (ModuleServiceUtil.getIsrVideoUILayoutService() != null) {
                            ModuleServiceUtil.getIsrVideoUILayoutService().clearUILayoutData(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), modid,true);
                        }
                        ScreenManage.getInstance().destoryAuxiliaryScreenDisplay(true);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private void findSecondTvReconnectView() {
        reconnect_layout = (RelativeLayout) findViewById(R.id.second_screen_reconnect_meet);
        ImageView load_icon_progress = (ImageView) findViewById(R.id.second_screen_reconnect_load_img);
        load_txt = (TextView) findViewById(R.id.second_screen_load_txt);
        SRVideoPubUntil.getInstance().startLoadingAnimation(getContext(), load_icon_progress);
        reconnect_layout.setVisibility(View.GONE);
    }

    /**
     * Forwards one decoded frame to the layout service as separate Y, U and V planes with their
     * row strides. Frames are dropped once ScreenManage no longer holds an auxiliary display, so
     * late callbacks after teardown are ignored here.
     */
    public void onLayoutAuxillaryRenderCallBack(int width, int height, int format, int rotation, ByteBuffer yAvRenderFrame, ByteBuffer uAvRenderFrame, ByteBuffer vAvRenderFrame, int yStride, int uStride, int vStride) {
        if (ModuleServiceUtil.getIsrVideoUILayoutService() != null && ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
            ModuleServiceUtil.getIsrVideoUILayoutService().onLayoutRenderCallBack(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), modid, width, height, format, rotation, yAvRenderFrame, uAvRenderFrame, vAvRenderFrame, yStride, uStride, vStride);
        }
    }

    /**
     * Same as the ByteBuffer overload, for planes delivered as byte arrays.
     */
    public void onLayoutAuxillaryRenderCallBack(int width, int height, int format, int rotation, byte[] yAvRenderFrame, byte[] uAvRenderFrame, byte[] vAvRenderFrame, int yStride, int uStride, int vStride) {
        if (ModuleServiceUtil.getIsrVideoUILayoutService() != null && ScreenManage.getInstance().getAuxiliaryScreenDisplay() != null) {
            ModuleServiceUtil.getIsrVideoUILayoutService().onLayoutRenderCallBack(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), modid, width, height, format, rotation, yAvRenderFrame, uAvRenderFrame, vAvRenderFrame, yStride, uStride, vStride);
        }
    }

    /*
     * 实时更新 本地 预览
     * */
    public void onLayoutLocalPreviewRendeer(ByteBuffer yBuffer, ByteBuffer uBuffer, ByteBuffer vBuffer, int width, int height) {
        // Unlike the frame callbacks, local preview does not check that ScreenManage still holds
        // an auxiliary display.
        if (ModuleServiceUtil.getIsrVideoUILayoutService() != null) {
            ModuleServiceUtil.getIsrVideoUILayoutService().onLayoutLocalPreviewRendeer(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), modid, yBuffer, uBuffer, vBuffer, width, height);
        }
    }

    public void updateAuxillaryScreenLayout(RLayout rLayout) {
        log.E("newlayout....updateAuxillaryScreenLayout....start");
        // page and currentPage capture the indicator state before the rebuild. The -1 start is
        // overwritten as soon as mScrollLayout exists, and nothing happens at all before onCreate
        // has set it.
        int page = -1;
        int currentPage = 0;
        if (mScrollLayout != null) {
            page = mScrollLayout.getChildCount();
            currentPage = mScrollLayout.getCurScreen();
            log.E("newlayout.updateAuxillaryScreenLayout.second..开始处理布局.." + ModuleServiceUtil.getIsrVideoUILayoutService() + " modid: " + modid);
            if (ModuleServiceUtil.getIsrVideoUILayoutService() != null && outerContext != null) {
                // createOrUpdateLayout receives the current page and may change the number of
                // children, and therefore pages, in mScrollLayout.
                ModuleServiceUtil.getIsrVideoUILayoutService().createOrUpdateLayout(outerContext, mScrollLayout, rLayout, modid, mScrollLayout.getCurScreen());
            }
            if (pageControl != null && mScrollLayout != null) {
                log.E("newlayout.second..总页数：" + mScrollLayout.getChildCount() + " 上一次总页数page: " + page + " 当前页码：" + mScrollLayout.getCurScreen() + " 上一次currentPage: " + currentPage);
                // The indicator is redrawn only on a change. For example, 2 pages on page 1 before
                // and 3 pages on page 1 after gives setPageControl(3, 1), while an unchanged 2 and
                // 1 leaves it as is.
                if (mScrollLayout.getChildCount() != page || mScrollLayout.getCurScreen() != currentPage) {
                    pageControl.setPageControl(mScrollLayout.getChildCount(), mScrollLayout.getCurScreen());
                }
            }
        }
    }

    /**
     * visible is a View visibility constant such as View.VISIBLE or View.GONE. Calls made before
     * onCreate are ignored because reconnect_layout is still null.
     */
    public void reconnectLayout(int visible) {
        PubLogUtil.writeToFile(TAG, "reconnectLayout===辅屏重连显示=====" + visible);
        if (reconnect_layout != null)
            reconnect_layout.setVisibility(visible);
    }

    public void updateReconnectLayoutNum(int reconnectCount) {
        // Builds the retry label from the sr_trying_meet text followed by the count and the limit.
        // With reconnectCount 2 and BaseConfiguration.reconnectNum 5, it ends in (2/5).
        if (load_txt != null) {
            load_txt.setText(getResources().getString(
                    R.string.sr_trying_meet)
                    + "("
                    + reconnectCount
                    + "/" + BaseConfiguration.reconnectNum + ")");
        }
    }

    public void updateAuxillaryBindLayout(RLayoutOptions options, WaterMarkEntry waterMarkEntry) {
        if (ModuleServiceUtil.getIsrVideoUILayoutService() != null && options != null) {
            SRConfigureDualVideo configureDualVideo = null;
            // The share state comes from the presenter created in onCreate. Before onCreate it
            // stays null and is passed on as null.
            if (meetVideoPrestener != null) {
                configureDualVideo = meetVideoPrestener.getCurShareState();
            }
            ModuleServiceUtil.getIsrVideoUILayoutService().updateScreenLayoutBind(getContext(), waterMarkEntry, modid, mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), null, configureDualVideo, options);
        }
    }

    public void updateAuxillaryBindLayoutStatus(RLayoutOptions options) {
        if (ModuleServiceUtil.getIsrVideoUILayoutService() != null && options != null) {
            // Unlike updateAuxillaryBindLayout, this passes no watermark, share state or business
            // service, only the options.
            ModuleServiceUtil.getIsrVideoUILayoutService().updateScreenLayoutBindStatus(getContext(), modid, mScrollLayout, options);
        }
    }

    public ScrollLayout getmScrollLayout() {
        return mScrollLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views can only be found after setContentView. The ScrollLayout gets modid before
        // anything renders into it, and the page indicator is linked to it.
        setContentView(R.layout.sr_video_second_screen_main);
        mScrollLayout = (ScrollLayout) findViewById(R.id.sr_second_screen_scroollayout);
        mScrollLayout.setModId(modid);
        pageControl = (PageControlView) findViewById(R.id.sr_second_pageControl);
        // Starts the loading animation and hides the reconnect overlay until reconnectLayout shows
        // it.
        findSecondTvReconnectView();
        mScrollLayout.setOnScroll(true);
        pageControl.setScroollLayout(mScrollLayout);
        meetVideoPrestener = new MeetVideoPrestenerImpl();
    }

    public void exitConfClearDataAuxillary(boolean isReconnect) {
        log.E("20201119===clearDataAuxillary清除副屏的绑定====isReconnect:" + isReconnect);
        if (ModuleServiceUtil.getIsrVideoUILayoutService() != null) {
            ModuleServiceUtil.getIsrVideoUILayoutService().clearUILayoutData(mScrollLayout, ModuleServiceUtil.getIsrLayoutBusinessService(), modid,true);
        }
        // On a reconnect only the bindings are cleared and the presentation is left in place.
        // Otherwise ScreenManage also destroys the auxiliary display.
        if (isReconnect == false)
            ScreenManage.getInstance().destoryAuxiliaryScreenDisplay(true);
    }

    @Override
    public void onDisplayChanged() {
        // Only logs. The layout is not rebuilt when the display changes or is removed.
        super.onDisplayChanged();
        log.E("onDisplayChanged===========屏幕变更");
    }

    @Override
    public void onDisplayRemoved() {
        super.onDisplayRemoved();
        log.E("onDisplayChanged===========屏幕remove");
    }
}
