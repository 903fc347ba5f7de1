/*
 * Acts as one facade over up to six video scene objects: gallery, own share, watch share, large
 * (speaker), drive and browse. Each add method builds a fresh scene and sets its boolean flag, and
 * nearly every other method forwards to a scene only while its object is non-null and its flag is
 * true, otherwise returning null, 0 or false or doing nothing. Remove methods clear the flag and
 * the scene's data but keep the reference, so a later add call replaces the instance. The browse
 * scenes are built on top of the large or watch-share scene and share one BrowseVideoScene.
 * clearData drops the singleton, after which getInstance builds a new controller.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.entry.UsbCameraEntry;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.model.entry.LCameraEntry;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.util.SRUtil;
import com.fenratia.srpaas.video.widget.IVideoSceneMgr;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.ScreenLableAttr;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

public class ScenceControl implements IVideoSceneMgr {

    /**
     * Starts as an empty list. getRenderEntryList replaces it with the gallery scene's list, and
     * clearRenderEntryList empties and nulls it, so it can be null between those calls.
     */
    private List<RenderEntry> renderEntryList = new ArrayList<>();

    /**
     * Acts only on a non-null, non-empty list, so an empty list stays referenced while a filled
     * one becomes null. It calls clear on whatever list object the field holds at that moment,
     * which may be the one the gallery scene returned.
     */
    private void clearRenderEntryList() {
        if (renderEntryList != null && renderEntryList.size() > 0) {
            renderEntryList.clear();
            renderEntryList = null;
        }
    }

    /**
     * clearData sets TAG to an empty string and log to null. Any method on the same object that
     * logs through log after that throws NullPointerException, so callers must fetch a new
     * controller from getInstance.
     */
    private String TAG = ScenceControl.class.getName();
    SRLog log = new SRLog(ScenceControl.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Each flag marks its scene as active. Scene objects can stay non-null after removal, so the
     * forwarders test the flag as well as the reference.
     */
    boolean isGarrayModeSence = false;
    boolean isShareOwnModeSence = false;
    boolean isWatchShareModeSence = false;
    boolean isLargeModeSence = false;
    boolean isDriveModeSence = false;
    boolean isSmallVideo = false;
    boolean isBrowseModeScene = false;
    boolean isBrowseShareModeScene = false;
    /**
     * Set by addWatchSmallView. Cleared by removeWatchSmallView, removeAllViews and
     * isWatchShareSenceMode when watch-share mode is off. It gates the small-view placeholder
     * toggles.
     */
    private boolean isWatchSmallVideo = false;

    /**
     * One reference per scene kind. Each add method overwrites its reference with a new scene
     * without clearing the previous one, so remove should run first.
     */
    private GalleryVideoSence mGalleryVideoSence;
    private ShareOwnVideoScene shareOwnVideoScene;
    private WatchShareVideoSence watchShareVideoSence;
    private LargeVideoScene mLargeVideoScene;
    private DriveModelSence driveModelScene;
    private BrowseVideoScene mBrowseVideoScene;

    /**
     * The constructor is public, so objects other than the shared one from getInstance can exist.
     */
    public ScenceControl() {

    }

    private static ScenceControl instance;

    /**
     * Lazily creates the shared controller. It is synchronized on the class, which guards only
     * creation; every other method runs unsynchronized. After clearData nulls instance, the next
     * call builds a new controller.
     */
    public synchronized static ScenceControl getInstance() {

        if (instance == null) {
            instance = new ScenceControl();
        }
        return instance;
    }

    /**
     * This renderer getter and the three watch-share getters after it share one pattern: null
     * unless a watch-share scene exists and isWatchShareModeSence is true. Callers must handle
     * null while another scene is shown.
     */
    @Override
    public GLFrameRenderer getWatchShareRenderer() {

        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareRenderer();
        }
        return null;
    }

    @Override
    public GLFrameSurface getWatchShareSurface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareSurface();
        }
        return null;
    }

    @Override
    public GLFrameH264Render getWatchShareH264Renderer() {

        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareH264Renderer();
        }
        return null;
    }

    @Override
    public GLH264FrameSurface getWatchShareH264Surface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchShareH264Surface();
        }
        return null;
    }

    /**
     * Always tears down the large scene first, since browse mode is layered on it, and clears the
     * browse flag. Only when isClear is true and a browse scene exists does it clear and drop that
     * scene and return its view for the caller to detach. Otherwise it returns null and keeps the
     * browse scene, which the next addBrowse call reuses through setFirstBrowsePage.
     */
    @Override
    public View removeBrowseViewScene(boolean isClear) {
        removeLargeViewSence();
        isBrowseModeScene = false;
        log.E("removeBrowseViewScene.....BrowseVideoScene..testtesttest.（updateVideoModeSence）移除浏览模式...isClear:" + isClear);
        if (isClear && mBrowseVideoScene != null) {
            View view = mBrowseVideoScene.getView();
            mBrowseVideoScene.clearData();
            mBrowseVideoScene = null;
            log.E("removeBrowseViewScene.....BrowseVideoScene..testtesttest.（updateVideoModeSence）移除浏览模式...view:" + view);
            return view;
        }
        return null;
    }

    /**
     * Mirrors removeBrowseViewScene, but tears down the watch-share scene that browse-share mode
     * is layered on. The BrowseVideoScene is the same object used by plain browse mode.
     */
    @Override
    public View removeBrowseShareViewScene(boolean isClear) {
        removeWatchShareSence();
        isBrowseShareModeScene = false;
        log.E("removeBrowseShareViewScene......BrowseVideoScene......（updateVideoModeSence）移除观看者共享浏览模式..isClear:" + isClear);
        if (isClear && mBrowseVideoScene != null) {
            View view = mBrowseVideoScene.getView();
            mBrowseVideoScene.clearData();
            mBrowseVideoScene = null;
            log.E("removeBrowseShareViewScene......BrowseVideoScene......（updateVideoModeSence）移除观看者共享浏览模式..view:" + view);
            return view;
        }
        return null;
    }

    /**
     * Returns null without touching any flag if no gallery scene was ever created. Otherwise it
     * clears the gallery data and then the cached render entry list, and returns the gallery's
     * views while keeping the reference.
     */
    @Override
    public List<View> removeGalleryViewSence() {
        PubLogUtil.writeToFile(TAG, "ScenceControl........移除画廊模式....removeGalleryViewSence...mGalleryVideoSence:" + mGalleryVideoSence);
        if (mGalleryVideoSence == null) {
            return null;
        }
        isGarrayModeSence = false;
        mGalleryVideoSence.clearGalleryData();
        clearRenderEntryList();
        PubLogUtil.writeToFile(TAG, "ScenceControl........移除画廊模式....");
        return mGalleryVideoSence.getView();
    }

    /**
     * clearData runs before removeSmallView, and the flag is cleared last. removeSmallView only
     * acts while isLargeModeSence is true, so clearing the flag earlier would leave the small view
     * attached and isSmallVideo set.
     */
    @Override
    public View removeLargeViewSence() {
        if (mLargeVideoScene == null) {
            return null;
        }
        mLargeVideoScene.clearData();
        removeSmallView();
        isLargeModeSence = false;
        log.E("ScenceControl...VideoSceneMgrPrestenerImpl..removeLargeViewSence...移除主讲人模式");
        return mLargeVideoScene.getView();
    }

    /**
     * Marks the own share as removed even when no share scene exists. Only addLargeViewSence and
     * clearData reset the mark to false.
     */
    @Override
    public View removeShareOwnViewSence() {
        isRemoveOwnShare = true;
        if (shareOwnVideoScene == null) {
            return null;
        }
        isShareOwnModeSence = false;
        log.I("ScenceControl..removeShareOwnViewSence..testtesttest.移除自己共享模式");
        shareOwnVideoScene.removeShare();
        return shareOwnVideoScene.getView();
    }

    /**
     * The flag is cleared before removeWatchSmallView, which checks only for a non-null scene, so
     * the small view is still removed and isWatchSmallVideo reset. The big layout and scene data
     * are then cleared, and the view is returned for detaching.
     */
    @Override
    public View removeWatchShareSence() {
        if (watchShareVideoSence == null) {
            return null;
        }
        isWatchShareModeSence = false;
        removeWatchSmallView();
        watchShareVideoSence.removeWatchBigLayout();
        watchShareVideoSence.clear();
        PubLogUtil.writeToFile(TAG, "removeWatchShareSence.....移除观看者共享模式");
        return watchShareVideoSence.getView();
    }

    /**
     * Returns null if drive mode was never added. Otherwise it stops drive forwarding, clears the
     * scene data and returns its view.
     */
    @Override
    public View removeDriveModelSence() {
        if (driveModelScene == null) {
            return null;
        }
        isDriveModeSence = false;
        driveModelScene.clearData();
        PubLogUtil.writeToFile(TAG, "ScenceControl..VideoSceneMgrPrestenerImpl.removeDriveModelSence...testtesttest...移除驾驶模式");
        return driveModelScene.getView();
    }


    /**
     * Same as removeDriveModelSence except that it calls resetData instead of clearData. It still
     * clears the drive flag, so drive calls are ignored until addDriveModelSence runs again.
     */
    @Override
    public View resetDriveSecnce() {
        if (driveModelScene == null) {
            return null;
        }
        isDriveModeSence = false;
        driveModelScene.resetData();
        PubLogUtil.writeToFile(TAG, "ScenceControl...resetDriveSecnce......重置驾驶模式");

        return driveModelScene.getView();
    }

    /**
     * This and the large-scene setters below are no-ops unless a large scene exists and large mode
     * is on.
     */
    @Override
    public void clearLargeCamera() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.clearLargeCamera();
        }
    }

    @Override
    public void setLargeRemoteRender(boolean isRender) {

        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setLargeRemoteRender(isRender);
        }
    }

    @Override
    public void setLargeRemoteNoImg(boolean isNoImg) {

        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setLargeRemoteNoImg(isNoImg);
        }
    }


    /**
     * Called on orientation change, as its log says. It only refreshes while own-share mode is
     * active.
     */
    @Override
    public void updatShareOwnSenceMode() {
        if (shareOwnVideoScene != null && isShareOwnModeSence) {
            log.E("setRequestedOrientation....updatShareOwnSenceMode...横竖屏切换时view的更新");
            shareOwnVideoScene.updateScreen();
        }
    }

    @Override
    public void updateDriveMeetingStatus(int currentTermId, boolean isOnline) {
        if (driveModelScene != null && isDriveModeSence) {
            driveModelScene.updateDriveMeetingStatus(currentTermId, isOnline);
        }
    }

    /**
     * isScreen is not used here. The method just returns the active drive view, or null when drive
     * mode is off.
     */
    @Override
    public View updateDriveModelSence(boolean isScreen) {
        if (driveModelScene != null && isDriveModeSence) {
            return driveModelScene.getView();
        }
        return null;
    }


    /**
     * Needs the watch-share scene, watch-share mode and an added small watch view. The placeholder
     * is shown only when the small view is present.
     */
    @Override
    public void WatchShareSmallNoImage() {

        if (watchShareVideoSence != null && isWatchShareModeSence && isWatchSmallVideo) {
            watchShareVideoSence.setNoImageVisible();
        }
    }

    @Override
    public void WatchShareSmallRender() {

        if (watchShareVideoSence != null && isWatchShareModeSence && isWatchSmallVideo) {
            watchShareVideoSence.setNoImageDisVisible();
        }


    }

    /**
     * Hides the large scene's no-image layer. The log marks this as the camera opening, and
     * localNoImage below does the reverse.
     */
    @Override
    public void localRender() {
        log.E("localRender........打开相机");
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setNoImageDisVisible();
        }
    }

    @Override
    public void localNoImage() {
        log.E("localNoImage........关闭相机");
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setNoImageVisible();
        }
    }

    @Override
    public void backFront(boolean isBack) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.backFront(isBack);
        }

    }


    /**
     * 添加驾驶模式视图
     *
     * @param context
     * @return
     */
    @Override
    public View addDriveModelSence(Context context, int currentTermId) {
        PubLogUtil.writeToFile(TAG, "addDriveModelSence..testtesttest驾驶..isDriveModeSence:" + isDriveModeSence + " currentTermId:" + currentTermId + "  isDriveModeSence:" + isDriveModeSence);
        // Always builds a new drive scene, replacing any earlier one, and sets its member from
        // currentTermId before enabling drive mode.
        driveModelScene = new DriveModelSence(context);
        driveModelScene.setCurrentMemberInfo(currentTermId);
        isDriveModeSence = true;

        return driveModelScene.getView();
    }


    /**
     * True after removeShareOwnViewSence. It is reset by addLargeViewSence and clearData, so it
     * reports whether the last own share was removed since the speaker view was last built.
     */
    private boolean isRemoveOwnShare = false;

    @Override
    public boolean isRemoveOwnShare(){
        return isRemoveOwnShare;
    }

    /**
     * 添加画廊模式
     */
    @Override
    public List<View> addGalleryViewSence(Context context, MemberInfo sRMemberInfo, int currentTermId, int curPage) {

        // A new gallery scene is built on each call. The same member info goes to the constructor
        // and to setData together with the term id and page.
        mGalleryVideoSence = new GalleryVideoSence(context, sRMemberInfo);
        mGalleryVideoSence.setData(sRMemberInfo, currentTermId, curPage);
        isGarrayModeSence = true;
        PubLogUtil.writeToFile(TAG, "ScenceControl........addGalleryViewSence....");

        return mGalleryVideoSence.getView();
    }


    // 主讲人模式
    @Override
    public View addLargeViewSence(Context context, String currentTermId, String currentTermName, int TotalUser, int headerHeight) {

        PubLogUtil.writeToFile(TAG, "addLargeViewSence.....isLargeModeSence:" + isLargeModeSence + " confId:" + currentTermId + "    nickName:" + currentTermName + "    onlineSize:" + TotalUser + "   headHeight:" + headerHeight);
        // Builds a new large scene sized by the online count and header height. It also clears
        // isRemoveOwnShare, so a fresh speaker view starts with the own share not marked removed.
        mLargeVideoScene = new LargeVideoScene(context, TotalUser, headerHeight);
        mLargeVideoScene.setCurrentMemberInfo(currentTermId, currentTermName);
        isLargeModeSence = true;
        isRemoveOwnShare = false;

        return mLargeVideoScene.getView();
    }

    /**
     * Besides reporting, this resets isWatchSmallVideo whenever watch-share mode is off, so a
     * stale small-view flag is dropped the next time the mode is queried.
     */
    @Override
    public boolean isWatchShareSenceMode() {
        if (!isWatchShareModeSence) {
            isWatchSmallVideo = false;
        }
        return isWatchShareModeSence;
    }

    @Override
    public boolean isShareOwnSenceMode() {

        return isShareOwnModeSence;
    }


    @Override
    public boolean isGarraySenceMode() {

        return isGarrayModeSence;
    }


    @Override
    public boolean isLargeSenceMode() {

        return isLargeModeSence;
    }

    @Override
    public boolean isDriveModeSence() {

        return isDriveModeSence;

    }


    /**
     * True between a successful addSmallView and removeSmallView or removeAllViews. It tracks the
     * large scene's small view, not the watch-share one.
     */
    @Override
    public boolean isSmallVideo() {

        return isSmallVideo;
    }


    /**
     * 本人共享
     *
     * @param imageList
     */
    @Override
    public View addShareOwnViewSence(Context context, List<ImageItem> imageList) {

        PubLogUtil.writeToFile(TAG, "addShareOwnViewSence...testtesttest...isShareOwnModeSence:" + isShareOwnModeSence);
        // Builds a new own-share scene, loads the image list into it and enables own-share mode
        // before returning its view.
        shareOwnVideoScene = new ShareOwnVideoScene(context);
        shareOwnVideoScene.setImageData(imageList);
        isShareOwnModeSence = true;
        log.I("ScenceControl..addShareOwnViewSence..testtesttest..加入自己共享界面");
        return shareOwnVideoScene.getView();

    }

    /**
     * 观看者共享
     *
     * @param context
     */
    @Override
    public View addWatchShareSence(Context context, int headerHeight) {

        PubLogUtil.writeToFile(TAG, "addWatchShareSence....isWatchShareModeSence:" + isWatchShareModeSence + "   headHeight:" + headerHeight);
        // Builds a new watch-share scene. isWatchSmallVideo is left as it is, because the small
        // view is added separately through addWatchSmallView.
        watchShareVideoSence = new WatchShareVideoSence(context, headerHeight);
        isWatchShareModeSence = true;
        log.I("GLFrameH264Render...ScenceControl..addWatchShareSence");

        return watchShareVideoSence.getView();

    }

    /**
     * 以下为浏览模式相关
     * @param context
     * @param currentTermId
     * @param currentTermName
     * @param pagesize
     * @param TotalUser
     * @param headerHeight
     * @return
     */
    @Override
    public View addBrowseViewScene(Context context, String currentTermId, String currentTermName, int pagesize, int TotalUser, int headerHeight) {
        log.E("addBrowseViewScene....BrowseVideoScene...testtesttest..（updateVideoModeSence）加入浏览模式.....confId:" + currentTermId + "    nickName:" + currentTermName + "   size:" + pagesize
                + "    onlineSize:" + TotalUser
                + "  headHeight :" + headerHeight);
        // Builds a new large scene first and passes its view into the browse scene. The first call
        // creates the BrowseVideoScene and returns its view. Later calls hand it the new large
        // view through setFirstBrowsePage with false and return null, so the caller receives a
        // view only when the browse scene is new.
        View view = addLargeViewSence(context, currentTermId, currentTermName, TotalUser, headerHeight);
        isBrowseModeScene = true;

        if (mBrowseVideoScene == null) {
            log.E("addBrowseViewScene。。。。。testtesttest。。。。（updateVideoModeSence）新加BrowseVideoScene。。。。。。。size：" + pagesize);
            mBrowseVideoScene = new BrowseVideoScene(context, view, pagesize);

            return mBrowseVideoScene.getView();
        }
        log.E("addBrowseViewScene。。。。。testtesttest。。。。（updateVideoModeSence）已經有了setFirstBrowsePage。。。。。。");
        mBrowseVideoScene.setFirstBrowsePage(view, false);
        return null;

    }

    //共享浏览模式出现
    @Override
    public View addBrowseShareViewScene(Context context, int pageSize, int headerHeight) {
        // Same flow as addBrowseViewScene, but over a new watch-share view. It passes true to
        // setFirstBrowsePage, and its null return means the existing browse scene was reused.
        View view = addWatchShareSence(context, headerHeight);

        log.E("addBrowseShareViewScene......BrowseVideoScene....（updateVideoModeSence）加入共享浏览模式....size:" + pageSize + "   headHeight:" + headerHeight + "  mBrowseVideoScene:" + mBrowseVideoScene);
        isBrowseShareModeScene = true;

        if (mBrowseVideoScene == null) {
            log.E("addBrowseShareViewScene。。。。。。。。。（updateVideoModeSence）新加BrowseVideoScene。。。。。。。size：" + pageSize);
            mBrowseVideoScene = new BrowseVideoScene(context, view, pageSize);

            return mBrowseVideoScene.getView();
        }
        log.E("addBrowseShareViewScene。。。。。。。。。（updateVideoModeSence）已經有了setFirstBrowsePage。。。。。。");
        mBrowseVideoScene.setFirstBrowsePage(view, true);
        return null;

    }

    /**
     * Returns 0 when no browse scene exists.
     */
    @Override
    public int getBrowsePage() {
        if (mBrowseVideoScene != null)
            return mBrowseVideoScene.getBrowsePage();
        return 0;
    }
    @Override
    public int getBrowseCurrentPage(){
        // Also requires SRUtil.isShowBrowseScene() to be true. Otherwise it reports page 0 even
        // when a browse scene exists.
        if(SRUtil.isShowBrowseScene()&&mBrowseVideoScene!=null)
            return mBrowseVideoScene.getCurrentPage();
        return 0;
    }

    @Override
    public void browseCurrentPage(int currentPage) {
        log.E("ScenceControl......browseCurrentPage.....currentPage=" + currentPage + "     isBrowseShareModeScene:" + isBrowseShareModeScene);
        // The page goes to the watch-share scene, not the browse scene, and only while
        // browse-share mode and watch-share mode are both active.
        if (mBrowseVideoScene != null && isBrowseShareModeScene) {
            if (watchShareVideoSence != null && isWatchShareModeSence) {
                watchShareVideoSence.browseCurrentPage(currentPage);
            }
        }
    }

    /**
     * The browse methods below test only for a non-null browse scene, not the browse flags, so
     * they still act after removeBrowse* with isClear false.
     */
    @Override
    public void changeBrowseView(int position) {
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.changeBrowseView(position);
        }
    }

    /**
     * Returns 0 when there is no small view or large mode is off. A view not yet laid out also
     * reports height 0.
     */
    @Override
    public int getHeightSmallVideo() {

        if (mLargeVideoScene != null && isLargeModeSence && mLargeVideoScene.getSmallVideo() != null) {
            return mLargeVideoScene.getSmallVideo().getHeight();
        }
        return 0;
    }

    @Override
    public int getWidthSmallVideo() {

        if (mLargeVideoScene != null && isLargeModeSence && mLargeVideoScene.getSmallVideo() != null) {
            return mLargeVideoScene.getSmallVideo().getWidth();
        }
        return 0;
    }

    @Override
    public int getSmallVideoTop() {

        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getSmallVideoTop();
        }
        return 0;
    }

    @Override
    public void moveSmallVideo(int y) {


        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.moveSmallView(y);
        }
    }

    /**
     * Moves the watch-share small view vertically by y, but only while watch-share mode is on.
     */
    @Override
    public void moveWacthSmallVideo(int y) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.moveWacthSmallView(y);
        }
    }

    /**
     * Resets only the mode flags. No scene is cleared and no reference is dropped. The two browse
     * flags are left as they are. Afterwards every flag-guarded forwarder becomes a no-op until an
     * add method runs.
     */
    @Override
    public void removeAllViews() {
        isSmallVideo = false;
        isGarrayModeSence = false;
        isLargeModeSence = false;
        isWatchShareModeSence = false;
        isShareOwnModeSence = false;
        isDriveModeSence = false;
        isWatchSmallVideo = false;
    }


    @Override
    public void resetBrowseSceneItem(int itemPosition, boolean renderSelf) {
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.resetBrowseSceneItem(itemPosition, renderSelf);
        }
    }

    /**
     * Returns null when gallery mode is inactive. Otherwise it returns whatever view the gallery
     * builds for the member on that page.
     */
    @Override
    public View addGarraySenceItem(MemberInfo sRMemberInfo, int curPage, int pageSize) {

        if (mGalleryVideoSence != null && isGarrayModeSence) {
            View view = mGalleryVideoSence.addGarraySenceItem(sRMemberInfo, curPage, pageSize);
            PubLogUtil.writeToFile(TAG, "ScenceControl........addGarraySenceItem....");
            return view;
        }

        return null;
    }

    @Override
    public View removeGarraySenceItem(MemberInfo sRMemberInfo, int curPage,
                                      int pageSize, int total) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            View view = mGalleryVideoSence.removeGarraySenceItem(sRMemberInfo, curPage, pageSize, total);
            PubLogUtil.writeToFile(TAG, "ScenceControl........removeGarraySenceItem....");
            return view;
        }
        return null;
    }


    @Override
    public void updateGifImageView(boolean isShow) {
        log.E("BrowseVideoScene......updateGifImageView....isShow:" + isShow);
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.updateGifImageView(isShow);
        }
    }

    @Override
    public void updateLocalVideo(boolean isScreen) {

        log.E("onConfigurationChanged..updateLocalVideo...横竖屏切换时view的更新..isLargeModeSence:" + isLargeModeSence);
        if (mLargeVideoScene != null && isLargeModeSence) {
            PubLogUtil.writeToFile(TAG, "updateLocalVideo....横竖屏切换，更新主讲人模式大小屏...isScreen:" + isScreen);
            mLargeVideoScene.updateLocalVideo(isScreen);
        }
    }

    /**
     * Not part of IVideoSceneMgr, so callers need the concrete ScenceControl type to use this
     * method or the two gallery methods after it.
     */
    public void changeLargeLocalPreview(int diff) {


        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.changeLargeLocalPreview(diff);
        }
    }

    public void changeGalleryLocalPreview(int currentPage) {


        if (mGalleryVideoSence != null && isGarrayModeSence) {
            mGalleryVideoSence.changeGalleryLocalPreview(currentPage);
        }
    }

    public void updateGalleryView() {

        if (mGalleryVideoSence != null && isGarrayModeSence) {
            mGalleryVideoSence.updateGalleryView();
        }
    }

    @Override
    public void changeGalaryCurItem(int currentPage) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            PubLogUtil.writeToFile(TAG, "ScenceControl....addGarraySencecreateGridViewToLayout....changeGalaryCurItem....currentPage=" + currentPage);
            // Always passes true as the second argument to the gallery's own changeGalaryCurItem.
            mGalleryVideoSence.changeGalaryCurItem(currentPage, true);
        }
    }

    @Override
    public void updateGallaryVideo(boolean isScreen) {
        log.E("setRequestedOrientation..updateGallaryVideo...横竖屏切换时view的更新..screenStatus:" + isScreen);
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            mGalleryVideoSence.updateLocalVideo(isScreen);
        }
    }

    /**
     * Returns null, not an empty list, when gallery mode is off.
     */
    @Override
    public List<MemberInfo> getGarrayCurPageMembers(List<MemberInfo> memberList) {
        if (mGalleryVideoSence != null && isGarrayModeSence) {
            return mGalleryVideoSence.getCurrentPageMemberList(memberList);
        }
        return null;
    }

    /**
     * Caches the gallery's list in renderEntryList before returning it, so that
     * removeGalleryViewSence and clearData can later clear that same list object.
     */
    @Override
    public List<RenderEntry> getRenderEntryList() {

        if (mGalleryVideoSence != null && this.isGarrayModeSence) {
            this.renderEntryList = mGalleryVideoSence.getRenderEntryList();
            return renderEntryList;
        }
        return null;
    }

    @Override
    public void updateLargeNameLayout(boolean isShow) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.updateLargeNameLayout(isShow);
        }
    }

    @Override
    public void updateBrowseNameLayout(boolean isShow) {
        // Acts whenever a browse scene exists, without checking either browse flag.
        if (mBrowseVideoScene != null) {
            mBrowseVideoScene.updateBrowseNameLayout(isShow);
        }
    }

    @Override
    public void updateWathShareNameLayout(boolean isShow) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchBigLayout(isShow);
        }
    }


    @Override
    public void updateLargeView(MemberInfo mInfo, MemberInfo localInfo) {

        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.updateLayout(mInfo, localInfo);
        }
    }

    @Override
    public void updateWatchLayout(MemberInfo textInfo, MemberInfo shareInfo) {

        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchLayout(textInfo, shareInfo);
        }
    }

    @Override
    public void updateWatchCanvasSize(int width, int heigth) {

        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchCanvasSize(width, heigth);
        }
    }

    @Override
    public void addShareOwnlabel(int currentTermId) {
        if (shareOwnVideoScene != null && isShareOwnModeSence) {
            shareOwnVideoScene.addDrawLabelLabel(currentTermId);
        }
    }

    /**
     * The flag is set only when the large scene accepts the small view, so isSmallVideo stays
     * false while large mode is inactive.
     */
    @Override
    public void addSmallView(int headerHeight) {
        PubLogUtil.writeToFile(TAG, "addSmallView....isSmallVideo:" + isSmallVideo + "   headHeight:" + headerHeight);
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.addSmallView(headerHeight);
            isSmallVideo = true;
        }

    }

    /**
     * removeLargeViewSence also calls this while large mode is still on.
     */
    @Override
    public void removeSmallView() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.removeSmallView();
            isSmallVideo = false;
            log.I("ScenceControl.....主讲人模式小视频removeSmallView");
        }

    }

    /**
     * Calls removeSmallLayout on the scene but leaves isSmallVideo unchanged, unlike
     * removeSmallView.
     */
    @Override
    public void removeLargeSenceSamllView() {

        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.removeSmallLayout();
        }
    }

    @Override
    public void changeLargeView() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.changeLargeView();
        }

    }

    @Override
    public void changeWatchShareView() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.changeWatchShareView();
        }
    }

    /**
     * The two checks are independent, so a label reaches the own-share scene, the watch-share
     * scene, or both when both modes are active.
     */
    @Override
    public void setAddWatchLabel(ScreenLableAttr watchLabel, int w, int h) {
        if (shareOwnVideoScene != null && isShareOwnModeSence) {

            log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..33.....");
            shareOwnVideoScene.setAddWatchLabel(watchLabel, w, h);
        }
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            log.E("OnScreenDrawLabelCallBack...........acceptAddWatchLabel..44.....");
            watchShareVideoSence.setAddWatchLabel(watchLabel, w, h);
        }
    }

    /**
     * The dual-video config is serialized with GsonUtil in both branches, so it is logged even
     * when no own-share scene is active to receive it.
     */
    @Override
    public void addShareTimeToView(SRConfigureDualVideo dualVideo) {
        if (shareOwnVideoScene != null && isShareOwnModeSence) {
            log.E("addShareTimeToView...本人共享创建成功...dualVideo:" + GsonUtil.gsonString(dualVideo));
            shareOwnVideoScene.addShareTimeToView(dualVideo);
        } else {
            log.E("addShareTimeToView...本人共享未创建...dualVideo:" + GsonUtil.gsonString(dualVideo));
        }
    }

    @Override
    public void addShareWatchlabel(int currentTermId, int videoSenceMode, SRConfigureDualVideo dualVideo) {

        log.E("WatchShareVideoSence.....addShareWatchlabel...currentTermId=" + currentTermId + "  videoSenceMode:" + videoSenceMode);
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.addDrawLabelLabel(currentTermId, videoSenceMode, dualVideo);
        }
    }

    @Override
    public void clearWatchLabel() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.clearWatchLabel();
        }
    }

    @Override
    public GLFrameRenderer getLargeGlFrameRenderer() {

        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlFrameRenderer();
        }
        return null;
    }

    @Override
    public GLFrameSurface getLargeGlFrameSurface() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlFrameSurface();
        }
        return null;
    }

    @Override
    public GLFrameH264Render getLargeGlH264FrameRenderer() {

        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlH264FrameRenderer();
        }
        return null;
    }

    @Override
    public GLH264FrameSurface getLargeGlH264FrameSurface() {

        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getRemoteGlH264FrameSurface();
        }
        return null;
    }

    @Override
    public GLFrameH264Render getWatchSmallH264Renderer() {

        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getSmallH264Render();
        }
        return null;
    }

    @Override
    public GLH264FrameSurface getWatchSmallH264Surface() {

        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getSmallH264Surface();
        }
        return null;
    }

    @Override
    public GLFrameRenderer getWatchSmallRenderer() {

        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchSmallRenderer();
        }
        return null;
    }

    @Override
    public GLFrameSurface getWatchSmallSurface() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            return watchShareVideoSence.getWatchSmallSurface();
        }
        return null;
    }

    @Override
    public void setCurrentTermId(int currentTermId) {

        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setCurrentId(currentTermId);
        }
    }

    @Override
    public void setLarageMemberInfo(MemberInfo largeTextInfo) {

        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.setLarageMemberInfo(largeTextInfo);
        }
    }

    /**
     * A null info first removes the small view and clears isSmallVideo. The null is then still
     * passed to the scene, so it must accept null.
     */
    @Override
    public void setSmallMemberInfo(MemberInfo smallTextInfo) {

        if (mLargeVideoScene != null && isLargeModeSence) {
            if (smallTextInfo == null) {
                removeSmallView();
            }
            mLargeVideoScene.setSmallMemberInfo(smallTextInfo);
        }
    }

    @Override
    public void updateWatchVideo(boolean isScreen, int currentTermId, int videoSenceMode) {

        log.E("setRequestedOrientation..updateWatchVideo...横竖屏切换时view的更新.." + isScreen);
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.updateWatchVideo(isScreen, currentTermId, videoSenceMode);
        }
    }

    /**
     * Nulls the singleton first so the next getInstance builds a new controller. It then drops the
     * cached list and the scene references other than the browse scene. log is nulled only after
     * its last use here, so later logging calls on this object fail.
     */
    @Override
    public void clearData() {
        instance = null;
        clearRenderEntryList();
        driveModelScene = null;
        watchShareVideoSence = null;
        mLargeVideoScene = null;
        mGalleryVideoSence = null;
        shareOwnVideoScene = null;
        log.E("ScenceControl..........clearData.....testtesttest");
        isRemoveOwnShare = false;
        log = null;
        TAG = "";
    }

    @Override
    public boolean isWatchSmallVideo() {

        return isWatchSmallVideo;
    }

    @Override
    public void setWatchShareMemberInfo(MemberInfo termInfo, int currentTermId) {

        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.setWatchShareMemberInfo(termInfo, currentTermId);
        }
    }

    @Override
    public void setWatchSmallMemberInfo(MemberInfo smallInfo) {

        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.setWatchSmallMemberInfo(smallInfo);
        }
    }

    /**
     * Forwards whenever a browse scene exists, whether or not a browse mode is active.
     */
    @Override
    public void setNoMoveBrowseView(boolean isNoMove) {
        if (mBrowseVideoScene != null)
            mBrowseVideoScene.setNoMoveBrowseView(isNoMove);
    }

    /**
     * The watch-share scene is updated only while watch-share mode is active, but the browse scene
     * is updated whenever it exists.
     */
    @Override
    public void changeSenceMode(int videoSenceMode) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            watchShareVideoSence.setCurrentSenceMode(videoSenceMode);
        }
        if (mBrowseVideoScene != null)
            mBrowseVideoScene.setCurrentSenceMode(videoSenceMode);
    }

    @Override
    public boolean isBrowseSceneMode() {

        return isBrowseModeScene;
    }

    @Override
    public boolean isBrowseShareSceneMode() {
        return isBrowseShareModeScene;
    }


    /**
     * Forwards the item count and position to the browse scene whenever one exists.
     */
    @Override
    public void addBrowseSceneItem(int curTotleItemCount, boolean closeRemoteVideo, int itemPosition) {
        if (mBrowseVideoScene != null) {
            log.E("addBrowseSceneItem....BrowseVideoScene....加入浏览模式.....size=" + curTotleItemCount + "   position:" + itemPosition);
            mBrowseVideoScene.addBrowseSceneItem(curTotleItemCount, itemPosition);
        }

    }

    @Override
    public void removeBrowseSceneItem(int curTotleItemCount, boolean closeRemoteVideo, int itemPosition) {

        if (mBrowseVideoScene != null) {
            log.E("removeBrowseSceneItem....BrowseVideoScene....主讲人模式下删除浏览模式.....size=" + curTotleItemCount + "  position:" + itemPosition);
            mBrowseVideoScene.removeBrowseSceneItem(curTotleItemCount, itemPosition);
        }

    }

    @Override
    public RenderEntry getCurrentBrowseEntry() {
        if (mBrowseVideoScene != null) {
            return mBrowseVideoScene.getCurrentBrowseEntry();
        }
        return null;
    }

    /**
     * The watch small no-image layer is null outside watch-share mode.
     */
    @Override
    public FrameLayout getWatchSmallNoImg() {
        if (watchShareVideoSence != null && isWatchShareModeSence) {

            return watchShareVideoSence.getWatchSmallNoImg();
        }
        return null;
    }

    @Override
    public FrameLayout getLargeFrameNoImg() {
        if (mLargeVideoScene != null && isLargeModeSence) {
            return mLargeVideoScene.getLargeFrameNoImg();
        }
        return null;
    }

    @Override
    public void isShowOrHideSmallVideo(boolean isHide, boolean isRender) {
        if (mLargeVideoScene != null && isLargeModeSence) {
            mLargeVideoScene.isShowOrHideSmallVideo(isHide, isRender);
        }
    }

    @Override
    public void pauseOrResumeWatchShareView(SRConfigureDualVideo dualVideo, int videoSenceMode) {
        if (watchShareVideoSence != null && isWatchShareModeSence) {
            log.E("pauseOrResumeWatchShareView........." + GsonUtil.gsonString(dualVideo));
            watchShareVideoSence.pauseOrResumeWatchShareView(dualVideo, videoSenceMode);
        }
    }

    /**
     * Checks only for a non-null watch-share scene, not the mode flag, and then marks
     * isWatchSmallVideo true.
     */
    @Override
    public void addWatchSmallView(int textHeight) {
        if (watchShareVideoSence != null) {
            PubLogUtil.writeToFile(TAG, "WatchShareVideoSence....addWatchSmallView....ScenceControl...headHeight:" + textHeight);
            watchShareVideoSence.addShareSmallView(textHeight);
            isWatchSmallVideo = true;
        }

    }

    /**
     * With no mode check, this still works inside removeWatchShareSence after the flag there has
     * been cleared.
     */
    @Override
    public void removeWatchSmallView() {
        if (watchShareVideoSence == null) {
            return;
        }
        isWatchSmallVideo = false;
        watchShareVideoSence.removeShareSmallView();
        PubLogUtil.writeToFile(TAG, "ScenceControl......removeWatchSmallView");
    }

    @Override
    public UsbCameraEntry getMyUsbRenderEntryList() {
        if (mGalleryVideoSence != null && isGarrayModeSence) {

            return mGalleryVideoSence.getMyUsbRenderEntryList();

        }
        return null;
    }

    /**
     * isLarge selects the source: true asks the large scene and false asks the gallery scene. Each
     * is used only while its own mode is active, otherwise null.
     */
    @Override
    public GLFrameRenderer getUsbLocalGlFrameRender(boolean isLarge) {
        if (isLarge) {

            if (mLargeVideoScene != null && isLargeModeSence) {
                return mLargeVideoScene.getUsbLocalGlFrameRender();
            }
        } else {

            if (mGalleryVideoSence != null && isGarrayModeSence) {
                return mGalleryVideoSence.getGalleryUsbLocalGlFrameRender();
            }
        }
        return null;
    }

    @Override
    public LCameraEntry getMyRenderEntryList() {

        if (mGalleryVideoSence != null && isGarrayModeSence) {

            return mGalleryVideoSence.getMyRenderEntryList();

        }
        return null;
    }

    /**
     * Returns 0 when no watch-share scene is active, so 0 also stands for the no-scene case.
     */
    @Override
    public int getShareLoadingState() {

        if (watchShareVideoSence != null && isWatchShareModeSence) {

           return watchShareVideoSence.shareLoadingState();

        }
        return 0;
    }

    @Override
    public boolean isShowShareSmallLayout() {
        // True only when browse-share mode and watch-share mode are both active and the
        // watch-share scene reports its small layout as shown.
        if (mBrowseVideoScene != null && isBrowseShareModeScene) {
            if (watchShareVideoSence != null && isWatchShareModeSence) {

               return watchShareVideoSence.isShowSmallLayout();

            }
        }
        return false;
    }

    /**
     * Passes the new screen width and height to the drive scene only while drive mode is active.
     */
    @Override
    public void driveSenceChangeScreen(int mScreenWidth, int mScreenHeight) {

        if (driveModelScene != null && isDriveModeSence) {
            driveModelScene.driveSenceChangeScreen(mScreenWidth, mScreenHeight);
        }

    }


}
