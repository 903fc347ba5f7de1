/*
 * Builds a local camera preview tile: it inflates the box or standard preview layout, looks up the
 * tile's widgets and inserts a camera surface with its renderer into the camera container. The
 * view is only a holder; callers attach the tree from getView and receive every widget through
 * addItemView, where they decide what to show. clearCameraGLSurfaceView hides the surface and
 * drops the surface and renderer references, after which addItemView passes nulls for them.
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

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.NickNameSetUtil;

import app.camera.focus.CameraGLSurfaceView;
import app.camera.focus.CameraRender;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class GalleryCameraView extends View {
    private final String TAG = GalleryCameraView.class.getName();
    private View view;
    private CameraGLSurfaceView cameraGLSurfaceView;
    private CameraRender cameraRender;
    private FrameLayout mLayout;
    private FrameLayout cameraView;
    private FrameLayout defaultPic;
    private TextView noImgName,termName,termid;
    private ImageView mic_audio_item_btn;
    private LinearLayout nameLayout;
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    public GalleryCameraView(Context context) {
        super(context);
        init(context);
    }
    public GalleryCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public GalleryCameraView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    /**
     * Both the box and the standard layout are expected to define every id read below.
     */
    private void init(Context context) {
        //创建View实例
        if (PlatFormTypeUtil.isBox()) {
            // Inflated without a parent, so the tree is not attached to this view.
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_local_preview_layout, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_preview_layout, null);
        }
        mLayout = (FrameLayout) view.findViewById(R.id.cameraLayout);
        cameraView = (FrameLayout)view.findViewById(R.id.cameraView);
        defaultPic = (FrameLayout)view.findViewById(R.id.defaultPic);
        noImgName = (TextView) view.findViewById(R.id.noImgName);
        mic_audio_item_btn = (ImageView) view.findViewById(R.id.mic_audio_item_btn);
        termName = (TextView) view.findViewById(R.id.tv_termName);
        termid = (TextView) view.findViewById(R.id.tv_termid);
        nameLayout = (LinearLayout) view.findViewById(R.id.nameLayout);
        // The camera surface is created in code, added to the cameraView container and starts
        // invisible until a caller shows it through addItemView.
        cameraGLSurfaceView = new CameraGLSurfaceView(context);
        cameraGLSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
        // Passing false keeps the surface out of the media overlay layer.
        cameraGLSurfaceView.setZOrderMediaOverlay(false);
        cameraView.addView(cameraGLSurfaceView);
        cameraGLSurfaceView.setVisibility(INVISIBLE);
        // The renderer is given the surface it draws into and then set as that surface's renderer,
        // so each refers to the other.
        cameraRender = new CameraRender(cameraGLSurfaceView, context);
        cameraGLSurfaceView.setRenderer(cameraRender);
        InputFilter[] filterArray = new InputFilter[1];
        // Caps the terminal name input with InputLengthFilterUtil at 20.
        filterArray[0] = new InputLengthFilterUtil(20,true);
        termName.setFilters(filterArray);
        if(PlatFormTypeUtil.isBox()){
            // On the box the name gets a background and the default picture a box color; elsewhere
            // the name uses the large-name dimension, set in pixels so it is not scaled a second
            // time.
            NickNameSetUtil.setNickNameBg(context,termName,nameLayout);
        }
        if(PlatFormTypeUtil.isBox()){
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }else{
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.sr_video_large_name));
        }

    }
    /**
     * Hands all widget references to the callback in one call and stores nothing, so the callback
     * must keep what it needs.
     */
    public void addItemView(getItemView mItemView){
        mItemView.onItemView(mLayout,cameraGLSurfaceView,cameraRender,defaultPic,noImgName,nameLayout,termName,termid,mic_audio_item_btn);
    }
    public View getView() {
        return view;
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Receives the tile's widgets in the order addItemView passes them.
     */
    public interface getItemView{
        void onItemView(FrameLayout mLayout, CameraGLSurfaceView cameraGLSurfaceView, CameraRender cameraRender,
                               FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView termName, TextView termid, ImageView mic_audio_item_btn);
    }
    /**
     * Only hides the surface, which stays a child of cameraView, while this class forgets both it
     * and the renderer.
     */
    public void clearCameraGLSurfaceView(){
        if (cameraGLSurfaceView != null) {
            cameraGLSurfaceView.setVisibility(GONE);
        }
        cameraGLSurfaceView = null;
        cameraRender = null;
    }
}
