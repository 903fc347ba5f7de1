package org.fenratia.srpass.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The view a GLFrameRenderer draws YUV video frames in (OpenGL ES 2.0).
 */
public class GLFrameSurface extends GLSurfaceView {

    public GLFrameSurface(Context context) {
        this(context, null);
    }

    public GLFrameSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The client version must be set before setRenderer.
        setEGLContextClientVersion(2);
    }
}
