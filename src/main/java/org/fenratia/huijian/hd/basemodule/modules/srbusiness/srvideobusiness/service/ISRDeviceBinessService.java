package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service;

import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRDeviceBusinessListener;

/**
 * Device settings of the meeting (the camera mirror) and the listener told of their changes.
 */
public interface ISRDeviceBinessService extends BaseProviderService {

    void setCameraMirror(boolean mirror);

    boolean getCameraMirror();

    void clearDeviceData();

    void setIsrDeviceBusinessListener(ISRDeviceBusinessListener listener);

    void removeIsrDeviceBusinessListener();
}
