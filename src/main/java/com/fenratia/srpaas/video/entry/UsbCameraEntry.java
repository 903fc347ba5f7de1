/*
 * Groups the views and identity data of one camera tile: the UVCCameraTextureView that shows the
 * USB camera picture, a FrameLayout shown in its place, a mic ImageView, name TextViews, and the
 * terminal id, name and srcid. Other code builds the views, stores them here with the setters and
 * later fetches them to update that tile. Nothing here inflates, attaches or releases a view.
 */
package com.fenratia.srpaas.video.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.serenegiant.usb.widget.UVCCameraTextureView;

public class UsbCameraEntry {
    /**
     * This field, the three after it and mLayout have package access, so classes in
     * com.fenratia.srpaas.video.entry can read and set them without the accessors.
     */
    UVCCameraTextureView cameraGLSurfaceView;
    FrameLayout defaultPic;
    ImageView mic_audio_item_btn;
    private TextView noImgName;
    LinearLayout nameLayout;
    FrameLayout mLayout;
    private TextView tvTermName;
    private TextView tvTermId;
    /**
     * termId and srcid start at 0 and termName at null until they are set, so code that reads them
     * before setup sees those defaults.
     */
    private int termId;
    private String termName;
    private int srcid;


    public UVCCameraTextureView getCameraGLSurfaceView() {
        return cameraGLSurfaceView;
    }

    public FrameLayout getDefaultPic() {
        return defaultPic;
    }

    /**
     * getMicAudioBtn and getMic_audio_item_btn return the same field, as do their two setters, so
     * a view stored through either setter is seen by both getters.
     */
    public ImageView getMicAudioBtn() {
        return mic_audio_item_btn;
    }


    public ImageView getMic_audio_item_btn() {
        return mic_audio_item_btn;
    }

    public LinearLayout getNameLayout() {
        return nameLayout;
    }

    public TextView getNoImgName() {
        return noImgName;
    }

    public int getSrcid() {
        return srcid;
    }

    public int getTermId() {
        return termId;
    }

    public String getTermName() {
        return termName;
    }

    public TextView getTvTermId() {
        return tvTermId;
    }

    public TextView getTvTermName() {
        return tvTermName;
    }

    public FrameLayout getmLayout() {
        return mLayout;
    }

    public void setCameraGLSurfaceView(UVCCameraTextureView cameraGLSurfaceView) {
        this.cameraGLSurfaceView = cameraGLSurfaceView;
    }

    public void setDefaultPic(FrameLayout defaultPic) {
        this.defaultPic = defaultPic;
    }

    public void setMicAudioBtn(ImageView mic_audio_item_btn) {
        this.mic_audio_item_btn = mic_audio_item_btn;
    }

    public void setMic_audio_item_btn(ImageView mic_audio_item_btn) {
        this.mic_audio_item_btn = mic_audio_item_btn;
    }

    public void setNameLayout(LinearLayout nameLayout) {
        this.nameLayout = nameLayout;
    }

    public void setNoImgName(TextView noImgName) {
        this.noImgName = noImgName;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public void setTvTermId(TextView tvTermId) {
        this.tvTermId = tvTermId;
    }

    public void setTvTermName(TextView tvTermName) {
        this.tvTermName = tvTermName;
    }

    public void setmLayout(FrameLayout mLayout) {
        this.mLayout = mLayout;
    }
}
