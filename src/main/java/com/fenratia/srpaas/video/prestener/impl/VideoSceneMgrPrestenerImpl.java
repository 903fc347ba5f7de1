/*
 * Drives the paged meeting video screen: it adds and removes the drive, speaker (large/small),
 * watch-share, browse, browse-share, own-share and gallery pages of a ScrollLayout, decides which
 * terminal and source fill the large, small, watch-small and gallery canvases, and routes each
 * decoded remote frame from onRenderCallBack to the matching GL renderer. The shared state lives
 * in singleton models (scene mode and slots, members and streams, camera, local control, shared
 * pictures), and a private Handler applies view changes on the Looper of the thread that built the
 * presenter. Outside calls either post to that handler or arrive through update() from
 * SceneModeEvent. Most scene changes end in selectModeRemoteVideo, which asks the select-video
 * presenter to open and close streams for the current mode and page. init must run first, which
 * the constructor does, and clearData detaches the observer, clears the models and releases the
 * context and view.
 */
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
import com.fenratia.srpaas.video.event.CameraEvent;
import com.fenratia.srpaas.video.event.ControlEvent;
import com.fenratia.srpaas.video.model.entry.SelectVideo;
import java.util.List;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpass.render.GLFrameSurface;
import com.fenratia.srpaas.video.model.bean.TermBean;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import android.graphics.Point;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import java.util.ArrayList;
import org.fenratia.srpaas.entry.SRSourceInfo;
import android.os.Message;
import com.fenratia.srpaas.video.model.impl.CameraModelImpl;
import com.fenratia.srpaas.video.model.impl.LocalControlModelImpl;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.model.impl.SharePicModelImpl;
import com.fenratia.srpaas.video.model.impl.VideoSenceModelImpl;
import com.fenratia.srpaas.video.util.ParamUtil;
import java.nio.ByteBuffer;
import java.util.Observable;

/**
 * Implements the scene-manager presenter and is also an Observer: init registers it with the
 * SceneModeEvent singleton and clearData removes it, so update() receives page, rotation, label
 * and lock commands only between those two calls. The helpers whose names end in ToHandler or Msg
 * touch views and are reached only from handleMessage, directly or through another helper that the
 * handler runs.
 */
public class VideoSceneMgrPrestenerImpl implements IVideoSceneMgrPrestener, Observer {
    /**
     * Instance constants used as Message.what values for mHandler. Together with the static codes
     * 100 to 113 below they must stay distinct, because handleMessage picks its branch from what
     * alone and a clash would run the wrong case.
     */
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

    /**
     * Only uniqueness matters for these codes, not their order: UPDATE_SURFACE_VIEW_VISIBLE is 112
     * while UPDATE_SURFACE_VIEW_GONE is 110, and 109 is unused.
     */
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

    /**
     * Context kept from init. It is used to build new pages in updateBrowseSceneView and
     * updateConfMode and to read the nickname display preference. clearData sets it to null, so
     * scene work queued after teardown would receive a null context.
     */
    private Context context;

    /**
     * Host view for the page indicator, scene switches, header height and gallery labels.
     * clearData sets it to null; in update() only the UPDATE_PAGE_NUM case checks it for null
     * before use.
     */
    private IVideoView videoView;
    /**
     * The five model fields are filled in init from singleton getInstance calls. The scene mode,
     * slots, members, camera and share flags they hold are therefore shared with every other user
     * of those singletons, and clearData and removeAllModeData clear that shared state, not a
     * private copy.
     */
    private ICameraModel cameraModel;
    private IMeetVideoModel meetVideoModel;
    private ILocalControlModel localControlModel;
    private IVideoSenceModel videoSenceModel;
    private ISharePicModel sharePicModel;
    /**
     * Created in init. Every view change that may be requested from a render or SDK callback is
     * posted here, either by message code or as a Runnable. clearData removes all pending
     * callbacks and messages, so work queued before teardown does not run afterwards.
     */
    private Handler mHandler;

    /**
     * Horizontal pager holding one child view per scene page. The code keeps this order: the drive
     * page at index 0 (addDriveSecnce inserts it there), the speaker, browse or watch-share page
     * at its Configure.SencePage index, then gallery pages appended at the end. update() maps the
     * current index back to a scene mode using that order.
     */
    private ScrollLayout mScrollLayout;
    /**
     * Builds and tracks the scene views and their renderers. Its is...Mode queries tell which
     * pages exist, while videoSenceModel holds which scene is current; the two are kept in step by
     * hand throughout this class.
     */
    private IVideoSceneMgr mControlView;

    /**
     * Screen width and height, set in the constructor and replaced on every
     * onConfigurationChanged. Remote frames outside the small slots are drawn with
     * updateScreenData(sw, sh), and changeScreen and initVideoSence reorder the pair so the longer
     * side comes first in landscape.
     */
    private int sw;
    private int sh;
    /**
     * Written in dirveteSence before the microphone is forced on and read in otherModeSenceMode,
     * which calls localMicAudio(false) only when this saved value is false and the current state
     * differs from it.
     */
    boolean beforeChangeSenceMicState = false; // 切换画廊模式 之前的麦克风的状态
    /**
     * Scratch flag used only by renderShare: it is reset to true on each share frame and cleared
     * when the share is paused, so paused frames still update the loading state but are not drawn.
     */
    boolean isRender = true;

    private String TAG = VideoSceneMgrPrestenerImpl.class.getName();
    private SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    /**
     * Set by the IS_MOVE_SENCE command. While true, onConfigurationChanged also passes the new
     * width to the pager through onChangeScreen.
     */
    private boolean isScroll = false;
    /**
     * Created with the presenter and set to null by clearData. The private wrappers that open or
     * close streams check it for null, so after teardown they do nothing.
     */
    private ISelectVideoMgrPrestener selectVideoMgrPrestener = new SelectVideoMgrPrestenerImpl();
    private boolean isTest = true;
    /**
     * True between the start and end ROTATION_CHANGE_SCREEN commands; stopOrStartRender reads it
     * to choose between pausing and resuming drawing.
     */
    private boolean isStartOrStopRender = false;
    /**
     * Last watch-share renderer fetched by setVertical or setlandscape, kept so clearData can call
     * freeRender on it and drop the reference.
     */
    private GLFrameRenderer watchShareRenderer;

    /**
     * Stores the pager, scene view and screen size before init runs, because init creates mHandler
     * and registers with SceneModeEvent, after which update() may read mScrollLayout and
     * mControlView. It must run on a thread with a Looper, since init builds the Handler without
     * passing one.
     */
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

