/*
 * Buffers encoded video frames for one terminal and screen pair, passing them from a producer
 * callback to a decode or render consumer. putDecoderRenderCallBack filters frames by id. It
 * admits a new stream or a format change only from a key frame, then enqueues frames in a bounded
 * queue. getRenderData drains that queue, collapsing it when it nears full, and can require the
 * first frame to be a key frame. dataTermId, dataScrId and currentFormat record the last accepted
 * stream. clearData resets them, so the next stream must again start on a key frame.
 */
package org.fenratia.huijian.hd.basemodule.render.h264;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.sdk.SRPaas;

public class VideoDecoderH264  {
    private static SRLog log = new SRLog(VideoDecoderH264.class.getName(), BaseAppConfigure.LOG_LEVE);
    private int curTermId;// tabUser 中需要显示的id
    private int curScrid = 0; //窗口的id，将窗口和视频进行绑定
    private int dataTermId = 0;
    private int dataScrId = 0;
    private int currentFormat = 0;

    public VideoDecoderH264(int termid, int scrid) {
        this.curTermId = termid;
       this.curScrid = scrid;
    }

    //渲染的fps
    int renderFps = 500;
    /**
     * Capacity comes from renderFps, declared above this field, so it is already 500 here. offer
     * on a full queue drops the frame without error.
     */
    private BlockingQueue<FrameEntry> mRendList = new ArrayBlockingQueue<FrameEntry>(renderFps);
    private FrameEntry queue = null;

    public void clearData() {
        log.E("20201105=====清除数据====clearData");
        if(mRendList != null){
            mRendList.clear();
        }
        // With both ids reset to 0, later frames are accepted only if their ids are 0. The zeroed
        // data ids also force the next accepted frame to be a key frame.
        this.curTermId = 0;
        this.curScrid = 0;
        this.dataTermId = 0;
        this.dataScrId = 0;
        this.currentFormat = 0;
    }

    public int getCurScrid() {
        return curScrid;
    }

    public int getCurTermId() {
        return curTermId;
    }


    //判断是不是I帧
    private boolean isIdir(int format, byte[] buf) {
        if (format == SRPaas.SRVideoRawFormat.SR_FORMAT_RAW_TYPE_264.getValue()) {
            // Byte 4 is read as the NAL header. In H.264, type 7 is a sequence parameter set.
            // Other formats are read with the HEVC layout, where type 32 is a video parameter set.
            // buf must hold at least five bytes.
            if ((buf[4] & 0x1f) == 7) {
                return true;
            }
        } else {
            if ((buf[4] & 0x7e) >> 1 == 32)
                return true;
        }
        return false;
    }
    private static String TAG = "VideoDecoderH264====";
    private boolean ispushData = true;

    public void putDecoderRenderCallBack(int scrId, int termId,byte[] buf, int offset, int length, int width, int height, int format) {
        // The first id argument must equal curTermId and the second must equal curScrid.
        if (scrId == curTermId && curScrid == termId) {//存放数据
            if (this.dataTermId == scrId && this.dataScrId == termId) {

                if (this.currentFormat != format) {//流格式变化了
                    if (isIdir(format, buf)) {
                        PubLogUtil.writeToFile("", "20201119" + "....切换了流格式..SRSdkJni是I帧." + scrId + " scid: " + termId + " format: " + format + " currentFormat: " + currentFormat);
                        ispushData = true;
                    } else {
                        log.E("20201119===切换了流格式..SRSdkJni不是I帧." + scrId + " scid: " + termId + " format: " + format + " currentFormat: " + currentFormat);
                        ispushData = false;
                    }
                    // The queue is cleared even when the frame is rejected. currentFormat then
                    // stays unchanged, so each later frame counts as a change and clears the queue
                    // again until a key frame of the new format arrives.
                    if(mRendList != null){
                        mRendList.clear();
                    }
                } else {
                    ispushData = true;
                }

            } else {
                // A stream not seen before, including the first after clearData, may only start on
                // a key frame.
                if (isIdir(format, buf)) {
                    ispushData = true;
                    PubLogUtil.writeToFile(TAG, "20201119" + "==putRenderCallBack===termId=" + scrId + "....SRSdkJni是I帧..." + scrId + " width:" + width + " height:" + height);
                } else {
                    PubLogUtil.writeToFile(TAG, "20201119" + "==putRenderCallBack===termId=" + scrId + "....SRSdkJni不是I帧..." + scrId + " width:" + width + " height:" + height);
                    ispushData = false;
                }
            }

        } else {
            log.E("20201119====存放数据不对==id:" + scrId + " curScrid:" + curScrid);
            ispushData = false;
        }

        if (ispushData) {
            currentFormat = format;
            this.dataTermId = scrId;
            this.dataScrId = termId;
            queue = new FrameEntry(scrId, termId, buf, offset, length, width, height, format);
            mRendList.offer(queue);
            log.E("20201119====存放数据====mRendList===:" + mRendList.size() + " curTermId: " + curTermId);
            queue = null;
        }
    }

    /**
     * 取出队列中的下一帧数据，b为true时第一帧必须是I帧，否则丢弃并返回null
     */
    public FrameEntry getRenderData(boolean b) {

            log.E("20201119====解码数据===getRenderData====队列size:" + mRendList.size()+" curTermId: " + curTermId + " curScrid:" + curScrid);
            FrameEntry en = mRendList.poll();
            // Near-full backlog: with 500 queued, one poll leaves 499, so the next frame is kept
            // and the other 498 are dropped.
            if (mRendList.size() >= renderFps - 1) {
                FrameEntry en1 = mRendList.poll();
                mRendList.clear();
                mRendList.offer(en1);
            }

            // A rejected frame has already been polled, so it is discarded rather than retried. An
            // empty queue also yields null.
            if(en != null && b){
                if(!isIdir(en.getFormat(), en.getBuf())){
                    log.E("20201119====不是I帧，解码器第一帧需要I帧，丢弃");
                    return null;
                }
            }
            return en;
    }
}
