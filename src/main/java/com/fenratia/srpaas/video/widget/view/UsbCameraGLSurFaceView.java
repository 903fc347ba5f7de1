/*
 * Inflates one of two local-preview layouts depending on platform and puts a new GLFrameSurface,
 * with its GLFrameRenderer, inside the layout's cameraView container. It also keeps references to
 * the placeholder, name, id and mic views from that layout. Although the class is a View, the
 * inflated layout is not attached to it: callers take it from getView. They can receive every part
 * at once through addItemView's callback, or the surface and renderer through the getters. Every
 * constructor funnels into init, so the wiring is the same however the object is built.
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

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class UsbCameraGLSurFaceView extends View {
    private final String TAG = UsbCameraGLSurFaceView.class.getName();
    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glFrameRenderer;
    private FrameLayout cameraView;
    private FrameLayout mLayout;

    private View view;
    private FrameLayout defaultPic;
    private TextView noImgName;
    private ImageView mic_audio_item_btn;
    private TextView termName;
    private TextView termid;
    private LinearLayout nameLayout;
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    public UsbCameraGLSurFaceView(Context context) {
        super(context);
        init(context);
    }

    public UsbCameraGLSurFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UsbCameraGLSurFaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The box platform uses tv_sr_local_preview_layout; everything else uses
        // sr_local_preview_layout.
        if(PlatFormTypeUtil.isBox()){
            view = LayoutInflater.from(context).inflate(R.layout.tv_sr_local_preview_layout, null);
        }else{
            view = LayoutInflater.from(context).inflate(R.layout.sr_local_preview_layout, null);
        }
        mLayout = (FrameLayout) view.findViewById(R.id.cameraLayout);
        cameraView = (FrameLayout) view.findViewById(R.id.cameraView);
        // The surface is created in code rather than from the layout, added to cameraView, and
        // given a transparent background and media-overlay Z order so it sits above other surfaces
        // under the overlaid name and placeholder views.
        glSurfaceView = new GLFrameSurface(context);
        cameraView.addView(glSurfaceView);
        glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
        glSurfaceView.setZOrderMediaOverlay(true);
        // The renderer is bound to this surface and set on it right away, so the getters always
        // return a matched pair.
        glFrameRenderer = new GLFrameRenderer(glSurfaceView, context);
        glSurfaceView.setRenderer(glFrameRenderer);
        defaultPic = view.findViewById(R.id.defaultPic);
        noImgName = view.findViewById(R.id.noImgName);
        mic_audio_item_btn = view.findViewById(R.id.mic_audio_item_btn);
        termName = view.findViewById(R.id.tv_termName);
        termid = view.findViewById(R.id.tv_termid);
        nameLayout = view.findViewById(R.id.nameLayout);

        //设置昵称输入长度
        InputFilter[] filters = {new InputLengthFilterUtil(20,true)};
        termName.setFilters(filters);
        // On the box platform only the placeholder background changes; elsewhere the name size
        // comes from a dimension resource, which getDimension returns in pixels, hence
        // COMPLEX_UNIT_PX.
        if(PlatFormTypeUtil.isBox()) {
            defaultPic.setBackgroundColor(getResources().getColor(R.color.sr_close_camera_color_tv));
        }else{
            termName.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.sr_video_large_name));
        }
    }

    /**
     * Calls the callback synchronously with the references captured in init, in the order fixed by
     * getItemView.
     */
    public void addItemView(getItemView callback){
       callback.onItemView(mLayout,glSurfaceView,glFrameRenderer,defaultPic,noImgName,nameLayout,termName,termid,mic_audio_item_btn);
    }

    public interface getItemView{
        void onItemView(FrameLayout mLayout, GLFrameSurface glSurfaceView, GLFrameRenderer glFrameRenderer, FrameLayout defaultPic, TextView noImgName, LinearLayout nameLayout, TextView termName, TextView termid, ImageView mic_audio_item_btn);
    }

    public GLFrameSurface getCameraGLSurfaceView() {
        return glSurfaceView;
    }

    public GLFrameRenderer getCameraRender() {
        return glFrameRenderer;
    }

    public View getView() {
        return view;
    }
}
