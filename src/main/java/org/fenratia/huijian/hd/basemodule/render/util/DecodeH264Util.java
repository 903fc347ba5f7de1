/*
 * Decodes a stream of H.264/H.265 frames, tagged by a source id and scid, with one Android
 * MediaCodec that renders onto a Surface built from a SurfaceTexture. onFrame first vets each
 * frame in putRenderCallBack, which queues it only when it continues the current source and format
 * or starts a new one with a parameter-set NAL, then pops one queued frame and feeds it through
 * codecFrame to the codec's input and output buffers. initMediaCodec must succeed before anything
 * is decoded. releaseMedec tears the codec down on a source or format switch and resets the
 * tracked source, and unInit shuts decoding down for good. onFrame and unInit share the unInitLock
 * monitor, so a frame is not processed while unInit is tearing the decoder down.
 */
package org.fenratia.huijian.hd.basemodule.render.util;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.RequiresApi;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.sdk.SRPaas;

public class DecodeH264Util {
    private String TAG = DecodeH264Util.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private static final String MIME_TYPE = "video/avc"; // H.264 Advanced
    private static final String MIME_TYPE_h265 = "video/hevc";// H.265
    private boolean releaseCodeing = false;
    /**
     * A separate String instance rather than the interned literal, so other code locking on the
     * same literal does not contend for this monitor.
     */
    private String unInitLock = new String("unInitLock");
    public boolean isUnit = false;
    int renderFps = 300;
    /**
     * Holds at most 300 pending frames; offer returns false and drops the frame when full, and
     * pullRenderCallBack trims the backlog once it reaches 299.
     */
    private BlockingQueue<Object> mRendList = new ArrayBlockingQueue<Object>(renderFps);
    private Object[] queue = null;
    /**
     * Set for each incoming frame by putRenderCallBack; false means the frame is discarded because
     * a new source or format has not yet begun with a parameter-set NAL.
     */
    private boolean ispushData = true;
    private MediaCodec mCodec = null;
    /**
     * Source id and scid of the frames being queued; -1 means no source, the state left by
     * clearReleaseData.
     */
    int currentRenderId = -1;
    int currentRendScid = -1;
    /**
     * Format of the current source; 0 after a reset and 6 right after initMediaCodec.
     */
    int currentFormat = 0;
    MediaFormat newFormat = null;
    ByteBuffer[] inputBuffers;
    ByteBuffer inputBuffer = null;
    private Surface mDecoderSurface;
    MediaCodec.BufferInfo bufferInfo;
    int inputBufferIndex;
    int outputBufferIndex;
    private int inputWidth = 0;
    private int inputHight = 0;
    private int updateWidth = 0;
    private int updateHeight = 0;
    private boolean isRendering = false;
    private int mCount = 0;
    /**
     * True while decoded output is produced for a frame whose source differs from the tracked one;
     * outside code reads it through isReleaseBuffer.
     */
    private boolean isReleaseBuffer = false;
    /**
     * Set only after a successful start in initMediaCodec and cleared by clearReleaseData;
     * codecFrame and onFrame decode nothing while it is false.
     */
    private boolean isInitMediacodec = false;
    Object[] obj = null;

    public DecodeH264Util() {

    }

