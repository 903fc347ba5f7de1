/*
 * Wraps one inflated video tile and manages which rendering view sits inside its video container.
 * Callers first store the terminal, channel and region ids with setTermVideoRectId. addVideoLayout
 * then compares bindRecId against the local-region list to pick a local or remote view, removes a
 * previous view of the other kind, and adds a camera GL surface, USB camera texture view, YUV GL
 * surface or H.264 GL surface depending on platform flags. Each add records its view, renderer and
 * local flag in the SRLayoutItemViewEntry, which the removal paths later consult.
 * clearReleaseMedic, releaseMediaCode and removeVideoLayout clear frame data or tear the views
 * down.
 */
package org.fenratia.huijian.video.srlayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.serenegiant.usb.widget.CameraViewInterface;
import com.serenegiant.usb.widget.UVCCameraTextureView;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.usbcamera.event.UsbCameraEvent;

import app.camera.focus.CameraGLSurfaceView;
import app.camera.focus.CameraRender;
import app.camera.focus.prefs.CameraPrefs;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.render.DecodeRender;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.render.MixtrueGLFrameRenderer;
import org.fenratia.huijian.hd.basemodule.render.MixtureGLFrameSurface;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.video.srlayout.entry.SRLayoutItemViewEntry;
import org.fenratia.huijian.video.srlayout.util.SRVideoToolUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * Extends View, but the widgets live in the separately inflated bindChildView, which is not a
 * child of this object; getView() returns the hierarchy that actually shows the tile.
 */
public class SRLayoutBindChildView extends View {

    SRLog log = new SRLog(SRLayoutBindChildView.class.getName(), BaseAppConfigure.LOG_LEVE);

    private Context mContext = null;
    private View bindChildView = null;
    /**
     * Created in setNameLayout during construction and never set to null afterwards, so code after
     * the constructor can call isLocal() on it; it holds the tile widgets, the current rendering
     * view and renderer, and whether that view is local.
     */
    SRLayoutItemViewEntry srLayoutItemViewEntry = null;

    private FrameLayout video_layout;
    private FrameLayout video_no_layout;
    private FrameLayout watermarkLayout;
    FrameLayout frameLayout = null;

    /**
     * Region ids treated as local-camera regions; SRVideoToolUtil.isLocalRect tests bindRecId
     * against it. It stays unset until setTermVideoRectId is called.
     */
    private List<Integer> locaRectList;

    private int screenId;
    /**
     * -1 means no terminal is bound; clearReleaseMedic then removes views entirely instead of only
     * clearing frame data.
     */
    private int termId = -1;// 终端Id
    private int videoId = -1;// 视频通道ID
    /**
     * Also decides surface stacking: 0 turns the media overlay off and any other value turns it
     * on, see setSurfaceZOrderMediaOverlay.
     */
    private int bindRecId = 100;// 对应的区域Id,可能多个区域对应一个通道
    private int recId;// 不确定性视频通道对应的区域id
    private boolean isShardScreen = false;// 是否演示区域

    /**
     * Each pair of fields below is a rendering view and its renderer; the add methods set them and
     * the remove methods null them.
     */
    private GLH264FrameSurface glh264FrameSurface = null;
    private GLFrameH264Render glFrameH264Render = null;
    private DecodeRender decodeRender = null;

    private CameraGLSurfaceView cameraGLSurfaceView = null;
    private CameraRender cameraRender = null;

    private GLFrameSurface yuvSurfaceView = null;
    private GLFrameRenderer yuvFrameRenderer = null;

    UVCCameraTextureView uvcCameraTextureView = null;


    MixtureGLFrameSurface mixtureGLFrameSurface;
    MixtrueGLFrameRenderer mixtrueGLFrameRenderer;

    /**
     * Computed from bindRecId each time a surface is added; false until then.
     */
    private boolean isZOrderMediaOverlay = false;

    public SRLayoutBindChildView(Context context) {
        super(context);
        init(context);
    }

