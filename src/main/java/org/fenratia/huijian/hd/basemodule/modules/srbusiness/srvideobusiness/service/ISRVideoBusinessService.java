/*
 * Declares the video SDK service: it registers a render listener, starts the SDK with a
 * RouterCallBack, and exposes meeting, activity and extender status flags along with cleanup on
 * exit.
 */
package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service;

import android.content.Context;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.base.BaseProviderService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;

public interface ISRVideoBusinessService extends BaseProviderService {

    void setSdkCallBackListener(ISRVideoRenderListener videoRenderListener);

    void removeSdkCallBackListener();

    void initSdk(Context context, Object object, RouterCallBack routerCallBack);

    /**
     * Paired with initSdk, whose result is reported only through its callback.
     */
    boolean isInitSdk();

    boolean getMeetingStatus();

    void exitClearDataConference(boolean isqcy);

    void sendSdkSelect(List<RSelectOptionsExtender> listSelect);

    boolean getMeetingActivity();

    void setMeetingActivity(boolean isAlive);

    /**
     * An int status, separate from the boolean returned by getMeetingStatus.
     */
    int getExtenderMeetingStatus();

    void setExtenderMeetingStatus(int meetingStatus);

    void setFinishedUI(boolean isFinishedUI);
}
