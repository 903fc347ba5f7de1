/*
 * Defines how a meeting screen builds, switches and tears down its video layouts: gallery,
 * large-view, browse, browse-share, watch-share, share-own and drive-mode scenes. The add methods
 * take a Context and return the View or List<View> they create. The matching remove methods also
 * return View or List<View>. Mode queries such as isLargeSenceMode let callers branch on the
 * active scene. Getters hand out GL surfaces and renderers, in both a frame kind and an H264 kind,
 * for the large, watch-share and watch-small slots so that video can be drawn into them.
 */
package com.fenratia.srpaas.video.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.srpaas.video.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.model.entry.RenderEntry;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public interface IVideoSceneMgr {

    View addGarraySenceItem(MemberInfo sRMemberInfo, int curPage, int pageSize);

    /**
     * Unlike the add form, removal also takes the total member count, so the caller must pass a
     * total that matches the member list it holds.
     */
    View removeGarraySenceItem(MemberInfo sRMemberInfo, int curPage, int pageSize, int total);

    void setSmallMemberInfo(MemberInfo smallTextInfo);

    boolean isLargeSenceMode();

    void setCurrentTermId(int currentTermId);

    void updateLargeView(MemberInfo info, MemberInfo localInfo);

    void changeGalaryCurItem(int currentPage);

    void updateGalleryView();

    void updateLargeNameLayout(boolean isShow);

    void updateGifImageView(boolean isShow);

    void updatShareOwnSenceMode();

    boolean isShareOwnSenceMode();

    void changeBrowseView(int position);

    void updateBrowseNameLayout(boolean isShow);

    void setNoMoveBrowseView(boolean isNoMove);

    void updateWathShareNameLayout(boolean isShow);

    void changeWatchShareView();

    void addWatchSmallView(int textHeight);

    void removeWatchSmallView();

    void updateWatchCanvasSize(int width, int height);

    void updateWatchVideo(boolean isScreen, int currentTermId, int videoSenceMode);

    void updateWatchLayout(MemberInfo textInfo, MemberInfo shareInfo);

    void pauseOrResumeWatchShareView(SRConfigureDualVideo dualVideo, int videoSenceMode);

    boolean isBrowseSceneMode();

    boolean isBrowseShareSceneMode();

    /**
     * Takes the same int scene mode that is passed as videoSenceMode to updateWatchVideo,
     * pauseOrResumeWatchShareView and addShareWatchlabel.
     */
    void changeSenceMode(int videoSenceMode);

    void addSmallView(int headerHeight);

    int getSmallVideoTop();

    int getShareLoadingState();

    void WatchShareSmallRender();

    void WatchShareSmallNoImage();

    void setLargeRemoteRender(boolean isRender);

    void setLargeRemoteNoImg(boolean isNoImg);

    /**
     * The large slot exposes two surface and renderer pairs: GLFrameSurface with GLFrameRenderer,
     * and GLH264FrameSurface with GLFrameH264Render. A caller uses the pair that matches the kind
     * of frame it draws.
     */
    GLFrameSurface getLargeGlFrameSurface();

    FrameLayout getLargeFrameNoImg();

    GLFrameRenderer getLargeGlFrameRenderer();

    int getHeightSmallVideo();

    int getWidthSmallVideo();

    GLFrameH264Render getLargeGlH264FrameRenderer();

    GLH264FrameSurface getLargeGlH264FrameSurface();

    void localRender();

    void localNoImage();

    void removeSmallView();

    void isShowOrHideSmallVideo(boolean isHide, boolean isRender);

    boolean isShowShareSmallLayout();

    boolean isSmallVideo();

    void setLarageMemberInfo(MemberInfo largeTextInfo);

    RenderEntry getCurrentBrowseEntry();

    void moveSmallVideo(int y);

    void moveWacthSmallVideo(int y);

    boolean isWatchSmallVideo();

    /**
     * The watch-share slot and the watch-small slot each expose both the frame pair and the H264
     * pair, matching the large slot's getters.
     */
    GLFrameSurface getWatchShareSurface();

    GLFrameRenderer getWatchShareRenderer();

    GLH264FrameSurface getWatchShareH264Surface();

    GLFrameH264Render getWatchShareH264Renderer();

    GLFrameSurface getWatchSmallSurface();

    GLFrameRenderer getWatchSmallRenderer();

    GLH264FrameSurface getWatchSmallH264Surface();

    GLFrameH264Render getWatchSmallH264Renderer();

    FrameLayout getWatchSmallNoImg();

    void removeAllViews();

    void setAddWatchLabel(ScreenLableAttr watchLabel, int w, int h);

    void clearData();

    boolean isWatchShareSenceMode();

    boolean isGarraySenceMode();

    void backFront(boolean isBack);

    int getBrowseCurrentPage();

    int getBrowsePage();

    void browseCurrentPage(int currentPage);

    boolean isDriveModeSence();

    /**
     * The drive-mode methods return a View, and only addDriveModelSence takes a Context and an int
     * term id.
     */
    View resetDriveSecnce();

    View updateDriveModelSence(boolean isScreen);

    View addDriveModelSence(Context context, int currentTermId);

    View removeDriveModelSence();

    void driveSenceChangeScreen(int screenWidth, int screenHeight);

    View addShareOwnViewSence(Context context, List<ImageItem> imageList);

    View removeShareOwnViewSence();

    /**
     * The large and browse scenes take the term id as a String, while setCurrentTermId and
     * addDriveModelSence take an int, so callers convert the id before adding these scenes.
     */
    View addLargeViewSence(Context context, String currentTermId, String currentTermName, int totalUser, int headerHeight);

    View removeLargeViewSence();

    View addBrowseViewScene(Context context, String currentTermId, String currentTermName, int pagesize, int totalUser, int headerHeight);

    /**
     * The isClear flag is passed straight into the removal, leaving the implementation to decide
     * what it clears.
     */
    View removeBrowseViewScene(boolean isClear);

    View removeBrowseShareViewScene(boolean isClear);

    View addBrowseShareViewScene(Context context, int pageSize, int headerHeight);

    void removeLargeSenceSamllView();

    View addWatchShareSence(Context context, int headerHeight);

    /**
     * Browse items are addressed by itemPosition and come with the current total item count and a
     * closeRemoteVideo flag.
     */
    void removeBrowseSceneItem(int curTotleItemCount, boolean closeRemoteVideo, int itemPosition);

    void addBrowseSceneItem(int curTotleItemCount, boolean closeRemoteVideo, int itemPosition);

    void resetBrowseSceneItem(int itemPosition, boolean renderSelf);

    View removeWatchShareSence();

    void addShareTimeToView(SRConfigureDualVideo dualVideo);

    void addShareWatchlabel(int currentTermId, int videoSenceMode, SRConfigureDualVideo dualVideo);

    void addShareOwnlabel(int currentTermId);

    void changeGalleryLocalPreview(int currentPage);

    void changeLargeLocalPreview(int diff);

    void changeLargeView();

    boolean isRemoveOwnShare();

    void clearLargeCamera();

    void clearWatchLabel();

    void updateLocalVideo(boolean isScreen);

    void updateGallaryVideo(boolean isScreen);

    void updateDriveMeetingStatus(int currentTermId, boolean isOnline);

    /**
     * Adding and removing a gallery scene use List<View> rather than a single View, so a gallery
     * scene can insert or drop several views at once.
     */
    List<View> addGalleryViewSence(Context context, MemberInfo sRMemberInfo, int currentTermId, int curPage);

    /**
     * Only getRenderEntryList returns a list. getMyRenderEntryList returns one LCameraEntry and
     * getMyUsbRenderEntryList returns one UsbCameraEntry.
     */
    List<RenderEntry> getRenderEntryList();

    LCameraEntry getMyRenderEntryList();

    UsbCameraEntry getMyUsbRenderEntryList();

    /**
     * The isLarge flag chooses which local USB frame renderer is returned.
     */
    GLFrameRenderer getUsbLocalGlFrameRender(boolean isLarge);

    List<View> removeGalleryViewSence();

    /**
     * Takes a full member list and returns a List<MemberInfo>. The implementation decides which
     * members belong to the current gallery page.
     */
    List<MemberInfo> getGarrayCurPageMembers(List<MemberInfo> memberList);

    void setWatchShareMemberInfo(MemberInfo termInfo, int currentTermId);

    void setWatchSmallMemberInfo(MemberInfo smallInfo);

}
