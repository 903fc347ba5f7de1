/*
 * Groups integer codes for video layouts, content sources, audio and video device states and
 * conference modes, plus the settings for encode resolution and hardware coding. The code holders
 * contain only constants. selectVideoType and the two boolean flags are public static and
 * writable, so a change made anywhere is seen everywhere in the process. For example,
 * VideoPlugManage.setHardCode writes isHardEncode.
 */
package org.fenratia.huijian.hd.basemodule.modules.srvideo.configure;

import org.fenratia.srpaas.sdk.SRPaas;

public class SRVideoBaseConfigure {

    public static class rectType {
        public static final int share = 0;
        public static final int voice = 1;
        public static final int focus = 2;
        public static final int local = 3;
        public static final int fixed = 4;
        public static final int poll = 5;//轮询界面
    }

    public static class contentType {
        public static final int unknow = 0;
        public static final int pc = 1;
        public static final int ubox = 2;
        public static final int standard = 3;
        public static final int android_3288 = 4;

        public static final int monitor = 5;//移动端监视功能代码
        public static final int monitor_record = 6;//移动端监视录制功能代码

        public static final int mobile = 7;//移动端代码
    }

    public static class audioOption {
        /**
         * audioOption and videoOption use the same 0 to 2 scale, so a given number means the same
         * state for either device.
         */
        public static final int no_device = 0;
        public static final int close = 1;
        public static final int open = 2;
    }

    public static class videoOption {
        public static final int no_device = 0;
        public static final int close = 1;
        public static final int open = 2;
    }

    public static class mode {
        public static final int DRIVE_MODE = 0;//驾驶模式
        public static final int SPEECH_MODE = 1;//演讲模式
        public static final int SPLITE_SCEEN_MODE = 2;//分屏模式
        public static final int GALLERY_MODE = 3;//画廊模式
    }

    /**
     * 视频清晰度参数
     */
    public static class selectVideoType {
        /**
         * Filled when selectVideoType is first loaded, from the SDK VideoType values: 720P for the
         * big stream and 180P for the small and share streams. Later writes replace these ints
         * directly.
         */
        public static int videoBigType = SRPaas.VideoType.SR_CFG_VIDEO_SIZE_720P.getValue();
        public static int videoSmallType = SRPaas.VideoType.SR_CFG_VIDEO_SIZE_180P.getValue();
        public static int shareOrVideoSmallType = SRPaas.VideoType.SR_CFG_VIDEO_SIZE_180P.getValue();
    }


    /**
     * 是否硬件编码
     */
    public static boolean isHardEncode = false;
    /**
     * 是否硬件解码
     */
    public static boolean isH264Decode = false;
}
