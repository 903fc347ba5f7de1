/*
 * Enumerates camera and audio device change events, each with an integer code read via getType.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public enum SrDeviceChangeType {

    SR_CAMERA_DEVICE_CHANGE_ADD(0),    //插入Camera设备
    SR_CAMERA_DEVICE_CHANGE_REMOVE(1),   //拔出Camera设备
    SR_NETCAMERA_DEVICE_CHANGE_DISCONNECT(2),   //网络Camera设备离线
    SR_NETCAMERA_DEVICE_CHANGE_CONNECT(3),     //网络Camera设备在线

    SR_AUDIO_INPUTDEVICE_CHANGE_ADD(10),           //插入输入音频设备
    SR_AUDIO_INPUTDEVICE_CHANGE_REMOVE(11),        //拔出输入音频设备
    SR_AUDIO_OUTPUTDEVICE_CHANGE_ADD(12),          //插入输出音频设备
    SR_AUDIO_OUTPUTDEVICE_CHANGE_REMOVE(13),       //拔出输出音频设备
    SR_AUDIO_INOUTPUTDEVICE_CHANGE_ADD(14),        //插入输出/输入音频设备
    SR_AUDIO_INOUTPUTDEVICE_CHANGE_REMOVE(15),     //拔出输出/输入音频设备
    SR_AUDIO_DEFAULT_CHANGED(16);                   //默认音频设备改变

    /**
     * Camera codes lie in 0 to 3 and audio codes in 10 to 16, so a range test separates the two
     * families. ordinal() does not equal the code past the camera entries.
     */
    private int type;

    SrDeviceChangeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
