/*
 * Lays out video tiles as children of a ViewGroup, positioning each from an option entry whose x,
 * y, width and height are fractions of the screen size read once at construction. setSRLayoutEntry
 * owns the model. Its first accepted call keeps the given entry and adds one child view per option
 * entry. Later calls add children for new rec ids, or update geometry and trim trailing children,
 * and then rebuild a copied snapshot in srLayoutCacheList. onLayout runs through layout: it uses
 * setLayout when option entries exist and autoLayout otherwise. changeLayoutXY reads the snapshot
 * to move geometry between rec ids.
 */
package org.fenratia.huijian.video.srlayout.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.initialize.request.RResolution;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.huijian.video.srlayout.SRLayoutBindChildView;
import org.fenratia.huijian.video.srlayout.entry.ChangeLayoutEntry;
import org.fenratia.huijian.video.srlayout.entry.SRLayoutEntry;
import org.fenratia.huijian.video.srlayout.entry.SRLayoutOptionEntry;
import org.fenratia.pub.PubLogUtil;

public class SRLayoutBindView extends ViewGroup {
    /**
     * getName gives the fully qualified class name, which is used as the log tag.
     */
    private final String TAG = SRLayoutBindView.class.getName();
    /**
     * Pixel size taken only in init. setLayout scales every fraction by these values, not by this
     * view's own bounds, so later size changes are not picked up.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    private Context mContext;
    SRLog log = new SRLog(TAG, 0);

    /**
     * Holds one SRLayoutEntry, which is the live layout. After the first accepted call this same
     * object is mutated in place rather than replaced.
     */
    private SRLayoutEntry srLayoutEntryList;
    /**
     * Views in the order they were added. The trim path removes entries from it before the
     * matching children leave the group.
     */
    private List<View> srLayoutBindChildViewList = new ArrayList<View>();
    /**
     * Snapshot of option entries made of fresh objects. It is rebuilt by setCacheLayout after each
     * setSRLayoutEntry and read only through getSrLayoutOptionEntriesChangeLayoutList.
     */
    private List<SRLayoutOptionEntry> srLayoutCacheList = null;

    float z_100 = 100;
    float z = 1;
    /**
     * Subtracted from tile sizes in setLayout and added to offsets in autoLayout. At 0 these
     * adjustments change nothing.
     */
    private final static int VIEW_MARGIN = 0;// 视像头与外框的间隔
    public SRLayoutBindView(Context context) {
        this(context, null);
    }

