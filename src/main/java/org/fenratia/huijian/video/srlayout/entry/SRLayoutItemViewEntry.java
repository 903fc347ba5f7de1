/*
 * Groups everything that makes up one layout cell on screen: its Android container views, name and
 * size labels, a mic icon, and several alternative video surfaces with their renderers (H.264,
 * decode, camera GL, YUV, mixture and a UVC camera texture view). It only stores references.
 * Nothing here builds the views, picks which surface is in use or starts rendering. Fields have
 * package access, so code in this package can read and write them directly as well as through the
 * accessors.
 */
package org.fenratia.huijian.video.srlayout.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.serenegiant.usb.widget.UVCCameraTextureView;

import app.camera.focus.CameraGLSurfaceView;
import app.camera.focus.CameraRender;

import org.fenratia.huijian.hd.basemodule.render.DecodeRender;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.render.MixtrueGLFrameRenderer;
import org.fenratia.huijian.hd.basemodule.render.MixtureGLFrameSurface;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class SRLayoutItemViewEntry {

    /**
     * The container views and labels start null and stay null until their setters are called.
     */
    FrameLayout srLayoutItem;
    FrameLayout video_layout;
    LinearLayout nameLayout;
    FrameLayout shareLayout;
    TextView size;
    FrameLayout watermarkLayout;
    FrameLayout video_no_layout;
    TextView termName;
    ImageView mic_audio_item_btn;

    /**
     * Each surface and renderer is a separate field with its own setter, so assigning one leaves
     * its partner as it was. Nothing here clears one slot when another is set, so a cell can hold
     * several pipelines at once.
     */
    GLH264FrameSurface glh264FrameSurface = null;
    GLFrameH264Render glFrameH264Render = null;
    DecodeRender decodeRender = null;
    CameraGLSurfaceView cameraGLSurfaceView = null;
    CameraRender cameraRender = null;
    GLFrameSurface yuvSurfaceView = null;
    GLFrameRenderer yuvFrameRenderer = null;
    /**
     * These two fields have no initializer but, as object fields, also start null.
     */
    MixtureGLFrameSurface mixtureGLFrameSurface;
    MixtrueGLFrameRenderer mixtrueGLFrameRenderer;
    /**
     * Starts false. setLocal and isLocal are its only accessors.
     */
    boolean isLocal = false;
    UVCCameraTextureView uvcCameraTextureView = null;

    /**
     * Public and without accessors, so other code reads and sets it directly. It starts false, and
     * no method in this class changes it.
     */
    public boolean isRendering = false;

    public CameraGLSurfaceView getCameraGLSurfaceView() {
        return cameraGLSurfaceView;
    }

    public CameraRender getCameraRender() {
        return cameraRender;
    }

    public DecodeRender getDecodeRender() {
        return decodeRender;
    }

    public GLFrameH264Render getGlFrameH264Render() {
        return glFrameH264Render;
    }

    public GLH264FrameSurface getGlh264FrameSurface() {
        return glh264FrameSurface;
    }

    /**
     * Accessor names keep the underscore form of their fields, such as getMic_audio_item_btn and
     * getVideo_layout.
     */
    public ImageView getMic_audio_item_btn() {
        return mic_audio_item_btn;
    }

    public MixtrueGLFrameRenderer getMixtrueGLFrameRenderer() {
        return mixtrueGLFrameRenderer;
    }

    public MixtureGLFrameSurface getMixtureGLFrameSurface() {
        return mixtureGLFrameSurface;
    }

    public LinearLayout getNameLayout() {
        return nameLayout;
    }

    public FrameLayout getShareLayout() {
        return shareLayout;
    }

    public TextView getSize() {
        return size;
    }

    public FrameLayout getSrLayoutItem() {
        return srLayoutItem;
    }

    public TextView getTermName() {
        return termName;
    }

    public UVCCameraTextureView getUvcCameraTextureView() {
        return uvcCameraTextureView;
    }

    public FrameLayout getVideo_layout() {
        return video_layout;
    }

    public FrameLayout getVideo_no_layout() {
        return video_no_layout;
    }

    public FrameLayout getWatermarkLayout() {
        return watermarkLayout;
    }

    public GLFrameRenderer getYuvFrameRenderer() {
        return yuvFrameRenderer;
    }

    public GLFrameSurface getYuvSurfaceView() {
        return yuvSurfaceView;
    }

    public boolean isLocal() {
        return isLocal;
    }

    /**
     * Setters only store the reference. They neither detach an earlier view or renderer nor check
     * for null, so passing null empties the slot.
     */
    public void setCameraGLSurfaceView(CameraGLSurfaceView cameraGLSurfaceView) {
        this.cameraGLSurfaceView = cameraGLSurfaceView;
    }

    public void setCameraRender(CameraRender cameraRender) {
        this.cameraRender = cameraRender;
    }

    public void setDecodeRender(DecodeRender decodeRender) {
        this.decodeRender = decodeRender;
    }

    public void setGlFrameH264Render(GLFrameH264Render glFrameH264Render) {
        this.glFrameH264Render = glFrameH264Render;
    }

    public void setGlh264FrameSurface(GLH264FrameSurface glh264FrameSurface) {
        this.glh264FrameSurface = glh264FrameSurface;
    }

    public void setLocal(boolean local) {
        isLocal = local;
    }

    public void setMic_audio_item_btn(ImageView mic_audio_item_btn) {
        this.mic_audio_item_btn = mic_audio_item_btn;
    }

    public void setMixtrueGLFrameRenderer(MixtrueGLFrameRenderer mixtrueGLFrameRenderer) {
        this.mixtrueGLFrameRenderer = mixtrueGLFrameRenderer;
    }

    public void setMixtureGLFrameSurface(MixtureGLFrameSurface mixtureGLFrameSurface) {
        this.mixtureGLFrameSurface = mixtureGLFrameSurface;
    }

    public void setNameLayout(LinearLayout nameLayout) {
        this.nameLayout = nameLayout;
    }

    public void setShareLayout(FrameLayout shareLayout) {
        this.shareLayout = shareLayout;
    }

    public void setSize(TextView size) {
        this.size = size;
    }

    public void setSrLayoutItem(FrameLayout srLayoutItem) {
        this.srLayoutItem = srLayoutItem;
    }

    public void setTermName(TextView termName) {
        this.termName = termName;
    }

    public void setUvcCameraTextureView(UVCCameraTextureView uvcCameraTextureView) {
        this.uvcCameraTextureView = uvcCameraTextureView;
    }

    public void setVideo_layout(FrameLayout video_layout) {
        this.video_layout = video_layout;
    }

    public void setVideo_no_layout(FrameLayout video_no_layout) {
        this.video_no_layout = video_no_layout;
    }

    public void setWatermarkLayout(FrameLayout watermarkLayout) {
        this.watermarkLayout = watermarkLayout;
    }

    public void setYuvFrameRenderer(GLFrameRenderer yuvFrameRenderer) {
        this.yuvFrameRenderer = yuvFrameRenderer;
    }

    public void setYuvSurfaceView(GLFrameSurface yuvSurfaceView) {
        this.yuvSurfaceView = yuvSurfaceView;
    }
}
