package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener;

public interface ISRDeviceBusinessListener {

    void setMirror(boolean isMirror);
}
