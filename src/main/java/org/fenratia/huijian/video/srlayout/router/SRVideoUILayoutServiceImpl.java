/*
 * Builds and updates the paged video layout shown in a ScrollLayout and routes decoded video
 * frames into it. Layout calls go from createOrUpdateLayout to setPageLayout, which adds or
 * removes page views and swaps page geometry. Then a single SRLayoutBindView is placed in page 0's
 * container, and every later bind, status, render and clear call looks it up there. Binding
 * methods map RLayoutOptions onto that view's child rects, and the render callbacks match each
 * frame to a child by term id, video id and mod id. The context stored by init is what
 * setPageLayout uses to build page views, and cacheCurrentPage carries the last seen page between
 * layout calls.
 */
package org.fenratia.huijian.video.srlayout.router;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.fenratia.drouter.annotation.Route;
import com.fenratia.srpaas.base.util.log.SRLog;

import java.nio.ByteBuffer;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.Iframe;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.RenderEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.WaterMarkEntry;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind.RLayoutRectOptions;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout.RLayout;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRDeviceBinessService;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.service.ISRLayoutBusinessService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.service.ISRVideoUILayoutService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.PageLayout;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.video.srlayout.SRLayoutBindChildView;
import org.fenratia.huijian.video.srlayout.entry.GetLayoutUtil;
import org.fenratia.huijian.video.srlayout.entry.SRLayoutEntry;
import org.fenratia.huijian.video.srlayout.entry.SRLayoutOptionEntry;
import org.fenratia.huijian.video.srlayout.util.SRVideoToolUtil;
import org.fenratia.huijian.video.srlayout.view.SRLayoutBindView;
import org.fenratia.huijian.video.srlayout.view.SpliteScreenVideoScence;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;

/**
 * The Route annotation registers this class under the srlayout group and path, so callers get it
 * through the router by its ISRVideoUILayoutService interface rather than constructing it.
 */
@Route(group = "srlayout", path = "/srlayout/service")
public class SRVideoUILayoutServiceImpl implements ISRVideoUILayoutService {

