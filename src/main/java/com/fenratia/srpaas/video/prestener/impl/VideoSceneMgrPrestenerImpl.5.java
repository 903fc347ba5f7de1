package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.bean.TermBean;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.List;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;

/**
 * The presenter for the video scenes. It picks which terminal and srcid are shown large, small, in
 * the gallery or in the browse pages, and pauses or resumes renderers around rotation.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private IVideoSceneMgr mControlView;
    private SRLog log;
    private Context context;
    private IVideoSenceModel videoSenceModel;
    private ISharePicModel sharePicModel;
    private IMeetVideoModel meetVideoModel;
    private String TAG;
    private Handler mHandler;
    private GLFrameRenderer watchShareRenderer;
    /**
     * Read by stopOrStartRender to choose between its two branches.
     */
    private boolean isStartOrStopRender; // 是否停止或开启渲染

    private void setLockOrSpeakSelect(int curopenId, int curopenSrcid, boolean isCamera) {
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        // An id of 0 means there is no terminal to open. The same value is skipped again in mode
        // 4.
        if (curopenId == 0) {
            return;
        }

        if (mControlView.getBrowseCurrentPage() != 0) {
            // 非主页面不处理
            return;
        }
        log.E("setLockOrSpeakSelect...openId：" + curopenId + "  openSrcid:" + curopenSrcid + " currentId:" + meetVideoModel.getCurrentTermId() + " isCamera:" + isCamera);
        if (videoSenceModel.getVideoSenceMode() == 1) {
            SrcidMemeber curLarge = videoSenceModel.getLargeTermId();
            // These stay 0 when there is no large member.
            int closeId = 0;
            int closeSrcid = 0;
            if (curLarge != null) {
                closeId = curLarge.getTermId();
                closeSrcid = curLarge.getSrcid();
            }

            log.E("setLockOrSpeakSelect..closeId:" + closeId + "    closeSrcid:" + closeSrcid + " isCamera:" + isCamera);
            if (!isCamera) {
                // 设置大屏
                setLargeSenceTermId(curopenId, curopenSrcid);
                // Our own terminal goes to the small window unless it is the one being enlarged.
                // The same rule is repeated in the camera branch and in modes 2 and 3.
                if (curopenId != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();

                // The previous large stream is closed only when it is not our own terminal. When
                // there was no large member, closeId and closeSrcid stay 0 from the defaults
                // above.
                if (closeId != meetVideoModel.getCurrentTermId()) {
                    // 需要关闭之前的流
                    closeRemoteVideo(closeId, closeSrcid);
                }
            } else {
                log.E("setLockOrSpeakSelect...openId:" + curopenId + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                if (curopenId == meetVideoModel.getCurrentTermId()) {
                    // 打开的为自己
                    setLargeSenceTermId(curopenId, curopenSrcid);
                    setLarageSmallMember();
                    // 恢复其他流
                    openLowRemoteCloseOtherVideo(0, 0, -1);
                } else if (curLarge != null && (curopenId != closeId
                        || (curopenId == closeId && curopenSrcid != closeSrcid))) {
                    log.E("setLockOrSpeakSelect...........openId:" + curopenId + "    openSrcid:" + curopenSrcid + "  相机的状态isCamera:" + isCamera);
                    // Depending on isAudionCamera, the switch goes through
                    // openAndDelayHighRemoteVideo, which gets both the new and the old stream ids.
                    // Otherwise the large window is switched and the old stream is closed right
                    // here.
                    if (isAudionCamera(isCamera)) {
                        boolean isDelay = openAndDelayHighRemoteVideo(curopenId, curopenSrcid, closeId, closeSrcid, true);
                        PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo....isDelay:" + isDelay + "    openId:" + curopenId + "    openSrcid:" + curopenSrcid + "    closeId:" + closeId + "    closeSrcid:" + closeSrcid);
                    } else {
                        log.E("setLockOrSpeakSelect....22....openId:" + curopenId + "    openSrcid:" + curopenSrcid + "    closeId:" + closeId + "    closeSrcid:" + closeSrcid);

                        setLargeSenceTermId(curopenId, curopenSrcid);
                        if (curopenId != meetVideoModel.getCurrentTermId()) {
                            videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                        }
                        setLarageSmallMember();
                        if (closeId != meetVideoModel.getCurrentTermId()) {
                            // 需要关闭之前的流
                            closeRemoteVideo(closeId, closeSrcid);
                        }
                    }

                } else {
                    log.E("setLockOrSpeakSelect....是否异常了....");
                }
            }
        } else {
            PubLogUtil.writeToFile(TAG, "SRVideoActivity..setLockOrSpeakSelect..其他模式(为了显示绿色的标记)。。openId：" + curopenId);
            if (videoSenceModel.getVideoSenceMode() == 2
                    || videoSenceModel.getVideoSenceMode() == 3) {
                // 设置大屏
                setLargeSenceTermId(curopenId, curopenSrcid);
                if (curopenId != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();
                if (mControlView.isWatchShareSenceMode()) {
                    setWatchShareSmall(curopenId, curopenSrcid);
                }
                log.E("SRVideoActivity..setLockOrSpeakSelect...GALLARY_MODE");
            } else if (videoSenceModel.getVideoSenceMode() == 4) {
                //观看者共享模式
                if ((curopenId != 0
                        && curopenId != meetVideoModel.getCurrentTermId())) {
                    setWatchShareSmall(curopenId, curopenSrcid);
                    setLarageSmallMember();
                    openLowRemoteCloseOtherVideo(curopenId, 0, curopenSrcid);
                }

            }

        }
    }

    private void setUpdateGalleryModeSence(boolean isOpen) {
        log.E("更新画廊模式，重新选流......setUpdateGalleryModeSence...isOpen:"+isOpen);
        // The gallery update is posted to mHandler as message 10003, with isOpen as the message
        // object. The work therefore runs on the handler's thread rather than the caller's.
        mHandler.sendMessage(mHandler.obtainMessage(10003,
                isOpen));
    }

    /**
     * 更新画廊小屏
     */
    private void setUpdateGalleryModeSenceMsg(boolean isOpen) {
        List gralleryList = meetVideoModel.getGalleryMemberList();
        // A null or empty gallery list changes nothing, not even the sort order.
        if (gralleryList != null && gralleryList.size() > 0) {
            log.E("更新画廊模式，重新选流....setUpdateGalleryModeSenceMsg......gralleryList:"+gralleryList.size()+"  isOpen:"+isOpen+"    getVideoSenceMode:"+videoSenceModel.getVideoSenceMode());
            videoSenceModel.setGalleryTermIdSortList(gralleryList);
            // The gallery render lists are refreshed only in mode 2, but streams are opened on
            // isOpen in any mode.
            if (videoSenceModel.getVideoSenceMode() == 2) {
                updateGalleryRenderListToHandler();
                updateGalleryMRenderListToHandler();
            }
            if (isOpen) {
                openPageVideoList(gralleryList);
            }

        }
    }

    /**
     * 设置竖屏
     */
    private void setVertical(int w, int h) {
        PubLogUtil.writeToFile(TAG, "setVertical:onConfigurationChanged...w: " + w
                + "   h: " + h);
        // Each scene check is independent, so every mode that reports itself active is updated.
        // setlandscape runs the same steps.
        if (mControlView.isLargeSenceMode()) {
            PubLogUtil.writeToFile(TAG, "setVertical:onConfigurationChanged.......主讲人模式.....");
            mControlView.updateLocalVideo(videoSenceModel.getScreenStatus());
        }
        if (mControlView.isWatchShareSenceMode()) {
            watchShareRenderer = mControlView.getWatchShareRenderer();
            if (watchShareRenderer != null) {
                // The watch-share renderer is sized from the real pull view size, not from w and
                // h. The w and h values go only to updateWatchVideo.
                Point curPoint = ConfigureModelImpl.getInstance().getRealPullViewSize();
                watchShareRenderer.updateScreenData(curPoint.x, curPoint.y);
            }

            mControlView.updateWatchVideo(
                    videoSenceModel.getScreenStatus(), w, h);
        }
        if (mControlView.isGarraySenceMode()) {
            mControlView.updateGallaryVideo(videoSenceModel.getScreenStatus());
        }

        if (mControlView.isShareOwnSenceMode()) {
            mControlView.updatShareOwnSenceMode();
        }
        if (mControlView.isDriveModeSence()) {
            mControlView.driveSenceChangeScreen(w, h);
        }
    }

    /**
     * 设置共享模式小屏显示
     */
    private void setWatchShareSmall(int smallTermId, int srcid) {
        // This logs before the isNewLayout check, so it also logs calls that change nothing.
        PubLogUtil.writeToFile(TAG, "setWatchShareSmall....设置共享模式小屏显示....  smallTermId: " + smallTermId
                + "    srcid:" + srcid + "..getCurrentTermId:" + meetVideoModel.getCurrentTermId());
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        videoSenceModel.setWatchSmallTermId(smallTermId, srcid);
    }

    /**
     * 设置横屏
     */
    private void setlandscape(int w, int h) {
        PubLogUtil.writeToFile(TAG, "setlandscape:onConfigurationChanged...... w:" + w
                + "   h:" + h);
        if (mControlView.isLargeSenceMode()) {
            PubLogUtil.writeToFile(TAG, "setlandscape:onConfigurationChanged.......主讲人模式.....");
            mControlView.updateLocalVideo(videoSenceModel.getScreenStatus());
        }
        if (mControlView.isWatchShareSenceMode()) {
            watchShareRenderer = mControlView.getWatchShareRenderer();
            if (watchShareRenderer != null) {
                Point curPoint = ConfigureModelImpl.getInstance().getRealPullViewSize();
                watchShareRenderer.updateScreenData(curPoint.x, curPoint.y);
            }
            mControlView.updateWatchVideo(
                    videoSenceModel.getScreenStatus(), w, h);
        }
        if (mControlView.isGarraySenceMode()) {
            mControlView.updateGallaryVideo(videoSenceModel.getScreenStatus());
        }

        if (mControlView.isShareOwnSenceMode()) {
            mControlView.updatShareOwnSenceMode();
        }
        if (mControlView.isDriveModeSence()) {
            mControlView.driveSenceChangeScreen(w, h);
        }
    }

    /**
     * 停止开启渲染
     */
    private void stopOrStartRender(boolean type) {
        try {
            // The true branch is logged as during rotation and passes true as the first
            // stopOrStartDraw argument. The else branch is logged as rotation end and passes
            // false. The type is passed through unchanged in both branches.
            if (isStartOrStopRender) {
                // The large renderer is touched only in mode 1, even when it exists in other
                // modes.
                if (mControlView.getLargeGlFrameRenderer() != null && videoSenceModel.getVideoSenceMode() == 1) {
                    mControlView.getLargeGlFrameRenderer().stopOrStartDraw(true, type);
                }
                if (mControlView.isWatchShareSenceMode()) {
                    log.E("ROTATION_CHANGE_SCREEN..旋转过程中");
                    if (mControlView.getWatchShareRenderer() != null) {
                        mControlView.getWatchShareRenderer().stopOrStartDraw(
                                true, type);
                    }
                    if (mControlView.getWatchSmallRenderer() != null && mControlView.isWatchSmallVideo()) {
                        mControlView.getWatchSmallRenderer()
                                .stopOrStartDraw(true, type);
                    }
                }
                if (mControlView.isShareOwnSenceMode()) {
                    // While sharing our own screen, screen shots are set to 1 here and back to 0
                    // in the else branch.
                    sharePicModel.setShotScreen(1);
                }
                // 浏览模式
                RenderEntry bro = mControlView.getCurrentBrowseEntry();
                if (bro != null && bro.getGlRenderer() != null) {
                    log.E("ROTATION_CHANGE_SCREEN..旋转过程中....浏览模式");
                    bro.getGlRenderer().stopOrStartDraw(true, type);
                }
            }
            else {
                if (mControlView.getLargeGlFrameRenderer() != null && videoSenceModel.getVideoSenceMode() == 1) {
                    log.E("ROTATION_CHANGE_SCREEN..旋转结束(主讲人模式下)");
                    mControlView.getLargeGlFrameRenderer().stopOrStartDraw(false, type);
                    SrcidMemeber sremeber = videoSenceModel.getLargeTermId();
                    int currentId = meetVideoModel
                            .getCurrentTermId();
                    MemberInfo bset = sremeber != null ? meetVideoModel.getMemberInfo(sremeber.getTermId()) : null;
                    // After rotation ends in mode 1, a remote large member whose camera is off
                    // gets the no-image picture rendered again. Our own terminal and unknown
                    // members are skipped.
                    if (sremeber != null && sremeber.getTermId() != currentId) {
                        if (bset != null) {
                            boolean isCamerones = bset.isIscamera_on();
                            if (!isCamerones) {
                                log.E("ROTATION_CHANGE_SCREEN..旋转结束(主讲人模式下,大屏显示默认图片)");
                                renderNoImageLarge(false);
                            }
                        }
                    }
                }
                if (mControlView.isWatchShareSenceMode()) {
                    log.E("ROTATION_CHANGE_SCREEN..旋转结束(观看者共享模式)");
                    if (mControlView.getWatchShareRenderer() != null) {
                        mControlView.getWatchShareRenderer().stopOrStartDraw(
                                false, type);
                    }
                    if (mControlView.getWatchSmallRenderer() != null && mControlView.isWatchSmallVideo()) {
                        mControlView.getWatchSmallRenderer().stopOrStartDraw(
                                false, type);
                    }
                }
                if (mControlView.isShareOwnSenceMode()) {
                    sharePicModel.setShotScreen(0);
                }
                // 浏览模式
                RenderEntry bro = mControlView.getCurrentBrowseEntry();
                if (bro != null && bro.getGlRenderer() != null) {
                    log.E("ROTATION_CHANGE_SCREEN..旋转结束(浏览模式下)");
                    bro.getGlRenderer().stopOrStartDraw(false, type);
                }
            }
        } catch (Exception e) {
            PubLogUtil.writeToFile(TAG, "stopOrStartRender...getMessage:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 更新浏览模式
     */
    private void updateBrowseSceneView(TermBean termBean) {
        if (termBean == null) {
            return;
        }
        // While we ourselves are sharing, the browse scene is left untouched.
        if (sharePicModel.isOwnSendShare() && sharePicModel.isBeingShared()) {
            // 自己共享
            return;
        }
        if (!SRUtil.isShowBrowseScene()) {
            return;
        }
        try {
            List<MemberInfo> memberInfos = meetVideoModel.getMemberInfoList(); // 参会人列表
            if (memberInfos != null && memberInfos.size() > 0) {
                int size = memberInfos.size();
                int termId = termBean.getTermId();
                // Despite its name, currentPage holds the browse member list size. It serves as
                // the page count for the add, remove and reset calls below.
                int currentPage = meetVideoModel.getBrowseMemberListSize();
                log.E("updateBrowseSceneView....更新浏览模式.....size:" + size + "     termId:" + termId
                        + "    browseSize:" + currentPage + "    isStatus:" + termBean.isStatus());
                // 是否创建
                boolean createBrowse = SRUtil.isAddBrowseScene(size, currentPage);
                if (createBrowse) {
                    if (termBean.isStatus()) {
                        // 相机打开
                        List<Integer> closeList = termBean.getSrcids();
                        if (closeList != null) {
                            for (int i = 0; i < closeList.size(); i++) {
                                // Unlike the camera-off branch, the position is not checked for -1
                                // before an item is added.
                                int position = meetVideoModel.getLeaveBrowseTermPosition(termId, closeList.get(i));
                                log.E("updateBrowseSceneView....相机打开..新增一页...termId:" + termId + "   srcid:" + closeList.get(i) + "   position:" + position);
                                // Video browse items are added only while share browse is not
                                // active, and share items only while video browse is not. The two
                                // browse modes are kept apart.
                                if (mControlView.isBrowseSceneMode()) {
                                    if (!mControlView.isBrowseShareSceneMode()) {
                                        mControlView.addBrowseSceneItem(currentPage, false, position);
                                    }
                                } else { // 创建视频浏览
                                    if (!mControlView.isBrowseShareSceneMode()) {
                                        addBrowseScene(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size, true);
                                    }
                                }
                                if (mControlView.isBrowseShareSceneMode()) {
                                    if (!mControlView.isBrowseSceneMode()) {
                                        mControlView.addBrowseSceneItem(currentPage, true, position);
                                    }
                                } else { // 创建共享浏览
                                    if (!mControlView.isBrowseSceneMode()) {
                                        addBrowseShareScene(context, size);
                                    }
                                }
                            }

                        } else {
                            log.E("updateBrowseSceneView....相机打开(相机列表为空).....termId:" + termId);
                        }
                    } else {
                        // 相机关闭
                        List<Integer> closeList = termBean.getSrcids();
                        if (closeList != null) {
                            for (int i = 0; i < closeList.size(); i++) {
                                int position = meetVideoModel.getLeaveBrowseTermPosition(termId, closeList.get(i));
                                // A position of -1 means the stream is not in the browse list.
                                // Then no single item is removed, and the page count is reconciled
                                // with the member count instead.
                                if (position != -1) {
                                    log.E("updateBrowseSceneView.....在列表中，需要删除一页....position:" + position + "  srcid:" + closeList.get(i) + "   i:" + i);
                                    if (mControlView.isBrowseSceneMode()) {
                                        if (!mControlView.isBrowseShareSceneMode()) {
                                            mControlView.removeBrowseSceneItem(currentPage, false, position);
                                        }
                                    } else { // 创建视频浏览
                                        if (!mControlView.isBrowseShareSceneMode()) {
                                            addBrowseScene(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size, true);
                                        }
                                    }
                                    if (mControlView.isBrowseShareSceneMode()) {
                                        if (!mControlView.isBrowseSceneMode()) {
                                            mControlView.removeBrowseSceneItem(currentPage, true, position);
                                        }
                                    } else { // 创建共享浏览
                                        if (!mControlView.isBrowseSceneMode()) {
                                            addBrowseShareScene(context, size);
                                        }
                                    }

                                } else { // 没有找到该termId
                                    // getBrowsePage counts pages from 0, so one less is compared
                                    // with the browse member count. For example, 5 pages give
                                    // totalPage 4. With 2 browse members, 2 pages are removed;
                                    // with 6 members, 2 pages are added.
                                    int totalPage = mControlView.getBrowsePage() - 1; // 因为序号从0开始
                                    log.E("updateBrowseSceneView....相机关闭(不在参会人列表中).....termId:" + termId);
                                    if (totalPage != currentPage) {
                                        // 总页数不等于列表人数时删除或增加
                                        log.E("updateBrowseSceneView.........浏览模式总页数与列表人数不等.......");
                                        if (totalPage > currentPage) {
                                            // 需要删除多出的
                                            int removePage = totalPage - currentPage;
                                            log.E("updateBrowseSceneView.........浏览模式总页数与列表人数不等.......减少removePage=" + removePage);
                                            mControlView.resetBrowseSceneItem(removePage, false);
                                        } else {
                                            int addPage = currentPage - totalPage;
                                            log.E("updateBrowseSceneView.........浏览模式总页数与列表人数不等.......增加addPage=" + addPage);
                                            mControlView.resetBrowseSceneItem(addPage, true);
                                        }
                                    } else {
                                        log.E("updateBrowseSceneView.........浏览模式总页数与列表人相等.......");
                                    }
                                }
                            }

                        } else {
                            log.E("updateBrowseSceneView....相机关闭(相机列表为空).....termId:" + termId);
                        }
                    }
                } else {
                    //不创建，需要移除浏览模式
                    log.E("updateBrowseSceneView......移除浏览模式....");
                    // Video browse is checked first, so share browse items are removed only when
                    // video browse is not active.
                    if (mControlView.isBrowseSceneMode()) {
                        removeBrowseSceneAllItem();

                    } else { // 移除共享浏览
                        if (mControlView.isBrowseShareSceneMode()) {
                            removeBrowseShareSceneAllItem();

                        }
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