    public SRLayoutBindView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SRLayoutBindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        // On 3288 devices the full display size from DisplayUtil.getFullSize is used; other
        // devices use the screen pixel width and height.
        if (PlatFormTypeUtil.is3288()) {
            RResolution dect = DisplayUtil.getFullSize(mContext);
            mScreenWidth = dect.getWidth();
            mScreenHeight = dect.getHeight();
        } else {
            mScreenWidth = DisplayUtil.getScreenWidthPixels(mContext);
            mScreenHeight = DisplayUtil.getScreenHeightPixels(mContext);
        }
        log.E("newlayout..布局创建init 2222222222222222 mScreenWidth: " + mScreenWidth +" mScreenHeight： " + mScreenHeight
                +" getScreenWidthPixels: " + DisplayUtil.getScreenWidthPixels(mContext));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        PubLogUtil.deadTestLog("setBindChildView布局==onMeasure");
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                childView.measure(0, 0);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        PubLogUtil.deadTestLog("setBindChildView布局==onLayout");
        // With no children there is nothing to place, so the layout pass is skipped.
        if(getChildCount() == 0){
            return;
        }
        layout(changed, left, top, right, bottom);
    }

    /**
     * A private overload, separate from View.layout. It picks explicit placement when the held
     * entry has an option list, and the fixed autoLayout otherwise. offset 0 is passed as the
     * starting row.
     */
    private void layout(boolean changed, int left, int top, int right, int bottom) {
        PubLogUtil.deadTestLog("setBindChildView布局==onlayoutlayout===");
        if(getChildCount() == 0){
            return;
        }
        int offset = 0;
        int childcount = getChildCount();
        if(srLayoutEntryList != null){
            List<SRLayoutOptionEntry> srLayoutOptionEntryList = srLayoutEntryList.getSrLayoutOptionEntries();
            if(srLayoutOptionEntryList == null){
                autoLayout(childcount, left, top, offset,  top,  left,  right,  bottom);
            }else{
                setLayout(childcount, srLayoutOptionEntryList, top, left, right, bottom);
            }
        }else{
            autoLayout(childcount, left, top, offset, top, left, right, bottom);
        }
    }

    /**
     * Each option entry's rec id is used directly as a child index, and entries whose rec id is
     * not below childCount are skipped. Example on 1920x1080 with x 0.5, y 0, width 0.5, height
     * 0.5: xF 960, YF 0, widthF 960, heightF 540, so the child spans 960..1920 by 0..540.
     */
    private void setLayout(int childCount, List<SRLayoutOptionEntry> srLayoutOptionEntryList, int t, int l, int r, int b) {
        // 子元素测量完毕之后进行布局
        if(srLayoutOptionEntryList != null){
            int srLayoutOptionEntryListSize = srLayoutOptionEntryList.size();
            for (int i = 0; i < srLayoutOptionEntryListSize; i++) {
                SRLayoutOptionEntry srLayoutOptionEntry= srLayoutOptionEntryList.get(i);
                if(srLayoutOptionEntry != null){
                    int index = srLayoutOptionEntry.getRecId();
                    if(childCount > index){
                        View childView = getChildAt(index);
                        double widthF = srLayoutOptionEntry.getWidth() * mScreenWidth;
                        double heightF = srLayoutOptionEntry.getHeight() * mScreenHeight;
                        double xF = srLayoutOptionEntry.getX() * mScreenWidth;
                        double YF = srLayoutOptionEntry.getY() * mScreenHeight;

                        double xFVi = xF+ widthF - VIEW_MARGIN;
                        double YFVi = YF + heightF - VIEW_MARGIN;

                        double w = widthF - VIEW_MARGIN;
                        double h = heightF - VIEW_MARGIN;

                        if(srLayoutOptionEntry.getChildView() != null){
                            // setZ needs API 21. Children with a term id other than -1 get their
                            // bind rec id as z, so a larger bind rec id is drawn above overlapping
                            // tiles.
                            if(srLayoutOptionEntry.getChildView().getTermId() != -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                                childView.setZ(srLayoutOptionEntry.getChildView().getBindRecId());
                                childView.getZ();
                            }
                        }
                        setChildLayout(childView, xF, YF, xFVi, YFVi, w, h);
                    }
                }
            }
        }
    }

    /**
     * Placement comes from fixed screen fractions. Child 0 fills the screen, and children 1 to 4
     * sit in a row at 0.87 of the height, each one eighth of the screen wide and tall. Children
     * after index 4 get no layout call here.
     */
    private void autoLayout(int childCount, int left, int top, int row, int marginTop, int l, int r, int b) {
        int lengthX = left;
        int lengthY = 0;
        int height = 0;
        int width = 0;   //measure: Before doing layout, you need to measure each view through measure

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            width = childView.getMeasuredWidth();
            height = childView.getMeasuredHeight();
            lengthX += width + VIEW_MARGIN;
            lengthY = row * (height + VIEW_MARGIN) + VIEW_MARGIN + height + marginTop;
            Log.e(TAG, "onLayout :  width: " + width + " height: " + height + " mScreenWidth: " + mScreenWidth
                    +" mScreenHeight: " + mScreenHeight + " lengthX: " + lengthX + "  lengthY: " + lengthY
                    +" r: " + r);
            if (lengthX > r) {
                row++;
                lengthY = row * (height + VIEW_MARGIN) + VIEW_MARGIN + height + marginTop;
                //Add to the next row and initialize first
                lengthX = width + VIEW_MARGIN + l;
            }
            Log.e(TAG, "onLayout 111:  left: " + (lengthX - width) + " top: " + (lengthY - height)
                    + " lengthX: " + lengthX + "  lengthY: " + lengthY + " count: " + childCount
                    +" mScreenWidth: " + mScreenWidth + " mScreenHeight: " + mScreenHeight + " i： " + i);
            double w = 0;
            double h = 0;
            // Here the names are swapped: w holds the screen height and h the screen width. The
            // child therefore spans 0..mScreenWidth by 0..mScreenHeight, with width h and height
            // w.
            if(i == 0){
                Log.e("", "mScreenHeight-0.125*mScreenHeight: " + mScreenHeight);
                w = mScreenHeight * 1;
                h = mScreenWidth;
                setChildLayout(childView, (0 + VIEW_MARGIN), (0 + VIEW_MARGIN),(h + VIEW_MARGIN), (w + VIEW_MARGIN), h, w);
            }else if(i==1){
                // Example on 1920x1080: left 480, top 939.6, width 240, height 135, right 720,
                // bottom 1074.6. The int casts in setChildLayout turn these into 480, 939, 720,
                // 1074.
                w = mScreenHeight * 0.125;
                h = mScreenWidth * 0.125;
                setChildLayout(childView, (0.25 * mScreenWidth + VIEW_MARGIN), (0.87 * mScreenHeight + VIEW_MARGIN),
                        (0.25 * mScreenWidth + h + VIEW_MARGIN), (0.87 * mScreenHeight + w + VIEW_MARGIN), h, w);
            }else if(i==2){
                // The same tile shifted one eighth of the width to the right, starting at 0.375 of
                // the width.
                w = mScreenHeight * 0.125;
                h = mScreenWidth * 0.125;
                setChildLayout(childView, (0.375 * mScreenWidth + VIEW_MARGIN), (0.87 * mScreenHeight+ VIEW_MARGIN),
                        (0.375 * mScreenWidth + h+ VIEW_MARGIN), (0.87 * mScreenHeight + w+ VIEW_MARGIN), h, w);
            }else if(i == 3){
                w = mScreenHeight * 0.125;
                h = mScreenWidth * 0.125;
                setChildLayout(childView, (0.5 * mScreenWidth+ VIEW_MARGIN), (0.87 * mScreenHeight+ VIEW_MARGIN),
                        (0.5 * mScreenWidth + h + VIEW_MARGIN), (0.87 * mScreenHeight + w+ VIEW_MARGIN), h, w);
            }else if(i == 4){
                w = mScreenHeight * 0.125;
                h = mScreenWidth * 0.125;
                setChildLayout(childView, (0.625 * mScreenWidth+ VIEW_MARGIN), (0.87 * mScreenHeight+ VIEW_MARGIN),
                        (0.625 * mScreenWidth + h + VIEW_MARGIN), (0.87 * mScreenHeight + w+ VIEW_MARGIN), h, w);
            }
        }
    }

    /**
     * 设置当前View 布局的位置
     */
    private void setChildLayout(View v, double l, double t, double r, double b, double width, double height) {
        // The child is re-measured with EXACTLY specs only when the requested size differs from
        // its measured size. Sizes are truncated to int, and the bounds are truncated toward zero
        // too.
        if (width != v.getMeasuredWidth() || height != v.getMeasuredHeight()) {
            v.measure(View.MeasureSpec.makeMeasureSpec((int) width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec((int) height, View.MeasureSpec.EXACTLY));
        }
        v.layout((int) l, (int) t, (int) r, (int) b);
    }

    /**
     * Synchronized so that concurrent model updates do not interleave. A null entry, or one
     * without an option list, changes nothing except a rebuild of the snapshot at the end. Any
     * exception is caught and printed, which can leave a partial update.
     */
    public synchronized void setSRLayoutEntry(SRLayoutEntry srLayoutEntry) {
        try {

            if(srLayoutEntry != null && srLayoutEntry.getSrLayoutOptionEntries() != null){
                // First accepted call: the caller's object itself becomes the live layout.
                // Children are added in list order, while setLayout looks each child up by rec id
                // as an index.
                if (srLayoutEntryList == null) {
                    srLayoutEntryList = srLayoutEntry;
                    log.E("20201130=====newlayout==第一次布局==缓存：" + srLayoutEntry.getLayoutStyle() + " srLayout: " + srLayoutEntry.getLayoutStyle());
                    List<SRLayoutOptionEntry> srLayoutOptionEntries = srLayoutEntryList.getSrLayoutOptionEntries();
                    if (srLayoutOptionEntries != null) {
                        for (SRLayoutOptionEntry srLayoutOptionEntry : srLayoutOptionEntries) {
                            SRLayoutBindChildView srLayoutBindChildView = new SRLayoutBindChildView(mContext, srLayoutOptionEntry.getRecId());
                            srLayoutOptionEntry.setChildView(srLayoutBindChildView);
                            addView(srLayoutBindChildView.getView());
                            srLayoutBindChildViewList.add(srLayoutBindChildView.getView());
                        }
                        requestLayout();
                        invalidate();
                    }
                } else {
                    // getSrLayoutCacheList returns a new list holding the live option objects
                    // themselves, so updates through it change the live layout directly.
                    List<SRLayoutOptionEntry> srLayoutOptionEntries = srLayoutEntry.getSrLayoutOptionEntries();
                    List<SRLayoutOptionEntry> cacheSRLayoutOptionEntries = getSrLayoutCacheList();
                    // If col, count, layout style and layout mode all match, the method returns.
                    // This return also skips setCacheLayout, and geometry-only changes in the
                    // incoming entry are ignored.
                    if(srLayoutEntryList.getCol() == srLayoutEntry.getCol()
                            && srLayoutEntryList.getCount() == srLayoutEntry.getCount()
                            && srLayoutEntryList.getLayoutStyle() == srLayoutEntry.getLayoutStyle()
                            && StringUtil.isEqual(srLayoutEntryList.getLayoutMode(), srLayoutEntry.getLayoutMode())
                            ){
                        return;
                    }
                    // Header fields are copied onto the kept entry before the option entries are
                    // reconciled.
                    srLayoutEntryList.setCount(srLayoutEntry.getCount());
                    srLayoutEntryList.setCol(srLayoutEntry.getCol());
                    srLayoutEntryList.setRow(srLayoutEntry.getRow());
                    srLayoutEntryList.setLayoutStyle(srLayoutEntry.getLayoutStyle());
                    srLayoutEntryList.setLayoutMode(srLayoutEntry.getLayoutMode());
                    if (srLayoutOptionEntries != null && cacheSRLayoutOptionEntries != null) {
                        // Growing layout. Incoming entries whose rec id already exists have their
                        // geometry copied over. Unknown rec ids get a new child appended and their
                        // entry appended to the working list. Example: current ids 0 and 1,
                        // incoming 0, 1, 2 gives 0 and 1 updated and a child for 2 added at index
                        // 2.
                        if(srLayoutOptionEntries.size() > cacheSRLayoutOptionEntries.size()){
                            //需要添加到缓存数据，和布局填充的子View。新添加的是没有布局的
                            for (SRLayoutOptionEntry srLayoutOptionEntry : srLayoutOptionEntries) {
                                SRLayoutOptionEntry cacheSRlayoutOptionEntry = getSRlayoutOptionEntry(cacheSRLayoutOptionEntries, srLayoutOptionEntry.getRecId());
                                if(cacheSRlayoutOptionEntry != null){
                                    setSrLayoutOptionEntry(cacheSRlayoutOptionEntry, srLayoutOptionEntry);
                                }else{
                                    SRLayoutBindChildView srLayoutBindChildView = new SRLayoutBindChildView(mContext, srLayoutOptionEntry.getRecId());
                                    srLayoutOptionEntry.setChildView(srLayoutBindChildView);
                                    addView(srLayoutBindChildView.getView());
                                    srLayoutBindChildViewList.add(srLayoutBindChildView.getView());
                                    cacheSRLayoutOptionEntries.add(srLayoutOptionEntry);
                                }
                            }
                        }else{ //需要删除多出来的View,将布局中缓存的数据更新属性
                            // Same size or smaller: existing entries whose rec id is still present
                            // take the incoming geometry. Entries for rec ids no longer present
                            // are not updated here.
                            for (int i = 0; i < cacheSRLayoutOptionEntries.size(); i++) {
                                SRLayoutOptionEntry cacheSRlayoutOptionEntry = cacheSRLayoutOptionEntries.get(i);
                                if (cacheSRLayoutOptionEntries != null) {
                                    SRLayoutOptionEntry srLayoutOptionEntry = getSRlayoutOptionEntry(srLayoutOptionEntries, cacheSRlayoutOptionEntry.getRecId());
                                    if (srLayoutOptionEntry != null) {
                                        setSrLayoutOptionEntry(cacheSRlayoutOptionEntry, srLayoutOptionEntry);
                                    }
                                }
                            }

                            // Trimming is by position, not rec id. count1 is the number of
                            // children beyond the incoming size. Example: 4 children and 2
                            // incoming gives len 2, count1 2, and positions 2 and 3 are released.
                            int len = srLayoutOptionEntries.size();
                            int count1 = getChildCount() - len;
                            int len2 = len + count1;
                            List<Integer> removeCacheRecIdList = new ArrayList<>();
                            for (int ii = len; ii < len2; ii++) {
                                // The working list can be shorter than the child count; the loop
                                // stops at its end.
                                if (ii >= cacheSRLayoutOptionEntries.size()) { //需要移除的
                                    break;
                                }
                                SRLayoutOptionEntry cacheSRlayoutOptionEntry = cacheSRLayoutOptionEntries.get(ii);
                                if(cacheSRlayoutOptionEntry != null){
                                    SRLayoutBindChildView cacheChildView = cacheSRlayoutOptionEntry.getChildView();
                                    if(cacheChildView != null){
                                        try {
                                            if(cacheChildView.getSrLayoutItemViewEntry().getGlFrameH264Render() != null
                                                    || cacheChildView.getSrLayoutItemViewEntry().getDecodeRender() != null){
                                                try {
                                                    // Renderers are released according to the global
                                                    // decode mode. In H264 mode the GL frame renderer is
                                                    // uninitialised and cleared along with its surface.
                                                    // Otherwise the YUV data is cleared and the YUV
                                                    // renderer and surface are dropped.
                                                    if (BaseConfiguration.isH264){
                                                        log.E("20201128=====删除多余...clearItemRender...unInit");
                                                        if(cacheChildView.getSrLayoutItemViewEntry().getGlFrameH264Render() != null){
                                                            cacheChildView.getSrLayoutItemViewEntry().getGlFrameH264Render().unInit();
                                                            cacheChildView.getSrLayoutItemViewEntry().setGlFrameH264Render(null);
                                                        }
                                                        if(cacheChildView.getSrLayoutItemViewEntry().getGlh264FrameSurface() != null){
                                                            cacheChildView.getSrLayoutItemViewEntry().setGlh264FrameSurface(null);
                                                        }
                                                    } else {
                                                        if(cacheChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer() != null){
                                                            cacheChildView.getSrLayoutItemViewEntry().getYuvFrameRenderer().clearyuvData();
                                                            cacheChildView.getSrLayoutItemViewEntry().setYuvFrameRenderer(null);
                                                        }
                                                        if(cacheChildView.getSrLayoutItemViewEntry().getYuvSurfaceView() != null){
                                                            cacheChildView.getSrLayoutItemViewEntry().setYuvSurfaceView(null);
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }

                                    }

                                    // Rec ids are collected and removed after the loop, so
                                    // removing entries does not shift the positions the loop is
                                    // still reading.
                                    removeCacheRecIdList.add(cacheSRlayoutOptionEntry.getRecId());
                                }

                            }
                            if (removeCacheRecIdList.size() > 0) {
                                for (int ij = 0; ij < removeCacheRecIdList.size(); ij++) {
                                    SRLayoutOptionEntry removeSRlayoutOptionEntry = getSRlayoutOptionEntry(cacheSRLayoutOptionEntries, removeCacheRecIdList.get(ij));
                                    if (removeSRlayoutOptionEntry != null) {
                                        cacheSRLayoutOptionEntries.remove(removeSRlayoutOptionEntry);
                                    }
                                }
                            }
                            // Views are dropped from the tracking list before removeViewsInLayout,
                            // while getChildAt(k) still finds them.
                            for (int k = len; k < len + count1; k++) {
                                srLayoutBindChildViewList.remove(getChildAt(k));
                            }
                            // Removes trailing children without requesting layout itself; the
                            // requestLayout below triggers the new pass.
                            removeViewsInLayout(len, count1);
                        }
                    }
                    // The working list becomes the live option list, keeping the added or trimmed
                    // entries.
                    srLayoutEntryList.setSrLayoutOptionEntries(cacheSRLayoutOptionEntries);
                    requestLayout();
                    invalidate();
                }
            }
            // Runs after both branches and after the ignored-input case, so the snapshot always
            // reflects the live layout when this line is reached.
            setCacheLayout(srLayoutEntryList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Linear search that returns the first entry with the rec id, or null. The list and its
     * elements must be non-null.
     */
    private SRLayoutOptionEntry getSRlayoutOptionEntry(List<SRLayoutOptionEntry> srLayoutOptionEntries, int recId){
        SRLayoutOptionEntry srLayoutOptionEntry = null;
        for (int i = 0; i < srLayoutOptionEntries.size(); i++) {
            SRLayoutOptionEntry sRolayoutOptionEntry = srLayoutOptionEntries.get(i);
            if(sRolayoutOptionEntry.getRecId() == recId){
                srLayoutOptionEntry = sRolayoutOptionEntry;
                break;
            }
        }
        return srLayoutOptionEntry;
    }

    /**
     * Returns a new object carrying the rec id and the copied geometry of the first match, or
     * null. Changes made to the result never reach the list it came from.
     */
    private SRLayoutOptionEntry getSetSRLayoutOptionEntry(List<SRLayoutOptionEntry> srLayoutOptionEntries, int recId){
        SRLayoutOptionEntry srLayoutOptionEntry = null;
        if(srLayoutOptionEntries != null && srLayoutOptionEntries.size() != 0){
            for (SRLayoutOptionEntry sRolayoutOptionEntry : srLayoutOptionEntries) {
                if(sRolayoutOptionEntry != null){
                    if(sRolayoutOptionEntry.getRecId() == recId){
                        srLayoutOptionEntry = new SRLayoutOptionEntry();

                        srLayoutOptionEntry.setRecId(recId);
                        setSrLayoutOptionEntry(srLayoutOptionEntry, sRolayoutOptionEntry);
                        break;
                    }
                }
            }
        }
        return srLayoutOptionEntry;
    }


    /**
     * Only model data is reset; child views stay attached to this group. A later setSRLayoutEntry
     * takes the first-call branch again and adds a fresh child for each entry.
     */
    public void clearDataLayout() {
        srLayoutEntryList = null;
        if (srLayoutBindChildViewList != null) {
            srLayoutBindChildViewList.clear();
        }
        if (srLayoutCacheList != null) {
            srLayoutCacheList.clear();
            srLayoutCacheList = null;
        }
    }

    /**
     * Returns the live object; changes made by callers affect the next layout pass.
     */
    public SRLayoutEntry getSRLayoutEntry() {
        return srLayoutEntryList;
    }

    public List<SRLayoutOptionEntry> getSRLayoutOptionEntryList() {
        if (srLayoutEntryList != null) {
            return srLayoutEntryList.getSrLayoutOptionEntries();
        }

        return null;
    }

    /**
     * The live list is returned, not a copy.
     */
    public List<View> getSrLayoutBindChildViewList() {
        return srLayoutBindChildViewList;
    }

    /************************************布局的缓存srLayoutCacheList************************************/

    /**
     * 这个缓存的数据只是用来缓存布局的模板，用来后面新的数据添加新的的View时候
     * 的核对，看srLayoutCacheList就可以知道，本次的布局一共是几个View，而且数据是最后一次的
     */
    private void setCacheLayout(SRLayoutEntry srLayoutEntry) {
        if (srLayoutCacheList == null) {
            srLayoutCacheList = new ArrayList<>();
        } else {
            srLayoutCacheList.clear();
        }

        if (srLayoutEntry != null) {
            List<SRLayoutOptionEntry> srLayoutOptionEntryList = srLayoutEntry.getSrLayoutOptionEntries();
            if (srLayoutOptionEntryList != null && srLayoutOptionEntryList.size() > 0) {
                for (SRLayoutOptionEntry srLayoutItem : srLayoutOptionEntryList) {
                    if (srLayoutItem != null) {
                        SRLayoutOptionEntry cacheSRLayoutOptionEntry = new SRLayoutOptionEntry();
                        cacheSRLayoutOptionEntry.setRecId(srLayoutItem.getRecId());
                        setSrLayoutOptionEntry(cacheSRLayoutOptionEntry, srLayoutItem);
                        srLayoutCacheList.add(cacheSRLayoutOptionEntry);
                    }
                }
            }
        }
    }

    /***
     * 布局的缓存数据srLayoutCacheList
     */
    private List<SRLayoutOptionEntry> getSrLayoutCacheList() {
        List<SRLayoutOptionEntry> curSRLayoutEntryList = null;
        if (srLayoutEntryList != null) {
            curSRLayoutEntryList = new ArrayList<>();
            List<SRLayoutOptionEntry> srLayoutOptionEntriesCache = srLayoutEntryList.getSrLayoutOptionEntries();
            if (srLayoutOptionEntriesCache != null) {
                for (int i = 0; i < srLayoutOptionEntriesCache.size(); i++) {
                    SRLayoutOptionEntry srLayoutOptionEntry = srLayoutOptionEntriesCache.get(i);
                    if (srLayoutOptionEntry != null) {
                        curSRLayoutEntryList.add(srLayoutOptionEntry);
                    }
                }
            }
        }
        return curSRLayoutEntryList;
    }

    /**
     * Copies geometry, mode, big flag and pri from the second argument onto the first. The rec id
     * and child view are left as they are, and nothing happens if either argument is null.
     */
    private void setSrLayoutOptionEntry(SRLayoutOptionEntry cacheSRLayoutOptionEntry, SRLayoutOptionEntry srLayoutOptionEntry) {
        if (cacheSRLayoutOptionEntry != null && srLayoutOptionEntry != null) {
            cacheSRLayoutOptionEntry.setX(srLayoutOptionEntry.getX());
            cacheSRLayoutOptionEntry.setY(srLayoutOptionEntry.getY());
            cacheSRLayoutOptionEntry.setWidth(srLayoutOptionEntry.getWidth());
            cacheSRLayoutOptionEntry.setHeight(srLayoutOptionEntry.getHeight());
            cacheSRLayoutOptionEntry.setMode(srLayoutOptionEntry.getMode());//大小窗
            cacheSRLayoutOptionEntry.setBig(srLayoutOptionEntry.isBig());
            cacheSRLayoutOptionEntry.setPri(srLayoutOptionEntry.getPri());//父窗，子窗
        }
    }

    /**
     * Copies the snapshot into new objects, so lookups and edits in changeLayoutXY cannot alter
     * it. Returns null before any snapshot exists.
     */
    private List<SRLayoutOptionEntry> getSrLayoutOptionEntriesChangeLayoutList() {
        List<SRLayoutOptionEntry> curSRLayoutEntryList = null;
        if (srLayoutCacheList != null) {
            curSRLayoutEntryList = new ArrayList<>();
            for (SRLayoutOptionEntry srLayoutOptionEntry : srLayoutCacheList) {
                if (srLayoutOptionEntry != null) {
                    SRLayoutOptionEntry curSRLayoutOptionEntry = new SRLayoutOptionEntry();
                    curSRLayoutOptionEntry.setRecId(srLayoutOptionEntry.getRecId());
                    setSrLayoutOptionEntry(curSRLayoutOptionEntry, srLayoutOptionEntry);
                    curSRLayoutEntryList.add(curSRLayoutOptionEntry);
                }
            }
        }
        return curSRLayoutEntryList;
    }
    /**
     * ViewGroup declares this protected; overriding it as public lets outside code turn custom
     * drawing order on or off.
     */
    @Override
    public void setChildrenDrawingOrderEnabled(boolean enabled) {
        super.setChildrenDrawingOrderEnabled(enabled);
    }

    /**
     * For each pair, the live entry with rectId takes the geometry that replaceRectId had in the
     * snapshot. Sources are read from the snapshot, so pairs (1,2) and (2,1) in one call swap
     * tiles 1 and 2 and do not copy one value twice. The snapshot changes only in
     * setSRLayoutEntry.
     */
    public synchronized void changeLayoutXY(List<ChangeLayoutEntry> changeLayoutList) {//交换w,h位置变换
        if (changeLayoutList == null || changeLayoutList.size() <= 0) {
            return;
        }

        List<SRLayoutOptionEntry> cacheSRLayoutOptionEntryList = getSrLayoutOptionEntriesChangeLayoutList();
        if(cacheSRLayoutOptionEntryList == null || cacheSRLayoutOptionEntryList.size() == 0){
            return;
        }
        for (ChangeLayoutEntry changeLayoutEntry : changeLayoutList) {
            if (changeLayoutEntry == null) {
                continue;
            }
            int oldRecId = changeLayoutEntry.getRectId();
            int changeRecId = changeLayoutEntry.getReplaceRectId();
            getSetSRLayoutOptionEntry(cacheSRLayoutOptionEntryList, oldRecId);
            // A copy, so the source geometry stays fixed even after the live entry with that rec
            // id is overwritten later in the loop.
            SRLayoutOptionEntry changeSRLayoutOptionEntry = getSetSRLayoutOptionEntry(cacheSRLayoutOptionEntryList, changeRecId);
            if(srLayoutEntryList == null || cacheSRLayoutOptionEntryList == null){
                continue;
            }
            List<SRLayoutOptionEntry> srLayoutOptionEntryList = srLayoutEntryList.getSrLayoutOptionEntries();
            if(srLayoutOptionEntryList != null){
                    for (SRLayoutOptionEntry sRolayoutOptionEntry : srLayoutOptionEntryList) {
                        // Only the first live entry with the old rec id is updated. If the
                        // replacement rec id is absent from the snapshot, the entry is left
                        // unchanged.
                        if(sRolayoutOptionEntry.getRecId() == oldRecId){
                            if(changeSRLayoutOptionEntry != null){
                                setSrLayoutOptionEntry(sRolayoutOptionEntry, changeSRLayoutOptionEntry);
                            }
                            break;
                        }
                    }
            }
        }
        // The next layout pass runs setLayout with the moved fractions.
        requestLayout();
        invalidate();
    }
}
