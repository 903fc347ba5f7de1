/*
 * Maps a camera model name to a PTZ protocol code, falling back to the no-control code for blank
 * or unrecognised names.
 */
package org.fenratia.huijian.hd.basemodule.configure;

import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class PtzCameraSetProrol {
    public static final String DEFAULT_3A_WellDo = "WellDo 4.0";
    public static final String AM10_OTHER_CAMERA = "amlvideo2";
    private static final String SRCN_Camera_V1_Pro = "SRCN Camera V1 Pro"; //公司的普通摄像头
    private static final String HD_Camera = "HD Camera"; //公司的高清摄像头
    public static final int PTZ_CONTROL_KEY_VALUE = 57;


    /**
     * Null or empty input returns 0 (NONE) at once. Otherwise SRCN_Camera_V1_Pro yields 3 (COM1
     * VISCA), HD_Camera yields 1 (USB), and any other name falls through to 0.
     */
    public static int getPtzCameraProtolType(String modelname) {
        int result = PtzCameraProtolType.SR_CAMERA_PTZ_PROTOCOL_TYPE_NONE.getType();
        if (StringUtil.isEmptyOrNull(modelname)){
            return result;
        }
        if (StringUtil.isEqual(modelname,SRCN_Camera_V1_Pro)){
            return PtzCameraProtolType.SR_CAMERA_PTZ_PROTOCOL_TYPE_COM1_VISCA.getType();
        }else if (StringUtil.isEqual(modelname,HD_Camera)){
            return PtzCameraProtolType.SR_CAMERA_PTZ_PROTOCOL_TYPE_USB.getType();
        }
        return result;
    }
}