    /**
     * Draws one H.264 frame into the given surface and renderer, or shows the placeholder instead.
     * Audio meetings and cameras reported off show the placeholder. In speaker and share modes a
     * hidden surface is first made visible through the handler and the renderer is sized per slot;
     * in gallery mode the surface is shown and sized 16 by 9. When reached from onRenderCallBack,
     * ydatalen carries the TimeStamp argument and uidata the videoType argument, both forwarded to
     * onFrame unchanged.
     */
    private void H264(int termId,int srcid,GLH264FrameSurface gLFrameSurface,GLFrameH264Render gLFrameRenderer,FrameLayout mRemoteNoImage,int width, int height, byte[] ydata,int ydatalen, int uidata ) {
        if (meetVideoModel.isAudioMeet()) {
            // The H.264 surface goes in the third slot, the one renderNoImageGallery treats as the
            // H.264 view; the YUV slots are null, so only that surface is hidden and the
            // placeholder layout shown.
            renderNoImageGallery(null, null, gLFrameSurface,mRemoteNoImage, false);
        }else {
            if (gLFrameRenderer != null && gLFrameSurface != null) {
                // isAudionCamera also returns false in an audio meeting, but that case was handled
                // above, so here the check reduces to the camera flag of this terminal and source.
                if (!isAudionCamera(meetVideoModel.getIsCamera_on(termId, srcid))) {
                    log.E("onRenderCallBackCall..H264..onFrame.....renderNoImageGallery :"+termId);
                    renderNoImageGallery(null, null, gLFrameSurface,mRemoteNoImage, false);
                } else {
                    if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE
                            || videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
                        if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
                            // Visibility is read on the calling thread and only a message is
                            // posted, so several frames may post RENDER_NOIMAGE_LARGE before the
                            // surface turns visible; the handler then applies the same change more
                            // than once.
                            if (gLFrameSurface.getVisibility() != View.VISIBLE) {
                                renderNoImageLarge(true);
                            }
                        }

                        if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
                            if (gLFrameSurface.getVisibility() != View.VISIBLE) {
                                renderNoImageShare(true);
                            }
                        }

                        // Matches both terminal id and source id against the watch-small slot and
                        // the small slot. For example, terminal 205 source 1 in the small slot is
                        // sized to its parent, while 205 source 2 falls to the full-screen branch.
                        SrcidMemeber mWatchLarageMemeber = videoSenceModel.getWatchSmallTermId();
                        SrcidMemeber mLarageMemeber = videoSenceModel.getSmallTermId();
                        if ((mWatchLarageMemeber != null && termId == mWatchLarageMemeber.getTermId() && srcid == mWatchLarageMemeber.getSrcid())
                                || (mLarageMemeber != null && termId == mLarageMemeber.getTermId() && srcid == mLarageMemeber.getSrcid())) {
                            // 小视频按父布局的尺寸渲染
                            View mSmallHead = (View) gLFrameSurface.getParent();
                            // getMeasuredWidth and getMeasuredHeight stay 0 until the parent has
                            // been measured, so frames arriving before layout are sized 0 by 0;
                            // when the surface has no parent the renderer keeps its previous size.
                            if (mSmallHead != null) {
                                gLFrameRenderer.updateScreenData(
                                        mSmallHead.getMeasuredWidth(),
                                        mSmallHead.getMeasuredHeight());
                            }
                        } else {
                            // Any other stream in these two modes is treated as the full-screen
                            // picture and sized to the screen dimensions held in sw and sh.
                            gLFrameRenderer.updateScreenData(sw,
                                    sh);
                        }
                    } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
                        // isRender true shows the surface and hides the placeholder layout through
                        // posted messages; the YUV renderer argument is null here, so no
                        // stopOrStartDraw call is made.
                        renderNoImageGallery(null, null, gLFrameSurface,mRemoteNoImage, true);
                        if ((View) gLFrameSurface.getParent() != null) {
                            gLFrameRenderer
                                    .updateScreenData(16, 9);// 按16:9渲染
                        }
                    }
                    // Reached only when the camera check passed. In modes other than speaker,
                    // share and gallery, such as drive, the renderer is not resized but the frame
                    // is still passed on.
                    gLFrameRenderer.onFrame(termId,srcid,ydata,0,ydatalen,width,height,uidata);

                }
            } else {
                // The canvas for this stream does not exist yet. In speaker and share modes a
                // large/small refresh is requested so the slots are rebuilt; in any case this
                // frame is dropped.
                log.E("onRenderCallBackCall...LargeVideoSceneonRender....setLarageSmallMember..."
                        + "创建主讲人/共享模式失败了");
                if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE
                        || videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
                    setLarageSmallMember();
                }
            }
        }

    }

    /**
     * 焦点视频消息
     */
    private void LockVideoSenceMsg() {
        // Runs on the handler after a LOCK_VIDEO_SENCE command. A lock with a non-zero terminal is
        // shown through setLockOrSpeakSelect and published as the focus; without one the focus is
        // cleared and a fallback from lockVideoId is shown. Both paths then drop the stored active
        // voice and, in gallery mode, refresh both the remote tiles and the local tile.
        try {
            // During a roll call the stored lock is ignored and the roll-call rules in getFocusId
            // decide what is shown; this early return also skips clearing the active voice and the
            // gallery refresh.
            if (meetVideoModel.getRollCall()) {
                log.E("LockVideoSenceMsg....当前正在点名中，不设置焦点视频....");
                return;
            }

            SrcidMemeber info = meetVideoModel.getLockTerm();
            // A terminal id of 0 is treated as no lock, the same rule getFocusId and
            // setLockOrSpeakSelect apply.
            if (info != null && info.getTermId() != 0) {
                int lockId = info.getTermId();
                int srcid = info.getSrcid();
                log.E("LockVideoSenceMsg....焦点视频  lockId: " + lockId + "    srcid:"
                        + srcid + "  getCurrentTermId:"
                        + meetVideoModel.getCurrentTermId());
                boolean audioCamera_on =meetVideoModel.getIsCamera_on(lockId,srcid);
                setLockOrSpeakSelect(lockId,srcid,audioCamera_on);
                // The unlocked branch below publishes null even when it picks a fallback member,
                // so only a real lock is ever announced as the focus to ShareEvent users.
                ShareEvent.getInstance().setFocusInfo(info);
            } else {
                // With a null list, lockVideoId uses getRemoveSelfMemberList. Since no usable lock
                // exists here, getFocusId falls through to the current speaker, then the host,
                // then the first non-local entry.
                SrcidMemeber
                        info2 = lockVideoId(null);

                ShareEvent.getInstance().setFocusInfo(null);
                if (info2 == null) {
                    // No fallback member exists, for example when the list is empty; returning
                    // here also skips clearActiveVoice and the gallery refresh below.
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
            meetVideoModel.clearActiveVoice();
            // Gallery tiles highlight the member chosen by getGrallyLockId, which reads the slots
            // that setLockOrSpeakSelect may just have changed, so both the remote tiles and the
            // local tile are redrawn. In other modes the slot views were already refreshed through
            // setLarageSmallMember inside setLockOrSpeakSelect.
            if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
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
        // Adds the speaker browse page unless one exists; an existing page is rebuilt only while
        // isRemoveOwnShare reports that the local share is being removed. onlineSize and the
        // browse list size decide through SRUtil.isAddBrowseScene whether browse pages are
        // counted. The view is placed at the speaker page index, and the mode moves to speaker
        // unless driving or changeScence is false.
        try {
            if (mControlView.isBrowseSceneMode()) {
                if (!mControlView.isRemoveOwnShare()) {
                    return;
                }
                log.E("移出本人的共享时加入浏览模式......");
            }

            int size = meetVideoModel.getBrowseMemberListSize();
            // Whatever the two counts are, a false result from isAddBrowseScene turns size into 0,
            // so addBrowseViewScene is told there are no browse members to page through.
            boolean isAdd = SRUtil.isAddBrowseScene(onlineSize, size);
            log.E("addBrowseScene.....加入浏览模式......onlineSize:"+ onlineSize + "    size:" + size + "    isAdd:"+ isAdd + "    getOpenOrCloseCamera:"+ cameraModel.getOpenOrCloseCamera());

            if (!isAdd) {
                size = 0;
            }
            // The page view is built even when mScrollLayout is null; only its insertion into the
            // pager, the camera state message and the mode switch are skipped in that case.
            View mhead = mControlView.addBrowseViewScene(mContext, name,preMemAvatar, size,
                    onlineSize, videoView.getHeadHeight());

            mControlView.setCurrentTermId(meetVideoModel
                    .getCurrentTermId());

            if (mScrollLayout != null) {
                log.E("addBrowseScene..加入浏览模式.....getOpenOrCloseCamera:"+ cameraModel.getOpenOrCloseCamera() + "  size:" + size);
                // getOpenOrCloseCamera returns true when the local camera is closed (dirveteSence
                // writes true to close it), and the UPDATE_LOCAL_CAMERA_STATE case treats true as
                // show the placeholder and false as render the local preview.
                mHandler.sendMessage(mHandler.obtainMessage(
                        UPDATE_LOCAL_CAMERA_STATE,cameraModel.getOpenOrCloseCamera()));
                PubLogUtil.writeToFile(TAG,
                        "addBrowseScene....加入浏览模式....isBrowseSceneMode:" + mControlView.isBrowseSceneMode());

                // Index rule shared by every speaker and share page adder: when the pager has no
                // more children than the target index the view is appended, otherwise it is
                // inserted at that index and later pages shift right. With a target of 1 and only
                // the drive page present, the count is 1, so the view is appended and lands at
                // index 1.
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

                // updateVideoModeSence passes changeScence false when the sharer leaves, so
                // rebuilding the page there leaves the mode for its page logic to set; drive mode
                // is never overwritten here.
                if(videoSenceModel.getVideoSenceMode() != Configure.VideoSenceMode.DRIVE_MODE && changeScence){
                    videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.LARGE_MODE);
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
        // Passes -1 as the position, unlike updateBrowseSceneView which passes a position looked
        // up in the model; the false flag targets the speaker browse view rather than the share
        // browse view.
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
        // Share counterpart of addBrowseScene: builds the browse view for watching another
        // terminal's share, adds the share label off box platforms, places the page at the share
        // page index and switches to share mode unless driving. Unlike addBrowseScene it does not
        // check whether the page exists; every caller tests isBrowseShareSceneMode first.
        try {
            log.E("addBrowseShareScene..................." + "onlineSize:" + size);
            int size2 = meetVideoModel.getBrowseMemberListSize();
            boolean isAdd = SRUtil.isAddBrowseScene(size, size2);
            if (!isAdd) {
                size2 = 0;
            }
            View mhead = mControlView.addBrowseShareViewScene(mContext,
                    size2, videoView.getHeadHeight());
            // Box platforms get no share label; they also switch scene through changeToScence(3)
            // below instead of changeSenceMode.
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

                // The share mode is written before the views are told, so changeSenceMode reads
                // SHARE_MODE. In drive mode both videoView calls are skipped, but mControlView
                // still receives the unchanged drive mode.
                if(videoSenceModel.getVideoSenceMode() != Configure.VideoSenceMode.DRIVE_MODE) {
                    videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.SHARE_MODE);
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
        // Size and page count are read once before the loop and passed unchanged to every call, so
        // the loop ends only when the view returns null for the same arguments.
        int size = meetVideoModel.getGalleryMemberListSize();
        int pageNum = meetVideoModel.getTermPageNum(size);
        log.E("addGarraySenceItem....画廊模式增加参会人......."+ "garraySize:" + size + "   pageNum:" + pageNum);
        View mhead;
        // The gallery adds one page a call, and the page count can grow by two at once (0 to 2 at
        // the fourth other terminal), so it is asked until no page is missing. Unlike the other
        // add methods this one does not check mScrollLayout for null and has no try/catch, so an
        // exception reaches the caller.
        while ((mhead = mControlView.addGarraySenceItem(meetVideoModel.getCurrentMemberInfo(), size, pageNum)) != null) {
            // Gallery pages are always appended, which keeps them behind the fixed pages that
            // update() maps to the drive and speaker or share modes.
            mScrollLayout.addView(mhead);
        }
    }

    /**
     * Adds the page for watching another terminal's share when the view builds one; a null view
     * means nothing is added, no label is set and the mode is left alone. Otherwise it follows
     * addBrowseShareScene: label off box, insertion at the share page index, and a switch to share
     * mode unless driving.
     */
    private void addWatchShareSence(Context mContext) {
        try {
            View mhead = mControlView.addWatchShareSence(mContext, videoView.getHeadHeight());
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

                if(videoSenceModel.getVideoSenceMode() != Configure.VideoSenceMode.DRIVE_MODE) {
                    videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.SHARE_MODE);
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

    /**
     * Renders a frame only when it belongs to the member on the current browse page, matched by
     * terminal and source; browseRender's arguments are forwarded to onRender in the same order
     * onRenderCallBack supplies them.
     */
    private void browseRender(int termId, int srcid, int type,int width,int height, byte[] ydata,byte[] ydata1,byte[] ydata2,int uidata,int uidata2){
        try {
            RenderEntry entry = mControlView.getCurrentBrowseEntry();
            if (entry != null && entry.getTermId() == termId && entry.getSrcid() == srcid) {
                // While the entry's placeholder layout is not GONE, every matching frame posts
                // UPDATE_BROWSE_GIF_IMAGEVIEW with false, so the request repeats on each frame
                // until that layout is hidden.
                if (entry.getRemoteNoImg() != null && entry.getRemoteNoImg().getVisibility() != View.GONE){
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_BROWSE_GIF_IMAGEVIEW,false));
                }
                onRender(termId, srcid, type, entry.getGlRenderer(), entry.getGlSurface(), entry.getGlh264Surface(), entry.getGlFrameH264Render(), entry.getRemoteNoImg(),width,height,ydata,ydata1,ydata2,uidata,uidata2);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Normalizes the size so the layout helpers get width and height in the order of the
     * orientation: portrait gets the shorter side first, landscape the longer. With sw 1920 and sh
     * 1080, portrait calls setVertical(1080, 1920) and landscape setlandscape(1920, 1080); sw and
     * sh themselves are not swapped.
     */
    private void changeScreen(boolean isLandscape) {
        log.E("VideoCapture..onConfigurationChanged(changeScreen)...:" + isLandscape);
        if (!isLandscape) {// 竖屏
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
        // Called for every remote frame from onRenderCallBack with that frame's terminal and
        // source, before any routing; the presenter decides whether a close is pending for that
        // stream.
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeDelayVideo(termId, srcid);
        }
    }

    /**
     * 关闭其他终端的共享流.
     */
    private void closeOtherShare(int termId) {
        // Closes the share stream of the given terminal and, when the current scene is share mode,
        // changes only the stored mode to speaker; pages are not touched here, so the caller
        // rebuilds them. closeRemoteShareVideo also clears the sharer id unless a watch-share page
        // is still present.
        log.E("closeOtherShare...关闭其他终端共享流: " + termId);
        closeRemoteShareVideo(termId);
        log.E("closeOtherShare...关闭其他终端共享流时当前的模式..... " + videoSenceModel.getVideoSenceMode());
        if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
            log.E("closeOtherShare...关闭其他终端共享流时设置当前的模式.....主讲人模式..... ");
            videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.LARGE_MODE);
        }
    }

    /**
     * 关闭大视频
     */
    private void closeRemoteBigVideo(int termId, int srcid) {
        // Closes a stream identified with videoBigType; used for browse pages and, outside speaker
        // mode, for the previous large stream in onRenderCallBack.
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeSelectVideo(termId, srcid,
                    BaseConfiguration.selectVideoType.videoBigType, BaseConfiguration.selectVideoType.closeType);
        }
    }

    /**
     * Unlike closeRemoteBigVideo, both type arguments are closeType; updateSelectModeRemoteVideo
     * calls it with source 0 when a whole terminal changes.
     */
    private void closeRemoteVideo(int term_Id, int srcId) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeSelectVideo(term_Id, srcId, BaseConfiguration.selectVideoType.closeType, BaseConfiguration.selectVideoType.closeType);
        }
    }

    /**
     * 进入驾驶模式
     */
    private void dirveteSence() {
        // Runs on the handler when the pager lands on page 0 in a video meeting. It saves the
        // microphone state and calls localMicAudio(true) when the saved state is false, resets the
        // drive scene, and makes sure the local camera is closed and paused. otherModeSenceMode
        // later restores the camera from the model's cached camera state, not from anything saved
        // here.
        beforeChangeSenceMicState = localControlModel.getMicState();
        log.E("dirveteSence........CHANGE_VIDEO_SENCE..驾驶模式..MicState:" + beforeChangeSenceMicState);
        if (!beforeChangeSenceMicState) {
            localControlModel.localMicAudio(true, meetVideoModel.getCurrentTermId(), meetVideoModel);
        }
        ControlEvent.getInstance().resetDriveSence();
        // getOpenOrCloseCamera returning true means the camera is already closed, so this branch
        // only tells the drive view.
        if (cameraModel.getOpenOrCloseCamera()) {//关闭状态
            log.E("dirveteSence.....openOrCloseLocalCamera..驾驶模式...相机已经关闭了");
            mControlView.updateDriveModelSence(true);
        } else {
            mControlView.updateDriveModelSence(false);
            log.E("dirveteSence.....openOrCloseLocalCamera..驾驶模式...关闭相机(sdk)");
            // The closed state is written to the model before the preview is switched and the
            // camera paused, so later UPDATE_LOCAL_CAMERA_STATE handling and gallery refreshes see
            // the camera as closed.
            cameraModel.setOpenOrCloseCamera(true);//关闭状态
            if (mControlView != null) {
                mControlView.localNoImage();
            }
            CameraEvent.getInstance().pauseCamera();
        }
    }


    /**
     * Finds the gallery tile whose terminal and source match the frame and renders into it; only
     * the first match is used, and a null tile ends the search for this frame. The tile list is
     * fetched from the view on each step, so a list that shrinks during the loop ends in the
     * IndexOutOfBoundsException handler and the frame is dropped.
     */
    private void gelleryRender(int term_Id, int srcId, int previewColorFormat, int displayWidth, int displayHeight, byte[] datas, byte[] u, byte[] v, int width, int height) {
        try {
            if (mControlView.getRenderEntryList() != null) {
                int size = mControlView.getRenderEntryList().size();
                for (int i = 0; i < size; i++) {
                    RenderEntry renderEntryView = mControlView.getRenderEntryList().get(i);//获取创建的画布
                    if (renderEntryView == null) {
                        return;
                    }
                    if (renderEntryView.getTermId() == term_Id && renderEntryView.getSrcid() == srcId) {
                        onRender(term_Id, srcId, previewColorFormat, renderEntryView.getGlRenderer(), renderEntryView.getGlSurface(), renderEntryView.getGlh264Surface(), renderEntryView.getGlFrameH264Render(),
                                renderEntryView.getRemoteNoImg(), displayWidth, displayHeight, datas, u, v, width, height);
                        break;
                    }
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***gelleryRender***NullPointerException", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***gelleryRender***IndexOutOfBoundsException", e);
        }
    }


    /**
     * 获取当前会议视频数量（多摄像头终端按视频源计数）
     */
    private int getAllMemberListNum(List<MemberInfo> memberInfoList) {
        // Counts video sources rather than members: a member that is not a camera device counts 1,
        // while a camera-device member counts the sources of all its devices. Example: an ordinary
        // member plus a camera device with two devices of 1 and 2 sources gives 1 + 3 = 4. Null
        // members and devices without sources add nothing, a null or empty list gives 0, and an
        // exception mid-loop keeps the counts reached so far.
        int count = 0;
        if (memberInfoList != null && memberInfoList.size() > 0) {
            int size = memberInfoList.size();
            log.E("getAllMemberListNum...加入多摄像头(前)....size:" + size);
            int newmber =0;
            int count1 =0;
            try {
                for(int i =0; i<size; i++){
                    MemberInfo memberInof = memberInfoList.get(i);
                    if(memberInof != null){
                        if(memberInof.isCameraDevice()){
                            List<SRDeviceInfo> srDeviceInfoList = memberInof.getDevinfos();
                            if(srDeviceInfoList != null)
                                for(int j =0; j<srDeviceInfoList.size(); j++){
                                    SRDeviceInfo deviceInfo = srDeviceInfoList.get(j);
                                    if(deviceInfo != null && deviceInfo.getSrSourceInfos() != null){
                                        count1 += deviceInfo.getSrSourceInfos().size();
                                    }
                                }
                        }else {
                            newmber++;
                        }
                    }
                }
            }catch (Exception e){
                log.E("getAllMemberListNum...getMessage:"+e.getMessage());
                e.printStackTrace();
            }
            count = newmber + count1;
            log.E("getAllMemberListNum...加入多摄像头(后)....size:"+size+"    num:"+count);
        }
        return count;
    }


    /**
     * 获取预览模式下指定位置的成员（需在线且开启摄像头）
     *
     * @param Index
     * @return
     */
    private MemberInfo getBrowseId(int Index) {
        // Returns the browse member at Index only when it is online with its camera on; a null or
        // empty list, an Index past the end, or a member failing those checks gives null. Callers
        // pass the browse page number minus 1, because browse page 0 is the main speaker or share
        // view.
        MemberInfo memberInfo = null;
        try {
            List<MemberInfo> memberInfoList = meetVideoModel.getBrowseMemberList();
            if (memberInfoList == null || memberInfoList.size() <= 0) {
                return null;
            } else if(Index >= memberInfoList.size() ){
                log.E("getPreviewId.....查找预览模式大流id.....出错啦......");
                return null;
            }else {
                MemberInfo memberInfo1 = memberInfoList.get(Index);
                if(memberInfo1 != null && memberInfo1.isOnline() && memberInfo1.isIscamera_on()){
                    return memberInfo1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberInfo;
    }


    /**
     * 渲染一帧视频数据到画廊或大屏/小屏的画布
     */
    private synchronized void onRender(int term_Id, int srcId, int previewColorFormat,
                                       GLFrameRenderer glRenderer, GLFrameSurface glSurface, GLH264FrameSurface glh264Surface,
                                       GLFrameH264Render glFrameH264Render, FrameLayout remoteNoImg, int displayWidth, int displayHeight, byte[] datas, byte[] uBytes, byte[] vBytes, int length, int temp) {
        // Central render step for gallery, browse, speaker and watch-small canvases, synchronized
        // on the presenter so it never overlaps setLarageSmallMemberToHandler or another frame. A
        // frame is drawn only when the select-video presenter reports this terminal and source as
        // opened. The YUV path decides between picture and placeholder, sizes the renderer for the
        // scene and uploads either the frame planes or the shared-memory buffer; the H.264 path
        // delegates to H264.
        try {
            //判断是否是选流中打开
            SelectVideo selectVideo = selectVideoMgrPrestener.isCheckSelectVideoOpen(term_Id, srcId);
            // Both ids must match the returned entry; a null result or a different source means
            // this stream is not selected and the frame is only logged.
            if (selectVideo != null && selectVideo.getTermId() == term_Id && selectVideo.getCameraVideoId() == srcId) {
                if (!BaseConfiguration.isH264) {
                    if (meetVideoModel.isAudioMeet()) {
                        // Audio meetings never draw remote video: the tile's surfaces are hidden
                        // and its placeholder shown through posted messages.
                        renderNoImageGallery(glSurface, glRenderer, glh264Surface, remoteNoImg, false);
                        return;
                    }
                    if (glRenderer != null && glSurface != null) {
                        boolean isCamera_on = meetVideoModel.getIsCamera_on(term_Id, srcId);
                        if (!isAudionCamera(isCamera_on)) {
                            renderNoImageGallery(glSurface, glRenderer, glh264Surface, remoteNoImg, false);
                            return;
                        }
                        // In speaker and share modes a hidden surface posts a request to show the
                        // remote picture, and the renderer is sized per slot below.
                        if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE || videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
                            if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE && glSurface != null && glSurface.getVisibility() != View.VISIBLE) {
                                renderNoImageLarge(true);
                            }
                            if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE && glSurface != null && glSurface.getVisibility() != View.VISIBLE) {
                                renderNoImageShare(true);
                            }
                            SrcidMemeber largeTerm = videoSenceModel.getWatchSmallTermId();
                            SrcidMemeber smallTerm = videoSenceModel.getSmallTermId();
                            // Unlike the H.264 path, this check compares terminal ids only, so any
                            // source of a terminal in the watch-small or small slot is sized to
                            // the surface's parent view.
                            if ((largeTerm != null && term_Id == largeTerm.getTermId()) || (smallTerm != null && term_Id == smallTerm.getTermId())) {
                                View parentView = (View) glSurface.getParent();
                                if (parentView != null) {
                                    //按父视图尺寸调整
                                    glRenderer.updateScreenData(parentView.getMeasuredWidth(), parentView.getMeasuredHeight());
                                }
                            } else {
                                glRenderer.updateScreenData(sw, sh);
                            }
                        } else {
                            // In gallery mode the tile's surface is shown and the renderer set to
                            // 16 by 9 whenever the surface has a parent; in drive mode neither
                            // happens, yet the frame is still uploaded below.
                            if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
                                renderNoImageGallery(glSurface, glRenderer, glh264Surface, remoteNoImg, true);
                                if ((View) glSurface.getParent() != null) {
                                    glRenderer.updateScreenData(16, 9);
                                }
                            }
                        }

                        // The picture size is set before the planes are uploaded, the same order
                        // renderShare and onRenderLocalCallBack use; the third argument is always
                        // false in this class.
                        glRenderer.update(displayWidth, displayHeight, false);

                        // When Configure.isShareMemory is set and the model holds a buffer, the
                        // planes come from that buffer and the datas, uBytes and vBytes arguments
                        // are ignored.
                        if (Configure.isShareMemory && meetVideoModel != null && meetVideoModel.getBufData() != null) {
                            glRenderer.updateBuf(meetVideoModel.getBufData().getyData(), meetVideoModel.getBufData().getuData(), meetVideoModel.getBufData().getvData());
                        } else {
                            glRenderer.update(datas, uBytes, vBytes);
                        }
                    } else {
                        // Renderer or surface missing: in speaker or share mode a large/small
                        // refresh is requested so the canvases are rebuilt, in other modes the
                        // frame is dropped without a request.
                        if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE || videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
                            //大屏创建失败
                            log.E("LargeVideoSceneonRender....setLarageSmallMember...创建主讲人/共享模式失败了");
                            setLarageSmallMember();
                        }
                    }
                } else {
                    // The H.264 path needs both the H.264 renderer and its surface; length and
                    // temp are forwarded as H264's ydatalen and uidata.
                    if (glFrameH264Render != null && glh264Surface != null) {
                        H264(term_Id, srcId, glh264Surface, glFrameH264Render, remoteNoImg, displayWidth, displayHeight, datas, length, temp);
                    } else {
                        log.E("onRenderCallBackCall...null...还没有创建");
                    }
                }
            } else {
                log.E("onRenderCallBackCall...GLFrameH264Render....没有选流....id: " + term_Id);
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***onRender***Exception***", e);
        }

    }


    /**
     * Collapses the camera flag to false in audio meetings, so every camera-based decision treats
     * an audio meeting as cameras off.
     */
    private boolean isAudionCamera(boolean isCamera_on) {
        if (meetVideoModel.isAudioMeet()) {
            return false;
        } else {
            return isCamera_on;
        }
    }

    /**
     * 是否切换了大小屏（小屏成员不是自己）
     */

    private boolean isChangeLarageSmall() {
        // 音频会议：忽略大小屏功能
        if (meetVideoModel.isAudioMeet()) {
            return false;
        }
        // The normal layout keeps the local terminal in the small slot, so a non-zero small
        // terminal other than the local one means the slots were swapped. Example: local 101 with
        // small slot 205 returns true; small slot 101 or 0 returns false. Audio meetings return
        // false above.
        SrcidMemeber couSmallTerm = videoSenceModel.getSmallTermId();
        if (couSmallTerm != null && couSmallTerm.getTermId() != 0 &&
                couSmallTerm.getTermId() != meetVideoModel.getCurrentTermId()) {
            log.E("isChangeLarageSmall...大小屏切换了..");
            return true;
        } else {
            return false;
        }
    }

    /**
     * Passes true for isShareSmall only in share mode, so the local terminal is excluded from the
     * focus when the watch-small slot is being filled.
     */
    private SrcidMemeber lockVideoId(List<MemberInfo> memberInfoList) {
        return getFocusId(memberInfoList == null ? meetVideoModel.getRemoveSelfMemberList() : memberInfoList, videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE);
    }

    /**
     * 获取聚焦视频：点名中按点名关系选择，否则取锁定视频；
     * 没有时依次取语音激励的发言人、主持人、列表中第一个非本端成员。
     *
     * @return 聚焦视频
     */
    private SrcidMemeber getFocusId(List<MemberInfo> memberInfoList, boolean isShareSmall) {
        // Without a roll call the stored lock wins. With a roll call, a called local terminal
        // shows the caller, a calling local terminal shows the called member, and anyone else sees
        // the called member while broadcasting and the caller otherwise. If the called member is
        // missing, only the caller gets a value, itself. Any exception is logged and the value
        // reached so far is returned.
        SrcidMemeber srcidMemeber = null;
        try {
            if (!meetVideoModel.getRollCall()) {
                srcidMemeber = meetVideoModel.getLockTerm();
                log.E("getFocusId..............有焦点视频.......srcidMemeber=" + GsonUtil.gsonString(srcidMemeber) + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
            } else {
                //点名中
                log.E("getFocusId..............点名中.......被点名=" + GsonUtil.gsonString(meetVideoModel.getSRRollCallTerInfo().getTerm()) + "......点名人:" + meetVideoModel.getRollCallMainTermId() + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                // Both roll-call members are looked up in the meeting list; either may be null
                // when that terminal is not in it.
                MemberInfo beRollCallInfo = meetVideoModel.getMemberInfo(meetVideoModel.getSRRollCallTerInfo().getTerm().getTermid());
                MemberInfo pointInfo = meetVideoModel.getMemberInfo(meetVideoModel.getRollCallMainTermId());
                if (beRollCallInfo != null) {
                    log.E("beRollCallInfo===被点名人： " + beRollCallInfo.toString());
                    if (beRollCallInfo.getTermid() == meetVideoModel.getCurrentTermId()) {//自己被点名，显示点名人
                        if (pointInfo != null) {
                            srcidMemeber = new SrcidMemeber(pointInfo.getTermid(), pointInfo.getCameraVideoId());
                            log.E("getFocusId.........自己被点名中,显示点名人.......srcidMemeber=" + GsonUtil.gsonString(srcidMemeber) + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                        }
                    } else {
                        if (pointInfo == null) {
                            log.E("点名的人为null.....");
                        } else {
                            log.E("点名的人===" + meetVideoModel.getCurrentTermId() + " : " + pointInfo.getTermid());
                            if (meetVideoModel.getCurrentTermId() == pointInfo.getTermid()) {//自己是点名人，显示被点名人
                                srcidMemeber = new SrcidMemeber(beRollCallInfo.getTermid(), beRollCallInfo.getCameraVideoId());
                            } else {
                                log.E("点名的人..广播..." + meetVideoModel.getRollCallBroadCast());
                                if (meetVideoModel.getRollCallBroadCast()) {//  广播中
                                    srcidMemeber = new SrcidMemeber(beRollCallInfo.getTermid(), beRollCallInfo.getCameraVideoId());
                                    log.E("getFocusId.........广播，待点名中,显示被点名人.......srcidMemeber=" + GsonUtil.gsonString(srcidMemeber) + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                                } else if (pointInfo != null) {
                                    srcidMemeber = new SrcidMemeber(pointInfo.getTermid(), pointInfo.getCameraVideoId());
                                    log.E("getFocusId.........非广播，待点名中,显示点名人.......srcidMemeber=" + GsonUtil.gsonString(srcidMemeber) + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                                }
                            }
                        }
                    }
                } else {
                    //被点名人不在会议中
                    log.E("被点名人离开会议了..广播...");
                    // Only the caller handles this case, with its own terminal; for anyone else
                    // srcidMemeber stays null and the fallback chain below applies.
                    if (meetVideoModel.getRollCallMainTermId() == meetVideoModel.getCurrentTermId()) {
                        if (pointInfo != null) {
                            srcidMemeber = new SrcidMemeber(pointInfo.getTermid(), pointInfo.getCameraVideoId());
                            log.E("getFocusId.........点名中.......被点名人离开会议了,点名方看自己.......srcidMemeber=" + GsonUtil.gsonString(srcidMemeber) + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                        }
                    }
                }
            }
            // Also entered when a lock is stored with terminal 0, the value this class treats as
            // no lock.
            if (srcidMemeber == null || srcidMemeber.getTermId() == 0) {
                log.E("getFocusId......没有焦点视频.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                // Fallback order is the current speaker, then the host when a host id is set; a
                // host missing from the member list leaves the value null.
                MemberInfo SpeakInfo = meetVideoModel.getCurrentSpeakInfo();
                if (SpeakInfo != null && SpeakInfo.getTermid() != 0) {
                    log.E("getFocusId......没有焦点视频...有语音激励....getTermid:" + SpeakInfo.getTermid() + "  getCameraVideoId:" + SpeakInfo.getCameraVideoId() + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                    srcidMemeber = new SrcidMemeber(SpeakInfo.getTermid(), SpeakInfo.getCameraVideoId());
                } else if (meetVideoModel.getMasterId() != 0) {
                    MemberInfo masterInfo = meetVideoModel.getMemberInfo(meetVideoModel.getMasterId());
                    if (masterInfo != null) {
                        log.E("getFocusId......没有焦点视频...有主持人....getTermid:" + masterInfo.getTermid() + "  getCameraVideoId:" + masterInfo.getCameraVideoId() + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                        srcidMemeber = new SrcidMemeber(masterInfo.getTermid(), masterInfo.getCameraVideoId());
                    }
                }

                // A fallback of null or of the local terminal is replaced by the first non-local
                // list entry, so the fallback chain never returns the local terminal.
                if (srcidMemeber == null) {
                    srcidMemeber = getTermIdNoSelf(memberInfoList);
                } else if (srcidMemeber.getTermId() == meetVideoModel.getCurrentTermId()) {
                    //不显示自己
                    srcidMemeber = getTermIdNoSelf(memberInfoList);
                }
            } else {
                log.E("srcidMemeber..广播..." + srcidMemeber.getTermId() + " isShareSmall: " + isShareSmall);
                if (isShareSmall && srcidMemeber.getTermId() == meetVideoModel.getCurrentTermId()) {//共享小屏时不显示自己
                    srcidMemeber = getTermIdNoSelf(memberInfoList);
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***getFocusId***Exception***", e);
        }
        log.E("getFocusId...【end】....srcidMemeber=" + GsonUtil.gsonString(srcidMemeber));
        return srcidMemeber;
    }


    /**
     * 获取画廊中锁定的视频
     */
    private SrcidMemeber getGrallyLockId() {
        // Chooses which member the gallery highlights. With a watch-share page, a lock on the
        // local terminal is kept and anything else is replaced by the watch-small slot; otherwise
        // a swapped layout uses the small slot and the normal layout the large slot. The result
        // may be null and is passed to updateGalleryMasterBg as is.
        SrcidMemeber lockTerm;
        if (mControlView.isWatchShareSenceMode()) {
            lockTerm = meetVideoModel.getLockTerm();
            int currentTermId = meetVideoModel.getCurrentTermId();
            //锁定的不是自己时，取观看共享时的小屏成员
            if (lockTerm == null || currentTermId == 0 || lockTerm.getTermId() != currentTermId) {
                lockTerm = videoSenceModel.getWatchSmallTermId();
            }
        } else if (isChangeLarageSmall()) {
            lockTerm = videoSenceModel.getSmallTermId();
        } else {
            lockTerm = videoSenceModel.getLargeTermId();
        }
        if (lockTerm != null) {
            log.E("SRVideoActivity...getGrallyLockId...getTermId:" + lockTerm.getTermId() + "    getSrcid:" + lockTerm.getSrcid()
                    + " isWatchShareSenceMode: " + mControlView.isWatchShareSenceMode() + " isChangeLarageSmall():" + isChangeLarageSmall());
        }
        return lockTerm;
    }


    /**
     * 取列表中第一个非本端的成员
     */
    private SrcidMemeber getTermIdNoSelf(List<MemberInfo> memberInfoList) {
        // Takes the first entry and, when it is the local terminal, the second instead, without
        // looking further: entries [local, 205, 310] give 205. Precondition: when the first entry
        // is local, a second entry must exist. A null or empty list gives null.
        SrcidMemeber srcidMemeber = null;
        if (memberInfoList != null && memberInfoList.size() > 0) {
            int term_Id = memberInfoList.get(0).getTermid();//获取第一终端信息 信息
            int sorceid = memberInfoList.get(0).getCameraVideoId();
            if (term_Id == meetVideoModel.getCurrentTermId()) {//第一位为自己时，取第二位成员
                term_Id = memberInfoList.get(1).getTermid();
                sorceid = memberInfoList.get(1).getCameraVideoId();
            }
            srcidMemeber = new SrcidMemeber(term_Id, sorceid);

        }
        if (srcidMemeber != null) {
            log.E("getTermIdNoSelf.....term_Id:" + srcidMemeber.getTermId() + "   getSrcid;" + srcidMemeber.getSrcid());
        }
        return srcidMemeber;
    }


    //按终端ID查找成员信息，找不到时取特殊类型成员
    private MemberInfo getWatchShareMemberInfo(int term_id) {
        // Returns null for terminal 0, otherwise the meeting member with that id; when none is
        // found the model's special-type member is returned in its place.
        if (term_id == 0) return null;
        MemberInfo config = meetVideoModel.getMemberInfo(term_id);
        if (config == null) {
            config = meetVideoModel.getSpecialTypeMemberInfo();
            if (config != null && config.getTermid() == term_id) {
            }
        }
        return config;
    }

    /**
     * 查找推送指定大流数据
     *
     * @return
     */
    private SelectVideo getselectBigVideo() {
        // Scans the opened streams for the first one of the big type; selectModeRemoteVideo treats
        // it as the big stream now open when deciding which stream to close as the focus moves.
        // Returns null when the list is null or holds no big stream.
        List<SelectVideo> selectVideoList = meetVideoModel.getSelectVideoList();
        if (selectVideoList == null) {
            return null;
        }
        SelectVideo checkselectVideo = null;
        for (SelectVideo selectVideo : selectVideoList) {
            if (selectVideo != null && selectVideo.getVideoType() == BaseConfiguration.selectVideoType.videoBigType) {
                checkselectVideo = selectVideo;
                break;
            }
        }
        return checkselectVideo;
    }

    /**
     * Asks the select presenter to open the new stream and close the given one, passing whether
     * the own-share page is up. When the presenter returns true, the large slot takes the new
     * member at once, the small slot the local terminal when the new member is remote, and the
     * views are refreshed. The method returns the negation, which callers log as isDelay; it
     * returns false when the presenter has been cleared.
     */
    private boolean openAndDelayHighRemoteVideo(int termid, int srcid, int closeTermId, int srcidCloseId, boolean isForceChange) {
        if (selectVideoMgrPrestener != null) {
            boolean isFalseAssignment = selectVideoMgrPrestener.openAndDelayHighRemoteVideo(termid, srcid, closeTermId, srcidCloseId, mControlView.isShareOwnSenceMode());
            if (isFalseAssignment) {
                PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo....解决主讲人模式闪屏...openId:" + termid + "    openSrcid:" + srcid);
                setLargeSenceTermId(termid, srcid);//开大流.
                if (termid != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();
            } else {
                PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo.....不用更新...delay了流..");
                SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();
                if (largeTermId != null) {
                    PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo.....不用更新...delay了流...getTermId:" + largeTermId.getTermId() + "  getSrcid:" + largeTermId.getSrcid() + "  openId:" + termid +
                            "  openSrcid:" + srcid + "  closeId:" + closeTermId + "  closeSrcid:" + srcidCloseId);
                }
            }
            return !isFalseAssignment;
        }
        return false;
    }


    /**
     * 根据当前视频场景模式，重新选看该终端第一个相机的视频。
     */
    private void openCameraSelect(TermBean item) {
        // Re-selects a remote terminal's stream after its camera turns on, using the first source
        // in the bean, or 0 when the list is empty. Nothing happens for terminal 0, the local
        // terminal, the own-share page or drive mode. The stream is reopened only if it is already
        // shown: big type for the large slot and small type for the small slot on the main speaker
        // page, small type for a matching gallery tile, and small type for the watch-small slot on
        // the main share page.
        if (item == null) {
            return;
        }
        int termid = item.getTermId();
        int srcid = 0;
        List<Integer> srcids = item.getSrcids();
        if (srcids != null) {
            if (item.getSrcids().size() > 0) {
                srcid = item.getSrcids().get(0);
            }
        }
        if (mControlView != null) {
            log.E("openCameraSelect........termId=" + termid + "    srcid:" + srcid + "  isShareOwnSenceMode : " + mControlView.isShareOwnSenceMode());
        }
        if (termid == 0 || termid == meetVideoModel.getCurrentTermId() || mControlView.isShareOwnSenceMode() || videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.DRIVE_MODE) {
            return;
        }
        if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
            //主讲人模式
            int browsePage = mControlView.getBrowseCurrentPage();
            if (browsePage == 0) {
                log.E("openCameraSelect.....重新选看主讲人模式................");
                SrcidMemeber bigSender = videoSenceModel.getLargeTermId();
                SrcidMemeber casetSender = videoSenceModel.getSmallTermId();
                if (bigSender != null) {
                    log.E("openCameraSelect.....重新选看主讲人模式................termId:" + termid + "  getTermId:" + bigSender.getTermId() + "  srcid:" + srcid + "  getSrcid;" + bigSender.getSrcid());
                }
                // Both terminal and source must match the slot, so turning on another camera of a
                // terminal already in the large slot does not reselect anything.
                if (bigSender != null && termid == bigSender.getTermId() && ((bigSender.getSrcid()) == srcid)) {
                    selectRemoteVideo(termid, srcid, BaseConfiguration.selectVideoType.videoBigType);
                } else if ((casetSender != null) && (termid == casetSender.getTermId()) && (casetSender.getSrcid() == srcid)) {
                    selectRemoteVideo(termid, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                }
            } else {
                log.E("openCameraSelect....主讲人浏览模式下................browsePage:" + browsePage);
            }
        } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
            //画廊模式
            try {
                if (mControlView.getRenderEntryList() == null) {
                    return;
                }
                int menberSize = mControlView.getRenderEntryList().size();
                for (int i = 0; i < menberSize; i++) {
                    RenderEntry renderEntry = mControlView.getRenderEntryList().get(i);
                    if (renderEntry != null
                            && (renderEntry.getTermId() == termid)
                            && (renderEntry.getSrcid() == srcid)) {
                        selectRemoteVideo(termid, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                        break;
                    }
                }
            } catch (NullPointerException ex) {
                StringUtil.Exceptionex(TAG, "***画廊模式***NullPointerException", ex);
            } catch (IndexOutOfBoundsException ex) {
                StringUtil.Exceptionex(TAG, "***画廊模式***IndexOutOfBoundsException", ex);
            }

        } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
            //共享模式
            if (mControlView.isWatchSmallVideo()) {
                int browsePage = mControlView.getBrowseCurrentPage();
                if (browsePage == 0) {
                    log.E("openCameraSelect.....重新选看共享模式小流................");
                    SrcidMemeber watchSmallTermId = videoSenceModel.getWatchSmallTermId();
                    if (watchSmallTermId != null && (termid == watchSmallTermId.getTermId()) && (srcid == watchSmallTermId.getSrcid())) {
                        selectRemoteVideo(termid, srcid, BaseConfiguration.selectVideoType.videoSmallType);
                    }
                } else {
                    log.E("openCameraSelect....共享浏览模式下................browsePage:" + browsePage);
                }
            }

        }
    }

    /**
     * Thin wrapper that adds whether the own-share page is up. Every call site in this class
     * passes 0 as the second argument and, as the third, a source id or -1.
     */
    private void openHighRemoteCloseOtherVideo(int openTermId, int openSrcid, int closeTermId) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openHighRemoteCloseOtherVideo(openTermId, openSrcid, closeTermId, mControlView.isShareOwnSenceMode());
        }
    }

    /**
     * Low-stream counterpart of openHighRemoteCloseOtherVideo, with the same argument pattern at
     * every call site: 0 second, a source id or -1 third.
     */
    private void openLowRemoteCloseOtherVideo(int openTermId, int openSrcid, int closeTermId) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openLowRemoteCloseOtherVideo(openTermId, openSrcid, closeTermId, mControlView.isShareOwnSenceMode());
        }
    }

    /**
     * Opens streams for the gallery page on screen; skipped in the new layout. The pager's current
     * index is passed as is, not a gallery-relative page number.
     */
    private void openPageVideoList(List<MemberInfo> memberList) {
        if(BaseAppConfigure.isNewLayout) return;
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openGrallyVideoList(memberList, mScrollLayout.getCurScreen());
        }
    }


    /**
     * Leaves drive mode. localMicAudio(false) runs only when the microphone was off before driving
     * and is on now, and not while a forced mute is active. The camera is then brought to the
     * model's cached state: cached true means closed, so an open camera is closed and paused,
     * while cached false reopens and resumes a closed one; each change also refreshes the local
     * video through ControlEvent.
     */
    private void otherModeSenceMode() {
        log.E("otherModeSenceMode.....CHANGE_VIDEO_SENCE..驾驶模式切换到其他模式...MicState:" + beforeChangeSenceMicState + "  getMicState:" + localControlModel.getMicState()
                + "   isForceMute:" + localControlModel.isForceMute());
        if (beforeChangeSenceMicState != localControlModel.getMicState() && !beforeChangeSenceMicState) {
            if (localControlModel.isForceMute()) {
                log.E("otherModeSenceMode.....CHANGE_VIDEO_SENCE..驾驶模式切换到其他模式...当前强制静音.........");
            } else
                localControlModel.localMicAudio(false, meetVideoModel.getCurrentTermId(), meetVideoModel);
        }
        ControlEvent.getInstance().resetDriveSence();
        //重置相机状态
        boolean isbeforeCameraState = cameraModel.getCacheCameraState();
        log.E("otherModeSenceMode.....openOrCloseLocalCamera....相机...isbeforeCameraState:" + isbeforeCameraState);
        if (isbeforeCameraState) {//关闭.
            if (!cameraModel.getOpenOrCloseCamera()) {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera....关闭相机(sdk)");
                cameraModel.setOpenOrCloseCamera(true);
                if (mControlView != null)
                    mControlView.localNoImage();
                CameraEvent.getInstance().pauseCamera();
                ControlEvent.getInstance().refreshLoalVideo(true);
            } else {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera....已经关闭相机了");
            }
        } else {
            if (cameraModel.getOpenOrCloseCamera()) {
                //打开相机(sdk)
                log.E("otherModeSenceMode.....openOrCloseLocalCamera..打开相机(sdk)..");
                cameraModel.setOpenOrCloseCamera(false);
                if (mControlView != null)
                    mControlView.localRender();
                CameraEvent.getInstance().resumeCamera();
                ControlEvent.getInstance().refreshLoalVideo(false);
            } else {
                log.E("otherModeSenceMode.....openOrCloseLocalCamera..已经打开相机了..");
            }
        }
    }



    /**
     * Removes every scene page. The gallery goes first; then the browse and browse-share pages
     * when browse scenes are shown, otherwise the speaker and watch-share pages. isClear true
     * removes the drive scene through removeDriveModeSence, false resets it and detaches its view.
     * The own-share page and the pager's share flag go next, then any remaining children, and
     * pager and page indicator return to 0.
     */
    private void removeAllModeSence(boolean isClear) {
        try {
            if (BaseAppConfigure.isNewLayout) return;
            //移除所有模式，四个模式：画廊，大小模式，驾驶模式与共享观看模式
            int lastChildCount = mScrollLayout.getChildCount();
            int curScreen = mScrollLayout.getCurScreen();
            PubLogUtil.writeToFile(TAG, "removeAllModeSence......【start】.......getChildCount:" + lastChildCount + "   getCurScreen:" + curScreen + "   isClear:" + isClear);
            if (mControlView == null) {
                return;
            }
            if (mControlView.isGarraySenceMode()) {
                removeGarrayModeSence();
            }
            // Which pair is removed follows the current browse setting rather than which pages
            // exist; pages of the other kind are still detached by removeAllViews below.
            if (SRUtil.isShowBrowseScene()) {
                if (mControlView.isBrowseSceneMode()) {
                    removeBrowseModeScene(true);
                }
                if (mControlView.isBrowseShareSceneMode()) {
                    removeBrowseShareScene(true);
                }
            } else {
                if (mControlView.isLargeSenceMode()) {
                    removeLarageModeSence();
                }
                if (mControlView.isWatchShareSenceMode()) {
                    removeWatchShareSence();
                }
            }

            if (mControlView.isDriveModeSence()) {
                PubLogUtil.writeToFile(TAG, "removeAllModeSence....移除驾驶----....isClear:" + isClear);
                if (isClear) {
                    removeDriveModeSence();
                } else {
                    View driveView = mControlView.resetDriveSecnce();
                    if (driveView != null && mScrollLayout != null) {
                        PubLogUtil.writeToFile(TAG, "removeAllModeSence...哈哈....还真是移除成功了.......");
                        mScrollLayout.removeView(driveView);
                    }
                }
            }
            if (mControlView.isShareOwnSenceMode()) {
                View shareOwnView = mControlView.removeShareOwnViewSence();
                if (shareOwnView != null && mScrollLayout != null) {
                    PubLogUtil.writeToFile(TAG, "removeAllModeSence....移除自己的共享模式.....");
                    mScrollLayout.setOwnSendShare(false);
                    mScrollLayout.removeView(shareOwnView);
                }
            }
            lastChildCount = mScrollLayout.getChildCount();
            // Any child the specific removals missed is dropped here, so the pager is always empty
            // before it is reset to screen 0.
            if (lastChildCount != 0) {
                PubLogUtil.writeToFile("", "移除所有的布局removeAllViews==2");
                mScrollLayout.removeAllViews();
            }
            mScrollLayout.setToScreen(0);
            videoView.setPageControl(0, 0);
            int browsePage = mControlView.getBrowseCurrentPage();
            PubLogUtil.writeToFile(TAG, "removeAllModeSence.......【end】.....getChildCount:" + lastChildCount + "   getCurScreen:" + mScrollLayout.getCurScreen() + "  browsePage:" + browsePage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The view decides what to detach and isRemoveTitle is passed through; a null result means no
     * browse page existed and the pager is left untouched.
     */
    private void removeBrowseModeScene(boolean isRemoveTitle) {
        View view = mControlView.removeBrowseViewScene(isRemoveTitle);
        PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl..removeBrowseModeScene...移除主讲人浏览模式..testtesttest..view：" + view);
        if (view != null && mScrollLayout != null) {
            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl...移除浏览模式....testtesttest....removeBrowseModeScene");
            mScrollLayout.removeView(view);
        }
    }


    /**
     * Asks the speaker browse view to remove its browse pages with size 0, the speaker flag false
     * and position 0; used when too few sources remain for browse pages.
     */
    private void removeBrowseSceneAllItem() {
        if (mControlView != null) {
            mControlView.removeBrowseSceneItem(0, false, 0);
        }
    }

    /**
     * Removes browse pages of a terminal that left or lost a camera. srcid -1 stands for the whole
     * terminal: every position the model records for it is removed one by one, with the browse
     * list size re-read for each call. Any other srcid removes only the page of that source.
     */
    private void removeBrowseSceneItem(int termId, int srcid) {
        try {
            if (srcid == -1) {
                log.E("removeBrowseShareSceneItem.....主讲人浏览模式...参会人离开.....leaveId:" + termId + "    srcid:" + srcid);
                List<Integer> leavePositions = meetVideoModel.getLeaveBrowseTermPositionList(termId);
                if (leavePositions != null) {
                    int size = leavePositions.size();
                    for (int i = 0; i < size; i++) {
                        log.E("removeBrowseShareSceneItem.....主讲人浏览模式....leaveId=" + termId + "  position:" + leavePositions.get(i));
                        mControlView.removeBrowseSceneItem(meetVideoModel.getBrowseMemberListSize(), false, leavePositions.get(i));
                    }
                } else {
                    log.E("removeBrowseShareSceneItem.....主讲人浏览模式...参会人离开异常.....leaveId:" + termId + "    srcid:" + srcid);
                }
            } else {
                int position = meetVideoModel.getLeaveBrowseTermPosition(termId, srcid);
                log.E("removeBrowseShareSceneItem.....主讲人浏览模式..(某个相机离开)....leaveId=" + termId + "    srcid:" + srcid + "    position:" + position);
                mControlView.removeBrowseSceneItem(meetVideoModel.getBrowseMemberListSize(), false, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Besides detaching the share browse page, it clears the stored sharer id and resets the
     * conference status in ShareEvent every time, even when no page was attached, so calling it
     * always ends the watching state.
     */
    private void removeBrowseShareScene(boolean isRemoveTitle) {
        View browseShareView = mControlView.removeBrowseShareViewScene(isRemoveTitle);
        PubLogUtil.writeToFile(TAG, "移除观看者共享浏览模式.....removeBrowseShareScene...view:" + browseShareView);
        if (browseShareView != null && mScrollLayout != null) {
            mScrollLayout.removeView(browseShareView);
        }
        if (meetVideoModel.getDuoTermId() != 0) {
            log.E("VideoSceneMgrPrestenerImpl...观看者共享模式被移出时，清除当前共享者....setDuoTermId:0");
            meetVideoModel.setDuoTermId(0);
        }
        ShareEvent.getInstance().resetConfenceStatus();
    }


    /**
     * Share-view counterpart of removeBrowseSceneAllItem; the true flag targets the share browse
     * view.
     */
    private void removeBrowseShareSceneAllItem() {
        if (mControlView != null) {
            mControlView.removeBrowseSceneItem(0, true, 0);
        }
    }

    /**
     * Share-view counterpart of removeBrowseSceneItem; the only difference is the true flag passed
     * to removeBrowseSceneItem.
     */
    private void removeBrowseShareSceneItem(int termId, int srcid) {
        try {
            if (srcid == -1) {
                log.E("removeBrowseShareSceneItem.....共享浏览模式...参会人离开.....leaveId:" + termId + "    srcid:" + srcid);
                List<Integer> leavePositions = meetVideoModel.getLeaveBrowseTermPositionList(termId);
                if (leavePositions != null) {
                    int size = leavePositions.size();
                    for (int i = 0; i < size; i++) {
                        log.E("removeBrowseShareSceneItem.....共享浏览模式....leaveId=" + termId + "  position:" + leavePositions.get(i));
                        mControlView.removeBrowseSceneItem(meetVideoModel.getBrowseMemberListSize(), true, leavePositions.get(i));
                    }
                } else {
                    log.E("removeBrowseShareSceneItem.....共享浏览模式...参会人离开异常.....leaveId:" + termId + "    srcid:" + srcid);
                }
            } else {
                int position = meetVideoModel.getLeaveBrowseTermPosition(termId, srcid);
                log.E("removeBrowseShareSceneItem.....共享浏览模式..(某个相机离开)....leaveId=" + termId + "    srcid:" + srcid + "    position:" + position);
                mControlView.removeBrowseSceneItem(meetVideoModel.getBrowseMemberListSize(), true, position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes a leaving terminal from the gallery. Fewer than 2 gallery members remove the whole
     * gallery. Otherwise, when the pager is not on its last page, the leaver's order on the
     * current page is passed to the model through updateCurrentGalleryLeavId before the view
     * recomputes its pages and returns the one to detach, if any.
     */
    private void removeGarraySenceItem(int leaveId) {
        try {
            log.E("updateVideoModeSence....removeGarraySenceItem....leaveId:" + leaveId);
            if (mScrollLayout == null)
                return;
            int gallerySize = meetVideoModel.getGalleryMemberListSize();
            log.E("updateVideoModeSence....removeGarraySenceItem...size:" + gallerySize);
            mControlView.isWatchShareSenceMode();
            if (gallerySize < 2) {
                removeGarrayModeSence();
            } else {
                int pageNum = meetVideoModel.getTermPageNum(gallerySize);
                PubLogUtil.writeToFile(TAG, "....removeGarraySenceItem...leaveId:" + leaveId + " size: " + gallerySize + " pageNum:" + pageNum);
                int curScreen = mScrollLayout.getCurScreen();
                if (curScreen != mScrollLayout.getChildCount() - 1) {
                    PubLogUtil.writeToFile(TAG, "....removeGarraySenceItem..不是最后一页");

                    updateCurrentGalleryLeavId(leaveId);
                }
                View view = mControlView.removeGarraySenceItem(meetVideoModel.getCurrentMemberInfo(), leaveId, gallerySize, pageNum);
                if (view != null) {
                    mScrollLayout.removeView(view);
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***removeGarraySenceItem***Exception***", e);
        }
    }

    /**
     * The sharer id is cleared only when a watch-share view was actually removed and the pager
     * exists.
     */
    private void removeWatchShareSence() {
        View view = mControlView.removeWatchShareSence();
        if (view != null) {
            if (mScrollLayout != null) {
                PubLogUtil.writeToFile(TAG, "移除观看者共享模式.....removeWatchShareSence");
                mScrollLayout.removeView(view);
                int shareId = meetVideoModel.getDuoTermId();

                if (shareId != 0) {
                    log.E("观看者共享模式被移出时，清除当前共享者....setDuoTermId:0");
                    meetVideoModel.setDuoTermId(0);
                }
            }
        }
    }

    /**
     * Switches a tile to its placeholder. For H.264 only the H.264 surface is hidden; for YUV the
     * renderer's drawing is stopped and the surface hidden. Each visibility change is posted only
     * when the view is not already in the target state, which keeps per-frame calls from flooding
     * the queue; the handler checks again because several messages may already be pending.
     */
    private void renderGalleryNoImage(GLFrameSurface localCameraGirdRender, GLFrameRenderer frameRenderer,
                                      GLH264FrameSurface h264CameraGirdRender, FrameLayout galleryView) {
        try {
            if (BaseConfiguration.isH264) {
                if (h264CameraGirdRender != null) {
                    if (h264CameraGirdRender.getVisibility() != View.GONE)
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SURFACE_VIEW_GONE,
                                h264CameraGirdRender));

                }
            } else {
                if (frameRenderer != null) {
                    // stopOrStartDraw(true, false) stops drawing; renderGalleryRender calls it
                    // with false to resume.
                    frameRenderer.stopOrStartDraw(true, false);
                }
                if (localCameraGirdRender != null) {
                    if (localCameraGirdRender.getVisibility() != View.GONE)
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SURFACE_VIEW_GONE,
                                localCameraGirdRender));

                }
            }
            if (galleryView != null) {
                if (galleryView.getVisibility() != View.VISIBLE)
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_REMOTE_IMG_VIEW_VISIBLE, galleryView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse of renderGalleryNoImage: shows the surface, resumes YUV drawing and hides the
     * placeholder layout, again posting only when the visibility differs.
     */
    private void renderGalleryRender(GLFrameSurface localCameraGirdRender,
                                     GLFrameRenderer frameRenderer, GLH264FrameSurface h264CameraGirdRender,
                                     FrameLayout galleryView) {
        try {

            if (BaseConfiguration.isH264) {
                if (h264CameraGirdRender != null) {
                    if (h264CameraGirdRender.getVisibility() != View.VISIBLE)
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SURFACE_VIEW_VISIBLE,
                                h264CameraGirdRender));

                }

            } else {
                if (frameRenderer != null) {
                    frameRenderer.stopOrStartDraw(false, false);
                }

                if (localCameraGirdRender != null) {
                    if (localCameraGirdRender.getVisibility() != View.VISIBLE)
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_SURFACE_VIEW_VISIBLE,
                                localCameraGirdRender));

                }
            }
            if (galleryView != null) {
                if (galleryView.getVisibility() != View.GONE)
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_REMOTE_IMG_VIEW_GONE, galleryView));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches to the render or placeholder helper by isRender; a NullPointerException is logged
     * and the tile left as it was.
     */
    private void renderNoImageGallery(GLFrameSurface localCameraGirdRender, GLFrameRenderer frameRenderer,
                                      GLH264FrameSurface h264CameraGirdRender, FrameLayout galleryView, boolean isRender) {
        try {
            if (isRender) {
                renderGalleryRender(localCameraGirdRender, frameRenderer, h264CameraGirdRender, galleryView);
            } else {
                renderGalleryNoImage(localCameraGirdRender, frameRenderer, h264CameraGirdRender, galleryView);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the large canvas change: the handler calls setLargeRemoteRender for true and
     * setLargeRemoteNoImg for false, both with the current screen-share flag.
     */
    private void renderNoImageLarge(boolean isCamera) {
        log.E("VideoSceneMgrPrestenerImpl.....renderNoImageLarge.........isCameraOn:" + isCamera);
        mHandler.sendMessage(mHandler.obtainMessage(RENDER_NOIMAGE_LARGE, isCamera));
    }

    /**
     * Posts the watch-small canvas change; the handler ignores it in the new layout.
     */
    private void renderNoImageShare(boolean isCamera) {
        log.E("VideoSceneMgrPrestenerImpl.....renderNoImageShare.........isCameraOn:" + isCamera);
        mHandler.sendMessage(mHandler.obtainMessage(RENDER_NOIMAGE_SHARE, isCamera));
    }

    /**
     * Draws one frame of a remote share. Each frame stores the share size in the share model and
     * posts a canvas resize, then compares the share state with the view's loading state: a
     * running share posts state 1 and a paused one state 3, each only when it differs. Paused
     * frames are not drawn. From onRenderCallBack, version and length carry the terminal and
     * source ids, nLumaSize and videoargb the TimeStamp and videoType arguments.
     */
    private void renderShare(int version, int length, GLFrameRenderer frameRederer, GLFrameSurface glFrameRender,
                             GLH264FrameSurface glH264FrameSurface, GLFrameH264Render h264Render, int shareVideoWidth, int shareVideoHeight, byte[] y, byte[] u,
                             byte[] v, int nLumaSize, int videoargb) {

        isRender = true;
        if (sharePicModel != null) {
            sharePicModel.setShareVideoWidth(shareVideoWidth);
            sharePicModel.setShareVideoHeight(shareVideoHeight);
            mHandler.sendEmptyMessage(UPDATE_WATCH_CANVAS_SIZE);
        }
        if (meetVideoModel != null && mControlView != null) {
            SRConfigureDualVideo srConfigureDualVideo = meetVideoModel.getCurShareState();
            int loadingState = mControlView.getShareLoadingState();
            if (srConfigureDualVideo != null) {
                if (!srConfigureDualVideo.isPauseSendDualVideo()) {
                    if (loadingState != 1) {
                        log.E("renderShare........收到共享数据了......");
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_CUR_SHARE_STATE, 1));
                    }
                } else {
                    isRender = false;
                    if (loadingState != 3) {
                        log.E("renderShare........共享暂停了......");
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_CUR_SHARE_STATE, 3));
                    }
                }
            }
        }
        if (isRender) {
            if (BaseConfiguration.isH264) {
                if (h264Render != null) {
                    h264Render.onFrame(version, length, y, 0,
                            nLumaSize, shareVideoWidth, shareVideoHeight, videoargb);
                }
            } else {
                if (frameRederer != null) {
                    frameRederer.update(shareVideoWidth, shareVideoHeight, false);
                    frameRederer.update(y, u, v);
                }
            }
        }
    }

    /**
     * leavetId is forwarded as the source id of the stream to open, with clickType choosing big or
     * small.
     */
    private void selectRemoteVideo(int termId, int leavetId, int clickType) {
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openSelectVideo(termId, leavetId, clickType);
        }
    }

    /**
     * Posts the browse label update; the handler ignores a null member.
     */
    private void setBrowseVideoMember(MemberInfo memberInfo) {
        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_BROWSE_VIDEO_MEMBER, memberInfo));
    }

    /**
     * Posts a refresh without coalescing, so each call queues one SET_LARGE_SMALL_MEMBER and the
     * slot views are rebuilt that many times; skipped in the new layout.
     */
    private void setLarageSmallMember() {
        if (BaseAppConfigure.isNewLayout)
            return;
        mHandler.sendEmptyMessage(SET_LARGE_SMALL_MEMBER);
    }

    /**
     * Rebuilds the views of the large and small slots from the model. With a remote sharer the
     * share canvas gets the watch-share terminal's member and the watch-small canvas the
     * watch-small member; when the local terminal is the sharer nothing is done. Without a sharer
     * the speaker slots are filled from the large and small ids and camera-off members get
     * placeholders. Local camera changes are posted as UPDATE_LOCAL_CAMERA_STATE rather than
     * applied here.
     */
    private synchronized void setLarageSmallMemberToHandler() {
        try {
            if (BaseAppConfigure.isNewLayout)
                return;
            if (meetVideoModel == null || videoSenceModel == null || mControlView == null)
                return;
            int shareTermId = meetVideoModel.getDuoTermId();
            if (shareTermId != 0) {//有共享者，设置共享视频在大屏，主讲人在小屏

                // The own-share page has its own views, so nothing here applies when the sharer is
                // the local terminal.
                if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId()) {
                    MemberInfo shareMember = getWatchShareMemberInfo(videoSenceModel.getWatchShareTermId());
                    SrcidMemeber smallSrcidMember = videoSenceModel.getWatchSmallTermId();
                    MemberInfo smallMember = null;
                    if (smallSrcidMember != null)
                        smallMember = meetVideoModel.getMemberInfo(smallSrcidMember.getTermId());

                    // setAudioSmallMemberInfo hides the small member from the layout in audio
                    // meetings, while the label setters below still receive the real member.
                    mControlView.updateWatchLayout(shareMember, setAudioSmallMemberInfo(smallMember));
                    mControlView.setWatchShareMemberInfo(shareMember, videoView.getFootLayoutVisibile());
                    mControlView.setWatchSmallMemberInfo(smallMember);
                    if (shareMember != null)
                        log.E("setLarageSmallMemberToHandler....共享大屏....getTermid:" + shareMember.getTermid() + "    getTername:" + shareMember.getTername());
                    else
                        log.E("setLarageSmallMemberToHandler....共享大屏.....没人");
                    if (smallMember != null)
                        log.E("setLarageSmallMemberToHandler....共享小屏....getTermid:" + smallMember.getTermid() + "    getTername:" + smallMember.getTername()
                                + "    getCameraVideoId:" + smallMember.getCameraVideoId());
                    else
                        log.E("setLarageSmallMemberToHandler....共享小屏.....没人");

                    // A watch-small member with its camera off, or any member in an audio meeting,
                    // gets the placeholder directly, since this already runs on the handler.
                    if (smallMember != null && !isAudionCamera(smallMember)) {
                        log.E("setLarageSmallMemberToHandler..renderNoImage..共享小屏关闭..");
                        mControlView.WatchShareSmallNoImage();
                    }

                }
            } else {
                SrcidMemeber largeSrcidMember = videoSenceModel.getLargeTermId();
                MemberInfo largeMember = null;
                if (largeSrcidMember != null)
                    largeMember = meetVideoModel.getMemberInfo(largeSrcidMember.getTermId());

                SrcidMemeber smallSrcidMember = videoSenceModel.getSmallTermId();
                MemberInfo smallMember = null;
                if (smallSrcidMember != null) {
                    smallMember = meetVideoModel.getMemberInfo(smallSrcidMember.getTermId());
                }

                mControlView.updateLargeView(largeMember, smallMember);
                mControlView.setLarageMemberInfo(largeMember);
                mControlView.setSmallMemberInfo(smallMember);
                if (largeMember != null)
                    log.E("setLarageSmallMemberToHandler....主讲人大屏....getTermid=" + largeMember.getTermid()
                            + "    getCameraVideoId:" + largeMember.getCameraVideoId()
                            + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                else
                    log.E("setLarageSmallMemberToHandler....主讲人大屏....没人");
                if (smallMember != null)
                    log.E("setLarageSmallMemberToHandler....主讲人小屏....getTermid=" + smallMember.getTermid() + "    getCameraVideoId:"
                            + smallMember.getCameraVideoId() + "    getCurrentTermId:"
                            + meetVideoModel.getCurrentTermId());
                else
                    log.E("setLarageSmallMemberToHandler....主讲人小屏....没人");

                // Both slots empty: with other members listed the local preview is set to render,
                // otherwise a closed camera shows the placeholder; no slot placeholders apply, so
                // the method returns.
                if (largeMember == null && smallMember == null) {

                    List<MemberInfo> memberList = meetVideoModel.getRemoveSelfMemberList();
                    if (memberList != null && memberList.size() > 0) {
                        log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..22");
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, false));
                    } else {
                        boolean isOpen = cameraModel.getOpenOrCloseCamera();
                        if (isOpen) {
                            log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..11");
                            mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, true));
                        }
                    }
                    return;
                }

                // Large slot with camera off: a remote member shows the large remote placeholder,
                // the local member the local placeholder. A local member with its camera on is set
                // to render.
                if (largeMember != null && !isAudionCamera(largeMember)) {
                    if (largeMember.getTermid() != meetVideoModel.getCurrentTermId()) {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage...大屏远端显示默认图片");
                        mControlView.setLargeRemoteNoImg(sharePicModel.isScreenShare());
                    } else {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage.camerastatus..大屏本地显示默认图片");
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, true));
                    }
                } else if (largeMember != null && largeMember.getTermid() == meetVideoModel.getCurrentTermId()) {
                    log.E("setLarageSmallMemberToHandler.....localRender....大屏");
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, false));
                }

                // A remote small member with its camera off also calls setLargeRemoteNoImg, the
                // same call used for the large slot; a local small member follows the camera
                // model, true meaning closed.
                if (smallMember != null && !isAudionCamera(smallMember)) {
                    if (smallMember.getTermid() != meetVideoModel.getCurrentTermId()) {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage....小屏远端显示默认图片");
                        mControlView.setLargeRemoteNoImg(sharePicModel.isScreenShare());
                    } else {
                        log.E("setLarageSmallMemberToHandler.....renderNoImage..camerastatus..小屏本地显示默认图片");
                        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, true));
                    }
                } else if (smallMember != null && smallMember.getTermid() == meetVideoModel.getCurrentTermId()) {
                    log.E("setLarageSmallMemberToHandler.....openOrCloseLocalCamera..44");
                    boolean isOpen = cameraModel.getOpenOrCloseCamera();
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, isOpen));
                }
            }

        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***setLarageSmallMemberToHandler***Exception***", e);
        }
    }

    /**
     * Every large-slot change goes through here, and it also resets the stored speaker terminal to
     * 0 with the same source, so a previously stored speaker id no longer matches frames from that
     * speaker in onRenderCallBack.
     */
    private void setLargeSenceTermId(int id, int srcid) {
        PubLogUtil.writeToFile(TAG, "setLargeSenceTermId....设置大屏的termid...termId:" + id + "   srcid:" + srcid);
        videoSenceModel.setLarageTermId(id, srcid);
        videoSenceModel.setLargeSpeakId(0, srcid);
    }

    /**
     * Handles a voice-activation event on the handler when getRemoveSelfMemberList has more than
     * one entry. With no lock stored, a remote speaker is shown through setLockOrSpeakSelect; a
     * stored lock discards the active voice instead. For the mode value 2, the remote tiles are
     * refreshed for a remote speaker and the local tile for the local one.
     */
    private void setActiveVoiceMsg(MemberInfo memberInfo) {
        if (memberInfo == null)
            return;
        try {
            List<MemberInfo> allListMember = meetVideoModel.getRemoveSelfMemberList();
            if (allListMember == null || allListMember.size() <= 0) {
                return;
            }
            // Lists with a single entry are ignored entirely, including the gallery refresh.
            if (allListMember.size() > 1) {
                SrcidMemeber lockTerm = meetVideoModel.getLockTerm();
                if (lockTerm == null) {

                    int speakId = memberInfo.getTermid();
                    int speakSrcid = memberInfo.getCameraVideoId();
                    PubLogUtil.writeToFile(TAG, "语音激励.........speakId :" + speakId + "   speakSrcid:" + speakSrcid + "    speakTername:" + memberInfo.getTername() + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                    if (speakId != meetVideoModel.getCurrentTermId()) {
                        setLockOrSpeakSelect(speakId, speakSrcid, isAudionCamera(memberInfo));
                    }
                } else {
                    meetVideoModel.clearActiveVoice();
                }
                //判断当前是否是画廊模式
                int termId = videoSenceModel.getVideoSenceMode();
                if (termId == 2) {
                    if (memberInfo.getTermid() != meetVideoModel.getCurrentTermId())
                        updateGalleryRenderListToHandler();
                    else
                        updateGalleryMRenderListToHandler();
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***setActiveVoice***NullPointerException***", e);
        }
    }

    /**
     * Returns null in audio meetings so the watch layout hides the small slot; otherwise returns
     * the member unchanged.
     */
    private MemberInfo setAudioSmallMemberInfo(MemberInfo m) {
        if (meetVideoModel.isAudioMeet())
            return null;
        return m;
    }

    /**
     * Moves a member into the main view when a lock or voice activation selects it. It does
     * nothing in the new layout, for terminal 0, or when a browse page other than the main one is
     * shown. In speaker mode it updates the large slot and streams as traced below; in gallery and
     * drive modes it only updates the slots; in share mode a remote member becomes the watch-small
     * member.
     */
    private void setLockOrSpeakSelect(int curopenId, int curopenSrcid, boolean isCamera) {
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        if (curopenId == 0) {
            return;
        }

        if (mControlView.getBrowseCurrentPage() != 0) {
            // 非主页面不处理
            return;
        }
        log.E("setLockOrSpeakSelect...openId：" + curopenId + "  openSrcid:" + curopenSrcid + " currentId:" + meetVideoModel.getCurrentTermId() + " isCamera:" + isCamera);
        if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
            SrcidMemeber curLarge = videoSenceModel.getLargeTermId();
            int closeId = 0;
            int closeSrcid = 0;
            if (curLarge != null) {
                closeId = curLarge.getTermId();
                closeSrcid = curLarge.getSrcid();
            }

            log.E("setLockOrSpeakSelect..closeId:" + closeId + "    closeSrcid:" + closeSrcid + " isCamera:" + isCamera);
            // isCamera false: the large slot switches immediately, the local terminal takes the
            // small slot when the new member is remote, and the previous large stream is closed
            // unless it was the local one.
            if (!isCamera) {
                // 设置大屏
                setLargeSenceTermId(curopenId, curopenSrcid);
                if (curopenId != meetVideoModel.getCurrentTermId()) {
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                }
                setLarageSmallMember();

                if (closeId != meetVideoModel.getCurrentTermId()) {
                    // 需要关闭之前的流
                    closeRemoteVideo(closeId, closeSrcid);
                }
            } else {
                log.E("setLockOrSpeakSelect...openId:" + curopenId + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                // Selecting the local terminal puts it in the large slot and reopens low streams
                // with 0, 0 and -1; the small slot is not changed here.
                if (curopenId == meetVideoModel.getCurrentTermId()) {
                    // 打开的为自己
                    setLargeSenceTermId(curopenId, curopenSrcid);
                    setLarageSmallMember();
                    // 恢复其他流
                    openLowRemoteCloseOtherVideo(0, 0, -1);
                } else if (curLarge != null && (curopenId != closeId
                        || (curopenId == closeId && curopenSrcid != closeSrcid))) {
                    log.E("setLockOrSpeakSelect...........openId:" + curopenId + "    openSrcid:" + curopenSrcid + "  相机的状态isCamera:" + isCamera);
                    // With a camera the switch goes through openAndDelayHighRemoteVideo, which
                    // updates the slots itself only when the presenter returns true; otherwise the
                    // slot views are left as they are here.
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
            // Gallery and drive modes open no stream here; the slots are updated so the
            // highlighted tile follows the selection, and the watch-small slot too when a
            // watch-share page exists.
            if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE
                    || videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.DRIVE_MODE) {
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
            } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
                //观看者共享模式
                if ((curopenId != 0
                        && curopenId != meetVideoModel.getCurrentTermId())) {
                    // The share stays in the main canvas; the selected remote member takes the
                    // watch-small slot and its stream is requested through
                    // openLowRemoteCloseOtherVideo with the source id third.
                    setWatchShareSmall(curopenId, curopenSrcid);
                    setLarageSmallMember();
                    openLowRemoteCloseOtherVideo(curopenId, 0, curopenSrcid);
                }

            }

        }
    }

    /**
     * Posts the gallery refresh; isOpen true also reopens the streams of the visible gallery page.
     */
    private void setUpdateGalleryModeSence(boolean isOpen) {
        log.E("更新画廊模式，重新选流......setUpdateGalleryModeSence...isOpen:"+isOpen);
        mHandler.sendMessage(mHandler.obtainMessage(SET_UPDATE_GALLERY_MODE_SENCE,
                isOpen));
    }

    /**
     * 更新画廊小屏
     */
    private void setUpdateGalleryModeSenceMsg(boolean isOpen) {
        // Copies the gallery member list into the model's sort list before refreshing, because the
        // refresh helpers read only that sort list. A null or empty list does nothing, including
        // the stream reopen.
        List gralleryList = meetVideoModel.getGalleryMemberList();
        if (gralleryList != null && gralleryList.size() > 0) {
            log.E("更新画廊模式，重新选流....setUpdateGalleryModeSenceMsg......gralleryList:"+gralleryList.size()+"  isOpen:"+isOpen+"    getVideoSenceMode:"+videoSenceModel.getVideoSenceMode());
            videoSenceModel.setGalleryTermIdSortList(gralleryList);
            if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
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
        // Applies a portrait size to each scene page that exists; pages are checked independently,
        // so several can update in one call. The watch-share renderer is sized from the configured
        // pull view size rather than w and h, and the fetched renderer is cached for clearData.
        PubLogUtil.writeToFile(TAG, "setVertical:onConfigurationChanged...w: " + w
                + "   h: " + h);
        if (mControlView.isLargeSenceMode()) {
            PubLogUtil.writeToFile(TAG, "setVertical:onConfigurationChanged.......主讲人模式.....");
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
     * 设置共享模式小屏显示
     */
    private void setWatchShareSmall(int smallTermId, int srcid) {
        // The log line is written before the new-layout check, so calls in the new layout are
        // logged but change nothing.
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
        // Landscape twin of setVertical with the same steps; only the order of w and h supplied by
        // its callers differs.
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
        // Pauses drawing of the active renderers while the screen rotates and resumes it
        // afterwards, as chosen by isStartOrStopRender. It covers the large renderer in speaker
        // mode, the watch-share and watch-small renderers, the current browse renderer, and the
        // own-share capture through setShotScreen 1 during rotation and 0 after. When rotation
        // ends in speaker mode with a remote large member whose camera is off, the placeholder is
        // posted again.
        try {
            if (isStartOrStopRender) {
                if (mControlView.getLargeGlFrameRenderer() != null && videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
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
                if (mControlView.getLargeGlFrameRenderer() != null && videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
                    log.E("ROTATION_CHANGE_SCREEN..旋转结束(主讲人模式下)");
                    mControlView.getLargeGlFrameRenderer().stopOrStartDraw(false, type);
                    SrcidMemeber sremeber = videoSenceModel.getLargeTermId();
                    int currentId = meetVideoModel
                            .getCurrentTermId();
                    MemberInfo bset = sremeber != null ? meetVideoModel.getMemberInfo(sremeber.getTermId()) : null;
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
        // Adjusts browse pages after a remote camera turns on or off. It does nothing for a null
        // bean, during the local share, or when browse scenes are not shown. When
        // SRUtil.isAddBrowseScene allows browse pages for the member counts, each source in the
        // bean adds or removes its page in whichever browse view exists, building a browse scene
        // when none does; otherwise the browse pages are removed.
        if (termBean == null) {
            return;
        }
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
                // currentPage holds the browse member list size, not a page index; the page-count
                // reconciliation below compares against it.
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
                                int position = meetVideoModel.getLeaveBrowseTermPosition(termId, closeList.get(i));
                                log.E("updateBrowseSceneView....相机打开..新增一页...termId:" + termId + "   srcid:" + closeList.get(i) + "   position:" + position);
                                // Speaker browse view present and no share browse view: the page
                                // is added there. Neither present: addBrowseScene builds the
                                // speaker browse scene. A share browse view present: nothing in
                                // this block.
                                if (mControlView.isBrowseSceneMode()) {
                                    if (!mControlView.isBrowseShareSceneMode()) {
                                        mControlView.addBrowseSceneItem(currentPage, false, position);
                                    }
                                } else { // 创建视频浏览
                                    if (!mControlView.isBrowseShareSceneMode()) {
                                        addBrowseScene(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size, true);
                                    }
                                }
                                // The share block mirrors the speaker block and is checked after
                                // it, so a scene built there already counts as existing here.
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
                                // -1 means the model found no browse position for this source; the
                                // page count is reconciled instead of removing a specific page.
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
                                    // Browse page 0 is the main view, so the browse page count is
                                    // getBrowsePage minus 1. Example: 5 pages and 3 browse members
                                    // give totalPage 4, so resetBrowseSceneItem removes 1 page; 3
                                    // pages and 4 members give totalPage 2 and add 2 pages.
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
                    // Browse pages are not allowed for these counts: the pages of whichever browse
                    // view exists are removed, the speaker view taking precedence.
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

    /**
     * Writes a member's name with camera suffix, id and microphone icon into the current browse
     * entry and stores its terminal, name and source on the entry, which browseRender matches
     * frames against. The name row is made VISIBLE (0) first and set GONE (8) on box platforms
     * when showing nicknames is turned off.
     */
    private void updateBrowseVideoMember(MemberInfo info) {
        if (info == null) {
            return;
        }
        try {
            RenderEntry currentBrowseEntry = mControlView.getCurrentBrowseEntry();
            if (currentBrowseEntry != null) {
                videoView.updateGalleryMicImg(currentBrowseEntry, info);
                if (currentBrowseEntry.getNameLayout() != null
                        && currentBrowseEntry.getNameLayout().getVisibility() != 0) {
                    currentBrowseEntry.getNameLayout().setVisibility(0);
                }
                if (PlatFormTypeUtil.isBox() && !MeetingSpUtil.getInstance().getViewMeetingNickName(context)) {
                    currentBrowseEntry.getNameLayout().setVisibility(8);
                }
                currentBrowseEntry.getTvTermName().setText(info.getTername() + SRUtil.getCameraName(info));
                currentBrowseEntry.getTvTermId().setText(String.valueOf(info.getTermid()));
                currentBrowseEntry.setTermId(info.getTermid());
                currentBrowseEntry.setTermName(info.getTername());
                currentBrowseEntry.setSrcid(info.getCameraVideoId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the leaving terminal among the members of the current gallery page and hands its order
     * value and that page's member list to the model; only the first match counts, and nothing
     * happens when it is not on the page.
     */
    private void updateCurrentGalleryLeavId(int i) {
        try {
            List<MemberInfo> galleryTermIdSortList = videoSenceModel.getGalleryTermIdSortList();
            if (galleryTermIdSortList != null && galleryTermIdSortList.size() > 0) {
                List<MemberInfo> garrayCurPageMembers = mControlView.getGarrayCurPageMembers(galleryTermIdSortList);
                if (garrayCurPageMembers != null) {
                    int size = garrayCurPageMembers.size();
                    for (int i1 = 0; i1 < size; i1++) {
                        MemberInfo info = garrayCurPageMembers.get(i1);
                        if (info != null) {
                            log.E("updateCurrentGalleryLeavId.....当前显示的参会人...getTername:"
                                    + info.getTername() + "    getTermid:" + info.getTermid());
                            if (i == info.getTermid()) {
                                Integer order = info.getOrder();
                                meetVideoModel.updateOrderLeaveId(order, garrayCurPageMembers);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***updateCurrentGalleryLeavId***NullPointerException***", e);
        } catch (IndexOutOfBoundsException e) {
            StringUtil.Exceptionex(TAG, "***updateCurrentGalleryLeavId***IndexOutOfBoundsException***", e);
        }
    }

    /**
     * Refreshes the local gallery tile: name row, microphone icon, highlight, labels and the
     * stored terminal, name and source. USB camera platforms use the USB entry, others the regular
     * local entry; both need the local member and return early without it. The default picture is
     * shown (0) when getOpenOrCloseCamera is true, meaning closed, and hidden (8) otherwise.
     */
    private void updateGalleryMRenderListToHandler() {
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        try {
            if (PlatFormTypeUtil.isUsbCamera()) {
                UsbCameraEntry myUsbRenderEntryList = mControlView.getMyUsbRenderEntryList();
                MemberInfo currentMemberInfo = meetVideoModel.getCurrentMemberInfo();
                if (currentMemberInfo == null || myUsbRenderEntryList == null) {
                    PubLogUtil.writeToFile(TAG, "updateGalleryMRenderListToHandler......is null.....");
                    return;
                }
                log.E("updateGalleryMRenderListToHandler...画廊usb本地.......getTermid:"
                        + currentMemberInfo.getTermid() + "     getTername:" + currentMemberInfo.getTername()
                        + "    getCameraVideoId:" + currentMemberInfo.getCameraVideoId());
                if (myUsbRenderEntryList.getNameLayout() != null
                        && myUsbRenderEntryList.getNameLayout().getVisibility() != 0) {
                    myUsbRenderEntryList.getNameLayout().setVisibility(0);
                }
                if (PlatFormTypeUtil.isBox() && !MeetingSpUtil.getInstance().getViewMeetingNickName(context)) {
                    myUsbRenderEntryList.getNameLayout().setVisibility(8);
                }
                videoView.updateGalleryMicImg(myUsbRenderEntryList, currentMemberInfo);
                // Computed on each refresh because the highlight depends on the lock, the slot
                // swap and the watch-share state.
                SrcidMemeber grallyLockId = getGrallyLockId();
                if (grallyLockId != null) {
                    PubLogUtil.writeToFile(TAG,
                            "updateGalleryMRenderListToHandler...画廊自己....getTermId:"
                            + grallyLockId.getTermId() + "   getSrcid:" + grallyLockId.getSrcid());
                }
                videoView.updateGalleryMasterBg(myUsbRenderEntryList, currentMemberInfo, grallyLockId);
                myUsbRenderEntryList.getTvTermName()
                        .setText(currentMemberInfo.getTername() + SRUtil.getCameraName(currentMemberInfo));
                myUsbRenderEntryList.getTvTermId().setText(String.valueOf(currentMemberInfo.getTermid()));
                myUsbRenderEntryList.setTermId(currentMemberInfo.getTermid());
                myUsbRenderEntryList.setTermName(currentMemberInfo.getTername());
                myUsbRenderEntryList.setSrcid(currentMemberInfo.getCameraVideoId());
                if (cameraModel.getOpenOrCloseCamera()) {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机关闭...");
                    if (myUsbRenderEntryList.getDefaultPic().getVisibility() != 0) {
                        myUsbRenderEntryList.getDefaultPic().setVisibility(0);
                    }
                    if (!PlatFormTypeUtil.isUsbCamera() && myUsbRenderEntryList.getCameraGLSurfaceView() != null
                            && myUsbRenderEntryList.getCameraGLSurfaceView().getVisibility() != 4) {
                        myUsbRenderEntryList.getCameraGLSurfaceView().setVisibility(4);
                    }
                } else {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机打开...");
                    if (myUsbRenderEntryList.getDefaultPic().getVisibility() != 8) {
                        myUsbRenderEntryList.getDefaultPic().setVisibility(8);
                    }
                    if (!PlatFormTypeUtil.isUsbCamera() && myUsbRenderEntryList.getCameraGLSurfaceView() != null
                            && myUsbRenderEntryList.getCameraGLSurfaceView().getVisibility() != 0) {
                        myUsbRenderEntryList.getCameraGLSurfaceView().setVisibility(0);
                    }
                }
            } else {
                LCameraEntry myRenderEntryList = mControlView.getMyRenderEntryList();
                MemberInfo currentMemberInfo = meetVideoModel.getCurrentMemberInfo();
                if (currentMemberInfo == null || myRenderEntryList == null) {
                    PubLogUtil.writeToFile(TAG, "updateGalleryMRenderListToHandler......is null.....");
                    return;
                }
                log.E("updateGalleryMRenderListToHandler...画廊本地.......getTermid:"
                        + currentMemberInfo.getTermid() + "     getTername:" + currentMemberInfo.getTername()
                        + "    getCameraVideoId:" + currentMemberInfo.getCameraVideoId());
                if (myRenderEntryList.getNameLayout() != null && myRenderEntryList.getNameLayout().getVisibility() != 0) {
                    myRenderEntryList.getNameLayout().setVisibility(0);
                }
                if (PlatFormTypeUtil.isBox() && !MeetingSpUtil.getInstance().getViewMeetingNickName(context)) {
                    myRenderEntryList.getNameLayout().setVisibility(8);
                }
                videoView.updateGalleryMicImg(myRenderEntryList, currentMemberInfo);
                SrcidMemeber grallyLockId = getGrallyLockId();
                if (grallyLockId != null) {
                    PubLogUtil.writeToFile(TAG,
                            "updateGalleryMRenderListToHandler...画廊自己....getTermId:"
                            + grallyLockId.getTermId() + "   getSrcid:" + grallyLockId.getSrcid());
                }
                videoView.updateGalleryMasterBg(myRenderEntryList, currentMemberInfo, grallyLockId);
                myRenderEntryList.getTvTermName()
                        .setText(currentMemberInfo.getTername() + SRUtil.getCameraName(currentMemberInfo));
                myRenderEntryList.getTvTermId().setText(String.valueOf(currentMemberInfo.getTermid()));
                myRenderEntryList.setTermId(currentMemberInfo.getTermid());
                myRenderEntryList.setTermName(currentMemberInfo.getTername());
                myRenderEntryList.setSrcid(currentMemberInfo.getCameraVideoId());
                if (cameraModel.getOpenOrCloseCamera()) {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机关闭...");
                    if (myRenderEntryList.getDefaultPic().getVisibility() != 0) {
                        myRenderEntryList.getDefaultPic().setVisibility(0);
                    }
                    if (PlatFormTypeUtil.isUsbCamera()) {
                        if (myRenderEntryList.getGlSurfaceView() != null
                                && myRenderEntryList.getGlSurfaceView().getVisibility() != 4) {
                            myRenderEntryList.getGlSurfaceView().setVisibility(4);
                        }
                    } else if (myRenderEntryList.getCameraGLSurfaceView() != null
                            && myRenderEntryList.getCameraGLSurfaceView().getVisibility() != 4) {
                        myRenderEntryList.getCameraGLSurfaceView().setVisibility(4);
                    }
                } else {
                    log.E("updateGalleryMRenderListToHandler...画廊自己....相机打开...");
                    if (myRenderEntryList.getDefaultPic().getVisibility() != 8) {
                        myRenderEntryList.getDefaultPic().setVisibility(8);
                    }
                    if (PlatFormTypeUtil.isUsbCamera()) {
                        if (myRenderEntryList.getGlSurfaceView() != null
                                && myRenderEntryList.getGlSurfaceView().getVisibility() != 0) {
                            myRenderEntryList.getGlSurfaceView().setVisibility(0);
                        }
                    } else if (myRenderEntryList.getCameraGLSurfaceView() != null
                            && myRenderEntryList.getCameraGLSurfaceView().getVisibility() != 0) {
                        myRenderEntryList.getCameraGLSurfaceView().setVisibility(0);
                    }
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the remote tiles of the current gallery page by pairing the i-th page member with
     * the i-th render entry. When the counts differ nothing is updated, since the pairing would
     * not line up, and a null member or entry stops the loop. Tiles of members whose camera is off
     * switch to the placeholder; tiles with a camera are not switched back here, which onRender
     * does when frames arrive in gallery mode.
     */
    private void updateGalleryRenderListToHandler() {
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        try {
            List<MemberInfo> galleryTermIdSortList = videoSenceModel.getGalleryTermIdSortList();
            if (galleryTermIdSortList == null || galleryTermIdSortList.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...totalsortLists is null.....");
                return;
            }
            List<MemberInfo> garrayCurPageMembers = mControlView.getGarrayCurPageMembers(galleryTermIdSortList);
            if (garrayCurPageMembers == null || garrayCurPageMembers.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...currntPageMembers is null.....");
                return;
            }
            List<RenderEntry> renderEntryList = mControlView.getRenderEntryList();
            if (renderEntryList == null || renderEntryList.size() <= 0) {
                PubLogUtil.writeToFile(TAG, "updateGalleryRenderListToHandler...RenderEntryList is null.....");
                return;
            }
            int size = garrayCurPageMembers.size();
            int size1 = renderEntryList.size();
            log.E("....updateGalleryRenderListToHandler。。当前页item：" + size1
                    + "  当前参会人size: " + size);
            if (size != size1) {
                PubLogUtil.writeToFile(TAG,
                        "updateGalleryRenderListToHandler...当前页的item与人不相等.....");
                return;
            }
            for (int i = 0; i < size; i++) {
                MemberInfo info = garrayCurPageMembers.get(i);
                RenderEntry entry = renderEntryList.get(i);
                if (info == null || entry == null) {
                    return;
                }
                log.E("updateGalleryRenderListToHandler....updateMemberInfo。。getTermid:" + info.getTermid()
                        + " ..getTername: " + info.getTername() + "   getNameLayout:"
                        + entry.getNameLayout().getVisibility());
                if (!isAudionCamera(info)) {
                    renderGalleryNoImage(entry.getGlSurface(), entry.getGlRenderer(), entry.getGlh264Surface(),
                            entry.getRemoteNoImg());
                }
                if (entry.getNameLayout() != null && entry.getNameLayout().getVisibility() != 0) {
                    entry.getNameLayout().setVisibility(0);
                }
                if (PlatFormTypeUtil.isBox() && !MeetingSpUtil.getInstance().getViewMeetingNickName(context)) {
                    entry.getNameLayout().setVisibility(8);
                }
                videoView.updateGalleryMicImg(entry, info);
                SrcidMemeber grallyLockId = getGrallyLockId();
                if (grallyLockId != null) {
                    PubLogUtil.writeToFile(TAG,
                            "updateGalleryRenderListToHandler...画廊非自己.....getTermId:"
                            + grallyLockId.getTermId() + "    getSrcid:" + grallyLockId.getSrcid());
                }
                videoView.updateGalleryMasterBg(entry, info, grallyLockId);
                entry.getTvTermName().setText(info.getTername() + SRUtil.getCameraName(info));
                entry.getTvTermId().setText(String.valueOf(info.getTermid()));
                // gelleryRender and openCameraSelect match against the terminal and source stored
                // here, so frames land in this tile only after these are set.
                entry.setTermId(info.getTermid());
                entry.setTermName(info.getTername());
                entry.setSrcid(info.getCameraVideoId());
            }
        } catch (NullPointerException e) {
            StringUtil.Exceptionex(TAG, "***updateGalleryRenderList***Exception***", e);
        }
    }

    /**
     * Refreshes the labels of whichever view shows the changed member. In speaker mode, the main
     * page checks the large and small slots and other pages the browse member; in share mode, the
     * share owner (with its pause state reapplied) and the watch-small slot, or the browse member;
     * in gallery mode, the local tile, or the sort list and remote tiles for a remote member.
     * Members not on screen cause no change.
     */
    private void updateLargeVideoViewMsg(MemberInfo info) {
        if (info == null) {
            return;
        }
        if (mControlView.isLargeSenceMode() && videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
            if (mControlView.getBrowseCurrentPage() == 0) {
                SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();
                if (largeTermId != null && largeTermId.getTermId() == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新主讲人模式大屏........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    mControlView.setLarageMemberInfo(info);
                }
                SrcidMemeber smallTermId = videoSenceModel.getSmallTermId();
                if (smallTermId != null && smallTermId.getTermId() == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新主讲人模式小屏........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    mControlView.setSmallMemberInfo(info);
                }
            } else if (info.getTermid() != meetVideoModel.getCurrentTermId()) {
                SrcidMemeber browseTermId = videoSenceModel.getBrowseTermId();
                if (browseTermId != null && browseTermId.getTermId() == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新浏览模式........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    setBrowseVideoMember(info);
                }
            }
        } else if (mControlView.isWatchShareSenceMode() && videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
            if (mControlView.getBrowseCurrentPage() == 0) {
                int watchShareTermId = videoSenceModel.getWatchShareTermId();
                if (watchShareTermId != 0 && watchShareTermId == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新共享模式大屏........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    mControlView.setWatchShareMemberInfo(info, videoView.getFootLayoutVisibile());
                    mControlView.pauseOrResumeWatchShareView(meetVideoModel.getCurShareState(), 0);
                }
                SrcidMemeber watchSmallTermId = videoSenceModel.getWatchSmallTermId();
                if (watchSmallTermId != null && watchSmallTermId.getTermId() == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新共享模式小屏........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    mControlView.setWatchSmallMemberInfo(info);
                }
            } else if (info.getTermid() != meetVideoModel.getCurrentTermId()) {
                SrcidMemeber browseTermId = videoSenceModel.getBrowseTermId();
                if (browseTermId != null && browseTermId.getTermId() == info.getTermid()) {
                    log.E("updateLargeVideoViewMsg....更新浏览模式........getTermid:"
                            + info.getTermid() + "    getTername:" + info.getTername());
                    setBrowseVideoMember(info);
                }
            }
        } else if (mControlView.isGarraySenceMode() && videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
            log.E("updateLargeVideoViewMsg....更新画廊模式........getTermid:" + info.getTermid()
                    + "    getTername:" + info.getTername() + "    getCurrentTermId:"
                    + meetVideoModel.getCurrentTermId());
            if (info.getTermid() == meetVideoModel.getCurrentTermId()) {
                updateGalleryMRenderListToHandler();
            } else {
                videoSenceModel.updateGalleryTermIdSortList(info);
                updateGalleryRenderListToHandler();
            }
        }
    }

    /**
     * Closes the streams of a member that changed and, if isSelectVideo is set, runs stream
     * selection again.
     */
    private void updateSelectModeRemoteVideo(boolean isNewJoin, boolean isShare, int termId, boolean isSelectVideo) {
        int duoTermId = meetVideoModel.getDuoTermId();
        log.E("更新选流...updateSelectModeRemoteVideo..duoTermId:" + duoTermId + "  isShare: " + isShare
                + "  termId:" + termId + "  isNewJoin:" + isNewJoin + "  isWatchShareSenceMode: "
                + mControlView.isWatchShareSenceMode());
        // isNewJoin skips all closing. For other members, a share closes that
        // terminal's other share. A plain stream also closes the share when the terminal is the
        // duo terminal, and then always closes its remote video.
        if (!isNewJoin) {
            if (isShare) {
                closeOtherShare(termId);
            } else {
                if (duoTermId == termId) {
                    closeOtherShare(termId);
                }
                closeRemoteVideo(termId, 0);
            }
        }
        log.E("更新选流.....updateSelectModeRemoteVideo......isSelectVideo:" + isSelectVideo);
        // Streams are chosen again only when isSelectVideo is set. Closing happens
        // either way.
        if (isSelectVideo) {
            selectModeRemoteVideo();
        } else {
            log.E("更新选流....updateSelectModeRemoteVideo.....不需要再次选流了....");
        }
    }

    @Override
    public void acceptAddWatchLabel(ScreenLableAttr screenLableAttr) {
        // Forwards the label through REQUEST_ADD_WATCH_LABEL, and the handler passes it to the
        // view with the share bitmap width and height. A null label or a handler not yet created
        // drops it.
        log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel...");
        if (this.mHandler != null && screenLableAttr != null) {
            log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..11.");
            Handler handler = this.mHandler;
            handler.sendMessage(handler.obtainMessage(REQUEST_ADD_WATCH_LABEL, screenLableAttr));
        }
    }

    @Override
    public int getHeightSmallVideo()
    {
        return mControlView.getHeightSmallVideo();
    }

    /**
     * 关闭选看的共享流
     */
    public void closeRemoteShareVideo(int duoTermId) {
        // Closes the sharer's stream with the fixed source value 31 and the share types, the same
        // source openRemoteShareVideo opens with, so both address one stream. The sharer id is
        // cleared only when no watch-share page exists; with one, removeWatchShareSence clears it
        // when that page goes.
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeSelectVideo(
                    duoTermId,
                    31,
                    BaseConfiguration.selectVideoType.selectShareVideoType,
                    BaseConfiguration.selectVideoType.closeShareVideoType);

        }
        if (!mControlView.isWatchShareSenceMode()) {
            PubLogUtil.writeToFile(TAG, "关闭共享流....setDuoTermId:0");
            meetVideoModel.setDuoTermId(0);
        }
    }

    @Override
    public void changeCamera(int termId, SRSourceInfo sourceInfo) {
        // Turns a source change reported for a terminal into a one-source TermBean whose status is
        // the source's live flag, resets the current selection for that terminal, then handles it
        // through openOrCloseCamera. A null source is ignored.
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
        selectVideoMgrPrestener.resetCurrentSelectVideo(termId, sourceInfo);
        openOrCloseCamera(termBean);
    }

    @Override
    public void changeLarageSmall() {
        // Swaps the large and small slots on the main speaker page. It is refused during the local
        // share, outside speaker mode, and unless the member list has exactly two entries. After
        // the swap the remote side's stream is reopened: big when it moved to the large slot,
        // small when it moved to the small slot. Example: large 205/1 and small 101/0 (local)
        // become large 101/0 and small 205/1, so a low stream for 205 is requested.
        log.E("changeLarageSmall..点击了大小屏切换了......getVideoSenceMode:" + videoSenceModel.getVideoSenceMode()+"   isBeingShared:"+sharePicModel.isBeingShared()+"    isOwnSendShare:"+sharePicModel.isOwnSendShare());
        //自己共享下不给点击大小屏切换
        if(sharePicModel.isBeingShared()&&sharePicModel.isOwnSendShare())
        {
            return;
        }
       if(videoSenceModel.getVideoSenceMode()!=Configure.VideoSenceMode.LARGE_MODE)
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
                // An empty slot contributes terminal 0 and source 0, so swapping with an empty
                // small slot leaves the large slot at terminal 0.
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
        // No-op once clearData has dropped the presenter.
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.closeSelectAll();
        }
    }

    @Override
    public void clearData() {

        // Tears the presenter down. The observer is removed first so no SceneModeEvent command
        // arrives during teardown; then the models and the select presenter are cleared, the
        // presenter reference dropped, all scene pages and remaining children removed, the cached
        // watch-share renderer freed, pending handler work removed, and context and videoView
        // released. A NullPointerException stops the sequence at that step and is logged.
        try {
            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl.....clearData.......清除数据【start】........");
            SceneModeEvent.getInstance().deleteObserver(VideoSceneMgrPrestenerImpl.this);
            mControlView.clearLargeCamera();
            videoSenceModel.clear();
            meetVideoModel.clearMeetVideoModeClear();
            cameraModel.clear();
            if (selectVideoMgrPrestener != null) {
                selectVideoMgrPrestener.clear();
            }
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
        // Starts the local share page from the selected pictures. When the view builds it, the
        // share time and label are added, the drive, browse and gallery pages removed, the pager
        // emptied and reset to page 0, and the share page becomes the only child with scrolling
        // off and the own-share flag set. No pictures means nothing changes.
        List bitmapList = sharePicModel.getSelectPhotos();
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
                mScrollLayout.setToScreen(0);
                videoView.setPageControl(0, 0);
                PubLogUtil.writeToFile(TAG, "加入自己的共享模式...testtesttest...");
                mScrollLayout.addView(shareView);
                mScrollLayout.setOnScroll(false);
                mScrollLayout.setOwnSendShare(true);
            }

        }else{
            PubLogUtil.writeToFile(TAG, "addShareOwnSence..testtesttest....开始共享失败....bitmapList is null");
        }

    }

    @Override
    public void backLargeVideoScene() {
        // Returns to the main view. For mode value 2 it moves the pager to the speaker or share
        // page and stores that mode. For mode values 1 and 4 with browse scenes, a browse page
        // other than 0 first has its big stream closed unless the member is local, then the browse
        // view returns to page 0.
        try {

            int videoSenceMode = videoSenceModel.getVideoSenceMode();
            // 处于画廊模式的时候返回到共享或者主讲人模式
           if(videoSenceMode == 2)
            {
                if (mControlView.isLargeSenceMode()) {
                    log.E("backLargeVideoScene...设置滑动到主讲人模式.....");
                    setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
                    videoSenceModel
                            .setVideoSenceMode(Configure.VideoSenceMode.LARGE_MODE);
                } else if (mControlView.isWatchShareSenceMode()) {
                    log.E("backLargeVideoScene...设置滑动到共享模式.....");
                    setmScrollLayoutToScreen(Configure.SencePage.SHARE_MODE_page);
                    videoSenceModel
                            .setVideoSenceMode(Configure.VideoSenceMode.SHARE_MODE);
                }
            }else  if(videoSenceMode == 1 ||
                    videoSenceMode == 4)
            {
                    //浏览模式，需要切换到第0页的时候，首先还原当前的画面
                    if (SRUtil.isShowBrowseScene())
                    {
                        int currentPage = mControlView.getBrowseCurrentPage();
                        if (currentPage != 0) {
                            //关闭当前选看的视频流
                           SrcidMemeber  srcidMember = videoSenceModel.getBrowseTermId();
                            if (srcidMember != null && srcidMember.getTermId() != meetVideoModel.getCurrentTermId()) {
                                log.E("backLargeVideoScene...关闭当前选看的视频流.....browseCurrentPage："+currentPage+"  getTermId:"+srcidMember.getTermId()+"   getSrcid:"+srcidMember.getSrcid());
                                closeRemoteBigVideo(srcidMember.getTermId(), srcidMember.getSrcid());
                            }
                        }
                    log.E("backLargeVideoScene...浏览模式下返回第0页.....");
                    mControlView.changeBrowseView(0);

                    }
            }


        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeScence() {
        // Toggles between main and gallery views. From mode value 2 it goes back to the speaker or
        // share page and calls changeToScence(3). From 1 or 4 it moves to pager page 2 when a
        // gallery exists and switches the view for the scene under it; in mode 1 without a gallery
        // it swaps the large and small slots instead.
        try {
            int videoSenceMode = videoSenceModel.getVideoSenceMode();
            log.E("changeScence...切换模式...." + videoSenceMode
                    + " isGarraySenceMode: "  + mControlView.isGarraySenceMode()+" : "+mControlView.isLargeSenceMode()+" : "+mControlView.isWatchShareSenceMode());

            if(videoSenceMode ==2)
            {
                // 处于画廊模式的时候返回到主讲人或共享模式
                if (mControlView.isLargeSenceMode()) {
                    log.E("setPageControl...设置滑动到哪页..44...1");
                    setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
                    // 设置当前显示的模式
                    videoSenceModel
                            .setVideoSenceMode(Configure.VideoSenceMode.LARGE_MODE);
                } else if (mControlView.isWatchShareSenceMode()) {
                    log.E("setPageControl...设置滑动到哪页..55...1");
                    setmScrollLayoutToScreen(Configure.SencePage.SHARE_MODE_page);
                    // 设置当前显示的模式
                    videoSenceModel
                            .setVideoSenceMode(Configure.VideoSenceMode.SHARE_MODE);
                }
                videoView.changeToScence(3);
            }else if (videoSenceMode==4||
                    videoSenceMode ==1
                    ) {
                if (mControlView.isGarraySenceMode()) {
                    log.E("setPageControl...设置滑动到哪页...33..2");
                    setmScrollLayoutToScreen(2);
                    // 设置当前显示的模式
                    videoSenceModel
                            .setVideoSenceMode(Configure.VideoSenceMode.GALLARY_MODE);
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


    /**
     * Adds the speaker page. An existing one is replaced only while the local share is being
     * removed. After placing the page with the same index rule as addBrowseScene, the local camera
     * state is posted and the mode set to speaker unless driving. The last argument reaches the
     * view as termId; most callers pass the counted sources there and initVideoSence passes 0.
     */
    void addLargeSence(Context context, String deviceName, String simpleName,
                        int termId) {
        try {
            boolean isLargeVideoSence = mControlView.isLargeSenceMode();
            PubLogUtil.writeToFile(TAG, "加入主讲人模式...000.."
                    + "isLargeModeSence:" + isLargeVideoSence
                    + "   getOpenOrCloseCamera:"
                    + cameraModel.getOpenOrCloseCamera());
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
            if (view == null) {
                return;
            }
            mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());
            if (view != null && mScrollLayout != null) {
                log.E("openOrCloseLocalCamera...加入主讲人模式...111..getOpenOrCloseCamera:"
                                + cameraModel.getOpenOrCloseCamera());
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE,
                        cameraModel.getOpenOrCloseCamera()));
                log.E("VideoSceneMgrPrestenerImpl...加入主讲人模式...111..isLargeModeSence:"
                        + mControlView.isLargeSenceMode());
                PubLogUtil.writeToFile(TAG, "addLargeSence....加入主讲人模式...."
                        + "isLargeSenceMode:" + mControlView.isLargeSenceMode());
                if (mScrollLayout.getChildCount() <= Configure.SencePage.LARGE_MODE_page) {
                    PubLogUtil.writeToFile(TAG, "加入主讲人模式......111");
                    mScrollLayout.addView(view);
                } else {
                    PubLogUtil.writeToFile(TAG, "加入主讲人模式......222");
                    mScrollLayout.addView(view,
                            Configure.SencePage.LARGE_MODE_page);
                }
                if (videoSenceModel.getVideoSenceMode() != Configure.VideoSenceMode.DRIVE_MODE) {
                    videoSenceModel
                            .setVideoSenceMode(Configure.VideoSenceMode.LARGE_MODE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void addSmallVideo() {


        // Adds the small slot of the speaker page and posts the local camera state so it shows
        // preview or placeholder; audio meetings have no small slot.
        if(!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "加入主讲人模式中小屏..........." + "addSmallVideo"
                    + "...getOpenOrCloseCamera:" + cameraModel.getOpenOrCloseCamera());
            mControlView.addSmallView(videoView.getHeadHeight());
            mHandler.sendMessage(mHandler.obtainMessage(
                    UPDATE_LOCAL_CAMERA_STATE, cameraModel.getOpenOrCloseCamera()));
        }
    }

    void addWatchSmallView() {


        // Adds the watch-small view of the share page; audio meetings skip it, and no camera state
        // is posted.
        if(!meetVideoModel.isAudioMeet()) {
            PubLogUtil.writeToFile(TAG, "加入观看者共享小屏..........." + "addWatchSmallView");
            mControlView.addWatchSmallView(videoView.getHeadHeight());
        }

    }

    void addGarraySence(Context context) {
        // Builds all gallery pages for the current gallery size and page count and appends them in
        // the order returned. It does not check for an existing gallery; callers remove it first
        // or check isGarraySenceMode.
        try {
            boolean isGarrayVideoSence = mControlView.isGarraySenceMode();
            int garraySize = meetVideoModel.getGalleryMemberListSize();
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
        // Recreates the drive page at pager index 0 in video meetings, removing an existing one
        // first so only one exists. update() maps page 0 to drive mode in video meetings; audio
        // meetings get no drive page, and update() maps their page 0 to speaker or share.
        try {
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
                    mScrollLayout.addView(driveView, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getBrowseCurrentPage() {
        // Returns 0 when the view is gone, the same value as the main page.
        if (null == mControlView) {
            return 0;
        }
        return mControlView.getBrowseCurrentPage();
    }

    /**
     * Binds the model singletons, registers for SceneModeEvent commands and creates the handler;
     * it runs once per presenter, from the constructor. The no-argument Handler constructor uses
     * the Looper of the thread running init, so every message below runs on that thread.
     */
    void init(Context context) {
        this.context = context;
        videoSenceModel = VideoSenceModelImpl.getInstance();
        meetVideoModel = MeetVideoModelImpl.getInstance();
        localControlModel = LocalControlModelImpl.getInstance();
        sharePicModel = SharePicModelImpl.getInstance();
        cameraModel = CameraModelImpl.getInstance();
        SceneModeEvent.getInstance().addObserver(this);
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message m) {
                // A NullPointerException in any case, for example from unboxing a null obj, is
                // caught once for the whole switch and logged.
                super.handleMessage(m);
                try {
                    switch (m.what) {
                        case SET_LARGE_SMALL_MEMBER:
                            setLarageSmallMemberToHandler();
                            break;
                        case ISSHOW_OR_HIDE_SAMLLVIDEO:
                            // m.obj is unboxed directly, so this message must carry a Boolean.
                            boolean isShowSmallVideo = (Boolean) m.obj;
                            mControlView.isShowOrHideSmallVideo(isShowSmallVideo,
                                    cameraModel.getOpenOrCloseCamera());
                            break;
                        case RENDER_NOIMAGE_LARGE:
                            boolean isRemoteShare = (Boolean) m.obj;
                            if (isRemoteShare) {// 打开分享视频黑色背景
                                mControlView.setLargeRemoteRender(sharePicModel.isScreenShare());
                            } else {// 关闭分享视频黑色背景
                                mControlView.setLargeRemoteNoImg(sharePicModel.isScreenShare());
                            }
                            break;
                        case RENDER_NOIMAGE_SHARE:
                            if (!BaseAppConfigure.isNewLayout) {
                                boolean isRemoteInMyConfShowShare = (Boolean) m.obj;
                                if (isRemoteInMyConfShowShare) {// 我看例会分享视频显示
                                    mControlView.WatchShareSmallRender();
                                } else {// 我看例会分享视频不显示
                                    mControlView.WatchShareSmallNoImage();
                                }
                            }
                            break;
                        case UPDATE_CALLERY_RENDER_LIST:
                            updateGalleryRenderListToHandler();
                            break;
                        case UPDATE_GALLERY_MYRENDER_LIST:
                            updateGalleryMRenderListToHandler();
                            break;
                        case DIRVETE_SENCE:
                            dirveteSence();
                            break;
                        case OTHER_MODE_SENCE_NODE:
                            otherModeSenceMode();
                            break;
                        case UPDATE_LOCAL_CAMERA_STATE:
                            // true means the local camera is closed. In gallery mode the gallery
                            // views are refreshed first; during a screen share the small slot is
                            // shown with the closed flag, otherwise the local view switches
                            // between placeholder and preview.
                            boolean close = (boolean) m.obj;
                            if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
                                log.E("UPDATE_LOCAL_CAMERA_STATE...当前画廊模式，更新画廊...");
                                mControlView.updateGalleryView();
                            }
                            if (sharePicModel.isScreenShare()) {
                                log.E("UPDATE_LOCAL_CAMERA_STATE........当前屏幕共享.....close:" + close);
                                mControlView.isShowOrHideSmallVideo(true, close);
                            } else {
                                log.E("UPDATE_LOCAL_CAMERA_STATE........相机.....close:" + close);
                                if (close) {
                                    mControlView.localNoImage();
                                } else {
                                    mControlView.localRender();
                                }
                            }
                            break;
                        // Hides the surface as INVISIBLE rather than GONE, keeping its layout
                        // space; both surface types are handled, and the visibility check skips
                        // redundant calls.
                        case UPDATE_SURFACE_VIEW_GONE:// 隐藏
                            if (m.obj != null) {
                                if (m.obj instanceof GLH264FrameSurface) {
                                    GLH264FrameSurface surface = (GLH264FrameSurface) m.obj;
                                    if(surface != null){
                                        if(surface.getVisibility() != View.INVISIBLE){
                                            surface.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                } else if (m.obj instanceof GLFrameSurface) {
                                    GLFrameSurface surface = (GLFrameSurface) m.obj;
                                    if(surface != null){
                                        if(surface.getVisibility() != View.INVISIBLE){
                                            surface.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            }
                            break;
                        // Shows a tile placeholder layout; only FrameLayout objects are handled.
                        case UPDATE_REMOTE_IMG_VIEW_VISIBLE:// 黑色颜色显示
                            if (m.obj != null && m.obj instanceof FrameLayout) {
                                FrameLayout imgLayout = (FrameLayout) m.obj;
                                if(imgLayout != null){
                                    if(imgLayout.getVisibility() != View.VISIBLE){
                                        imgLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            break;
                        case UPDATE_SURFACE_VIEW_VISIBLE:// 显示
                            if (m.obj != null) {
                                if (m.obj instanceof GLH264FrameSurface) {
                                    GLH264FrameSurface surface = (GLH264FrameSurface) m.obj;
                                    if(surface != null){
                                        if(surface.getVisibility() != View.VISIBLE){
                                            surface.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else if (m.obj instanceof GLFrameSurface) {
                                    GLFrameSurface surface = (GLFrameSurface) m.obj;
                                    if(surface != null){
                                        if(surface.getVisibility() != View.VISIBLE){
                                            surface.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                            break;
                        case UPDATE_REMOTE_IMG_VIEW_GONE:// 黑色颜色隐藏
                            if (m.obj != null && m.obj instanceof FrameLayout) {
                                FrameLayout imgLayout = (FrameLayout) m.obj;
                                if(imgLayout != null){
                                    if(imgLayout.getVisibility() != View.GONE){
                                        imgLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                            break;
                        case SET_UPDATE_GALLERY_MODE_SENCE:
                            if (m.obj != null) {
                                boolean notif = (Boolean) m.obj;
                                setUpdateGalleryModeSenceMsg(notif);
                            }
                            break;
                        case UPDATE_LARAGE_VIDEO_MSG:
                            if (m.obj != null) {
                                MemberInfo info = (MemberInfo) m.obj;
                                updateLargeVideoViewMsg(info);
                            }

                            break;
                        case SET_VOICE_MSG:
                            if (m.obj != null) {
                                MemberInfo activvoice = (MemberInfo) m.obj;
                                setActiveVoiceMsg(activvoice);
                            }

                            break;

                        case LOCK_VIDOE_SENCE_MSG:
                            LockVideoSenceMsg();
                            break;
                        case UPDATE_BROWSE_VIDEO_MEMBER:
                            MemberInfo memberInfo = (MemberInfo) m.obj;
                            updateBrowseVideoMember(memberInfo);
                            break;
                        case UPDATE_BROWSE_SCENE_VIEW:
                            TermBean termBean = (TermBean) m.obj;
                            updateBrowseSceneView(termBean);
                            break;
                        case UPDATE_BROWSE_GIF_IMAGEVIEW:
                            if (mControlView != null) {
                                boolean isShow = (Boolean) m.obj;
                                mControlView.updateGifImageView(isShow);
                            }
                            break;
                        case REQUEST_ADD_WATCH_LABEL:
                            if (mControlView != null) {
                                log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..22.");
                                mControlView.setAddWatchLabel((ScreenLableAttr) m.obj, sharePicModel.getShareSendBitmapW(), sharePicModel.getShareSendBitmapH());
                            }
                            break;
                        case UPDATE_WATCH_CANVAS_SIZE:
                            if (mControlView != null) {
                                mControlView.updateWatchCanvasSize(sharePicModel.getShareVideoWidth(), sharePicModel.getShareVideoHeight());
                            }
                            break;
                        case CLEAR_WATCH_LABEL:
                            if (mControlView != null) {
                                log.E("LabelView......clearWatchLabel.....");
                                mControlView.clearWatchLabel();
                            }
                            break;
                        // m.obj carries the loading state to show: 0 from updateCurShareState, 1
                        // or 3 from renderShare.
                        case UPDATE_CUR_SHARE_STATE:
                            if(mControlView != null && meetVideoModel != null) {
                                mControlView.pauseOrResumeWatchShareView(meetVideoModel.getCurShareState(), (int) m.obj);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }

            }
        };
    }

    @Override
    public void initVideoSence(Context context, String signSwitch, String confSubject) {
        // Rebuilds the scene pages once the meeting starts: all pages removed with isClear false,
        // leftovers cleared, the drive page added, then the browse or speaker page depending on
        // SRUtil.isShowBrowseScene, and the pager moved to the speaker page. signSwitch and
        // confSubject are passed to the page builders as name and avatar, with 0 as onlineSize or
        // termId. Finally the orientation is stored, and in landscape the layouts get the longer
        // side first.
        try {
            if (BaseAppConfigure.isNewLayout) return;
            boolean isSceneMode = false;
            int count = mScrollLayout.getChildCount();
            PubLogUtil.writeToFile(TAG, "会议成功....initVideoSence..."
                    + "isDriveModeSence:" + mControlView.isDriveModeSence()
                    + " isBrowseSceneMode:" + mControlView.isBrowseSceneMode()
                    + "   isGarraySenceMode:" + mControlView.isGarraySenceMode() +
                    "...getDuoTermId:" + meetVideoModel.getDuoTermId() + "  getChildCount:" + count + "   getCurScreen:" + mScrollLayout.getCurScreen() + "   getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
            // isSceneMode is always false, so the drive scene is reset and its view detached
            // rather than removed through removeDriveModeSence.
            removeAllModeSence(isSceneMode);
            int count2 = mScrollLayout.getChildCount();
            if (count2 != 0) {
                PubLogUtil.writeToFile(TAG, "会议成功....initVideoSence..还没有全部移除..childCount:" + count2);
                mScrollLayout.removeAllViews();
            }
            int childCount2 = mScrollLayout.getChildCount();
            PubLogUtil.writeToFile(TAG, "会议成功....initVideoSence....childCount:" + childCount2);
            if (!mControlView.isDriveModeSence()) {// 未加入驾驶模式
                PubLogUtil.writeToFile(TAG, "会议成功....initVideoSence......加入驾驶模式...");
                addDriveSecnce(context);
            }

            if (SRUtil.isShowBrowseScene()) {// 开启浏览模式
                if (!mControlView.isBrowseSceneMode()) {// 未开启浏览模式
                    PubLogUtil.writeToFile(TAG, "会议成功....initVideoSence......加入浏览模式...");
                    addBrowseScene(context, signSwitch, confSubject, 0, true);
                }
            } else {
                if (!mControlView.isLargeSenceMode()) {// 只开启主讲人模式
                    addLargeSence(context, signSwitch, confSubject, 0);
                }
            }
            if (mScrollLayout.getCurScreen() != Configure.SencePage.LARGE_MODE_page) {
                log.E("setPageControl...initVideoSence......设置滑动到哪页(会议成功)..............滑动到主讲人模式....getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "    getCurScreen:" + mScrollLayout.getCurScreen());
                setmScrollLayoutToScreen(Configure.SencePage.LARGE_MODE_page);
            } else {
                log.E("initVideoSence..已经在主讲人模式页.....");
            }
            boolean isScreenDirection = ParamUtil.getScreenOrientation(context);
            PubLogUtil.writeToFile(TAG, "initVideoSence...会议成功....当前屏幕...isScreenDirection:" + isScreenDirection + "  sw:" + sw + "  sh:" + sh);
            videoSenceModel.setScreenStatus(isScreenDirection);
            // Portrait is not applied here; only the landscape layouts are updated after the pages
            // are built.
            if (isScreenDirection) {// 横屏
                if (sw > sh) {
                    setlandscape(sw, sh);
                } else {
                    setlandscape(sh, sw);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(boolean isScreenDirection, int sw,
                                       int sh) {
        // Stores the new size first, because changeScreen and the renderer sizing in onRender read
        // sw and sh; then records the orientation, resizes the pager while a scroll is in
        // progress, and updates each scene's layout.
        try {
            this.sw = sw;
            this.sh = sh;
            PubLogUtil.writeToFile(TAG, "VideoCapture....onConfigurationChanged.....setRequestedOrientation...isScroll: " + isScroll + "    sw:" + this.sw + "   sh:" + this.sh + "  isScreen:" + isScreenDirection);
            videoSenceModel.setScreenStatus(isScreenDirection);
            if (isScroll) {
                mScrollLayout.onChangeScreen(sw);
            }
            changeScreen(isScreenDirection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void isShowOrHideSmallVideo(boolean isLocal) {
        // Posted; the handler shows or hides the small slot using the current camera closed flag.
        Message m = mHandler.obtainMessage(ISSHOW_OR_HIDE_SAMLLVIDEO, isLocal);
        mHandler.sendMessage(m);
    }

    @Override
    public void onRenderCallBack(int trmid, int srcId, int subMediaType,
                                 int videoType, byte[] YBytes, byte[] UBytes, byte[] VBytes,
                                 int videoWidth, int videoHeight, int TimeStamp) {
        // Entry point for every decoded remote frame. With H.264 enabled only videoType 6 is
        // handled. Each frame first lets the select presenter close pending streams, then applies
        // a stored speaker switch, then routes by scene mode and page: share frames to
        // renderShare, watch-small and speaker slots to onRender, browse pages to browseRender and
        // gallery tiles to gelleryRender.
        if (BaseConfiguration.isH264 && videoType != 6) {
            return;
        }
        closeDelayVideo(trmid, srcId);
        // Stored speaker switch: when a frame arrives from the stored speaker and that stream
        // differs from the large slot, the old large stream is closed (closeRemoteVideo in speaker
        // mode, closeRemoteBigVideo otherwise, never for the local terminal), the speaker takes
        // the large slot with the local terminal small, and the stored speaker resets to 0/0. The
        // switch thus waits for a frame from the new speaker.
        SrcidMemeber memeber = videoSenceModel.getLargeSpeakId();
        if (memeber != null) {
            if (memeber.getTermId() == trmid
                    && memeber.getSrcid() == srcId) {
                SrcidMemeber term = videoSenceModel.getLargeTermId();
                if (term != null) {
                    if (memeber.getTermId() != term.getTermId()
                            || (memeber.getTermId() == term.getTermId() && memeber
                            .getSrcid() != term.getSrcid())) {
                        if (term.getTermId() != meetVideoModel.getCurrentTermId()) {
                            if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
                                closeRemoteVideo(term.getTermId(), term.getSrcid());
                            } else {
                                closeRemoteBigVideo(term.getTermId(), term.getSrcid());
                            }
                        }
                        setLargeSenceTermId(memeber.getTermId(), memeber.getSrcid());
                        videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                        setLarageSmallMember();
                        videoSenceModel.setLargeSpeakId(0, 0);
                    }
                }
            }
        }

        // Without a member list no frame is routed at all, share frames included.
        if (meetVideoModel.getMemberInfoList() != null) {
            if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
                if (mControlView.getBrowseCurrentPage() == 0) {// 第一页
                    SrcidMemeber watchSmallTermId = videoSenceModel
                            .getWatchSmallTermId();
                    // subMediaType 4 from the watched share terminal goes to the share canvas;
                    // other frames from the watch-small member go to the watch-small canvas only
                    // while its layout is shown.
                    if (subMediaType == 4
                            && videoSenceModel.getWatchShareTermId() == trmid)// 我看分享
                    {
                        renderShare(
                                trmid,
                                srcId,
                                mControlView.getWatchShareRenderer(),
                                mControlView.getWatchShareSurface(),
                                mControlView.getWatchShareH264Surface(),
                                mControlView.getWatchShareH264Renderer(),
                                videoWidth, videoHeight, YBytes, UBytes, VBytes,
                                TimeStamp, videoType);

                    } else if (subMediaType != 4
                            && watchSmallTermId != null
                            && watchSmallTermId.getTermId() == trmid&&
                            watchSmallTermId.getSrcid() == srcId&&
                            mControlView.isShowShareSmallLayout()) {// 分享小视频
                        onRender(trmid, srcId, subMediaType,
                                mControlView.getWatchSmallRenderer(),
                                mControlView.getWatchSmallSurface(),
                                mControlView.getWatchSmallH264Surface(),
                                mControlView.getWatchSmallH264Renderer(),
                                mControlView.getWatchSmallNoImg(),
                                videoWidth,
                                videoHeight, YBytes, UBytes, VBytes, TimeStamp,
                                videoType);

                    }
                } else {
                    // On browse pages share frames are skipped and other frames go to
                    // browseRender, which filters by the browse entry's terminal and source.
                    if (subMediaType != 4) {
                        browseRender(trmid, srcId, subMediaType, videoWidth,
                                videoHeight, YBytes, UBytes, VBytes, TimeStamp,
                                videoType);
                    }

                }

            } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {// 主讲人模式
                if (mControlView.getBrowseCurrentPage() == 0) {// 第一页
                    SrcidMemeber largeTermId = videoSenceModel
                            .getLargeTermId();
                    SrcidMemeber smallTermId = videoSenceModel
                            .getSmallTermId();
                    // Frames for both speaker slots are handed to onRender; the slot match decides
                    // whether a frame is drawn at all, and onRender's size rule decides the canvas
                    // size.
                    if (largeTermId != null && trmid == largeTermId.getTermId()
                            && srcId == largeTermId.getSrcid()) {
                        onRender(trmid, srcId, subMediaType,
                                mControlView.getLargeGlFrameRenderer(),
                                mControlView.getLargeGlFrameSurface(),
                                mControlView.getLargeGlH264FrameSurface(),
                                mControlView.getLargeGlH264FrameRenderer(),
                                mControlView.getLargeFrameNoImg(), videoWidth,
                                videoHeight, YBytes, UBytes, VBytes, TimeStamp,
                                videoType);
                    } else if (smallTermId != null
                            && trmid == smallTermId.getTermId() && srcId == smallTermId
                            .getSrcid()) {
                        onRender(trmid, srcId, subMediaType,
                                mControlView.getLargeGlFrameRenderer(),
                                mControlView.getLargeGlFrameSurface(),
                                mControlView.getLargeGlH264FrameSurface(),
                                mControlView.getLargeGlH264FrameRenderer(),
                                mControlView.getLargeFrameNoImg(), videoWidth,
                                videoHeight, YBytes, UBytes, VBytes,
                                TimeStamp, videoType);
                    }
                } else {// 非第一页
                    if (subMediaType != 4) {
                        browseRender(trmid, srcId, subMediaType, videoWidth,
                                videoHeight, YBytes, UBytes, VBytes, TimeStamp, videoType);
                    }
                }

            } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {// 画廊模式
                // Gallery tiles never receive share frames; any other frame is matched against the
                // tiles.
                if (subMediaType != 4) {
                    gelleryRender(trmid, srcId, subMediaType, videoWidth,
                            videoHeight, YBytes, UBytes, VBytes, TimeStamp,
                            videoType);
                }
            }
        }
    }

    /**
     * The model is updated synchronously and the view change posted, true meaning closed, so model
     * readers see the new state before the view does.
     */
    public void isOpenOrCloseLocalCamera(boolean localCamera) {
        log.E("openOrCloseLocalCamera....更新视频的相机...localCamera: " + localCamera + " .....getOpenOrCloseCamera:" + cameraModel.getOpenOrCloseCamera());
        cameraModel.setOpenOrCloseCamera(localCamera);
        Message msg = mHandler.obtainMessage(UPDATE_LOCAL_CAMERA_STATE, localCamera);
        mHandler.sendMessage(msg);
    }

    @Override
    public void moveSmallVideo(int onY) {
        // Audio meetings have no small slot, so moves are ignored.
        if (!meetVideoModel.isAudioMeet()) {
            mControlView.moveSmallVideo(onY);
        }
    }

    @Override
    public void moveWacthSmallVideo(int onY) {
        // Audio meetings have no watch-small slot, so moves are ignored.
        if (!meetVideoModel.isAudioMeet()) {
            mControlView.moveWacthSmallVideo(onY);
        }
    }

    @Override
    public SrcidMemeber getWatchSmallTermId() {
        if (videoSenceModel == null) return null;
        return videoSenceModel.getWatchSmallTermId();
    }

    @Override
    public int getSmallVideoTop() {
        if (mControlView == null) return 0;
        return mControlView.getSmallVideoTop();
    }

    @Override
    public int getWidthSmallVideo() {
        return mControlView.getWidthSmallVideo();
    }

    @Override
    public void onRenderLocalCallBack(final ByteBuffer yBuffer, final ByteBuffer uBuffer, final ByteBuffer vBuffer, final int len, final int wid) {
        // Draws local USB camera frames into the local renderer of the current scene: mode value 1
        // uses the renderer requested with true, 2 the one requested with false, and other modes
        // drop the frame. The size is set before the buffers are uploaded, with len and wid
        // forwarded as the two size values.
        try {
            int mode = videoSenceModel.getVideoSenceMode();
            if (mode == 1) {
                if (mControlView.getUsbLocalGlFrameRender(true) != null) {
                    mControlView.getUsbLocalGlFrameRender(true).update(len, wid, false);
                    mControlView.getUsbLocalGlFrameRender(true).updateBuf(yBuffer, uBuffer, vBuffer);
                }
            } else if (mode == 2) {
                if (mControlView.getUsbLocalGlFrameRender(false) != null) {
                    mControlView.getUsbLocalGlFrameRender(false).update(len, wid, false);
                    mControlView.getUsbLocalGlFrameRender(false).updateBuf(yBuffer, uBuffer, vBuffer);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRollSelectVideoTerm(int termId, int srcid) {
        // Shows the terminal picked in a roll call. Posted to the handler, it fixes the small slot
        // to the local terminal with source 0 and the large slot to the picked stream, refreshes
        // the views only when one of them changed, and opens the big stream unless the picked
        // terminal is local. Terminal 0 is ignored.
        if (termId == 0) {
            return;
        }
        try {
            final int finaltermId = termId;
            final int finalsrcid = srcid;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl....onRollSelectVideoTerm...点名选看流...termid:" + finaltermId + "  srcid:" + finalsrcid);
                    //小屏固定为本人大流
                    boolean isSmallChanged = true;
                    SrcidMemeber smallTermId = videoSenceModel.getSmallTermId();
                    if (smallTermId != null && smallTermId.getTermId() == meetVideoModel.getCurrentTermId() && smallTermId.getSrcid() == 0) {
                        isSmallChanged = false;
                    } else {
                        videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                    }
                    //大屏为点名选看的终端
                    boolean isLargeChanged = true;
                    SrcidMemeber largeTermId = videoSenceModel.getLargeTermId();
                    if (largeTermId != null && largeTermId.getTermId() == finaltermId && largeTermId.getSrcid() == finalsrcid) {
                        isLargeChanged = false;
                    } else {
                        setLargeSenceTermId(finaltermId, finalsrcid);
                    }
                    if (isSmallChanged || isLargeChanged) {
                        setLarageSmallMember();
                    }
                    if (finaltermId != meetVideoModel.getCurrentTermId()) {
                        openHighRemoteCloseOtherVideo(finaltermId, 0, finalsrcid);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void openLowRemoteAndShareVideoCloseOtherVideo(int termId, int videotype, int srcid) {
        // selectModeRemoteVideo passes the sharer's terminal id as srcid, so the flags mark a
        // share by someone else whenever that id is non-zero and not local; the presenter call
        // happens either way.
        if (srcid != 0 && srcid != meetVideoModel.getCurrentTermId()) {
            sharePicModel.setBeingShared(true);
            sharePicModel.setOwnSendShare(false);
            sharePicModel.setOtherSendShare(true);
        }
        if (selectVideoMgrPrestener != null) {
            selectVideoMgrPrestener.openLowRemoteAndShareVideoCloseOtherVideo(termId, videotype, srcid);
        }
    }

    @Override
    public void openOrCloseCamera(TermBean bean) {
        // Reacts to a terminal's camera turning on or off. The local terminal, or id 0, only
        // changes the local camera state. A remote camera turning on updates browse pages and
        // reselects its stream if shown; turning off closes every listed source, shows the
        // placeholder of the speaker or watch-small slot holding it, and updates browse pages. In
        // gallery mode the remote or local tiles are refreshed afterwards.
        if (bean == null) {
            return;
        }
        int termid = bean.getTermId();
        boolean isOpen = bean.isStatus();
        log.E("VideoSceneMgrPrestenerImpl...openOrCloseCamera..isOpen:" + isOpen + " termId:" + termid + " getCurrentTermId: " + meetVideoModel.getCurrentTermId());
        if (isOpen) {
            if (termid == 0 || termid == meetVideoModel.getCurrentTermId()) {
                isOpenOrCloseLocalCamera(false);
            } else {
                if (SRUtil.isShowBrowseScene()) {
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_BROWSE_SCENE_VIEW, bean));
                }
                openCameraSelect(bean);
            }
        } else {
            if (termid == 0 || termid == meetVideoModel.getCurrentTermId()) {
                isOpenOrCloseLocalCamera(true);
            } else {
                if (bean.getSrcids() != null) {
                    for (int i = 0; i < bean.getSrcids().size(); i++) {
                        closeRemoteVideo(termid, bean.getSrcids().get(i));
                    }
                }
                if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
                    SrcidMemeber large = videoSenceModel.getLargeTermId();
                    SrcidMemeber smallTermId = videoSenceModel.getSmallTermId();
                    if ((large != null && termid == large.getTermId()) || (smallTermId != null && termid == smallTermId.getTermId())) {
                        log.E("VideoSceneMgrPrestenerImpl...000000....false..");
                        renderNoImageLarge(false);
                    }
                } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
                    SrcidMemeber watchSmallTermId = videoSenceModel.getWatchSmallTermId();
                    if (watchSmallTermId != null && termid == watchSmallTermId.getTermId()) {
                        renderNoImageShare(false);
                    }
                }
                if (SRUtil.isShowBrowseScene()) {
                    mHandler.sendMessage(mHandler.obtainMessage(UPDATE_BROWSE_SCENE_VIEW, bean));
                }
            }
        }
        //画廊模式下开闭视频，通知画廊模式视频状态变化
        if (mControlView.isGarraySenceMode() && videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
            if (termid != 0 && termid != meetVideoModel.getCurrentTermId()) {
                mHandler.sendEmptyMessage(UPDATE_CALLERY_RENDER_LIST);
            } else {
                mHandler.sendEmptyMessage(UPDATE_GALLERY_MYRENDER_LIST);
            }
        }
    }

    void removeDriveModeSence() {
        // Removes the drive page when the view returns one; skipped in audio meetings, which have
        // no drive page.
        if (meetVideoModel.isAudioMeet()) {
            return;
        }
        View driveSence = mControlView.removeDriveModelSence();
        PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl..removeDriveModeSence...移除驾驶模式模式........driveSence:" + driveSence);
        if (driveSence == null) {
            return;
        }
        if (mScrollLayout == null) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl..removeDriveModeSence...移除驾驶模式模式....testtesttest....");
        mScrollLayout.removeView(driveSence);
    }

    void removeLarageModeSence() {
        // Detaches the speaker page the view returns; nothing happens when there is none or no
        // pager.
        View view = mControlView.removeLargeViewSence();
        if (view == null) {
            return;
        }
        if (mScrollLayout == null) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "移除主讲模式........removeLarageModeSence");
        mScrollLayout.removeView(view);
    }

    void removeGarrayModeSence() {
        // Detaches every gallery page the view returns; exceptions are logged.
        try {
            List<View> remove = mControlView.removeGalleryViewSence();
            if (remove == null) {
                return;
            }
            if (mScrollLayout == null) {
                return;
            }
            int size = remove.size();
            log.E("VideoSceneMgrPrestenerImpl.....移除画廊模式........个数size:" + size);
            for (int i = 0; i < size; i++) {
                mScrollLayout.removeView(remove.get(i));

            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***removeGarrayModeSence***Exception", e);
        }
    }

    @Override
    public void removeLargeSenceSamllView() {
        if (mControlView != null) {
            mControlView.removeLargeSenceSamllView();
        }
    }

    void removeSmallVideo() {
        // Audio meetings have no small slot to remove.
        if (meetVideoModel.isAudioMeet()) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "移除主讲人模式中小屏...........removeSmallVideo");
        mControlView.removeSmallView();
    }

    void removeWatchSmallView() {
        // Audio meetings have no watch-small slot to remove.
        if (meetVideoModel.isAudioMeet()) {
            return;
        }
        PubLogUtil.writeToFile(TAG, "移除观看者共享小屏...........removeWatchSmallView");
        mControlView.removeWatchSmallView();
    }

    public void openRemoteShareVideo(int termId) {
        // Opens a sharer's stream with the fixed source value 31 and the share type, and marks the
        // share as someone else's when the sharer is remote. Terminal 0 is ignored; for the local
        // terminal the flags are left as they are.
        if (termId == 0) {
            return;
        }
        if (termId != meetVideoModel.getCurrentTermId()) {
            sharePicModel.setBeingShared(true);
            sharePicModel.setOwnSendShare(false);
            sharePicModel.setOtherSendShare(true);
        }
        if (selectVideoMgrPrestener != null) {
            log.E("打开共享流。。。openSelectVideo: " + termId);
            selectVideoMgrPrestener.openSelectVideo(termId, 31, BaseConfiguration.selectVideoType.selectShareVideoType);
        }
    }

    @Override
    public void removeAllModeData() {
        // Removes every page, with the drive scene reset rather than removed (isClear false), then
        // clears the per-meeting data of all five models.
        try {
            log.E("VideoSceneMgrPrestenerImpl.......removeAllModeData....清除所有的模式和数据....");
            removeAllModeSence(false);
            meetVideoModel.clearModelData();
            videoSenceModel.clearModelData();
            cameraModel.clearModelData();
            localControlModel.clearModelData();
            sharePicModel.clearModelData();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void removeShareOwnSence(final Context context, final boolean isRequestShare) {
        // Ends the local share and rebuilds the normal pages on the handler; it acts only while a
        // share is active and owned locally. During a roll call the drive, browse and gallery
        // pages go first. Then the share page goes, the pager is emptied, share data and sharer id
        // cleared, and the drive, speaker or browse, small slot and gallery pages are added back
        // by source count. The pager returns to the speaker page, with mode 4 when isRequestShare
        // is true and 1 otherwise.
        PubLogUtil.writeToFile(TAG, "removeShareOwnSence.testtesttest...移出本人的共享模式......." +
                "isRequestShare:" + isRequestShare + "  isBeingShared:" + sharePicModel.isBeingShared() + "   isOwnSendShare:" + sharePicModel.isOwnSendShare());
        if (!sharePicModel.isBeingShared()) {
            return;
        }
        if (!sharePicModel.isOwnSendShare()) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //点名存在才需要
                if (meetVideoModel.getRollCall()) {
                    View driveSence = mControlView.resetDriveSecnce();
                    if (driveSence != null) {
                        mScrollLayout.removeView(driveSence);
                    }
                    removeBrowseModeScene(true);
                    removeBrowseShareScene(true);
                    removeGarrayModeSence();
                }
                mControlView.removeShareOwnViewSence();
                PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest....移出本人的共享模式.......");
                mScrollLayout.removeAllViews();
                sharePicModel.clearModelData();
                meetVideoModel.setDuoTermId(0);

                int duoTermId = meetVideoModel.getDuoTermId();
                int masterId = meetVideoModel.getMasterId();
                int termId = meetVideoModel.getCurrentTermId();
                int size = getAllMemberListNum(meetVideoModel.getMemberInfoList());
                PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest.. duoTermId:" + duoTermId + " masterId:" + masterId + " termId:" + termId + " size: " + size);

                // After removeAllViews the drive page is added back only when the view reports it
                // missing, so the view's own state decides.
                if (!mControlView.isDriveModeSence()) {
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest..加入驾驶模式...");
                    addDriveSecnce(context);
                }
                if (SRUtil.isShowBrowseScene()) {
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest..浏览模式.......");
                    if (mControlView.isBrowseShareSceneMode()) {
                        removeBrowseShareScene(false);
                    }
                    if (!mControlView.isBrowseSceneMode()) {
                        PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest..浏览主讲人模式.......");
                        addBrowseScene(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size, true);
                    }
                    if (mControlView.isBrowseSceneMode()) {
                        if (size > 1 && !mControlView.isSmallVideo()) {
                            addSmallVideo();
                        }

                        if (SRUtil.isAddBrowseScene(size, meetVideoModel.getBrowseMemberListSize()) && mControlView.isBrowseSceneMode()) {
                            addBrowseSceneItem();
                        }
                    }
                } else {
                    PubLogUtil.writeToFile(TAG, "removeShareOwnSence..testtesttest..非浏览模式.......");
                    if (mControlView.isWatchShareSenceMode()) {
                        removeWatchShareSence();
                    }
                    if (!mControlView.isLargeSenceMode()) {
                        addLargeSence(context, meetVideoModel.getConfId(), meetVideoModel.getCurrentNickName(), size);
                    }

                    //图像要判断是否加主讲人小流画面
                    if (mControlView.isLargeSenceMode() && size > 1 && !mControlView.isSmallVideo()) {
                        addSmallVideo();
                    }
                }
                // The gallery needs at least 3 counted sources and is removed whenever
                // SRUtil.isOnlyMasterAndDriveScene is true; an existing gallery is rebuilt rather
                // than updated.
                if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                    removeGarrayModeSence();
                } else if (size >= 3) {
                    //点击移除共享模式进入画廊模式
                    if (mControlView.isGarraySenceMode()) {
                        removeGarrayModeSence();
                    }
                    addGarraySence(context);
                }
                mScrollLayout.setToScreen(Configure.SencePage.LARGE_MODE_page);
                int pageControl = mScrollLayout.getChildCount();
                PubLogUtil.writeToFile(TAG, "removeShareOwnSence.testtesttest..移出自己的共享模式后还有....getCurScreen=" + mScrollLayout.getCurScreen() + " page:" + pageControl);
                videoView.setPageControl(pageControl, mScrollLayout.getCurScreen());
                if (isRequestShare) {
                    videoView.changeSenceMode(4, false);
                    mControlView.changeSenceMode(4);
                } else {
                    videoView.changeSenceMode(1, false);
                    mControlView.changeSenceMode(1);
                }
                mScrollLayout.setOwnSendShare(false);
                mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());
                //当前模式为一个主持人和一个讲演者
                mControlView.setNoMoveBrowseView(SRUtil.isOnlyMasterAndDriveScene(meetVideoModel));
                if (isRequestShare) {
                    //主动停止结束共享，最后家上同意停止共享的命令
                    ShareEvent.getInstance().AgreeRequestShare();
                }
            }
        });
    }


    @Override
    public void requestStopSendDualVideo() {
        // Nothing to stop without a sharer id.
        if (meetVideoModel.getDuoTermId() == 0) {
            return;
        }
        closeRemoteShareVideo(meetVideoModel.getDuoTermId());
    }

    @Override
    public void selectModeRemoteVideo() {
        // Chooses which remote streams to open for the current scene and page and fills the model
        // slots. With no other members, speaker mode puts the local terminal large and share mode
        // watches the remote sharer or records the own share. Otherwise, by counted sources:
        // speaker mode picks a focus for the large slot, or the browse member on browse pages;
        // gallery mode sets the highlight and reopens the visible page; share mode opens the share
        // with a focus in the watch-small slot; drive mode requests low streams only.
        PubLogUtil.writeToFile(TAG, "selectModeRemoteVideo..SRSdkJni.设置模式对应的选流..000000000000000000000000000000000000000000000..........getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
        if (BaseAppConfigure.isNewLayout) {
            PubLogUtil.writeToFile(TAG, "selectModeRemoteVideo..isNewLayout:" + BaseAppConfigure.isNewLayout);
            return;
        }
        List<MemberInfo> removeSelfList = meetVideoModel.getRemoveSelfMemberList();
        if (removeSelfList == null || removeSelfList.size() == 0) {
            if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
                log.E("selectModeRemoteVideo.....SRSdkJni.主讲人模式.......只有自己.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                videoSenceModel.setSmallTermId(0, 0);
                setLarageSmallMember();
            } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
                log.E("selectModeRemoteVideo....SRSdkJni..共享模式.......只有自己.......getDuoTermId:" + meetVideoModel.getDuoTermId());
                if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId() && meetVideoModel.getDuoTermId() != 0) {
                    openRemoteShareVideo(meetVideoModel.getDuoTermId());
                    videoSenceModel.setWatchShareTermId(meetVideoModel.getDuoTermId());
                    setWatchShareSmall(0, 0);
                } else {
                    videoSenceModel.setOwnShareTermId(meetVideoModel.getCurrentTermId());
                }
                setLarageSmallMember();
            } else {
                log.E("selectModeRemoteVideo....SRSdkJni...其他模式......只有自己.......getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
            }
            return;
        }
        try {
            int length = getAllMemberListNum(removeSelfList);
            log.E("selectModeRemoteVideo..SRSdkJni.设置模式对应的选流...length=" + length + "    SenceMode:" + videoSenceModel.getVideoSenceMode());
            // The list is not empty but counts no video source, for example when every entry is a
            // camera device without sources.
            if (length < 1) {
                if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
                    setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                    videoSenceModel.setSmallTermId(0, 0);
                    setLarageSmallMember();
                } else {
                    log.E("selectModeRemoteVideo...SRSdkJni.只有自己，不在主讲人模式.......getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                }
            } else {
                if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
                    // Any gallery item selection is cleared with -1 while the speaker view is
                    // current.
                    if (mControlView.isGarraySenceMode()) {
                        mControlView.changeGalaryCurItem(-1);
                    }
                    // Exactly one remote source: a swapped layout keeps the local terminal large
                    // and requests the remote one as small; otherwise the remote one goes large
                    // with the big stream.
                    if (length == 1) {
                        SrcidMemeber info = lockVideoId(null);
                        if (info == null) {
                            return;
                        }
                        int term_Id = info.getTermId();
                        int srcid = info.getSrcid();
                        log.E("selectModeRemoteVideo..SRSdkJni.只有2个人在会....term_Id：" + term_Id + "   srcid:" + srcid + "    getCurrentTermId:" + meetVideoModel.getCurrentTermId() + "    isChangeLarageSmall:" + isChangeLarageSmall());
                        if (isChangeLarageSmall()) {
                            setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                            videoSenceModel.setSmallTermId(term_Id, srcid);
                            openLowRemoteCloseOtherVideo(term_Id, 0, srcid);
                        } else {
                            setLargeSenceTermId(term_Id, srcid);
                            videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                            openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                        }
                        setLarageSmallMember();
                    } else {
                        int currentPage = mControlView.getBrowseCurrentPage();
                        if (currentPage == 0) {
                            SrcidMemeber info = getFocusId(removeSelfList, false);
                            if (info == null) {
                                return;
                            }
                            int term_Id = info.getTermId();
                            int srcid = info.getSrcid();
                            log.E("selectModeRemoteVideo.SRSdkJni..主讲人模式下..term_Id : " + term_Id + "   srcid:" + srcid + "  length:" + length + " isChangeLarageSmall:" + isChangeLarageSmall());
                            // With two or more sources a swapped layout is undone: the focus goes
                            // large with the big stream and the local terminal small.
                            if (isChangeLarageSmall()) {
                                if (length >= 2) {
                                    log.E("selectModeRemoteVideo..SRSdkJni...大小屏切换了....需要重置大小屏....");
                                    setLargeSenceTermId(term_Id, srcid);
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                                } else {
                                    setLargeSenceTermId(meetVideoModel.getCurrentTermId(), 0);
                                    videoSenceModel.setSmallTermId(term_Id, srcid);
                                    openLowRemoteCloseOtherVideo(term_Id, 0, srcid);
                                }
                            } else {
                                int closeId = 0, closeSrcid = 0;
                                int oldBigTermId = 0, oldBigSrcid = 0;
                                // The big stream now open is compared with the focus to pick what
                                // to close. If the focus already sits in the large slot, the old
                                // big stream is closed; otherwise the large slot's stream is.
                                // Example: big stream 205/1, large slot 310/1 and focus 310/1
                                // close 205/1.
                                SelectVideo oldBigSelectVideo = getselectBigVideo();
                                if (oldBigSelectVideo != null) {
                                    oldBigTermId = oldBigSelectVideo.getTermId();
                                    oldBigSrcid = oldBigSelectVideo.getCameraVideoId();
                                    log.E("selectModeRemoteVideo..SRSdkJni.....oldBigTermId:" + oldBigTermId + "    oldBigSrcid:" + oldBigSrcid);
                                } else {
                                    log.E("selectModeRemoteVideo..SRSdkJni.....oldBigSelectVideo is null!!!");
                                }
                                SrcidMemeber largeInfo = videoSenceModel.getLargeTermId();
                                if (largeInfo != null && largeInfo.getTermId() != 0 && oldBigTermId != 0 && (term_Id != oldBigTermId || (term_Id == oldBigTermId && srcid != oldBigSrcid))) {
                                    int largeTermId = largeInfo.getTermId();
                                    int largeSrcid = largeInfo.getSrcid();
                                    if (term_Id != 0 && largeTermId != 0 && term_Id == largeTermId && srcid == largeSrcid) {
                                        closeId = oldBigTermId;
                                        closeSrcid = oldBigSrcid;
                                    } else {
                                        closeId = largeTermId;
                                        closeSrcid = largeSrcid;
                                    }
                                    log.E("selectModeRemoteVideo..SRSdkJni....要关闭的大流....closeId:" + closeId + "    closeSrcid:" + closeSrcid);
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    // A focus with its camera on goes through the delayed open;
                                    // one without a camera is set large directly and the chosen
                                    // stream closed unless local.
                                    if (meetVideoModel.getIsCamera_on(term_Id, srcid)) {
                                        boolean isDelay = openAndDelayHighRemoteVideo(term_Id, srcid, closeId, closeSrcid, true);
                                        PubLogUtil.writeToFile(TAG, "openAndDelayHighRemoteVideo...SRSdkJni........isDelay:" + isDelay + "    term_Id:" + term_Id + "    srcid:" + srcid + "  closeId:" + closeId + "  closeSrcid:" + closeSrcid);
                                    } else {
                                        setLargeSenceTermId(term_Id, srcid);
                                        if (closeId != meetVideoModel.getCurrentTermId()) {
                                            closeRemoteVideo(closeId, closeSrcid);
                                        }
                                    }
                                } else {
                                    // No big stream is open yet, or the focus already is the big
                                    // stream: the slots are set and the big stream opened
                                    // directly.
                                    log.E("selectModeRemoteVideo..SRSdkJni.主讲人模式下111111..term_Id : " + term_Id + "    srcid:" + srcid + "  getCurrentTermId:" + meetVideoModel.getCurrentTermId());
                                    setLargeSenceTermId(term_Id, srcid);
                                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                                    openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                                }
                            }
                            log.E("LargeVideoSceneonRender..SRSdkJni...setLarageSmallMember..2262261....设置大小屏");
                            setLarageSmallMember();
                        } else {
                            PubLogUtil.writeToFile(TAG, "selectModeRemoteVideo..SRSdkJni..切换到了预览模式.....browsePage=" + currentPage);
                            if (mControlView.isLargeSenceMode())
                                mControlView.changeLargeView();
                            else if (mControlView.isWatchShareSenceMode())
                                mControlView.changeWatchShareView();
                            // Browse page n shows browse member n - 1 because page 0 is the
                            // speaker view: page 2 shows the member at index 1, and a member
                            // offline or without camera leaves nothing opened.
                            currentPage--;
                            if (currentPage < 0) {
                                return;
                            }
                            MemberInfo memberInfo = getBrowseId(currentPage);
                            if (memberInfo == null) {
                                return;
                            }
                            int term_Id = memberInfo.getTermid();
                            int srcid = memberInfo.getCameraVideoId();
                            log.E("selectModeRemoteVideo..SRSdkJni..切换到了预览模式..000...term_Id=" + term_Id + "    srcid:" + srcid);
                            videoSenceModel.setBrowseTermId(term_Id, srcid);
                            openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                            log.E("selectModeRemoteVideo..SRSdkJni..切换到了预览模式..111...term_Id=" + term_Id + "    srcid:" + srcid);
                            setBrowseVideoMember(memberInfo);
                        }
                    }
                } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
                    if (mControlView.isLargeSenceMode())
                        mControlView.changeLargeView();
                    else if (mControlView.isWatchShareSenceMode())
                        mControlView.changeWatchShareView();
                    //判断是否需要hide
                    if (SRUtil.isShowBrowseScene())
                        mControlView.changeBrowseView(0);
                    // Gallery pages follow the fixed pages, so the gallery index is the pager
                    // index minus Configure.OTHER_MODE_NUM. A negative index means no gallery page
                    // is on screen: the item selection is set to that value and no page streams
                    // are reopened.
                    int gallaryCurPage = mScrollLayout.getCurScreen();
                    log.E("addGarraySencecreateGridViewToLayout..selectModeRemoteVideo..changeGalaryCurItem.画廊模式 currentPage："
                            + gallaryCurPage + " isWatchShareSenceMode: " + mControlView.isWatchShareSenceMode());
                    //关闭共享
                    if (PlatFormTypeUtil.isBox() && mControlView.isWatchShareSenceMode()) {
                        log.E("selectModeRemoteVideo..changeGalaryCurItem.画廊模式 关闭共享流" + meetVideoModel.getDuoTermId());
                        closeRemoteShareVideo(meetVideoModel.getDuoTermId());
                    }
                    SrcidMemeber info = getFocusId(removeSelfList, false);
                    if (info == null) {
                        return;
                    }
                    int term_Id = info.getTermId();
                    int srcid = info.getSrcid();
                    PubLogUtil.writeToFile(TAG, "SRVideoActivity..当前画廊模式页..." + "term_Id:" + term_Id + " currentPage:" + gallaryCurPage);
                    setLargeSenceTermId(term_Id, srcid);
                    videoSenceModel.setSmallTermId(meetVideoModel.getCurrentTermId(), 0);
                    int index = gallaryCurPage - Configure.OTHER_MODE_NUM;
                    PubLogUtil.writeToFile(TAG, "SRVideoActivity..当前画廊模式页..." + "gallaryCurPage:" + index);
                    mControlView.changeGalaryCurItem(index);
                    if (index >= 0) {
                        log.E("更新画廊模式，重新选流......setUpdateGalleryModeSence......gallaryCurPage:" + index);
                        setUpdateGalleryModeSence(true);
                    }
                } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {
                    if (mControlView.isGarraySenceMode())
                        mControlView.changeGalaryCurItem(-1);
                    int browseCurPage = mControlView.getBrowseCurrentPage();
                    if (browseCurPage == 0) {
                        // Opened with the stored sharer id in every case; openRemoteShareVideo
                        // ignores 0.
                        openRemoteShareVideo(meetVideoModel.getDuoTermId());
                        if (meetVideoModel.getDuoTermId() != meetVideoModel.getCurrentTermId() && meetVideoModel.getDuoTermId() != 0) {
                            videoSenceModel.setWatchShareTermId(meetVideoModel.getDuoTermId());
                            SrcidMemeber info = getFocusId(removeSelfList, true);
                            if (info == null) {
                                return;
                            }
                            int term_Id = info.getTermId();
                            int srcid = info.getSrcid();
                            setWatchShareSmall(term_Id, srcid);
                            log.E("SRVideoActivity..selectModeRemoteVideo...共享模式（小屏）....smallTermId：" + term_Id + "   srcid:" + srcid + " getDuoTermId: " + meetVideoModel.getDuoTermId());
                            openLowRemoteAndShareVideoCloseOtherVideo(term_Id, srcid, meetVideoModel.getDuoTermId());
                        } else {
                            // Local share: the own-share id is recorded and low streams requested
                            // with 0, 0 and -1.
                            videoSenceModel.setOwnShareTermId(meetVideoModel.getCurrentTermId());
                            openLowRemoteCloseOtherVideo(0, 0, -1);
                        }
                        setLarageSmallMember();
                    } else {
                        log.E("selectModeRemoteVideo....切换到了浏览模式.....browsePage=" + browseCurPage);
                        if (mControlView.isLargeSenceMode())
                            mControlView.changeLargeView();
                        else if (mControlView.isWatchShareSenceMode())
                            mControlView.changeWatchShareView();
                        browseCurPage--;
                        if (browseCurPage < 0) {
                            return;
                        }
                        MemberInfo memberInfo = getBrowseId(browseCurPage);
                        if (memberInfo == null) {
                            return;
                        }
                        int term_Id = memberInfo.getTermid();
                        int srcid = memberInfo.getCameraVideoId();
                        videoSenceModel.setBrowseTermId(term_Id, srcid);
                        openHighRemoteCloseOtherVideo(term_Id, 0, srcid);
                        setBrowseVideoMember(memberInfo);
                    }
                } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.DRIVE_MODE) {
                    if (mControlView.isLargeSenceMode())
                        mControlView.changeLargeView();
                    else if (mControlView.isWatchShareSenceMode())
                        mControlView.changeWatchShareView();
                    //判断是否需要hide
                    if (SRUtil.isShowBrowseScene())
                        mControlView.changeBrowseView(0);
                    // Drive mode only requests low streams with 0, 0 and -1, after the speaker and
                    // browse views are switched.
                    openLowRemoteCloseOtherVideo(0, 0, -1);
                }
            }
        } catch (Exception e) {
            StringUtil.Exceptionex(TAG, "***selectModeRemoteVideo***Exception***", e);
        }
    }

    @Override
    public void setActiveVoice(MemberInfo member) {
        // Posted so voice events are handled in order on the handler thread together with the slot
        // changes they cause.
        Message msg = mHandler.obtainMessage(SET_VOICE_MSG, member);
        mHandler.sendMessage(msg);
    }

    @Override
    public void setMaster() {
        // When a watch-share page exists, recomputes the watch-small focus excluding the local
        // terminal and stores it; no stream is opened and no refresh posted here.
        if (mControlView.isWatchShareSenceMode()) {
            List<MemberInfo> removeSelfList = meetVideoModel.getRemoveSelfMemberList();
            SrcidMemeber info = getFocusId(removeSelfList, true);
            if (info == null) {
                return;
            }
            setWatchShareSmall(info.getTermId(), info.getSrcid());
        }
    }

    @Override
    public void setVideoSence(final Context context, final List<MemberInfo> memberInfoList) {
        // Builds the scene pages for a member list on the handler; an empty list changes nothing.
        // A remote sharer sets the share flags and leads to the share browse or watch-share page,
        // with a watch-small slot above one source; no sharer leads to the speaker browse or
        // speaker page with a small slot. The gallery follows the usual 3-source rule. The pager
        // then goes to the share page in mode 4, keeps its page in mode 1, and stays put
        // otherwise.
        if (memberInfoList != null && memberInfoList.size() > 0) {
            try {
                mHandler.post(new Runnable() {
                    public void run() {
                        int videoSeneMode = videoSenceModel.getVideoSenceMode();//当前的模式
                        int duoTermId = meetVideoModel.getDuoTermId();//共享人的 Termid
                        int masterId = meetVideoModel.getMasterId();//主讲人的 Termid
                        int termId = meetVideoModel.getCurrentTermId();//自己的Termid
                        int size = getAllMemberListNum(memberInfoList);
                        if (duoTermId != 0
                                && duoTermId != termId) {
                            sharePicModel.setBeingShared(true);
                            sharePicModel.setOwnSendShare(false);
                            sharePicModel.setOtherSendShare(true);
                        }
                        PubLogUtil.writeToFile(TAG, "setVideoSence....videoSeneMode:" + videoSeneMode
                                + " duoTermId:" + duoTermId
                                + " masterId:" + masterId + " termId:" + termId + " size: " + size);
                        if (!mControlView.isDriveModeSence()) {
                            PubLogUtil.writeToFile(TAG, "setVideoSence....加入驾驶模式...");
                            addDriveSecnce(context);
                        }
                        if (duoTermId != 0) {//有人共享
                            // With the local terminal sharing, no pages change here; the own-share
                            // page belongs to addShareOwnSence.
                            if (duoTermId == termId) {//本人共享
                                log.E("setVideoSence....本人共享...");
                            } else {//观看共享场景模式
                                //浏览主讲人的共享场景模式
                                if(SRUtil.isShowBrowseScene()){
                                    //是否加入了浏览模式，有则需移去
                                    if (mControlView.isBrowseSceneMode()) {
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
                                // Mode 1 only refreshes the page indicator; the pager position is
                                // left where it is.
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
        // Moves the pager only when the target exists and differs from the current page, then
        // refreshes the page indicator. With 3 children a target of 3 is ignored, and a target
        // equal to the current page causes no indicator refresh either.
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

    @Override
    public void update(Observable observable, Object data) {
        // Receives SceneModeEvent commands. data is a NotifyCmd whose payload type depends on the
        // command and is unboxed directly in each case. The commands cover page changes, share
        // picture paging, page numbers, locks, scrolling, local preview layout, rotation, browse
        // paging, watch-small refresh, labels and returning to the foreground.
        if (observable instanceof SceneModeEvent) {
            SceneModeEvent.NotifyCmd cmd = (SceneModeEvent.NotifyCmd) data;
            switch (cmd.type) {
                case CHANGE_VIDEO_SENCE:
                    try {
                        // An empty pager has no page to map to a mode.
                        if (mScrollLayout.getChildCount() == 0) {
                            return;
                        }
                        int currentPage = mScrollLayout.getCurScreen();
                        log.E("newlayout。。。CHANGE_VIDEO_SENCE...."
                                + "currentPage:" + currentPage + "  SenceMode:" + videoSenceModel.getVideoSenceMode()
                                + "  getMeetType:" + meetVideoModel.isAudioMeet());
                        // The new layout only reports the page; the mode mapping and stream
                        // selection below apply to the classic layout.
                        if (BaseAppConfigure.isNewLayout) {
                            this.videoView.changedPage(currentPage, false);
                        } else {
                            if (!meetVideoModel.isAudioMeet()) {// 非音频会议
                                // Video meetings: page 0 is drive, page 1 speaker or watch-share
                                // by which page exists, pages above 1 gallery. dirveteSence does
                                // not read the mode, so sending its message before DRIVE_MODE is
                                // written does not change what it does.
                                if (currentPage == 0) {
                                    if (videoSenceModel.getVideoSenceMode() != Configure.VideoSenceMode.DRIVE_MODE) {
                                        mHandler.sendEmptyMessage(DIRVETE_SENCE);
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE...." +
                                                "切换到驾驶模式");
                                        videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.DRIVE_MODE);// 驾驶模式
                                    }
                                } else {
                                    // Leaving drive posts the restore while the mode still reads
                                    // drive; otherModeSenceMode does not read the mode either.
                                    if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.DRIVE_MODE) {// 如果是驾驶模式
                                        mHandler.sendEmptyMessage(OTHER_MODE_SENCE_NODE);
                                    }

                                    if (currentPage == 1) {
                                        log.E("CHANGE_VIDEO_SENCE...currentPage == 1。。。。。主讲人模式或者共享模式() " + this.mControlView.isWatchShareSenceMode());
                                        if (this.mControlView.isWatchShareSenceMode()) {
                                            PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE...." +
                                                    "切换到共享模式");
                                            videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.SHARE_MODE);// 共享模式
                                            if (PlatFormTypeUtil.isBox()) {
                                                this.videoView.changeToScence(3);
                                            }
                                        } else {
                                            PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到主讲人模式");
                                            videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.LARGE_MODE);// 主讲人模式

                                        }
                                    } else if (currentPage > 1) {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE....切换到画廊模式");
                                        videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.GALLARY_MODE);// 画廊模式
                                    }
                                }
                            } else {
                                // Audio meetings have no drive page, so page 0 is speaker or
                                // watch-share and every later page gallery.
                                if (currentPage == 0) {
                                    if (this.mControlView.isWatchShareSenceMode()) {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到共享模式");
                                        videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.SHARE_MODE);// 共享模式
                                        if (PlatFormTypeUtil.isBox()) {
                                            this.videoView.changeToScence(3);
                                        }
                                    } else {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到主讲人模式");
                                        videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.LARGE_MODE);// 主讲人模式
                                    }
                                } else {
                                    if (currentPage >= 1) {
                                        PubLogUtil.writeToFile(TAG, "CHANGE_VIDEO_SENCE..音频..切换到画廊模式");
                                        videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.GALLARY_MODE);// 画廊模式
                                    }
                                }
                            }
                            log.E("setVideoSenceMode..0..设置当前的模式为..." + "getVideoSenceMode:" + videoSenceModel.getVideoSenceMode() + "    getCurScreen:" + mScrollLayout.getCurScreen());
                            // The views follow the new mode, then stream selection runs for it.
                            this.videoView.changeSenceMode(videoSenceModel.getVideoSenceMode(), false);
                            this.mControlView.changeSenceMode(videoSenceModel.getVideoSenceMode());
                            selectModeRemoteVideo();
                        }
                    } catch (Exception e) {
                        StringUtil.Exceptionex(TAG, "***CHANGE_VIDEO_SENCE***Exception***", e);
                    }
                    break;
                case CHANGE_SHARE_SENCE:
                    log.E("SRVideoActivity....共享图片....当前位置:" + (int) (Integer) cmd.data);
                    // cmd.data must be an Integer picture index; the capture state is set to 0 for
                    // the new picture.
                    sharePicModel.setCurrentSharePic((Integer) cmd.data);
                    sharePicModel.setShotScreen(0);
                    break;
                case CHANGE_SHARE_ONPAGESSROOLED:
                    // Sets capture state 2 on this command; CHANGE_SHARE_SENCE and the end of a
                    // rotation set it back to 0.
                    sharePicModel.setShotScreen(2);
                    break;
                case UPDATE_PAGE_NUM:// 更新页码
                    IVideoView videoView = this.videoView;
                    if (videoView != null) {
                        videoView.hideOrShowPageNum((Integer) cmd.data);
                    }
                    if (mControlView != null) {
                        mControlView.browseCurrentPage((Integer) cmd.data);
                    }
                    break;
                case LOCK_VIDEO_SENCE:
                    // Posted so the lock is resolved on the handler thread with the other slot
                    // changes.
                    mHandler.sendEmptyMessage(LOCK_VIDOE_SENCE_MSG);
                    break;
                case IS_MOVE_SENCE:
                    if ((boolean) cmd.data) {
                        isScroll = true;
                    } else {
                        isScroll = false;
                    }
                    break;
                case CHANGE_LOCAL_PERVIEW:// 本地预览的变化
                    int tag = (int) (Integer) cmd.data;
                    log.E("切换本地布局----CHANGE_LOCAL_PERVIEW:  " + tag);
                    // Drive mode keeps its preview; speaker and gallery pages pass the tag to the
                    // view, and other modes ignore it.
                    if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.DRIVE_MODE) {
                        // 驾驶模式下不需要变化本地预览
                    } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {
                        this.mControlView.changeLargeLocalPreview(tag);
                    } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
                        this.mControlView.changeGalleryLocalPreview(tag);
                    }
                    break;
                case ROTATION_CHANGE_SCREEN:// 旋转屏幕
                    try {
                        // The flag is set before stopOrStartRender, which reads it to choose
                        // pausing or resuming; true is forwarded as type to every stopOrStartDraw
                        // call.
                        if ((boolean) cmd.data) {
                            PubLogUtil.writeToFile(TAG, "ROTATION_CHANGE_SCREEN.saveBitmap..正在旋转中");
                            isStartOrStopRender = true;
                        } else {
                            PubLogUtil.writeToFile(TAG, "ROTATION_CHANGE_SCREEN..saveBitmap.旋转结束");
                            isStartOrStopRender = false;
                        }
                        stopOrStartRender(true);
                    } catch (Exception e) {
                        StringUtil.Exceptionex(TAG, "***ROTATION_CHANGE_SCREEN***Exception***", e);
                    }
                    break;
                case CHANGE_BROWSE_PAGE:
                    log.E("selectModeRemoteVideo..........00............CHANGE_BROWSE_PAGE..");
                    selectModeRemoteVideo();
                    break;
                case UPDATE_WATCH_SMALL_VIDEO:
                    setLarageSmallMember();
                    break;
                case WATCH_ADD_LABEL:
                    ScreenLableAttr screenLableAttr = (ScreenLableAttr) cmd.data;
                    // A null label ends update() without further work.
                    if (screenLableAttr == null) {
                        return;
                    }
                    meetVideoModel.sendWatchScreenLabel(screenLableAttr);
                    break;
                case BACK_TO_FRONT:
                    // cmd.data must be a Boolean.
                    boolean isCall = (boolean) cmd.data;
                    mControlView.backFront(isCall);
                    break;

            }
        }
    }

    public void updateConfMode(final int confmode, boolean needRefresh) {
        // Applies a conference mode change. The no-move flag is always refreshed; during the local
        // share without a roll call, or with needRefresh false, nothing else happens. Mode 0 makes
        // sure a gallery exists. Any other mode, when SRUtil.isOnlyMasterAndDriveScene holds,
        // removes the gallery and moves the pager to page 1 from mode value 2, or the browse view
        // back to page 0 from a browse page.
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        if (mControlView != null) {
            mControlView.setNoMoveBrowseView(SRUtil.isOnlyMasterAndDriveScene(meetVideoModel));
        }
        if(mControlView != null && mControlView.isShareOwnSenceMode() && !meetVideoModel.getRollCall()){
            return;
        }
        if (!needRefresh) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (confmode == 0) {// 自由模式
                        if (!mControlView.isGarraySenceMode()) {
                            addGarraySence(context);
                        }
                        int curPage = mScrollLayout.getCurScreen();
                        int totalPage = mScrollLayout.getChildCount();
                        int senceMode = videoSenceModel.getVideoSenceMode();
                        int curBrosePage = mControlView.getBrowseCurrentPage();

                        log.E("VideoSceneMgrPrestenerImpl.......自由模式.....curPage:" + curPage +
                                "  totalPage:" + totalPage + "  senceMode:" + senceMode + "  curBrosePage:" + curBrosePage);
                        videoView.setPageControl(mScrollLayout.getChildCount(), mScrollLayout.getCurScreen());
                    } else {
                        if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                            if (mControlView.isGarraySenceMode()) {
                                removeGarrayModeSence();
                            }
                            int curPage = mScrollLayout.getCurScreen();
                            int totalPage = mScrollLayout.getChildCount();
                            int senceMode = videoSenceModel.getVideoSenceMode();
                            int curBrosePage = mControlView.getBrowseCurrentPage();
                            PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl..testtesttest.....主席模式或者点名模式.....curPage:" + curPage +
                                    "  totalPage:" + totalPage + "  senceMode:" + senceMode + "  curBrosePage:" + curBrosePage);
                            if (senceMode == 2) {
                                PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl....testtesttest...主席模式或者点名模式.....返回到主讲人、共享模式");
                                mScrollLayout.setToScreen(1);
                            } else if ((senceMode == 1 && curBrosePage != 0) || (senceMode == 4 && curBrosePage != 0)) {
                                PubLogUtil.writeToFile(TAG, "VideoSceneMgrPrestenerImpl....testtesttest...主席模式或者点名模式.....浏览模式返回第0页");
                                mControlView.changeBrowseView(0);
                            }
                            videoView.setPageControl(mScrollLayout.getChildCount(), mScrollLayout.getCurScreen());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 更新会议信息状态
     */
    public void updateMeetingStatus(int status, boolean isLoading) {
        // Only the drive page shows the meeting status.
        if (this.mControlView.isDriveModeSence()) {
            this.mControlView.updateDriveMeetingStatus(status, isLoading);
        }
    }

    /**
     * 更新主画面人的名字
     */
    public void updateLargeNameLayout(boolean isShow) {
        if (mControlView == null) {
            return;
        }
        // Applies to both the speaker name row and the browse name row.
        mControlView.updateLargeNameLayout(isShow);
        mControlView.updateBrowseNameLayout(isShow);
    }

    public void updateLargeVideoView(MemberInfo memberInfo) {
        // Label updates are skipped while the local share owns the screen.
        if (sharePicModel.isBeingShared() && sharePicModel.isOwnSendShare()) {
            return;
        }
        mHandler.sendMessage(mHandler.obtainMessage(UPDATE_LARAGE_VIDEO_MSG, memberInfo));
    }

    public void updateCurrentView(boolean isDialogShow) {
        // Acts only in speaker mode on the main page while the dialog is shown; the preview is not
        // restored here when the dialog closes.
        if (this.mControlView != null && this.videoSenceModel != null) {
            if (this.videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE &&
                    this.mControlView.getBrowseCurrentPage() == 0 && isDialogShow) {
                this.mControlView.localNoImage();
            }
        }
    }

    public void updateCurShareState() {
        // State 0 is posted to the share view only while something is shared.
        if (sharePicModel.isBeingShared()) {//共享状态
            if (mHandler != null) {
                mHandler.sendMessage(mHandler.obtainMessage(UPDATE_CUR_SHARE_STATE, 0));
            }
        }
    }

    /**
     * 更新主讲浏览人画面中的麦克风状态
     */
    public void updateMemberMicState() {
        // Refreshes microphone icons by rebuilding the view that shows members: the slot views on
        // the main speaker or share page, the browse member elsewhere, looked up by the browse
        // terminal id and possibly null, which the handler ignores, and the gallery without
        // reopening streams.
        if (mControlView == null) {
            return;
        }
        if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.LARGE_MODE) {//主讲人模式
            if (mControlView.getBrowseCurrentPage() == 0) {//第一画面
                setLarageSmallMember();
            } else {
                SrcidMemeber srcidMemeber = videoSenceModel.getBrowseTermId();
                if (srcidMemeber == null) {
                    return;
                }
                setBrowseVideoMember(meetVideoModel.getMemberInfo(srcidMemeber.getTermId()));
            }
        } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.SHARE_MODE) {//共享模式
            if (mControlView.getBrowseCurrentPage() == 0) {//第一画面
                setLarageSmallMember();
            } else {
                SrcidMemeber srcidMemeber = videoSenceModel.getBrowseTermId();
                if (srcidMemeber == null) {
                    return;
                }
                setBrowseVideoMember(meetVideoModel.getMemberInfo(srcidMemeber.getTermId()));
            }
        } else if (videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) { //画廊模式
            setUpdateGalleryModeSence(false);
        }
    }


    @Override
    public synchronized void updateVideoModeSence(final Context context, final boolean isNewJoin, final int termId,
                                                  int channelId, final int duoTermId, final boolean isShare) {
        // Reacts to a terminal joining, leaving, starting or stopping a share. isNewJoin with
        // termId equal to the sharer means a share started; otherwise a member joined. A leave by
        // the sharer rebuilds the speaker or browse page; any other leave trims the small slot,
        // browse pages and gallery. The pager then stays on the saved page or steps back, and
        // updateSelectModeRemoteVideo closes streams and reselects when isSelect is true. Nothing
        // happens during the local share.
        if (BaseAppConfigure.isNewLayout) {
            return;
        }
        final List<MemberInfo> memberInfoList = meetVideoModel.getMemberInfoList();
        // An empty member list stops the update before anything is posted.
        if (memberInfoList == null || memberInfoList.size() <= 0) {
            return;
        }

        // synchronized covers only reading the member list and posting; the body runs later on the
        // handler without that lock.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mControlView.isShareOwnSenceMode()) {
                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence...testtesttest...本人共享，不更新其他模式...isNewJoin:" + isNewJoin + " termId:" + termId + " isShare:" + isShare);
                    return;
                }

                boolean isGarray = mControlView.isGarraySenceMode();
                boolean isShareMode = mControlView.isWatchShareSenceMode();
                boolean isLargeMode = mControlView.isLargeSenceMode();
                // currentPage is captured before any page is added or removed and used at the end
                // to decide where the pager lands.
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

                // A leave by the sharer first closes its share; a share start closes nothing.
                if (!isNewJoin && termId == duoTermId) {
                    closeOtherShare(duoTermId);
                }


                boolean isSelect;
                if (isNewJoin) {// 有新终端进入
                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest..isNewJoin...true...termId:" + termId + " duoTermId:" + duoTermId
                            + "    当前模式:" + videoSenceModel.getVideoSenceMode());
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

                            if (mControlView.isBrowseShareSceneMode() && size > 1 && !mControlView.isWatchSmallVideo()) {
                                PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest..isNewJoin...true...加入共享浏览模式小屏...size：" + size);
                                addWatchSmallView();
                            }
                        } else {
                            if (isLargeMode) {
                                removeLarageModeSence();
                            }

                            if (!isShareMode) {
                                addWatchShareSence(context);
                            }

                            if (mControlView.isWatchShareSenceMode() && size > 1 && !mControlView.isWatchSmallVideo()) {
                                addWatchSmallView();
                            }
                        }

                        if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                            removeGarrayModeSence();
                        } else {
                            // With a gallery already present, a share start leaves it unchanged,
                            // as the log line says no terminal joined; a plain join adds the
                            // missing pages.
                            if (size >= 3) {
                                if (!isGarray) {
                                    addGarraySence(context);
                                } else {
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

                    // Share start outside drive mode: when the share page exists and is not on
                    // screen the pager jumps there and isSelect becomes false, so
                    // updateSelectModeRemoteVideo closes but does not reselect.
                    if (isShare) {// 开启共享

                        if (videoSenceModel.getVideoSenceMode() != Configure.VideoSenceMode.DRIVE_MODE) {
                            int pageCount = mScrollLayout.getChildCount();
                            PubLogUtil.writeToFile(TAG, "setPageControl.testtesttest..滑动到共享模式....."
                                    + "pageCount:" + pageCount + "   currentPage:" + currentPage
                                    + "   getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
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
                    // The sharer left or stopped sharing: the share pages are replaced by the
                    // speaker or browse page, rebuilt even when one exists. The browse page is
                    // added with changeScence false, while addLargeSence sets speaker mode unless
                    // driving.
                    if (termId == duoTermId) {
                        PubLogUtil.writeToFile(TAG, "updateVideoModeSence.....testtesttest.......离开的人是共享者.........."
                                + "getBrowseCurrentPage:" + mControlView.getBrowseCurrentPage());
                        if (SRUtil.isShowBrowseScene()) {
                            if (mControlView.isBrowseShareSceneMode()) {
                                removeBrowseShareScene(false);
                            }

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
                                // isShare marks a share stop rather than a leave: a gallery of 3
                                // or more sources is kept, a smaller one removed.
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
                                // At one source or fewer the watch-small slot goes; below 3 all
                                // share browse pages go, otherwise only the leaver's pages.
                                if (size <= 1) {
                                    if (mControlView.isWatchSmallVideo()) {
                                        removeWatchSmallView();
                                    }
                                }
                                if (size < 3) {
                                    removeBrowseShareSceneAllItem();
                                } else {
                                    removeBrowseShareSceneItem(termId, -1);
                                }

                                if (SRUtil.isOnlyMasterAndDriveScene(meetVideoModel)) {
                                    removeGarrayModeSence();
                                } else {
                                    if (isGarray) {
                                        // In this share branch the gallery is removed only when
                                        // size drops below 1; otherwise the leaver's tile is
                                        // removed.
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

                    int pageCount = mScrollLayout.getChildCount();
                    PubLogUtil.writeToFile(TAG, "参会人离开时页数..testtesttest."
                            + "pageCount:" + pageCount + " currentPage:" + currentPage);
                    // Example: on page 3 with 4 pages before, a removed gallery page leaves 3
                    // children, so page 3 no longer exists and the pager moves to page 2 with
                    // isSelect false.
                    if (currentPage < pageCount) {
                        if (currentPage == mScrollLayout.getCurScreen()) {
                            isSelect = true;
                            log.E("updateVideoModeSence..参会人离开时页数..testtesttest..已经在当前页了....."
                                    + "isShare:" + isShare
                                    + "  getVideoSenceMode:" + videoSenceModel.getVideoSenceMode());
                            // A share change while a gallery page is shown does not reselect
                            // streams.
                            if (isShare && videoSenceModel.getVideoSenceMode() == Configure.VideoSenceMode.GALLARY_MODE) {
                                isSelect = false;
                            }

                        } else {
                            isSelect = true;
                            mScrollLayout.setToScreen(currentPage);
                        }

                        // Page 1 is the speaker or watch-share page; off box platforms the mode is
                        // set from which one exists, and the view is told with !isShare as the
                        // second argument.
                        if (currentPage == 1) {
                            if (mControlView.isWatchShareSenceMode()) {
                                if (PlatFormTypeUtil.isBox()) {
                                    videoView.changeToScence(3);
                                } else {
                                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest.参会人离开时模式...共享模式..");
                                    videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.SHARE_MODE);
                                }
                            } else if (mControlView.isLargeSenceMode()) {
                                if (PlatFormTypeUtil.isBox()) {
                                    videoView.changeToScence(3);
                                } else {
                                    PubLogUtil.writeToFile(TAG, "updateVideoModeSence.testtesttest.参会人离开时模式...主讲人模式..");
                                    videoSenceModel.setVideoSenceMode(Configure.VideoSenceMode.LARGE_MODE);
                                }
                            }
                            videoView.changeSenceMode(videoSenceModel.getVideoSenceMode(), !isShare);
                        }
                    } else {
                        isSelect = false;
                        if (currentPage > 0) {
                            mScrollLayout.setToScreen(currentPage - 1);
                        } else {
                            isSelect = true;
                        }
                        // In an audio meeting, stepping back to page 0 also calls
                        // SceneModeEvent.changSenceMode.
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


                mControlView.setCurrentTermId(meetVideoModel.getCurrentTermId());
                mControlView.setNoMoveBrowseView(SRUtil.isOnlyMasterAndDriveScene(meetVideoModel));

                PubLogUtil.writeToFile(TAG, "updateSelectModeRemoteVideo...."
                        + "testtesttest.....end.........isNewJoin："+ isNewJoin
                        +"   isShare:"+isShare
                        +"   termId :"+termId
                        +"   duoTermId :"+duoTermId
                        +"  isSelectVideo:"+isSelect
                        +"   getVideoSenceMode:"+videoSenceModel.getVideoSenceMode());

                // Runs last, after pages and mode have settled, so the stream selection sees the
                // final scene.
                updateSelectModeRemoteVideo(isNewJoin, isShare, termId, isSelect);
            }
        });

    }

    @Override
    public void updateWathShareNameLayout(boolean isHide) {
        if (mControlView == null)
            return;

        // Applies to both the watch-share name row and the browse name row.
        mControlView.updateWathShareNameLayout(isHide);
        mControlView.updateBrowseNameLayout(isHide);
    }

    /**
     * Member form of the camera check: false in audio meetings or for a null member, otherwise the
     * model decides from the member's device list and camera source id.
     */
    private boolean isAudionCamera(MemberInfo memberInfo) {
        if (meetVideoModel.isAudioMeet()) {
            return false;
        }
        if (memberInfo == null) return false;
        return meetVideoModel.getIsCamera_on(memberInfo.getDevinfos(), memberInfo.getCameraVideoId());
    }
}
