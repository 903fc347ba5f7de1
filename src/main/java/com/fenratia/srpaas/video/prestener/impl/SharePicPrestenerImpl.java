/*
 * Coordinates picture and screen sharing for a video session by listening to SDK and share events,
 * copying sharing flags into the model from SharePicModelImpl.getInstance(), and reporting results
 * to the video view. Once a dual-video send is confirmed, shotRunnable captures the top window
 * view every 500 ms, copies its pixels into an int array and passes them to the view for
 * streaming. start() registers the observers. stop() unregisters them, clears the model, cancels
 * queued handler work and drops the view reference. Album loading also goes through the model and
 * then opens the image-bucket view.
 */
package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.event.SDKBackEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.entry.ImageBucket;
import com.fenratia.srpaas.video.model.impl.SharePicModelImpl;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.util.AlbumHelper;
import com.fenratia.srpaas.video.util.ShotScreen;
import com.fenratia.srpaas.video.view.IVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRError;
import org.fenratia.srpaas.sdk.SRPaas;

public class SharePicPrestenerImpl implements ISharePicPrestener, Observer {
    SRLog log = new SRLog(SharePicPrestenerImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    private IVideoView videoView;
    private ISharePicModel sharePicModel;
    /**
     * Pixel buffer for the most recent captured frame, holding one int per pixel; it is cleared
     * when a new send starts.
     */
    int[] RGB = null;
    boolean isScreenLand = false;
    /**
     * Most recent captured frame; it is recycled as soon as its pixels are copied, or in
     * stopShareCallBack.
     */
    private Bitmap mBitmap = null;
    /**
     * Gate for the capture loop: set true by onRspSendDualVideoCallBack and false by
     * stopShareCallBack.
     */
    private boolean isSendData = false;
    /**
     * View that shotRunnable captures; it stays null until setTopWindowView is called.
     */
    private View shareScreenView = null;
    /**
     * Bound to the looper of the thread that builds this presenter; shotRunnable runs and
     * reschedules itself on it.
     */
    private Handler mHandler = new Handler();

    public SharePicPrestenerImpl(IVideoView videoView) {
        log.E("SRVideoActivity..SharePicPrestenerImpl..........");
        this.videoView = videoView;
        sharePicModel = SharePicModelImpl.getInstance();
    }

    @Override
    public void setTopWindowView(View decorView) {
        shareScreenView = decorView;
        PubLogUtil.writeToFile("", "SharePicPrestenerImpl.....setTopWindowView....view:" + shareScreenView);
    }

    /**
     * 得到全部图片的list
     */
    public void achieveAllPicList(Context context) {
        try {
            // If external storage is not mounted, the bucket list is set to null and the view is
            // still opened, so the view must handle a null list.
            if (!Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                log.E("AlbumHelper....没有扫描到图片");
                if (sharePicModel != null) {
                    sharePicModel.setImagesBucketList(null);
                }
                if (videoView != null) {
                    videoView.openImagesBucket();
                }
                return;
            }
            // Scanning is asynchronous. The model is only filled, and the view only opened, when
            // onSuccess arrives.
            AlbumHelper.getInstance().getAllAlbumFromLocalStorage(context.getApplicationContext(), new AlbumHelper.AlbumListCallback() {
                @Override
                public void onSuccess(ArrayList<ImageBucket> dataList) {
                    AlbumHelper.getInstance().cancelTask();
                    if (sharePicModel != null) {
                        sharePicModel.setImagesBucketList(dataList);
                    }
                    if (videoView != null) {
                        videoView.openImagesBucket();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearSelectPhoto() {
        sharePicModel.clearSelectPhoto();
    }

    /**
     * Resets all three sharing flags and drops the model's selected photos and decoded bitmap
     * list; it does not recycle those bitmaps.
     */
    public void clearShareData() {
        PubLogUtil.writeToFile("", "SharePicPrestenerImpl..instantiateItem.清除共享的数据");
        sharePicModel.setBeingShared(false);
        sharePicModel.setOwnSendShare(false);
        sharePicModel.setOtherSendShare(false);
        sharePicModel.setSelectPhotos(null);
        sharePicModel.setPathToBitmap(null);
        sharePicModel.clearSelectPhoto();
    }

    /**
     * 获取所有图片
     */
    public List<ImageBucket> getImagesBucketList() {
        return sharePicModel.getImagesBucketList();
    }

    @Override
    public boolean getScreenLand() {
        return isScreenLand;
    }

    @Override
    public boolean isBeingShare() {
        return sharePicModel.isBeingShared();
    }

    @Override
    public boolean isOtherSendShare() {
        return sharePicModel.isOtherSendShare();
    }

    @Override
    public boolean isOwnSendShare() {
        return sharePicModel.isOwnSendShare();
    }

    @Override
    public boolean isScreenShare() {
        return sharePicModel.isScreenShare();
    }

    @Override
    public void onConfigurationChanged() {
        // shotRunnable only captures while getShotScreen() is 0, so this re-enables capture after
        // a configuration change.
        sharePicModel.setShotScreen(0);
    }

    /**
     * Starts sending: clears the old buffer, opens the isSendData gate, re-enables capture and
     * starts the loop.
     */
    @Override
    public void onRspSendDualVideoCallBack() {
        RGB = null;
        PubLogUtil.writeToFile("", "onRspSendDualVideoCallBack........准备开始共享.....");
        isSendData = true;
        sharePicModel.setShotScreen(0);
        shotScreenSendStream(true);
    }

    @Override
    public void setScreenLand(boolean screenLand) {
        isScreenLand = screenLand;
    }

    @Override
    public void setScreenShare(boolean isScreenShare) {
        sharePicModel.setScreenShare(isScreenShare);
    }

    @Override
    public void start() {
        // update only receives events after both observers are registered here.
        SDKBackEvent.getInstance().addObserver(this);
        ShareEvent.getInstance().addObserver(this);
    }

    @Override
    public void stop() {
        PubLogUtil.writeToFile("", "SharePicPrestenerImpl.......stop...【start】...!!!!!!!!!!!!!!!!!!!!!!!!!!");
        // Observers are removed before videoView is nulled, so later events cannot reach a
        // released view.
        SDKBackEvent.getInstance().deleteObserver(this);
        ShareEvent.getInstance().deleteObserver(this);
        clearShareData();
        clearSelectPhoto();
        sharePicModel.clear();
        if (mHandler != null) {
            if (shotRunnable != null) {
                mHandler.removeCallbacks(shotRunnable);
                shotRunnable = null;
            }
            // Passing null removes every pending callback and message on this handler, not only
            // the capture loop.
            mHandler.removeCallbacksAndMessages(null);
        }
        videoView = null;
        PubLogUtil.writeToFile("", "SharePicPrestenerImpl.......stop...【end】...!!!!!!!!!!!!!!!!!!!!!!!!!!");
    }

    @Override
    public void stopShareCallBack() {
        // Stops the capture loop, recycles the model's decoded bitmaps and the last frame, and
        // closes the isSendData gate.
        try {
            PubLogUtil.writeToFile("", "stopShareCallBack.....停止.共享......注意了");
            if (shotRunnable != null && mHandler != null) {
                mHandler.removeCallbacks(shotRunnable);
            }
            recyclePathToBitmapList();//释放选择的图片list
            isSendData = false;
            if (null != mBitmap && !mBitmap.isRecycled()) {
                PubLogUtil.writeToFile("", "stopShareCallBack...mBitmap .....释放");
                mBitmap.recycle();
                mBitmap = null;
                // Asks the VM to collect garbage after the bitmap has been recycled.
                System.gc();
            } else {
                PubLogUtil.writeToFile("", "stopShareCallBack...mBitmap .....已经释放了");
                if (mBitmap != null) {
                    mBitmap = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (mBitmap != null && !mBitmap.isRecycled()) {
                mBitmap.recycle();
                mBitmap = null;
            }
        }
    }

    /**
     * Runs on whichever thread notifies the observable. cmd.data is cast to SRError, MemberInfo or
     * Integer depending on the event type.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof SDKBackEvent) {
            SDKBackEvent.NotifyCmd cmd = (SDKBackEvent.NotifyCmd) data;
            switch (cmd.type) {
                // Our own send was accepted, so this side becomes the sharer and the remote-share
                // flag is cleared.
                case DUAL_VIDEO_SUCCESS:
                    sharePicModel.setBeingShared(true);
                    sharePicModel.setOwnSendShare(true);
                    sharePicModel.setOtherSendShare(false);
                    videoView.onRspSendDualVideoCallBack();
                    break;
                // A rejected send clears the selected photos and turns off screen sharing before
                // the view is told of the error.
                case DUAL_VIDEO_FAILER:
                    sharePicModel.clearSelectPhoto();
                    if (sharePicModel.isScreenShare()) {
                        log.E("SharePicPrestenerImpl.....当前屏幕共享被拒绝.........");
                        sharePicModel.setScreenShare(false);
                    }
                    videoView.onRspSendDualVideoFailerCallBack((SRError) cmd.data);

                    break;
            }
        } else if (observable instanceof ShareEvent) {
            ShareEvent.NotifyCmd cmd = (ShareEvent.NotifyCmd) data;
            switch (cmd.type) {
                case SHARE_REQUEST:
                    videoView.onReqDualVideoProxyCallBack((MemberInfo) cmd.data);
                    break;
                // A remote member is now sharing, so the own-share flag is cleared; this also
                // stops shotRunnable from capturing.
                case ACCEPT_SHARE:
                    sharePicModel.setBeingShared(true);
                    sharePicModel.setOwnSendShare(false);
                    sharePicModel.setOtherSendShare(true);
                    videoView.OnRecvDualVideoOpenCallBack((Integer) cmd.data);
                    break;
                // Sharing closed: all three flags are cleared, whichever side was sharing.
                case CLOSE_SHARE:
                    sharePicModel.setBeingShared(false);
                    sharePicModel.setOtherSendShare(false);
                    sharePicModel.setOwnSendShare(false);
                    videoView.OnRecvDualVideoCloseCallBack((Integer) cmd.data);
                    break;
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void recyclePathToBitmapList() {
        // Recycles each non-null bitmap that is not already recycled. The list itself keeps the
        // recycled entries until clearShareData sets it to null.
        List<Bitmap> pathToBitmapList = sharePicModel.getPathToBitmap();
        if (pathToBitmapList != null && pathToBitmapList.size() > 0) {
            int size = pathToBitmapList.size();
            PubLogUtil.writeToFile("", "stopShareCallBack....size:" + size);
            if (pathToBitmapList != null && size > 0) {
                for (int i = 0; i < size; i++) {
                    Bitmap bitmap = pathToBitmapList.get(i);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        PubLogUtil.writeToFile("", "stopShareCallBack....释放Bitmap");
                        bitmap.recycle();
                    }
                }
            }
        }
    }

    /**
     * 屏幕分享
     */
    private void shotScreenSendStream(boolean isSendStream) {
        try {
            // Removing before posting keeps a single chain of the runnable queued. Otherwise
            // repeated calls would start parallel loops, each rescheduling every 500 ms.
            mHandler.removeCallbacks(shotRunnable);
            mHandler.post(shotRunnable);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each run captures only if sending is enabled, this side is the sharer, screen sharing is off
     * and the shot-screen flag is 0. Otherwise it only reschedules, so it keeps polling until its
     * callbacks are removed.
     */
    private Runnable shotRunnable = new Runnable() {
        @SuppressWarnings("static-access")
        @Override
        public void run() {
            try {
                if ((isSendData) && (sharePicModel.isOwnSendShare() && !sharePicModel.isScreenShare() && sharePicModel.getShotScreen() == 0)) {
                    // Brackets the capture with ShareEvent's start and stop calls around
                    // ShotScreen.captureFromView.
                    ShareEvent.getInstance().startShotScreen();
                    mBitmap = ShotScreen.captureFromView(shareScreenView);
                    ShareEvent.getInstance().stopShotScreen();
                    if (mBitmap != null) {
                        int bitmapWidth = mBitmap.getWidth();
                        int bitmapHeight = mBitmap.getHeight();
                        // The model is sent doubled sizes, while the stream gets the real ones.
                        // For example, a 640x360 capture reports 1280x720 here but streams 640x360
                        // pixels.
                        sharePicModel.sendBitmapWH(bitmapWidth * 2,bitmapHeight * 2);
                        // One int per pixel, so 640x360 gives 230400 entries. A stride equal to
                        // the width packs the rows with no gaps.
                        RGB = new int[bitmapWidth * bitmapHeight];
                        mBitmap.getPixels(RGB, 0, bitmapWidth, 0, 0, bitmapWidth, bitmapHeight);
                        // The frame is recycled right after the copy, so between runs only the int
                        // array is kept.
                        if (null != mBitmap && !mBitmap.isRecycled()) {
                            mBitmap.recycle();
                            mBitmap = null;
                        }
                        if (RGB != null) {
                            // Streams only when the buffer matches width times height exactly, so
                            // a frame with zero width or height is never sent.
                            if (RGB.length > 0 && RGB.length == (bitmapWidth * bitmapHeight)) {
                                videoView.sendDataStreamRGB(SRPaas.SRVideoStreamType.kSRScreenStream.getValue(),
                                        bitmapWidth, bitmapHeight, RGB);
                            }
                        }
                    } else {
                        PubLogUtil.writeToFile("", "onRspSendDualVideoCallBack...图片共享mBitmap is null!!!...");
                    }
                }
                // The loop reschedules even when it skipped the capture. An exception skips this
                // line and ends the loop until shotScreenSendStream runs again.
                mHandler.postDelayed(shotRunnable, 500);
            } catch (Exception e) {
                PubLogUtil.writeToFile("", "onRspSendDualVideoCallBack...图片共享异常..." + e.getMessage());
                e.printStackTrace();
            }
        }
    };


}
