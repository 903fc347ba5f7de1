/*
 * Builds the local USB camera preview pane around a GLFrameSurface and GLFrameRenderer and keeps
 * it in step with the member's camera and the page layout. The constructors pick the box or
 * handset layout, then create the surface and renderer once inside cameraView and look up the
 * name, mic and placeholder views. setMyMember switches between surface and placeholder. setViewWH
 * borrows the sizing of GalleryLocalCameraView.getPreviewSize. getView returns the inflated pane
 * that callers must add themselves.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * The local USB camera item of a gallery page when frames are drawn with OpenGL: getView returns
 * the inflated preview pane, whose surface setViewWH sizes to the page's grid cell.
 */
public class GalleryUsbCameraGLSurFaceView extends View {
    /**
     * Log tag: the fully qualified class name.
     */
    private final String TAG = GalleryUsbCameraGLSurFaceView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Assigned only in init; unlike the local camera view, this surface is never cleared or
     * rebuilt.
     */
    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glFrameRenderer;
    /**
     * Container that holds the GL surface.
     */
    private FrameLayout cameraView;
    private FrameLayout mLayout;
    private View view;
    private FrameLayout defaultPic;
    private TextView noImgName;
    private ImageView mic_audio_item_btn;
    private TextView termName;
    private TextView termid;
    private LinearLayout nameLayout;

    public GalleryUsbCameraGLSurFaceView(Context context) {
        super(context);
        init(context);
    }

    public GalleryUsbCameraGLSurFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryUsbCameraGLSurFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Both layouts must carry the same view ids for the lookups below to find their views.
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_local_preview_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_preview_layout, null);
        }
        mLayout = (FrameLayout) view.findViewById(R.id.cameraLayout);
        cameraView = (FrameLayout) view.findViewById(R.id.cameraView);
        glSurfaceView = new GLFrameSurface(context);
        // The surface is added without layout params, so it takes the container's default size
        // until setViewWH runs.
        cameraView.addView(glSurfaceView);
        glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
        // Places this surface above other media surfaces of the window.
        glSurfaceView.setZOrderMediaOverlay(true);
        glFrameRenderer = new GLFrameRenderer(glSurfaceView, context);
        // The surface starts visible, unlike the local camera view, and stays so until setMyMember
        // turns the camera off.
        glSurfaceView.setRenderer(glFrameRenderer);
        defaultPic = view.findViewById(R.id.defaultPic);
        noImgName = view.findViewById(R.id.noImgName);
        mic_audio_item_btn = view.findViewById(R.id.mic_audio_item_btn);
        termName = view.findViewById(R.id.tv_termName);
        termid = view.findViewById(R.id.tv_termid);
        nameLayout = view.findViewById(R.id.nameLayout);
        // Caps the displayed terminal name with InputLengthFilterUtil (limit 20).
        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        termName.setFilters(filters);
        // On a box the placeholder uses the TV closed-camera colour.
        if (PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }
    }

    /**
     * Argument order matches GalleryLocalCameraView's callback, but with the GL frame surface and
     * renderer in place of the camera pair.
     */
    public void addItemView(getItemView callback) {
        callback.onItemView(mLayout, glSurfaceView, glFrameRenderer, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    public interface getItemView {
        void onItemView(FrameLayout mLayout, GLFrameSurface glSurfaceView, GLFrameRenderer glFrameRenderer, FrameLayout defaultPic,
                        TextView noImgName, LinearLayout nameLayout, TextView termName, TextView termid, ImageView mic_audio_item_btn);
    }

    /**
     * Camera on shows the surface and hides the placeholder; camera off does the reverse.
     */
    public void setMyMember(Context context, MemberInfo infos) {
        // Without a member or placeholder, nothing changes.
        if (defaultPic == null || infos == null) {
            return;
        }
        if (infos.isIscamera_on()) {
            if (defaultPic.getVisibility() != View.GONE) {
                defaultPic.setVisibility(View.GONE);
            }
            // Visibility is only set when it differs, so repeated updates with the same state
            // change nothing.
            if (glSurfaceView != null && glSurfaceView.getVisibility() != View.VISIBLE) {
                glSurfaceView.setVisibility(View.VISIBLE);
            }
        } else {
            if (defaultPic.getVisibility() != View.VISIBLE) {
                defaultPic.setVisibility(View.VISIBLE);
            }
            // INVISIBLE keeps the surface's place in the layout while it is hidden.
            if (glSurfaceView != null && glSurfaceView.getVisibility() != View.INVISIBLE) {
                glSurfaceView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fits the camera picture into one grid cell of a page holding itemCount items, centred.
     */
    public void setViewWH(boolean isLandscape, int itemCount) {
        if (glSurfaceView == null) {
            return;
        }
        // For example, landscape with 4 items on a 1920x1080 screen gives a 2x2 grid with 960x540
        // cells and a 960x540 picture.
        int[] size = GalleryLocalCameraView.getPreviewSize(getContext(), isLandscape, itemCount);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size[0], size[1]);
        params.gravity = Gravity.CENTER;
        // Only the view is resized here; the renderer is not told the new size.
        glSurfaceView.setLayoutParams(params);
    }

    /**
     * Returns the GL frame surface used for the USB camera.
     */
    public GLFrameSurface getCameraGLSurfaceView() {
        return glSurfaceView;
    }

    /**
     * Returns the renderer installed on that surface.
     */
    public GLFrameRenderer getCameraRender() {
        return glFrameRenderer;
    }

    /**
     * Returns the inflated pane, not this view.
     */
    public View getView() {
        return view;
    }
}
