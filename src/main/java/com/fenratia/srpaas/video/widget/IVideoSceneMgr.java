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

/**
 * Contract for adding, switching and removing the video scenes (gallery, large, browse,
 * browse-share, share-own, watch-share and drive). An implementer must supply every method.
 */
public interface IVideoSceneMgr {

    View addGarraySenceItem(MemberInfo info, int pos, int smallImgWidth);

    View removeGarraySenceItem(MemberInfo info, int state, int step, int type);

    void setSmallMemberInfo(MemberInfo info);

    boolean isLargeSenceMode();

    void setCurrentTermId(int id);

    void updateLargeView(MemberInfo info, MemberInfo myInfo);

    void changeGalaryCurItem(int page);

    void updateGalleryView();

    void updateLargeNameLayout(boolean isBind);

    void updateGifImageView(boolean bindmic);

    void updatShareOwnSenceMode();

    boolean isShareOwnSenceMode();

    void changeBrowseView(int flag);

    void updateBrowseNameLayout(boolean isBindName);

    void setNoMoveBrowseView(boolean isMove);

    void updateWathShareNameLayout(boolean isBindName);

    void changeWatchShareView();

    void addWatchSmallView(int width);

    void removeWatchSmallView();

    void updateWatchCanvasSize(int halfwidth, int height);

    void updateWatchVideo(boolean onPause, int styleHeight, int stype);

    void updateWatchLayout(MemberInfo info, MemberInfo myInfo);

    void pauseOrResumeWatchShareView(SRConfigureDualVideo myresult, int what);

    boolean isBrowseSceneMode();

    boolean isBrowseShareSceneMode();

    void changeSenceMode(int position);

    void addSmallView(int width);

    int getSmallVideoTop();

    int getShareLoadingState();

    void WatchShareSmallRender();

    void WatchShareSmallNoImage();

    void setLargeRemoteRender(boolean videoRemote);

    void setLargeRemoteNoImg(boolean videoRemote);

    /**
     * Renderer and surface getters come in two families, GLFrameRenderer/GLFrameSurface and
     * GLFrameH264Render/GLH264FrameSurface. Each is offered for the large, watch-share and
     * watch-small views. The types are distinct, so an object from one family cannot be used where
     * the other is declared.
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

    void isShowOrHideSmallVideo(boolean isShowMeetLoadMask, boolean isAnim);

    boolean isShowShareSmallLayout();

    boolean isSmallVideo();

    void setLarageMemberInfo(MemberInfo largebean);

    RenderEntry getCurrentBrowseEntry();

    void moveSmallVideo(int distance);

    void moveWacthSmallVideo(int wacthDistance);

    boolean isWatchSmallVideo();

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

    void setAddWatchLabel(ScreenLableAttr screenLableAttr, int zoomLevel, int index);

    void clearData();

    boolean isWatchShareSenceMode();

    boolean isGarraySenceMode();

    void backFront(boolean front);

    int getBrowseCurrentPage();

    int getBrowsePage();

    void browseCurrentPage(int index);

    boolean isDriveModeSence();

    View resetDriveSecnce();

    View updateDriveModelSence(boolean isRotate);

    View addDriveModelSence(Context context, int orientation);

    View removeDriveModelSence();

    void driveSenceChangeScreen(int width, int height);

    View addShareOwnViewSence(Context context, List<ImageItem> srccs);

    View removeShareOwnViewSence();

    View addLargeViewSence(Context context, String text, String dialCode, int termType, int layout);

    View removeLargeViewSence();

    View addBrowseViewScene(Context context, String text, String dialCode, int termType, int layout, int page);

    View removeBrowseViewScene(boolean front);

    View removeBrowseShareViewScene(boolean front);

    View addBrowseShareViewScene(Context context, int widthPixels, int height);

    void removeLargeSenceSamllView();

    View addWatchShareSence(Context context, int page);

    void removeBrowseSceneItem(int type, boolean isPre, int state);

    void addBrowseSceneItem(int type, boolean isPre, int state);

    void resetBrowseSceneItem(int state, boolean isPre);

    View removeWatchShareSence();

    void addShareTimeToView(SRConfigureDualVideo info);

    void addShareWatchlabel(int screenName, int color, SRConfigureDualVideo dualParam);

    void addShareOwnlabel(int screenName);

    void changeGalleryLocalPreview(int color);

    void changeLargeLocalPreview(int color);

    void changeLargeView();

    boolean isRemoveOwnShare();

    void clearLargeCamera();

    void clearWatchLabel();

    void updateLocalVideo(boolean isFront);

    void updateGallaryVideo(boolean isFront);

    void updateDriveMeetingStatus(int state, boolean isNosign);

    /**
     * The gallery add and remove methods return List<View>, while the other scene methods return a
     * single View. Callers handling scene changes generically must allow for both.
     */
    List<View> addGalleryViewSence(Context context, MemberInfo item, int typeSrcid, int type);

    List<RenderEntry> getRenderEntryList();

    LCameraEntry getMyRenderEntryList();

    UsbCameraEntry getMyUsbRenderEntryList();

    GLFrameRenderer getUsbLocalGlFrameRender(boolean isGallery);

    List<View> removeGalleryViewSence();

    /**
     * Takes the full member list and returns a List<MemberInfo> for the current gallery page.
     */
    List<MemberInfo> getGarrayCurPageMembers(List<MemberInfo> srcidMemberList);

    void setWatchShareMemberInfo(MemberInfo cur, int videoWidth);

    void setWatchSmallMemberInfo(MemberInfo myTerm);

}
