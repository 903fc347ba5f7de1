/*
 * Decodes an H.264 stream onto a GLSurfaceView and draws it with OpenGL. When the GL surface is
 * created, a SurfaceTexture is built on the texture from RenderUtil and wrapped in a Surface that
 * a DecoderThread is configured with. Encoded frames reach that thread through onFrameData and a
 * shared DecodeData object. Each new frame on the texture fires onFrameAvailable, which asks the
 * view to render, and onDrawFrame then latches and draws it.
 */
package org.fenratia.huijian.hd.basemodule.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.view.Surface;

import com.fenratia.srpaas.base.util.log.SRLog;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.render.h264.DecodeData;
import org.fenratia.huijian.hd.basemodule.render.h264.DecoderThread;
import org.fenratia.huijian.hd.basemodule.render.h264.RenderUtil;
import org.fenratia.pub.PubLogUtil;

public class DecodeRender implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    private GLH264FrameSurface mSurfaceRender;
    private SurfaceTexture mSurface;
    private int mViewW;
    private int mViewH;
    /**
     * Becomes true once onDrawFrame has run and false again after unInit.
     */
    public boolean isRendering = false;
    private String TAG = "VideoRender";
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private int curTermId = 0;
    private int curScrid = 0;
    private RenderUtil renderUtil = null;
    private DecoderThread decoderThread = null;
    private boolean isReleaseBuffer = false;  //是否需要清除渲染
    /**
     * Created lazily by onFrameData or onSurfaceCreated, whichever comes first, so frames passed
     * in before the GL surface exists land in the same instance later given to the decoder thread.
     */
    private DecodeData decodeData = null;

    public DecodeRender(Context context, GLH264FrameSurface GLFrameSurface) {
        init(context, GLFrameSurface);
    }

    public DecodeRender(Context context, GLH264FrameSurface GLFrameSurface, int termId, int videoid) {
        // The ids are set before init so the log line in init prints curTermId rather than its
        // default 0.
        setCurrentTermId(termId, videoid);
        init(context, GLFrameSurface);
    }

    private void createSurface() {
        try {
            // A SurfaceTexture left from an earlier GL surface is released first so only one
            // listens for frames.
            if (mSurface != null) {
                mSurface.release();
                mSurface = null;
            }
            // Needs the GL thread with a current context, which is why it runs from
            // onSurfaceCreated and not from init; the texture id read next comes from renderUtil
            // after this step.
            renderUtil.createSurfaceProgrom();
            mSurface = new SurfaceTexture(renderUtil.getmTextureID());
            mSurface.setOnFrameAvailableListener(this);
            log.E("onRenderCallBackCallBack...窗口创建完成..SurfaceTexture() ");
        } catch (Exception e) {
            log.E("....onRenderCallBackCallBack 新建解码窗口 error");
            e.printStackTrace();
        }
    }

    private void init(Context context, GLH264FrameSurface GLFrameSurface) {
        log.E("20201119===onRenderCallBackCall...GLFrameH264Render....new...." + curTermId);
        if (renderUtil == null)
            renderUtil = new RenderUtil();
        this.mSurfaceRender = GLFrameSurface;
        // Only buffers are set up at construction; the program and texture wait for the GL
        // context.
        renderUtil.createBuffers();
    }

    private void setCurrentTermId(int termId, int videoid) {
        this.curTermId = termId;
        this.curScrid = videoid;
    }

    private void stopDecoder() {
        log.E("20201109===========stopDecoder======解码释放");
        if (decoderThread != null) {
            decoderThread.stopDecoder();
        }
        // The reference is dropped even when it was already null, so a repeated call does nothing.
        decoderThread = null;
    }

    public void clearBuffer() {
        if (null != mSurfaceRender) {
            // The flag reaches drawFrame on the next onDrawFrame and stays set until
            // onFrameAvailable clears it when a new frame arrives.
            isReleaseBuffer = true;
            mSurfaceRender.requestRender();
        }
        renderUtil.resetMirror();
    }

    @Override
    public void onDrawFrame(GL10 gl10) {
        synchronized (this) {
            //请求渲染数据
            isRendering = true;
            if (mSurface != null) {
                log.E("20201119===..onDrawFrame:====" + " " + curTermId);
                // updateTexImage latches the newest frame into the texture and must run on the GL
                // thread; the transform matrix is read afterwards because it belongs to that
                // frame.
                mSurface.updateTexImage();
                if (mSurface != null) {
                    mSurface.getTransformMatrix(this.renderUtil.getmSTMatrix());
                    renderUtil.drawFrame(isReleaseBuffer);
                }
            }
        }
    }

    @Override
    public void onFrameAvailable(SurfaceTexture mSurface) {
        log.E("20201119===..onFrameAvailable:====" + " " + curTermId);
        synchronized (this) {
            isReleaseBuffer = false;
            if (null != mSurfaceRender) {
                mSurfaceRender.requestRender();
            }
        }
    }

    /**
     * Hands the encoded frame and all its parameters to the shared DecodeData; the result is false
     * in every case.
     */
    public boolean onFrameData(int termId, int scrid, byte[] data, int w, int h, int type, final int timestamp,int format) {
        if (decodeData == null)
            decodeData = new DecodeData();
        log.E("20201119====onFrame==" + termId);
        decodeData.putDecoderRenderCallBack(termId, scrid, data, w, h, type, timestamp,format);
        return false;
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int w, int h) {
        mViewW = w;
        mViewH = h;
        gl10.glViewport(0, 0, w, h);
    }

    @Override
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
        PubLogUtil.writeToFile("", "20201028==== 新建解码窗口:  start: " + curTermId);
        createSurface();
        PubLogUtil.writeToFile("", "20201119======= 新建解码窗口启动解码线程:  curTermId: " + curTermId);
        if(decodeData==null){
            decodeData = new DecodeData();
        }
        // The thread gets the shared DecodeData and a Surface over mSurface, so frames it writes
        // to that Surface reach the GL texture and fire onFrameAvailable.
        decoderThread = new DecoderThread(decodeData);
        Surface surface = new Surface(mSurface);
        decoderThread.configure(surface, 640, 360, curTermId, curScrid);
        log.E("20201119====开启解码线程===" + curTermId);
        decoderThread.start();
    }

    public void unInit() {
        isRendering = false;
        stopDecoder();
    }

    public void setMirror(boolean ismirror) {
        if (renderUtil != null) {
            renderUtil.setMirror(ismirror);
        }
    }
}