    /**
     * Set by init; setPageLayout builds every new page scene view from this context, not from the
     * context passed into the layout methods.
     */
    private Context mContext;
    private SRLog log = new SRLog(SRVideoUILayoutServiceImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Read only by onRenderTest; it stays null until setISRVideoRenderListener runs and goes back
     * to null on removal, which makes onRenderTest do nothing.
     */
    ISRVideoRenderListener isrVideoRenderListener = null;
    /**
     * Current page of the layout seen by the previous createOrUpdateLayout call, starting at 0.
     * For example, with 0 cached and a layout whose current page is 2, the next call sees a page
     * change and stores 2, so a repeat call with page 2 sees no change.
     */
    int cacheCurrentPage = 0;
    @Override
    public void init(Context context) {
        // Keep this context for later page view creation in setPageLayout.
        mContext = context;
        log.E("SRVideoUILayoutServiceImpl....init 视频中的页面业务处理");
    }


    /**
     * Applies the mirror flag to the local rects, only on an extender platform with a device
     * service. As in the other methods here, the bind view is taken from page 0.
     */
    @Override
    public void setLocalMirror(Context context,boolean isMirror,int modid,ScrollLayout mScrollLayout,
                               final ISRLayoutBusinessService iService,
                               final ISRDeviceBinessService iDeviceBinessService){
        try {
            // Both the layout and its options must exist for this mod id; if either is missing the
            // mirror state is left untouched. The layout itself is only used for this check.
            RLayout layout =  iService.getRLayout(modid);
            if(layout == null){
                log.E("newlayout==updateScreenBind: layout==null");
                return;
            }
            final RLayoutOptions srLayoutBindMember = iService.getRLayoutOptions(modid);
            if(srLayoutBindMember == null){
                log.E("newlayout==updateScreenBind: srLayoutBindMember==null");
                return;
            }
            SRLayoutBindView mSRLayoutBindView = SRVideoToolUtil.getInstance()
                    .getSRLayoutBindView(mScrollLayout, 0);
            // Mirroring is applied only to the local rect ids listed in the options, and only on
            // an extender platform where a device service was passed in.
            if (PlatFormTypeUtil.isExtend() && iDeviceBinessService != null) {
                log.E("扩展器本地镜像或非镜像==="+isMirror);

                List<Integer> local_rectids = srLayoutBindMember.getLocal_rectids();
                SRVideoToolUtil.getInstance().setLocalCameraMirror(mSRLayoutBindView, isMirror, local_rectids );
            }
        }catch (Exception e){
            // Any failure while looking up or mirroring is printed and swallowed, so callers never
            // see an exception from here.
            e.printStackTrace();
        }
    }
    /**
     * Looks up the RLayout for modid and hands it to createOrUpdateLayout, passing curScrollPage
     * on as the page the scroll view shows now. A null layout is handled inside
     * createOrUpdateLayout, which just logs and returns.
     */
    @Override
    public void createOrUpdateScreenLayout(Context context, ScrollLayout mScrollLayout, ISRLayoutBusinessService iService, ISRDeviceBinessService iDeviceBinessService, int modid,int curScrollPage) {
        // Without the business service or the scroll layout there is nothing to build, so the call
        // only logs the mod id.
        if(iService == null || mScrollLayout == null){
            log.E("newlayout==newlayout......createOrUpdateScreenLayout...异常了 "+modid);
            return;
        }
        try {
            RLayout layout = iService.getRLayout(modid);

            createOrUpdateLayout(context,mScrollLayout,layout,modid,curScrollPage);

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 清除布局，数据清零
     * @param mScrollLayout
     * @param iService
     * @param modid
     */
    @Override
    public void clearUILayoutData(ScrollLayout mScrollLayout, final ISRLayoutBusinessService iService, int modid,boolean isEndMeeting) {
        PubLogUtil.writeToFile("", "20201128==clearUILayoutData====清除会中的数据..."+modid+" isEndMeeting: "+isEndMeeting);

        // First stage releases page 0's bind view. It needs iService to be non-null whenever
        // mScrollLayout is non-null, because getRLayout is called on it without a check.
        if(mScrollLayout != null){
            RLayout layout =  iService.getRLayout(modid);
            if(layout == null){
                PubLogUtil.writeToFile("", "20201128===layout==null===清除会中的数据 modid:"+modid);
                // This return leaves the whole method, so with no layout for modid the page list
                // and page views below are not reset either.
                return;
            }
            log.E("20201130=====退会了===mScrollLayout.getChildCount:"+mScrollLayout.getChildCount());

            SRLayoutBindView mSRLayoutBindView = SRVideoToolUtil.getInstance()
                    .getSRLayoutBindView(mScrollLayout, 0);
            if(mSRLayoutBindView != null){
                PubLogUtil.writeToFile("", "20201130===退会了，清除绑定===="+"currentPage:"+layout.getCurrentPage()+" modid:"+modid);

                // Order here is: release the media renderers, clear the bound layout data, then
                // detach the child views.
                SRVideoToolUtil.getInstance().releaseMediaRender(mSRLayoutBindView);
                mSRLayoutBindView.clearDataLayout();
                mSRLayoutBindView.removeAllViews();
            }else {
                PubLogUtil.writeToFile("", "20201130==退会了，清除绑定=====绑定为null===="+"currentPage:"+layout.getCurrentPage()+" modid:"+modid);
            }
        }
        // Second stage resets the scroll layout itself: cached page records cleared, scrolled back
        // to page 0 and every page view removed. Once the cached page list is empty, the next
        // setPageLayout call takes its first-layout branch and rebuilds pages from scratch.
        if(mScrollLayout != null){
            mScrollLayout.clearPageLayoutList();
            mScrollLayout.setToScreen(0);
            // Child count is read before removal so the log can show how many pages were dropped.
            int count = mScrollLayout.getChildCount();
            mScrollLayout.removeAllViews();
            PubLogUtil.writeToFile("", "20201130==移除所有的布局removeAllViews==1==size："+count+" modid:"+modid+" getChildCount: "+mScrollLayout.getChildCount()+" getCurScreen:"+mScrollLayout.getCurScreen());

        }



    }
    /**
     * Fetches the current binding options for modid and delegates. Calling the synchronized
     * updateScreenLayoutBind from inside this synchronized method is allowed because Java monitors
     * are reentrant on the same instance.
     */
    @Override
    public synchronized void updateScreenBind(Context context, WaterMarkEntry waterMarkEntry, int modid, ScrollLayout mScrollLayout, final ISRLayoutBusinessService iService, final ISRDeviceBinessService iDeviceBinessService,final SRConfigureDualVideo mDualVideo) {
        try {
           final RLayoutOptions srLayoutBindMember = iService.getRLayoutOptions(modid);
            updateScreenLayoutBind( context,  waterMarkEntry,  modid,  mScrollLayout,
             iService,  iDeviceBinessService,  mDualVideo,srLayoutBindMember);
        }catch (Exception e){
            log.E("setBindChildView布局=====开始绑定。。。异常");
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void updateScreenLayoutBind(Context context, WaterMarkEntry waterMarkEntry, int modid, ScrollLayout mScrollLayout, final ISRLayoutBusinessService iService, final ISRDeviceBinessService iDeviceBinessService, final SRConfigureDualVideo mDualVideo,RLayoutOptions srLayoutBindMember) {
        try {

            // Without options for this mod id there is nothing to bind, so no rect and no mirror
            // state is touched.
            if(srLayoutBindMember == null){
                log.E("newlayout==updateScreenBind: srLayoutBindMember==null==="+modid);
                return;
            }

            log.E("updateScreenLayoutBind==modid="+modid+": "+mScrollLayout.getModId());

            SRLayoutBindView mSRLayoutBindView = SRVideoToolUtil.getInstance()
                    .getSRLayoutBindView(mScrollLayout, 0);

            if(mSRLayoutBindView != null){
                // The pause flag defaults to false when no dual-video configuration is given.
                boolean isPauseSendDualVideo = false;
                if(mDualVideo != null){
                    isPauseSendDualVideo = mDualVideo.isPauseSendDualVideo;
                }
                // In H.264 mode showLayout binds the rects and returns the streams that need an
                // I-frame, and only a non-empty list is sent on as a request. The YUV branch binds
                // the rects without any I-frame request.
                if(BaseConfiguration.isH264){
                    List<Iframe> iframeList =  SRVideoToolUtil.getInstance().showLayout(context,waterMarkEntry,mSRLayoutBindView, srLayoutBindMember, isPauseSendDualVideo,modid);
                    if(iframeList!= null && iframeList.size()>0){
                        iService.sendRquestIframe(iframeList);
                    }

                }else {
                    SRVideoToolUtil.getInstance().showBindLayoutYuv(context,waterMarkEntry,mSRLayoutBindView, srLayoutBindMember,
                            isPauseSendDualVideo,modid);
                }
            }

            // Runs after the binding above, so the device's current camera mirror setting is
            // applied to the local rects of the options just bound, on extender platforms only.
            if (PlatFormTypeUtil.isExtend() && iDeviceBinessService != null) {

                List<Integer> local_rectids = srLayoutBindMember.getLocal_rectids();
                SRVideoToolUtil.getInstance().setLocalCameraMirror(mSRLayoutBindView, iDeviceBinessService.getCameraMirror(), local_rectids );
            }
        }catch (Exception e){
            log.E("setBindChildView布局=====开始绑定。。。异常");
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void updateScreenLayoutBindStatus(Context context,int modeId,ScrollLayout mScrollLayout,RLayoutOptions srLayoutBindMember) {

        // Mic state and names are refreshed on already-bound child views; nothing is rebound here.
        if(srLayoutBindMember == null){
            return;
        }
        List<RLayoutRectOptions> srLayoutRectBindMemberList = null;
        if (srLayoutBindMember != null ) {
            // The rect list is taken only when the options belong to modeId; otherwise it stays
            // null and the method returns below.
            if(srLayoutBindMember.getModeid() == (modeId)){
                srLayoutRectBindMemberList = srLayoutBindMember.getRects();
            }
        }

        if(srLayoutRectBindMemberList == null || srLayoutRectBindMemberList.size()<0){
            return;
        }
        srLayoutBindMember.getShare_rectid();
        srLayoutBindMember.getLock_rectid();
        srLayoutBindMember.getSpeaker_rectid();


        // Matching children are looked up on the bind view in page 0 only.
        SRLayoutBindView mSRLayoutBindView = SRVideoToolUtil.getInstance().getSRLayoutBindView(mScrollLayout, 0);

        if(mSRLayoutBindView != null){


            List<SRLayoutOptionEntry> entries = mSRLayoutBindView.getSRLayoutOptionEntryList();
            if(entries == null || entries.size()<=0){
                return;
            }

            // For each rect option, the first video child with the same term id and video id gets
            // its mic status and name updated, and break moves on to the next rect. For example,
            // rects for terms 5 and 7 each update at most one child, and children that are not
            // video layouts are never matched.
            for (RLayoutRectOptions rectBindMember : srLayoutRectBindMemberList) {
                if(rectBindMember == null){
                    continue;
                }
                for(SRLayoutOptionEntry entry:entries){

                    if(entry == null){
                        continue;
                    }
                    SRLayoutBindChildView SRLayoutRectBindView1 = entry.getChildView();
                    if(SRLayoutRectBindView1 != null &&
                            SRLayoutRectBindView1.isVideoLayout()){
                        if(SRLayoutRectBindView1 != null && SRLayoutRectBindView1.getSrLayoutItemViewEntry() != null &&
                                SRLayoutRectBindView1.getTermId() == rectBindMember.getTermid() && SRLayoutRectBindView1.getVideoId() == rectBindMember.getVideoid()){

                            SRVideoToolUtil.getInstance().updateMicStatus(context,modeId,SRLayoutRectBindView1,rectBindMember);
                            SRVideoToolUtil.getInstance().updateName(context,SRLayoutRectBindView1,rectBindMember);

                            break;
                        }

                    }

                }

            }


        }

    }


    @Override
    public List<RSelectOptionsExtender> updateSelectStreams(final ISRLayoutBusinessService iService) {
        List<RSelectOptionsExtender> extenderList = null;
        if(iService!=null){
            extenderList = iService.selectVideos();

        }
        return extenderList;
    }



    @Override
    public void handerMessage(String key, String msg) {

    }

    /**
     * Detects a page change, builds page records for the layout's page count and lets
     * setPageLayout sync the scroll pages. It then makes sure page 0's container holds an
     * SRLayoutBindView and gives that view a fresh SRLayoutEntry. Every path returns true,
     * including a null layout and a caught exception.
     */
    @Override
    public boolean createOrUpdateLayout(final Context context, ScrollLayout mScrollLayout, RLayout layout, int modid,int curScrolllPage) {

        try {
            if(layout == null){
                log.E("20201130===新布局更新==createOrUpdateLayout===布局出现异常了");
                return true;
            }
            boolean isLayoutChaged = false;
            // Compares with the page stored on the previous call; the result only drives the YUV
            // clean-up branch below.
            if(cacheCurrentPage != layout.getCurrentPage()){
                isLayoutChaged = true;
            }
            cacheCurrentPage = layout.getCurrentPage();
            PubLogUtil.writeToFile("", "20201130==newlayout==开始绑定 setBindChildView布局==newlayout..更新界面布局。。。获取当前模式的布局 getChildCount: "+mScrollLayout.getChildCount()
                    +" layout: 当前布局getPage: "+layout.getPage()+" getCurrentPage: "+layout.getCurrentPage()+" getCurScreen: "+mScrollLayout.getCurScreen()
                    +" modid : "+modid+" 总页码："+layout.getPage()+"  curScrollLayoutPage:"+curScrolllPage);
            // One PageLayout record is built per page, and setPageLayout uses the list to add,
            // remove or reposition page views.
            int page = layout.getPage();
            List<PageLayout> layoutList = SRVideoToolUtil.getInstance().pageLayoutList(page);
            setPageLayout(layoutList,mScrollLayout,curScrolllPage,layout);
            log.E("20201130===newlayout=== mScrollLayout.getChildCount()==="+mScrollLayout.getChildCount());
            // The bind view lives only in page 0, so nothing is bound until at least one page view
            // exists.
            if(mScrollLayout != null && mScrollLayout.getChildCount()>0){

                // The bind view and its FrameLayout container are both taken from page 0.
                SRLayoutBindView mSRLayoutBindView =SRVideoToolUtil.getInstance().getSRLayoutBindView(mScrollLayout, 0);
                FrameLayout bindContainerView = SRVideoToolUtil.getInstance().getRootChildView(mScrollLayout, 0);

                // First pass: a new bind view is created with custom child drawing order enabled,
                // so Android asks the view group for the order in which to draw its children.
                if(mSRLayoutBindView == null){
                    log.E("20201130===newlayout==ScrollLayout.第一次..布局更新。。。。SRLayoutBindView-======");
                    mSRLayoutBindView =  new SRLayoutBindView(context);
                    mSRLayoutBindView.setChildrenDrawingOrderEnabled(true);
                }else if(!BaseConfiguration.isH264 && isLayoutChaged){
                        SRLayoutEntry layoutEntry = mSRLayoutBindView.getSRLayoutEntry();
                    //布局变化前 删除上一页布局，表示处理相机上一次采集的数据
                        if (layoutEntry != null) {
                            List<SRLayoutOptionEntry> srLayoutOptionEntries = layoutEntry.getSrLayoutOptionEntries();

                            if (srLayoutOptionEntries != null && srLayoutOptionEntries.size()>0) {
                                for (SRLayoutOptionEntry cacheSRLayoutBindMember : srLayoutOptionEntries) {
                                    if (cacheSRLayoutBindMember !=null && cacheSRLayoutBindMember.getChildView() != null) {
                                        cacheSRLayoutBindMember.getChildView().setVisibility(View.GONE);
                                        if (cacheSRLayoutBindMember.getChildView().getSrLayoutItemViewEntry() != null && cacheSRLayoutBindMember.getChildView().getSrLayoutItemViewEntry().getYuvFrameRenderer() != null) {
                                            log.E("20201130====清除上一次的数据:" + cacheSRLayoutBindMember.getChildView().getTermId());

                                            cacheSRLayoutBindMember.getChildView().setVisibility(View.GONE);
                                            cacheSRLayoutBindMember.getChildView().getView().setVisibility(View.INVISIBLE);
                                            cacheSRLayoutBindMember.getChildView().removeVideoLayout();
                                        }
                                    }
                                }
                            }
                        }

                }

                // The entry is built from the layout; if it is null, the bind view keeps its
                // previous entry.
                SRLayoutEntry layoutEntry = GetLayoutUtil.getInstance().getLayoutView(layout);
                if(layoutEntry != null){
                    log.E("20201130========布局...开始更新布局ScrollLayout===layout: "+layoutEntry.toString());
                    mSRLayoutBindView.setSRLayoutEntry(layoutEntry);
                    // The bind view is added only while the container has no children, so on later
                    // calls the view already attached is reused.
                    if(bindContainerView != null){
                        if(bindContainerView.getChildCount()<=0){
                            log.E("20201130===newlayout==ScrollLayout 第一次。。。。SRLayoutBindView-==222====");
                            bindContainerView.addView(mSRLayoutBindView);
                        }
                    }else {
                        log.E("20201130===newlayout==ScrollLayout 出错了====");
                    }

                }
            }

        }catch (Exception  e){
            e.printStackTrace();
            return true;
        }

        return true;
    }


    /**
     * Brings the scroll layout's page views in line with the layout's page count, scrolls to the
     * layout's current page when the caller's page differs, and swaps the geometry of page record
     * 0 with the record of the current page. Page 0 is never removed because it holds the bind
     * view.
     */
    public void setPageLayout(List<PageLayout> layoutList, ScrollLayout mScrollLayout,int curScrolllPage,RLayout layout){
        if(mScrollLayout == null || layout == null){
            return;
        }
        // A page count of 0 is treated as 1, so at least one page is always kept.
        int mscreenPage = layout.getCurrentPage();
        int page = layout.getPage();
        if(page == 0){
            page = 1;
        }
        log.E("20201130===newlayout==ScrollLayout====layout.getCurrentPage():"+mscreenPage+" page:"+page
                +" mScrollLayout当前页码:"+mScrollLayout.getCurScreen()+" mScrollLayout 当前总页码: "
                +mScrollLayout.getChildCount()+" curScrolllPage: "+curScrolllPage);

        // These two checks only log: a page mismatch is handled later by setToScreen, and an
        // out-of-range page does not change the flow.
        if(curScrolllPage != mscreenPage){
            log.E("20201130===newlayout==ScrollLayout===页面与布局不相等...curScrolllPage"+curScrolllPage+"  currentPage:"+mscreenPage);

        }else if(curScrolllPage > (page-1)){
            log.E("20201130===newlayout==ScrollLayout===布局数据出现异常了...");
        }

        // A null record list ends the call before any page view is touched.
        if(layoutList == null||mScrollLayout == null){
            log.E("20201130====数据异常布局===");
            return;
        }

        // The page records held by the scroll layout decide the branch: if there are any, pages
        // are updated in place; if there are none, this is treated as the first layout.
        List<PageLayout> cachePageLayoutList = mScrollLayout.getPageLayoutList();
        if(cachePageLayoutList != null){
            log.E("20201130====cachePageLayoutList===="+cachePageLayoutList.toString());
        }
        if(cachePageLayoutList != null && cachePageLayoutList.size() > 0){
            // The number of page views currently attached is compared with the wanted page count.
            // For example, with 3 wanted and 1 attached, views are inserted at indexes 1 and 2,
            // each only when getScreenPage returns a record for that index, and that record is
            // appended to the cache.
            int mScreenPage = mScrollLayout.getChildCount();
            boolean isLayoutChaged = false;
            //页面小于布局的时候需要增加
            if(page > mScreenPage){
                log.E("20201130===newlayout==ScrollLayout===需要增加页码==="+(page-mScreenPage)+" page: "+page+" mscreenPage: "+mScreenPage);
                for(int i=0;i<(page-mScreenPage);i++){
                        PageLayout screenPage = SRVideoToolUtil.getInstance().getScreenPage(layoutList,mScreenPage+i);

                        if(screenPage != null){
                            isLayoutChaged = true;
                            View mSpliteScreenVideoScence = new SpliteScreenVideoScence(mContext).getSpliteVideoScence();
                            mScrollLayout.addView(mSpliteScreenVideoScence,mScreenPage +i);
                            cachePageLayoutList.add(screenPage);
                        }


                }
            }else if(page < mScreenPage){
                // Removal runs from the last index down to the wanted count, skipping index 0. For
                // example, with 4 attached and 2 wanted it removes index 3, then index 2, so the
                // lower indexes stay valid while removing, and the size checks guard against a
                // cache list shorter than the view count.
                isLayoutChaged = true;
                int delCount = mScreenPage - page;
                log.E("20201130===newlayout==ScrollLayout===需要删除==="+delCount);
                for(int i=mScreenPage-1;i>=page;i--){
                    if(i == 0){
                        continue;
                    }
                    if(cachePageLayoutList.size()>i){
                        cachePageLayoutList.remove(i);
                    }
                    if(mScrollLayout.getChildCount()>i){
                        mScrollLayout.removeViewAt(i);
                    }

                }

            }
            // When the page the caller shows differs from the layout's current page, the scroll
            // layout jumps straight to the layout's page.
            if(curScrolllPage != mscreenPage){
                int scrolIndex = mScrollLayout.getCurScreen();
                PubLogUtil.writeToFile("", "20201130==分页处理=翻页==布局与当前的页码不匹配。。需要自动切换页码==布局当前页currentPage："+mscreenPage+"  当前页码getCurScreen:"+mScrollLayout.getCurScreen()+"  scrolIndex:"+scrolIndex+" 总页码getChildCount()："+mScrollLayout.getChildCount()+" curScrolllPage:"+curScrolllPage+" layout.getLayoutMode(): "+layout.getLayoutMode());
                PubLogUtil.writeToFile("", "20201130====是自动分页处理====scrolIndex: "+scrolIndex+" mScrollLayout.getChildCount():"+mScrollLayout.getChildCount());

                mScrollLayout.setToScreen(mscreenPage);


            }
            //取第一页，主页面布局

            PageLayout lastPageLayout = SRVideoToolUtil.getInstance().getScreenPage(layoutList,0);

            // lastPageLayout is the fresh record for index 0, and currentPageLayout is the fresh
            // record for the layout's current page; either may be null if getScreenPage finds no
            // record.
            PageLayout currentPageLayout =SRVideoToolUtil.getInstance().getScreenPage(layoutList,mscreenPage);


            log.E("20201130====newlayout==lastPageLayout: "+lastPageLayout.toString()+" \n currentPageLayout: "+currentPageLayout);
            log.E("20201130====newlayout==ScrollLayout===cacheBindRectId: 0 currentPage: "+mscreenPage+" cachePageLayoutList: "+cachePageLayoutList.toString());
            // Counts cached records whose geometry was updated; at most two are expected, record 0
            // and the current page's record.
            int successDesd = 0;
            loop:
            for (PageLayout cachePageLayout : cachePageLayoutList) {
                if(cachePageLayout == null){
                    continue;
                }
                // Cached record 0 takes the current page's geometry, and the cached record whose
                // id equals the current page takes page 0's geometry. With current page 2, records
                // 0 and 2 swap positions. With current page 0, only the first branch matches and
                // record 0 gets its own fresh geometry, so the count stays at 1.
                if (cachePageLayout != null && cachePageLayout.getRecId()==0 && currentPageLayout != null) {
                    log.E("20201130===newlayout==ScrollLayout 切换坐标cacheBindRectId===0  x:"+currentPageLayout.getX());
                    cachePageLayout.setX(currentPageLayout.getX());
                    cachePageLayout.setY(currentPageLayout.getY());
                    cachePageLayout.setWidth(currentPageLayout.getWidth());
                    cachePageLayout.setHeight(currentPageLayout.getHeight());
                    successDesd++;
                }else if (cachePageLayout != null && cachePageLayout.getRecId()==mscreenPage) {
                    log.E("20201130===newlayout==ScrollLayout 切换坐标==="+cachePageLayout.getRecId()+"  x:"+lastPageLayout.getX());
                    cachePageLayout.setX(lastPageLayout.getX());
                    cachePageLayout.setY(lastPageLayout.getY());
                    cachePageLayout.setWidth(lastPageLayout.getWidth());
                    cachePageLayout.setHeight(lastPageLayout.getHeight());


                    successDesd++;
                }
                // Stops scanning once both swap targets have been updated.
                if(successDesd >1){
                    break loop;
                }
            }

            // If no geometry was updated and no page was added or removed, the stored list and the
            // view are left unchanged.
            if(successDesd<1 && !isLayoutChaged){
                return;
            }
            // Stores the updated records and asks for a new measure, layout and redraw, so page
            // views move to the swapped positions.
            mScrollLayout.setPageLayoutList(cachePageLayoutList);
            log.E("20201130===newlayout=====更新布局");
            mScrollLayout.requestLayout();
            mScrollLayout.invalidate();
        }else {
            // First layout: one scene view is appended per non-null record, and record 0 is bound
            // to rect 0. The fresh list then becomes the cache. No setToScreen call happens on
            // this path.
            log.E("20201130===newlayout==ScrollLayout====第一次布局 layoutList:"+layoutList.toString());
            for(PageLayout layout1:layoutList){
                if(layout1 == null){
                    continue;
                }
                View mSpliteScreenVideoScence = new SpliteScreenVideoScence(mContext).getSpliteVideoScence();

                if(layout1.getRecId() == 0){
                    layout1.setBindRectId(0);
                }
                mScrollLayout.addView(mSpliteScreenVideoScence);
            }

            mScrollLayout.setPageLayoutList(layoutList);

        }
    }

    /**
     * Routes one decoded byte-array frame to a child rect of page 0's bind view. The result is
     * false when the mod id has no layout or no child rendered the frame.
     */
    @Override
    public synchronized boolean onLayoutRenderCallBack(ScrollLayout mScrollLayout,final ISRLayoutBusinessService iService, int modid,
                                          int termId, int videoId, int flag,int status, byte[] y, byte[] u, byte[] v, int y_rowBytes,
                                          int height, int size) {
        boolean rendred = false;//未处理

        if(iService != null){


            if(iService.getRLayout(modid) == null){
                return rendred;
            }

            SRLayoutBindView mSRLayoutBindView = SRVideoToolUtil.getInstance().getSRLayoutBindView(mScrollLayout, 0);
            if(mSRLayoutBindView != null){
                List<SRLayoutOptionEntry> entries = mSRLayoutBindView.getSRLayoutOptionEntryList();
                if(entries == null ){
                    return rendred;
                }
                for(int mi = 0;mi<entries.size();mi++){
                    SRLayoutOptionEntry entry = entries.get(mi);
                    if(entry == null){
                        continue;
                    }
                    SRLayoutBindChildView mLayoutBindView = entry.getChildView();
                    if(mLayoutBindView == null){

                        continue;
                    }
                    // Term id 1500 goes only to local rects: the first local child gets the frame
                    // when camera capture by SDK is enabled and it has a YUV renderer. The method
                    // then returns false whether or not the frame was drawn, and non-local
                    // children are skipped on this path.
                    if(termId == 1500){
                        if(mLayoutBindView.isLocalRect()){
                            if(BaseAppConfigure.cameraCaptureSdk){
                                if(mLayoutBindView != null && mLayoutBindView.getSrLayoutItemViewEntry() != null && mLayoutBindView.getSrLayoutItemViewEntry().getYuvFrameRenderer()!=null){
                                    // The frame size is updated before the plane data, so the
                                    // renderer knows the row bytes and height of the data that
                                    // follows.
                                    mLayoutBindView.getSrLayoutItemViewEntry().getYuvFrameRenderer().update(y_rowBytes, height, false);
                                    mLayoutBindView.getSrLayoutItemViewEntry().getYuvFrameRenderer().update(y, u, v);
                                }
                            }
                            return rendred;
                        }
                    }else {
                        // For other term ids local rects are skipped. A flag of 4 sets the
                        // pause-share state on every non-local child visited, before any match is
                        // checked.
                        if(!mLayoutBindView.isLocalRect()){
                            if(flag == 4){
                                mLayoutBindView.setShowOrDisPauseShare(true);
                            }
                            if(mLayoutBindView.isVideoLayout()){
                                // A child renders only when its term id, video id and mod id all
                                // match. The loop keeps going after a render, so if several
                                // children match, the last child's result is the one returned.
                                if(mLayoutBindView != null && mLayoutBindView.getSrLayoutItemViewEntry() != null && mLayoutBindView.getTermId() == termId
                                        && mLayoutBindView.getVideoId() == videoId && modid == mLayoutBindView.getModid()){
                                    rendred = SRVideoToolUtil.getInstance().render(mLayoutBindView,termId, videoId, flag, y, u, v, size, y_rowBytes, height, status);
                                }
                            }

                        }
                    }

                }
            }
        }
        return rendred;
    }

    /**
     * Same routing as the byte-array overload, but the planes are ByteBuffers and the local
     * renderer takes them through updateBuf.
     */
    @Override
    public synchronized boolean onLayoutRenderCallBack(ScrollLayout mScrollLayout, ISRLayoutBusinessService iService, int modid, int termId, int videoId, int flag, int status, ByteBuffer y, ByteBuffer u, ByteBuffer v, int y_rowBytes, int height, int size) {
        boolean rendred = false;

        if(iService != null){

            if(iService.getRLayout(modid) == null){
                return rendred;
            }

            SRLayoutBindView mSRLayoutBindView = SRVideoToolUtil.getInstance().getSRLayoutBindView(mScrollLayout, 0);
            if(mSRLayoutBindView != null){
                List<SRLayoutOptionEntry> entries = mSRLayoutBindView.getSRLayoutOptionEntryList();
                if(entries == null ){
                    return rendred;
                }
                for(int mi = 0;mi<entries.size();mi++){
                    SRLayoutOptionEntry entry = entries.get(mi);
                    if(entry == null){
                        continue;
                    }
                    SRLayoutBindChildView mLayoutBindView = entry.getChildView();
                    if(mLayoutBindView == null){
                        continue;
                    }
                    if(termId == 1500){
                        if(mLayoutBindView.isLocalRect()){
                            if(BaseAppConfigure.cameraCaptureSdk){
                                if(mLayoutBindView != null && mLayoutBindView.getSrLayoutItemViewEntry() != null && mLayoutBindView.getSrLayoutItemViewEntry().getYuvFrameRenderer()!=null){
                                    mLayoutBindView.getSrLayoutItemViewEntry().getYuvFrameRenderer().update(y_rowBytes, height, false);
                                    // Size first, then the buffer planes, as in the byte-array
                                    // variant.
                                    mLayoutBindView.getSrLayoutItemViewEntry().getYuvFrameRenderer().updateBuf(y, u, v);
                                }
                            }
                            return rendred;
                        }
                    }else {
                        // Remote frames follow the byte-array rules: local children are skipped
                        // and flag 4 marks each visited non-local child.
                        if(!mLayoutBindView.isLocalRect()){
                            if(flag == 4){
                                mLayoutBindView.setShowOrDisPauseShare(true);
                            }
                            if(mLayoutBindView.isVideoLayout()){
                                // Unlike the byte[] overload, the first matching child returns
                                // its render result at once.
                                if(mLayoutBindView != null && mLayoutBindView.getSrLayoutItemViewEntry() != null && mLayoutBindView.getTermId() == termId
                                        && mLayoutBindView.getVideoId() == videoId && modid == mLayoutBindView.getModid()){
                                    return SRVideoToolUtil.getInstance().render(mLayoutBindView,termId, videoId, flag, y, u, v, size, y_rowBytes, height, status);
                                }
                            }

                        }
                    }

                }
            }
        }
        return rendred;
    }

    @Override
    public void onLayoutLocalPreviewRendeer(ScrollLayout mScrollLayout,final ISRLayoutBusinessService iService, final int modid, ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height) {
        if(iService != null){
            RLayout layout =  iService.getRLayout(modid);
            if(layout == null){
                return;
            }
            SRLayoutBindView mSRLayoutBindView = SRVideoToolUtil.getInstance().getSRLayoutBindView(mScrollLayout, 0);
            if(mSRLayoutBindView != null){
                List<SRLayoutOptionEntry> entries = mSRLayoutBindView.getSRLayoutOptionEntryList();
                if(entries == null ){
                    return  ;
                }
                for(int mi = 0;mi<entries.size();mi++){
                    SRLayoutOptionEntry entry = entries.get(mi);
                    if(entry == null){
                        continue;
                    }
                    SRLayoutBindChildView mLayoutBindView = entry.getChildView();

                    // Local children are tried in list order, and the first one for which
                    // getChildLocalRender reports success ends the call; a child that fails lets
                    // the next local child try.
                    if(mLayoutBindView != null && mLayoutBindView.isLocalRect()){
                        boolean rendred = SRVideoToolUtil.getInstance().getChildLocalRender(mLayoutBindView, mLayoutBindView.getTermId(), mLayoutBindView.getVideoId(), y, u, v, width, height);
                        if(rendred){
                            return;
                        }

                    }
                }
            }

        }





    }

    /**
     * Passes the scroll layout's current screen as the caller's page, so setPageLayout scrolls
     * only when the layout's current page differs from what is shown. mScrollLayout must not be
     * null, since it is read before the delegated try block.
     */
    @Override
    public void addOrUpdateLayoutVideoSence(Context context, ScrollLayout mScrollLayout, RLayout layout, int modid) {
        createOrUpdateLayout(context, mScrollLayout, layout, modid, mScrollLayout.getCurScreen());
    }

    /**
     * Whether the bindings cached before the last layout change are the ones in force now.
     */
    @Override
    public boolean isRLayoutBindEqual(ISRLayoutBusinessService iService) {
        // Compares the two option sets by their Gson JSON text, so they count as equal only when
        // both serialize to the same string; a null service gives false.
        return iService != null && GsonUtil.gsonString(iService.getCacheRLayoutOption()).equals(GsonUtil.gsonString(iService.getAllRLayoutOptionsList()));
    }

    @Override
    public void setISRVideoRenderListener(ISRVideoRenderListener iSRVideoRenderListener){
        // Replaces any listener set before; only one is held at a time.
        isrVideoRenderListener = iSRVideoRenderListener;
    }

    @Override
    public void removeISRVideoRenderListener(){
        isrVideoRenderListener = null;
    }

    @Override
    public void onRenderTest(RenderEntry renderEntry) {
        // Forwards the entry's fields to the listener with the status argument fixed at 6, and
        // does nothing when no listener is set.
        if(isrVideoRenderListener != null){
            isrVideoRenderListener.onRenderCallBackCallBack(renderEntry.getTermId(),renderEntry.getVideoId(),renderEntry.getFlag(),6,
                    renderEntry.getY(),renderEntry.getU(),renderEntry.getV(),renderEntry.getWidth(),renderEntry.getHeight(),renderEntry.getLength());
        }
    }


}
