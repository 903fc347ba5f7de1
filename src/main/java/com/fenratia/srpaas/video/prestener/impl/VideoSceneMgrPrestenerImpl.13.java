package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.os.Handler;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.List;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * Presenter that keeps the scene pages (large, watch-share, browse, browse-share, gallery) and the
 * scroll position in step with member changes.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private String TAG;
    private SRLog log;

    private Handler mHandler;
    private IVideoSceneMgr mControlView;
    private IMeetVideoModel meetVideoModel;
    private IVideoView videoView;
    private ScrollLayout mScrollLayout;
    private IVideoSenceModel videoSenceModel;


    /**
     * Rebuilds the scene pages after a terminal joins (isNewJoin) or leaves. termId equal to
     * duoTermId marks the event as being about the sharing terminal. isShare tells a share start
     * or stop apart from a member change.
     */
    @Override
    public synchronized void updateVideoModeSence(final Context context, final boolean isNewJoin, final int termId,
                                                  int channelId, final int duoTermId, final boolean isShare) {
        // With the new layout on, this presenter does not touch the scenes at all.
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        // The null/empty check runs before anything is queued. The runnable uses this same list
        // reference, not a snapshot, so size is counted when the runnable runs.
        final List<MemberInfo> memberInfoList = meetVideoModel.getMemberInfoList();
        if (memberInfoList == null || memberInfoList.size() <= 0) {
            return;
        }

        // Only the queueing is synchronized. The runnable runs later on mHandler's thread without
        // the lock, so two calls can queue two rebuilds that run one after the other.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // While this device's own share scene is showing, the whole update is skipped.
                // That includes the current-term and selection updates at the end.
                if (mControlView.isShareOwnSenceMode()) {
                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence...testtesttest...本人共享，不更新其他模式...isNewJoin:" + isNewJoin + " termId:" + termId + " isShare:" + isShare);
                    return;
                }

                // The mode flags and currentPage are read once, before any scene is added or
                // removed. Checks that must see the result of an add just made ask mControlView
                // again instead of using these.
                boolean isGarray = mControlView.isGarraySenceMode();
                boolean isShareMode = mControlView.isWatchShareSenceMode();
                boolean isLargeMode = mControlView.isLargeSenceMode();
                int currentPage = mScrollLayout.getCurScreen();
                int size = getAllMemberListNum(memberInfoList);


                PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest.. size:" + size + "  isNewJoin:" + isNewJoin
                        + "  termId:" + termId
                        + " isShare:" + isShare
                        + "  duoTermId:" + duoTermId
                        + "    画廊:" + isGarray
                        + "  观看者共享模式:" + isShareMode
                        + "  主讲人模式:" + isLargeMode
                        + "  currentPage:" + currentPage
                        + "    当前模式:" + videoSenceModel.getVideoSenceMode());

                // A leave by the sharing terminal (termId equal to duoTermId) closes the other
                // share first, before any scene is rebuilt.
                if (!isNewJoin && termId == duoTermId) {
                    closeOtherShare(duoTermId);
                }


                boolean isSelect;
                if (isNewJoin) {// 有新终端进入
                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest..isNewJoin...true...termId:" + termId + " duoTermId:" + duoTermId
                            + "    当前模式:" + videoSenceModel.getVideoSenceMode());
                    // The browse scene is removed before the browse-share scene is added, so both
                    // are never added in the same pass.
                    if (termId == duoTermId) {
                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest.isNewJoin...true...接受共享..."
                                + "isBrowseSceneMode:" + mControlView.isBrowseSceneMode() + "   isBrowseShareSceneMode:" + mControlView.isBrowseShareSceneMode());
                        if (SRUtil.isShowBrowseScene()) {
                            if (mControlView.isBrowseSceneMode()) {
                                PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest..isNewJoin...true...移除浏览模式...");
                                removeBrowseModeScene(false);
                            }
                            if (!mControlView.isBrowseShareSceneMode()) {
                                PubLogUtil.writeToFile(TAG, "updateVideoModeSence..testtesttest.isNewJoin...true...加入共享浏览模式...size：" + size);
                                addBrowseShareScene(context, size);
                            }

                            // isBrowseShareSceneMode is asked again because addBrowseShareScene
                            // just above may have changed it. The small view needs at least 2
                            // members.
                            if (mControlView.isBrowseShareSceneMode() && size > 1 && !mControlView.isWatchSmallVideo()) {
                                PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest..isNewJoin...true...加入共享浏览模式小屏...size：" + size);
                                addWatchSmallView();
                            }
                        } else {
                            // Outside browse mode, the large scene is removed before the
                            // watch-share scene is added.
                            if (isLargeMode) {
                                removeLarageModeSence();
                            }

                            if (!isShareMode) {
                                addWatchShareSence(context);
                            }

                            if (isShareMode && size > 1 && !mControlView.isWatchSmallVideo()) {
                                addWatchSmallView();
                            }
                        }

                        // When isOnlyMasterAndDriveScene holds, the gallery is removed whatever
                        // the member count. This check comes before every size rule for the
                        // gallery.
                        if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                            removeGarrayModeSence();
                        } else {
                            // A gallery is created or extended only with at least 3 members. Below
                            // that, joins leave the gallery alone.
                            if (size >= 3) {
                                if (!isGarray) {
                                    addGarraySence(context);
                                } else {
                                    // With isShare on and a gallery already shown, the event is a
                                    // share starting, not a new member. So the gallery gets no new
                                    // item.
                                    if (isShare) {
                                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence..testtesttest...有终端开启共享了，并不是新终端加入....."
                                                + "getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
                                    } else {
                                        addGarraySenceItem();
                                    }
                                }
                            }
                        }

                    } else {
                        if (SRUtil.isShowBrowseScene()) {
                            if (mControlView.isBrowseShareSceneMode()) {
                                if (mControlView.isBrowseSceneMode()) {
                                    removeBrowseModeScene(false);
                                }
                                if (size > 1 && !mControlView.isWatchSmallVideo()) {
                                    addWatchSmallView();
                                }

                                // Whether to add a browse item is decided from size together with
                                // the browse member list size.
                                if (SRUtil.isAddBrowseScene(size, meetVideoModel.getBrowseMemberListSize())) {
                                    if (mControlView.isBrowseShareSceneMode()) {
                                        addBrowseShareSceneItem();
                                    }
                                }

                                if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarray) {
                                        if (size >= 3) {
                                            addGarraySenceItem();
                                        }
                                    } else {
                                        if (size >= 3) {
                                            addGarraySence(context);
                                        }
                                    }
                                }
                            } else {


                                // Add, then re-check. addBrowseScene decides whether browse mode
                                // is now on before any small video or item is added.
                                if (!mControlView.isBrowseSceneMode()) {
                                    addBrowseScene(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size, true);
                                }
                                if (mControlView.isBrowseSceneMode()) {
                                    PubLogUtil.writeToFile(TAG, "addBrowseScene。。。updateVideoModeSence ..testtesttest..isSmallVideo:" + mControlView.isSmallVideo());
                                    if (size > 1 && !mControlView.isSmallVideo()) {
                                        addSmallVideo();
                                    }
                                    if (SRUtil.isAddBrowseScene(size, meetVideoModel.getBrowseMemberListSize())) {
                                        if (mControlView.isBrowseSceneMode()) {
                                            addBrowseSceneItem();
                                        }
                                    }
                                }

                                if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarray) {
                                        if (size >= 3) {
                                            PubLogUtil.writeToFile(TAG, "updateVideoModeSence..testtesttest.更新画廊模式数据....");
                                            addGarraySenceItem();
                                        }
                                    } else {
                                        if (size >= 3) {
                                            addGarraySence(context);
                                        }
                                    }
                                }

                            }
                        } else if (isShareMode) {
                            if (isLargeMode) {
                                removeLarageModeSence();
                            }
                            if (size > 1 && !mControlView.isWatchSmallVideo()) {
                                addWatchSmallView();
                            }

                            if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                removeGarrayModeSence();
                            } else {
                                if (isGarray) {
                                    if (size >= 3) {
                                        addGarraySenceItem();
                                    }
                                } else {
                                    if (size >= 3) {
                                        addGarraySence(context);
                                    }
                                }
                            }
                        } else {
                            if (!isLargeMode) {
                                addLargeSence(context, meetVideoModel.getConfId(),
                                        meetVideoModel.getCurrentNickName(), size);
                            }
                            // isLargeSenceMode is asked again, not isLargeMode, so a large scene
                            // added just above also gets its small video.
                            if (mControlView.isLargeSenceMode() && size > 1) {
                                PubLogUtil.writeToFile(TAG, "addLargeSence。。。updateVideoModeSence .testtesttest...isSmallVideo:" + mControlView.isSmallVideo());
                                if (!mControlView.isSmallVideo()) {
                                    addSmallVideo();
                                }
                            }

                            if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                removeGarrayModeSence();
                            } else {
                                if (isGarray) {
                                    if (size >= 3) {
                                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest..更新画廊模式数据....");
                                        addGarraySenceItem();
                                    }
                                } else {
                                    if (size >= 3) {
                                        addGarraySence(context);
                                    }
                                }
                            }
                        }

                    }

                    // After a join, selection depends on the page. If a share started and the mode
                    // is not 3, the view jumps to the share page. It does so only if that page
                    // exists and is not already showing, and the jump clears isSelect.
                    if (isShare) {// 开启共享

                        if (videoSenceModel.getVideoSenceMode() != 3) {
                            int pageCount = mScrollLayout.getChildCount();
                            PubLogUtil.writeToFile(TAG, "setPageControl.testtesttest..滑动到共享模式....."
                                    + "pageCount:" + pageCount + "   currentPage:" + currentPage
                                    + "   getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
                            // pageCount must be greater than SHARE_MODE_page for that index to be
                            // a valid child of the scroll layout.
                            if (pageCount > Configure.SencePage.SHARE_MODE_page && currentPage != Configure.SencePage.SHARE_MODE_page) {
                                isSelect = false;
                                mScrollLayout.setToScreen(Configure.SencePage.SHARE_MODE_page);
                                videoView.setPageControl(mScrollLayout.getChildCount(),
                                        mScrollLayout.getCurScreen());
                            } else {
                                isSelect = true;
                            }
                        } else {
                            PubLogUtil.writeToFile(TAG, "setPageControl..testtesttest..设置滑动到哪页...77.."
                                    + "getCurScreen=" + mScrollLayout.getCurScreen());
                            videoView.setPageControl(mScrollLayout.getChildCount(),
                                    mScrollLayout.getCurScreen());
                            isSelect = true;
                        }
                    } else {

                        // A join without a share never changes the page. Only the page indicator
                        // is refreshed.
                        int pageCount = mScrollLayout.getChildCount();
                        PubLogUtil.writeToFile(TAG, "新终端加入时页数..testtesttest."
                                + "pageCount:" + pageCount + "  currentPage:" + currentPage);
                        videoView.setPageControl(pageCount,
                                mScrollLayout.getCurScreen());
                        isSelect = true;
                    }
                } else {
                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence..testtesttest.isNewJoin...false.."
                            + "termId:" + termId + " duoTermId:" + duoTermId);
                    if (termId == duoTermId) {
                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence.....testtesttest.......离开的人是共享者.........."
                                + "getBrowseCurrentPage:" + mControlView.getBrowseCurrentPage());
                        if (SRUtil.isShowBrowseScene()) {
                            if (mControlView.isBrowseShareSceneMode()) {
                                removeBrowseShareScene(false);
                            }

                            // After the sharer leaves, the browse scene is always rebuilt: removed
                            // first if present, then added again with false as its last argument.
                            if (!mControlView.isBrowseSceneMode()) {
                                addBrowseScene(context, meetVideoModel.getConfId(),
                                        meetVideoModel.getCurrentNickName(), size, false);
                            } else {
                                removeBrowseModeScene(false);
                                addBrowseScene(context, meetVideoModel.getConfId(),
                                        meetVideoModel.getCurrentNickName(), size, false);
                            }

                            if (mControlView.isBrowseSceneMode()) {
                                if (size > 1 && !mControlView.isSmallVideo()) {
                                    addSmallVideo();
                                }
                            }
                        } else {
                            if (isShareMode) {
                                removeWatchShareSence();
                            }

                            // The large scene is rebuilt the same way: removed if present, then
                            // added with the current size.
                            if (!isLargeMode) {
                                addLargeSence(context, meetVideoModel.getConfId(),
                                        meetVideoModel.getCurrentNickName(), size);
                            } else {
                                removeLarageModeSence();
                                addLargeSence(context, meetVideoModel.getConfId(),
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
                        } else {
                            if (isGarray) {
                                // When a share stops, a gallery of 3 or more is kept as it is,
                                // because nobody left. Without a share, only the leaver's item is
                                // removed.
                                if (isShare) {
                                    if (size < 3) {
                                        removeGarrayModeSence();
                                    } else {
                                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence..testtesttest...停止共享，并不是离开会议");
                                    }
                                } else {
                                    if (size < 3) {
                                        removeGarrayModeSence();
                                    } else {
                                        removeGarraySenceItem(termId);
                                    }
                                }
                            }

                        }

                    } else {
                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence......testtesttest......离开的人是参会人............."
                                + "getBrowseCurrentPage:" + mControlView.getBrowseCurrentPage());
                        if (SRUtil.isShowBrowseScene()) {
                            if (mControlView.isBrowseShareSceneMode()) {
                                PubLogUtil.writeToFile(TAG, "updateVideoModeSence..testtesttest....."
                                        + "浏览模式....共享模式..");
                                // With one member or none left, the small watch view is removed.
                                if (size <= 1) {
                                    if (mControlView.isWatchSmallVideo()) {
                                        removeWatchSmallView();
                                    }
                                }
                                // Below 3 members all browse-share items are cleared. Otherwise
                                // only the leaver's item is removed. The -1 is passed as it
                                // stands.
                                if (size < 3) {
                                    removeBrowseShareSceneAllItem();
                                } else {
                                    removeBrowseShareSceneItem(termId, -1);
                                }

                                if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarray) {
                                        if (size < 1) {
                                            removeGarrayModeSence();
                                        } else {
                                            removeGarraySenceItem(termId);
                                        }
                                    }
                                }
                            } else {
                                if (mControlView.isBrowseSceneMode()) {
                                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence...testtesttest...."
                                            + "浏览模式....主讲人模式..");
                                    // With one member or none left, the small video is removed
                                    // from the browse scene.
                                    if (size <= 1) {
                                        if (mControlView.isSmallVideo()) {
                                            removeSmallVideo();
                                        }
                                    }
                                    if (size < 3) {
                                        removeBrowseSceneAllItem();
                                    } else {
                                        removeBrowseSceneItem(termId, -1);
                                    }
                                }


                                if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarray) {
                                        if (size < 3) {
                                            removeGarrayModeSence();
                                        } else {
                                            removeGarraySenceItem(termId);
                                        }
                                    }

                                }
                            }
                        } else {
                            if (isShareMode) {
                                if (size <= 1) {
                                    if (mControlView.isWatchSmallVideo()) {
                                        removeWatchSmallView();
                                    }
                                }
                                if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarray) {
                                        if (size < 1) {
                                            removeGarrayModeSence();
                                        } else {
                                            removeGarraySenceItem(termId);
                                        }
                                    }

                                }

                            } else {
                                if (isLargeMode) {
                                    if (size <= 1) {
                                        if (mControlView.isSmallVideo()) {
                                            removeSmallVideo();
                                        }
                                    }
                                }


                                if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarray) {
                                        if (size < 3) {
                                            removeGarrayModeSence();
                                        } else {
                                            removeGarraySenceItem(termId);
                                        }
                                    }

                                }
                            }
                        }

                    }

                    // Page count is read only after every scene add and remove above, so it
                    // reflects the pages that remain. currentPage is the page that was showing
                    // before those changes, taken at the start of the runnable.
                    int pageCount = mScrollLayout.getChildCount();
                    PubLogUtil.writeToFile(TAG, "参会人离开时页数..testtesttest."
                            + "pageCount:" + pageCount + " currentPage:" + currentPage);
                    // If the old page still exists, stay on it. Otherwise it was removed, so step
                    // back one page. Example: on page 2 of 3, one page goes away, 2 is no longer
                    // below 2, so the view moves to page 1.
                    if (currentPage < pageCount) {
                        if (currentPage == mScrollLayout.getCurScreen()) {
                            isSelect = true;
                            log.E("updateVideoModeSence..参会人离开时页数..testtesttest..已经在当前页了....."
                                    + "isShare:" + isShare
                                    + "  getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
                            // Already on the page, but with share on and mode 2, isSelect is
                            // false, as on the joining path when the view jumps.
                            if (isShare && videoSenceModel.getVideoSenceMode() == 2) {
                                isSelect = false;
                            }

                        } else {
                            isSelect = true;
                            mScrollLayout.setToScreen(currentPage);
                        }

                        // Back on page 1, the scene mode is set again from the scene now showing
                        // there. Box platforms switch through changeToScence(3). Others set mode 4
                        // for watch-share or 1 for large, then push it to the view. The second
                        // argument is the inverse of isShare.
                        if (currentPage == 1) {
                            if (mControlView.isWatchShareSenceMode()) {
                                if (PlatFormTypeUtil.isBox()) {
                                    videoView.changeToScence(3);
                                } else {
                                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest.参会人离开时模式...共享模式..");
                                    videoSenceModel.setVideoSenceMode(4);
                                }
                            } else if (mControlView.isLargeSenceMode()) {
                                if (PlatFormTypeUtil.isBox()) {
                                    videoView.changeToScence(3);
                                } else {
                                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest.参会人离开时模式...主讲人模式..");
                                    videoSenceModel.setVideoSenceMode(1);
                                }
                            }
                            videoView.changeSenceMode(videoSenceModel.getVideoSenceMode(), !isShare);
                        }
                    } else {
                        // If the old page is 0 and the page count is 0, no page is set and
                        // isSelect stays true.
                        isSelect = false;
                        if (currentPage > 0) {
                            mScrollLayout.setToScreen(currentPage - 1);
                        } else {
                            isSelect = true;
                        }
                        // This fires only when an audio meeting falls back from page 1 to page 0.
                        // When currentPage is 0 here, currentPage - 1 is -1 and no event is sent.
                        if (meetVideoModel.isAudioMeet() && currentPage - 1 == 0) {
                            PubLogUtil.writeToFile(TAG, "changSenceMode......."
                                    + "CHANGE_VIDEO_SENCE....testtesttest...000000000000000.........");
                            SceneModeEvent.getInstance().changSenceMode();
                        }

                    }

                    PubLogUtil.writeToFile(TAG, "setPageControl....设置滑动到哪页.testtesttest..1111.."
                            + "getCurScreen=" + mScrollLayout.getCurScreen());
                    videoView.setPageControl(pageCount,
                            mScrollLayout.getCurScreen());
                }


                // These run on both the join and leave paths, after every scene change, so the
                // view sees the final layout.
                mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());
                mControlView.setNoMoveBrowseView(SRUtil.isOnlyMasterAndDriveScene(meetVideoModel));

                PubLogUtil.writeToFile(TAG, "updateSelectModeRemoteVideo...."
                        + "testtesttest.....end.........isNewJoin："+ isNewJoin
                        +"   isShare:"+isShare
                        +"   termId :"+termId
                        +"   duoTermId :"+duoTermId
                        +"  isSelectVideo:"+isSelect
                        +"   getVideoSenceMode:"+videoSenceModel.getVideoSenceMode());

                // isSelect is set on every path above. It tells the selection update whether the
                // video to select has already been decided by page handling.
                updateSelectModeRemoteVideo(isNewJoin, isShare, termId, isSelect);
            }
        });

    }
    @Override
    public void updateWathShareNameLayout(boolean isHide) {
        // Nothing to update before a control view is attached.
        if (mControlView == null)
            return;

        // Both the watch-share and browse name layouts are set to the same visibility.
        mControlView.updateWathShareNameLayout(isHide);
        mControlView.updateBrowseNameLayout(isHide);
    }

    /**
     * Returns false in an audio meeting or for a null member. Otherwise the model decides from the
     * member's devices and camera video id.
     */
    private boolean isAudionCamera(MemberInfo memberInfo) {
        if (meetVideoModel.isAudioMeet()) {
            return false;
        }
        if (memberInfo == null) return false;
        return meetVideoModel.getIsCamera_on(memberInfo.getDevinfos(), memberInfo.getCameraVideoId());
    }
}
