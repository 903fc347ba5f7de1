package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.floatview.EnFloatingView;
import com.fenratia.srpaas.video.floatview.FloatingView;
import com.fenratia.srpaas.video.floatview.FloatingViewCallBack;
import com.fenratia.srpaas.video.listener.onWatchShareLabelListener;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.prestener.impl.SharePicPrestenerImpl;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.util.ParamUtil;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.fenratia.srpaas.video.widget.sharelabel.LabelView;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.WaterMarkEntry;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srloginbusiness.util.LoginSpUtil;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;
import org.fenratia.huijian.video.srlayout.util.SRWatermarkUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.MeetingInfo;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * 观看共享界面：共享大屏、小屏和标注画布
 */
public class WatchShareVideoSence extends View implements EnFloatingView.FloatViewListener, onWatchShareLabelListener, Observer {


    /**
     * The fully qualified class name, used both by the SRLog instance and as the tag for
     * PubLogUtil file logs.
     */
    private static final String TAG = WatchShareVideoSence.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    private View view;
    private FrameLayout share_watch_frame_layout;
    private Context mContext;
    private LayoutInflater inflater;
    private int screenWidth;
    private int screenHeight;
    private float density;
    /**
     * Holds the last value returned by watchShareRenderer.matrix(...). While it is true, touch
     * handling asks outer ancestors not to intercept, so a drag pans the share picture instead of
     * scrolling an enclosing container.
     */
    boolean isMove = false;
    /**
     * The previous pointer position during ACTION_MOVE. Each move computes dx/dy against it and
     * then overwrites it, so panning is applied in small increments rather than from the gesture
     * origin.
     */
    private PointF startPoint = new PointF();
    private FrameLayout remoteLayout; //显示水印的布局
    private FrameLayout watch_share_layout;  //显示共享画面的布局
    private FrameLayout smallview_layout; //显示小屏的布局

    /**
     * Both statuses are -1 when no item view is attached. They are set to LARGE_IS_SHARE and
     * SMALL_IS_REMOTE when a view is added and set back to -1 by the remove methods, and
     * updateWatchLayout checks them so it does not add a view twice.
     */
    private int bigStatus = -1;
    private int smallStatus = -1;
    private int LARGE_IS_SHARE = 1;
    private int SMALL_IS_REMOTE = 2;
    /**
     * shareType also feeds FloatingView.updateLabelLayout and shareLoadingState(). The values 2
     * and 3 come from getCurrentShareState, while 1 is set only in setProjectionAcceptingTxt;
     * clear and both remove methods reset it to 0.
     */
    private int shareType = 0;  //0 是未显示，1是正在共享,2是正在接收共享，3是暂停共享

    /**
     * The large item view. Its callback stores only the surface/renderer pair that matches
     * BaseConfiguration.isH264, so only one of watchShareSurface/Renderer and
     * watchShareH264Surface/Renderer is assigned per add.
     */
    private GalleryItemView remoteView = null;
    private GLFrameSurface watchShareSurface;
    private GLFrameRenderer watchShareRenderer;
    private GLH264FrameSurface watchShareH264Surface;
    private GLFrameH264Render watchShareH264Renderer;

    private LinearLayout bigNameLayout;
    private ImageView bigMicAuto;
    private TextView bigTermName;
    private TextView bigTermid;
    private GalleryRemoteItemView remoteItemView = null;
    private GLFrameSurface smallSurface;
    private GLFrameRenderer smallRender;

    private GLH264FrameSurface smallH264Surface;
    private GLFrameH264Render smallH264Render;

    private FrameLayout smallRemoteNoImg;
    private LinearLayout smallNameLayout;
    private TextView smallName;
    private TextView smallTermid;
    private TextView smallNoImgName;
    private ImageView small_mic_audio_item_btn;

    /**
     * Scene mode 4 is the only mode in which the annotation toolbar is shown and the periodic
     * clear timer runs; every other value hides both.
     */
    private int currentSenceMode = 4;//默认是4
    private LabelView labelView;
    /**
     * Set by onLabelTouch. It decides canvas visibility in createFloatingView and keeps the small
     * window hidden when updateWatchLayout adds it while drawing is on.
     */
    private boolean isLabelStatus = false;//true,表示已经开启涂鸦屏，反之，未开启涂鸦屏

    /**
     * Any non-zero value hides and wipes the annotation through browseCurrentPage, and isShowLabel
     * refuses to show it.
     */
    private int browsePage = 0;//默认值为0，不是在浏览页面
    private int currentTermId = 0;
    /**
     * A single Point that getCurrentLabelSize updates in place and returns; it holds the
     * canvas/toolbar size in pixels.
     */
    private Point viewP;
    /**
     * Distances in pixels between the first two pointers. oldDis is seeded on ACTION_POINTER_DOWN
     * and advanced after each zoom step; a value of 0 means there is no baseline, and the move is
     * then treated as a pan.
     */
    private float oldDis;
    private float newDis;
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    /**
     * The last share config received. When it is null, getCurrentShareState keeps the current
     * shareType and the annotation gates let the toolbar through.
     */
    private SRConfigureDualVideo dualVideo;
    /**
     * The last stream size passed to updateWatchCanvasSize. A change in either value resets the
     * share renderer's zoom/pan matrix.
     */
    private int shareVideoW;
    private int shareVideoH;
    /**
     * True while the periodic clear task is scheduled. Callers check it so the task is not posted
     * twice; removeHandler sets it back to false.
     */
    private boolean isCreateHandler = false;

    /**
     * The top offset of the small window, in pixels, passed to setMoveSmallLayoutPosition.
     */
    private int headHeight = 0;
    /**
     * The small window's LayoutParams, fetched once and then reused. setMoveSmallLayoutPosition
     * reads its width/height to tell portrait from landscape.
     */
    private FrameLayout.LayoutParams params;

    private MemberInfo watchShareMemberInfo;
    private MemberInfo watchSmallMemberInfo;
    private TextView projection_accepting_txt;

