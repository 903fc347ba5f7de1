/*
 * Enumerates the ways camera pan-tilt-zoom control can be carried: none, USB, network, or a serial
 * port using one of two command protocols, directly or passed through USB. Each way is tied to an
 * integer code read via getType.
 */
package org.fenratia.huijian.hd.basemodule.configure;

public enum PtzCameraProtolType {
    /**
     * 不支持控制
     */
            SR_CAMERA_PTZ_PROTOCOL_TYPE_NONE(0),
    /**
     * PTZ控制基于USB上Uvc协议实现
     */
    SR_CAMERA_PTZ_PROTOCOL_TYPE_USB(1),
    /**
     * PTZ控制基于网络协议，可配置化上下行格式
     */
    SR_CAMERA_PTZ_PROTOCOL_TYPE_NET(2),
    /**
     * PTZ控制基于COM1口上Visca协议实现
     */
    SR_CAMERA_PTZ_PROTOCOL_TYPE_COM1_VISCA(3),
    /**
     * PTZ控制基于COM2口上Visca协议实现
     */
    SR_CAMERA_PTZ_PROTOCOL_TYPE_COM2_VISCA(4),
    /**
     * PTZ控制基于USB上转透传到COM1口上Visca协议实现
     */
    SR_CAMERA_PTZ_PROTOCOL_TYPE_USB_TO_COM1_VISCA(5),
    /**
     * PTZ控制基于USB上转透传到COM2口上Visca协议实现
     */
    SR_CAMERA_PTZ_PROTOCOL_TYPE_USB_TO_COM2_VISCA(6),
    /**
     * PTZ控制基于COM1口上Pelco_d协议实现
     */
    SR_CAMERA_PTZ_PROTOCOL_TYPE_COM1_PELCO_D(7),
    /**
     * PTZ控制基于COM2口上Pelco_d协议实现
     */
    SR_CAMERA_PTZ_PROTOCOL_TYPE_COM2_PELCO_D(8),

    /**
     * PTZ控制基于USB上转透传到COM1口上Pelco_d协议实现
     */
    SR_CAMERA_PTZ_PROTOCOL_TYPE_USB_TO_COM1_PELCO_D(9),

    /**
     * PTZ控制基于USB上转透传到COM2口上Pelco_d协议实现
     */
    SR_CAMERA_PTZ_PROTOCOL_TYPE_USB_TO_COM2_PELCO_D(10),
    ;
    /**
     * The codes run 0 to 10 in declaration order, so here they happen to equal ordinal().
     * Reordering or inserting a constant would separate the two, so read the code with getType.
     */
    private int type;

    private PtzCameraProtolType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