    /**
     * Returns false without decoding if the codec is not initialized or unInit has run; otherwise
     * returns true, even when decoding threw and the codec was torn down. format is accepted but
     * not read here.
     */
    private boolean codecFrame(int renderId, byte[] buffer, int width, int height, int inputWidth, int inputHight, int format, int scid) {
        try {
            if (!isInitMediacodec) {
                return false;
            }
            isRendering = true;
            // Wall-clock time converted to microseconds for the presentation timestamp; e.g. 5 ms
            // becomes 5000 µs.
            long presentationTimeUs = System.currentTimeMillis() * 1000;
            getInputBuffer(buffer, width, height, presentationTimeUs);
            // mCount counts submitted inputs and is never reset in this class, so only the first
            // frame this instance decodes is submitted a second time.
            if (mCount <= 1) {
                getInputBuffer(buffer, width, height, presentationTimeUs);
            }
            this.inputWidth = inputWidth;
            this.inputHight = inputHight;
            if (isUnit) {
                PubLogUtil.writeToFile(TAG, "20201121====GLFrameH264Render===正在释放解码器===" + renderId);
                return false;
            }
            if (null != mCodec) {
                if (bufferInfo == null) {
                    bufferInfo = new MediaCodec.BufferInfo();
                }
                // Timeout 0 polls without waiting; a negative result means no output is ready or
                // is an info code checked after the loop.
                outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, 0);
                int jj = 0;
                // Drains ready output: jj lets at most two buffers render per call and releases a
                // third unrendered, leaving any later ones for the next frame.
                while (outputBufferIndex >= 0 && isRendering && !isUnit) {
                    jj++;
                    if (jj >= 3) {//到第3个输出缓冲时不再渲染，直接释放掉
                        //第一个参数：index是从MediaCodec的ByteBuffer[]里面申请的ByteBuffer的index
                        //第二个参数：是否把里面的数据渲染到Surface上
                        mCodec.releaseOutputBuffer(outputBufferIndex, false);
                        break;
                    }
                    // The output is still rendered below; only the flag records that the tracked
                    // source differs from this frame's source.
                    if (currentRenderId != renderId || currentRendScid != scid) {
                        log.E("GLFrameH264Render===显示黑屏===");
                        isReleaseBuffer = true;
                    } else {
                        isReleaseBuffer = false;
                    }
                    //渲染到 Surface 上
                    mCodec.releaseOutputBuffer(outputBufferIndex, true);
                    outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, 0);
                }

                // After the loop the index holds the last dequeue result; on a format change (-2)
                // or a value of 4 the latest input dimensions are copied into updateWidth and
                // updateHeight.
                if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED //-2
                        || outputBufferIndex == 4) {
                    updateWidth = this.inputWidth;
                    updateHeight = this.inputHight;
                }

            }
        } catch (Exception e) {
            // releaseMedec stops and releases the codec and resets state; codecRelease then has
            // something to free only if stop or release threw inside releaseMedec.
            try {
                log.E("20210330===解码异常=开始释放了===start=" + currentRenderId);
                releaseMedec();
                codecRelease();
            } catch (Exception e2) {
                log.E("解码异常。释放异常===20210330");
                e2.printStackTrace();
            }

        }
        return true;

    }

    /**
     * Releases the codec without stopping it and without resetting the tracked source or flags;
     * used after a failed init and as a fallback after a decode error.
     */
    private void codecRelease() {
        try {
            if (mCodec != null) {
                log.E("==20210331==开始初始化=codecRelease=====" + currentRenderId);
                mCodec.release();
                mCodec = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits for a free input slot for up to 1 s on extended platforms and 0.1 s elsewhere; if none
     * frees up in time the frame is skipped and mCount is unchanged.
     */
    private void getInputBuffer(byte[] buffer, int width, int height, long presentationTimeUs) {
        if (PlatFormTypeUtil.isExtend()) {
            inputBufferIndex = mCodec.dequeueInputBuffer(1000000);
        } else {
            inputBufferIndex = mCodec.dequeueInputBuffer(100000);
        }
        if (inputBufferIndex >= 0) {
            // getInputBuffer(int) exists from API 21; older devices index the array returned by
            // getInputBuffers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                inputBuffer = mCodec.getInputBuffer(inputBufferIndex);
            } else {
                inputBuffers = mCodec.getInputBuffers();
                inputBuffer = inputBuffers[inputBufferIndex];
            }
            ((Buffer) inputBuffer).clear();
            // Copies height bytes from buffer starting at index width, so width acts as an offset
            // and height as a length; e.g. width 0 and height 5000 copies the first 5000 bytes,
            // and the size queued below is the same 5000.
            inputBuffer.put(buffer, width, height);
            mCodec.queueInputBuffer(inputBufferIndex, 0, height, presentationTimeUs, 0);
            mCount++;
        }
    }

    /**
     * Reads the NAL header at index 4, after a 4-byte Annex B start code. For H.264, low five bits
     * equal to 7 mean a sequence parameter set; any other format is parsed as H.265, where e.g.
     * 0x40 gives (0x40 & 0x7E) >> 1 = 32, a video parameter set. Buffers shorter than 5 bytes
     * throw.
     */
    private boolean isIdir(int format, byte[] buffer) {
        if (format == SRPaas.SRVideoRawFormat.SR_FORMAT_RAW_TYPE_264.getValue()) {
            if ((buffer[4] & 0x1F) == 7) {//判断是否是关键帧
                return true;
            } else {
                return false;
            }
        } else {//解析265的关键帧
            int nuvu_type_h265 = (buffer[4] & 0x7E) >> 1;
            if (nuvu_type_h265 == 32) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Pops the oldest queued frame, unpacks the eight slots laid out by putRenderCallBack and
     * decodes it.
     */
    private void pullRenderCallBack() {
        obj = (Object[]) mRendList.poll();
        if (obj != null) {
            int id = (int) obj[0];
            byte[] buffer = (byte[]) obj[1];
            int width = (int) obj[2];
            int height = (int) obj[3];
            int inputWidth = (int) obj[4];
            int inputHight = (int) obj[5];
            int format = (int) obj[6];
            int scid = (int) obj[7];
            codecFrame(id, buffer, width, height, inputWidth, inputHight, format, scid);
            // When 299 or more frames remain, all but the next one are dropped: it is polled, the
            // queue cleared and that single frame put back, so decoding skips ahead instead of
            // lagging.
            if (mRendList.size() >= renderFps - 1) {
                Object[] obj = null;
                obj = (Object[]) mRendList.poll();
                mRendList.clear();
                mRendList.offer(obj);
            }

        } else {
            PubLogUtil.writeToFile("", "解码队列清空了==pullRenderCallBack==null");
        }
    }

    /**
     * Same source and same format: the frame is always queued. A new format from the same source,
     * or a new source: the backlog is cleared and the frame is queued only if it starts with a
     * parameter set. Always returns false.
     */
    private boolean putRenderCallBack(int renderId, int scid, byte[] buffer, int width, int height, int inputWidth, int inputHight, int format) {
        if (currentRenderId == renderId && currentRendScid == scid) {//如果是同一个人
            if (currentFormat != format) {//判断视频流是否切换
                if (isIdir(format, buffer)) {
                    PubLogUtil.writeToFile("", "20201130====currentFormat!=format..SRSdkJni是I帧." + renderId + " scid: " + scid
                            + " format: " + format + " currentFormat: " + currentFormat);
                    ispushData = true;
                } else {
                    log.E("20201130====GLFrameH264Render..SRSdkJni不是I帧." + renderId + " scid: " + scid
                            + " format: " + format + " currentFormat: " + currentFormat);
                    ispushData = false;
                }
                if (mRendList != null) {
                    mRendList.clear();
                }
                if (mCodec != null) {
                    PubLogUtil.writeToFile("", "20201130====....GLFrameH264Render换视频流了，需要重新初始化解码器." + renderId + " scid: " + scid
                            + " format: " + format + " currentFormat: " + currentFormat);
                    // This also resets currentRenderId to -1, so later frames from this source
                    // take the new-source branch until one is queued; the codec stays down until
                    // initMediaCodec runs again.
                    releaseMedec();
                }

            } else {
                ispushData = true;
            }
        } else {//不是同一个人了
            if (mRendList != null) {
                mRendList.clear();
            }
            if (currentRenderId != -1 && mCodec != null) {
                PubLogUtil.writeToFile("", "20201130====" + renderId + "====换人了。GLFrameH264Render。。之前: " + currentRenderId + " 换成: " + renderId);
            }
            if (isIdir(format, buffer)) {
                ispushData = true;
                PubLogUtil.writeToFile(TAG, "20201130====GLFrameH264Render===termId=" + renderId + "....SRSdkJni是I帧..." + renderId + " currentRenderId: " + currentRenderId
                        + " scrid :" + scid + " width:" + inputWidth + " height:" + inputHight + " isReleaseBuffer: " + isReleaseBuffer);
            } else {
                PubLogUtil.writeToFile(TAG, "20201130====GLFrameH264Render====...SRSdkJni不是I帧...termId=" + renderId + " currentRenderId: " + currentRenderId
                        + " scrid :" + scid + " width:" + inputWidth + " height:" + inputHight + " isReleaseBuffer: " + isReleaseBuffer);
                ispushData = false;
            }
        }
        // Only queued frames update the tracked source; a rejected frame leaves the previous id,
        // scid and format, so the next frame is judged against them too.
        if (ispushData) {
            currentRenderId = renderId;
            currentFormat = format;
            currentRendScid = scid;
            queue = new Object[8];
            queue[0] = renderId;
            queue[1] = buffer;
            queue[2] = width;
            queue[3] = height;
            queue[4] = inputWidth;
            queue[5] = inputHight;
            queue[6] = format;
            queue[7] = scid;
            mRendList.offer(queue);
            queue = null;
        }
        return false;
    }

    /**
     * mSurface is not used here. Frames are queued even before the codec exists, and they pile up
     * to the queue limit until initialization; afterwards each call queues at most one frame and
     * decodes one.
     */
    public void onFrame(int id, int scid, byte[] buffer, int width, int height, int inputWidth, int inputHight, int format,SurfaceTexture mSurface) {
        synchronized (unInitLock) {
            putRenderCallBack(id, scid, buffer, width, height, inputWidth, inputHight, format);
            if (null != mCodec && isInitMediacodec) {//释放的时候可能会为空
                pullRenderCallBack();//接收解码队列的数据
            }
        }
    }

    /**
     * Synchronized on this rather than unInitLock, so it can run alongside onFrame; it asks the
     * surface to redraw unless a release is underway or unInit has run.
     */
    public void onFrameAvailable(GLH264FrameSurface mH264FrameSurface) {
        synchronized (this) {
            if (!releaseCodeing && !isUnit) {
                if (mH264FrameSurface != null) {
                    mH264FrameSurface.requestRender();
                }
            } else {
                log.E("20201028===GLFrameH264Render=正在释放中==onFrameAvailable");
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void releaseMedec() {
        try {
            // This does nothing unless a codec exists or a frame has been decoded since the last
            // clear. On success or failure the source, format and init flag are reset. After
            // that, frames are dropped until initMediaCodec runs again, and the next source must
            // start with a keyframe.
            if (isRendering || mCodec != null) {
                // True only while stop and release run, during which onFrameAvailable skips
                // rendering; clearReleaseData sets it back to false.
                releaseCodeing = true;
                if (mCodec != null) {
                    log.E("20210331===mCodec.stop==releaseMedec==start=" + currentRenderId);
                    mCodec.stop();
                    mCodec.release();
                    mCodec = null;
                }
                log.E("20210331====mCodec.stop111===end=" + currentRenderId);
                clearReleaseData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            PubLogUtil.writeToFile("", "20201105====释放解码异常了=====" + currentRenderId);
            clearReleaseData();
        }

    }

    public int getCurrentTermId() {
        return currentRenderId;
    }

    private void clearReleaseData() {
        log.E("20210330===GLFrameH264Render==clearReleaseData==清除数据");
        isRendering = false;
        releaseCodeing = false;
        currentFormat = 0;
        currentRenderId = -1;
        currentRendScid = -1;
        isInitMediacodec = false;
        if (null != mRendList) {
            mRendList.clear();
        }
    }

    public boolean releaseCodeing() {
        return releaseCodeing;
    }

    public void setisReleaseBuffer(boolean isReleaseBuffer) {
        this.isReleaseBuffer = isReleaseBuffer;
    }

    public Surface getDecoderSurface() {
        return mDecoderSurface;
    }

    public boolean isRendering() {
        return isRendering;
    }

    public boolean isReleaseBuffer() {
        return isReleaseBuffer;
    }

    /**
     * Creates an H.264 decoder in every case; format 0 sizes it 1920x1080 and any other value
     * 1280x720. A previous decoder Surface is released and replaced by one wrapping mSurface. On
     * failure the codec is released and this call leaves isInitMediacodec unchanged; a null
     * mSurface returns without touching state.
     */
    public void initMediaCodec(SurfaceTexture mSurface, int format)   {
        if (mSurface == null) {
            return;
        }
        try {
            //根据传输型构建解码器
            mCodec = MediaCodec.createDecoderByType(MIME_TYPE);
            if (format == 0) {
//            高清
                log.E("20210330===开始初始化解码器==1920= : " + currentRenderId+"  ==" + format);
                newFormat = MediaFormat.createVideoFormat(MIME_TYPE, 1920, 1080);
            } else {//标清
                log.E("20210330===开始初始化解码器===1280 : " + currentRenderId+"  ==" + format);
                newFormat = MediaFormat.createVideoFormat(MIME_TYPE, 1280, 720);
            }
            if (mDecoderSurface != null) {
                mDecoderSurface.release();
                mDecoderSurface = null;
            }
            mDecoderSurface = new Surface(mSurface);
            mCodec.configure(newFormat, mDecoderSurface, null, 0);
            newFormat.setInteger("bitrate-mode", 0);

            mCodec.start();
            // Any format other than 6 on the next frame from the tracked source takes the
            // format-switch branch in putRenderCallBack.
            currentFormat = 6;//为了视频流不一样。重新初始化
            mDecoderSurface.release();
            isInitMediacodec = true;
            log.E("20210330===开始初始化解码器成功=== : " + currentRenderId);
        } catch (Exception e) {
            log.E("20210331===开始初始化===初始化解码器失败/...." + e.getMessage());
            codecRelease();
            e.printStackTrace();
        }
    }

    /**
     * Nothing in this class sets isUnit back to false, so codecFrame refuses every later frame.
     * Holding unInitLock waits for an onFrame already in progress. Neither parameter is used.
     */
    public void unInit(GLH264FrameSurface mH264FrameSurface,SurfaceTexture mSurface) {
        synchronized (unInitLock) {
            try {
                log.E("20210330===unInit===释放===");
                isUnit = true;
                releaseMedec();
                if (mDecoderSurface != null) {
                    mDecoderSurface.release();
                    mDecoderSurface = null;
                }
                PubLogUtil.writeToFile("", "20201128===GLFrameH264Render=释放了==end=" + currentRenderId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
