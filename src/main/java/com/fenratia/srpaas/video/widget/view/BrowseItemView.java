/*
 * Builds a video tile from the sr_browse_video_layout resource and hands its widgets to callers.
 * Construction inflates the layout, puts one GL surface and its renderer into the browseVideo
 * container, chosen by BaseConfiguration.isH264, and starts the loading image. addItemView then
 * passes every widget and both surface/renderer pairs to a getItemView callback in a single call,
 * and clear drops all references. The inflated tree is never added to this view itself, so callers
 * must take it from getView and attach it to a parent themselves.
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

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class BrowseItemView extends View {
    private static final String TAG = BrowseItemView.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    private View view;
    private FrameLayout browseVideo;
    /**
     * Only one of the two surface/renderer pairs is set in init, picked by
     * BaseConfiguration.isH264; the other pair stays null for the life of the tile.
     */
    private GLFrameSurface glSurfaceView;
    private GLFrameRenderer glRenderer;
    private GLH264FrameSurface glh264FrameSurface;
    private GLFrameH264Render glFrameH264Render;
    private TextView browseTermName, browseTermId;
    private ImageView browseMic;
    private FrameLayout browseBg;
    private LinearLayout browseNameLayout;
    private FrameLayout browseLoadingImg;
    private ImageView gifImageView;

    public BrowseItemView(Context context) {
        super(context);
        init(context);
    }

    public BrowseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrowseItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so layout_ attributes on the layout's root element are not
        // applied here; they only take effect once a caller adds getView() to a parent.
        view = inflater.inflate(R.layout.sr_browse_video_layout, null);

        browseVideo = (FrameLayout) view.findViewById(R.id.browseVideo);
        // The flag is read once, at construction; changing it later does not swap the surface type
        // of a tile that already exists.
        if (BaseConfiguration.isH264) {
            log.E("onRenderCallBackCallBack...GLH264FrameSurface...11");
            glh264FrameSurface = new GLH264FrameSurface(context,360);
            browseVideo.addView(glh264FrameSurface);
            glh264FrameSurface.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            glh264FrameSurface.setZOrderMediaOverlay(true);
            // The renderer is built around the surface it will draw on and then installed on that
            // surface, so the two objects refer to each other.
            glFrameH264Render = new GLFrameH264Render(context,glh264FrameSurface);
            glh264FrameSurface.setRenderer(glFrameH264Render);
        } else {
            glSurfaceView = new GLFrameSurface(context);
            browseVideo.addView(glSurfaceView);
            glSurfaceView.setBackgroundColor(getResources().getColor(R.color.sr_transparents));
            glSurfaceView.setZOrderMediaOverlay(true);
            glRenderer = new GLFrameRenderer(glSurfaceView, context);
            glSurfaceView.setRenderer(glRenderer);
        }
        browseTermName = (TextView) view.findViewById(R.id.browseTermName);//名字
        browseTermId = (TextView) view.findViewById(R.id.browseTermId);//ID（分机号）
        browseMic = (ImageView) view.findViewById(R.id.browseMic);//麦克风
        browseBg = (FrameLayout) view.findViewById(R.id.browseBg);//背影
        browseNameLayout = (LinearLayout) view.findViewById(R.id.browseNameLayout);
        browseLoadingImg = (FrameLayout) view.findViewById(R.id.browseLoadingImg);
        gifImageView = (ImageView) view.findViewById(R.id.gifImageView);//加载

        CommonUtils.startLoadImage(gifImageView);
        // setFilters replaces any filters declared in the layout, so this length filter with limit
        // 20 is the only one applied to the name.
        InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
        browseTermName.setFilters(filters);
        if (!PlatFormTypeUtil.isBox()) {
            // getDimension already returns pixels, so the unit is PX to avoid scaling the value
            // twice; box platforms keep the text size set in the layout.
            browseTermName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.sr_video_large_name));
        }
    }

    /**
     * The callback always receives both surface/renderer pairs, one of which is null, and after
     * clear every argument is null, so implementations must check each before use.
     */
    public void addItemView(getItemView getItemView) {
        getItemView.onItemView(glRenderer, glSurfaceView, glh264FrameSurface,
                glFrameH264Render, browseNameLayout, browseTermName,
                browseTermId, browseMic, browseBg, browseLoadingImg);

    }

    /**
     * Stops the loading image before dropping its reference, since stopLoadImage needs the view.
     * The other fields are only set to null; the surfaces stay inside browseVideo. A second call
     * does nothing new, as the image step is null-guarded.
     */
    public void clear() {
        try {
            inflater = null;
            view = null;
            browseVideo = null;
            glSurfaceView = null;
            glRenderer = null;
            glh264FrameSurface = null;
            glFrameH264Render = null;
            browseTermName = null;
            browseTermId = null;
            browseMic = null;
            browseBg = null;
            browseNameLayout = null;
            browseLoadingImg = null;
            if (gifImageView != null) {
                CommonUtils.stopLoadImage(gifImageView);
            }
            gifImageView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public ImageView getGifImageView() {
        return gifImageView;
    }

    /**
     * Receives all of a tile's widgets in one call; the argument order must match the one used in
     * addItemView.
     */
    public interface getItemView {
        void onItemView(GLFrameRenderer glRenderer, GLFrameSurface glSurfaceView, GLH264FrameSurface glh264FrameSurface,
                        GLFrameH264Render glFrameH264Render, LinearLayout browseNameLayout, TextView browseTermName,
                        TextView browseTermId, ImageView browseMic, FrameLayout browseBg, FrameLayout browseLoadingImg);
    }

    /**
     * Returns the inflated layout root, or null once clear has run.
     */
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

}
