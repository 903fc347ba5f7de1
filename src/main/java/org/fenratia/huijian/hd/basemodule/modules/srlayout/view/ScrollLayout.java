/*
 * A horizontally paged ViewGroup: children sit side by side (in new-layout mode they are placed
 * from PageLayout fractions), the user drags between them, and a Scroller animation settles on one
 * page. Touch input goes through three steps. dispatchTouchEvent first classifies the drag
 * direction and blocks some swipes. onInterceptTouchEvent then decides whether to take the gesture
 * from the children. onTouchEvent scrolls with the finger and, on release, chooses a target page
 * from fling velocity or position. computeScroll runs the animation frames and commits whichScreen
 * into mCurScreen, reporting to OnScreenChangeListener. The constructor registers with the
 * ScrollEvent singleton, whose notifications also set isUpDown, and destroyScrollLayout must be
 * called to unregister.
 */
package org.fenratia.huijian.hd.basemodule.modules.srlayout.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.fenratia.srpaas.base.util.log.SRLog;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.initialize.request.RResolution;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.event.ScrollEvent;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.pub.PubLogUtil;

/**
 * whichScreen is the page being moved to and mCurScreen is the page last committed. They differ
 * only while an animation started by scrollToScreen or snapToScreen is running.
 */
public class ScrollLayout extends ViewGroup implements Observer {

    /**
     * Logger tagged with this class name and filtered by the configured level.
     */
    SRLog log = new SRLog(ScrollLayout.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Scroller mScroller;
    /**
     * Used as the animation duration only when the new layout runs on a box. Otherwise the 250 ms
     * default in during applies.
     */
    private final int scrennTime = 400;// 切换屏幕的时间
    /**
     * Duration in milliseconds passed to every Scroller.startScroll call.
     */
    private int during = 250;

    /**
     * Committed page index. onMeasure scrolls to mCurScreen * width whenever no scroll is in
     * progress.
     */
    private int mCurScreen;
    private int mDefaultScreen = 0;

    private static final int TOUCH_STATE_REST = 0;
    private static final int TOUCH_STATE_SCROLLING = 1;

    /**
     * Fling threshold in pixels per second, because onTouchEvent computes velocity over 1000 ms
     * units.
     */
    private static final int SNAP_VELOCITY = 600;

    /**
     * REST or SCROLLING. Set in onInterceptTouchEvent and reset to REST when onTouchEvent finishes
     * a gesture.
     */
    private int mTouchState = TOUCH_STATE_REST;
    /**
     * Minimum horizontal travel in pixels before a move counts as a drag.
     */
    private int mTouchSlop;
    /**
     * X of the last applied move. The gap between it and the current X is the scroll delta.
     */
    private float mLastMotionX;
    /**
     * When true, computeScroll, onInterceptTouchEvent and onTouchEvent all skip their paging
     * logic.
     */
    private boolean ownSendShare = false;
    /**
     * When true, onTouchEvent ignores finger drags entirely.
     */
    private boolean isShareScroll = false;//会议界面工具条点击右滑动，非手指触摸右滑动

    /**
     * Read by onTouchEvent and snapToScreen. When false, touches are ignored and snapToScreen
     * jumps to the page with setToScreen instead of animating.
     */
    private boolean isScroll = true;
    /**
     * onScreenChange fires when a page is committed, and onMoveScreen fires on drag moves and
     * animation frames. onDefaultScreen fires on each computeScroll pass that finds no animation
     * running.
     */
    public interface OnScreenChangeListener {
        void onScreenChange(int currentIndex);
        void onDefaultScreen();
        void onMoveScreen();
    }
    /**
     * True while the Scroller animates or a finger drag has moved. While it is true, onMeasure
     * leaves the scroll position alone.
     */
    private boolean isScrolling = false;
    // 左右滑动的起点坐标
    private float startX = 0;
    /**
     * Raw screen coordinates at ACTION_DOWN, which dispatchTouchEvent compares with each move to
     * classify the direction.
     */
    private float startY = 0;
    private float beforeX = 0; //触摸点第一次的X坐标，用于与滑动下一次的坐标做比较
    /**
     * True when the current gesture is treated as vertical. Set by dispatchTouchEvent and by
     * update(); a vertical gesture never pages.
     */
    private boolean isUpDown = false;
    /**
     * Set in computeScroll while the Scroller is still running, and blocks onTouchEvent until the
     * animation ends.
     */
    private boolean scrollFinish = false;//true：表示上次滑动没结束，不能滑动翻页
    /**
     * Target page. computeScroll copies it into mCurScreen once the animation finishes.
     */
    private int whichScreen = 0;//代表左右滑动的分页，其中0为会议页；1为语音页；2为设置页
    /**
     * Time of the previous ACTION_DOWN, used for the 200 ms touch throttle in onTouchEvent.
     */
    private long lastTouchTime = System.currentTimeMillis();
    private OnScreenChangeListener onScreenChangeListener;

    /**
     * Delegates with style 0. init is invoked here as well as inside the delegate, so the screen
     * size is read twice.
     */
    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The singleton keeps a reference to this view until destroyScrollLayout removes it.
        ScrollEvent.getInstance().addObserver(this);
        mScroller = new Scroller(context);
        mCurScreen = mDefaultScreen;
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Box devices on the new layout animate page changes over 400 ms instead of 250.
        if (BaseAppConfigure.isNewLayout && PlatFormTypeUtil.isBox()) {
            during = scrennTime;
        }
        init(context);
    }