    public WatchShareVideoSence(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public WatchShareVideoSence(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * headHeight is assigned before init, so the first setWatchSmallWH call inside findview
     * already places the small window below the head bar.
     */
    public WatchShareVideoSence(Context context, int headHeight) {
        super(context);
        this.headHeight = headHeight;
        init(context);
    }

    /**
     * Registers as a ShareEvent observer first, then inflates and binds the layout. Any exception
     * is only printed, so a failed inflate leaves view and the layout fields null.
     */
    private void init(Context context) {
        try {
            ShareEvent.getInstance().addObserver(this);
            // The application context is used to inflate the layout, read resources, and construct
            // the item views and the LabelView.
            mContext = context.getApplicationContext();
            screenWidth = DisplayUtil.getScreenWidthPixels(context);
            screenHeight = DisplayUtil.getScreenHeightPixels(context);
            density = DisplayUtil.getdensity(context);
            inflater = LayoutInflater.from(mContext);
            // Inflated with a null root, so the layout is not attached here; callers attach the
            // result of getView().
            view = inflater.inflate(R.layout.sr_watch_share_layout, null);
            share_watch_frame_layout = (FrameLayout) view.findViewById(R.id.share_watch_frame_layout);
            findview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the layout fields and attaches the large share view straight away, marking bigStatus
     * so updateWatchLayout will not add a second one. It then installs the zoom/drag listener and
     * sizes the small window for the current orientation.
     */
    private void findview() {
        projection_accepting_txt = (TextView) view.findViewById(R.id.projection_accepting_txt);
        remoteLayout = (FrameLayout) view.findViewById(R.id.watch_share_watermark_layout);
        watch_share_layout = (FrameLayout) view.findViewById(R.id.watch_share_layout);
        smallview_layout = (FrameLayout) view.findViewById(R.id.smallview_layout);
        if (PlatFormTypeUtil.isBox()) {
            smallview_layout.setBackground(null);
        }
        watch_share_layout.addView(addWatchLargeView());
        bigStatus = LARGE_IS_SHARE;
        watch_share_layout.setOnTouchListener(new touchListener());
        // A screen that is narrower than it is tall is treated as portrait and passes false;
        // otherwise landscape passes true.
        if (screenWidth < screenHeight) {
            setWatchSmallWH(false);
        } else {
            setWatchSmallWH(true);
        }
        watch_share_layout.bringChildToFront(smallview_layout);
    }

    /**
     * 初始化加载共享时的状态，文本显示
     */
    private void initLoadShareTxt(int shareState) {
        // A shareState of 3 shows the paused text. Any other value, 0 included, shows the
        // accepting text, and the text view is made visible in both cases.
        try {
            if (projection_accepting_txt != null && shareState == 3) {
                projection_accepting_txt.setVisibility(View.VISIBLE);
                projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_pause_share));
            } else if (projection_accepting_txt != null) {
                projection_accepting_txt.setVisibility(View.VISIBLE);
                projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_projection_accepting));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清稿
     */
    public void clearWatchLabel() {
        // Calls redo(false), the same call that the periodic clear task and isHideLabel make to
        // wipe the canvas. The listener method redo(boolean) calls redo(true) instead.
        if (labelView != null) {
            labelView.redo(false);
        }
    }

    /**
     * Draws a remote annotation on the local canvas. The annotation is dropped when the canvas has
     * not been created yet (before createFloatingView) or when sattr is null.
     */
    public void setAddWatchLabel(ScreenLableAttr sattr, int paintColor, int paintGraphics) {
        if (sattr == null)
            return;
        if (labelView != null) {
            labelView.setWatchScreenLabel(sattr, paintColor, paintGraphics, false, true);
        }
    }

    /**
     * Tears down the annotation side of the screen. It unregisters the ShareEvent observer, resets
     * shareType, forgets dualVideo, clears the canvas and toolbar, and cancels the clear timer;
     * the renderers are released only by removeWatchBigLayout and removeWatchSmallLayout.
     */
    public void clear() {
        log.E("LabelView........【start】......clear...shareType：" + shareType);
        SRWatermarkUtil.getInstance().dismissShareWaterMark(remoteLayout);
        ShareEvent.getInstance().deleteObserver(this);
        shareType = 0;
        dualVideo = null;
        if (labelView != null) {
            labelView.clear();
        }
        FloatingView.get().clear();
        removeHandler();
        log.E("LabelView........【end】......clear...shareType：" + shareType);
    }

    public View getView() {
        return view;
    }

    /**
     * These getters return null until the matching add...View callback has run, and again after
     * the matching remove...Layout call.
     */
    public GLFrameRenderer getWatchShareRenderer() {
        return watchShareRenderer;
    }

    public GLFrameSurface getWatchShareSurface() {
        return watchShareSurface;
    }

    public GLH264FrameSurface getWatchShareH264Surface() {
        return watchShareH264Surface;
    }

    public GLFrameH264Render getWatchShareH264Renderer() {
        return watchShareH264Renderer;
    }

    public GLFrameSurface getWatchSmallSurface() {
        return smallSurface;
    }

    public GLFrameRenderer getWatchSmallRenderer() {
        return smallRender;
    }

    public GLH264FrameSurface getSmallH264Surface() {
        return smallH264Surface;
    }

    public GLFrameH264Render getSmallH264Render() {
        return smallH264Render;
    }

    public FrameLayout getWatchSmallNoImg() {
        return smallRemoteNoImg;
    }

    /**
     * Re-sizes and repositions the small window for the current orientation using the new top
     * margin, then adds a fresh small item view. Unlike updateWatchLayout, it does not check
     * smallStatus before adding.
     */
    public void addShareSmallView(int heightMargins) {
        try {
            this.headHeight = heightMargins;
            if (screenWidth < screenHeight) {
                setWatchSmallWH(false);
            } else {
                setWatchSmallWH(true);
            }
            if (smallview_layout != null) {
                View smallView = addWatchSmallView();
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....addShareSmallView...smallView:" + smallView);
                if (smallView != null) {
                    smallview_layout.addView(smallView);
                }
                // The container is made visible and smallStatus is set even when addWatchSmallView
                // returned null.
                smallview_layout.setVisibility(View.VISIBLE);
                smallStatus = SMALL_IS_REMOTE;
            } else {
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....addShareSmallView...smallview_layout is null!!!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeShareSmallView() {
        removeWatchSmallLayout();
    }

    /**
     * Returns null when there is no context. Otherwise the callback stores the large view's render
     * pair and name widgets under the big* and watchShare* fields.
     */
    public View addWatchLargeView() {
        if (mContext == null) {
            PubLogUtil.writeToFile(TAG, "addWatchLargeView....加入共享的大屏....mContext is null!!!");
            return null;
        }
        remoteView = new GalleryItemView(mContext);
        remoteView.addItemView(new GalleryItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer smallRenderer, GLFrameH264Render smallH264Render,
                                   GLFrameSurface smallSurface, GLH264FrameSurface smallH264Surface, LinearLayout smallNameLayout,
                                   TextView smallName, TextView smallTermid, ImageView small_mic_audio_item_btn,
                                   FrameLayout smallRemoteNoImg, FrameLayout watch_small_nodata_img, TextView smallNoImgName) {
                PubLogUtil.writeToFile(TAG, "GLFrameH264Render...addWatchLargeView..WatchShareVIdeoSence..加入共享的大屏");
                if (BaseConfiguration.isH264) {
                    // The large surface is not a media overlay, so the small surface, which is set
                    // on top in addWatchSmallView, is composited over it.
                    smallH264Surface.setZOrderMediaOverlay(false);
                    watchShareH264Surface = smallH264Surface;
                    watchShareH264Renderer = smallH264Render;
                } else {
                    smallSurface.setZOrderMediaOverlay(false);
                    watchShareSurface = smallSurface;
                    watchShareRenderer = smallRenderer;
                }
                bigNameLayout = smallNameLayout;
                bigTermName = smallName;
                bigTermid = smallTermid;
                bigMicAuto = small_mic_audio_item_btn;
            }
        });
        return remoteView.getView();
    }

    /**
     * Returns null when there is no context. The callback prefers the YUV surface and falls back
     * to the H264 surface only when the YUV one is null, and it places the chosen surface on top
     * of the large share surface.
     */
    public View addWatchSmallView() {
        if (mContext == null) {
            PubLogUtil.writeToFile(TAG, "addWatchSmallView....加入共享的小屏....mContext is null!!!");
            return null;
        }
        remoteItemView = new GalleryRemoteItemView(mContext);
        remoteItemView.addItemView(new GalleryRemoteItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer smallRenderer, GLFrameSurface smallSurface,
                                   GLH264FrameSurface smallH264Surface, GLFrameH264Render smallH264Render,
                                   LinearLayout smallNameLayout, TextView smallName, TextView smallTermid,
                                   ImageView small_mic_audio_item_btn, FrameLayout smallRemoteNoImg, FrameLayout watch_small_nodata_img, TextView smallNoImgName) {
                PubLogUtil.writeToFile(TAG, "addWatchSmallView....加入共享的小屏");
                if (smallSurface != null) {
                    smallSurface.setZOrderOnTop(true);
                    smallSurface.setZOrderMediaOverlay(true);
                    WatchShareVideoSence.this.smallRender = smallRenderer;
                    WatchShareVideoSence.this.smallSurface = smallSurface;
                } else if (smallH264Surface != null) {
                    smallH264Surface.setZOrderOnTop(true);
                    smallH264Surface.setZOrderMediaOverlay(true);
                    WatchShareVideoSence.this.smallH264Render = smallH264Render;
                    WatchShareVideoSence.this.smallH264Surface = smallH264Surface;
                }
                WatchShareVideoSence.this.smallNameLayout = smallNameLayout;
                WatchShareVideoSence.this.smallName = smallName;
                WatchShareVideoSence.this.smallNoImgName = smallNoImgName;
                WatchShareVideoSence.this.small_mic_audio_item_btn = small_mic_audio_item_btn;
                WatchShareVideoSence.this.smallTermid = smallTermid;
                WatchShareVideoSence.this.smallRemoteNoImg = smallRemoteNoImg;
                // Off the box platform, the no-image placeholder gets a background and a text
                // size. getDimension returns pixels, which is why the size is applied with
                // COMPLEX_UNIT_PX.
                if (!PlatFormTypeUtil.isBox()) {
                    smallNoImgName.setBackgroundResource(R.drawable.small_no_head_img);
                    smallNoImgName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            mContext.getResources().getDimension(R.dimen.sr_small_video_name_txt));
                }
            }
        });
        PubLogUtil.writeToFile(TAG, "addWatchSmallView....加入共享的小屏.....remoteItemView:" + remoteItemView);
        return remoteItemView.getView();
    }

    public boolean isLargeShare() {
        return bigStatus == LARGE_IS_SHARE;
    }

    /**
     * Reflects only the container's visibility, not whether a small item view is attached to it.
     */
    public boolean isShowSmallLayout() {
        if (smallview_layout == null)
            return false;
        return smallview_layout.getVisibility() == View.VISIBLE;
    }

    public boolean isSmallRemote() {
        return smallStatus == SMALL_IS_REMOTE;
    }

    /**
     * Called on rotation with the new screen size. It re-sizes the small window, drops any pinch
     * state, and tells the small renderer its new box size; if the canvas exists, it hides the
     * canvas, re-measures it after layout, and resets the share zoom.
     */
    public void updateWatchVideo(boolean isHorizontal, int sWidth, int sHeight) {
        try {
            screenWidth = sWidth;
            screenHeight = sHeight;
            setWatchSmallWH(isHorizontal);
            clearScale();
            if (smallRender != null) {
                smallRender.updateScreenData(
                        smallview_layout.getLayoutParams().width,
                        smallview_layout.getLayoutParams().height);
            }
            if (labelView != null) {
                labelView.setVisibility(View.GONE);
                // post() runs after the pending layout pass, so getWidth/getHeight return the
                // post-rotation size. If both are 0, getCurrentLabelSize falls back to the Android
                // content view.
                watch_share_layout.post(new Runnable() {
                    @Override
                    public void run() {

                        // The canvas stays GONE here; it is shown again later by onLabelTouch or
                        // createFloatingView.
                        viewP = getCurrentLabelSize(watch_share_layout.getWidth(), watch_share_layout.getHeight());
                        FloatingView.get().updateScreenChange(viewP);
                        if (viewP != null) {
                            log.E("updateWatchVideo.....横竖屏切换了..更新画布的宽高.....viewP.x:" + viewP.x + "....viewP.y:" + viewP.y);
                            labelView.updateScreen(viewP.x, viewP.y);
                        }
                    }
                });
                if (watchShareRenderer != null) {
                    PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....横竖屏切换,重置共享...");
                    // matrix(0, 0, 0) is the reset call used throughout this class, and its result
                    // becomes isMove.
                    isMove = watchShareRenderer.matrix(0.0f, 0.0f, 0.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the cached params' shape disagrees with the target orientation (for example, horizontal
     * requested but width < height), the small surface is hidden before ParamUtil resizes it. The
     * surface is shown again at the end, and resetWatchSmallLayout ignores both calls unless the
     * container is visible and a YUV small surface exists.
     */
    private void setWatchSmallWH(boolean isHorizontal) {
        try {
            if (smallview_layout != null) {
                // The params are fetched only on the first call; later calls reuse the same
                // object.
                if (params == null) {
                    params = (FrameLayout.LayoutParams) smallview_layout.getLayoutParams();
                }
                if (params != null) {
                    if (isHorizontal) {
                        if (params.width < params.height) {
                            resetWatchSmallLayout(View.GONE);
                        }
                    } else {
                        if (params.width > params.height) {
                            resetWatchSmallLayout(View.GONE);
                        }
                    }
                    ParamUtil.setParamWH(mContext, params, isHorizontal, density);
                    setMoveSmallLayoutPosition(headHeight);
                }
            }
            // This runs even when smallview_layout is null, because resetWatchSmallLayout returns
            // early in that case.
            resetWatchSmallLayout(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制观看小屏的位置
     */
    private void setMoveSmallLayoutPosition(int heightMargins) {
        // y = sr_small_video_space1 + heightMargins, plus the status bar height when the window is
        // taller than it is wide. With a space of 20, a head of 100 and a status bar of 60, that
        // gives 180 in portrait and 120 in landscape. Both callers reach this only with params
        // non-null.
        if (mContext != null && smallview_layout != null) {
            float smallVideoSpace = mContext.getResources().getDimensionPixelOffset(R.dimen.sr_small_video_space1);
            float y = smallVideoSpace + heightMargins;
            if (params.width < params.height) {
                y = y + SystemUtils.getStatusBarHeight(this.mContext);
            }
            smallview_layout.setTranslationY(y);
        }
    }

    /**
     * 显示或隐藏小屏画面
     */
    private void resetWatchSmallLayout(int type) {
        // Only the YUV small surface is toggled; the H264 small surface is left as it is.
        if (smallview_layout == null || smallview_layout.getVisibility() != View.VISIBLE || smallSurface == null) {
            return;
        }
        if (type == View.GONE) {
            smallSurface.setVisibility(View.GONE);
            log.E("resetWatchSmallLayout......先隐藏共享小屏....");
        } else {
            smallSurface.setVisibility(View.VISIBLE);
            log.E("resetWatchSmallLayout......在显示共享小屏....");
        }
    }

    @Override
    public void redo(boolean isRedo) {
        if (labelView != null) {
            labelView.redo(true);
        }
    }

    @Override
    public void undo() {
        if (labelView != null) {
            labelView.undo();
        }
    }

    @Override
    public void onLabelTouch(final boolean isTouch) {
        if (labelView == null)
            return;
        isLabelStatus = isTouch;
        labelView.setOnTouch(isTouch);
        PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...wwww-MM...onLabelTouch.......isTouch:" + isTouch);
        labelView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isTouch) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        if (isTouch) {
            labelView.setVisibility(View.VISIBLE);
        } else {
            labelView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onChooese(int paintValue, int graphic_sign) {
        if (labelView != null) {
            if (graphic_sign == 7) {
                labelView.selectPaintType(7);
                FloatingView.get().selectPaintType(7);
            } else if (graphic_sign == 8) {
                labelView.selectPaintType(8);
                FloatingView.get().selectPaintType(8);
            } else {
                labelView.selectPaintColor(paintValue);
                FloatingView.get().selectPaintColor(graphic_sign);
            }
        }
    }

    @Override
    public void onPaintLabel(ScreenLableAttr attrs) {
        if (attrs == null)
            return;
        SceneModeEvent.getInstance().onPaintLabel(attrs);
    }

    @Override
    public void onChooese(int paintType) {
        FloatingView.get().selectPaintGraphics(paintType);
        if (labelView != null) {
            labelView.drawGraphics(paintType);
        }
    }

    @Override
    public void setPanType(int type) {
        FloatingView.get().selectPaintType(type);
        if (labelView != null) {
            labelView.selectPaintType(type);
        }
    }

    /**
     * Zeroing both distances means the next pinch needs a fresh ACTION_POINTER_DOWN baseline
     * before it can zoom.
     */
    private void clearScale() {
        isMove = false;
        oldDis = 0.0f;
        newDis = 0.0f;
        if (watchShareRenderer != null) {
            watchShareRenderer.clearScale();
        }
    }

    //共享画面的触摸监听，用于缩放和拖动
    private class touchListener implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // On the box platform every touch is consumed and ignored. Returning true in all cases
            // keeps the whole gesture stream on this layout.
            if (PlatFormTypeUtil.isBox())
                return true;
            if (v.getId() == R.id.watch_share_layout) {
                onShareTouch(v, event);
            }
            return true;
        }
    }

    /**
     * ACTION_DOWN records the start point, and ACTION_POINTER_DOWN sets the pinch baseline oldDis.
     * ACTION_MOVE zooms when two pointers give a non-zero distance and pans only when the current
     * scale is above 1. ACTION_UP snaps back to the reset state when the scale ended below 1, and
     * exceptions are printed and end handling of the event.
     */
    private void onShareTouch(View v, MotionEvent event) {
        try {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                x1 = event.getX();
                y1 = event.getY();
                if (isMove) {
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }
                startPoint.set(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_MOVE) {
                x2 = event.getX();
                y2 = event.getY();
                if (isMove) {
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
                float curScale = watchShareRenderer.getCurScale();
                float endX = event.getX();
                float endY = event.getY();
                float dx = endX - startPoint.x;
                float dy = endY - startPoint.y;
                // The start point is advanced on every move, so dx/dy measure the step since the
                // previous event.
                startPoint.set(endX, endY);
                if (event.getPointerCount() > 1) {
                    int pRef = 0;
                    float point1x = 0;
                    float point1y = 0;
                    float point2x = 0;
                    float point2y = 0;
                    float scale;
                    for (int k = 0; k < event.getPointerCount(); k++) {
                        // Only pointer ids 0 and 1 are read. newDis is computed only when the last
                        // matching pointer in index order has id 1; otherwise it is 0 and the move
                        // falls through to the pan branch.
                        float value = event.getPointerId(k);
                        if (value == 0) {
                            point1x = event.getX(k);
                            point1y = event.getY(k);
                            pRef = 1;
                        } else if (value == 1) {
                            point2x = event.getX(k);
                            point2y = event.getY(k);
                            pRef = 2;
                        }
                    }
                    if (pRef == 2) {
                        float x = point1x - point2x;
                        float y = point1y - point2y;
                        newDis = (float) Math.sqrt(x * x + y * y);
                    } else {
                        newDis = 0.0f;
                    }
                    // Example: oldDis 200 and newDis 220 give setZoom(1) and a scale of 1.1, and
                    // oldDis becomes 220. A next distance of 210 then gives setZoom(-1) and a
                    // scale of about 0.955.
                    if (newDis != 0 && oldDis != 0) {
                        if (newDis > oldDis) {
                            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...wwww-MM-DDD--22--11--ACTION_MOVE....放大..");
                            watchShareRenderer.setZoom(1);
                        } else if (newDis < oldDis) {
                            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...wwww-MM-DDD--22--22--ACTION_MOVE....缩小..");
                            watchShareRenderer.setZoom(-1);
                        } else {
                            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...wwww-MM-DDD--22--33--ACTION_MOVE....未缩放..");
                            watchShareRenderer.setZoom(0);
                        }
                        scale = newDis / oldDis;
                        // While zoomed in past 1, the pinch also pans by the step; at or below 1,
                        // it only scales.
                        if (curScale > 1) {
                            isMove = watchShareRenderer.matrix(scale, dx, dy);
                        } else {
                            isMove = watchShareRenderer.matrix(scale, 0.0f, 0.0f);
                        }
                        oldDis = newDis;
                        preScale = scale;
                    } else {
                        PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...wwww-MM-DDD--22--44--ACTION_MOVE....未缩放..");
                        watchShareRenderer.setZoom(0);
                        if (curScale > 1) {
                            isMove = watchShareRenderer.matrix(1.0f, dx, dy);
                        }
                    }
                } else {
                    PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...wwww-MM-DDD--22--55--ACTION_MOVE....未缩放,拖动...." + "dx:" + dx + "  dy:" + dy + "  curScale:" + curScale);
                    watchShareRenderer.setZoom(0);
                    if (curScale > 1) {
                        isMove = watchShareRenderer.matrix(1.0f, dx, dy);
                    }
                }
            } else if (action == MotionEvent.ACTION_UP) {
                // A pinch released with the scale below 1 is snapped back through the reset matrix
                // call.
                if (watchShareRenderer.getCurScale() < 1) {
                    preScale = 0.0f;
                    isMove = watchShareRenderer.matrix(0.0f, 0.0f, 0.0f);
                }
            } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                v.getParent().getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                // distance() uses pointer indexes 0 and 1, not ids, and returns 0 when index 1 is
                // invalid; a 0 baseline disables zoom until the next POINTER_DOWN.
                oldDis = distance(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    float preScale = 0.0f;

    /**
     * Example: pointers at (0,0) and (30,40) give sqrt(900 + 1600) = 50. An
     * IllegalArgumentException from getX(1) is caught, and the method returns 0.
     */
    public float distance(MotionEvent event) {
        float disc = 0.0f;
        try {
            float xPoint0 = event.getX();
            float yPoint0 = event.getY();
            float xPoint1 = event.getX(1);
            float yPoint1 = event.getY(1);
            float x = xPoint0 - xPoint1;
            float y = yPoint0 - yPoint1;
            disc = (float) Math.sqrt(x * x + y * y);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return disc;
    }

    /**
     * updateWatchLayout
     * 更新界面深入共享
     *
     * @param largeMemberInfo
     * @param smallMemberInfo
     */
    public void updateWatchLayout(MemberInfo largeMemberInfo, MemberInfo smallMemberInfo) {
        // Adds the large view only if none is attached, and the small view only for a non-null
        // member when none is attached. The small window stays hidden while drawing is on, and the
        // annotation gates are then re-evaluated.
        try {
            if (largeMemberInfo != null && !this.isLargeShare()) {
                watch_share_layout.addView(addWatchLargeView());
                bigStatus = LARGE_IS_SHARE;
                log.E("SREngineRunningStatusNotifyCallBack。。。。更新共享大屏。。。。。。。getState："
                        + largeMemberInfo.getState());
            }
            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...updateWatchLayout...smallInfo:" + GsonUtil.gsonString(smallMemberInfo)
                    + "   isSmallRemote:" + isSmallRemote());
            if (smallMemberInfo != null && !this.isSmallRemote()) {
                View smallView = addWatchSmallView();
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...updateWatchLayout...smallView:" + smallView);
                if (smallView != null) {
                    smallview_layout.addView(smallView);
                }
                if (isLabelStatus) {
                    smallview_layout.setVisibility(View.GONE);
                } else {
                    smallview_layout.setVisibility(View.VISIBLE);
                }
                smallStatus = SMALL_IS_REMOTE;
            }
            isShowLabel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * updateWatchBigLayout
     * 更新观看大屏
     */
    public void updateWatchBigLayout(boolean isShouShareName) {
        // Does nothing until a large member is set. isShouShareName controls the name row, which
        // the box platform can hide again through the nickname preference; the mic icon shows only
        // for a muted member that is not the special type. The term name and id are refreshed on
        // every call.
        if (watchShareMemberInfo == null) {
            return;
        }
        if (isShouShareName) {
            if (bigNameLayout != null && bigNameLayout.getVisibility() != View.VISIBLE) {
                bigNameLayout.setVisibility(View.VISIBLE);
                if (PlatFormTypeUtil.isBox()) {
                    if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                        bigNameLayout.setVisibility(GONE);
                    }
                }
            }
            if (watchShareMemberInfo.isIsmuted()) {
                if (bigMicAuto != null && bigMicAuto.getVisibility() != VISIBLE) {
                    bigMicAuto.setVisibility(VISIBLE);
                }
                if (watchShareMemberInfo.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                    log.E("WatchShareVideoSence...大屏...投屏终端不显示麦克风的状态..........");
                    bigMicAuto.setVisibility(GONE);
                } else {
                    bigMicAuto.setImageResource(R.drawable.m_name_mike_icon);
                }
            } else {
                if (bigMicAuto != null && bigMicAuto.getVisibility() != GONE) {
                    bigMicAuto.setVisibility(GONE);
                }
            }
        } else {
            if (bigNameLayout != null && bigNameLayout.getVisibility() != GONE) {
                bigNameLayout.setVisibility(GONE);
            }
        }
        if (bigTermName != null && bigTermName.getVisibility() != View.VISIBLE) {
            bigTermName.setVisibility(View.VISIBLE);
        }
        // The label shows the terminal name followed by the camera name from SRUtil.
        bigTermName.setText(watchShareMemberInfo.getTername() + SRUtil.getCameraName(watchShareMemberInfo));
        if (bigTermid != null) {
            bigTermid.setText(String.valueOf(watchShareMemberInfo.getTermid()));
        }

    }

    /**
     * Sets the member shown in the large share window. The name is shown while the foot bar
     * (whose visibility is passed in) is hidden.
     */
    public void setWatchShareMemberInfo(MemberInfo memberInfo, int footVisibility) {
        watchShareMemberInfo = memberInfo;
        try {
            updateWatchBigLayout(footVisibility == View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the member shown in the small window; null removes and hides the small window.
     */
    public void setWatchSmallMemberInfo(MemberInfo memberInfo) {
        watchSmallMemberInfo = memberInfo;
        try {
            updateWatchSmallLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the small window below a head bar of the given height (0 when the bar is hidden).
     */
    public void moveWacthSmallView(int headHeight) {
        this.headHeight = headHeight;
        if (params != null) {
            setMoveSmallLayoutPosition(headHeight);
        }
    }

    /**
     * updateWatchSmallLayout
     * 更新观看小屏
     */
    private void updateWatchSmallLayout() {
        // A non-null member fills the small window's texts and mute row. A null member empties and
        // hides the container but leaves smallStatus and the small renderer fields as they are;
        // removeWatchSmallLayout is the method that resets those.
        if (watchSmallMemberInfo != null) {
            if (smallName != null) {
                smallName.setText(watchSmallMemberInfo.getTername() + SRUtil.getCameraName(watchSmallMemberInfo));
            }
            if (smallTermid != null) {
                smallTermid.setText(String.valueOf(watchSmallMemberInfo.getTermid()));
            }
            if (smallNoImgName != null) {
                if (PlatFormTypeUtil.isBox()) {
                    smallNoImgName.setText("");
                } else {
                    // Off the box platform, the placeholder shows the first character of the
                    // terminal name, so the name must be non-empty.
                    smallNoImgName.setText(watchSmallMemberInfo.getTername().substring(0, 1));
                }
            }
            updateImgMuteStatus(watchSmallMemberInfo.isIsmuted());
        } else {
            log.E("updateWatchSmallLayout....隐藏小屏");
            smallview_layout.removeAllViews();
            smallview_layout.setVisibility(View.GONE);
        }
    }

    private void updateImgMuteStatus(boolean isMuted) {
        // The name row is visible only for a muted member, where it shows the mic icon and hides
        // the name text; an unmuted member hides the whole row. On the box platform, the nickname
        // preference can hide the row even when the member is muted.
        if (small_mic_audio_item_btn == null || smallNameLayout == null)
            return;
        log.E("WatchShareVideoSence...updateImgMuteStatus..isMute:" + isMuted);
        if (isMuted) {
            if (smallNameLayout != null && smallNameLayout.getVisibility() != View.VISIBLE) {
                smallNameLayout.setVisibility(View.VISIBLE);
            }
            if (PlatFormTypeUtil.isBox()) {
                if (!MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                    smallNameLayout.setVisibility(GONE);
                }
            }
            if (small_mic_audio_item_btn != null) {
                if (small_mic_audio_item_btn.getVisibility() != View.VISIBLE) {
                    small_mic_audio_item_btn.setVisibility(View.VISIBLE);
                }
                small_mic_audio_item_btn.setImageResource(R.drawable.m_name_mike_icon);
            }
            if (smallName != null && smallName.getVisibility() != View.GONE) {
                smallName.setVisibility(View.GONE);
            }
        } else {
            if (smallNameLayout != null && smallNameLayout.getVisibility() != View.GONE) {
                smallNameLayout.setVisibility(View.GONE);
            }
            if (small_mic_audio_item_btn != null && small_mic_audio_item_btn.getVisibility() != View.GONE) {
                small_mic_audio_item_btn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only once the canvas exists. A change in stream size resets the share zoom; the canvas
     * then receives the stream size, the layout size and the renderer's matrices so it can map
     * strokes onto the picture.
     */
    public void updateWatchCanvasSize(int shareDisplayWidth, int shareDisplayHeight) {
        try {
            if (labelView != null) {
                if (shareVideoW != shareDisplayWidth
                        || shareVideoH != shareDisplayHeight) {
                    PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....流的宽高变化了,重置共享...");
                    if (watchShareRenderer != null) {
                        isMove = watchShareRenderer.matrix(0.0f, 0.0f, 0.0f);
                    }
                }
                shareVideoW = shareDisplayWidth;
                shareVideoH = shareDisplayHeight;
                int width = 0;
                int height = 0;
                if (watch_share_layout != null) {
                    width = watch_share_layout.getWidth();
                    height = watch_share_layout.getHeight();
                }
                // The update is skipped only when both layout sizes are 0, meaning the layout is
                // not measured yet, or when there is no YUV share renderer.
                if (watchShareRenderer != null && (width != 0 || height != 0)) {
                    labelView.updateWatchCanvasSize(shareDisplayWidth, shareDisplayHeight, width, height,
                            watchShareRenderer.getMMatrix(), watchShareRenderer.getOpenGlPm());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopScreenShare() {

    }

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof ShareEvent) {
            ShareEvent.NotifyCmd cmd = (ShareEvent.NotifyCmd) arg;
            switch (cmd.type) {
                case SHOW_OR_HIDE_SMALLVIDEO://显示或者是隐藏小屏
                    boolean isSmall = (boolean) cmd.data;
                    log.E("WatchShareVideoSence.......update....isSmall:" + isSmall);
                    if (isSmall) {
                        if (smallview_layout != null && smallview_layout.getVisibility() != View.VISIBLE) {
                            smallview_layout.setVisibility(View.VISIBLE);
                        }
                        addShareSmallView(headHeight);
                    } else {
                        if (smallview_layout != null && smallview_layout.getVisibility() != View.GONE) {
                            smallview_layout.setVisibility(View.GONE);
                        }
                        removeWatchSmallLayout();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * setNoImageDisVisible
     * 显示小屏画面，隐藏小屏的无头像布局
     */
    public void setNoImageDisVisible() {
        // The H264 path only shows the H264 surface. The YUV path also calls
        // stopOrStartDraw(false, false) on the small renderer before showing its surface, and both
        // paths hide the placeholder.
        if (BaseConfiguration.isH264) {
            if (smallH264Surface != null && smallH264Surface.getVisibility() != View.VISIBLE) {
                smallH264Surface.setVisibility(View.VISIBLE);
            }
        } else {
            if (smallRender != null)
                smallRender.stopOrStartDraw(false, false);
            if (smallSurface != null && smallSurface.getVisibility() != View.VISIBLE) {
                PubLogUtil.writeToFile(TAG, "观看者共享模式下，小屏render显示...VISIBLE");
                smallSurface.setVisibility(View.VISIBLE);
            }
        }
        if (smallRemoteNoImg != null && smallRemoteNoImg.getVisibility() != View.GONE) {
            PubLogUtil.writeToFile(TAG, "观看者共享模式下，小屏无头像隐藏...");
            smallRemoteNoImg.setVisibility(View.GONE);
        }
    }

    /**
     * setNoImageVisible
     * 隐藏小屏画面，显示小屏的无头像布局
     */
    public void setNoImageVisible() {
        // Surfaces are set INVISIBLE rather than GONE, so the small window keeps its layout size
        // while the placeholder covers it. The YUV path also calls stopOrStartDraw(true, false).
        if (BaseConfiguration.isH264) {
            if (smallH264Surface != null && smallH264Surface.getVisibility() != View.INVISIBLE) {
                smallH264Surface.setVisibility(View.INVISIBLE);
            }
        } else {
            if (smallRender != null)
                smallRender.stopOrStartDraw(true, false);
            if (smallSurface != null && smallSurface.getVisibility() != View.INVISIBLE) {
                PubLogUtil.writeToFile(TAG, "观看者共享模式下，小屏...smallSurface...INVISIBLE");
                smallSurface.setVisibility(View.INVISIBLE);
            }
        }
        if (smallRemoteNoImg != null && smallRemoteNoImg.getVisibility() != View.VISIBLE) {
            PubLogUtil.writeToFile(TAG, "观看者共享模式下，小屏无头像...");
            smallRemoteNoImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Releases both small render pairs and nulls them, so the getters return null. It then empties
     * the container and resets smallStatus, so a later add is allowed again, and also resets
     * shareType to 0.
     */
    public void removeWatchSmallLayout() {
        try {
            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...removeWatchSmallLayout..start.");
            ToolsVideoUtil.clearRender(smallSurface, smallRender);
            smallSurface = null;
            smallRender = null;
            ToolsVideoUtil.clearRender(smallH264Surface, smallH264Render);
            smallH264Surface = null;
            smallH264Render = null;
            if (smallview_layout != null && smallview_layout.getChildAt(0) != null) {
                smallview_layout.removeAllViews();
            }
            smallStatus = -1;
            shareType = 0;
            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...removeWatchSmallLayout..end.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The large-window counterpart of removeWatchSmallLayout. It also shows the status text again,
     * since no picture remains behind it, and resets bigStatus so updateWatchLayout can add a new
     * large view.
     */
    public void removeWatchBigLayout() {
        try {
            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...removeWatchBigLayout..start.");
            if (projection_accepting_txt != null) {
                projection_accepting_txt.setVisibility(View.VISIBLE);
            }
            ToolsVideoUtil.clearRender(watchShareSurface, watchShareRenderer);
            watchShareSurface = null;
            watchShareRenderer = null;
            ToolsVideoUtil.clearRender(watchShareH264Surface, watchShareH264Renderer);
            watchShareH264Renderer = null;
            watchShareH264Surface = null;
            if (watch_share_layout != null && watch_share_layout.getChildAt(0) != null) {
                watch_share_layout.removeAllViews();
            }
            bigStatus = -1;
            shareType = 0;
            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence...removeWatchBigLayout..end.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * isHideLabel
     * 隐藏画笔工具条和标注画布
     */
    private void isHideLabel(boolean isClear) {
        // Removes the toolbar, hides the canvas and turns drawing off; isClear also wipes the
        // strokes. On the box platform it returns before touching anything, isLabelStatus
        // included.
        try {
            if (PlatFormTypeUtil.isBox()) {
                return;
            }
            FloatingView.get().remove(null);
            if (labelView != null) {
                labelView.setVisibility(View.GONE);
            }
            isLabelStatus = false;
            if (isClear && labelView != null) {
                labelView.redo(false);
                labelView.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fully leaves the watch layout: it wipes the annotation, then releases the large and small
     * views.
     */
    public void changeWatchShareView() {
        log.E("WatchShareVideoSence....changeWatchShareView......FloatingView.......");
        isHideLabel(true);
        removeWatchBigLayout();
        removeWatchSmallLayout();
    }

    /**
     * Resets the toolbar to colour 1, graphics 2 and type 8, stores the context values, and
     * updates shareType and the status text before any gate. The text is therefore refreshed even
     * for audio shares, shares that forbid marking, or other scene modes; only past all gates is
     * the toolbar rebuilt and the clear timer started.
     */
    public void addDrawLabelLabel(int currentTermId, int currentSenceMode, SRConfigureDualVideo dualVideo) {
        try {
            log.E("LabelView......addDrawLabelLabel(FloatingView)..... currentTermId:" + currentTermId + "  videoSenceMode:" + currentSenceMode + "   dualVideo:" + GsonUtil.gsonString(dualVideo));
            FloatingView.get().selectPaintColor(1);
            FloatingView.get().selectPaintGraphics(2);
            FloatingView.get().selectPaintType(8);
            this.currentTermId = currentTermId;
            this.currentSenceMode = currentSenceMode;
            this.dualVideo = dualVideo;
            shareType = getCurrentShareState(dualVideo);
            initLoadShareTxt(shareType);
            if (dualVideo != null && (dualVideo.getAvtype() == 1
                    || dualVideo.getSharedaudio() == 1)) {
                return;
            }
            if (dualVideo != null && !dualVideo.isAllowMark()) {
                return;
            }
            if (currentSenceMode != 4) {
                return;
            }
            // The toolbar is removed first, and isShowLabel runs from the completion callback, so
            // the new one is added after the old one is gone.
            FloatingView.get().remove(new FloatingViewCallBack() {
                @Override
                public void onComplete() {
                    isShowLabel();
                }
            });
            if (!isCreateHandler) {
                createHandler();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the same gates as addDrawLabelLabel plus browsePage, removing the toolbar whenever a
     * gate fails. Creation is posted so the share layout's measured size is known.
     */
    private void isShowLabel() {
        try {
            if (PlatFormTypeUtil.isBox()) {
                return;
            }
            if (currentSenceMode != 4) {
                FloatingView.get().remove(null);
                return;
            }
            if (browsePage != 0) {
                FloatingView.get().remove(null);
                return;
            }
            if (dualVideo != null && (dualVideo.getAvtype() == 1 || dualVideo.getSharedaudio() == 1)) {
                FloatingView.get().remove(null);
                return;
            }
            if (dualVideo != null && !dualVideo.isAllowMark()) {
                FloatingView.get().remove(null);
                return;
            }
            watch_share_layout.post(new Runnable() {
                @Override
                public void run() {
                    createFloatingView(watch_share_layout.getWidth(), watch_share_layout.getHeight());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wipes the canvas and reposts itself every ScreenLabelRemoveAllTimer milliseconds. The value
     * is re-read on each run, so setting it to 0 stops the cycle after the current run.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            log.E("WatchShareVideoSence.......Runnable.....redo.....ScreenLabelRemoveAllTimer:" + BaseConfiguration.ScreenLabelRemoveAllTimer);
            if (labelView != null) {
                labelView.redo(false);
            }
            if (BaseConfiguration.ScreenLabelRemoveAllTimer != 0) {
                mHandler.postDelayed(this, BaseConfiguration.ScreenLabelRemoveAllTimer);
            }
        }
    };

    /**
     * Schedules the wipe only when the timer is non-zero. For an audio share it cancels any
     * pending wipe instead; for example, a value of 60000 wipes the canvas once a minute.
     */
    private void createHandler() {
        log.E("LabelView...........createHandler.......ScreenLabelRemoveAllTimer:" + BaseConfiguration.ScreenLabelRemoveAllTimer);
        if (BaseConfiguration.ScreenLabelRemoveAllTimer != 0) {
            if (dualVideo != null && (dualVideo.getAvtype() == 1
                    || dualVideo.getSharedaudio() == 1)) {
                removeHandler();
            } else {
                log.E("LabelView...........createHandler.......");
                isCreateHandler = true;
                mHandler.postDelayed(task, BaseConfiguration.ScreenLabelRemoveAllTimer);
            }
        }
    }

    /**
     * Clears the flag even if no task was pending, so the next createHandler can schedule again.
     */
    private void removeHandler() {
        if (mHandler != null) {
            log.E("LabelView.....CLEAR_LABEL.......11111...ScreenLabelRemoveAllTimer=" + BaseConfiguration.ScreenLabelRemoveAllTimer);
            isCreateHandler = false;
            mHandler.removeCallbacks(task);
        }
    }

    /**
     * Adds the toolbar at the measured size and applies the current shareType layout. The canvas
     * is created once, starting in graphics mode 2, and reused afterwards; later calls only set
     * its visibility from isLabelStatus.
     */
    private void createFloatingView(int width, int height) {
        try {
            this.viewP = getCurrentLabelSize(width, height);
            FloatingView.get().add(true, viewP, this);
            log.E("LabelView.......createFloatingView......width:" + width
                    + "   height:" + height + "  shareType:" + shareType);
            FloatingView.get().updateLabelLayout(shareType);
            if (labelView == null) {
                if (viewP == null) {
                    PubLogUtil.writeToFile("WatchShareVideoSence", "WatchShareVideoSence..创建画布大小失败了.....");
                    return;
                }
                labelView = new LabelView(mContext, viewP.x, viewP.y);
                labelView.setWatchTermId(currentTermId);
                labelView.drawGraphics(2);
                labelView.setAddWatchShareLabelListener(this);
                share_watch_frame_layout.addView(labelView);
            }
            if (isLabelStatus) {
                labelView.setVisibility(View.VISIBLE);
            } else {
                labelView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the share layout is not measured yet (both sizes 0), it falls back to the Android
     * content view size. The result is written into viewP, which is created only on first use.
     */
    private Point getCurrentLabelSize(int width, int height) {
        if (width == 0 && height == 0) {
            View srAndroidContent = DisplayUtil.getAndroidContent(getContext());
            if (srAndroidContent != null) {
                width = srAndroidContent.getWidth();
                height = srAndroidContent.getHeight();
            }
            PubLogUtil.writeToFile("WatchShareVideoSence", "WatchShareVideoSence....createFloatingView...异常...width:" + width + "  height:" + height);
        } else {
            PubLogUtil.writeToFile("WatchShareVideoSence", "WatchShareVideoSence...createFloatingView...正常....width:" + width + "  height:" + height);
        }
        if (viewP == null) {
            viewP = new Point(width, height);
        } else {
            viewP.set(width, height);
        }
        return viewP;
    }

    /**
     * Any mode other than 4 wipes and hides the annotation, stops the timer and resets the zoom.
     * Mode 4 re-runs the show gates and starts the timer if it is not running.
     */
    public void setCurrentSenceMode(int currentSenceMode) {
        this.currentSenceMode = currentSenceMode;
        shareType = getCurrentShareState(dualVideo);
        log.E("LabelView...FloatingView....WatchShareVideoSence....senceMode：" + currentSenceMode
                + "  dualVideo:" + GsonUtil.gsonString(dualVideo) + "    shareType:" + shareType);
        if (currentSenceMode != 4) {
            isHideLabel(true);
            removeHandler();
            if (watchShareRenderer != null) {
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....不在共享模式,重置共享...");
                isMove = watchShareRenderer.matrix(0.0f, 0.0f, 0.0f);
            }
            return;
        } else {
            isShowLabel();
            if (!isCreateHandler) {
                createHandler();
            }
        }
    }

    /**
     * Leaving the share page (a non-zero browsePage) wipes the annotation and resets the zoom.
     * Returning with 0 re-runs the show gates, but it does not restart the timer.
     */
    public void browseCurrentPage(int browsePage) {
        this.browsePage = browsePage;
        shareType = getCurrentShareState(dualVideo);
        log.E("LabelView....FloatingView.......browseCurrentPage....browsePage:" + browsePage + "   dualVideo:" + GsonUtil.gsonString(dualVideo) + "  shareType:" + shareType);
        if (browsePage != 0) {
            isHideLabel(true);
            if (watchShareRenderer != null) {
                PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....浏览模式下不在共享界面,重置共享...");
                isMove = watchShareRenderer.matrix(0.0f, 0.0f, 0.0f);
            }
        } else {
            isShowLabel();
        }
    }

    /**
     * Returns 0 (nothing shown), 1 (sharing locally), 2 (receiving) or 3 (paused).
     */
    public int shareLoadingState() {
        return shareType;
    }

    /**
     * A null config only resets shareType. When marking is allowed, the status is updated and the
     * toolbar and timer are restored. When it is not, a missing small video is requested again,
     * the status is updated, the user is told if they were drawing, and the annotation, timer and
     * zoom are all reset.
     */
    public void pauseOrResumeWatchShareView(SRConfigureDualVideo sRConfigureDualVideo, int currentShareState) {
        try {
            dualVideo = sRConfigureDualVideo;
            if (dualVideo == null) {
                log.E("WatchShareVideoSence...pauseOrResumeWatchShareView...dualVideo is null!!!");
                shareType = 0;
                return;
            }
            log.E("WatchShareVideoSence...pauseOrResumeWatchShareView..." + GsonUtil.gsonString(dualVideo) + "  当前流的状态:" + currentShareState);
            if (dualVideo.isAllowMark()) {
                setProjectionAcceptingTxt(dualVideo.isPauseSendDualVideo(), currentShareState);
                isShowLabel();
                if (!isCreateHandler) {
                    createHandler();
                }
            } else {
                // smallStatus -1 together with a hidden container means no small video exists, so
                // one is requested through the event buses.
                if (smallStatus == -1 && smallview_layout.getVisibility() == View.GONE) {
                    log.E("WatchShareVideoSence...pauseOrResumeWatchShareView...当前没有小视频，需要重新加入.........");
                    ShareEvent.getInstance().hideOrShowSmallVideo(true);
                    SceneModeEvent.getInstance().setWatchSmallVideo();
                }
                setProjectionAcceptingTxt(dualVideo.isPauseSendDualVideo(), currentShareState);
                if (labelView != null && labelView.getVisibility() == View.VISIBLE) {
                    // The toast is shown only when the canvas was visible, that is, when the user
                    // was drawing at the moment marking was forbidden.
                    mHandler.sendEmptyMessage(FORBID_LABEL_MSG);
                }
                isHideLabel(true);
                removeHandler();
                if (watchShareRenderer != null) {
                    isMove = watchShareRenderer.matrix(0.0f, 0.0f, 0.0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A paused share moves to 3. Otherwise currentShareState 1 moves to 1 and hides the text, and
     * any other value moves to 2 unless the state is already 1 or 2. Each branch acts only on a
     * transition, so a state of 1 stays 1 until a pause or a reset. The watermark is refreshed in
     * every case.
     */
    private void setProjectionAcceptingTxt(boolean isPauseDualVideo, int currentShareState) {
        if (isPauseDualVideo) {
            if (shareType != 3) {
                //暂停接受状态
                shareType = 3;
                if (projection_accepting_txt != null) {
                    projection_accepting_txt.setVisibility(View.VISIBLE);
                    projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_pause_share));
                }
            }
        } else {
            if (currentShareState == 1) {
                if (shareType != 1) {
                    //本地共享状态
                    shareType = 1;
                    if (projection_accepting_txt != null) {
                        projection_accepting_txt.setVisibility(View.GONE);
                    }
                }
            } else {
                if (shareType != 1 && shareType != 2) {
                    //收到共享状态
                    shareType = 2;
                    if (projection_accepting_txt != null) {
                        projection_accepting_txt.setVisibility(View.VISIBLE);
                        projection_accepting_txt.setText(mContext.getResources().getString(R.string.sr_projection_accepting));
                    }
                }
            }
        }
        onShareWaterMarkEvent();
    }

    /**
     * Builds the presenters fresh on each call. The watermark is shown only when another party is
     * sharing and a share is active; it combines the sender content from ThirdApi, the own meeting
     * nickname, the own login account and the config's watermark flag.
     */
    private void onShareWaterMarkEvent() {
        MeetVideoPrestenerImpl prestener = new MeetVideoPrestenerImpl();
        // This local dualVideo comes from the presenter and hides the field of the same name
        // inside this method.
        SRConfigureDualVideo dualVideo = prestener.getCurShareState();
        MeetingInfo meetingInfo = prestener.getCurrentMeetInfo();
        ISharePicPrestener sharePicPrestener = new SharePicPrestenerImpl(null);
        String nickName = meetingInfo.getPaasNickname();
        String uid = LoginSpUtil.getInstance().getAccount(mContext);
        boolean isOtherSend = sharePicPrestener.isOtherSendShare();//别人共享
        boolean isBeingShare = sharePicPrestener.isBeingShare();//正在共享
        boolean isWaterMark = dualVideo.isWaterMark;
        if (isOtherSend && isBeingShare) {
            //接受方显示发送方信息
            String sendUid = ThirdApi.getIntance(mContext).getWaterMarkContent();
            WaterMarkEntry entry = new WaterMarkEntry(sendUid, nickName, uid, isWaterMark);
            float waterFont = mContext.getResources().getDimension(R.dimen.sr_mobile_warter_size);
            SRWatermarkUtil.getInstance().showShareWaterMark(mContext, remoteLayout, entry, waterFont, false);
        }
    }

    /**
     * 当前共享的状态
     */
    private int getCurrentShareState(SRConfigureDualVideo sRConfigureDualVideo) {
        // Never returns 1, so the local-sharing state comes only from setProjectionAcceptingTxt. A
        // null config keeps the current value, a paused share returns 3, and anything else returns
        // 2.
        if (sRConfigureDualVideo == null)
            return shareType;
        if (sRConfigureDualVideo.isPauseSendDualVideo()) {
            log.E("LabelView.......getCurrentShareState......共享暂停中.");
            return 3;//共享暂停中
        }
        log.E("LabelView.......getCurrentShareState......共享接收中....");
        return 2;//共享正在接收
    }

    private static final int FORBID_LABEL_MSG = 0x3e9;

    /**
     * A no-argument Handler is bound to the looper of the thread that constructs this view. Both
     * the forbid toast and the periodic clear task run on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FORBID_LABEL_MSG) {
                if (mContext != null)
                    ToastCommom.getInstance().showCenterText(mContext,
                            getResources().getString(R.string.sr_forbid_label));
            }
        }
    };

}
