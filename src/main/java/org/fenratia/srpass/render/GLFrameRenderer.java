/*
 * Two threads meet here. Callers set the frame size with update(width, height, reset), then push
 * each frame's planes with update or updateBuf, which copy them into direct buffers under the
 * object lock and ask the surface to redraw. On the GL thread, onDrawFrame takes the same lock,
 * uploads the three planes as luminance textures, and the fragment shader turns them into RGB. The
 * quad's corners from fitVertices and the model matrix from matrix() set where the picture lands;
 * GL objects are made in onSurfaceCreated and deleted by freeRender through queueEvent.
 */
package org.fenratia.srpass.render;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws YUV420P (I420) video frames on a GLFrameSurface with OpenGL ES 2.0. The last frame given
 * is kept and drawn on each redraw, fitted into the display area (updateScreenData), optionally
 * mirrored, zoomed and moved (matrix).
 */
public class GLFrameRenderer implements GLSurfaceView.Renderer {
    /**
     * The vertex shader only multiplies each corner by uMatrix, loaded from mMMatrix on each draw,
     * and passes the texture coordinate on.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = uMatrix * aPosition;\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    /**
     * Each plane is uploaded as GL_LUMINANCE, so its byte reads back in .r as 0..1; U and V are
     * shifted to -0.5..0.5 before the weighted sums give RGB. An all-zero frame therefore shows
     * dark green: y=0, u=v=-0.5 gives R=-0.70 (clamped to 0), G=0.172+0.357=0.53, B=-0.885
     * (clamped to 0).
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D texY;\n"
            + "uniform sampler2D texU;\n"
            + "uniform sampler2D texV;\n"
            + "void main() {\n"
            + "  float y = texture2D(texY, vTexCoord).r;\n"
            + "  float u = texture2D(texU, vTexCoord).r - 0.5;\n"
            + "  float v = texture2D(texV, vTexCoord).r - 0.5;\n"
            + "  gl_FragColor = vec4(y + 1.403 * v, y - 0.344 * u - 0.714 * v, y + 1.770 * u, 1.0);\n"
            + "}\n";
    // Triangle strip: bottom right, bottom left, top right, top left.
    private static final float[] TEXTURE = {1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f};
    /**
     * Same corners as TEXTURE with s swapped, so left and right edges trade places and the picture
     * shows mirrored; t is kept, so in both arrays t=0, the first bytes of each plane, lands on
     * the top corners and the frame stays upright.
     */
    private static final float[] TEXTURE_MIRROR = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    /**
     * May be null; requestRender and freeRender check for that and then skip the surface call.
     */
    private final GLFrameSurface mTargetSurface;
    /**
     * Column-major model matrix uploaded as uMatrix; buildMatrix rewrites it in place, and
     * getMMatrix hands out this same array.
     */
    private final float[] mMMatrix = new float[16];
    /**
     * Quad corners in the same order as the texture arrays; fitVertices overwrites them in place,
     * matrix() reads the x half-width at [0] and the y half-height at [5], and getOpenGlPm returns
     * this array.
     */
    private final float[] mVertices = {1f, -1f, -1f, -1f, 1f, 1f, -1f, 1f};
    // Made once: onDrawFrame runs for every frame.
    private final FloatBuffer mVertexBuffer = floatBuffer(mVertices);
    private final FloatBuffer mTextureBuffer = floatBuffer(TEXTURE);
    private final FloatBuffer mTextureMirrorBuffer = floatBuffer(TEXTURE_MIRROR);

    /**
     * GL surface size in pixels from onSurfaceChanged, used only by matrix() to turn a drag in
     * pixels into GL units.
     */
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Area size from updateScreenData; fitVertices uses only its aspect ratio.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Direct buffers holding the planes, sized by update(width, height, reset); null before that
     * and after freeRender, which makes frame updates return without copying.
     */
    private ByteBuffer mY;
    private ByteBuffer mU;
    private ByteBuffer mV;
    /**
     * True once a whole set of planes has been copied in; while it is false onDrawFrame leaves the
     * view black.
     */
    private boolean mHasFrame;
    private boolean mMirror;
    private boolean mStopDraw;
    /**
     * Zoom factor and move in GL units (the view spans -1..1), combined into mMMatrix by
     * buildMatrix.
     */
    private float mCurScale = 1f;
    private float mTransX;
    private float mTransY;
    /**
     * Its sign decides which scale values matrix() applies; 0, the start value, blocks any zoom.
     */
    private int mZoom;