    /**
     * recId is set before init so it is present in logs; the other ids keep their defaults until
     * setTermVideoRectId.
     */
    public SRLayoutBindChildView(Context context, int recId) {
        super(context);
        this.recId = recId;
        init(context);
    }

    /**
     * Inflated with a null parent, so the XML root's layout params are not applied here; the
     * containers must be found before setNameLayout because it copies them into the entry.
     */
    private void init(Context context) {
        this.mContext = context;
        bindChildView = LayoutInflater.from(context).inflate(
                R.layout.sr_video_layout_bind_child, null);
        frameLayout = (FrameLayout) bindChildView.findViewById(R.id
                .sr_screen_layout_bind_child_view);
        video_layout = (FrameLayout) bindChildView.findViewById(R.id
                .video_layout_bind);
        video_no_layout = (FrameLayout) bindChildView.findViewById(R.id
                .video_no_layout_bind);
        watermarkLayout = (FrameLayout) bindChildView.findViewById(R.id
                .sr_screen_share_watermark_layout);

        setNameLayout();
    }

    @Override
    public String toString() {
        return "SRLayoutBindChildView{" +
                "termId=" + termId +
                ", videoId=" + videoId +
                ", recId=" + recId +
                ", bindRecId=" + bindRecId +
                ", modid=" + screenId +
                '}';
    }

    /**
     * Hides the share and name areas at start and registers every tile widget in the entry; the
     * label views are stored but not filled here.
     */
    private void setNameLayout() {
        FrameLayout shareLayout = (FrameLayout) bindChildView.findViewById
                (R.id.share_stop_or_shareing_layout);
        shareLayout.setVisibility(View.GONE);
        LinearLayout nameLayout = (LinearLayout) bindChildView.findViewById
                (R.id.lable_layout_bind);
        nameLayout.setVisibility(View.GONE);
        TextView termName = (TextView) bindChildView.findViewById(R.id
                .tv_termName_bind);
        TextView Size = (TextView) bindChildView.findViewById(R.id.tv_recId_bind);
        ImageView mic_audio_item_btn = (ImageView) bindChildView.findViewById(R
                .id.mic_audio_item_bind_btn);
        if (srLayoutItemViewEntry == null) {
            srLayoutItemViewEntry = new SRLayoutItemViewEntry();
        }
        srLayoutItemViewEntry.setSrLayoutItem(frameLayout);
        srLayoutItemViewEntry.setVideo_layout(video_layout);
        srLayoutItemViewEntry.setVideo_no_layout(video_no_layout);
        srLayoutItemViewEntry.setWatermarkLayout(watermarkLayout);
        srLayoutItemViewEntry.setNameLayout(nameLayout);
        srLayoutItemViewEntry.setShareLayout(shareLayout);
        srLayoutItemViewEntry.setTermName(termName);
        srLayoutItemViewEntry.setSize(Size);
        srLayoutItemViewEntry.setMic_audio_item_btn(mic_audio_item_btn);

    }

    /**
     * Only stores values and changes no views; it must run before addVideoLayout, which reads
     * locaRectList and bindRecId, and before addH264, which passes termId and videoId to the new
     * surface. modid is kept as screenId.
     */
    public void setTermVideoRectId(int termId, int videoId,
                                   int bindRecId, int recId,
                                   int modid,
                                   List<Integer> locaRectList) {
        this.termId = termId;
        this.videoId = videoId;
        this.bindRecId = bindRecId;
        this.recId = recId;
        this.locaRectList = locaRectList;
        this.screenId = modid;
    }

    public View getView() {
        return bindChildView;
    }

    public SRLayoutItemViewEntry getSrLayoutItemViewEntry() {
        return srLayoutItemViewEntry;
    }

    public boolean getZOrderMediaOverlay() {
        return isZOrderMediaOverlay;
    }

    /**
     * 获取区域Id
     *
     * @return
     */
    public int getBindRecId() {
        return bindRecId;
    }

