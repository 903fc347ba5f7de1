// Stands in for the native meeting engine: its constants.
package org.fenratia.srpaas.sdk;

/**
 * Engine constants; each carries the number the engine uses for it.
 */
public class SRPaas {

    /** Stream sizes a terminal is asked for; CLOSE and the DESKTOP pair open and close streams. */
    public enum VideoType {
        SR_CFG_VIDEO_CLOSE(0),
        SR_CFG_VIDEO_SIZE_90P(1),
        SR_CFG_VIDEO_SIZE_180P(3),
        SR_CFG_VIDEO_SIZE_360P(6),
        SR_CFG_VIDEO_SIZE_720P(9),
        SR_CFG_DESKTOP_OPEN(15),
        SR_CFG_DESKTOP_CLOSE(16);

        private final int value;

        VideoType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SRVideoStreamType {
        kSRVideoStream(0),
        kSRScreenStream(1);

        private final int value;

        SRVideoStreamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SRDeviceType {
        SR_DEVICE_VIDEO(1);

        private final int value;

        SRDeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SRVideoRawFormat {
        SR_FORMAT_RAW_TYPE_264(1);

        private final int value;

        SRVideoRawFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum eLeaveMeetingCmd {
        eLeaveDefault(0),
        eLeaveEndMeeting(1);

        private final int value;

        eLeaveMeetingCmd(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum eLoginError {
        eLoginNoServer(1);

        private final int value;

        eLoginError(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
