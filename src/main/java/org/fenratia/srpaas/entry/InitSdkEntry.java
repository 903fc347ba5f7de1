/*
 * Carries start-up options, four boolean flags and two int type codes, in a Serializable bean
 * filled through setters and read through getters; toString prints all six values on one line.
 */
package org.fenratia.srpaas.entry;

import java.io.Serializable;

public class InitSdkEntry implements Serializable {

	private boolean isOpenSDKLog;
	private boolean isH264Decode;
    private int platformType;
    private boolean isUseHardEncode;
    private int srenginType;
    /**
     * The only field with an initializer, and it gives the same false that the other booleans get
     * by default, so a new instance has all four flags off and both ints at zero.
     */
    private boolean useSdkCapture = false;

    public int getPlatformType() {
        return platformType;
    }

    public int getSrenginType() {
        return srenginType;
    }

    public boolean isH264Decode() {
        return isH264Decode;
    }

    public boolean isOpenSDKLog() {
        return isOpenSDKLog;
    }

    public boolean isUseHardEncode() {
        return isUseHardEncode;
    }

    public boolean isUseSdkCapture() {
        return useSdkCapture;
    }

    /**
     * The setter drops the is prefix, following the JavaBeans naming pattern, so the property is
     * h264Decode while the field stays isH264Decode.
     */
    public void setH264Decode(boolean h264Decode) {
        isH264Decode = h264Decode;
    }

    public void setOpenSDKLog(boolean openSDKLog) {
        isOpenSDKLog = openSDKLog;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public void setSrenginType(int srenginType) {
        this.srenginType = srenginType;
    }

    public void setUseHardEncode(boolean useHardEncode) {
        isUseHardEncode = useHardEncode;
    }

    public void setUseSdkCapture(boolean useSdkCapture) {
        this.useSdkCapture = useSdkCapture;
    }

    @Override
    public String toString() {
        // Each value is labelled with its field name rather than its getter name, for example
        // isOpenSDKLog=false.
        return "InitSdkEntry{" +
                "isOpenSDKLog=" + isOpenSDKLog +
                ", isH264Decode=" + isH264Decode +
                ", platformType=" + platformType +
                ", isUseHardEncode=" + isUseHardEncode +
                ", srenginType=" + srenginType +
                ", useSdkCapture=" + useSdkCapture +
                '}';
    }
}
