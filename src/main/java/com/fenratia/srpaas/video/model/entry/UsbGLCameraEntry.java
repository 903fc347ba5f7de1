/*
 * Holds references to the views of a USB camera's local tile, with no logic: setters store each
 * reference as given and getters return the same object. Unlike the built-in camera tile, both the
 * surface and its renderer are the generic frame types, so frames reach the screen through a frame
 * renderer rather than a camera preview renderer.
 */
package com.fenratia.srpaas.video.model.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * The views of a USB camera's local tile, drawn through a GL surface and its renderer.
 */
public class UsbGLCameraEntry {
    private FrameLayout mLayout;
    /**
     * Named like a camera surface but typed as a frame surface. It and cameraRender are
     * independent fields, so either may be null while the other is set.
     */
    private GLFrameSurface cameraGLSurfaceView;
    private GLFrameRenderer cameraRender;
    /**
     * The placeholder layout and its name text are null until set.
     */
    private FrameLayout defaultPic;
    private TextView noImgName;
    private LinearLayout nameLayout;
    private TextView tvTermName;
    private TextView tvTermId;
    private ImageView micAudioBtn;

    public void setmLayout(FrameLayout mLayout) {
        this.mLayout = mLayout;
    }

    public GLFrameSurface getCameraGLSurfaceView() {
        return cameraGLSurfaceView;
    }

    public void setCameraGLSurfaceView(GLFrameSurface cameraGLSurfaceView) {
        this.cameraGLSurfaceView = cameraGLSurfaceView;
    }

    public GLFrameRenderer getCameraRender() {
        return cameraRender;
    }

    public void setCameraRender(GLFrameRenderer cameraRender) {
        this.cameraRender = cameraRender;
    }

    public FrameLayout getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(FrameLayout defaultPic) {
        this.defaultPic = defaultPic;
    }

    public TextView getNoImgName() {
        return noImgName;
    }

    public void setNoImgName(TextView noImgName) {
        this.noImgName = noImgName;
    }

    public LinearLayout getNameLayout() {
        return nameLayout;
    }

    public void setNameLayout(LinearLayout nameLayout) {
        this.nameLayout = nameLayout;
    }

    public TextView getTvTermName() {
        return tvTermName;
    }

    public void setTvTermName(TextView tvTermName) {
        this.tvTermName = tvTermName;
    }

    public TextView getTvTermId() {
        return tvTermId;
    }

    public void setTvTermId(TextView tvTermId) {
        this.tvTermId = tvTermId;
    }

    public ImageView getMicAudioBtn() {
        return micAudioBtn;
    }

    public void setMicAudioBtn(ImageView micAudioBtn) {
        this.micAudioBtn = micAudioBtn;
    }
}
