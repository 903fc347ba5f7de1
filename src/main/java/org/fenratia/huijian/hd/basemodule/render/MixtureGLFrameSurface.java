/*
 * A GLSurfaceView for the composite video decode that uses an OpenGL ES 2.0 context, holds the two
 * ids of the stream it shows, and once attached to a window redraws only on request.
 */
package org.fenratia.huijian.hd.basemodule.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

public class MixtureGLFrameSurface extends GLSurfaceView {
    //合图文件解码的窗口
    public MixtureGLFrameSurface(Context context, int termId, int videoId) {
        this( context, null,0);
        this.termId = termId;
        this.videoId = videoId;
    }

    String TAG = "MixtureGLFrameSurface";
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    int termId = 0;
    int videoId = 0;
    public int getTermId() {
        return termId;
    }

    public int getVideoId() {
        return videoId;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With RENDERMODE_WHEN_DIRTY a frame is drawn only after requestRender; GLSurfaceView
        // allows this call only after setRenderer, so the renderer must be set before the view is
        // attached.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }
    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public MixtureGLFrameSurface(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // The client version must be chosen before setRenderer is called.
        setEGLContextClientVersion(2);
    }
}
