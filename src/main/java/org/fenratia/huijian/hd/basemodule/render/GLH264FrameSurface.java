/*
 * A GLSurfaceView that asks for an OpenGL ES 2.0 context and carries the two ids of the video it
 * shows, which callers set through the constructors or setters and read back through the getters.
 */
package org.fenratia.huijian.hd.basemodule.render;

import android.annotation.SuppressLint;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

@SuppressLint("ViewConstructor")
public class GLH264FrameSurface extends GLSurfaceView {
    public GLH264FrameSurface(Context context, int pos) {
        this( context, null,pos);
    }

    String TAG = "VideoRender";
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    int termId = 0;
    int videoId = 0;

    public int getTermId() {
        return termId;
    }

    public int getVideoId() {
        return videoId;
    }

    /**
     * Sets both ids at once, the same as the constructor that takes them.
     */
    public void setBindVideoId(int termid, int videoId) {
        this.termId = termid;
        this.videoId = videoId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }


    public GLH264FrameSurface(Context context, int termId, int videoId) {
        this(context, null, 0);
        this.termId = termId;
        this.videoId = videoId;
    }

    public GLH264FrameSurface(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs);
        // Has to be set before a renderer is attached, since GLSurfaceView fixes the client
        // version when setRenderer runs.
        setEGLContextClientVersion(2);
    }
}
