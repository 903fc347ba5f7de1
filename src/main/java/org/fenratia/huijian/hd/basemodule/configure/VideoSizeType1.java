/*
 * Maps video frame sizes to integer type codes. Each constant carries a width, a height and a
 * code, and two static lookups turn a measured size into a code. getResolution needs an exact
 * width-and-height match and otherwise falls back to the 720P code. getTypeByHeight rounds a float
 * height up and snaps it down to the largest listed height not above it, after first checking the
 * three heights 0, 15 and 16. Both lookups read only the constant fields, so editing a constant's
 * numbers changes what they return.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public enum VideoSizeType1 {
    /**
     * Codes run 0 to 16 in declaration order and currently equal each constant's ordinal, but the
     * lookups read the stored code, not the ordinal.
     */
    SR_CFG_VIDEO_CLOSE(0,0,0),
    SR_CFG_VIDEO_SIZE_90P(160, 90,1),
    SR_CFG_VIDEO_SIZE_144P(256, 144,2),
    SR_CFG_VIDEO_SIZE_180P(320, 180,3),
    SR_CFG_VIDEO_SIZE_216P(384, 216,4),
    SR_CFG_VIDEO_SIZE_240P(432, 240,5),
    SR_CFG_VIDEO_SIZE_270P(480, 270,6),
    SR_CFG_VIDEO_SIZE_360P(640, 360,7),
    SR_CFG_VIDEO_SIZE_480P(846, 480,8),
    SR_CFG_VIDEO_SIZE_540P(960, 540,9),
    SR_CFG_VIDEO_SIZE_720P(1280, 720,10),
    SR_CFG_VIDEO_SIZE_1080P(1920, 1080,11),
    SR_CFG_VIDEO_SIZE_1440P(2560, 1440,12),
    SR_CFG_VIDEO_SIZE_2160P(3840, 2160,13),
    SR_CFG_VIDEO_SIZE_4320P(7680, 4320,14),

    /**
     * getTypeByHeight matches heights 15 and 16 exactly before any band check; getResolution never
     * returns these two codes or the close code.
     */
    SR_CFG_DESKTOP_OPEN(16, 15,15),
    SR_CFG_DESKTOP_CLOSE(16, 16,16);

    private VideoSizeType1(final int width, final int height, final int type) {
        this.width = width;
        this.height = height;
        this.type = type;
    }

    private int width;
    private int height;
    private int type;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getType() {
        return type;
    }

    /**
     * Tests 90P up to 4320P for a size whose width and height both equal the arguments. Any other
     * pair falls back to the 720P code 10: (0,0), the swapped pair (360,640) and the near miss
     * (640,480) all return 10, while (846,480) returns 8.
     */
    public static int getResolution(int width ,int height) {
        if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_90P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_90P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_90P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_144P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_144P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_144P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_180P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_180P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_180P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_216P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_216P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_216P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_240P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_240P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_240P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_270P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_270P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_270P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_360P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_360P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_360P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_480P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_480P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_480P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_540P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_540P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_540P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_720P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_720P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_720P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_1080P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_1080P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_1080P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_1440P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_1440P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_1440P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_2160P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_2160P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_2160P.getType();
        } else if (width == VideoSizeType1.SR_CFG_VIDEO_SIZE_4320P.getWidth() && height == VideoSizeType1.SR_CFG_VIDEO_SIZE_4320P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_4320P.getType();
        } else {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_720P.getType();
        }
    }

    /**
     * Math.ceil rounds the height up, so 719.1 becomes 720 and gives the 720P code 10 rather than
     * 540P. NaN casts to 0 and gives the close code. Floats beyond int range clamp to
     * Integer.MAX_VALUE and give code 14.
     */
    public static int getTypeByHeight(float height) {
        int intHeight = (int) Math.ceil(height);
        // These three exact checks must precede the bands: 0, 15 and 16 are all below 90 and would
        // otherwise map to code 1. For example, 14.2 rounds to 15 and returns 15.
        if (intHeight == VideoSizeType1.SR_CFG_VIDEO_CLOSE.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_CLOSE.getType();
        } else if (intHeight == VideoSizeType1.SR_CFG_DESKTOP_OPEN.getHeight()) {
            return VideoSizeType1.SR_CFG_DESKTOP_OPEN.getType();
        } else if (intHeight == VideoSizeType1.SR_CFG_DESKTOP_CLOSE.getHeight()) {
            return VideoSizeType1.SR_CFG_DESKTOP_CLOSE.getType();
        } else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_90P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_90P.getType();
        } else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_144P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_90P.getType();
        } else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_180P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_144P.getType();
        } else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_216P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_180P.getType();
        } else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_240P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_216P.getType();
        } else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_270P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_240P.getType();
        } else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_360P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_270P.getType();
        } else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_480P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_360P.getType();
        }  else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_540P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_480P.getType();
        }  else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_720P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_540P.getType();
        }  else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_1080P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_720P.getType();
        }  else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_1440P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_1080P.getType();
        } else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_2160P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_1440P.getType();
        } else if (intHeight < VideoSizeType1.SR_CFG_VIDEO_SIZE_4320P.getHeight()) {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_2160P.getType();
        } else {
            return VideoSizeType1.SR_CFG_VIDEO_SIZE_4320P.getType();
        }
    }
}
