package org.fenratia.huijian.business.srvideo.video.dao;

import android.content.Context;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.callback.RouterCallBack;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;

/**
 * Describe: 会议引擎与会议状态: the engine's start, the video streams asked of it, and the meeting
 * states (extender meeting 0 out, 1 in, 2 calling or waiting, 3 reconnecting).
 */
public interface ISRVideoDao {

    void initSdk(Context context, Object bindObj, RouterCallBack callBack);

    boolean isInitSdk();

    void setSdkCallBackListener(ISRVideoRenderListener videoRenderListener);

    void removeSdkCallBackListener();

    void sendSdkSelect(List<RSelectOptionsExtender> selects);

    boolean getMeetingActivity();

    void setMeetingActivity(boolean isActivity);

    int getExtenderMeeting();

    void setExtenderMeeting(int status);

    boolean getUboxIsMeeting();

    void setUboxIsMeeting(boolean isMeeting);

    boolean getFinishedUI();

    void setFinishedUI(boolean isFinished);

    void clearConfersnce();
}
