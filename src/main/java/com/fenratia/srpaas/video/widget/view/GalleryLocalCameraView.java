/*
 * Builds the local camera preview pane and keeps its camera surface in step with the member's
 * camera state and the page layout. The constructors pick the set-top box or the handset layout
 * and look up its parts. They then create a CameraGLSurfaceView with its CameraRender inside
 * cameraView. setMyMember switches between the live surface and the placeholder, rebuilding the
 * surface if clearCameraGLSurfaceView dropped it. setViewWH sizes the surface from getPreviewSize,
 * which GalleryUsbCameraGLSurFaceView also uses. getView returns the inflated pane that callers
 * must add themselves.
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

import app.camera.focus.CameraGLSurfaceView;
import app.camera.focus.CameraRender;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * The local camera item of a gallery page (slot 0): getView returns the inflated preview pane,
 * whose camera surface is sized to the page's grid cell by setViewWH.
 */
public class GalleryLocalCameraView extends View {
    /**
     * Log tag: the fully qualified class name.
     */
    private final String TAG = GalleryLocalCameraView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Root of the inflated pane, with no parent until a caller adds it.
     */
    private View view;
    /**
     * Null from clearCameraGLSurfaceView until setMyMember with the camera on builds a new one.
     */
    private CameraGLSurfaceView cameraGLSurfaceView;
    private CameraRender cameraRender;
    private FrameLayout mLayout;
    /**
     * Container that holds the camera surface and nothing else.
     */
    private FrameLayout cameraView;
    /**
     * Placeholder shown instead of the camera picture while the camera is off.
     */
    private FrameLayout defaultPic;
    private TextView noImgName, termName, termid;
    private ImageView mic_audio_item_btn;
    private LinearLayout nameLayout;

    public GalleryLocalCameraView(Context context) {
        super(context);
        init(context);
    }