    /**
     * 获取 屏幕编号
     *
     * @return
     */
    public int getModid() {
        return screenId;
    }

    /**
     * 获取 终端Id
     *
     * @return
     */
    public int getTermId() {
        return termId;
    }

    /**
     * 获取 视频通道Id
     *
     * @return
     */
    public int getVideoId() {
        return videoId;
    }

    /**
     * 获取 记录Id
     *
     * @return
     */
    public int getRecId() {
        return recId;
    }

    /**
     * 是否演示区域
     *
     * @return 获取 演示区域标志
     */
    public boolean isShardScreen() {
        return isShardScreen;
    }

    public void setShardScreen(boolean shardScreen) {
        isShardScreen = shardScreen;
    }

    /**
     * 绑定视频布局
     */
    public boolean addVideoLayout(Context context) {
        boolean needSurfaceView = false;
        if (video_layout != null) {
            if (!PlatFormTypeUtil.isExtend()) {
                boolean isLocal = false;
                if (SRVideoToolUtil.getInstance().isLocalRect(locaRectList,
                        getBindRecId())) {
                    isLocal = true;
                    if (video_layout.getChildCount() > 0) {
                        if (srLayoutItemViewEntry != null) {
                            // The previous view was local too, so only the local kinds chosen by
                            // the current platform flags are removed.
                            if (srLayoutItemViewEntry.isLocal()) {
                                log.E("20201130===删除本地====removeLocal==本次和上一次都是本地==getChildCount:" + video_layout.getChildCount() + " recId: " + recId + " termId: " + termId);
                                removeLocal(false);
                            } else {
                                log.E("20201130===删除远端==都是远端==getChildCount:" + video_layout.getChildCount() + " recId: " + recId + " termId:" + termId + "====BaseAppConfigure.isInitMaxCodec: " + true);
                                if (BaseConfiguration.isH264) {

                                    removeNewRemote();

                                } else {
                                    removeRemote();

                                }
                            }
                        }
                    }
                } else {
                    // Remote region but a local view is present: every local kind is removed. A
                    // remote view already there is kept and reused, so nothing new is added and
                    // the method returns false.
                    if (video_layout.getChildCount() > 0 && srLayoutItemViewEntry.isLocal()) {
                        log.E("20201130=====当前区域是远端删除本地===termId: " + termId + " getBindRecId():" + getBindRecId() + " 上一次isLocal: " + srLayoutItemViewEntry.isLocal());
                        removeLocal(true);
                    }
                }
                // Adds only to an empty container, so a view left from the checks above is kept
                // rather than recreated.
                if (video_layout.getChildCount() <= 0) {
                    needSurfaceView = true;
                    surfaceView(context, isLocal);
                }

            } else {
                // Extended platforms never show local video here, and an existing child is kept
                // without any removal.
                if (video_layout.getChildCount() <= 0) {
                    needSurfaceView = true;
                    surfaceView(context, false);
                }
            }
        }
        return needSurfaceView;
    }

    /**
     * On extended platforms the remote path is taken whatever isLocal says.
     */
    private void surfaceView(Context context, boolean isLocal) {
        if (isLocal) {
            log.E("localTest ..setBingChildView...布局 add surfaceView termId: " + termId + " recId:" + recId + " bindRecId: " + bindRecId
                    + " isH264: " + BaseConfiguration.isH264
                    + " isExtend：" + PlatFormTypeUtil.isExtend()
                    + " isUsbCamera: " + PlatFormTypeUtil.isUsbCamera()
                    + " isNativePreview:" + PlatFormTypeUtil.isNativePreview());
        }
        if (PlatFormTypeUtil.isExtend()) {
            addRemoteSurface(context);
        } else {
            if (isLocal) {
                addLocalSurfaceView(context);
            } else {
                addRemoteSurface(context);
            }
        }
    }

