/*
 * Frames flow from the camera into surfaceTexture, whose onFrameAvailable asks the view to redraw;
 * onDrawFrame then pulls the newest image and draws one full-screen quad through two matrices. GL
 * callbacks run on the view's render thread, while pause, setSize and release may come from
 * another thread, so surfaceTexture and paused are the state they share. onSurfaceCreated must run
 * before any texture reaches CameraManager, and setSize resumes by queueing attach back onto the
 * render thread.
 */
package app.camera.focus;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import app.camera.focus.prefs.CameraPrefs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the local camera preview on its CameraGLSurfaceView: when the GL surface exists, the
 * preview of CameraManager's camera (the front camera when none is open) goes into an external
 * texture that is drawn upright for the display's rotation, mirrored for the front camera unless
 * "isCameraMirror" is off. pause stops the preview until the surface is created again or
 * setSize is called; release closes the camera.
 */
public class CameraRender implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    /**
     * uTex applies the SurfaceTexture's own transform to the texture coordinates, while uMvp turns
     * the quad itself, so rotating or mirroring moves where the picture lands, not which texels
     * are sampled.
     */
    private static final String VERTEX_SHADER =
            "uniform mat4 uMvp;\n"
                    + "uniform mat4 uTex;\n"
                    + "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = uMvp * aPosition;\n"
                    + "  vTexCoord = (uTex * aTexCoord).xy;\n"
                    + "}\n";
    /**
     * Camera images arrive in an external OES texture, which needs this extension and a
     * samplerExternalOES instead of sampler2D.
     */
    private static final String FRAGMENT_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "uniform samplerExternalOES sTexture;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";
    /**
     * Clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right),
     * so four vertices make two triangles covering the whole viewport.
     */
    private static final float[] QUAD = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Texture coordinates matching QUAD corner by corner, 0 to 1 on each axis.
     */
    private static final float[] TEX = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    private final GLSurfaceView surfaceView;
    /**
     * Direct, native-order buffers, since glVertexAttribPointer reads them from outside the Java
     * heap.
     */
    private final FloatBuffer quad = floats(QUAD);
    private final FloatBuffer tex = floats(TEX);
    /**
     * Both matrices are refilled on every frame, texMatrix from the SurfaceTexture and mvp from
     * the camera's orientation.
     */
    private final float[] texMatrix = new float[16];
    private final float[] mvp = new float[16];
    private SurfaceTexture surfaceTexture;
    private int textureId;
    private int program;
    private int width;
    private int height;
    /**
     * Written by pause and setSize on the caller's thread and read by onDrawFrame on the render
     * thread.
     */
    private volatile boolean paused;

    public CameraRender(GLSurfaceView surfaceView, Context context) {
        this.surfaceView = surfaceView;
        // Only the first context given to init is kept, so each renderer may call this;
        // isCameraMirror reads default to true until init succeeds.
        CameraPrefs.init(context);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        textureId = ids[0];
        // External textures allow no mipmaps and only clamp-to-edge wrapping, hence linear
        // filtering and CLAMP_TO_EDGE.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        program = buildProgram();
        // The old texture is released only after attach has moved the camera's preview onto the
        // new one, so the camera never previews into a freed texture.
        SurfaceTexture old = surfaceTexture;
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this);
        // Drawing happens only when onFrameAvailable or setSize asks for it.
        surfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        paused = false;
        attach();
        if (old != null) {
            old.setOnFrameAvailableListener(null);
            old.release();
        }
    }

    /**
     * The texture is handed over first: an open camera restarts its preview there, and a camera
     * opened afterwards finds it waiting and starts previewing at once.
     */
    private void attach() {
        CameraManager manager = CameraManager.getInstance();
        manager.setPreviewTexture(surfaceTexture);
        if (!manager.isOpen()) {
            int id = CameraManager.defaultCameraId();
            if (id >= 0) {
                manager.open(id);
            }
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        // The surface's size is taken only while setSize has set none; after setSize(1080, 1920),
        // a later onSurfaceChanged(1920, 1080) still draws at 1080 x 1920.
        if (width == 0 || height == 0) {
            width = w;
            height = h;
        }
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        SurfaceTexture st;
        // updateTexImage runs under the lock release takes to clear surfaceTexture, so a texture
        // being freed is never latched.
        synchronized (this) {
            st = surfaceTexture;
            if (paused || st == null) {
                return;
            }
            st.updateTexImage();
        }
        st.getTransformMatrix(texMatrix);
        CameraManager manager = CameraManager.getInstance();
        Matrix.setIdentityM(mvp, 0);
        // getDisplayOrientation is clockwise and rotateM turns counter-clockwise for positive
        // angles, hence the minus; a back camera with sensor 90 at ROTATION_0 gives 90, so the
        // quad turns by -90.
        Matrix.rotateM(mvp, 0, -manager.getDisplayOrientation(), 0f, 0f, 1f);
        // mvp becomes rotation times scale, so each vertex is mirrored on x first and then
        // rotated.
        if (manager.isFront() && CameraPrefs.getBoolean("isCameraMirror", true)) {
            Matrix.scaleM(mvp, 0, -1f, 1f, 1f);
        }
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvp, 0);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, texMatrix, 0);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, tex);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture st) {
        // May arrive on any thread; requestRender only schedules onDrawFrame on the render thread.
        surfaceView.requestRender();
    }

    /**
     * The size to draw at, in pixels (the caller orders width and height by the screen's
     * orientation); also ends a pause.
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Resumes only a pause, never a release, which leaves surfaceTexture null; attach is
        // queued because it must run where the texture was made.
        if (paused && surfaceTexture != null) {
            paused = false;
            surfaceView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    attach();
                }
            });
        }
        surfaceView.requestRender();
    }

    /**
     * Stops the preview into this view and draws nothing until resumed.
     */
    public void pause() {
        // paused is set first so the next draw clears to black without latching a frame.
        paused = true;
        detach();
        surfaceView.requestRender();
    }

    /**
     * Closes the camera and frees the texture.
     */
    public void release() {
        // The camera is closed before the texture is freed, and surfaceTexture is cleared under
        // the lock so onDrawFrame then returns early.
        paused = true;
        detach();
        CameraManager.getInstance().release();
        final SurfaceTexture st = surfaceTexture;
        synchronized (this) {
            surfaceTexture = null;
        }
        if (st != null) {
            st.setOnFrameAvailableListener(null);
            st.release();
        }
    }

    private void detach() {
        CameraManager manager = CameraManager.getInstance();
        // Compared by identity, so the preview is detached only while it still goes to this
        // renderer's texture.
        if (surfaceTexture != null && manager.getPreviewTexture() == surfaceTexture) {
            manager.setPreviewTexture(null);
        }
    }

    private static int buildProgram() {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    private static FloatBuffer floats(float[] values) {
        // Four bytes per float, e.g. 8 floats take 32 bytes; position(0) rewinds after put so GL
        // reads from the start.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
