/*
 * Builds a vertically paged browse view in which child 0 of the scroll layout is a supplied first
 * view and every later child is an empty item layout, one per page; participantSize is recomputed
 * as child count minus one after each change. Only the page on screen carries a live
 * BrowseItemView. When the scroll layout reports a new page, onPageChange clears the shared
 * RenderEntry's renderers, empties the old page's container, builds a new item view for the new
 * page and lets its callback refill that same RenderEntry. The add, remove and reset methods grow
 * or shrink the page list to a requested count, and shift currentPage and the layout's screen
 * together when indices move. SceneModeEvent receives every reported page number, and in scene
 * modes 1 and 4 it also gets changeBrowsePage after a real page change.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.model.entry.RenderEntry;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.pullrefresh.PullToRefreshLayout;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.render.GLFrameH264Render;
import org.fenratia.huijian.hd.basemodule.render.GLH264FrameSurface;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpass.render.GLFrameRenderer;
import org.fenratia.srpass.render.GLFrameSurface;

/**
 * Although this class extends View, what it shows is the separately inflated browseView returned
 * by getView; it registers itself as the scroll layout's page listener.
 */
public class BrowseVideoScene extends View implements MyVerticalScrollLayout.OnPageChangeListener {
    private static final String TAG = BrowseVideoScene.class.getName();
    /**
     * Holds the application context, so item views and inflated pages are not bound to the
     * caller's context.
     */
    private Context mContext;
    private View browseView;
    private PullToRefreshLayout pullToRefreshLayout;
    private MyVerticalScrollLayout verticalScrollLayout;
    /**
     * The single live item view; addBrowseItemView clears and replaces it, so at most one page
     * holds rendering views at a time.
     */
    private BrowseItemView itemView;
    /**
     * One RenderEntry is created lazily and then reused for every item view, so it always
     * describes the most recently built page. It is nulled only by clearData.
     */
    private RenderEntry entry;
    /**
     * Number of pages after the first view, i.e. child count minus one; it is rewritten from the
     * layout rather than trusted as a running total.
     */
    private int participantSize = 0;
    private LayoutInflater inflater;
    /**
     * Index into the scroll layout's children; 0 is the first view, so page k holds participant
     * position k - 1.
     */
    private int currentPage = 0;
    private View firstView;
    /**
     * Scene mode checked in onPageChange. Only 1 (the default) and 4 trigger changeBrowsePage.
     */
    private int videoSenceMode = 1;
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);

    /**
     * Assigns firstView and participantSize before init, because initDataView reads both to fill
     * the layout.
     */
    public BrowseVideoScene(Context context, View view, int num) {
        super(context);
        this.firstView = view;
        this.participantSize = num;
        init(context);
    }

    /**
     * The AttributeSet constructors leave firstView null and participantSize 0, so the layout
     * starts with no children.
     */
    public BrowseVideoScene(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrowseVideoScene(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context.getApplicationContext();
        inflater = LayoutInflater.from(mContext);
        // Resets the published page number to the first view before any page change arrives.
        SceneModeEvent.getInstance().updatePageNum(0);
        initDataView();
    }

    private void initDataView() {
        // Inflated with a null parent; the layout's root is then handed out through getView for
        // the caller to attach.
        browseView = inflater.inflate(R.layout.sr_browse_scene_layout, null);
        pullToRefreshLayout = (PullToRefreshLayout) browseView.findViewById(R.id.refresh_view);
        verticalScrollLayout = (MyVerticalScrollLayout) browseView.findViewById(R.id.verticalScrollLayout);
        verticalScrollLayout.setOnPageChangeListener(this);
        // The first view is forced to index 0, so participant pages begin at index 1.
        if (firstView != null) {
            verticalScrollLayout.addView(firstView, 0);
        }
        log.E("BrowseVideoScene.......initDataView.....participantSize:" + participantSize);
        // Each page starts as a bare item layout; the rendering item view is added only when the
        // page is shown.
        for (int i = 0; i < participantSize; i++) {
            View view = inflater.inflate(R.layout.sr_browse_item_layout, null);
            verticalScrollLayout.addView(view);
        }

    }

    public View getView() {
        return browseView;
    }

    /**
     * Resizes the page list to num pages. The currentPage parameter shadows the field and gives
     * the participant position where a page is added; -1 means append.
     */
    public void addBrowseSceneItem(int num, int currentPage) {
        try {
            int childCount = verticalScrollLayout.getChildCount();
            // With only the first view present, the num pages are simply appended, since no shown
            // page can shift.
            if ((childCount - 1) == 0) {
                for (int i = 0; i < num; i++) {
                    View view = inflater.inflate(R.layout.sr_browse_item_layout, null);
                    verticalScrollLayout.addView(view);
                }
                participantSize = verticalScrollLayout.getChildCount() - 1;
                log.E("BrowseVideoScene....addBrowseSceneItem...加入多页...allPage=" + childCount + "    position:" + currentPage + "  participantSize:" + participantSize);
                return;
            }
            log.E("BrowseVideoScene..addBrowseSceneItem......size:" + num + "  participantSize:" + participantSize + "    currentPage:" + this.currentPage);
            // The layout already has num pages, so only participantSize is refreshed.
            if (num == (childCount - 1)) {
                participantSize = verticalScrollLayout.getChildCount() - 1;
                log.E("BrowseVideoScene....addBrowseSceneItem....人数相等不用再次加入............participantSize:" + participantSize);
                return;
            } else if (num > (childCount - 1)) {
                // The first extra page's placement depends on the position. The rest are always
                // appended at the end.
                int count = num - (childCount - 1);
                log.E("BrowseVideoScene....addBrowseSceneItem....需要增加............count:" + count);
                // A position at or after the shown page's participant slot (this.currentPage - 1),
                // or -1, is appended at the end, so no shown index moves.
                if (((this.currentPage - 1) < currentPage) || currentPage == -1) {
                    View view2 = inflater.inflate(R.layout.sr_browse_item_layout, null);
                    verticalScrollLayout.addView(view2);
                    log.E("BrowseVideoScene....addBrowseSceneItem....增加预览模式一页.....加在最后,不刷新......currentPage:" + this.currentPage);
                } else {
                    View view2 = inflater.inflate(R.layout.sr_browse_item_layout, null);
                    // Inserting at position + 1, at or before the shown page, pushes the shown
                    // page one index down. Example: shown page 3, position 1 → insert at 2, the
                    // shown page becomes 4 and the layout is re-pointed to 4.
                    verticalScrollLayout.addView(view2, currentPage + 1);
                    this.currentPage = this.currentPage + 1;
                    verticalScrollLayout.setToScreen(this.currentPage, false);
                    log.E("BrowseVideoScene....addBrowseSceneItem....增加预览模式一页....只下移一页，不刷新....currentPage:" + this.currentPage + "    participantSize;" + participantSize);
                }
                // One page was placed above, so count - 1 more are appended.
                count = count - 1;
                log.E("BrowseVideoScene........addBrowseSceneItem.....再次加入...." + (count) + "页");
                for (int i = 0; i < count; i++) {
                    View view2 = inflater.inflate(R.layout.sr_browse_item_layout, null);
                    verticalScrollLayout.addView(view2);
                }
            } else if (num < (childCount - 1)) {
                int count = (childCount - 1) - num;
                // start always equals num, so removeViews drops indices num through childCount - 2
                // and keeps the last child. Example: 6 children, num 3 → count 2, indices 3 and 4
                // removed, leaving 4 children and participantSize 3. currentPage is not adjusted
                // here.
                int start = (childCount - 1) - count;
                log.E("BrowseVideoScene....addBrowseSceneItem....需要删除............start:" + start + "  count:" + count);
                if ((childCount - 1) > 0) {
                    verticalScrollLayout.removeViews(start, count);
                }
            }
            // Recomputed from the layout so it matches the children whichever branch ran.
            participantSize = verticalScrollLayout.getChildCount() - 1;
            log.E("BrowseVideoScene........addBrowseSceneItem.......end.....participantSize:" + participantSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the browseView container of the page stored in currentPage. onPageChange calls this
     * before updating the field, so it is the page being left. Page 0 is skipped because it holds
     * the first view, not an item layout.
     */
    private void removeOtherItem() {
        try {
            if (currentPage > 0) {
                View view1 = verticalScrollLayout.getChildAt(currentPage);
                if (view1 == null) {
                    return;
                }
                log.E("BrowseVideoScene.....onPageChange....移除上一页的view....previousPage=" + currentPage);
                FrameLayout browseView = (FrameLayout) view1.findViewById(R.id.browseView);
                if (browseView == null) {
                    return;
                }
                browseView.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Discards the previous item view before building the next, so only one set of GL surfaces and
     * renderers is live. Its callback routes the item's views into addRenderList.
     */
    private View addBrowseItemView() {
        if (itemView != null) {
            itemView.clear();
            itemView = null;
        }
        itemView = new BrowseItemView(mContext);
        itemView.addItemView(new BrowseItemView.getItemView() {
            @Override
            public void onItemView(GLFrameRenderer itemGlRenderer, GLFrameSurface itemGlSurface, GLH264FrameSurface itemGlh264Surface, GLFrameH264Render itemGlFrameH264Render, LinearLayout itemNameLayout, TextView itemTvTermName, TextView itemTvTermId, ImageView itemBtnMicAaudio, FrameLayout itemMasterBg, FrameLayout itemRemoteNoImg) {
                addRenderList(itemGlRenderer, itemGlSurface, itemGlh264Surface, itemGlFrameH264Render, itemNameLayout, itemTvTermName, itemTvTermId, itemBtnMicAaudio, itemMasterBg, itemRemoteNoImg);
            }
        });
        return itemView.getView();
    }

    /**
     * GL surfaces and renderers replace the entry's values only when non-null, so a null argument
     * keeps the previous item's renderer. The text, image and layout fields are overwritten even
     * with null.
     */
    private void addRenderList(GLFrameRenderer itemGlRenderer, GLFrameSurface itemGlSurface, GLH264FrameSurface itemGlh264Surface, GLFrameH264Render itemGlFrameH264Render, LinearLayout itemToolsLayout, TextView itemTvTermName, TextView itemTvTermId, ImageView itemBtnMicAaudio, FrameLayout itemMasterBg, FrameLayout itemRemoteNoImg) {
        if (entry == null) {
            entry = new RenderEntry();
        }
        if (itemGlRenderer != null) {
            entry.setGlRenderer(itemGlRenderer);
        }
        if (itemGlSurface != null) {
            // The frame surface is marked as a media overlay before it is stored.
            itemGlSurface.setZOrderMediaOverlay(true);
            entry.setGlSurface(itemGlSurface);
        }
        if (itemGlh264Surface != null) {
            entry.setGlh264Surface(itemGlh264Surface);
        }
        if (itemGlFrameH264Render != null) {
            entry.setGlFrameH264Render(itemGlFrameH264Render);
        }
        entry.setTvTermName(itemTvTermName);
        entry.setTvTermId(itemTvTermId);
        entry.setBtnMicAaudio(itemBtnMicAaudio);
        entry.setMasterBg(itemMasterBg);
        entry.setNameLayout(itemToolsLayout);
        entry.setRemoteNoImg(itemRemoteNoImg);
    }

    /**
     * Runs when the scroll layout reports a page. The page number is published before the
     * same-page check, so SceneModeEvent sees repeats as well.
     */
    @Override
    public void onPageChange(int curPage) {
        try {
            PubLogUtil.writeToFile(TAG, "BrowseVideoScene....SRSdkJni...onPageChange....currentPage:" + curPage);
            SceneModeEvent.getInstance().updatePageNum(curPage);
            // Re-reporting the current page must not tear down and rebuild its item view.
            if (this.currentPage == curPage) {
                log.E("BrowseVideoScene.....onPageChange..SRSdkJni..已经在当前页了，当前页不需要再次刷新了");
                return;
            }
            int getChildCount = verticalScrollLayout.getChildCount();
            // With only the first view there is no item page to clear. Both calls act on the old
            // currentPage, so they must run before the field is reassigned.
            if (getChildCount > 1) {
                clearRender();
                removeOtherItem();
            }
            // page 0 is the first view; other pages get a freshly built item view
            if (curPage != 0) {
                View view = verticalScrollLayout.getChildAt(curPage);
                if (view != null) {
                    FrameLayout browseView = (FrameLayout) view.findViewById(R.id.browseView);
                    // If the new page has no container, the method returns before currentPage is
                    // reassigned, so the field still names the old page.
                    if (browseView == null) {
                        return;
                    }
                    browseView.addView(addBrowseItemView());
                }
            }
            // Assigned only after the new item is attached. Until then removeOtherItem and
            // clearRender work on the old page.
            currentPage = curPage;
            getChildCount = verticalScrollLayout.getChildCount();
            log.E("BrowseVideoScene.....onPageChange...SRSdkJni...currentPage:" + currentPage + "    getChildCount:" + getChildCount + "  videoSenceMode:" + videoSenceMode);
            if ((videoSenceMode == 1) || (videoSenceMode == 4)) {
                log.E("BrowseVideoScene.....onPageChange...SRSdkJni...重新选流...");
                SceneModeEvent.getInstance().changeBrowsePage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces child 0 with the given view when the layout has any children. With isShare set and
     * another page showing, it also scrolls back to the first view.
     */
    public void setFirstBrowsePage(View view, boolean isShare) {
        if (view == null) {
            return;
        }
        log.E("BrowseVideoScene.......setFirstBrowsePage.............firstView：" + view + "  isShare:" + isShare + "  currentPage:" + currentPage);
        if (verticalScrollLayout != null && verticalScrollLayout.getChildCount() > 0) {
            verticalScrollLayout.removeViewAt(0);
            log.E("BrowseVideoScene.......setFirstBrowsePage.......0000......getChildCount：" + verticalScrollLayout.getChildCount());
            verticalScrollLayout.addView(view, 0);
            log.E("BrowseVideoScene.......setFirstBrowsePage.......1111......getChildCount：" + verticalScrollLayout.getChildCount());
            if (isShare && currentPage != 0) {
                changeBrowseView(0);
            }
        }
    }

    /**
     * Only asks the scroll layout to move to curPage; any exception is caught and printed.
     */
    public void changeBrowseView(int curPage) {
        try {
            log.E("BrowseVideoScene....浏览模式回到第" + curPage + "页.............changePage:" + curPage);
            verticalScrollLayout.setToScreen(curPage, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentSenceMode(int videoSenceMode) {
        log.E("BrowseVideoScene.....setCurrentSenceMode.....videoSenceMode:" + videoSenceMode);
        this.videoSenceMode = videoSenceMode;
    }

    /**
     * Reconciles pages after a participant at the given position leaves; num is the page count
     * wanted afterwards.
     */
    public void removeBrowseSceneItem(int num, int position) {
        try {
            int count = verticalScrollLayout.getChildCount();
            if (count <= 0) {
                return;
            }
            // num 0 with pages present removes every page but the first view, from the highest
            // index down so that lower indices stay valid. The renderers are cleared first and the
            // layout returns to page 0.
            if (num == 0 && count > 1) {
                clearRender();
                for (int i = count - 1; i > 0; i--) {
                    log.E("BrowseVideoScene....removeBrowseSceneItem.....index:" + i);
                    View view1 = verticalScrollLayout.getChildAt(i);
                    if (view1 != null) {
                        verticalScrollLayout.removeView(view1);
                    }
                }
                participantSize = verticalScrollLayout.getChildCount() - 1;
                changeBrowseView(0);
                log.E("BrowseVideoScene....removeBrowseSceneItem....移除预览模式...participantSize=" + participantSize);
                return;
            }
            log.E("BrowseVideoScene....removeBrowseSceneItem....participantSize=" + participantSize + "  size:" + num + "  position:" + position + "  count:" + count + "   currentPage:" + currentPage);
            // The page count already matches num, so nothing is removed.
            if (num == (count - 1)) {
                participantSize = verticalScrollLayout.getChildCount() - 1;
                log.E("BrowseVideoScene....removeBrowseSceneItem....移除时发现正好相等，不用再次删除了...participantSize:" + participantSize);
                return;
            }
            if ((count - 1) > num) {
                // The departing participant's page is the one shown, so that view itself is
                // dropped and the layout moves one page up. currentPage is not changed here.
                if (currentPage > 0 && (currentPage - 1) == position) {
                    log.E("BrowseVideoScene....removeBrowseSceneItem....移除预览模式一页....当前页....currentPage:" + currentPage);
                    View view1 = verticalScrollLayout.getChildAt(currentPage);
                    if (view1 != null) {
                        verticalScrollLayout.removeView(view1);
                    }
                    verticalScrollLayout.setToScreen((currentPage - 1), true);
                } else {
                    log.E("BrowseVideoScene....removeBrowseSceneItem....移除预览模式一页....非当前页...currentPage:" + currentPage);
                    // In the else branches the shown page's view is never removed, so its live
                    // item view stays attached. Only a neighbouring or trailing page layout goes.
                    if (position > (currentPage - 1)) {
                        // When the shown page is the last child there is no later page to drop, so
                        // the one before it goes and the shown page's index falls by one. Example:
                        // 4 children, shown page 3 → index 2 removed, currentPage becomes 2.
                        if (currentPage == (count - 1)) {
                            log.E("BrowseVideoScene.....removeBrowseSceneItem.....当前页【后面】的参会人离开了，当前页刚好是最后一页,当前页不需要刷新，删除上一页.....index:" + (count - 2));
                            View view1 = verticalScrollLayout.getChildAt(count - 2);
                            if (view1 != null) {
                                verticalScrollLayout.removeView(view1);
                            }
                            currentPage = currentPage - 1;
                            verticalScrollLayout.setToScreen(currentPage, false);
                        } else {
                            log.E("BrowseVideoScene.....removeBrowseSceneItem.....当前页【后面】的参会人离开了,当前页不需要刷新，直接删除最后一页.....index:" + (count - 1));
                            View view1 = verticalScrollLayout.getChildAt(count - 1);
                            if (view1 != null) {
                                verticalScrollLayout.removeView(view1);
                            }
                        }
                    } else {
                        // The same choice applies when the departing participant was before the
                        // shown page: drop the page just before it if it is last, otherwise drop
                        // the final page.
                        if (currentPage == (count - 1)) {
                            log.E("BrowseVideoScene.....removeBrowseSceneItem.....当前页【前面】的参会人离开了,当前页需要上移一页，并刷新，删除上一页...index:" + (count - 2));
                            View view1 = verticalScrollLayout.getChildAt(count - 2);
                            if (view1 != null) {
                                verticalScrollLayout.removeView(view1);
                            }
                            currentPage = currentPage - 1;
                            verticalScrollLayout.setToScreen(currentPage, false);
                        } else {
                            log.E("BrowseVideoScene.....removeBrowseSceneItem.....当前页【前面】的参会人离开了,当前页需要上移一页，并刷新，删除最后一页....index:" + (count - 1));
                            View view1 = verticalScrollLayout.getChildAt(count - 1);
                            if (view1 != null) {
                                verticalScrollLayout.removeView(view1);
                            }
                        }
                    }
                }
                // One page was removed above. If more than one was surplus, the rest are taken
                // right after the current page, and any that do not fit there from just before it.
                // Example: 6 children, num 2 gives num1 3, so 2 more
                // are removed starting at currentPage + 1.
                int num1 = (count - 1) - num;
                if (num1 > 1) {
                    participantSize = verticalScrollLayout.getChildCount() - 1;
                    log.E("BrowseVideoScene....removeBrowseSceneItem...删除页时异常了.....num:" + num1 + "  currentPage:" + currentPage + "    participantSize:" + participantSize);
                    PubLogUtil.writeToFile(TAG, "BrowseVideoScene....removeBrowseSceneItem...删除页时异常了.....num:" + num1 + "  currentPage:" + currentPage + "    participantSize:" + participantSize);
                    // Holds for any currentPage of 0 or more. remain is the surplus left after the
                    // single removal above.
                    if (currentPage + 1 > 0) {
                        int remain = num1 - 1;
                        // after is capped by the children that follow the shown page and floored
                        // at 0. Example: 5 children, currentPage 3, remain 2 → after = min(2, 1) =
                        // 1, index 4 removed.
                        int after = Math.max(0, Math.min(remain, verticalScrollLayout.getChildCount() - (currentPage + 1)));
                        if (after > 0) {
                            verticalScrollLayout.removeViews(currentPage + 1, after);
                        }
                        // Pages that could not come from after the shown page are taken just
                        // before it. In the example, before = 1 and end = min(3, 4) = 3, so index
                        // 2 is removed.
                        int before = remain - after;
                        if (before > 0) {
                            int end = Math.min(currentPage, verticalScrollLayout.getChildCount());
                            verticalScrollLayout.removeViews(end - before, before);
                            // When removal ended right at the shown page, the page moved down by
                            // before indices, so currentPage is reduced to match (3 → 2 in the
                            // example). Otherwise the layout jumps to its last child.
                            if (end == currentPage) {
                                currentPage = currentPage - before;
                                verticalScrollLayout.setToScreen(currentPage, false);
                            } else {
                                verticalScrollLayout.setToScreen(verticalScrollLayout.getChildCount() - 1, true);
                            }
                        }
                    }
                }
            } else {
                // Fewer pages than num: the difference is appended as empty item layouts.
                int count_num = num - (count - 1);
                log.E("BrowseVideoScene....removeBrowseSceneItem....总页数小于参会人数，需要增加...num:" + count_num);
                for (int i = 0; i < count_num; i++) {
                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    View view2 = inflater.inflate(R.layout.sr_browse_item_layout, null);
                    verticalScrollLayout.addView(view2);
                }
            }
            // Recomputed from the children because the branches above may have removed or added
            // any number of views.
            participantSize = verticalScrollLayout.getChildCount() - 1;
            log.E("BrowseVideoScene....removeBrowseSceneItem....移除后...end...participantSize=" + participantSize + ".....currentPage=" + currentPage + "    总页数:" + verticalScrollLayout.getChildCount());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes or appends templatenum pages as a block. A value of 0 does nothing, and neither
     * currentPage nor the render entry is touched.
     */
    public void resetBrowseSceneItem(int templatenum, boolean isAdd) {
        if (templatenum == 0) {
            return;
        }
        try {
            int count = verticalScrollLayout.getChildCount();
            if (!isAdd) {
                // Removes the last templatenum children only when more children exist, so index 0
                // survives. Example: 5 children, templatenum 2 → indices 3 and 4 removed.
                if (count > templatenum) {
                    verticalScrollLayout.removeViews((count - templatenum), templatenum);
                }
            } else {
                for (int i = 0; i < templatenum; i++) {
                    View view2 = inflater.inflate(R.layout.sr_browse_item_layout, null);
                    verticalScrollLayout.addView(view2);
                }
            }
            participantSize = verticalScrollLayout.getChildCount() - 1;
            log.E("BrowseVideoScene....resetBrowseSceneItem....participantSize=" + participantSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the flag to the scroll layout; does nothing once clearData has nulled it.
     */
    public void setNoMoveBrowseView(boolean noMoveBrowseView) {
        if (verticalScrollLayout != null) {
            verticalScrollLayout.setNoMoveBrowseView(noMoveBrowseView);
        }
    }

    /**
     * Acts on the entry's name layout, which belongs to the most recently built item. With no
     * entry, nothing happens.
     */
    public void updateBrowseNameLayout(boolean isShow) {
        try {
            if (entry == null) {
                return;
            }
            if (isShow) {
                if (entry.getNameLayout().getVisibility() != View.VISIBLE) {
                    entry.getNameLayout().setVisibility(View.VISIBLE);
                }
                // Showing is overridden on box platforms when the nickname-display preference is
                // off, so the layout ends up GONE.
                if (PlatFormTypeUtil.isBox() && !MeetingSpUtil.getInstance().getViewMeetingNickName(getContext())) {
                    entry.getNameLayout().setVisibility(View.GONE);
                }
            } else {
                if (entry.getNameLayout().getVisibility() != View.GONE) {
                    entry.getNameLayout().setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the entry's no-image frame and starts or stops loading the live item's gif image
     * view to match.
     */
    public void updateGifImageView(boolean isShow) {
        try {
            if (entry == null) {
                return;
            }
            if (isShow) {
                if (entry.getRemoteNoImg().getVisibility() != View.VISIBLE) {
                    entry.getRemoteNoImg().setVisibility(View.VISIBLE);
                }
                if (itemView != null && itemView.getGifImageView() != null) {
                    CommonUtils.startLoadImage(itemView.getGifImageView());
                }
            } else {
                if (entry.getRemoteNoImg().getVisibility() != View.GONE) {
                    entry.getRemoteNoImg().setVisibility(View.GONE);
                }
                if (itemView != null && itemView.getGifImageView() != null) {
                    CommonUtils.stopLoadImage(itemView.getGifImageView());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 0 holds the first view, which has no item, so there is no entry to hand out. On other
     * pages the shared entry is returned, which can still be null.
     */
    public RenderEntry getCurrentBrowseEntry() {
        if (currentPage == 0) {
            return null;
        }
        return entry;
    }

    /**
     * Counts every child including the first view, so it is participantSize + 1. Returns 0 after
     * clearData.
     */
    public int getBrowsePage() {
        ViewGroup scrollLayout = verticalScrollLayout;
        if (scrollLayout == null) {
            return 0;
        }
        return scrollLayout.getChildCount();
    }

    /**
     * The layout's current screen index is preferred. The field is used only once clearData has
     * nulled the layout.
     */
    public int getCurrentPage() {
        if (verticalScrollLayout != null) {
            return verticalScrollLayout.getCurScreen();
        }
        return currentPage;
    }

    /**
     * For each surface pair, the surface is hidden before its renderer is cleared: H.264 first,
     * then the frame surface. Exceptions are caught so that page changes continue.
     */
    private void clearRender() {
        if (entry != null) {
            try {
                if (entry.getGlh264Surface() != null) {
                    entry.getGlh264Surface().setVisibility(View.GONE);
                }
                ToolsVideoUtil.clearRender(entry.getGlh264Surface(), entry.getGlFrameH264Render());
                if (entry.getGlSurface() != null) {
                    entry.getGlSurface().setVisibility(View.GONE);
                }
                ToolsVideoUtil.clearRender(entry.getGlSurface(), entry.getGlRenderer());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears the render first, while the entry still references the renderers, then drops every
     * page, the pull layout, the item view and the entry.
     */
    public void clearData() {
        clearRender();
        if (verticalScrollLayout != null) {
            verticalScrollLayout.removeAllViews();
        }
        // After this, methods that use the layout without a null check throw inside their try
        // blocks and only print the stack trace.
        verticalScrollLayout = null;
        if (pullToRefreshLayout != null) {
            pullToRefreshLayout.clear();
        }
        pullToRefreshLayout = null;
        if (itemView != null) {
            itemView.clear();
        }
        itemView = null;
        entry = null;
        log.E("BrowseVideoScene......clearData.....end....");
    }
}