    /**
     * The background is set only on gaining focus with the flag on; nothing in this class restores
     * it when focus is lost.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && BaseAppConfigure.isVideoViewFocus) {
            log.E("20210127.ViewFocus.....");
            setBackground(getResources().getDrawable(R.drawable.sharebg));
        }
    }

    /**
     * CameraPrefs.init must run before reading the mirror preference, which defaults to true.
     * Order of precedence: capture-SDK flag gives a local YUV surface, then USB camera, otherwise
     * the built-in camera GL surface.
     */
    private void addLocalSurfaceView(Context context) {
        CameraPrefs.init(context);
        boolean mirror = CameraPrefs.getBoolean("isCameraMirror", true);

        if (BaseAppConfigure.cameraCaptureSdk) {
            addYUVSurface(context, true, mirror);
        } else if (PlatFormTypeUtil.isUsbCamera()) {
            log.E("localTest..addLocalUsbCamera...add本地");
            addLocalUsbCamera(context, mirror);
        } else {
            cameraGLSurfaceView = new CameraGLSurfaceView(context);
            // Runs after cameraGLSurfaceView is created so the overlay flag lands on it, and
            // before addView, because SurfaceView z-order has to be set before the surface is
            // attached to the window.
            setSurfaceZOrderMediaOverlay();
            cameraRender = new CameraRender(cameraGLSurfaceView, context);
            cameraGLSurfaceView.setRenderer(cameraRender);
            video_layout.addView(cameraGLSurfaceView);
            if (srLayoutItemViewEntry == null)
                srLayoutItemViewEntry = new SRLayoutItemViewEntry();
            srLayoutItemViewEntry.setCameraGLSurfaceView(cameraGLSurfaceView);
            srLayoutItemViewEntry.setCameraRender(cameraRender);
            srLayoutItemViewEntry.setLocal(true);
        }
    }

    /**
     * Native preview shows the USB camera through a texture view; otherwise its frames go to a
     * mirrored-or-not local YUV GL surface.
     */
    private void addLocalUsbCamera(Context context, boolean isMirror) {
        if (PlatFormTypeUtil.isNativePreview()) {
            uvcCameraTextureView = new UVCCameraTextureView(context);
            uvcCameraTextureView.setMirror(isMirror);
            video_layout.addView(uvcCameraTextureView);
            addCameraUsbCallBack();

            if (srLayoutItemViewEntry == null)
                srLayoutItemViewEntry = new SRLayoutItemViewEntry();
            srLayoutItemViewEntry.setUvcCameraTextureView(uvcCameraTextureView);
            srLayoutItemViewEntry.setLocal(true);
        } else {
            log.E("20201105==setBingChildView....本地。。。openGL渲染");
            addYUVSurface(context, true, isMirror);
        }
    }

    /**
     * Hands each created surface to the UsbCameraEvent singleton and withdraws it on destroy, so
     * camera output follows the view's lifetime; size changes are ignored.
     */
    private void addCameraUsbCallBack() {
        if (uvcCameraTextureView != null) {
            log.E("setBingChildView==addCameraUsbCallBack");
            uvcCameraTextureView.setCallback(new CameraViewInterface.Callback() {
                @Override
                public void onSurfaceCreated(CameraViewInterface view, Surface
                        surface) {
                    log.E("setBingChildView==onSurfaceCreated.....usbCamera..." + surface.hashCode());
                    UsbCameraEvent.getInstance().addUsbSurface(surface);


                }

                @Override
                public void onSurfaceChanged(CameraViewInterface view, Surface
                        surface, int width, int height) {

                }

                @Override
                public void onSurfaceDestroy(CameraViewInterface view, Surface
                        surface) {
                    log.E("setBingChildView==usbCamera==onSurfaceDestroy.....usbCamera..." + surface.hashCode());
                    UsbCameraEvent.getInstance().removeUsbSurface(surface);

                }
            });
        }
    }


