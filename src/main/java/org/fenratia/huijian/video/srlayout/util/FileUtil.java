/*
 * Plays a raw video asset as a looping test feed for the video layout. A worker thread loads the
 * whole asset and cuts it at each 00 00 00 01 start code with KMPMatch. It queues every chunk as
 * an Object[] through putRenderCallBack, and only once the full file is queued does it start
 * codecThread. That thread calls pollRender about every 33 ms. pollRender hands the queue head to
 * every selected stream through onRenderTest and puts it back at the tail, so the file repeats
 * until stopReadFile clears isRender and codec. All state lives in the one instance that
 * getInstance returns.
 */
package org.fenratia.huijian.video.srlayout.util;

import android.content.Context;
import android.os.Handler;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.RenderEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RTermVideoOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.service.ISRVideoUILayoutService;
import org.fenratia.srpaas.sdk.SRPaas;

public class FileUtil {
    private SRLog log = new SRLog(FileUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    private static volatile FileUtil fileUtil;
    /**
     * Also sets the queue capacity below and the size limit checked in pollRender.
     */
    private int renderFps = 600;

    private Context mContext;
    /**
     * Holds frames as Object[] {pri, bytes, offset, length, width, height}. It is bounded at 600
     * entries, so offer drops a frame once the queue is full instead of blocking.
     */
    private BlockingQueue<Object> mRendList = new ArrayBlockingQueue<Object>(renderFps);
    private Object[] queue = null;
    private Object[] obj = null;
    int count = 0;

    /**
     * One RenderEntry is reused for every stream and every poll, so each onRenderTest call
     * receives the same object with its fields overwritten. When a stream has no term extender,
     * the term and video ids from the previous stream stay set.
     */
    RenderEntry renderEntry = null;
    List<RSelectOptionsExtender> selectStreams = null;
    RSelectOptionsExtender selectVideo = null;
    RTermVideoOptionsExtender selectExtender = null;
    Handler mHandler = null;

    private Thread mDecodeThread;
    /**
     * Volatile because the read thread sets it, stopReadFile clears it and codecThread reads it on
     * each pass.
     */
    private volatile boolean isRender = true;

    /**
     * Pause in milliseconds between polls, roughly 30 polls a second.
     */
    private int time = 33;

    /**
     * Asset name and frame size that readFileThread passes to readFile; every chunk is tagged with
     * these dimensions.
     */
    private String FileName = "test_540.264";
    private int Video_Width = 960;
    private int Video_Height = 540;

    /**
     * Identity of the running poll thread. The loop continues only while this field still points
     * at that thread, so nulling or replacing it ends the old thread after its current sleep.
     */
    private volatile codecThread codec = null;

    private ISRLayoutBusinessService isrLayoutBusinessService = null;
    private ISRVideoUILayoutService isrVideoUILayoutService = null;

    public BlockingQueue<Object> getRendList() {
        return mRendList;
    }

    public int getRenderFps() {
        return renderFps;
    }

    /**
     * 获取实例
     */
    public static FileUtil getInstance() {
        // Double-checked lock: the volatile field lets the unlocked first check skip
        // synchronization once the instance exists.
        if (fileUtil == null) {
            synchronized (FileUtil.class) {
                if (fileUtil == null) {
                    fileUtil = new FileUtil();
                }
            }
        }
        return fileUtil;
    }

    /**
     * Builds the KMP failure table, where lsps[i] is the length of the longest proper prefix of
     * sub that is also a suffix of sub[0..i]. For the start code {0,0,0,1} the result is
     * {0,1,2,0}. sub must be non-empty, since lsps[0] is written unconditionally.
     */
    private int[] computeLspTable(byte[] sub) {
        int[] lsps = new int[sub.length];
        int left = 0;
        int right = 1;
        lsps[0] = 0;
        while (right < sub.length) {
            if (sub[right] == sub[left]) { //[3]
                lsps[right] = left + 1;
                left++;
                right++;
            } else if (left != 0) {        //[4]
                // On a mismatch after a partial match, fall back to the next shorter border
                // without advancing right, then compare again.
                left = lsps[left - 1];
            } else {                        //[5]
                lsps[right] = 0;
                right++;
            }
        }
        return lsps;
    }

    /**
     * KMP匹配算法
     * @param sub 要查找的字节序列
     * @param src 源数据
     * @param start 查找起始位置
     * @param lenSrc 查找结束位置
     * @return 匹配起始位置，未找到返回-1
     */
    public int KMPMatch(byte[] sub, byte[] src, int start, int lenSrc) {
        // Scans src from start up to but not including lenSrc; left counts how many bytes of sub
        // are currently matched.
        int[] lsps = computeLspTable(sub);

        int left = 0;
        while (start < lenSrc) {
            // On a mismatch, shrink the matched prefix through the table instead of rescanning
            // src, so start never moves backwards.
            while (left > 0 && src[start] != sub[left]) {
                left = lsps[left - 1];
            }
            if (src[start] == sub[left]) {
                left++;
                if (left == sub.length) {    //Found matching
                    // start is the last matched byte, so the match began left - 1 bytes earlier;
                    // for example, a 4-byte sub ending at 23 returns 20.
                    return start - left + 1;
                }
            }
            start++;
        }
        return -1;
    }

    /**
     * 输入流转字节数组
     * @param is 输入流
     * @return byte[] 字节数组
     * @throws IOException
     */
    public byte[] getBytes(InputStream is) throws IOException {
        // Any other stream is drained in 1 KB reads until end of stream.
        if (!(is instanceof ByteArrayInputStream)) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int length = 0;
            while((length = is.read(buff, 0, buff.length)) != -1) {
                baos.write(buff, 0, length);
            }
            return baos.toByteArray();
        }else {
            // A ByteArrayInputStream reports its full remaining length through available(), so one
            // read fills the buffer.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer, 0, size);
            return buffer;
        }
    }

