/*
 * Builds the pane for one remote video and hands its parts to a callback. The constructors inflate
 * a layout and read BaseConfiguration.isH264 once. That flag decides which GL surface and renderer
 * pair is made and placed in the cameraView container. The name, mic and background views are
 * looked up from the same layout. getView returns that inflated layout rather than this object,
 * which draws nothing itself, so callers must add getView() to their hierarchy. Callers get the
 * parts through addItemView.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * A holder for one large remote video (speaker and watch-share scenes): getView returns the
 * inflated pane. Only the surface and renderer of the active decoding path (H264 or YUV) are
 * built; the other pair is handed out as null. Callers set the z-order.
 */
public class GalleryItemView extends View {
    /**
     * Log tag: the fully qualified class name.
     */
    private static final String TAG = GalleryItemView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Root of the pane. It is inflated with no parent, so the root's own layout_* attributes are
     * dropped, and the caller's container supplies the layout params.
     */
    private View view;
    /**
     * The generic YUV surface and renderer; both stay null when the H264 path is chosen.
     */
    protected GLFrameSurface glSurfaceView;
    protected GLFrameRenderer glRenderer;
    /**
     * The H264 surface and renderer; both stay null when the YUV path is chosen.
     */
    protected GLH264FrameSurface glh264FrameSurface;
    protected GLFrameH264Render glFrameH264Render;
    protected LinearLayout nameLayout;
    protected TextView termName;
    protected TextView termid;
    protected ImageView micAudioBtn;
    protected FrameLayout masterBg;
    protected FrameLayout remoteNoImg;
    protected TextView noImgName;

    public GalleryItemView(Context context) {
        super(context);
        init(context);
    }

    public GalleryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.sr_remote_video_item, null);
        FrameLayout videoLayout = (FrameLayout) view.findViewById(R.id.cameraView);
        // The path is fixed at construction; changing the flag later does not rebuild this pane.
        if (BaseConfiguration.isH264) {
            glh264FrameSurface = new GLH264FrameSurface(context, 360);
            videoLayout.addView(glh264FrameSurface);
            // A transparent background keeps the surface from covering the views behind it before
            // frames arrive.
            glh264FrameSurface.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            // The renderer is built around the surface and then installed on it, so each holds the
            // other.
            glFrameH264Render = new GLFrameH264Render(context, glh264FrameSurface);
            glh264FrameSurface.setRenderer(glFrameH264Render);
        } else {
            glSurfaceView = new GLFrameSurface(context);
            videoLayout.addView(glSurfaceView);
            glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            glRenderer = new GLFrameRenderer(glSurfaceView, context);
            glSurfaceView.setRenderer(glRenderer);
        }
        masterBg = (FrameLayout) view.findViewById(R.id.masterBg);
        remoteNoImg = (FrameLayout) view.findViewById(R.id.remoteNoImg);
        noImgName = (TextView) view.findViewById(R.id.noImgName);
        nameLayout = (LinearLayout) view.findViewById(R.id.nameLayout);
        micAudioBtn = (ImageView) view.findViewById(R.id.mic_audio_item_btn);
        termName = (TextView) view.findViewById(R.id.tv_termName);
        termid = (TextView) view.findViewById(R.id.tv_termid);
        // Caps the displayed terminal name with InputLengthFilterUtil (limit 20). TextView also
        // runs its filters on text passed to setText.
        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        termName.setFilters(filters);
    }

    /**
     * Passes the pane's views to the callback at once, on the calling thread.
     */
    public void addItemView(getItemView itemView) {
        // Argument order here is YUV renderer, H264 renderer, YUV surface, H264 surface. The pair
        // for the path not in use arrives as null, so the callback must check both.
        itemView.onItemView(glRenderer, glFrameH264Render, glSurfaceView, glh264FrameSurface, nameLayout,
                termName, termid, micAudioBtn, masterBg, remoteNoImg, noImgName);
    }

    /**
     * Returns the inflated pane, not this view.
     */
    public View getView() {
        return view;
    }

    /**
     * Receives every part of the pane in a single call.
     */
    public interface getItemView {
        void onItemView(GLFrameRenderer renderer, GLFrameH264Render h264Renderer, GLFrameSurface surface,
                        GLH264FrameSurface h264Surface, LinearLayout nameLayout, TextView termName, TextView termid,
                        ImageView micAudioBtn, FrameLayout masterBg, FrameLayout remoteNoImg, TextView noImgName);
    }
}
