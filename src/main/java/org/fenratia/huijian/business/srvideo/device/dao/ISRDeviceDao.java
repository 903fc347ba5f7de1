/*
 * Storage of the in-meeting camera mirror setting, with a reset.
 */
package org.fenratia.huijian.business.srvideo.device.dao;

/**
 * Describe: 会中设备状态的存储
 */
public interface ISRDeviceDao {

    void setCameraMirror(boolean mirror);

    boolean getCameraMirror();

    void clearDeviceData();
}
