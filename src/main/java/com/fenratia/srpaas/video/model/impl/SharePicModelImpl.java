/*
 * Keeps one process-wide share state behind a lazily built singleton: callers reach it through
 * getInstance and read or change flags, album lists, captured bitmaps and sizes through plain
 * accessors. Setters store lists by reference, so the caller's list and the model's list are the
 * same object. The two resets differ in reach: clearModelData drops only the capture and sizes of
 * this terminal's view, while clear also drops who shares and the albums.
 */
package com.fenratia.srpaas.video.model.impl;

import android.graphics.Bitmap;

import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.entry.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The meeting's one share state, shared by the meeting screen, its presenters and the screen
 * capture service.
 */
public class SharePicModelImpl implements ISharePicModel {
    /**
     * volatile makes a fully built instance visible to threads that skip the lock in getInstance.
     */
    private static volatile SharePicModelImpl instance;

    private boolean beingShared;
    private boolean ownSendShare;
    private boolean otherSendShare;
    private boolean screenShare;
    /**
     * The album and selected-photo lists are null until set, so callers must allow for null.
     */
    private List<ImageBucket> imagesBucketList;
    private List<ImageItem> selectPhotos;
    private List<Bitmap> pathToBitmap;
    private int currentSharePic;
    private int shotScreen;
    private int shareSendBitmapW;
    private int shareSendBitmapH;
    private int shareVideoWidth;
    private int shareVideoHeight;

    private SharePicModelImpl() {
    }

    public static SharePicModelImpl getInstance() {
        // Double-checked: the outer test skips the lock once the instance exists, and the inner
        // test stops two threads that both saw null from each building one.
        if (instance == null) {
            synchronized (SharePicModelImpl.class) {
                if (instance == null) {
                    instance = new SharePicModelImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isBeingShared() {
        return beingShared;
    }

    @Override
    public void setBeingShared(boolean beingShared) {
        this.beingShared = beingShared;
    }

    @Override
    public boolean isOwnSendShare() {
        return ownSendShare;
    }

    @Override
    public void setOwnSendShare(boolean ownSendShare) {
        this.ownSendShare = ownSendShare;
    }

    @Override
    public boolean isOtherSendShare() {
        return otherSendShare;
    }

    @Override
    public void setOtherSendShare(boolean otherSendShare) {
        this.otherSendShare = otherSendShare;
    }

    @Override
    public boolean isScreenShare() {
        return screenShare;
    }

    @Override
    public void setScreenShare(boolean screenShare) {
        this.screenShare = screenShare;
    }

    @Override
    public List<ImageBucket> getImagesBucketList() {
        return imagesBucketList;
    }

    @Override
    public void setImagesBucketList(List<ImageBucket> imagesBucketList) {
        this.imagesBucketList = imagesBucketList;
    }

    @Override
    public List<ImageItem> getSelectPhotos() {
        return selectPhotos;
    }

    @Override
    public void setSelectPhotos(List<ImageItem> selectPhotos) {
        this.selectPhotos = selectPhotos;
    }

    @Override
    public void clearSelectPhoto() {
        // Empties the list in place instead of dropping it, so anyone holding the list from
        // getSelectPhotos sees it empty; a null list is left as is.
        if (selectPhotos != null) {
            selectPhotos.clear();
        }
    }

    @Override
    public List<Bitmap> getPathToBitmap() {
        return pathToBitmap;
    }

    @Override
    public void setPathToBitmap(List<Bitmap> pathToBitmap) {
        this.pathToBitmap = pathToBitmap;
    }

    @Override
    public void setCurrentSharePic(int currentSharePic) {
        this.currentSharePic = currentSharePic;
    }

    @Override
    public int getShotScreen() {
        return shotScreen;
    }

    @Override
    public void setShotScreen(int shotScreen) {
        this.shotScreen = shotScreen;
    }

    /**
     * Stores the width and height of sent bitmaps together; they are read back with
     * getShareSendBitmapW and getShareSendBitmapH.
     */
    @Override
    public void sendBitmapWH(int width, int height) {
        shareSendBitmapW = width;
        shareSendBitmapH = height;
    }

    @Override
    public int getShareSendBitmapW() {
        return shareSendBitmapW;
    }

    @Override
    public int getShareSendBitmapH() {
        return shareSendBitmapH;
    }

    @Override
    public int getShareVideoWidth() {
        return shareVideoWidth;
    }

    @Override
    public void setShareVideoWidth(int shareVideoWidth) {
        this.shareVideoWidth = shareVideoWidth;
    }

    @Override
    public int getShareVideoHeight() {
        return shareVideoHeight;
    }

    @Override
    public void setShareVideoHeight(int shareVideoHeight) {
        this.shareVideoHeight = shareVideoHeight;
    }

    /**
     * Ends this terminal's share view: no screen share, nothing captured, no sizes, first page.
     * Who shares is left to the share callbacks.
     */
    @Override
    public void clearModelData() {
        screenShare = false;
        // pathToBitmap becomes null, not empty, so getPathToBitmap can return null after a reset.
        pathToBitmap = null;
        currentSharePic = 0;
        shotScreen = 0;
        shareSendBitmapW = 0;
        shareSendBitmapH = 0;
        shareVideoWidth = 0;
        shareVideoHeight = 0;
    }

    /**
     * Forgets everything when the meeting screen closes.
     */
    @Override
    public void clear() {
        // Resets the capture data first, then the sharing flags and album lists. For example,
        // after clearModelData alone isBeingShared still returns true if it was true, and only
        // clear makes it false.
        clearModelData();
        beingShared = false;
        ownSendShare = false;
        otherSendShare = false;
        imagesBucketList = null;
        selectPhotos = null;
    }
}
