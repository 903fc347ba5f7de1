/*
 * Holds references to the views of one remote tile and what it shows, with no logic: each setter
 * stores its argument as given and each getter returns that same object, so work done through a
 * getter acts on the live view. Two surfaces are kept with their renderers, one pair for YUV
 * frames and one for H.264. Nothing here joins a renderer to its surface or chooses between the
 * pairs; that is left to the caller.
 */
package com.fenratia.srpaas.video.model.entry;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * The views of one remote video tile (YUV and H.264 surfaces with their renderers, name bar, mic icon, placeholder) with the terminal, source and page it shows.
 */
public class RenderEntry {
    /**
     * Renderer and surface for YUV frames, held as two independent fields, so one can be null
     * while the other is set.
     */
    private GLFrameRenderer glRenderer;
    private GLFrameSurface glSurface;
    /**
     * Renderer and surface for H.264 frames, kept apart from the YUV pair so a tile can hold both
     * at once.
     */
    private GLFrameH264Render glFrameH264Render;
    private GLH264FrameSurface glh264Surface;
    private LinearLayout nameLayout;
    private TextView tvTermName;
    private TextView tvTermId;
    private ImageView btnMicAaudio;
    /**
     * The background and placeholder layouts are null until set.
     */
    private FrameLayout masterBg;
    private FrameLayout remoteNoImg;
    private TextView noImgName;
    /**
     * termId and srcid are 0 until set; their getters let a caller match this tile to a terminal
     * and source.
     */
    private int termId;
    private String termName;
    private int srcid;
    /**
     * The page of the tile is 0 until set.
     */
    private int currentPage;

    public GLFrameRenderer getGlRenderer() {
        return glRenderer;
    }

    public void setGlRenderer(GLFrameRenderer glRenderer) {
        this.glRenderer = glRenderer;
    }

    public GLFrameSurface getGlSurface() {
        return glSurface;
    }

    public void setGlSurface(GLFrameSurface glSurface) {
        this.glSurface = glSurface;
    }

    public GLFrameH264Render getGlFrameH264Render() {
        return glFrameH264Render;
    }

    public void setGlFrameH264Render(GLFrameH264Render glFrameH264Render) {
        this.glFrameH264Render = glFrameH264Render;
    }

    public GLH264FrameSurface getGlh264Surface() {
        return glh264Surface;
    }

    public void setGlh264Surface(GLH264FrameSurface glh264Surface) {
        this.glh264Surface = glh264Surface;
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

    public ImageView getBtnMicAaudio() {
        return btnMicAaudio;
    }

    public void setBtnMicAaudio(ImageView btnMicAaudio) {
        this.btnMicAaudio = btnMicAaudio;
    }

    public FrameLayout getMasterBg() {
        return masterBg;
    }

    public void setMasterBg(FrameLayout masterBg) {
        this.masterBg = masterBg;
    }

    public FrameLayout getRemoteNoImg() {
        return remoteNoImg;
    }

    public void setRemoteNoImg(FrameLayout remoteNoImg) {
        this.remoteNoImg = remoteNoImg;
    }

    public TextView getNoImgName() {
        return noImgName;
    }

    public void setNoImgName(TextView noImgName) {
        this.noImgName = noImgName;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public int getSrcid() {
        return srcid;
    }

    public void setSrcid(int srcid) {
        this.srcid = srcid;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
