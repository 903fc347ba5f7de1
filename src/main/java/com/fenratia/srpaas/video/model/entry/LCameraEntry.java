/*
 * Holds references to the views of the local tile and the terminal they show, with no logic:
 * setters store each reference as given and getters return the same object, so a view changed
 * through a getter is the live view on screen. Two drawing paths sit side by side, a camera
 * preview surface with its own renderer and a frame surface with a frame renderer. The class does
 * not link a renderer to its surface, so a caller sets both of a pair.
 */
package com.fenratia.srpaas.video.model.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.camera.focus.CameraGLSurfaceView;
import app.camera.focus.CameraRender;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * The views of the local camera's tile (camera preview, or the GL surface that shows a captured frame) with the terminal it shows.
 */
public class LCameraEntry {
    private FrameLayout mLayout;
    /**
     * Preview path: this surface goes with cameraRender below.
     */
    private CameraGLSurfaceView cameraGLSurfaceView;
    private CameraRender cameraRender;
    /**
     * Frame path: this surface goes with glRender. It and the preview surface are separate fields,
     * so either can be null while the other is set.
     */
    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glRender;
    /**
     * The placeholder layout and the name text held with it are both null until set.
     */
    private FrameLayout defaultPic;
    private TextView noImgName;
    private LinearLayout nameLayout;
    private TextView tvTermName;
    private TextView tvTermId;
    private ImageView micAudioBtn;
    /**
     * The terminal id, name and source id start at 0 or null until set.
     */
    private int termId;
    private String termName;
    private int srcid;

    public FrameLayout getmLayout() {
        return mLayout;
    }

    public void setmLayout(FrameLayout mLayout) {
        this.mLayout = mLayout;
    }

    public CameraGLSurfaceView getCameraGLSurfaceView() {
        return cameraGLSurfaceView;
    }

    public void setCameraGLSurfaceView(CameraGLSurfaceView cameraGLSurfaceView) {
        this.cameraGLSurfaceView = cameraGLSurfaceView;
    }

    public CameraRender getCameraRender() {
        return cameraRender;
    }

    public void setCameraRender(CameraRender cameraRender) {
        this.cameraRender = cameraRender;
    }

    public GLFrameSurface getGlSurfaceView() {
        return glSurfaceView;
    }

    public void setGlSurfaceView(GLFrameSurface glSurfaceView) {
        this.glSurfaceView = glSurfaceView;
    }

    public GLFrameRenderer getGlRender() {
        return glRender;
    }

    public void setGlRender(GLFrameRenderer glRender) {
        this.glRender = glRender;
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

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }
}
