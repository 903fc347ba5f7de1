/*
 * Maps video resolutions and two desktop states to integer type codes; each constant holds a
 * width, a height and a code. getResolution finds a code by exact width and height.
 * getTypeByHeight turns a measured height into the code of the largest listed size not taller than
 * it, or hands the lookup to VideoSizeType1. The close and desktop entries are matched only by
 * their special heights in the height lookup.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public enum VideoSizeType {

    SR_CFG_VIDEO_CLOSE(0, 0, 0),
    SR_CFG_VIDEO_SIZE_90P(160, 90, 1),
    SR_CFG_VIDEO_SIZE_144P(256, 144, 2),
    SR_CFG_VIDEO_SIZE_180P(320, 180, 3),
    SR_CFG_VIDEO_SIZE_216P(384, 216, 4),
    SR_CFG_VIDEO_SIZE_240P(432, 240, 5),
    SR_CFG_VIDEO_SIZE_270P(480, 270, 6),
    SR_CFG_VIDEO_SIZE_360P(640, 360, 3),
    SR_CFG_VIDEO_SIZE_480P(846, 480, 6),
    SR_CFG_VIDEO_SIZE_540P(960, 540, 7),
    SR_CFG_VIDEO_SIZE_720P(1280, 720, 9),
    SR_CFG_VIDEO_SIZE_1080P(1920, 1080, 11),
    SR_CFG_VIDEO_SIZE_1440P(2560, 1440, 11),
    SR_CFG_VIDEO_SIZE_2160P(3840, 2160, 11),
    SR_CFG_VIDEO_SIZE_4320P(7680, 4320, 11),

    /**
     * The desktop entries hold heights 15 and 16. getTypeByHeight matches these exactly and
     * returns codes 15 and 16; getResolution never checks them.
     */
    SR_CFG_DESKTOP_OPEN(16, 15, 15),
    SR_CFG_DESKTOP_CLOSE(16, 16, 16),

    ;

    /**
     * The fields are declared height first, but the constructor and every constant list width
     * first: (width, height, type).
     */
    private int height;
    private int width;
    private int type;

    VideoSizeType(int width, int height, int type) {
        this.height = height;
        this.width = width;
        this.type = type;
    }

    /**
     * Tests only the exact listed sizes from 90P to 4320P, in order. Anything else, including 0x0
     * and the desktop entries, falls back to the 720P code 9. For example, 640x360 returns 3,
     * 1920x1080 returns 11 and 1366x768 returns 9.
     */
    public static int getResolution(int width, int height) {
        if (width == SR_CFG_VIDEO_SIZE_90P.getWidth() && height == SR_CFG_VIDEO_SIZE_90P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_90P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_144P.getWidth() && height == SR_CFG_VIDEO_SIZE_144P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_144P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_180P.getWidth() && height == SR_CFG_VIDEO_SIZE_180P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_180P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_216P.getWidth() && height == SR_CFG_VIDEO_SIZE_216P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_216P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_240P.getWidth() && height == SR_CFG_VIDEO_SIZE_240P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_240P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_270P.getWidth() && height == SR_CFG_VIDEO_SIZE_270P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_270P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_360P.getWidth() && height == SR_CFG_VIDEO_SIZE_360P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_360P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_480P.getWidth() && height == SR_CFG_VIDEO_SIZE_480P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_480P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_540P.getWidth() && height == SR_CFG_VIDEO_SIZE_540P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_540P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_720P.getWidth() && height == SR_CFG_VIDEO_SIZE_720P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_720P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_1080P.getWidth() && height == SR_CFG_VIDEO_SIZE_1080P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_1080P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_1440P.getWidth() && height == SR_CFG_VIDEO_SIZE_1440P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_1440P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_2160P.getWidth() && height == SR_CFG_VIDEO_SIZE_2160P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_2160P.getType();
        } else if (width == SR_CFG_VIDEO_SIZE_4320P.getWidth() && height == SR_CFG_VIDEO_SIZE_4320P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_4320P.getType();
        } else {
            return SR_CFG_VIDEO_SIZE_720P.getType();
        }
    }

    /**
     * srType 1 passes the height to VideoSizeType1.getTypeByHeight, and srType 2 uses the private
     * table in this enum. Any other srType returns -1, which callers must treat as no result.
     */
    public static int getTypeByHeight(int srType, float headValue) {
        if (srType == 1) {
            return VideoSizeType1.getTypeByHeight(headValue);
        } else if (srType == 2) {
            return getTypeByHeight(headValue);
        }
        return -1;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    /**
     * Rounds the height up first, so 719.2 becomes 720 and maps to 720P (9) rather than 540P. The
     * exact checks for 0, 15 and 16 run before the range tests; otherwise those heights would land
     * in the below-90 branch.
     */
    private static int getTypeByHeight(float headValue) {
        int value = (int) Math.ceil(headValue);

        if (value == SR_CFG_VIDEO_CLOSE.getHeight()) {
            return SR_CFG_VIDEO_CLOSE.getType();
        } else if (value == SR_CFG_DESKTOP_OPEN.getHeight()) {
            return SR_CFG_DESKTOP_OPEN.getType();
        } else if (value == SR_CFG_DESKTOP_CLOSE.getHeight()) {
            return SR_CFG_DESKTOP_CLOSE.getType();
        }else if (value < SR_CFG_VIDEO_SIZE_90P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_90P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_144P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_90P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_180P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_144P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_216P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_180P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_240P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_216P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_270P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_240P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_360P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_270P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_480P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_360P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_540P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_480P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_720P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_540P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_1080P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_720P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_1440P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_1080P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_2160P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_1440P.getType();
        } else if (value < SR_CFG_VIDEO_SIZE_4320P.getHeight()) {
            return SR_CFG_VIDEO_SIZE_2160P.getType();
        } else {
            return SR_CFG_VIDEO_SIZE_4320P.getType();
        }
    }

}