    /**
     * Fills mScreenWidth and mScreenHeight. On 3288/Am10 platforms it uses
     * DisplayUtil.getFullSize, otherwise the screen pixel getters. Any exception is printed and
     * leaves both at 0, which makes setLayout place children at zero size and gives rightBorder 0.
     */
    private void init(Context context) {
        if (context != null) {
            try {
                if (PlatFormTypeUtil.is3288() ||
                        PlatFormTypeUtil.isAm10()) {
                    RResolution wh = DisplayUtil.getFullSize(context);
                    if (wh != null) {
                        mScreenWidth = wh.getWidth();
                        mScreenHeight = wh.getHeight();
                    }
                } else {
                    mScreenWidth = DisplayUtil.getScreenWidthPixels(context);
                    mScreenHeight = DisplayUtil.getScreenHeightPixels(context);
                }
                log.E(" 333==mScreenWidth:"+mScreenWidth+" mScreenHeight: "+mScreenHeight);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the message to the PubLogUtil file log with an empty tag.
     */
    private void isLog(String str){
        PubLogUtil.writeToFile("", str);
    }
    //----------新版本对应的layout------------

    private List<PageLayout> pageLayoutList = null;
    int mScreenWidth = 0;
    int mScreenHeight = 0;
    public int modId = 0;

    /**
     * Casts each double coordinate to int, truncating toward zero, before laying out the child.
     */
    private void setChildLayout(View childView,double l,double t,double r,double b,double w,double h){
        childView.layout((int)l,(int)t,(int)r,(int)b);
    }

    /**
     * Each non-null PageLayout positions the child at index recId; entries whose recId is not
     * below childCount are skipped. Left is x * mScreenWidth and top is 0, so for x = 1.0, width =
     * 1.0 and mScreenWidth = 1920 the child spans 1920 to 3840.
     */
    private void setLayout(int childCount, List<PageLayout> pageLayoutList,
                           int top,int left,int right,int bottom){
        if(pageLayoutList != null) {
            int mListSize = pageLayoutList.size();
            for(int i = 0;i<mListSize;i++){
                PageLayout pageLayout = pageLayoutList.get(i);
                if(pageLayout != null) {
                    int recId = pageLayout.getRecId();
                    if(childCount > recId) {
                        View childView = getChildAt(recId);
                        double width = pageLayout.getWidth()*mScreenWidth;
                        double height = pageLayout.getHeight()*mScreenHeight;
                        double l = pageLayout.getX()*mScreenWidth;
                        double t = 0;
                        double r = l + width;
                        double b = t + height;
                        setChildLayout(childView,l,t,r,b,width,height);
                    }
                }
            }
        }
    }

    /**
     * The setter stores the caller's list by reference, so clear() also empties the list the
     * caller handed in.
     */
    public void clearPageLayoutList(){
        if(pageLayoutList != null) {
            pageLayoutList.clear();
            pageLayoutList=null;
        }
    }
    public List<PageLayout> getPageLayoutList(){
        return pageLayoutList;
    }
    public void setPageLayoutList(List<PageLayout> pageLayoutList){
        this.pageLayoutList = pageLayoutList;
    }
    //----------新版本对应的layout结束---------

    public int getCurScreen() {
        return mCurScreen;
    }

    public int getModId() {
        return modId;
    }

    public void setModId(int modId) {
        this.modId = modId;
    }

    public void setOnScreenChangeListener(OnScreenChangeListener onScreenChangeListener) {
        this.onScreenChangeListener = onScreenChangeListener;
    }

    public void setOwnSendShare(boolean ownSendShare) {
        this.ownSendShare = ownSendShare;
    }

    /**
     * Sets isShareScroll; true stops onTouchEvent from handling finger drags.
     */
    public void setOnScroll(boolean isShareScroll) {
        this.isShareScroll = isShareScroll;
    }

    /**
     * Must be called before the view is discarded, otherwise the ScrollEvent singleton keeps
     * notifying it.
     */
    public void destroyScrollLayout(){
        ScrollEvent.getInstance().deleteObserver(this);
    }


    /**
     * Called by the framework during drawing. While the Scroller runs, it moves to the current
     * offset and posts another invalidate to request the next frame. Once the Scroller finishes,
     * it commits whichScreen and calls onScreenChange once if the page changed. isScrolling has
     * just been cleared at that point, so onDefaultScreen is sent on every idle pass.
     */
    @Override
    public void computeScroll() {
        PubLogUtil.deadTestLog("ScroolLayout====computeScroll");
        if (!ownSendShare) { //本地分享源不需要关心是否有滑动分页
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
                postInvalidate();
                isScrolling = true;
                scrollFinish = true;
                if(onScreenChangeListener != null){
                    onScreenChangeListener.onMoveScreen();
                }
            } else {
                isScrolling = false;
                scrollFinish = false;
                if (whichScreen != mCurScreen) {
                    mCurScreen = whichScreen;
                    if (onScreenChangeListener != null) {
                        onScreenChangeListener.onScreenChange(whichScreen);
                    }
                }
                if(!isScrolling){
                    if(onScreenChangeListener != null){
                        onScreenChangeListener.onDefaultScreen();
                    }
                }
            }
        }
        super.computeScroll();
    }

    /**
     * Runs before interception for every event. It returns true, consuming the event without
     * passing it on, when a swipe is forbidden. In the old layout it also sets isUpDown from the
     * dominant direction of the drag.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PubLogUtil.deadTestLog("ScroolLayout====dispatchTouchEvent");
        //记录滑动方向，判断是否允许左右滑动
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Local X, used on the box settings page to detect rightward movement between
                // consecutive events.
                beforeX = ev.getX();
                startX = (int) ev.getRawX();
                startY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getRawX();
                int endY = (int) ev.getRawY();
                if(!BaseAppConfigure.isNewLayout){
                    // On a box at page 2, any movement to the right since the previous event is
                    // swallowed. beforeX advances only when the movement is not rightward.
                    if (whichScreen == 2 && PlatFormTypeUtil.isBox()) { //box在设置页，禁止向右滑动
                        if (ev.getX() - beforeX > 0) return true;
                        beforeX = ev.getX();
                    }
                    if (whichScreen == 1 && PlatFormTypeUtil.isBox()) //box在语音页禁止左右滑动
                        return true;

                    // Horizontal only when |dx| is strictly greater than |dy|. dx = -30, dy = 10
                    // is horizontal, while dx = 5, dy = 5 counts as vertical.
                    if(Math.abs(endX - startX)>Math.abs(endY - startY) ){
                        if(((endX - startX < 0))){
                            isLog("ScrollLayout...dispatchTouchEvent......右滑");
                        }else if(endX - startX > 0){
                            // Finger moving right on page 1 is blocked when the device is not a
                            // box and the voice scene is closed.
                            if(!PlatFormTypeUtil.isBox() && !BaseConfiguration.isOpenVoiceScene
                                    && whichScreen == 1){ //语音页面
                                isLog("ScrollLayout...dispatchTouchEvent......左滑到语音模式，禁止滑动...");
                                return true;
                            }
                        }else{
                            isLog("ScrollLayout...dispatchTouchEvent.....未移动..");
                        }
                        isUpDown = false;
                    }else{
                        isUpDown = true;
                        isLog("ScrollLayout...dispatchTouchEvent......上下滑动....");
                    }
                }
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * With ownSendShare set, defers to the default, which never intercepts here, and returns false
     * if it throws IllegalArgumentException. Otherwise, once mTouchState is SCROLLING, every later
     * MOVE is taken from the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ownSendShare) { //本地分享源不需要关心是否有滑动分页
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            return false;
        }
        final int action = ev.getAction();
        if ((action == MotionEvent.ACTION_MOVE)
                && (mTouchState != TOUCH_STATE_REST)) {
            return true;
        }

        final float x = ev.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                // A DOWN that arrives during an animation is claimed at once, so the finger
                // catches the moving page.
                mTouchState = mScroller.isFinished() ? TOUCH_STATE_REST : TOUCH_STATE_SCROLLING;
                break;

            case MotionEvent.ACTION_MOVE:
                // Vertical gestures stay with the children.
                if(isUpDown){
                    mTouchState = TOUCH_STATE_REST;
                    break;
                }
                // Intercept only after the horizontal travel since DOWN exceeds the touch slop.
                final int xDiff = (int) Math.abs(mLastMotionX - x);
                if (xDiff > mTouchSlop) {
                    mTouchState = TOUCH_STATE_SCROLLING;
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mTouchState = TOUCH_STATE_REST;
                break;
            default:
                break;
        }

        return mTouchState != TOUCH_STATE_REST;
    }

    /**
     * New layout: children are positioned from pageLayoutList, leftBorder is 0 and rightBorder is
     * childCount * mScreenWidth, e.g. 3 children at 1920 give 5760. Old layout: visible children
     * are placed left to right at their measured sizes, skipping GONE ones, and the borders come
     * from the first and last children's edges.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        PubLogUtil.deadTestLog("ScroolLayout====onLayout");
        int childCount = getChildCount();

        if(BaseAppConfigure.isNewLayout){
              setLayout(childCount, pageLayoutList,t,l,r,b);
            leftBorder = 0;
            if (getChildAt(getChildCount() - 1) != null)
                  rightBorder = getChildCount()*mScreenWidth;
        }else{
        int childLeft = 0;
        for (int i = 0; i < childCount; i++) {
            childView = getChildAt(i);
            if (childView.getVisibility() != View.GONE) {
                final int childWidth = childView.getMeasuredWidth();
                childView.layout(childLeft, 0, childLeft + childWidth,
                        childView.getMeasuredHeight());
                childLeft += childWidth;
            }
        }
        if (getChildAt(0) != null)
            leftBorder = getChildAt(0).getLeft();
        if (getChildAt(getChildCount() - 1) != null)
            rightBorder = getChildAt(getChildCount() - 1).getRight();
    }
    }

    /**
     * Obtained lazily on the first handled touch and recycled when the gesture ends.
     */
    private VelocityTracker mVelocityTracker;
    private float downX = 0, downY = 0;

    /**
     * Both dimensions must be EXACTLY. A failing check throws, is caught and printed, and skips
     * measuring the children. Each child receives the parent's specs, so every page is one parent
     * in size. When idle, the view re-scrolls to the committed page, e.g. page 2 at width 1280
     * gives scrollX 2560.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        PubLogUtil.deadTestLog("ScroolLayout====onMeasure");
        final int width = MeasureSpec.getSize(widthMeasureSpec);

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        try {
            if (widthMode != MeasureSpec.EXACTLY) {
                throw new IllegalStateException(
                        "CopyScrollLayout only canmCurScreen run at EXACTLY mode!");
            }
            final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            if (heightMode != MeasureSpec.EXACTLY) {
                throw new IllegalStateException(
                        "CopyScrollLayout only can run at EXACTLY mode!");
            }

            final int count = getChildCount();
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
            }
            if (!isScrolling) {
                scrollTo(mCurScreen * width, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ///////////////////////////////Touch//////////////////////
    // 左边边界
    private int leftBorder;

    // 右边边界
    private int rightBorder;

    /**
     * Scratch reference reused by the old-layout branch of onLayout.
     */
    private View childView = null;

    /**
     * Each guard returns false so the gesture goes elsewhere. Otherwise the content follows the
     * finger within leftBorder and rightBorder, and on release it snaps to a page. It returns true
     * for every handled event so the rest of the gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ownSendShare) {
            return false;
        }
        if (!BaseAppConfigure.isNewLayout && whichScreen == 1 && PlatFormTypeUtil.isBox()) {
            return false; //box在语音页不允许左右滑动
        }
        if(!isScroll){//=true表示支持左右滑动
            return false;
        }
        if(isShareScroll){ //非手指触摸的左右滑动
            return false;//不支持的界面
        }
        if(scrollFinish){
            isLog("ScrollLayout:onTouchEvent....上次滑动没结束，不能滑动翻页...");
            return false;
        }
        if (mVelocityTracker == null) {//跟踪移动速度
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        final int action = ev.getAction();
        final float x = ev.getX();
        final float y = ev.getY();
        // Positive when the finger moved left, which scrolls the content right toward the next
        // page.
        final float xDiff = mLastMotionX - x;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                long currTime = System.currentTimeMillis();
                long spaceTime = currTime - lastTouchTime;
                // action was read above, so the DOWN branch below still runs. The event object
                // itself is rewritten to CANCEL.
                if(spaceTime < 200){// 200ms时间间隔的点击，判定为太频繁了，直接取消点击
                    isLog("ScrollLayout:onTouchEvent..ACTION_DOWN..........滑动太频繁了......");
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                lastTouchTime = currTime;

                // Touching during an animation stops the page where it is.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastMotionX = x;
                downX = x;
                downY = y;
                isLog("ScrollLayout:onTouchEvent..ACTION_DOWN......");
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (isUpDown) return true;//上下移动不允许左右移动
                int deltaX = (int) xDiff;
                // Clamps at the edges, e.g. scrollX 10 with deltaX -30 would reach -20, so the
                // view is pinned at leftBorder. mLastMotionX is not advanced on a clamp, so the
                // next delta is measured from the older X.
                if (getScrollX() + deltaX < leftBorder) {
                    scrollTo(leftBorder, 0);
                    return true;
                } else if (getScrollX() + getWidth() + deltaX > rightBorder) {
                    isLog("ScrollLayout:onTouchEvent..ACTION_MOVE.....rightBorder:" + rightBorder);
                    scrollTo(rightBorder - getWidth(), 0);
                    return true;
                }
                mLastMotionX = x;
                if (deltaX != 0) {
                    isScrolling = true;
                    if (onScreenChangeListener != null) {
                        onScreenChangeListener.onMoveScreen();
                    }
                }
                scrollBy(deltaX, 0);
            }
            break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (!isUpDown) {//上下移动不做左右翻页
                    // Units of 1000 give pixels per second. A positive X velocity means the finger
                    // moved right, toward the previous page.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    int velocityX = (int) mVelocityTracker.getXVelocity();
                    isLog("ScrollLayout:onTouchEvent....ACTION_UP....velocityX:"+velocityX+"   mCurScreen:"+mCurScreen
                            +"   getChildCount:"+getChildCount());
                    // A fast rightward fling goes to the previous page, except in two cases where
                    // it snaps to the nearest page instead. One is on a box. The other is when the
                    // view sits at page 1 but is already scrolled at or past page 1's offset, so
                    // the fling contradicts the position.
                    if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
                        if(mCurScreen==1 && getScrollX() >= mCurScreen * getWidth()){
                            isLog("ScrollLayout...snapToScreen...is left......出现异常情况.....");
                            snapToDestination();
                        } else if(PlatFormTypeUtil.isBox()){
                            isLog("ScrollLayout====滑动。。");
                            snapToDestination();//不再跟随手指左右滑动切换分页
                        } else {
                            // Fling enough to move left
                            isLog("ScrollLayout...snapToScreen...is left");
                            snapToScreen(mCurScreen - 1);
                        }
                    } else if (velocityX < -SNAP_VELOCITY && mCurScreen < getChildCount() - 1) {
                        if(mCurScreen==1 && getScrollX() <= mCurScreen * getWidth()){
                            isLog("ScrollLayout...snapToScreen...is right......出现异常情况.....");
                            snapToDestination();
                        } else if(PlatFormTypeUtil.isBox()){
                            isLog("ScrollLayout====snapToDestination..");
                            snapToDestination();//不再跟随手指左右滑动切换分页
                        } else {
                            isLog("ScrollLayout...snapToScreen...is right");
                            snapToScreen(mCurScreen + 1);
                        }
                    } else {
                        isLog("ScrollLayout...snapToDestination...not move。。。");
                        snapToDestination();
                    }
                }

            }
            // Cleanup runs after UP or CANCEL, including vertical gestures, so the next DOWN
            // obtains a fresh tracker.
            if (mVelocityTracker != null) {
                mVelocityTracker.clear();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
            }
            mTouchState = TOUCH_STATE_REST;
            invalidate();
            break;
        }
        return true;
    }

    /**
     * Jumps instantly without animating. Page 0 is set without notifying the listener; any other
     * index is clamped to the child range and reported through onScreenChange.
     */
    public synchronized void setToScreen(int whichScreen) {
        if (whichScreen == 0) {
            mCurScreen = whichScreen;
            this.whichScreen = whichScreen;
            scrollTo(0, 0);
            isLog("ScrollLayout..setToScreen......whichScreen:" + whichScreen);
        } else {
            // Clamps into [0, childCount - 1], e.g. 5 with 3 children becomes 2.
            whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
            scrollTo(whichScreen * getWidth(), 0);
            isLog("ScrollLayout...setToScreen...onScreenChange...whichScreen:" + whichScreen + "  mCurScreen:" + mCurScreen);
            this.whichScreen = whichScreen;
            mCurScreen = whichScreen;
            if (onScreenChangeListener != null) {
                PubLogUtil.writeToFile("", "ScrollLayout....newlayout....翻页22....setToScreen........mCurScreen:" + mCurScreen);
                isLog("ScrollLayout........翻页22....setToScreen........mCurScreen:" + mCurScreen);
                onScreenChangeListener.onScreenChange(mCurScreen);
            }
        }
    }

    /**
     * 根据移动的距离，判断应该去那个屏幕
     */
    public void snapToDestination() {
        // Rounds to the nearest page: width 1000 with scrollX 1400 gives (1400 + 500) / 1000 = 1,
        // and scrollX 1600 gives 2.
        int screenWidth = getWidth();
        //加上半个屏宽：滑动超过一半时切到下一屏，否则回到原屏
        int destScreen = (getScrollX() + screenWidth / 2) / screenWidth;
        isLog("ScrollLayout....snapToDestination....screenWidth:"+screenWidth+"  destScreen:"+destScreen);
        snapToScreen(destScreen);
    }

    public void snapToScreen(int whichScreen) {
        // New layout: a different page is not scrolled here but sent on the event bus as
        // change_screen_page with the index; the same page animates back into place.
        if(BaseAppConfigure.isNewLayout){
            whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
            isLog("ScrollLayout...scrollToScreen111.......whichScreen:" + whichScreen +"   getScrollX:"+getScrollX()+"      :"+getWidth()*whichScreen
                    +" mCurScreen:"+mCurScreen+" getChildCount: "+getChildCount());

                if(mCurScreen != whichScreen){ //分页切换交给事件总线处理
                    isLog("ScrollLayout==开始切换分页===="+whichScreen);
                    EventBusHander.getInstance().handMessageEvent("change_screen_page", whichScreen);

                }else { //同一分页，滑回原位置
                    int delta = whichScreen * getWidth() - getScrollX();
                    mScroller.startScroll(getScrollX(), 0, delta, 0, during);
                }
        }else {
            if (!isScroll) { //不支持左右滑动,直接切换到指定screen的界面
                isLog("ScrollLayout...snapToScreen.......是否可滑动....whichScreen:" + whichScreen);
                setToScreen(whichScreen);
                return;
            }
            scrollToScreen(whichScreen);
        }
    }

    /**
     * Animates toward the clamped page and records it in whichScreen for computeScroll to commit.
     * On a box it commits and notifies at once, so computeScroll later finds no change. Box
     * devices on the old layout ignore targets below 2.
     */
    public void scrollToScreen(int whichScreen) {
        if (!BaseAppConfigure.isNewLayout && PlatFormTypeUtil.isBox()
                && whichScreen < 2) return; //box版本，不允许直接滑动切换到前两个分页
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));

        //已在目标位置时不再重复调用scroller
        if(getScrollX() != getWidth()*whichScreen){
            int delta = whichScreen * getWidth() - getScrollX();
            mScroller.startScroll(getScrollX(), 0, delta, 0, during);
            this.whichScreen = whichScreen;
            if(PlatFormTypeUtil.isBox()){
                invalidate();
                if(mCurScreen != whichScreen){
                    mCurScreen = whichScreen;
                    if (onScreenChangeListener != null) {
                        PubLogUtil.writeToFile("", "ScrollLayout........翻页....scrollToScreen........mCurScreen:" + mCurScreen
                                +"   isFinished:"+mScroller.isFinished());
                        onScreenChangeListener.onScreenChange(mCurScreen);
                    }
                }
            }
        }else{
            isLog("ScrollLayout...scrollToScreen33333333333.......whichScreen:"+whichScreen);
        }
    }

