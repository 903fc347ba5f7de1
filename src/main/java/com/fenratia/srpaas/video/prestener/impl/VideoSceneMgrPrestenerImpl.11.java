package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.os.Handler;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.List;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener , Observer {
    private String TAG;

    private SRLog log;
    private IVideoView videoView;
    private IMeetVideoModel meetVideoModel;
    private ISharePicModel sharePicModel;
    private IVideoSenceModel videoSenceModel;
    private IVideoSceneMgr mControlView;
    private ScrollLayout mScrollLayout;
    private Handler mHandler ;
    @Override
    public void setVideoSence(final Context context, final List<MemberInfo> memberInfoList) {
        if (memberInfoList != null && memberInfoList.size() > 0) {
            try {
                mHandler.post(new Runnable() {
                    public void run() {
                        int videoSeneMode = videoSenceModel.getVideoSenceMode();//当前的模式
                        int duoTermId = meetVideoModel.getDuoTermId();//共享人的 Termid
                        int masterId = meetVideoModel.getMasterId();//主讲人的 Termid
                        int termId = meetVideoModel.getCurrentTermId();//自己的Termid
                        int size = getAllMemberListNum(memberInfoList);
                        // The share flags are set only when another terminal shares. When this
                        // terminal is the sharer, or nobody shares, the flags are left as they
                        // were.
                        if (duoTermId != 0
                                && duoTermId != termId) {
                            sharePicModel.setBeingShared(true);
                            sharePicModel.setOwnSendShare(false);
                            sharePicModel.setOtherSendShare(true);
                        }
                        PubLogUtil.writeToFile(TAG, "setVideoSence....videoSeneMode:" + videoSeneMode
                                + " duoTermId:" + duoTermId
                                + " masterId:" + masterId + " termId:" + termId + " size: " + size);
                        // The drive scene is added first if it is missing, before any share,
                        // browse or speaker scene is touched.
                        if (!mControlView.isDriveModeSence()) {
                            PubLogUtil.writeToFile(TAG, "setVideoSence....加入驾驶模式...");
                            addDriveSecnce(context);
                        }
                        if (duoTermId != 0) {//有人共享
                            if (duoTermId == termId) {//本人共享
                                log.E("setVideoSence....本人共享...");
                            } else {//观看共享场景模式
                                //浏览主讲人的共享场景模式
                                if(SRUtil.isShowBrowseScene()){
                                    //是否加入了浏览模式，有则需移去
                                    if (mControlView.isBrowseSceneMode()) {
                                        // The browse scene and the browse-share scene are not kept
                                        // together, so the plain browse scene is dropped before
                                        // the share view is added.
                                        removeBrowseModeScene(false);
                                    }
                                    //加入浏览主讲人共享模式
                                    if (!mControlView.isBrowseShareSceneMode()) {
                                        addBrowseShareScene(context, size);
                                    }
                                    //是否加入了浏览主讲人共享模式
                                    if (mControlView.isBrowseShareSceneMode()) {
                                        //浏览人数超过1人,就加入下面的小视频
                                        if (size > 1 && !mControlView.isWatchSmallVideo()) {
                                            addWatchSmallView();
                                        }
                                        // Whether one more browse item is added is decided by
                                        // SRUtil from the member count and the current browse list
                                        // size.
                                        if (SRUtil.isAddBrowseScene(size, meetVideoModel.getBrowseMemberListSize())
                                                && mControlView.isBrowseShareSceneMode()) {
                                            addBrowseShareSceneItem();
                                        }
                                    }
                                }else {
                                    //是否加入了大屏模式，有则需移去
                                    if (mControlView.isLargeSenceMode()) {
                                        removeLarageModeSence();
                                    }
                                    //是否加入了观看共享场景模式
                                    if (!mControlView.isWatchShareSenceMode()) {
                                        addWatchShareSence(context);
                                    }
                                    if(mControlView.isWatchShareSenceMode()){
                                        //浏览人数超过1人,就加入下面的小视频
                                        if (size > 1 && !mControlView.isWatchSmallVideo()) {
                                            addWatchSmallView();
                                        }
                                    }
                                }

                                // If only the speaker and drive scenes apply, the gallery is
                                // removed. Otherwise, with three or more members, any existing
                                // gallery is removed and rebuilt, so it reflects the current count
                                // instead of being added twice.
                                if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                    removeGarrayModeSence();
                                }else if (size >= 3) {
                                    if (mControlView.isGarraySenceMode()) {
                                        removeGarrayModeSence();
                                    }
                                    addGarraySence(context);
                                }
                            }
                        } else {
                            if (SRUtil.isShowBrowseScene()) {//浏览模式
                                //浏览主讲人模式
                                log.E("setVideoSence....浏览模式.......");
                                //浏览主讲人的时候，是否加入了浏览主讲人共享模式,有则需移去
                                if (mControlView.isBrowseShareSceneMode()) {
                                    removeBrowseShareScene(false);
                                }
                                if (!mControlView.isBrowseSceneMode()) {
                                    log.E("setVideoSence....浏览主讲人模式.......");
                                    addBrowseScene(context, meetVideoModel.getConfId(),
                                            meetVideoModel.getCurrentNickName(), size, true);
                                }else {
                                    log.E("setVideoSence....已经有了浏览主讲人模式.......");
                                }
                                if (mControlView.isBrowseSceneMode()) {
                                    if (size > 1 && !mControlView.isSmallVideo()) {
                                        addSmallVideo();
                                    }
                                    if (SRUtil.isAddBrowseScene(size, meetVideoModel.getBrowseMemberListSize())
                                            && mControlView.isBrowseSceneMode()) {
                                        addBrowseSceneItem();
                                    }
                                }

                            } else {
                                log.E("setVideoSence....非浏览模式.......");
                                //是否加入了观看共享场景模式，有则需移去
                                if (mControlView.isWatchShareSenceMode()) {
                                    removeWatchShareSence();
                                }
                                //加入主讲人模式
                                if (!mControlView.isLargeSenceMode()) {
                                    addLargeSence(context,meetVideoModel.getConfId(),
                                            meetVideoModel.getCurrentNickName(), size);
                                }

                                if (mControlView.isLargeSenceMode()) {
                                    if (size > 1 && !mControlView.isSmallVideo()) {
                                        addSmallVideo();
                                    }
                                }
                            }
                            if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                removeGarrayModeSence();
                            }else if (size >= 3) {
                                if (mControlView.isGarraySenceMode()) {
                                    removeGarrayModeSence();
                                }
                                addGarraySence(context);
                            }

                        }
                        //设置滑动到哪页
                        if(videoSeneMode==4){//当前共享模式
                            log.E("setVideoSence.....setPageControl....当前共享模式....设置滑动到哪页。22。。。currentScreen=1");
                            setmScrollLayoutToScreen(Configure.SencePage.SHARE_MODE_page);
                        }else {
                            if(videoSeneMode==1){//当前主讲人模式
                                log.E("setVideoSence.....setPageControl...当前主讲人模式...."+
                                        "设置滑动到哪页...99.."+
                                        "getCurScreen="+ mScrollLayout.getCurScreen()+
                                        "  getChildCount:"+ mScrollLayout.getChildCount());
                                videoView.setPageControl(mScrollLayout.getChildCount(),mScrollLayout.getCurScreen());
                            }else {//其他模式
                                int currentScreen= mScrollLayout.getCurScreen();
                                log.E("setVideoSence.....setPageControl...设置滑动到哪页。11。。。currentScreen:"+currentScreen);
                                setmScrollLayoutToScreen(currentScreen);
                            }
                        }
                        int page=mScrollLayout.getChildCount();
                        PubLogUtil.writeToFile(TAG, "setVideoSence.....入会成功后显示的视频模式（初始化）...end.....page:"+page);
                        //场景调整
                        mControlView.setCurrentTermId(termId);
                        mControlView.setNoMoveBrowseView(SRUtil.isOnlyMasterAndDriveScene(meetVideoModel));
                    }
                });
            } catch (Exception e) {
                StringUtil.Exceptionex(TAG, "***setVideoSence***Exception***", e);
            }
        }
    }

    @Override
    public void setmScrollLayoutToScreen(int currentScreen){
        int page=mScrollLayout.getChildCount();
        PubLogUtil.writeToFile(TAG, "设置滑动到哪页...."+"pageCount:"+page+"  currentScreen:"+currentScreen
                +"  VideoSenceMode:"+videoSenceModel.getVideoSenceMode()+" getCurScreen:"+mScrollLayout.getCurScreen());
        if(page>currentScreen){
            if(currentScreen!=mScrollLayout.getCurScreen()) {
                log.E("setPageControl...设置滑动到哪页...currentScreen:"+currentScreen);
                mScrollLayout.setToScreen(currentScreen);
                videoView.setPageControl(mScrollLayout.getChildCount(), mScrollLayout.getCurScreen());
            }else {
                log.E("setPageControl...已经在当前页了，不需要再次滑动..");
            }
        }
    }
}