    public GalleryLocalCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryLocalCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Both layouts must carry the same view ids, because the lookups below, and the later
        // calls on termName and defaultPic, depend on each of them being found.
        if (PlatFormTypeUtil.isBox()) {
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_local_preview_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_preview_layout, null);
        }
        mLayout = (FrameLayout) view.findViewById(R.id.cameraLayout);
        cameraView = (FrameLayout) view.findViewById(R.id.cameraView);
        defaultPic = (FrameLayout) view.findViewById(R.id.defaultPic);
        noImgName = (TextView) view.findViewById(R.id.noImgName);
        mic_audio_item_btn = (ImageView) view.findViewById(R.id.mic_audio_item_btn);
        termName = (TextView) view.findViewById(R.id.tv_termName);
        termid = (TextView) view.findViewById(R.id.tv_termid);
        nameLayout = (LinearLayout) view.findViewById(R.id.nameLayout);
        // The surface is created only after cameraView is found, since it is added into it.
        createCameraSurface(context);
        InputFilter[] filterArray = {new InputLengthFilterUtil(20, true)};
        termName.setFilters(filterArray);
        // On a box the placeholder uses the TV closed-camera colour.
        if (PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }
    }

    /**
     * The GL surface is made in code, placed in cameraView and starts invisible; setMyMember shows
     * it when the member's camera is on.
     */
    private void createCameraSurface(Context context) {
        cameraGLSurfaceView = new CameraGLSurfaceView(context);
        cameraGLSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
        // Places this surface above other media surfaces of the window, such as a remote video
        // behind it.
        cameraGLSurfaceView.setZOrderMediaOverlay(true);
        // A surface left hidden in the container by clearCameraGLSurfaceView is removed here, so
        // the container holds one surface.
        cameraView.removeAllViews();
        cameraView.addView(cameraGLSurfaceView);
        // INVISIBLE keeps the surface in the layout, so showing it later does not move its
        // siblings.
        cameraGLSurfaceView.setVisibility(INVISIBLE);
        cameraRender = new CameraRender(cameraGLSurfaceView, context);
        cameraGLSurfaceView.setRenderer(cameraRender);
    }

    /**
     * The surface and renderer passed on are null after clearCameraGLSurfaceView.
     */
    public void addItemView(getItemView mItemView) {
        mItemView.onItemView(mLayout, cameraGLSurfaceView, cameraRender, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    public View getView() {
        return view;
    }

    /**
     * Null after clearCameraGLSurfaceView until rebuilt.
     */
    public CameraGLSurfaceView getCameraGLSurfaceView() {
        return cameraGLSurfaceView;
    }

    public CameraRender getCameraRender() {
        return cameraRender;
    }

    /**
     * Camera on shows the live surface (rebuilt if it was cleared) and hides the placeholder;
     * camera off does the reverse. Does nothing without a member.
     */
    public void setMyMember(Context context, MemberInfo infos) {
        if (defaultPic == null || infos == null) {
            return;
        }
        if (infos.isIscamera_on()) {
            // A rebuilt surface has the container's default size, not the grid size, so setViewWH
            // must run again afterwards.
            if (cameraGLSurfaceView == null) {
                createCameraSurface(context);
            }
            // Visibility is only set when it differs, so repeated updates with the same state
            // change nothing.
            if (defaultPic.getVisibility() != View.GONE) {
                defaultPic.setVisibility(View.GONE);
            }
            if (cameraGLSurfaceView.getVisibility() != View.VISIBLE) {
                cameraGLSurfaceView.setVisibility(View.VISIBLE);
            }
        } else {
            if (defaultPic.getVisibility() != View.VISIBLE) {
                defaultPic.setVisibility(View.VISIBLE);
            }
            // Camera off does not rebuild a cleared surface, hence the null check.
            if (cameraGLSurfaceView != null && cameraGLSurfaceView.getVisibility() != View.INVISIBLE) {
                cameraGLSurfaceView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Fits the camera picture (16:9 in landscape, 9:16 in portrait) into one grid cell of a page
     * holding itemCount items, centred.
     */
    public void setViewWH(boolean isLandscape, int itemCount) {
        // Does nothing while the surface is cleared; sizing must be redone after it is rebuilt.
        if (cameraGLSurfaceView == null) {
            return;
        }
        int[] size = getPreviewSize(getContext(), isLandscape, itemCount);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size[0], size[1]);
        // The surface is centred in cameraView, leaving bars around it when the cell's ratio
        // differs.
        params.gravity = Gravity.CENTER;
        cameraGLSurfaceView.setLayoutParams(params);
        if (cameraRender != null) {
            // The renderer gets the same size as the view so that drawing matches it.
            cameraRender.setSize(size[0], size[1]);
        }
        log.E("GalleryLocalCameraView...setViewWH...isLandscape:" + isLandscape + "  itemCount:" + itemCount + "  w:" + size[0] + "  h:" + size[1]);
    }

    /**
     * Width and height of a camera picture fitted into one cell of a gallery page. Example: a
     * 1920x1080 screen with 4 items gives 960x540 cells and a 960x540 picture.
     */
    static int[] getPreviewSize(Context context, boolean isLandscape, int itemCount) {
        // The grid is computed from the full screen size, not from the page's measured size.
        int screenWidth = DisplayUtil.getScreenWidthPixels(context);
        int screenHeight = DisplayUtil.getScreenHeightPixels(context);
        // A count of zero or less is treated as one item, so the picture fits the whole screen.
        int[] cell = MyGridView.getCellSize(screenWidth, screenHeight, Math.max(1, itemCount));
        int width;
        int height;
        // Landscape starts from the cell's width and portrait from its height, shrinking on the
        // other axis if needed. For 1 item on a 2400x1080 screen, landscape gives height 1350,
        // which is over 1080, so the result is 1920x1080. Integer division rounds down, so a side
        // may be a pixel short of the exact ratio.
        if (isLandscape) {
            width = cell[0];
            height = width * 9 / 16;
            if (height > cell[1]) {
                height = cell[1];
                width = height * 16 / 9;
            }
        } else {
            // For example, 1 item on a 1080x2400 screen gives width 1350, which is over 1080, so
            // the result is 1080x1920.
            height = cell[1];
            width = height * 9 / 16;
            if (width > cell[0]) {
                width = cell[0];
                height = width * 16 / 9;
            }
        }
        return new int[]{width, height};
    }

    /**
     * Receives the pane's parts in a single call.
     */
    public interface getItemView {
        void onItemView(FrameLayout mLayout, CameraGLSurfaceView cameraGLSurfaceView, CameraRender cameraRender,
                        FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView termName, TextView termid, ImageView mic_audio_item_btn);
    }

    /**
     * The surface is only hidden; it stays in cameraView and this object drops its references.
     */
    public void clearCameraGLSurfaceView() {
        // The surface and renderer references are dropped even if the surface was already null.
        if (cameraGLSurfaceView != null) {
            cameraGLSurfaceView.setVisibility(GONE);
        }
        cameraGLSurfaceView = null;
        cameraRender = null;
    }
}
