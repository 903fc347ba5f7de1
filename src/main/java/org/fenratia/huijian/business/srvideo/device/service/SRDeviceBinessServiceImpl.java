/*
 * Handles device messages for the camera mirror endpoint, stores the mirror flag through a device
 * DAO and tells a registered listener when the stored flag changes. init must run first, because
 * until then the DAO field is null and every getter or setter silently does nothing. A single
 * listener field is shared between message handling and the set and remove listener calls.
 */
package org.fenratia.huijian.business.srvideo.device.service;

import android.content.Context;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.business.srvideo.device.dao.ISRDeviceDao;
import org.fenratia.huijian.business.srvideo.device.dao.impl.SRDeviceDaoImpl;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.initialize.request.RSingleValueBool;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRDeviceBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRDeviceBinessService;
import org.fenratia.huijian.hd.basemodule.util.EndPointUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.ToolsUtil;
import org.fenratia.pub.PubLogUtil;

@Route(path = "/srbusiness/srvideo/device/service")
public class SRDeviceBinessServiceImpl implements ISRDeviceBinessService {

    private String TAG = SRDeviceBinessServiceImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private ISRDeviceDao isrDeviceDao = null;
    private Context mContext = null;
    private ISRDeviceBusinessListener isrDeviceBusinessListener = null;


    @Override
    public void handerMessage(String endPoint, String message) {
        try {
            // Null or empty messages are dropped before any parsing or logging.
            if (message == null || message.equals("")) {
                return;
            }
            // The switch matches on this returned value, so any endpoint that doesn't yield the
            // mirror pattern falls to default and is ignored.
            String noNameSpaceEndpoint = ToolsUtil.getNoNameSpaceEndPoint("cameras:id:mirror", endPoint);
            PubLogUtil.writeToFile(TAG,"srDevice  setMirror 业务功能 handerMessage : " + endPoint +" noNameSpaceEndpoint: " + noNameSpaceEndpoint);
            switch (noNameSpaceEndpoint) {
                case "cameras:id:mirror": {
                    String data = EndPointUtil.getData(message);
                    PubLogUtil.writeToFile(TAG,"setMirror..镜像设置==" + data);
                    RSingleValueBool rSingleValueBool = GsonUtil.gsonToBean(data, RSingleValueBool.class);
                    if (rSingleValueBool != null) {
                        if (isrDeviceDao != null) {
                            PubLogUtil.writeToFile(TAG,"镜像设置==mirror: " + rSingleValueBool.isValue() +" 默认的: "+ isrDeviceDao.getCameraMirror());
                            // Writes and notifies only on a real change: stored false, incoming
                            // true stores true and calls setMirror(true), while a repeated true
                            // does nothing.
                            if (rSingleValueBool.isValue() != isrDeviceDao.getCameraMirror()) {
                                isrDeviceDao.setCameraMirror(rSingleValueBool.isValue());
                                if(isrDeviceBusinessListener != null){
                                    isrDeviceBusinessListener.setMirror(rSingleValueBool.isValue());
                                }
                            }
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }catch (Exception e){
            // Parse or listener failures are printed and swallowed, so the caller gets no signal
            // that the message was not applied.
            e.printStackTrace();
        }


    }

    @Override
    public void init(Context context) {
        this.mContext = context;
        // Repeated init calls keep the existing DAO and only update the stored context.
        if(isrDeviceDao == null) {
            isrDeviceDao = SRDeviceDaoImpl.getInstance();
        }

    }

    @Override
    public void setCameraMirror(boolean mirror) {
        if(isrDeviceDao != null){
            isrDeviceDao.setCameraMirror(mirror);
        }
    }

    @Override
    public boolean getCameraMirror() {
        if(isrDeviceDao != null){
            return isrDeviceDao.getCameraMirror();
        }
        // Before init there is no DAO, so the mirror reads as off.
        return false;
    }

    @Override
    public void clearDeviceData() {
        if(isrDeviceDao != null){
            isrDeviceDao.clearDeviceData();
        }
    }

    @Override
    public void setIsrDeviceBusinessListener(ISRDeviceBusinessListener listener) {
        // Replaces any earlier listener, because only one is held at a time.
        isrDeviceBusinessListener = listener;
    }

    @Override
    public void removeIsrDeviceBusinessListener() {
        isrDeviceBusinessListener = null;
    }
}
