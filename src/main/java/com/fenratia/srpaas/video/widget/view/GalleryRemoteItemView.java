package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * A holder for one remote video of a gallery page or the watch-share small window: the pane of
 * GalleryItemView, with its surface as a media overlay, handed out in this callback's order.
 */
public class GalleryRemoteItemView extends GalleryItemView {

    public GalleryRemoteItemView(Context context) {
        super(context);
        setMediaOverlay();
    }

    public GalleryRemoteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMediaOverlay();
    }

    public GalleryRemoteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMediaOverlay();
    }

    private void setMediaOverlay() {
        if (glh264FrameSurface != null) {
            glh264FrameSurface.setZOrderMediaOverlay(true);
        }
        if (glSurfaceView != null) {
            glSurfaceView.setZOrderMediaOverlay(true);
        }
    }

    /**
     * Passes the pane's views to the callback at once, on the calling thread.
     */
    public void addItemView(getItemView itemView) {
        itemView.onItemView(glRenderer, glSurfaceView, glh264FrameSurface, glFrameH264Render, nameLayout,
                termName, termid, micAudioBtn, masterBg, remoteNoImg, noImgName);
    }

    public interface getItemView {
        void onItemView(GLFrameRenderer renderer, GLFrameSurface surface, GLH264FrameSurface h264Surface,
                        GLFrameH264Render h264Renderer, LinearLayout nameLayout, TextView termName, TextView termid,
                        ImageView micAudioBtn, FrameLayout masterBg, FrameLayout remoteNoImg, TextView noImgName);
    }
}