    /**
     * Re-aligns to the committed page after the width changes. For mCurScreen 1, width 1920 and
     * scrollX 1280, it animates by 640.
     */
    public void onChangeScreen(int width) {
        isLog("ScrollLayout....onChangeScreen:widthPixels: "+width+"  getScrollX(): "+getScrollX());
        if(getScrollX() != mCurScreen*width){
            int delta = mCurScreen * width - getScrollX();
            mScroller.startScroll(getScrollX(), 0, delta,  0, during);
            invalidate();
        }
    }

    /**
     * Only ScrollEvent notifications are handled. arg is cast to NotifyCmd, so any other argument
     * type throws ClassCastException. The event type sets isUpDown for the touch logic.
     */
    @Override
    public void update(Observable o, Object arg) {
        PubLogUtil.deadTestLog("ScrollLayout===update=="+arg);
        if (o instanceof ScrollEvent) {
            ScrollEvent.NotifyCmd event = (ScrollEvent.NotifyCmd) arg;
            switch (event.type) {
                case LEFT_TO_RIGHT:
                    isUpDown = false;
                    isLog("ScrollLayout.....update....dispatchTouchEvent....当前是左右移动..");
                    break;
                case TOP_TO_BOTTOM:
                    isUpDown = true;
                    isLog("ScrollLayout.....update....dispatchTouchEvent....当前是上下移动..");
                    break;
                default:
                    break;
            }
        }
    }
}
