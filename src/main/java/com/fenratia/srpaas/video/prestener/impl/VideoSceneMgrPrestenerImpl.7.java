package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpass.render.GLFrameRenderer;

/**
 * Presenter that builds and switches the video scene pages (driving, speaker, gallery, share,
 * browse) inside one ScrollLayout. It observes SceneModeEvent until clearData() deregisters it.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private  String TAG;
    private IVideoView videoView;
    private SRLog log;
    private IVideoSceneMgr mControlView;
    private IVideoSenceModel videoSenceModel;
    private IMeetVideoModel meetVideoModel;
    private ICameraModel cameraModel;
    private ISelectVideoMgrPrestener selectVideoMgrPrestener;
    private Handler mHandler;
    private ScrollLayout mScrollLayout;
    private Context context;
    private GLFrameRenderer watchShareRenderer;
    private ISharePicModel sharePicModel;

    @Override
    public int getHeightSmallVideo()
    {
        return mControlView.getHeightSmallVideo();
    }

    /**
     * 关闭选看的共享流
     */
    public void closeRemoteShareVideo(int duoTermId) {
        // The share stream is closed through the selection presenter only when one exists. After
        // clearData() this step is skipped.
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeSelectVideo(
                    duoTermId,
                    31,
                    BaseConfiguration.selectVideoType.selectShareVideoType,
                    BaseConfiguration.selectVideoType.closeShareVideoType);

        }
        // In the watch-share scene, the duo term id is kept. Otherwise it is reset to 0.
        if (!mControlView.isWatchShareSenceMode()) {
            PubLogUtil.writeToFile(TAG, "关闭共享流....setDuoTermId:0");
            meetVideoModel.setDuoTermId(0);
        }
    }

    @Override
    public void changeCamera(int termId, SRSourceInfo sourceInfo) {
        // A null source changes nothing.
        if (sourceInfo == null) {
            return;
        }
        TermBean termBean = null;
        termBean = new TermBean();
        termBean.setTermId(termId);
        List<Integer> list = new ArrayList<Integer>();
        list.add(sourceInfo.getSrcid());
        termBean.setSrcids(list);
        termBean.setStatus(sourceInfo.getIsOnLive());
        log.E("changeCamera.........同名终端入会了........termId:" + termId
                + "   getSrcid:" + sourceInfo.getSrcid() + "   getIsOnLive:"
                + sourceInfo.getIsOnLive());
        // The current selection is reset to the new source before the camera of the same term is
        // opened or closed with it.
        selectVideoMgrPrestener.resetCurrentSelectVideo(termId, sourceInfo);
        openOrCloseCamera(termBean);
    }

    @Override
    public void changeLarageSmall() {
        log.E("changeLarageSmall..点击了大小屏切换了......getVideoSenceMode:" + videoSenceModel.getVideoSenceMode()+"   isBeingShared:"+sharePicModel.isBeingShared()+"    isOwnSendShare:"+sharePicModel.isOwnSendShare());
        //自己共享下不给点击大小屏切换
        if(sharePicModel.isBeingShared()&&sharePicModel.isOwnSendShare())
        {
            return;
        }
       // Switching applies only in speaker mode 1.
       if(videoSenceModel.getVideoSenceMode()!=1)
       {
           return;
       }

            List memberInfoList = meetVideoModel.getMemberInfoList();//会议成员的远程视频流的信息

            // 只有两个成员时才可切换大小屏
            if (memberInfoList != null && memberInfoList.size() > 0
                    && memberInfoList.size() < 3&&
                    memberInfoList.size() >1) {
                log.E("changeLarageSmall..点击了大小屏切换了:"+memberInfoList.size()+ "   getCurrentTermId："+meetVideoModel.getCurrentTermId());
                int smallTermid = 0;
                int smallSrcid = 0;


                SrcidMemeber smallMember = videoSenceModel.getSmallTermId();
                if (smallMember != null) {
                    smallTermid = smallMember.getTermId();
                     smallSrcid = smallMember.getSrcid();
                    log.E("changeLarageSmall....切换前小屏....getTermId="+ smallTermid + "   getSrcid:"+ smallSrcid);
                }
                int largeTermid = 0;
                 int largeSrcid = 0;
                SrcidMemeber largeMember = videoSenceModel.getLargeTermId();
                if (largeMember != null) {
                    largeTermid = largeMember.getTermId();
                    largeSrcid = largeMember.getSrcid();
                    log.E("changeLarageSmall....切换前大屏....getTermId="+ largeTermid + "   getSrcid:"+ largeSrcid);
                }
                // This is the swap. The old small member becomes large and the old large member
                // becomes small. A missing side is written as term 0, srcid 0.
                setLargeSenceTermId(smallTermid, smallSrcid);
                videoSenceModel.setSmallTermId(largeTermid, largeSrcid);
                SrcidMemeber largeTermAfter = videoSenceModel.getLargeTermId();
                SrcidMemeber smallTermAfter = videoSenceModel.getSmallTermId();
                if (largeTermAfter != null) {
                    log.E("changeLarageSmall....切换后大屏....getTermId="+ largeTermAfter.getTermId() + "   getSrcid:" + largeTermAfter.getSrcid());
                }
                if (smallTermAfter != null) {
                    log.E("changeLarageSmall....切换后小屏....getTermId="+ smallTermAfter.getTermId() + "   getSrcid:" + smallTermAfter.getSrcid());
                }

                setLarageSmallMember();
                // 设置大屏的摄像头
                if (largeTermAfter != null && largeTermAfter.getTermId()!=meetVideoModel.getCurrentTermId()) {
                        log.E("changeLarageSmall......点击了大小屏切换了......选看大流....getTermId="+ largeTermAfter.getTermId() + "   getSrcid:"
                                + largeTermAfter.getSrcid());
                        openHighRemoteCloseOtherVideo(largeTermAfter.getTermId(),0, largeTermAfter.getSrcid());
                } else if (smallTermAfter != null && smallTermAfter.getTermId()!=meetVideoModel.getCurrentTermId()) {
                        log.E("changeLarageSmall......点击了大小屏切换了......选看小流....getTermId="+ smallTermAfter.getTermId() + "   getSrcid:"
                                + smallTermAfter.getSrcid());
                        openLowRemoteCloseOtherVideo(smallTermAfter.getTermId(), 0,smallTermAfter.getSrcid());
                }
            }

    }

    @Override
    public void closeSelectAll() {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeSelectAll();
        }
    }

    @Override
    public void clearData() {

        // A NullPointerException at any step is logged, and every later step is skipped, including
        // freeing the renderer and clearing handler messages.
        try {
            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl.....clearData.......清除数据【start】........");
            // Deregister first so no scene event reaches this presenter while its models and views
            // are being torn down.
            SceneModeEvent.getInstance().deleteObserver(VideoSceneMgrPrestenerImpl.this);
            mControlView.clearLargeCamera();
            videoSenceModel.clear();
            meetVideoModel.clearMeetVideoModeClear();
            cameraModel.clear();
            if (selectVideoMgrPrestener != null) {
                selectVideoMgrPrestener.clear();
            }
            // Nulled after clear() so later calls through the null checks in this class become
            // no-ops.
            selectVideoMgrPrestener = null;
            removeAllModeSence(true);
            mControlView.clearData();
            PubLogUtil.writeToFile("", "移除所有的布局removeAllViews==55");
            mScrollLayout.removeAllViews();
            if (watchShareRenderer != null) {
                watchShareRenderer.freeRender();
                watchShareRenderer = null;
            }
            if (mHandler != null){
                // Drops pending messages, such as the queued 108 camera-state messages, so none
                // run against the cleared views.
                mHandler.removeCallbacksAndMessages(null);
            }
            context = null;
            videoView = null;
            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl.....clearData.......清除数据【end】...");
        }catch (NullPointerException e){
            StringUtil.Exceptionex(TAG, "***clearData***NullPointerException***", e);
        }
    }

    @Override
    public void addShareOwnSence(Context context) {
        List bitmapList = sharePicModel.getSelectPhotos();
        // Sharing starts only with at least one selected photo. A null or empty list only logs.
        if (bitmapList!=null&&bitmapList.size() > 0) {
            PubLogUtil.writeToFile(TAG, "addShareOwnSence...testtesttest...开始共享....."
                    + "size:" + bitmapList.size());
            View shareView = mControlView.addShareOwnViewSence(context,
                    bitmapList);
            if (shareView != null) {
                mControlView.addShareTimeToView(meetVideoModel.getCurShareState());
                PubLogUtil.writeToFile(TAG, "SRVideoActivity...addShareOwnlabel...testtesttest......."
                                + "getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                mControlView.addShareOwnlabel(meetVideoModel.getCurrentTermId());
                PubLogUtil.writeToFile(TAG, "addShareOwnSence...testtesttest...removeAllViews....");

                // 移除驾驶、浏览、画廊等其他模式
                if (mControlView != null) {
                    // The individual scenes are removed through the control view before
                    // removeAllViews(), so its own scene state is reset as well as the layout
                    // children.
                    View driveModel = mControlView.resetDriveSecnce();
                    if (driveModel!=null){
                        mScrollLayout.removeView(driveModel);
                    }
                    removeBrowseModeScene(true);
                    removeBrowseShareScene(true);
                    removeGarrayModeSence();
                }
                PubLogUtil.writeToFile("", "移除所有的布局removeAllViews==33");
                mScrollLayout.removeAllViews();
                // The share view becomes the only child, so the layout and the page indicator both
                // go back to page 0 of 0.
                mScrollLayout.setToScreen(0);
                videoView.setPageControl(0, 0);
                PubLogUtil.writeToFile(TAG, "加入自己的共享模式...testtesttest...");
                mScrollLayout.addView(shareView);
                // Scrolling stays off while the own share view is shown.
                mScrollLayout.setOnScroll(false);
                mScrollLayout.setOwnSendShare(true);
            }

        }else{
            PubLogUtil.writeToFile(TAG, "addShareOwnSence..testtesttest....开始共享失败....bitmapList is null");
        }

    }

    @Override
    public void backLargeVideoScene() {
        try {

            int videoSenceMode = videoSenceModel.getVideoSenceMode();
            // 处于画廊模式的时候返回到共享或者主讲人模式
           if(videoSenceMode == 2)
            {
                if (mControlView.isLargeSenceMode()) {
                    log.E("backLargeVideoScene...设置滑动到主讲人模式.....");
                    setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
                    videoSenceModel
                            .setVideoSenceMode(1);
                } else if (mControlView.isWatchShareSenceMode()) {
                    log.E("backLargeVideoScene...设置滑动到共享模式.....");
                    setmScrollLayoutToScreen(Configure.SencePage.SHARE_MODE_page);
                    videoSenceModel
                            .setVideoSenceMode(4);
                }
            }else  if(videoSenceMode == 1 ||
                    videoSenceMode == 4)
            {
                    //浏览模式，需要切换到第0页的时候，首先还原当前的画面
                    if (SRUtil.isShowBrowseScene())
                    {
                        int currentPage = mControlView.getBrowseCurrentPage();
                        // Leaving a browse page other than 0 closes the big stream picked on it,
                        // unless it is the local term's own stream.
                        if (currentPage != 0) {
                            //关闭当前选看的视频流
                           SrcidMemeber  srcidMember = videoSenceModel.getBrowseTermId();
                            if (srcidMember != null && srcidMember.getTermId() != meetVideoModel.getCurrentTermId()) {
                                log.E("backLargeVideoScene...关闭当前选看的视频流.....browseCurrentPage："+currentPage+"  getTermId:"+srcidMember.getTermId()+"   getSrcid:"+srcidMember.getSrcid());
                                closeRemoteBigVideo(srcidMember.getTermId(), srcidMember.getSrcid());
                            }
                        }
                    log.E("backLargeVideoScene...浏览模式下返回第0页.....");
                    // Page 0 is restored only when the browse scene is shown. Without it, modes 1
                    // and 4 do nothing here.
                    mControlView.changeBrowseView(0);

                    }
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeScence() {
        try {
            int videoSenceMode = videoSenceModel.getVideoSenceMode();
            log.E("changeScence...切换模式...." + videoSenceMode
                    + " isGarraySenceMode: "  + mControlView.isGarraySenceMode()+" : "+mControlView.isLargeSenceMode()+" : "+mControlView.isWatchShareSenceMode());

            // Mode 2 toggles back to speaker or share. Modes 1 and 4 go to the gallery when it
            // exists. Mode 1 without a gallery swaps large and small instead. Any other mode is
            // left unchanged.
            if(videoSenceMode ==2)
            {
                // 处于画廊模式的时候返回到主讲人或共享模式
                if (mControlView.isLargeSenceMode()) {
                    log.E("setPageControl...设置滑动到哪页..44...1");
                    setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
                    // 设置当前显示的模式
                    videoSenceModel
                            .setVideoSenceMode(1);
                } else if (mControlView.isWatchShareSenceMode()) {
                    log.E("setPageControl...设置滑动到哪页..55...1");
                    setmScrollLayoutToScreen(Configure.SencePage.SHARE_MODE_page);
                    // 设置当前显示的模式
                    videoSenceModel
                            .setVideoSenceMode(4);
                }
                // The view is switched to scene 3 even when neither the speaker nor the share
                // scene exists and the mode stays 2.
                videoView.changeToScence(3);
            }else if (videoSenceMode==4||
                    videoSenceMode ==1
                    ) {
                if (mControlView.isGarraySenceMode()) {
                    log.E("setPageControl...设置滑动到哪页...33..2");
                    // Page index 2 is used as the gallery page.
                    setmScrollLayoutToScreen(2);
                    // 设置当前显示的模式
                    videoSenceModel
                            .setVideoSenceMode(2);
                    // 改变view的数据
                    if (mControlView.isWatchShareSenceMode()) {
                        videoView.changeToScence(Configure.SenceView.SHARE_MODE_VIEW);
                    } else {
                        videoView.changeToScence(Configure.SenceView.LARGE_MODE_VIEW);
                    }
                }else if (videoSenceMode ==1){
                    changeLarageSmall();
                }
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    void addLargeSence(Context context, String deviceName, String simpleName,
                        int termId) {
        try {
            boolean isLargeVideoSence = mControlView.isLargeSenceMode();
            PubLogUtil.writeToFile(TAG, "加入主讲人模式...000.."
                    + "isLargeModeSence:" + isLargeVideoSence
                    + "   getOpenOrCloseCamera:"
                    + cameraModel.getOpenOrCloseCamera());
            // An existing speaker scene is not added twice. The only exception is while the own
            // share is being removed.
            if (isLargeVideoSence) {
                // 是本人的共享就移除
                if (mControlView.isRemoveOwnShare()) {
                    log.E("移除本人的共享时加入主讲人模式......");
                } else {
                    // 当前是主讲人模式就不重复加入
                    return;
                }

            }
            View view = mControlView.addLargeViewSence(context, deviceName, simpleName,
                    termId,videoView.getHeadHeight());
            // No view means nothing is posted, added or changed.
            if (view == null) {
                return;
            }
            mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());
            if (view != null && mScrollLayout != null) {
                log.E("openOrCloseLocalCamera...加入主讲人模式...111..getOpenOrCloseCamera:"
                                + cameraModel.getOpenOrCloseCamera());
                // The current camera open or close state is posted with what 108, so the handler
                // applies it after the view exists.
                mHandler.sendMessage(mHandler.obtainMessage(108,
                        cameraModel.getOpenOrCloseCamera()));
                log.E("VideoSceneMgrPrestenerImpl...加入主讲人模式...111..isLargeModeSence:"
                        + mControlView.isLargeSenceMode());
                PubLogUtil.writeToFile(TAG, "addLargeSence....加入主讲人模式...."
                        + "isLargeSenceMode:" + mControlView.isLargeSenceMode());
                // ViewGroup.addView throws for an index beyond the child count. With too few
                // pages, the view is appended. Otherwise it is inserted at LARGE_MODE_page.
                if (mScrollLayout.getChildCount() <= Configure.SencePage.LARGE_MODE_page) {
                    PubLogUtil.writeToFile(TAG, "加入主讲人模式......111");
                    mScrollLayout.addView(view);
                } else {
                    PubLogUtil.writeToFile(TAG, "加入主讲人模式......222");
                    mScrollLayout.addView(view,
                            Configure.SencePage.LARGE_MODE_page);
                }
                // Mode 3 is preserved. Any other mode becomes speaker mode 1.
                if (videoSenceModel.getVideoSenceMode() != 3) {
                    videoSenceModel
                            .setVideoSenceMode(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addSmallVideo() {


        // Audio-only meetings get no small video view and no camera message.
        if(!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "加入主讲人模式中小屏..........." + "addSmallVideo"
                    + "...getOpenOrCloseCamera:" + cameraModel.getOpenOrCloseCamera());
            mControlView.addSmallView(videoView.getHeadHeight());
            // The camera state is posted again, so the small view also reflects it.
            mHandler.sendMessage(mHandler.obtainMessage(
                    108, cameraModel.getOpenOrCloseCamera()));
        }
    }
    void addWatchSmallView() {


        // Audio-only meetings get no watcher small view.
        if(!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "加入观看者共享小屏..........." + "addWatchSmallView");
            mControlView.addWatchSmallView(videoView.getHeadHeight());
        }

    }
    void addGarraySence(Context context) {
        try {
            boolean isGarrayVideoSence = mControlView.isGarraySenceMode();
            int garraySize = meetVideoModel.getGalleryMemberListSize();
            // The page count comes from the gallery member count and is passed to the control
            // view, which returns one view per page.
            int currentPageViewNum = meetVideoModel.getTermPageNum(garraySize);
            PubLogUtil.writeToFile(TAG, "addGarraySence..加入画廊模式......."
                    + "pageNum:" + currentPageViewNum + " " + "garraySize:"
                    + garraySize + " " + " isGarrayModeSence:"
                    + isGarrayVideoSence);
            List<View> garrayViews = mControlView.addGalleryViewSence(context,
                    meetVideoModel.getCurrentMemberInfo(), garraySize,
                    currentPageViewNum);

            if (garrayViews != null && mScrollLayout != null) {
                int size = garrayViews.size();
                // Gallery pages are appended after the existing pages, in the order returned.
                for (int i = 0; i < size; i++) {
                        mScrollLayout.addView(garrayViews.get(i));
                        log.E("addGarraySence....加入画廊模式...end..i:" + i
                                + "  size:" + size);

                }

            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***addGarraySence***Exception", e);
        }
    }
    void addDriveSecnce(Context context) {
        try {
            // Audio-only meetings get no driving scene.
            if(!meetVideoModel.isAudioMeet()) {
                //已存在驾驶模式时先移除
                if (mControlView.isDriveModeSence()) {
                    PubLogUtil.writeToFile(TAG, "addDriveSecnce...000.." + "已经存在驾驶模式了..并移除....");
                    View driveModel = mControlView.resetDriveSecnce();
                    if (driveModel!=null) {
                        PubLogUtil.writeToFile(TAG, "addDriveSecnce...哈哈...." + "还真是移除成功了.......");
                        mScrollLayout.removeView(driveModel);
                    }
                }

                PubLogUtil.writeToFile(TAG, "addDriveSecnce...000.." + "加入驾驶模式...."
                        + "isDriveModeSence:" + mControlView.isDriveModeSence());
                View driveView = mControlView.addDriveModelSence(context, meetVideoModel.getCurrentTermId());
                if (driveView == null) {
                    return;
                } else {
                    PubLogUtil.writeToFile(TAG, "加入驾驶模式..testtesttest.." + "111.."
                            + "isDriveModeSence:" + mControlView.isDriveModeSence());
                    // The driving page is always inserted at index 0, ahead of every other page.
                    mScrollLayout.addView(driveView, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getBrowseCurrentPage() {
        // Returns page 0 when there is no control view.
        if (null == mControlView) {
            return 0;
        }
        return mControlView.getBrowseCurrentPage();
    }

}