    /**
     * 加入查询列表
     * @param pri 终端号
     * @param y Y数据
     * @param offset 当前帧解码后数据块起始位置
     * @param length 当前帧解码后数据块长度
     * @param width 当前帧解码后数据块图像宽度
     * @param height 当前帧解码后数据块图像高度
     */
    public void putRenderCallBack(int pri, byte[] y, int offset, int length,
                                  int width, int height) {
        // This element order is the index layout that pollRender reads back (indices 1 to 5). When
        // the queue already holds 600 frames, offer returns false and the frame is lost.
        queue = new Object[] { pri, y, offset, length, width, height };
        mRendList.offer(queue);
        queue = null;
    }

    /**
     * 候补视频帧判断是否为关键帧
     * @param codecType 编码类型
     * @param pBuffer 视频帧数据
     * @return boolean true为关键帧，false为非关键帧
     */
    public boolean isTestIdir(int codecType, byte[] pBuffer) {
        boolean keyFrame = false;
        // Reads the NAL header byte that follows a 4-byte start code, so pBuffer must hold at
        // least five bytes.
        int nal = (int) pBuffer[4];
        if (codecType == SRPaas.SRVideoRawFormat.SR_FORMAT_RAW_TYPE_264.getValue()) {
            // The H.264 NAL type is the low five bits; for example, 0x67 & 0x1f = 7, a sequence
            // parameter set, which is taken as a key frame.
            nal = nal & 0x1f;
            if (nal == 7) {// 关键帧
                keyFrame = true;
            }
        } else {// SR_FORMAT_RAW_HEVC
            // The HEVC NAL type is bits 1 to 6; for example, 0x40 & 126 = 64, and shifting right
            // gives 32, a video parameter set.
            nal = nal & 126;
            nal = nal >> 1;
            if (nal == 32) {// 关键帧
                keyFrame = true;
            }
        }
        return keyFrame;
    }

    /**
     * 轮询候补渲染视频信息
     */
    public void pollRender(final ISRLayoutBusinessService isrLayoutBusinessService,
                           final ISRVideoUILayoutService isrVideoUILayoutService) {
        // Takes the head and offers it straight back to the tail, so the queued chunks replay in a
        // loop instead of being consumed.
        obj = (Object[]) mRendList.poll();
        if (obj != null) {
            mRendList.offer(obj);
            count++;
            int width = (int) obj[4];
            int height = (int) obj[5];
            selectStreams = isrLayoutBusinessService.getSdkSelectStreams();
            int streams = selectStreams != null ? selectStreams.size() : 0;
            for (int i = 0; i < streams; i++) { // render video
                selectVideo = selectStreams.get(i);
                if (selectVideo != null) {
                    if (renderEntry == null) {
                        renderEntry = new RenderEntry();
                    }
                    selectExtender = selectVideo.getTermsrcid();
                    if (selectExtender != null) {
                        renderEntry.setTermId(selectExtender.getTermid());
                        renderEntry.setVideoId(selectExtender.getVideoid());
                    }
                    renderEntry.setY((byte[]) obj[1]);
                    renderEntry.setOffset((int) obj[2]);
                    renderEntry.setLength((int) obj[3]);
                    renderEntry.setWidth(width);
                    renderEntry.setHeight(height);
                    if (isrVideoUILayoutService != null) {
                        isrVideoUILayoutService.onRenderTest(renderEntry);
                    }
                }
            }
        }
        // Cuts the queue down to a single frame, the current head, once it holds more than
        // renderFps entries.
        if (mRendList.size() > renderFps) {
            obj = (Object[]) mRendList.poll();
            mRendList.clear();
            mRendList.offer(obj);
        }
        obj = null;
    }

