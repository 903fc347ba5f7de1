/*
 * Pages a stack of full-height children vertically. Measurement gives every child this layout's
 * size, layout stacks them top to bottom, and touch drags scroll the content and then snap to a
 * page with a Scroller animation. dispatchTouchEvent decides per gesture whether the grandparent
 * may take horizontal swipes, onInterceptTouchEvent takes vertical drags past the touch slop away
 * from children, and onTouchEvent moves, clamps and snaps. computeScroll drives the animation and
 * sets isScrolling and scrollFinish, which onMeasure and onTouchEvent read to avoid jumping or
 * starting a drag mid-animation. curScreen is the page index shared by snapping, setToScreen,
 * measurement and the page-change listener.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.event.ScrollEvent;

public class MyVerticalScrollLayout extends ViewGroup implements Pullable {
    private static final String TAG = MyVerticalScrollLayout.class.getName();
    /**
     * Fling threshold in pixels per second, because velocity is computed over 1000 ms on
     * ACTION_UP; a slower release snaps to the nearest page instead of turning one.
     */
    private static final int SNAP_VELOCITY = 600;
    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;
    SRLog log = new SRLog(MyVerticalScrollLayout.TAG, BaseAppConfigure.LOG_LEVE);

    private OnPageChangeListener mOnPageChangeListener;
    private float startX = 0, startY = 0;
    private int defaultScreen = 0;
    private Scroller mScroller;
    private int curScreen;
    /**
     * Stays REST until a vertical drag passes touchSlop or a down lands while the scroller is
     * still running; while it is not REST, onInterceptTouchEvent takes the gesture from children.
     */
    private int touchState = TOUCH_STATE_REST;
    private int touchSlop;
    private float lastMotionY;
    /**
     * Set by a drag or by a running animation; while true, onMeasure leaves the scroll position
     * alone so a relayout does not jump back to curScreen * height.
     */
    private boolean isScrolling = false;
    /**
     * True only while computeScroll finds the snap animation still running; onTouchEvent refuses
     * new input during that time.
     */
    private boolean scrollFinish = false;
    /**
     * Time of the previous ACTION_DOWN, used to spot downs that arrive within 200 ms of each
     * other.
     */
    private long lastTouchTime = System.currentTimeMillis();
    private final int during = 250;//缓冲滑动的毫秒数


    /**
     * Top of the first child and bottom of the last, recorded in onLayout; drags are clamped so
     * the viewport stays inside this range.
     */
    private int topBorder;
    private int bottomBorder;
    private boolean isLog = true;

    /**
     * When true, onTouchEvent consumes every event without scrolling, freezing paging.
     */
    private boolean isNotMove = false;


    public MyVerticalScrollLayout(Context context) {
        this(context, null);
    }

    public MyVerticalScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyVerticalScrollLayout(Context context, AttributeSet attrs,
                                  int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);

        curScreen = defaultScreen;
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        isLog("MyVerticalScrollLayout........init..........  touchSlop:" + touchSlop);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {


        isLog("MyVerticalScrollLayout....onLayout..changed：" + changed + "  l:" + l + "  t:" + t + "  r:" + r + "  b:" + b);
        // Children are placed one under another at x = 0 with their measured size, and GONE
        // children take no space; with three 1000 px pages the tops are 0, 1000 and 2000.
        int childTop = 0;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final int childWidth = childView.getMeasuredWidth();
                childView.layout(0, childTop, childWidth, childTop + childView.getMeasuredHeight());
                childTop += childView.getMeasuredHeight();
            }
        }
        // Both null checks skip this when the layout has no children.
        if (getChildAt(0) != null) {
            topBorder = getChildAt(0).getTop();
        }

        if (getChildAt(getChildCount() - 1) != null) {
            bottomBorder = getChildAt(getChildCount() - 1).getBottom();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Each child gets the same specs as this layout, so with exact specs every page is as tall
        // as the viewport, which the height * index page arithmetic relies on.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        // Realigns to the current page after a resize (page 2 at height 800 scrolls to 1600),
        // unless a drag or animation is in progress.
        if (!isScrolling) {
            scrollTo(0, curScreen * height);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing the flag lets the next onMeasure realign to curScreen at the new height.
        isScrolling = false;

    }

    @Override
    public void computeScroll() {
        // On each frame while the Scroller runs, apply its position and post another invalidate so
        // this method runs again; both flags drop once the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();

            isScrolling = true;
            scrollFinish = true;
        } else {
            isScrolling = false;
            scrollFinish = false;
        }
        super.computeScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();

        // Once a drag is in progress, every further move is taken without checking the slop again.
        if ((action == MotionEvent.ACTION_MOVE) && (touchState != TOUCH_STATE_REST)) {
            isLog("MyVerticalScrollLayout...onInterceptTouchEvent......11......");
            return true;
        }

        final float y = ev.getY();
        isLog("MyVerticalScrollLayout...onInterceptTouchEvent......11......action=" + action);
        switch (action) {
            case MotionEvent.ACTION_MOVE:

                final int yDiff = (int) Math.abs(lastMotionY - y);
                if (yDiff > touchSlop) {
                    touchState = TOUCH_STATE_SCROLLING;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                lastMotionY = y;
                // A down during a running snap is intercepted at once so the user can catch the
                // page.
                touchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchState = TOUCH_STATE_REST;
                break;
        }

        // Returning true routes the rest of the gesture to onTouchEvent instead of the child.
        return touchState != TOUCH_STATE_REST;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isNotMove) {
            isLog("MyVerticalScrollLayout:onTouchEvent....setConfMode....当前是主席模式或者点名模式，不能滑动翻页...");
            return true;
        }
        // Returning false while a snap animates makes this view decline the gesture.
        if (scrollFinish) {
            isLog("MyVerticalScrollLayout:onTouchEvent....上次滑动没结束，不能滑动翻页...");
            return false;
        }
        // The tracker is created lazily for each gesture and released on ACTION_UP.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);

        final int action = ev.getAction();
        final float y = ev.getY();
        isLog("MyVerticalScrollLayout...onTouchEvent。。。。。。。。。。action=" + action);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                long currentTimeMillis = System.currentTimeMillis();
                // A down within 200 ms of the previous one is rewritten to ACTION_CANCEL on the
                // event object; the timestamp is updated either way.
                if (currentTimeMillis - lastTouchTime < 200) {
                    isLog("MyVerticalScrollLayout:onTouchEvent..ACTION_DOWN..........滑动太频繁了......");
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                lastTouchTime = currentTimeMillis;

                // Touching during an animation stops the page where it is, so the drag continues
                // from there.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                lastMotionY = y;
                break;

            case MotionEvent.ACTION_MOVE:
                // deltay is positive when the finger moves up, which scrolls toward later pages;
                // lastMotionY 500 and y 470 give deltay 30.
                int deltay = (int) (lastMotionY - y);
                int deletey = getScrollY() + deltay;

                // A drag that would pass a border pins the view to it and returns without updating
                // lastMotionY, so the overshoot keeps being measured from the same point.
                if (deletey < topBorder) {
                    this.scrollTo(0, topBorder);
                    isLog("MyVerticalScrollLayout....滑动到最顶部了....");
                    return true;
                } else if (deletey + getHeight() > bottomBorder) {
                    this.scrollTo(0, bottomBorder - getHeight());
                    isLog("MyVerticalScrollLayout....滑动到最底部了....");
                    return true;
                }
                lastMotionY = y;
                if (deltay != 0) {
                    isScrolling = true;
                }
                isLog("MyVerticalScrollLayout....onTouchEvent....ACTION_MOVE....ssssssssss....deltay：" + deltay);
                scrollBy(0, deltay);
                break;

            case MotionEvent.ACTION_CANCEL:
                isLog("MyVerticalScrollLayout....ACTION_CANCEL...onTouchEvent....getScaleY:" + getScaleY());
                touchState = TOUCH_STATE_REST;
                break;

            case MotionEvent.ACTION_UP:
                final VelocityTracker velocityTracker = this.velocityTracker;
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                isLog("MyVerticalScrollLayout....ACTION_UP...onTouchEvent..ssssssssss..velocityY:" + velocityY + "  curScreen:" + curScreen + "   scrollFinish:" + scrollFinish + "    isScrolling:" + isScrolling);
                // Positive velocity means the finger moved down, which goes to the previous page;
                // 900 px/s on page 2 snaps to page 1, while 400 px/s falls through to the nearest
                // page.
                if (velocityY > SNAP_VELOCITY && curScreen > 0) {
                    // Fling enough to move to the previous page
                    isLog("MyVerticalScrollLayout....ACTION_UP..ssssssssss....onTouchEvent....向上翻页:");
                    snapToScreen(curScreen - 1);
                } else if (velocityY < -SNAP_VELOCITY && curScreen < getChildCount() - 1) {
                    // Fling enough to move to the next page
                    isLog("MyVerticalScrollLayout....ACTION_UP...ssssssssss...onTouchEvent....向下翻页:");
                    snapToScreen(curScreen + 1);
                } else {
                    isLog("MyVerticalScrollLayout....ACTION_UP...ssssssssss...onTouchEvent...惯性snapToDestination.....");
                    snapToDestination();
                }
                // Releasing the tracker here means the next gesture's first onTouchEvent obtains a
                // fresh one.
                if (velocityTracker != null) {
                    velocityTracker.clear();
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                }
                touchState = TOUCH_STATE_REST;
                break;
        }

        return true;
    }

    public void snapToDestination() {
        final int screenHeight = getHeight();
        // Rounds the scroll offset to the nearest page: with height 1000, offset 1400 gives (1400
        // + 500) / 1000 = 1, and offset 1600 gives 2.
        final int destScreen = (getScrollY() + screenHeight / 2) / screenHeight;
        isLog("MyVerticalScrollLayout....snapToDestination....screenHeight:" + screenHeight + "  destScreen;" + destScreen);

        snapToScreen(destScreen);
    }

    public void snapToScreen(int whichScreen) {
        // The index is clamped to [0, childCount - 1]; if the view already sits on that page,
        // nothing animates, curScreen is unchanged and the listener is not called.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        isLog("MyVerticalScrollLayout....snapToScreen.11...whichScreen:" + whichScreen);
        if (getScrollY() != (whichScreen * getHeight())) {

            // Animates from the current offset over 'during' ms; target page 2 at height 1000 from
            // offset 1400 gives delta 600, and computeScroll applies each step.
            final int delta = whichScreen * getHeight() - getScrollY();
            mScroller.startScroll(0, getScrollY(), 0, delta, during);
            curScreen = whichScreen;
            isLog("MyVerticalScrollLayout....snapToScreen....delta:" + delta + "  curScreen:" + curScreen);
            invalidate(); // Redraw the layout
            if (mOnPageChangeListener != null) {
                isLog("MyVerticalScrollLayout..snapToScreen..滑动到..whichScreen：" + whichScreen);
                mOnPageChangeListener.onPageChange(whichScreen);
            }
        }
    }

    /**
     * Jumps without animation and calls the listener only when isSndByUser is true; for page 0
     * nothing happens if curScreen is already 0, while any other index is reapplied and reported
     * even if it is unchanged.
     */
    public void setToScreen(int whichScreen, boolean isSndByUser) {
        if (whichScreen == 0) {
            if (curScreen != 0) {
                whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
                curScreen = whichScreen;
                scrollTo(0, 0);
                if (mOnPageChangeListener != null && isSndByUser) {
                    isLog("MyVerticalScrollLayout....滑动到..whichScreen：" + whichScreen);
                    mOnPageChangeListener.onPageChange(0);
                }
            } else {
                isLog("MyVerticalScrollLayout....已经在第0页了，不需要监听onPageChange..");
            }

        } else {
            whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
            curScreen = whichScreen;
            scrollTo(0, whichScreen * getHeight());
            if (mOnPageChangeListener != null && isSndByUser) {
                isLog("MyVerticalScrollLayout....滑动到..whichScreen：" + whichScreen);
                mOnPageChangeListener.onPageChange(whichScreen);
            }
        }
    }

    public int getCurScreen() {
        return curScreen;
    }


    public void setOnPageChangeListener(
            OnPageChangeListener mOnPageChangeListener) {
        this.mOnPageChangeListener = mOnPageChangeListener;
    }


    public interface OnPageChangeListener {
        public void onPageChange(int currentScreen);
    }

    private VelocityTracker velocityTracker;

    // Debug logging is switched off
    private void isLog(String msg) {
    }

    @Override
    public boolean canPullDown() {
        return false;
    }

    @Override
    public boolean canPullUp() {
        // A single page can never be pulled up; otherwise this returns true once the view is
        // scrolled to the last page.
        if (getChildCount() == 1) {
            return false;
        }
        int psdding = getScrollY();
        int offsetH = getMeasuredHeight();//控件高度

        int singleH = getChildAt(0).getHeight();//每一个子view的高度

        // The total assumes every child is as tall as the first; three 1000 px children in a 1000
        // px view give true from scroll offset 2000.
        int totalH = singleH * getChildCount();//子view总高度

        return psdding >= totalH - offsetH;

    }

    /**
     * Sets the flag that makes onTouchEvent swallow touches without paging.
     */
    public void setNoMoveBrowseView(boolean isNoMove) {
        this.isNotMove = isNoMove;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录手指按下时的坐标
                // 通知其父控件，现在进行的是本控件的操作，不允许拦截
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
                startX = (int) ev.getRawX();
                startY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getRawX();
                int endY = (int) ev.getRawY();
                // Compares total horizontal and vertical travel in raw screen coordinates since
                // the down; a mostly horizontal move lets the grandparent intercept again and
                // posts leftToRight, and any other move posts topToBottom, on every move event.
                if ((Math.abs(endX - startX)) > (Math.abs(endY - startY))) {// 左右移动
                    isLog("MyVerticalScrollLayout...dispatchTouchEvent......左右滑动....");
                    // 左右滑动时交给父控件处理
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    ScrollEvent.getInstance().leftToRight();
                } else {// 上下滑动
                    isLog("MyVerticalScrollLayout...dispatchTouchEvent......上下滑动....");
                    ScrollEvent.getInstance().topToBottom();
                }
        }

        // Whatever the direction, the event then goes through normal ViewGroup dispatch.
        return super.dispatchTouchEvent(ev);
    }
}
