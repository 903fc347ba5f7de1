package com.fenratia.srpaas.video.prestener.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.model.ICameraModel;
import com.fenratia.srpaas.video.model.ILocalControlModel;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.ISharePicModel;
import com.fenratia.srpaas.video.model.IVideoSenceModel;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.prestener.ISelectVideoMgrPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;

public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    private final int SET_UPDATE_GALLERY_MODE_SENCE = 10003;//更新画廊模式
    private final int UPDATE_LARAGE_VIDEO_MSG = 10004;//焦点视频
    private final int SET_VOICE_MSG = 10005;
    private final int LOCK_VIDOE_SENCE_MSG = 10006;
    private final int UPDATE_BROWSE_VIDEO_MEMBER = 10007;//浏览模式更新视频
    private final int UPDATE_BROWSE_SCENE_VIEW = 10008;//浏览成员通知
    private final int UPDATE_BROWSE_GIF_IMAGEVIEW = 10009;
    private final int REQUEST_ADD_WATCH_LABEL = 10010;
    private final int UPDATE_WATCH_CANVAS_SIZE = 10011;
    private final int CLEAR_WATCH_LABEL = 10012;
    private final int UPDATE_CUR_SHARE_STATE = 10013;

    private static final int SET_LARGE_SMALL_MEMBER = 100;
    private static final int ISSHOW_OR_HIDE_SAMLLVIDEO = 101;
    private static final int RENDER_NOIMAGE_LARGE = 102;
    private static final int RENDER_NOIMAGE_SHARE = 103;
    private static final int UPDATE_CALLERY_RENDER_LIST = 104;
    private static final int UPDATE_GALLERY_MYRENDER_LIST = 105;
    private static final int DIRVETE_SENCE = 106;
    private static final int OTHER_MODE_SENCE_NODE = 107;
    private static final int UPDATE_LOCAL_CAMERA_STATE = 108;
    private static final int UPDATE_SURFACE_VIEW_VISIBLE = 112;
    private static final int UPDATE_SURFACE_VIEW_GONE = 110;
    private static final int UPDATE_REMOTE_IMG_VIEW_VISIBLE = 111;
    private static final int UPDATE_REMOTE_IMG_VIEW_GONE = 113;

    private Context context;

    private IVideoView videoView;
    private ICameraModel cameraModel;
    private IMeetVideoModel meetVideoModel;
    private ILocalControlModel localControlModel;
    private IVideoSenceModel videoSenceModel;
    private ISharePicModel sharePicModel;
    private Handler mHandler;

    private ScrollLayout mScrollLayout;
    private IVideoSceneMgr mControlView;

    private int sw;
    private int sh;
    boolean beforeChangeSenceMicState = false; // 切换画廊模式 之前的麦克风的状态
    boolean isRender = true;

    private String TAG = VideoSceneMgrPrestenerImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private boolean isScroll = false;
    private ISelectVideoMgrPrestener selectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
    private boolean isTest = true;
    private boolean isStartOrStopRender = false;
    private GLFrameRenderer watchShareRenderer;

    public VideoSceneMgrPrestenerImpl(IVideoView videoView, ScrollLayout mScrollLayout, IVideoSceneMgr mControlView,
                                      int sw, int sh, Context context) {
        this.videoView = videoView;
        this.mScrollLayout = mScrollLayout;
        this.mControlView = mControlView;
        this.sw = sw;
        this.sh = sh;
        PubLogUtil.writeToFile(TAG,
                "SRVideoActivity..VideoSceneMgrPrestenerImpl...........init.....sw:" + this.sw + "  sh:" + this.sh);
        init(context);
    }

    private void H264(int termId,int srcid,GLH264FrameSurface gLFrameSurface,GLFrameH264Render gLFrameRenderer,FrameLayout mRemoteNoImage,int width, int height, byte[] ydata,int ydatalen, int uidata ) {
        if (meetVideoModel.isAudioMeet()) {
            renderNoImageGallery(null, null, gLFrameSurface,mRemoteNoImage, false);
        }else {
            if (gLFrameRenderer != null && gLFrameSurface != null) {
                // The frame is drawn only when the camera is on and both renderer and surface
                // exist; an audio-only meeting or a camera that is off shows the no-image
                // placeholder instead and drops the frame.
                if (!isAudionCamera(meetVideoModel.getIsCamera_on(termId, srcid))) {
                    log.E("onRenderCallBackCall..H264..onFrame.....renderNoImageGallery :"+termId);
                    renderNoImageGallery(null, null, gLFrameSurface,mRemoteNoImage, false);
                } else {
                    if (videoSenceModel.getVideoSenceMode() == 1
                            || videoSenceModel.getVideoSenceMode() == 4) {
                        if (videoSenceModel.getVideoSenceMode() == 1) {
                            // A hidden surface in presenter mode means the placeholder is showing,
                            // so it is switched back to live video before the frame is drawn.
                            if (gLFrameSurface.getVisibility() != View.VISIBLE) {
                                renderNoImageLarge(true);
                            }
                        }

                        if (videoSenceModel.getVideoSenceMode() == 4) {
                            if (gLFrameSurface.getVisibility() != View.VISIBLE) {
                                renderNoImageShare(true);
                            }
                        }

                        SrcidMemeber mWatchLarageMemeber = videoSenceModel.getWatchSmallTermId();
                        SrcidMemeber mLarageMemeber = videoSenceModel.getSmallTermId();
                        // A frame matches the small window when it matches the watched small
                        // member or the own small member on both termId and srcid; termId alone is
                        // not enough, because one terminal can send several sources.
                        if ((mWatchLarageMemeber != null && termId == mWatchLarageMemeber.getTermId() && srcid == mWatchLarageMemeber.getSrcid())
                                || (mLarageMemeber != null && termId == mLarageMemeber.getTermId() && srcid == mLarageMemeber.getSrcid())) {
                            // 小视频按父布局的尺寸渲染
                            View mSmallHead = (View) gLFrameSurface.getParent();
                            // If the surface is not attached yet, the render size is left as it
                            // was, but the frame below is still drawn.
                            if (mSmallHead != null) {
                                gLFrameRenderer.updateScreenData(
                                        mSmallHead.getMeasuredWidth(),
                                        mSmallHead.getMeasuredHeight());
                            }
                        } else {
                            // Any other stream in presenter (1) or share (4) mode is drawn at the
                            // full screen size given to the constructor.
                            gLFrameRenderer.updateScreenData(sw,
                                    sh);
                        }
                    } else if (videoSenceModel.getVideoSenceMode() == 2) {
                        renderNoImageGallery(null, null, gLFrameSurface,mRemoteNoImage, true);
                        // Gallery tiles are drawn at a fixed 16:9 ratio, and only once the surface
                        // has a parent.
                        if ((View) gLFrameSurface.getParent() != null) {
                            gLFrameRenderer
                                    .updateScreenData(16, 9);// 按16:9渲染
                        }
                    }
                    gLFrameRenderer.onFrame(termId,srcid,ydata,0,ydatalen,width,height,uidata);

                }
            } else {
                log.E("onRenderCallBackCall...LargeVideoSceneonRender....setLarageSmallMember..."
                        + "创建主讲人/共享模式失败了");
                // A missing renderer or surface in presenter or share mode means the large/small
                // views were never built, so they are rebuilt here; other modes only log it.
                if (videoSenceModel.getVideoSenceMode() == 1
                        || videoSenceModel.getVideoSenceMode() == 4) {
                    setLarageSmallMember();
                }
            }
        }

    }

    /**
     * 焦点视频消息
     */
    private void LockVideoSenceMsg() {
        try {
            // During a roll call the focus video is left unchanged, and the voice and gallery
            // refresh below are skipped as well.
            if (meetVideoModel.getRollCall()) {
                log.E("LockVideoSenceMsg....当前正在点名中，不设置焦点视频....");
                return;
            }

            SrcidMemeber info = meetVideoModel.getLockTerm();
            // A lock with termId 0 counts as no lock, the same as a null lock.
            if (info != null && info.getTermId() != 0) {
                int lockId = info.getTermId();
                int srcid = info.getSrcid();
                log.E("LockVideoSenceMsg....焦点视频  lockId: " + lockId + "    srcid:"
                        + srcid + "  getCurrentTermId:"
                        + meetVideoModel.getCurrentTermId());
                boolean audioCamera_on =meetVideoModel.getIsCamera_on(lockId,srcid);
                setLockOrSpeakSelect(lockId,srcid,audioCamera_on);
                ShareEvent.getInstance().setFocusInfo(info);
            } else {
                SrcidMemeber
                        info2 = lockVideoId(null);

                // Focus info is cleared before the null check, so it is reset even when there is
                // nothing to unlock; returning early then also skips clearActiveVoice and the
                // gallery refresh.
                ShareEvent.getInstance().setFocusInfo(null);
                if (info2 == null) {
                    return;
                }
                int lock_Id = info2.getTermId();
                int srcid = info2.getSrcid();
                log.E("LockVideoSenceMsg....取消焦点视频  lock_Id: "
                        + lock_Id + "    srcid:"+ srcid + "  getCurrentTermId:"+ meetVideoModel.getCurrentTermId());

                if (lock_Id != 0) {
                    boolean audioCamera_on = meetVideoModel.getIsCamera_on(lock_Id,srcid);
                    setLockOrSpeakSelect(lock_Id,srcid,audioCamera_on);
                }

            }
            // Active-voice state is cleared after a focus change.
            meetVideoModel.clearActiveVoice();
            if (videoSenceModel.getVideoSenceMode() == 2) {
                // 更新画廊数据
                updateGalleryRenderListToHandler();
                // 缓存画廊数据
                updateGalleryMRenderListToHandler();
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***LockVideoSenceMsg***Exception***", e);
        }

    }


    /**
     * 增加浏览模式
     * @param onlineSize 在线人数
     */
    private void addBrowseScene(Context mContext, String name, String preMemAvatar,
                                   int onlineSize,boolean changeScence) {
        try {
            // Already in browse mode, a second browse scene is added only while the user's own
            // share is being removed.
            if (mControlView.isBrowseSceneMode()) {
                if (!mControlView.isRemoveOwnShare()) {
                    return;
                }
                log.E("移出本人的共享时加入浏览模式......");
            }

            int size = meetVideoModel.getBrowseMemberListSize();
            boolean isAdd = SRUtil.isAddBrowseScene(onlineSize, size);
            log.E("addBrowseScene.....加入浏览模式......onlineSize:"+ onlineSize + "    size:" + size + "    isAdd:"+ isAdd + "    getOpenOrCloseCamera:"+ cameraModel.getOpenOrCloseCamera());

            // When the online count does not call for a browse list, the view is built with zero
            // items.
            if (!isAdd) {
                size = 0;
            }
            View mhead = mControlView.addBrowseViewScene(mContext, name,preMemAvatar, size,
                    onlineSize, videoView.getHeadHeight());

            mControlView.setCurrentTermId(meetVideoModel
                    .getCurrentTermId());

            if (mScrollLayout != null) {
                log.E("addBrowseScene..加入浏览模式.....getOpenOrCloseCamera:"+ cameraModel.getOpenOrCloseCamera() + "  size:" + size);
                // The camera state is posted through the handler, so it is applied after this
                // method returns, not in order with the view changes below.
                mHandler.sendMessage(mHandler.obtainMessage(
                        UPDATE_LOCAL_CAMERA_STATE,cameraModel.getOpenOrCloseCamera()));
                PubLogUtil.writeToFile(TAG,
                        "addBrowseScene....加入浏览模式....isBrowseSceneMode:" + mControlView.isBrowseSceneMode());

                // Both branches put the view at index LARGE_MODE_page once there are that many
                // pages: with exactly that many children addView appends at that index, and with
                // more it is inserted there. With fewer children it simply goes last.
                if (mScrollLayout.getChildCount() <= Configure.SencePage.LARGE_MODE_page) {
                    PubLogUtil.writeToFile(TAG,
                            "addBrowseScene....加入浏览模式....testtesttest..111...view:" + mhead);
                    if (mhead != null) {
                        mScrollLayout.addView(mhead);
                    }
                } else {
                    PubLogUtil.writeToFile(TAG,
                            "addBrowseScene....加入浏览模式...testtesttest...222...view:" + mhead);

                    if (mhead != null) {
                        mScrollLayout.addView(mhead,Configure.SencePage.LARGE_MODE_page);
                    }
                }

                // Mode 3 is never overwritten; with changeScence false the current mode is kept.
                if(videoSenceModel.getVideoSenceMode() != 3 && changeScence){
                    videoSenceModel.setVideoSenceMode(1);
                }



            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 浏览模式加入一条数据，不刷新
     */
    private void addBrowseSceneItem() {
        try {
            mControlView.addBrowseSceneItem(meetVideoModel.getBrowseMemberListSize(),false,-1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 进入浏览共享模式
     */
    private void addBrowseShareScene(Context mContext, int size) {
        try {
            log.E("addBrowseShareScene..................." + "onlineSize:" + size);
            int size2 = meetVideoModel.getBrowseMemberListSize();
            boolean isAdd = SRUtil.isAddBrowseScene(size, size2);
            if (!isAdd) {
                size2 = 0;
            }
            View mhead = mControlView.addBrowseShareViewScene(mContext,
                    size2, videoView.getHeadHeight());
            // The share watch label is added only on devices that are not a box.
            if (!PlatFormTypeUtil.isBox()) {
                log.E("addShareWatchlabel......"
                        + "getCurrentTermId:"+meetVideoModel.getCurrentTermId()+"  "
                        + "getVideoSenceMode:"+videoSenceModel.getVideoSenceMode()+"   "
                        + "getCurShareState:"+GsonUtil.gsonString(meetVideoModel.getCurShareState()));
                mControlView.addShareWatchlabel(meetVideoModel.getCurrentTermId(),
                        videoSenceModel.getVideoSenceMode(),
                        meetVideoModel.getCurShareState());
            }
            if (mScrollLayout != null) {
                // Same rule as the presenter page, using SHARE_MODE_page as the target index.
                if (mScrollLayout.getChildCount() <= Configure.SencePage.SHARE_MODE_page) {
                    PubLogUtil.writeToFile(TAG,
                            "加入观看者共享浏览界面...1111....view:"
                                    + mhead);
                    if (mhead != null) {
                        mScrollLayout.addView(mhead);
                    }
                } else {
                    PubLogUtil.writeToFile(TAG,
                            "加入观看者共享浏览界面...2222....view:"
                                    + mhead);
                    if (mhead != null) {
                        mScrollLayout.addView(mhead,Configure.SencePage.SHARE_MODE_page);
                    }
                }

                // Mode 3 is kept; otherwise the scene becomes share mode (4). A box switches scene
                // with changeToScence(3), other devices with changeSenceMode.
                if(videoSenceModel.getVideoSenceMode() != 3) {
                    videoSenceModel.setVideoSenceMode(4);
                    if(PlatFormTypeUtil.isBox()){
                        videoView.changeToScence(3);
                    }else {
                        videoView.changeSenceMode(videoSenceModel.getVideoSenceMode(), false);
                    }
                }
                // The control view is told the mode in every case, including when mode 3 was kept.
                mControlView.changeSenceMode(videoSenceModel.getVideoSenceMode());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 浏览共享加入一条数据，不刷新
     */
    private void addBrowseShareSceneItem() {
        try {
            mControlView.addBrowseSceneItem(meetVideoModel.getBrowseMemberListSize(),true,-1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 画廊模式增加参于人员
     */
    private void addGarraySenceItem() {
        // The page count comes from the gallery list size after the member was added to it.
        int size = meetVideoModel.getGalleryMemberListSize();
        int pageNum = meetVideoModel.getTermPageNum(size);
        log.E("addGarraySenceItem....画廊模式增加参会人......."+ "garraySize:" + size + "   pageNum:" + pageNum);
        View mhead = mControlView.addGarraySenceItem(meetVideoModel.getCurrentMemberInfo(), size, pageNum);
        if (mhead != null){
            // Unlike the other add methods this one does not check mScrollLayout for null and has
            // no try/catch, so an exception reaches the caller.
            mScrollLayout.addView(mhead);
        }
    }

    private void addWatchShareSence(Context mContext) {
        try {
            View mhead = mControlView.addWatchShareSence(mContext, videoView.getHeadHeight());
            // Without a view, nothing is added: no watch label, no page and no mode change.
            if (mhead == null) return;
            log.E("addWatchShareSence.............");
            if (!PlatFormTypeUtil.isBox()) {
                log.E("addShareWatchlabel...."
                        + "getCurrentTermId:"+meetVideoModel.getCurrentTermId()+"     "
                        + "getVideoSenceMode:"+videoSenceModel.getVideoSenceMode()+"   "
                        + "getCurShareState:"+GsonUtil.gsonString(meetVideoModel.getCurShareState()));
                mControlView.addShareWatchlabel(meetVideoModel.getCurrentTermId(),
                        videoSenceModel.getVideoSenceMode(),
                        meetVideoModel.getCurShareState());
            }
            if (mScrollLayout != null) {
                if (mScrollLayout.getChildCount() <= Configure.SencePage.SHARE_MODE_page) {
                    PubLogUtil.writeToFile(TAG,
                            "加入观看者共享界面...1111");
                    mScrollLayout.addView(mhead);
                } else {
                    PubLogUtil.writeToFile(TAG,
                            "加入观看者共享界面...2222");
                    mScrollLayout.addView(mhead,
                            Configure.SencePage.SHARE_MODE_page);
                }

                if(videoSenceModel.getVideoSenceMode() != 3) {
                    videoSenceModel.setVideoSenceMode(4);
                    if(PlatFormTypeUtil.isBox()){
                        videoView.changeToScence(3);
                    }else {
                        videoView.changeSenceMode(videoSenceModel.getVideoSenceMode(), false);
                    }
                }
                mControlView.changeSenceMode(videoSenceModel.getVideoSenceMode());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void browseRender(int termId, int srcid, int type,int width,int height, byte[] ydata,byte[] ydata1,byte[] ydata2,int uidata,int uidata2){
        try {
            RenderEntry entry = mControlView.getCurrentBrowseEntry();
            // Only frames from the member now shown in browse mode are drawn; all others are
            // dropped.
            if (entry != null && entry.getTermId() == termId && entry.getSrcid() == srcid) {
                // The GIF placeholder is hidden through the handler, only while it is still
                // visible.
                if (entry.getRemoteNoImg() != null && entry.getRemoteNoImg().getVisibility() != View.GONE){
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_BROWSE_GIF_IMAGEVIEW,false));
                }
                onRender(termId, srcid, type, entry.getGlRenderer(), entry.getGlSurface(), entry.getGlh264Surface(), entry.getGlFrameH264Render(), entry.getRemoteNoImg(),width,height,ydata,ydata1,ydata2,uidata,uidata2);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private void changeScreen(boolean isLandscape) {
        log.E("VideoCapture..onConfigurationChanged(changeScreen)...:" + isLandscape);
        if (!isLandscape) {// 竖屏
            // sw and sh may arrive in either orientation, so portrait always passes the shorter
            // side first and landscape the longer side first. For example, sw=1920, sh=1080 gives
            // setVertical(1080, 1920) and setlandscape(1920, 1080).
            if (sw < sh) {
                setVertical(sw, sh);
            } else {
                setVertical(sh, sw);
            }
        } else {// 横屏
            if (sw > sh) {
                setlandscape(sw, sh);
            } else {
                setlandscape(sh, sw);
            }
        }
    }


    /**
     * 关闭延时视频
     */
    private void closeDelayVideo(int termId, int srcid) {
        // Nothing happens if the select-video presenter is null.
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeDelayVideo(termId, srcid);
        }
    }

    /**
     * 关闭其他终端的共享流.
     */
    private void closeOtherShare(int termId) {
        log.E("closeOtherShare...关闭其他终端共享流: " + termId);
        closeRemoteShareVideo(termId);
        log.E("closeOtherShare...关闭其他终端共享流时当前的模式..... " + videoSenceModel.getVideoSenceMode());
        // Closing a remote share falls back to presenter mode only from share mode (4); every
        // other mode is left as it is.
        if (videoSenceModel.getVideoSenceMode() == 4) {
            log.E("closeOtherShare...关闭其他终端共享流时设置当前的模式.....主讲人模式..... ");
            videoSenceModel.setVideoSenceMode(1);
        }
    }

    /**
     * 关闭大视频
     */
    private void closeRemoteBigVideo(int termId, int srcid) {
        if (selectVideoMgrPrestener != null) {
            // Closes the big-video stream of this termId/srcid through the select-video presenter.
            selectVideoMgrPrestener.closeSelectVideo(termId, srcid,
                    BaseConfiguration.selectVideoType.videoBigType, BaseConfiguration.selectVideoType.closeType);
        }
    }
}
