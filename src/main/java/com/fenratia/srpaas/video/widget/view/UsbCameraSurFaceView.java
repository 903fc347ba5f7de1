/*
 * Builds a camera preview tile: init inflates one of two layouts depending on
 * PlatFormTypeUtil.isBox(), puts a freshly created UVCCameraTextureView into the cameraView
 * container and sets up the name row. The inflated tree is kept in view rather than added as a
 * child of this View, so callers must embed the result of getView themselves. addItemView hands
 * the looked-up child views to a caller's callback, and setMyMember switches between the live
 * texture view and the defaultPic placeholder from the member's camera flag. Every constructor
 * runs init, so the fields are set before any public method is called.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.serenegiant.usb.widget.UVCCameraTextureView;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.NickNameSetUtil;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class UsbCameraSurFaceView extends View {

    private final String TAG = GalleryCameraView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    private View view;
    private FrameLayout mLayout;
    private FrameLayout cameraView;
    private UVCCameraTextureView cameraGLSurfaceView;
    private FrameLayout defaultPic;
    private TextView noImgName;
    private ImageView mic_audio_item_btn;

    private LinearLayout nameLayout;
    private TextView termName;
    private TextView termid;

    public UsbCameraSurFaceView(Context context) {
        super(context);
        init(context);
    }

    public UsbCameraSurFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UsbCameraSurFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    /**
     * Looks up every child from the inflated tree, so a layout missing any of these ids fails here
     * with a NullPointerException.
     */
    private void init(Context context) {
        if (PlatFormTypeUtil.isBox()) {
            // A null root means the layout's root parameters are not applied and the tree is not
            // attached to this View.
            view = LayoutInflater.from(context).inflate(
                    R.layout.tv_sr_local_preview_layout, null);
        } else {
            view = LayoutInflater.from(
                    context).inflate(R.layout.sr_local_preview_layout, null);
        }

        mLayout = (FrameLayout) view.findViewById(R.id.cameraLayout);

        cameraView = (FrameLayout) view.findViewById(R.id.cameraView);
        // The preview view is created in code rather than declared in XML, and becomes the only
        // view added to cameraView here.
        cameraGLSurfaceView = new UVCCameraTextureView(context);
        cameraView.addView(cameraGLSurfaceView);

        defaultPic = (FrameLayout) view.findViewById(R.id.defaultPic);
        noImgName = (TextView) view.findViewById(R.id.noImgName);
        mic_audio_item_btn = (ImageView) view.findViewById(R.id.mic_audio_item_btn);

        //名字
        termName = (TextView) view.findViewById(R.id.tv_termName);
        termid = (TextView) view.findViewById(R.id.tv_termid);
        nameLayout = (LinearLayout) view.findViewById(R.id.nameLayout);

        //名字的长度
        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        // Caps termName through InputLengthFilterUtil with a limit of 20. Filters apply to later
        // text changes, so the cap holds for names set after init.
        termName.setFilters(filters);

        // On box platforms the name row follows the stored nick-name preference. Elsewhere it is
        // always hidden and only the text size is set.
        if(PlatFormTypeUtil.isBox()){
            boolean isViewName =  MeetingSpUtil.getInstance().getViewMeetingNickName(getContext());
            if (!isViewName) {
                nameLayout.setVisibility(View.GONE);
            } else {
                NickNameSetUtil.setNickNameBg(context, termName,nameLayout);
            }
        }else{
            nameLayout.setVisibility(View.GONE);
            float dimension = context.getResources().getDimension(R.dimen.sr_video_large_name);
            // getDimension already returns pixels, so the size is applied as PX to avoid scaling
            // it a second time.
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX,dimension);
        }

        if (PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources()
                    .getColor(R.color.sr_close_camera_color_tv));
        }
    }

    /**
     * Passes the eight child views synchronously, so the callback can style or bind them directly.
     */
    public void addItemView(getItemView getItemView) {
        getItemView.onItemView(mLayout, cameraGLSurfaceView, defaultPic, noImgName, nameLayout, termName, termid, mic_audio_item_btn);
    }

    public View getView() {
        return view;
    }

    /**
     * Does nothing when defaultPic or infos is null. Otherwise exactly one of the preview and the
     * placeholder ends up shown.
     */
    public void setMyMember(Context context, MemberInfo infos) {
        if (defaultPic != null && infos != null) {
            boolean iscamera_on = infos.isIscamera_on();
            if (iscamera_on) {
                // If the preview view is null it is rebuilt, and cameraView is cleared first so
                // that it never holds two preview views.
                if (cameraGLSurfaceView == null) {
                    cameraGLSurfaceView = new UVCCameraTextureView(context);
                    cameraGLSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
                    if (cameraView != null) {
                        cameraView.removeAllViews();
                        cameraView.addView(cameraGLSurfaceView);
                    }
                }

                // Visibility is only changed when it differs, which avoids redundant layout
                // requests on repeated member updates.
                if (defaultPic.getVisibility() != View.GONE) {
                    defaultPic.setVisibility(View.GONE);
                }

                if (cameraGLSurfaceView != null && cameraGLSurfaceView.getVisibility() != View.VISIBLE) {
                    cameraGLSurfaceView.setVisibility(View.VISIBLE);
                }
            } else {
                if (defaultPic.getVisibility() != View.VISIBLE) {
                    defaultPic.setVisibility(View.VISIBLE);
                }

                // INVISIBLE rather than GONE keeps the texture view's space in the layout while
                // the placeholder covers it.
                if (cameraGLSurfaceView != null && cameraGLSurfaceView.getVisibility() != View.INVISIBLE) {
                    cameraGLSurfaceView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Receives the tile's child views in a fixed order: container, preview, placeholder,
     * placeholder name, name row, name, id, mic icon.
     */
    public interface getItemView {
        void onItemView(FrameLayout mLayout, UVCCameraTextureView cameraGLSurfaceView, FrameLayout defaultPic,
                        TextView noImgName, LinearLayout nameLayout, TextView termName, TextView termid, ImageView mic_audio_item_btn);
    }

}