    /**
     * 0 means no program, which onDrawFrame checks; set on the GL thread in onSurfaceCreated and
     * reset by freeRender.
     */
    private int mProgram;
    private int[] mTextures;

    public GLFrameRenderer(GLFrameSurface surface, Context context) {
        mTargetSurface = surface;
        // Java fills the array with zeros; without the identity every corner would be multiplied
        // down to the centre and nothing would show before the first matrix call.
        Matrix.setIdentityM(mMMatrix, 0);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread with the context current, which every GLES20 call here needs.
        mProgram = createProgram();
        mTextures = new int[3];
        GLES20.glGenTextures(3, mTextures, 0);
        for (int texture : mTextures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // OpenGL ES 2.0 samples a texture whose sides are not powers of two, as most video
            // sizes are, only with CLAMP_TO_EDGE wrapping and a non-mipmap min filter; otherwise
            // it reads as black.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Kept for matrix(); the viewport always covers the whole surface, and the aspect fitting
        // happens in the vertices instead.
        mViewWidth = width;
        mViewHeight = height;
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        // Clearing comes before the checks below, so a stopped or cleared renderer shows a black
        // view rather than the last picture.
        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        // Also covers the time before update(width, height, reset) and after freeRender, when the
        // planes or the program are gone.
        if (!mHasFrame || mStopDraw || mProgram == 0 || mY == null) {
            return;
        }
        GLES20.glUseProgram(mProgram);
        uploadPlane(0, "texY", mY, mVideoWidth, mVideoHeight);
        // U and V are half the width and height of Y (4:2:0): for 640x480, Y is 640x480 and U and
        // V are 320x240 each.
        uploadPlane(1, "texU", mU, mVideoWidth / 2, mVideoHeight / 2);
        uploadPlane(2, "texV", mV, mVideoWidth / 2, mVideoHeight / 2);
        int position = GLES20.glGetAttribLocation(mProgram, "aPosition");
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, mVertexBuffer);
        GLES20.glEnableVertexAttribArray(position);
        int texCoord = GLES20.glGetAttribLocation(mProgram, "aTexCoord");
        // Mirroring only changes which texture coordinates are bound, so setMirror takes effect at
        // the next draw with no other state.
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, mMirror ? mTextureMirrorBuffer : mTextureBuffer);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(mProgram, "uMatrix"), 1, false, mMMatrix, 0);
        // Four strip vertices make two triangles covering the fitted quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    /**
     * The size of the frames that follow; the planes are made anew when it changes (or reset).
     */
    public synchronized void update(int width, int height, boolean reset) {
        // A zero or negative size is ignored and the previous planes stay in use.
        if (width <= 0 || height <= 0) {
            return;
        }
        // The same size without reset keeps the buffers and the current frame; any change
        // reallocates. For 1280x720, Y takes 921600 bytes and U and V 230400 each.
        if (reset || width != mVideoWidth || height != mVideoHeight || mY == null) {
            mVideoWidth = width;
            mVideoHeight = height;
            mY = ByteBuffer.allocateDirect(width * height);
            mU = ByteBuffer.allocateDirect(width * height / 4);
            mV = ByteBuffer.allocateDirect(width * height / 4);
            // The new buffers are all zero, which would draw as dark green, so nothing is shown
            // until the next frame arrives.
            mHasFrame = false;
            // The video's aspect ratio may have changed, so the quad is refitted.
            fitVertices();
        }
    }

    /**
     * One frame's Y, U and V planes, of the size given to update(width, height, reset).
     */
    public void update(byte[] y, byte[] u, byte[] v) {
        synchronized (this) {
            // Frames arriving before the size is set or after freeRender are dropped without a
            // redraw.
            if (mY == null || y == null || u == null || v == null) {
                return;
            }
            // Arrays longer than the planes are cut to their size; shorter ones overwrite only the
            // start, the rest keeps bytes of the previous frame, and mHasFrame still turns true.
            copy(mY, ByteBuffer.wrap(y));
            copy(mU, ByteBuffer.wrap(u));
            copy(mV, ByteBuffer.wrap(v));
            mHasFrame = true;
        }
        // Asked for after leaving the lock; the redraw itself happens later on the GL thread,
        // which takes the lock in onDrawFrame.
        requestRender();
    }

    public void updateBuf(ByteBuffer y, ByteBuffer u, ByteBuffer v) {
        synchronized (this) {
            if (mY == null || y == null || u == null || v == null) {
                return;
            }
            // duplicate gives copy its own position and limit over the same bytes, so the caller's
            // buffer state is unchanged; because copy rewinds, reading starts at index 0, not at
            // the caller's position, and stops at the caller's limit.
            copy(mY, y.duplicate());
            copy(mU, u.duplicate());
            copy(mV, v.duplicate());
            mHasFrame = true;
        }
        requestRender();
    }

    /**
     * The size of the area the picture is fitted into, keeping the video's aspect ratio.
     */
    public synchronized void updateScreenData(int width, int height) {
        // Only the ratio counts: for a 1280x720 video, 1080x1080 gives y=0.5625 with bars above
        // and below, while 1920x1080 matches exactly and fills the view.
        mScreenWidth = width;
        mScreenHeight = height;
        fitVertices();
    }

    public synchronized void setMirror(boolean mirror) {
        // No redraw is asked for; the flag is read at the next onDrawFrame.
        mMirror = mirror;
    }

    /**
     * Drops the kept frame; the view turns black.
     */
    public void clearyuvData() {
        synchronized (this) {
            // The planes and their size stay, so the next update(y, u, v) shows video again
            // without another update(width, height, reset).
            mHasFrame = false;
        }
        requestRender();
    }

    /**
     * Drops the frame and its planes and frees the GL program and textures.
     */
    public void freeRender() {
        // With the planes gone, frames are dropped until update(width, height, reset) allocates
        // them again.
        synchronized (this) {
            mHasFrame = false;
            mY = null;
            mU = null;
            mV = null;
            mVideoWidth = 0;
            mVideoHeight = 0;
        }
        if (mTargetSurface != null) {
            // GL objects can only be deleted with the context current, so the deletion is queued
            // to the surface's GL thread rather than run here.
            mTargetSurface.queueEvent(new Runnable() {
                @Override
                public void run() {
                    // The null and 0 checks let a second freeRender pass without deleting anything
                    // twice.
                    if (mTextures != null) {
                        GLES20.glDeleteTextures(3, mTextures, 0);
                        mTextures = null;
                    }
                    if (mProgram != 0) {
                        GLES20.glDeleteProgram(mProgram);
                        mProgram = 0;
                    }
                }
            });
        }
    }

    /**
     * Stops drawing (stop) or draws again; clear also drops the kept frame.
     */
    public void stopOrStartDraw(boolean stop, boolean clear) {
        synchronized (this) {
            mStopDraw = stop;
            // Stopping without clear keeps the frame, so starting again shows it at once.
            if (clear) {
                mHasFrame = false;
            }
        }
        requestRender();
    }

    /**
     * Which way the next matrix call may zoom: 1 in, -1 out, 0 not at all.
     */
    public void setZoom(int zoom) {
        // Only stored; matrix() reads it at its next call.
        mZoom = zoom;
    }

    /**
     * Zooms by scale (in the direction setZoom allows) and moves the enlarged picture by dx, dy
     * pixels, within its edges; scale 0 resets. Returns whether the picture moved.
     */
    public boolean matrix(float scale, float dx, float dy) {
        synchronized (this) {
            if (scale == 0f) {
                // Reports whether the picture was zoomed or moved at all before the reset.
                boolean moved = mCurScale != 1f || mTransX != 0f || mTransY != 0f;
                mCurScale = 1f;
                mTransX = 0f;
                mTransY = 0f;
                buildMatrix();
                requestRender();
                return moved;
            }
            // Scale multiplies the current zoom only in the allowed direction: with zoom 1, 1.2
            // takes 1.0 to 1.2 while 0.8 is ignored. No bound is applied, so with zoom -1 the
            // value can drop below 1.
            if ((mZoom > 0 && scale > 1f) || (mZoom < 0 && scale < 1f)) {
                mCurScale *= scale;
            }
            float oldX = mTransX;
            float oldY = mTransY;
            // Moving is allowed only while enlarged; at 1 or below the else branch puts the
            // picture back in the centre.
            if (mCurScale > 1f && mViewWidth > 0 && mViewHeight > 0) {
                // Scaled half-width minus the view's half-width of 1 is how far the picture sticks
                // out on each side: a full-width quad at scale 2 gives 1, while a quad with x=0.5
                // at scale 1.5 gives -0.25, clamped to 0, so it cannot move sideways.
                float limitX = Math.max(0f, mCurScale * mVertices[0] - 1f);
                float limitY = Math.max(0f, mCurScale * mVertices[5] - 1f);
                // The view is 2 GL units across mViewWidth pixels, so on a 1080-pixel view a
                // 54-pixel drag moves 0.1.
                mTransX = Math.max(-limitX, Math.min(limitX, mTransX + dx * 2f / mViewWidth));
                // dy is subtracted because screen y grows downward and GL y upward.
                mTransY = Math.max(-limitY, Math.min(limitY, mTransY - dy * 2f / mViewHeight));
            } else {
                mTransX = 0f;
                mTransY = 0f;
            }
            buildMatrix();
            requestRender();
            // Compares the move only: a zoom that leaves the picture in place returns false.
            return oldX != mTransX || oldY != mTransY;
        }
    }

    public synchronized float getCurScale() {
        return mCurScale;
    }

    public void clearScale() {
        // Same as a scale of 0: full reset plus redraw.
        matrix(0f, 0f, 0f);
    }

    /**
     * The model matrix (column-major 4x4): [0] and [5] the scale, [12] and [13] the move.
     */
    public float[] getMMatrix() {
        // Returns the array itself, so values read later reflect any later matrix call.
        return mMMatrix;
    }

    /**
     * The picture's corners in GL coordinates, as drawn (x, y pairs).
     */
    public float[] getOpenGlPm() {
        // The array itself, refreshed in place by fitVertices; with the default full quad it holds
        // plus and minus 1.
        return mVertices;
    }

    private void buildMatrix() {
        Matrix.setIdentityM(mMMatrix, 0);
        // Translate then scale gives T·S, so each corner is scaled about the centre before being
        // moved: at scale 2 and move 0.5, x=1 lands at 2.5.
        Matrix.translateM(mMMatrix, 0, mTransX, mTransY, 0f);
        Matrix.scaleM(mMMatrix, 0, mCurScale, mCurScale, 1f);
    }

    private void fitVertices() {
        float x = 1f;
        float y = 1f;
        // Until both sizes are known the quad fills the view.
        if (mVideoWidth > 0 && mVideoHeight > 0 && mScreenWidth > 0 && mScreenHeight > 0) {
            float videoRatio = (float) mVideoWidth / mVideoHeight;
            float screenRatio = (float) mScreenWidth / mScreenHeight;
            // The wider side stays at 1 and the other shrinks: a 720x1280 video in a 1920x1080
            // area gives x = 0.5625/1.7778 ≈ 0.316, with bars left and right.
            if (videoRatio > screenRatio) {
                y = screenRatio / videoRatio;
            } else {
                x = videoRatio / screenRatio;
            }
        }
        float[] vertices = {x, -y, -x, -y, x, y, -x, y};
        // Copied into the existing array rather than replacing it, since callers of getOpenGlPm
        // hold that array.
        System.arraycopy(vertices, 0, mVertices, 0, vertices.length);
        // The direct buffer handed to GL is refilled from position 0 and rewound; otherwise
        // onDrawFrame would still draw the old corners.
        mVertexBuffer.position(0);
        mVertexBuffer.put(mVertices).position(0);
    }

    private void requestRender() {
        if (mTargetSurface != null) {
            mTargetSurface.requestRender();
        }
    }

    private static void copy(ByteBuffer target, ByteBuffer source) {
        // clear resets position to 0 and limit to capacity, so the whole plane is writable; old
        // contents are not erased.
        target.clear();
        source.rewind();
        // Longer sources are cut: for a 230400-byte plane, a 250000-byte source gets its limit at
        // 230400 and its last 19600 bytes are skipped.
        if (source.remaining() > target.remaining()) {
            source.limit(source.position() + target.remaining());
        }
        target.put(source);
        // Rewound so glTexImage2D reads the plane from its first byte.
        target.rewind();
    }

    private void uploadPlane(int unit, String name, ByteBuffer plane, int width, int height) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mTextures[unit]);
        // Plane rows are tightly packed; with the default 4-byte alignment a 1366-wide video's
        // 683-byte U rows would be read as 684 and each row would shift.
        GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, 1);
        // Re-specifies the whole texture from the plane on every draw, so a size change needs no
        // extra step.
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, plane);
        // Points the sampler named in the shader at the unit the plane was just bound to.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(mProgram, name), unit);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        // GL reads vertex data from native memory, so the buffer must be direct and in native byte
        // order, 4 bytes per float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Needs a current GL context, so it is called only from onSurfaceCreated.
     */
    private static int createProgram() {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}