    /**
     * The codec flag alone selects H.264 decoding or raw YUV drawing for remote video.
     */
    private void addRemoteSurface(Context context) {
        if (BaseConfiguration.isH264) {
            addH264(context);
        } else {
            addYUVSurface(context, false, false);
        }
    }

    /**
     * GLSurfaceView requires the client version and config chooser before setRenderer: ES 2.0 with
     * 8-bit RGBA, a 16-bit depth buffer and no stencil. RENDERMODE_WHEN_DIRTY draws only when a
     * render is requested, not continuously.
     */
    private void addH264(Context context) {
        glh264FrameSurface = new GLH264FrameSurface(context, termId, videoId);
        glh264FrameSurface.setEGLContextClientVersion(2);
        glh264FrameSurface.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glh264FrameSurface.setBindVideoId(termId, videoId);
        setSurfaceZOrderMediaOverlay();
        glFrameH264Render = new GLFrameH264Render(mContext, glh264FrameSurface, termId);
        log.E("20201130===setRenderer.....开始绑定render");
        glh264FrameSurface.setRenderer(glFrameH264Render);
        glh264FrameSurface.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        video_layout.addView(glh264FrameSurface);

        if (srLayoutItemViewEntry == null)
            srLayoutItemViewEntry = new SRLayoutItemViewEntry();
        srLayoutItemViewEntry.setGlFrameH264Render(glFrameH264Render);
        srLayoutItemViewEntry.setGlh264FrameSurface(glh264FrameSurface);
        srLayoutItemViewEntry.setLocal(false);
    }

    /**
     * The same GL surface type serves local and remote video; mirroring applies only to local, and
     * the local flag stored at the end lets removeClearAllYuv tell the two apart.
     */
    private void addYUVSurface(Context context, boolean isLocal, boolean mirror) {
        yuvSurfaceView = new GLFrameSurface(context);
        yuvSurfaceView.setBackgroundColor(getResources().getColor(R.color
                .sr_srlayout_transparents));

        yuvFrameRenderer = new GLFrameRenderer(yuvSurfaceView, context);
        yuvSurfaceView.setRenderer(yuvFrameRenderer);
        setSurfaceZOrderMediaOverlay();
        if (isLocal) {
            yuvFrameRenderer.setMirror(mirror);
        }
        video_layout.addView(yuvSurfaceView);
        if (srLayoutItemViewEntry == null)
            srLayoutItemViewEntry = new SRLayoutItemViewEntry();
        srLayoutItemViewEntry.setYuvSurfaceView(yuvSurfaceView);
        srLayoutItemViewEntry.setYuvFrameRenderer(yuvFrameRenderer);
        log.E("20201105====addYUVSurface==setLocal:" + isLocal
                + "====termId:" + termId + " recId:" + recId);
        srLayoutItemViewEntry.setLocal(isLocal);
    }

    /**
     * True whenever any rendering view is attached, whatever its kind.
     */
    public boolean isVideoLayout() {
        return (video_layout != null && video_layout.getChildCount() > 0) ? true : false;
    }

    /**
     * Does nothing on an empty container. With no bound terminal (termId -1) all views are
     * removed; otherwise the view stays and only the renderer's frame data is cleared, so the
     * surface can be reused. If that renderer is null the child is taken to be local and removed.
     */
    public void clearReleaseMedic() {

        if (video_layout != null && video_layout.getChildCount() > 0) {
            if (BaseConfiguration.isH264) {
                if (termId == -1) {
                    log.E("20211130====removeVideoLayout: " + termId + " recId:" + recId + " bindRecId: " + bindRecId);
                    removeVideoLayout();
                } else {
                    if (glFrameH264Render != null) {
                        log.E("20211128====removeVideoLayout: clearBuffer");
                        glFrameH264Render.clearBuffer();
                    } else {
                        log.E("20201128====清除本地===");
                        removeLocal(true);
                    }

                }
            } else {
                if (termId == -1) {
                    log.E("20201128== ... removeVideoLayout: " + termId + " recId:" + recId + " bindRecId: " + bindRecId);
                    removeVideoLayout();
                } else {
                    if (yuvFrameRenderer != null) {
                        log.E("20201105===clearyuvData==start");
                        yuvFrameRenderer.clearyuvData();
                        log.E("20201105===clearyuvData==end");
                    } else {
                        log.E("20201128====sss清除本地===");
                        removeLocal(true);
                    }
                }
            }
        }

    }

