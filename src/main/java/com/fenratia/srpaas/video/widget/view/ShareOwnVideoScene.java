/*
 * Shows a shared set of images in a paging view and lays a drawing canvas over it, connected to
 * the floating drawing toolbar. setImageData must run first: it inflates the layout and assigns
 * the frame layout, pager and adapter that the other methods use, and getView returns that
 * inflated tree for the caller to attach. addDrawLabelLabel builds the canvas after layout and
 * then replaces the floating toolbar, whose callbacks come back here and are mirrored to both the
 * canvas and the toolbar. removeShare sets a flag that stops any later canvas or toolbar creation,
 * and updateScreen resizes everything after a screen change.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.SharePagerViewAdapter;
import com.fenratia.srpaas.video.event.SceneModeEvent;
import com.fenratia.srpaas.video.event.ShareEvent;
import com.fenratia.srpaas.video.floatview.EnFloatingView;
import com.fenratia.srpaas.video.floatview.FloatingView;
import com.fenratia.srpaas.video.floatview.FloatingViewCallBack;
import com.fenratia.srpaas.video.listener.onWatchShareLabelListener;
import com.fenratia.srpaas.video.model.entry.ImageItem;
import com.fenratia.srpaas.video.widget.sharelabel.LabelView;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;
import org.fenratia.srpaas.entry.ScreenLableAttr;

public class ShareOwnVideoScene extends View implements EnFloatingView.FloatViewListener, onWatchShareLabelListener {
    SRLog log = new SRLog(ShareOwnVideoScene.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private FrameLayout frameLayout;
    HackyViewPager viewPager;
    private List<ImageItem> imageData;
    private SharePagerViewAdapter sharePagerViewAdapter;
    /**
     * Index of the last selected page; it is reported to SceneModeEvent only when scrolling
     * settles.
     */
    private int currentPosition = 0;

    private int screenWidth;
    private int screenHeight;
    private LabelView labelView;
    /**
     * One Point instance holds the canvas size; getCurrentLabelSize changes it in place after its
     * first creation, and this same instance is handed to FloatingView.
     */
    private Point labelPoint = null;
    /**
     * Set by removeShare and cleared only in init; while true, addDrawLabelLabel and addFloatView
     * create nothing.
     */
    private boolean isRemoveShareView = false;
    private View view;


    private void init(Context context) {
        // The application context is what inflates the share layout, builds the adapter and
        // LabelView, and supplies the screen size.
        this.mContext = context.getApplicationContext();
        isRemoveShareView = false;
    }

    public ShareOwnVideoScene(Context context) {
        super(context);
        init(context);
    }

    public ShareOwnVideoScene(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShareOwnVideoScene(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void addDrawLabelLabel(final int currentTermId) {
        // Posting defers the work until the frame layout has been through layout, so its width and
        // height are usually non-zero; a runnable posted before removeShare still checks the flag
        // when it runs.
        frameLayout.post(new Runnable() {
            @Override
            public void run() {
                // Resets the toolbar's colour, graphic and type selections before the canvas is
                // built.
                FloatingView.get().selectPaintColor(1);
                FloatingView.get().selectPaintGraphics(0);
                FloatingView.get().selectPaintType(8);
                if (!isRemoveShareView) {
                    log.E("ShareOwnVideoScene...addDrawLabelLabel.....testtesttest...getWidth:" + frameLayout.getWidth() + "    getHeight:" + frameLayout.getHeight());
                    createLabelView(frameLayout.getWidth(), frameLayout.getHeight(), currentTermId);
                } else {
                    log.E("ShareOwnVideoScene...addDrawLabelLabel.....testtesttest.....已经移除共享了");
                }
            }
        });


    }


    @Override
    public void onChooese(int graphics) {
        // The chosen graphic goes to both the toolbar and the canvas so their states match.
        FloatingView.get().selectPaintGraphics(graphics);
        if (labelView != null) {
            labelView.drawGraphics(graphics);
        }
    }

    @Override
    public void onChooese(int colorPisition, int colorValue) {
        if (labelView != null) {
            // Values 7 and 8 are handled as paint-type choices on both sides; any other value is a
            // colour, with the canvas receiving the position and the toolbar the value.
            if (colorValue == 7) {
                labelView.selectPaintType(7);
                FloatingView.get().selectPaintType(7);
            } else if (colorValue == 8) {
                labelView.selectPaintType(8);
                FloatingView.get().selectPaintType(8);
            } else {
                labelView.selectPaintColor(colorPisition);
                FloatingView.get().selectPaintColor(colorValue);
            }

        }
    }
    @Override
    public void onLabelTouch(final boolean isTouch) {
        if(labelView==null){
            return;
        }
        labelView.setOnTouch(isTouch);
        // A new listener replaces the old one on each call and captures this call's flag.
        labelView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(isTouch){

                    // Stops the parent, grandparent and great-grandparent from intercepting the
                    // gesture, so the strokes stay with the canvas while drawing is on.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    v.getParent().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }
               // Returning false leaves the event unconsumed, so LabelView's own touch handling
               // still receives it.
               return false;
            }
        });


        // The canvas is visible only while touch drawing is enabled; this is also the only place
        // that shows it again after updateScreen hides it.
        if (isTouch) {
            labelView.setVisibility(VISIBLE);
        } else {
            labelView.setVisibility(GONE);
        }

    }

    @Override
    public void undo() {
        if (labelView != null) {
            labelView.undo();
        }

    }

    @Override
    public void redo(boolean isTouch) {
        if (labelView != null) {
            labelView.redo(true);
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            currentPosition = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // An idle state reports the settled page; dragging and settling states report only
            // that a scroll is in progress.
            if (i == ViewPager.SCROLL_STATE_IDLE) {
                SceneModeEvent.getInstance()
                        .changShareSenceMode(currentPosition);
            } else {
                SceneModeEvent.getInstance().changShareonPageScrolled();
            }
        }
    }

    public void removeShare() {
        log.E("ShareOwnVideoScene....removeShare....testtesttest...");

        // The toolbar is removed without a callback, so no new toolbar is added afterwards.
        FloatingView.get().remove(null);

        if (frameLayout != null && labelView != null) {
            frameLayout.removeView(labelView);
            labelView = null;
        }


        if (sharePagerViewAdapter != null) {
            // The adapter's data is cleared and the adapter dropped; updateScreen builds a new one
            // from imageData if it runs later.
            sharePagerViewAdapter.clearData();
            sharePagerViewAdapter = null;
        }
        isRemoveShareView = true;

    }

    public void updateScreen() {
        try {
            if (labelView != null) {
                // The canvas is hidden at once, and the post below recomputes its size once the
                // frame layout has its new dimensions; it stays hidden until onLabelTouch(true).
                labelView.setVisibility(GONE);
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        labelPoint = getCurrentLabelSize(frameLayout.getWidth(), frameLayout.getHeight());
                        FloatingView.get().updateScreenChange(labelPoint);
                        if (labelPoint != null && labelView != null) {
                            log.E("updateScreen....labelView....testtesttest....width:" + labelPoint.x + "    height:" + labelPoint.y);
                            labelView.updateScreen(labelPoint.x, labelPoint.y);
                        }
                    }
                });
            }

            // The page is read first and restored at the end, because installing a new adapter
            // resets the pager's position.
            final int currentItem = viewPager.getCurrentItem();

            if (sharePagerViewAdapter == null) {
                sharePagerViewAdapter = new SharePagerViewAdapter(mContext, imageData);
                viewPager.setAdapter(sharePagerViewAdapter);
            }
            screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
            screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
            log.E("updateScreen.....sharePagerViewAdapter..testtesttest.....curretnItem:" + currentItem + "   screenWidth:" + screenWidth + "    screenHeight:" + screenHeight);
            sharePagerViewAdapter.updateCurrentScreenWH(screenWidth, screenHeight);
            viewPager.setCurrentItem(currentItem);
            viewPager.invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 停止屏幕共享
     */
    @Override
    public void stopScreenShare() {
        log.E("ShareOwnVideoScene....stopScreenShare....testtesttest...");
        // Drawings are cleared on the canvas and the toolbar before ShareEvent is told to stop.
        if (labelView != null) {
            labelView.clear();
        }

        FloatingView.get().clear();
        ShareEvent.getInstance().stopShare();
        if (imageData != null) {
            // The list passed to setImageData is emptied in place, so the caller's list object
            // ends up empty, not just unreferenced here.
            imageData.clear();
            imageData = null;
        }
    }

    public void setImageData(List<ImageItem> imageData) {
        this.imageData = imageData;
        // Each call inflates a fresh layout and replaces the view, frame layout, pager and adapter
        // references.
        view = LayoutInflater.from(mContext).inflate(R.layout.sr_share_meeting_layout, null);
        frameLayout = (FrameLayout) view.findViewById(R.id.share_own_frame_layout);
        viewPager = (HackyViewPager) view.findViewById(R.id.viewPager);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        sharePagerViewAdapter = new SharePagerViewAdapter(mContext, imageData);
        viewPager.setAdapter(sharePagerViewAdapter);

        screenWidth = DisplayUtil.getScreenWidthPixels(mContext);
        screenHeight = DisplayUtil.getScreenHeightPixels(mContext);
        // The adapter receives the screen's pixel size, the same values updateScreen refreshes
        // after a change.
        sharePagerViewAdapter.updateCurrentScreenWH(screenWidth, screenHeight);
        viewPager.addOnPageChangeListener(new PageChangeListener());

    }
    public View getView() {
        return view;
    }
    private void addFloatView(Point labelPoint) {
        // The flag is checked again because this runs later, from FloatingView's remove callback,
        // and removeShare may have run in between.
        if (!isRemoveShareView) {
            FloatingView.get().add(false, labelPoint, this);
        } else {
            log.E("ShareOwnVideoScene...addFloatView.....testtesttest.....已经移除共享了");
        }

    }
    private void createLabelView(int width, int height, int currentTermId) {
        try {
            labelPoint = getCurrentLabelSize(width, height);
            if (labelPoint == null) {
                PubLogUtil.writeToFile("ShareOwnVideoScene", "ShareOwnVideoScene....createFloatingView...设置画布大小失败了..testtesttest....");
                return;
            }
            // The canvas is created hidden and takes the current term id as both its watch id and
            // its share id.
            labelView = new LabelView(mContext, labelPoint.x, labelPoint.y);
            labelView.setWatchTermId(currentTermId);
            labelView.setShareId(currentTermId);
            labelView.drawGraphics(0);
            labelView.setVisibility(GONE);
            labelView.setAddWatchShareLabelListener(this);
            frameLayout.addView(labelView);

            // The existing toolbar is removed first, and the new one is added only in onComplete,
            // with this object as its listener.
            FloatingView.get().remove(new FloatingViewCallBack() {
                @Override
                public void onComplete() {
                    addFloatView(labelPoint);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private Point getCurrentLabelSize(int width, int height) {
        // The fallback applies only when both sizes are zero, meaning the frame has no layout yet.
        // For example, a 0x0 frame becomes the content view's size, such as 1920x1080, or stays
        // 0x0 if that view is null, while 0x500 passes through unchanged.
        if (width == 0 && height == 0) {
            View view = DisplayUtil.getAndroidContent(getContext());
            if (view != null) {
                width = view.getWidth();
                height = view.getHeight();
            }
            PubLogUtil.writeToFile("ShareOwnVideoScene", "ShareOwnVideoScene......createFloatingView...异常...width:" + width + "  height:" + height);
        } else {
            PubLogUtil.writeToFile("ShareOwnVideoScene", "ShareOwnVideoScene......createFloatingView...正常...width:" + width + "  height:" + height);
        }

        // The result is never null; the first call allocates the Point and later calls overwrite
        // it in place.
        if (labelPoint == null) {
            labelPoint = new Point(width, height);
        } else {
            labelPoint.set(width, height);
        }
        return labelPoint;
    }


    public void addShareTimeToView(SRConfigureDualVideo srConfigureDualVideo) {
        if (srConfigureDualVideo == null) {
            return;
        }
        // 判断是否需要指定浏览时间
        int counttime = srConfigureDualVideo.getShareLimitTimes();

        // A limit is forwarded only when it is non-zero and the platform is not a box.
        if (counttime != 0 && PlatFormTypeUtil.isBox() == false) {
            ShareEvent.getInstance().updateShareTime(
                    srConfigureDualVideo.getShareLimitTimes());
        }
    }

    @Override
    public void onPaintLabel(ScreenLableAttr screenLableAttr) {

        // A null attribute set from the canvas is ignored; otherwise the drawn label is forwarded
        // to SceneModeEvent.
        if (screenLableAttr == null) {
            return;
        }
        SceneModeEvent.getInstance().onPaintLabel(screenLableAttr);
    }

    @Override
    public void setPanType(int panType) {
        // The pen type is mirrored to both the toolbar and the canvas.
        FloatingView.get().selectPaintType(panType);
        if (labelView != null) {
            labelView.selectPaintType(panType);
        }
    }

    public void setAddWatchLabel(ScreenLableAttr screenLableAttr, int sreenWidth, int sreenHeight) {
        if (screenLableAttr == null) {
            return;
        }


        // The toolbar's label layout is opened even when there is no canvas yet, in which case the
        // label itself is dropped.
        FloatingView.get().openLabelLayout();
        if (labelView == null) {
            return;
        }
        // The label is drawn with the sender's screen width and height passed alongside its
        // attributes.
        labelView.setWatchScreenLabel(screenLableAttr, sreenWidth, sreenHeight, false, false);

    }
}
