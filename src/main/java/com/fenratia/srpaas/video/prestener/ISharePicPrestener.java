/*
 * Declares what the meeting screen asks of picture and screen sharing: starting and stopping it,
 * loading and clearing album pictures, reading and setting share state and orientation, and the
 * two callbacks for a dual-video send answer and a stopped share.
 */
package com.fenratia.srpaas.video.prestener;

import android.content.Context;
import android.view.View;

import com.fenratia.srpaas.video.model.entry.ImageBucket;

import java.util.List;

/**
 * Picture and screen sharing of the meeting screen, implemented by SharePicPrestenerImpl.
 */
public interface ISharePicPrestener {

    void start();

    void stop();

    void setTopWindowView(View decorView);

    void achieveAllPicList(Context context);

    List<ImageBucket> getImagesBucketList();

    void clearSelectPhoto();

    void clearShareData();

    boolean getScreenLand();

    void setScreenLand(boolean screenLand);

    boolean isBeingShare();

    boolean isOtherSendShare();

    boolean isOwnSendShare();

    boolean isScreenShare();

    void setScreenShare(boolean isScreenShare);

    void onConfigurationChanged();

    void onRspSendDualVideoCallBack();

    void stopShareCallBack();
}