    /**
     * Does nothing unless isRelease is true; then all local views go, the H.264 renderer is
     * uninitialised before its surface is removed, and both fields are nulled. A remote YUV view
     * is left in place.
     */
    public void releaseMediaCode(boolean isRelease) {
        if (isRelease) {
            removeLocal(true);
            if (glFrameH264Render != null) {
                PubLogUtil.writeToFile("", "20210213==releaseMediaCode====unInit==" + termId + " modid: " + screenId);
                glFrameH264Render.unInit();
            }
            glFrameH264Render = null;
            if (glh264FrameSurface != null) {
                video_layout.removeView(glh264FrameSurface);
            }
            glh264FrameSurface = null;

        }
    }

    /**
     * Extended platforms have no local views, so only the remote side is removed there.
     */
    public void removeVideoLayout() {
        log.E("20201130======removeVideoLayout====" + termId);
        if (PlatFormTypeUtil.isExtend()) {
            removeRemote();
        } else {
            removeRemote();
            removeLocal(true);
        }

    }

    private void removeRemote() {
        log.E("20201130====removeRemote===删除绑定");
        if (BaseConfiguration.isH264) {
            removeH264Remote();
        } else {
            removeClearAllYuv(false);
        }

    }

    /**
     * true removes every local kind regardless of flags; false picks the removal calls from the
     * capture-SDK, USB and native-preview flags.
     */
    private void removeLocal(boolean isRemoveLocal) {
        if (isRemoveLocal) {
            removeClearNative();
            removeClearAllYuv(true);
            removeClearLocalCamera();
        } else {
            if (BaseAppConfigure.cameraCaptureSdk) {
                log.E("localTest...uvcCameraCapture=true");
                removeClearNative();
                removeClearLocalCamera();
            } else if (PlatFormTypeUtil.isUsbCamera()) {
                if (PlatFormTypeUtil.isNativePreview()) {
                    removeClearAllYuv(true);
                } else {
                    removeClearNative();
                }
                removeClearLocalCamera();
            } else {
                removeClearAllYuv(true);
                removeClearNative();
            }
        }
    }

    /**
     * @param isLocal
     */
    private void removeClearAllYuv(boolean isLocal) {
        if (isLocal) {
            if (srLayoutItemViewEntry != null && srLayoutItemViewEntry.isLocal()) {
                removeClearYUV();
            }
        } else {
            if (srLayoutItemViewEntry != null && !srLayoutItemViewEntry.isLocal()) {
                log.E("20201105===删除远端。。yuv==" + termId + "====" + srLayoutItemViewEntry.isLocal());
                removeClearYUV();
            }
        }
    }


    /**
     * The renderer is released before its view leaves the container; with an empty container
     * nothing happens and both fields stay set.
     */
    private void removeClearLocalCamera() {
        if (video_layout != null && video_layout.getChildCount() > 0) {
            if (cameraRender != null) {
                cameraRender.release();
            }
            if (cameraGLSurfaceView != null) {
                log.E("20201130===localTest。。removeClearLocalCamera===删除本地相机==recId:" + recId + " termId: " + termId);
                video_layout.removeView(cameraGLSurfaceView);
            }
            cameraGLSurfaceView = null;
            cameraRender = null;
        }
    }

