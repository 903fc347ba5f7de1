/*
 * Holds the camera mirror flag in one process-wide instance, created lazily with double-checked
 * locking. The flag starts false, and clearDeviceData returns it to false.
 */
package org.fenratia.huijian.business.srvideo.device.dao.impl;

import org.fenratia.huijian.business.srvideo.device.dao.ISRDeviceDao;

/**
 * Keeps the camera mirror setting of the meeting; cleared back to no mirror.
 */
public class SRDeviceDaoImpl implements ISRDeviceDao {
    private static volatile SRDeviceDaoImpl instance;
    private boolean cameraMirror = false;

    public static SRDeviceDaoImpl getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads from each creating an
            // instance; volatile makes the finished instance visible to other threads.
            synchronized (SRDeviceDaoImpl.class) {
                if (instance == null) {
                    instance = new SRDeviceDaoImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public void setCameraMirror(boolean mirror) {
        this.cameraMirror = mirror;
    }

    @Override
    public boolean getCameraMirror() {
        return cameraMirror;
    }

    @Override
    public void clearDeviceData() {
        cameraMirror = false;
    }
}
