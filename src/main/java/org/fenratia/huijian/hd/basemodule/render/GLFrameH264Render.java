package org.fenratia.huijian.hd.basemodule.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import com.fenratia.srpaas.base.util.log.SRLog;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.render.h264.RenderUtil;
import org.fenratia.huijian.hd.basemodule.render.util.DecodeH264Util;

/**
 * Shows a terminal's H.264/H.265 video on a GLH264FrameSurface: DecodeH264Util decodes the frames
 * given to onFrame into a SurfaceTexture, and each decoded frame is drawn with RenderUtil, fitted
 * to the shape given by updateScreenData.
 */
public class GLFrameH264Render implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    private final SRLog log = new SRLog("GLFrameH264Render", BaseAppConfigure.LOG_LEVE);
    private final GLH264FrameSurface mSurfaceRender;
    private final RenderUtil renderUtil = new RenderUtil();
    private final DecodeH264Util decodeH264Util = new DecodeH264Util();
    private SurfaceTexture mSurface;
    private final int curTermId;
    private int mViewW;
    private int mViewH;
    private int mScreenW;
    private int mScreenH;
    private boolean isReleaseBuffer = false;
    public boolean isRendering = false;

    public GLFrameH264Render(Context context, GLH264FrameSurface surface) {
        this(context, surface, 0);
    }

    public GLFrameH264Render(Context context, GLH264FrameSurface surface, int termId) {
        this.mSurfaceRender = surface;
        this.curTermId = termId;
        renderUtil.createBuffers();
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        renderUtil.createSurfaceProgrom();
        synchronized (this) {
            if (mSurface != null) {
                mSurface.release();
            }
            mSurface = new SurfaceTexture(renderUtil.getmTextureID());
            mSurface.setOnFrameAvailableListener(this);
        }
        decodeH264Util.initMediaCodec(mSurface, 0);
        log.E("decoder surface created for " + curTermId);
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int w, int h) {
        mViewW = w;
        mViewH = h;
        GLES20.glViewport(0, 0, w, h);
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        synchronized (this) {
            if (mSurface == null) {
                return;
            }
            mSurface.updateTexImage();
            mSurface.getTransformMatrix(renderUtil.getmSTMatrix());
            setViewport();
            renderUtil.drawFrame(isReleaseBuffer || decodeH264Util.isReleaseBuffer());
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        decodeH264Util.onFrameAvailable(mSurfaceRender);
    }

    /**
     * Queues one encoded frame (length bytes of buf from offset) of the terminal's source for
     * decoding; false until the decoder's surface exists.
     */
    public boolean onFrame(int termId, int srcid, byte[] buf, int offset, int length, int width, int height, int format) {
        SurfaceTexture surface;
        synchronized (this) {
            surface = mSurface;
            isReleaseBuffer = false;
        }
        if (surface == null || buf == null) {
            return false;
        }
        isRendering = true;
        decodeH264Util.onFrame(termId, srcid, buf, offset, length, width, height, format, surface);
        return true;
    }

    /**
     * The shape (width to height) of the area the video is drawn in, centred in the view.
     */
    public synchronized void updateScreenData(int width, int height) {
        mScreenW = width;
        mScreenH = height;
    }

    /**
     * Shows black until the next frame.
     */
    public void clearBuffer() {
        synchronized (this) {
            isReleaseBuffer = true;
        }
        if (mSurfaceRender != null) {
            mSurfaceRender.requestRender();
        }
        renderUtil.resetMirror();
    }

    public void setMirror(boolean isMirror) {
        renderUtil.setMirror(isMirror);
    }

    public void unInit() {
        isRendering = false;
        decodeH264Util.unInit(mSurfaceRender, mSurface);
        synchronized (this) {
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
        }
    }

    private void setViewport() {
        if (mScreenW <= 0 || mScreenH <= 0 || mViewW <= 0 || mViewH <= 0) {
            return;
        }
        int w = mViewW;
        int h = mViewW * mScreenH / mScreenW;
        if (h > mViewH) {
            h = mViewH;
            w = mViewH * mScreenW / mScreenH;
        }
        GLES20.glViewport((mViewW - w) / 2, (mViewH - h) / 2, w, h);
    }
}