    /**
     * Only the view is removed here; the surface callback withdraws its surface from
     * UsbCameraEvent when the surface is destroyed.
     */
    private void removeClearNative() {
        if (video_layout != null && video_layout.getChildCount() > 0) {
            if (uvcCameraTextureView != null) {
                log.E("20201130==。。removeClearNative-====删除本地相机......");
                video_layout.removeView(uvcCameraTextureView);
                uvcCameraTextureView = null;
                log.E("20201130==。。removeClearNative-====删除本地相机.getChildCount....." + video_layout.getChildCount());
            }
        }

    }

    private void removeClearMixRender() {
        if (video_layout != null) {
            video_layout.getChildCount();
        }

    }

    /**
     * freeRender runs before the view is removed; like the other helpers this is skipped, fields
     * included, when the container is empty.
     */
    private void removeClearYUV() {

        if (video_layout != null && video_layout.getChildCount() > 0) {

            if (yuvFrameRenderer != null) {
                yuvFrameRenderer.freeRender();
            }
            if (yuvSurfaceView != null) {
                log.E("20201105===。。===video_layout.removeView==" + termId);
                video_layout.removeView(yuvSurfaceView);
            }
            yuvFrameRenderer = null;
            yuvSurfaceView = null;
        }
    }

    private void removeH264Remote() {
        if (video_layout != null) {
            video_layout.getChildCount();
        }
    }

    /**
     * Unlike the other helpers this one does not check the container, and it nulls both fields
     * even when they were already null.
     */
    private void removeNewRemote() {
        if (glFrameH264Render != null) {
            log.E("20211128===removeH264Remote====unInit==" + termId + " modid: " + screenId);
            glFrameH264Render.unInit();
        }
        glFrameH264Render = null;
        if (glh264FrameSurface != null) {
            video_layout.removeView(glh264FrameSurface);
        }
        glh264FrameSurface = null;
    }

    /**
     * The same test addVideoLayout uses to choose a local view, so callers can predict which kind
     * it will add.
     */
    public boolean isLocalRect() {
        if (PlatFormTypeUtil.isExtend()) {
            return false;
        } else {
            boolean isLocal = false;
            isLocal = SRVideoToolUtil.getInstance().isLocalRect(locaRectList, getBindRecId());
            return isLocal;
        }
    }

    /**
     * mContext must be an Activity or the cast throws. The share layout is hidden only when
     * isReceiverShare is true; false changes nothing.
     */
    public void setShowOrDisPauseShare(boolean isReceiverShare) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isReceiverShare) {
                    if (srLayoutItemViewEntry != null && srLayoutItemViewEntry.getShareLayout() != null) {
                        srLayoutItemViewEntry.getShareLayout().setVisibility(GONE);
                    }

                }
            }
        });
    }

    public FrameLayout getVideoLayout() {
        return video_layout;
    }

    /**
     * Example: the default bindRecId of 100 gives true, placing the surface above other
     * SurfaceViews in the window, while 0 gives false. Only the first non-null surface in the
     * order camera, YUV, H.264, mixture receives the flag.
     */
    public void setSurfaceZOrderMediaOverlay() {
        if (bindRecId == 0) {
            isZOrderMediaOverlay = false;
        } else {
            isZOrderMediaOverlay = true;
        }
        if (cameraGLSurfaceView != null) {
            cameraGLSurfaceView.setZOrderMediaOverlay(isZOrderMediaOverlay);
        } else if (yuvSurfaceView != null) {
            yuvSurfaceView.setZOrderMediaOverlay(isZOrderMediaOverlay);
        } else if (glh264FrameSurface != null) {
            glh264FrameSurface.setZOrderMediaOverlay(isZOrderMediaOverlay);
        } else if (mixtureGLFrameSurface != null) {
            mixtureGLFrameSurface.setZOrderMediaOverlay(isZOrderMediaOverlay);
        }


        log.E("20201130===addSurface==bindRecId:" + bindRecId + "  termId==" + termId + " recId: "
                + recId + "  this.isZOrderMediaOverlay: " + isZOrderMediaOverlay);
    }

}
