package com.fenratia.srpaas.video.model;

import android.graphics.Bitmap;

import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.entry.ImageItem;

import java.util.List;

/**
 * The state of sharing in the meeting: whether a share runs and who sends it, whether this
 * terminal shares its screen or pictures, the albums and the pictures picked, the page shown,
 * the capture state and the sizes sent and received.
 */
public interface ISharePicModel {

    boolean isBeingShared();

    void setBeingShared(boolean beingShared);

    boolean isOwnSendShare();

    void setOwnSendShare(boolean ownSendShare);

    boolean isOtherSendShare();

    void setOtherSendShare(boolean otherSendShare);

    boolean isScreenShare();

    void setScreenShare(boolean screenShare);

    List<ImageBucket> getImagesBucketList();

    void setImagesBucketList(List<ImageBucket> imagesBucketList);

    List<ImageItem> getSelectPhotos();

    void setSelectPhotos(List<ImageItem> selectPhotos);

    void clearSelectPhoto();

    List<Bitmap> getPathToBitmap();

    void setPathToBitmap(List<Bitmap> pathToBitmap);

    void setCurrentSharePic(int currentSharePic);

    /**
     * 0 = the shared page needs capturing, 1 = captured, 2 = the pages are scrolling.
     */
    int getShotScreen();

    void setShotScreen(int shotScreen);

    void sendBitmapWH(int width, int height);

    int getShareSendBitmapW();

    int getShareSendBitmapH();

    int getShareVideoWidth();

    void setShareVideoWidth(int shareVideoWidth);

    int getShareVideoHeight();

    void setShareVideoHeight(int shareVideoHeight);

    void clearModelData();

    void clear();
}