    private void codecThreadStart() {
        if (codec == null) {
            codec = new codecThread();
            codec.start();
        }
    }

    class codecThread extends  Thread {
        @Override
        public void run() {
            try {
                // Exits when rendering is stopped or codec no longer refers to this thread; an
                // interrupt during sleep also ends the loop through the catch.
                while(isRender && codec == this) {
                    FileUtil.getInstance().pollRender(isrLayoutBusinessService,
                            isrVideoUILayoutService);
                    Thread.sleep(time);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取文件 按照分隔符分隔数据块
     * @param context 上下文
     * @param file 读取文件名称
     * @param width 视频帧图像宽度
     * @param height 视频帧图像高度
     * @return boolean 读取完成返回true
     */
    public boolean readFile(Context context, String file, int width, int height) {
        byte[] separate = {0,0,0,1};
        InputStream inputStream = null;
        try {
            inputStream = context.getAssets().open(file);
        }catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        byte[] buf = null;
        try {
            buf = FileUtil.getInstance().getBytes(inputStream);
        }catch (IOException e) {
            e.printStackTrace();
            return false;
        }finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        int loc = 2;
        int temp = 0;
        int a =0;
        int end = 0;
        int len = buf.length;
        // An empty asset queues nothing but still reports success, so the poll thread starts on an
        // empty queue.
        if(len == 0) { return true; }
        while(temp < len){
            // Searching from temp + 2 skips the start code that opens the current chunk, so the
            // match found is the next chunk's start. If no match is found, the chunk runs to the
            // end of the buffer. For example, with start codes at 0 and 20, the first chunk is
            // bytes 0 to 19, including its own start code.
            if((loc=FileUtil.getInstance().KMPMatch(separate, buf,temp+2,len)) == -1){
                loc = len;
            }
            a = loc - temp;
            ByteBuffer byteBuffer = ByteBuffer.allocate(a);
            byteBuffer.put(buf, temp, a);
            // Each chunk is a fresh array that starts at index 0, so end stays 0 as the offset;
            // pri is always 100.
            this.putRenderCallBack(100, byteBuffer.array(),end,a,width, height);
            ((Buffer) byteBuffer).clear();
            temp = loc;
        }
        return true;
    }

    /**
     * 启动读文件线程
     */
    public void startReadFileThread(Context mContext, Handler mHandler,
                                    ISRLayoutBusinessService isrLayoutBusinessService,
                                    ISRVideoUILayoutService isrVideoUILayoutService) {
        // Stores the context and services in fields before starting the thread, because
        // readFileThread and codecThread read them from there.
        this.mHandler = mHandler;
        this.mContext = mContext;
        this.isrLayoutBusinessService = isrLayoutBusinessService;
        this.isrVideoUILayoutService = isrVideoUILayoutService;
        mDecodeThread = new Thread(new readFileThread());
        mDecodeThread.start();
    }

    /**
     * 停止读文件功能
     */
    public void stopReadFile() {
        // Both assignments end the poll loop, and clearing codec lets codecThreadStart create a
        // new thread on the next start; frames already queued are kept.
        isRender = false;
        codec = null;
    }

    private class readFileThread implements Runnable {
        @Override
        public void run() {
            try {
                // Resetting the flag lets a start after stopReadFile render again; the poll thread
                // starts only after readFile has queued the whole file.
                isRender = true;
                if (FileUtil.getInstance().readFile(mContext, FileName, Video_Width, Video_Height)) {
                    codecThreadStart();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
