/*
 * Decodes H.264 frames with Android's MediaCodec and renders each decoded picture straight onto
 * this view's own surface. The SurfaceHolder callbacks set isSurface, and frames are decoded only
 * while it is true; surfaceDestroyed also releases the decoder. Each onFrame call goes to
 * codecFrame, which creates the decoder through initDecoder on first use. It rebuilds the decoder
 * when the frame's integer width/height ratio changes, then queues the frame and drains decoded
 * output to the screen. Separately, resize fixes the buffer size and makes onMeasure report that
 * size.
 */
package org.fenratia.srpass.render.opengl.h264.surface;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.fenratia.srpass.render.opengl.h264.OpenGlCodecChannel;
import org.fenratia.srpass.render.util.LogUtil;

public class H264SurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * The log tag is the channel class's name, so this view's messages appear under that tag.
     */
    private LogUtil log = new LogUtil(OpenGlCodecChannel.class.getName(), 1);
    private SurfaceHolder mSurfaceHolder = null;
    private boolean isSurface = false;
    private int createW = 0;
    private int createH = 0;
    /**
     * Integer width/height ratio of the size the decoder was last created with, compared against
     * each incoming frame in codecFrame.
     */
    private int wh = 0;
    private int termId;
    private int videoId;
    private Context mContext;
    private static final String MIME_TYPE = "video/avc";    // H.264 Advanced Video
    private MediaCodec mCodec = null;
    MediaCodec.BufferInfo bufferInfo;
    final private int timeOutUS = 10;//超时时间10微妙
    int inputBufferIndex, outputBufferIndex;
    ByteBuffer inputBuffers[];
    ByteBuffer inputBuffer;
    /**
     * Set by a successful initDecoder so that codecFrame drops frames until one carries an
     * accepted header byte at index 4.
     */
    private boolean isFirstDir = false;
    /**
     * True only after initDecoder has configured and started a decoder; releaseMedec and a failed
     * initDecoder set it false, so codecFrame knows to rebuild.
     */
    private boolean isUninitCodec = true;
    /**
     * Count of queued input buffers since the last initDecoder, used to derive presentation
     * timestamps.
     */
    int mCount = 0;
    int renderId = 0;
    float currentWh = 0;
    private int inputWidth = 0;
    private int inputHight = 0;
    /**
     * Both stay -1 until resize is called, and while either is -1 onMeasure falls back to default
     * measurement.
     */
    private int mWidth = -1;
    private int mHeight = -1;

    /**
     * Returns false when the frame is dropped before decoding, and true otherwise, including after
     * an exception was caught and logged.
     */
    private boolean codecFrame(int id, byte[] buf, int offset, int length,int width, int height) {
        try {
            if (!isSurface) {
                return false;
            }
            // Waits once for 100 ms for a holder, then gives up on this frame if there is still
            // none.
            if (mSurfaceHolder == null) {
                Thread.sleep(100);
            }
            if (mSurfaceHolder == null) {
                return false;
            }
            renderId = id;
            if(mCodec == null) {
                log.E("onRenderCallBackCall Back....onFrame....create mcodec...id:" + id + " : " + width + "*" + height
                        + " buf: "+ buf.length);
                initDecoder(width, height);
            }
            // Integer division, so 1920x1080 gives 1 and 640x480 gives 1 as well; only a change in
            // this truncated ratio rebuilds the decoder, and a height of 0 throws and lands in the
            // catch block.
            currentWh = width / height;
            if (currentWh != wh){
                log.E("onRenderCallBackCallBack....onFrame..比例不相等..释放再创建 mcodec....id:" + id + " : " + width + "*" + height);
                releaseMedec();
                initDecoder(width, height);
            }
            // When the flag is false the decoder is rebuilt but this frame is still dropped, so
            // decoding resumes with the next call.
            if (!isUninitCodec) {
                log.E("onRenderCallBackCallBack....onFrame..未初始化 ....id:" + id + " : " + width + "*" + height);
                initDecoder(width, height);
                return false;
            }
            byte nol = 0;
            if(buf.length > 4 && buf[4] != 0x67 && buf[4] != 0x27){
                nol = buf[4];
            }
            // after (re)creating the decoder, wait for an SPS/keyframe NAL unit before feeding data
            if (isFirstDir) {
                if(buf.length > 4 && (buf[4] == 0x67 || buf[4] == 0x27 || buf[4] == 0x47)){
                    isFirstDir = false;
                }else{
                    return false;
                }
            }

            // Waits up to 100 ms for a free input buffer; a negative index means none became free
            // and the frame is not queued.
            inputBufferIndex = mCodec.dequeueInputBuffer(100000);
            if (inputBufferIndex >= 0) {
                // API 21 added getInputBuffer; older releases only offer the whole input buffer
                // array.
                if (Build.VERSION.SDK_INT >= 21) {
                    inputBuffer = mCodec.getInputBuffer(inputBufferIndex);
                } else {
                    inputBuffers = mCodec.getInputBuffers();
                    inputBuffer = inputBuffers[inputBufferIndex];
                }
                inputBuffer.clear();
                inputBuffer.put(buf, offset, length);
                // Timestamps assume 20 frames per second, in microseconds: the fourth queued
                // buffer (mCount 3) gets 3 * 1000000 / 20 = 150000.
                mCodec.queueInputBuffer(inputBufferIndex, 0, length,
                        mCount * 1000000L / 20, 0);
                mCount++;
            }
            // the first frame is queued a second time
            if (mCount <= 1) {
                inputBufferIndex = mCodec.dequeueInputBuffer(100000);
                if (inputBufferIndex >= 0) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        inputBuffer = mCodec.getInputBuffer(inputBufferIndex);
                    } else {
                        inputBuffers = mCodec.getInputBuffers();
                        inputBuffer = inputBuffers[inputBufferIndex];
                    }
                    inputBuffer.clear();
                    inputBuffer.put(buf, offset, length);
                    mCodec.queueInputBuffer(inputBufferIndex, 0, length,
                            mCount * 1000000 / 20, 0);
                    mCount++;
                }
            }
            // A negative index after the queue attempts means the decoder would not accept input,
            // so it is torn down and rebuilt and the frame is lost.
            if (inputBufferIndex < 0) {
                releaseMedec();
                initDecoder(width, height);
                return false;
            }
            buf = null;
            this.inputWidth = width;
            this.inputHight = height;
            if (mCodec != null) {
                if (bufferInfo == null) {
                    bufferInfo = new MediaCodec.BufferInfo();
                }
                // Polls with a 10 microsecond timeout; passing true to releaseOutputBuffer renders
                // each buffer onto the configured surface.
                outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, 10);
                int curDecFrameCount = 0;
                while (outputBufferIndex >= 0) {
                    curDecFrameCount++;
                    mCodec.releaseOutputBuffer(outputBufferIndex, true);
                    // Stops after the eighth rendered buffer in one call; anything left is drained
                    // on the next frame.
                    if (curDecFrameCount > 7) {
                        log.E("onRenderCallBackCallBack...解码失败.... id:" + id+" curDecFrameCount: "+ curDecFrameCount);
                        break;
                    }
                    outputBufferIndex = mCodec.dequeueOutputBuffer(bufferInfo, 10);
                }
            } else {
                log.E("onRenderCallBackCallBack...mCodec==null....解码失败 " + id);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            log.E("onRenderCallBackCallBack...出错了....width : " + width +" height:" + height + " buf.length:" + (buf == null ? 0 : buf.length));
            if(mCodec != null){
                try {
                    // Returns the last dequeued output buffer to the codec; a stale or negative
                    // index throws here and is only printed.
                    mCodec.releaseOutputBuffer(outputBufferIndex, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * Clears the init flag before stopping, so codecFrame rebuilds the decoder even if stop or
     * release throws.
     */
    private void releaseMedec() {
        try {
            isUninitCodec = false;
            if (mCodec != null) {
                mCodec.stop();
                mCodec.release();
                mCodec = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getCreateH() {
        return createH;
    }

    public int getCreateW() {
        return createW;
    }

    public H264SurfaceView(Context context) {
        super(context);
        init(context);
    }

    public H264SurfaceView(Context context, int termId, int videoId) {
        super(context);
        this.termId = termId;
        this.videoId = videoId;
        init(context);
    }

    public H264SurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public H264SurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Registers this view as its own holder callback so that the surface lifecycle drives
     * isSurface.
     */
    private void init(Context context) {
        this.mContext = context;
        mSurfaceHolder = this.getHolder();
        mSurfaceHolder.addCallback((SurfaceHolder.Callback) this);
    }

    public SurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Records the laid-out size at creation; updateCreate can later overwrite it.
        createW = getWidth();
        createH = getHeight();
        isSurface = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        isSurface = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurface = false;
        releaseMedec();
    }

    /**
     * The decoder outputs to the holder's surface, so it must be called only after surfaceCreated;
     * otherwise mCodec is set back to null and false is returned.
     */
    boolean initDecoder(int width, int height) {
        try {
            log.E("H264SurfaceView....initDecoder。。width： " + width + " height: " + height);
            // Stores the same truncated ratio that codecFrame compares frames against.
            wh = width / height;
            mCodec = MediaCodec.createDecoderByType(MIME_TYPE);
            MediaFormat mediaFormat = MediaFormat.createVideoFormat(
                    MIME_TYPE, width, height);
            mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            if (mSurfaceHolder == null || !isSurface) {
                mCodec = null;
                isUninitCodec = false;
                isFirstDir = false;
                log.E("H264SurfaceView...mSurfaceHolder...null...." + isSurface);
                return false;
            }
            mCodec.configure(mediaFormat, mSurfaceHolder.getSurface(), null, 0);
            mCodec.start();
            isUninitCodec = true;
            // Resets the frame counter and re-arms the wait for a header frame, so each new
            // decoder starts from a fresh stream.
            isFirstDir = true;
            mCount = 0;
        } catch (IOException e) {
            e.printStackTrace();
            mCodec = null;
            // Only IOException from codec creation is caught here; errors from configure or start
            // propagate to codecFrame's catch.
            return false;
        }
        return true;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getmWidth() {
        return mWidth;
    }

    public int getmHeight() {
        return mHeight;
    }

    /**
     * Entry point for each encoded frame; the decode result is discarded.
     */
    public void onFrame(int id, byte[] buf, int offset, int length, int width, int height) {
        codecFrame(id, buf, offset, length, width, height);
    }

    /**
     * Casting truncates, so 640.9 becomes 640.
     */
    public void updateCreate(double newWidth, double newHeight) {
        createW = (int) newWidth;
        createH = (int) newHeight;
    }

    public void resize(int width, int height) {
        // Ignores calls that repeat the current size and the 0x0 case, so a zero size never
        // replaces a real one.
        if ((width != this.mWidth || height != this.mHeight) && !(width == 0 && height == 0)) {
            log.E("H264SurfaceView....resize....  width:" + width + " height: " + height);
            this.mWidth = width;
            this.mHeight = height;
            // Fixes the surface buffer size, and requestLayout lets onMeasure apply the same size
            // to the view.
            this.getHolder().setFixedSize(width, height);
            this.requestLayout();
            this.invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Reports exactly the size given to resize and ignores the parent's measure specs once
        // both dimensions are set.
        if (-1 != mWidth && -1 != mHeight)
            setMeasuredDimension(mWidth, mHeight);
        else
            super.onMeasure(widthSpec, heightSpec);
    }
}
