/*
 * Holds one process-wide overlay, an EnFloatingView, and the FrameLayout it lives in. add builds
 * the view with the stored paint settings and puts it into the current container. attach and
 * detach move the view between containers, whether given directly or as an activity's content
 * root. remove clears the view later on the main thread. The remaining calls store paint defaults
 * or forward to the view when one exists. If add runs before any container is attached, the view
 * is created but not shown until a later attach adds it.
 */
package com.fenratia.srpaas.video.floatview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.EnContext;

public class FloatingView implements IFloatingView {
    SRLog log ;
    {
        log = new SRLog(FloatingView.class.getName(), BaseAppConfigure.LOG_LEVE);
    }
    /**
     * volatile so that the double-checked lock in get() never hands out a half-built instance.
     */
    private volatile static FloatingView mInstance;
    private FrameLayout mContainer;
    private EnFloatingView mEnFloatingView;
    /**
     * Set only once the view has really been added to a container; add() refuses a second view
     * while it is set or while a view object exists.
     */
    private boolean isFloatingView = false;
    /**
     * The three paint defaults are applied only when a new view is created; the select methods
     * store them but do not push them into a view that already exists.
     */
    private int currentPaintType = 8;
    private int currentColor = 1;
    private int currentGraphics = 0;

    private FloatingView() {
    }

    public static FloatingView get() {
        if (mInstance == null) {
            synchronized (FloatingView.class) {
                if (mInstance == null) {
                    mInstance = new FloatingView();
                }
            }
        }
        return mInstance;
    }

    private FrameLayout getActivityRoot(Activity activity) {
        if (activity == null) {
            return null;
        }
        try {
            // A missing activity or any failure, including a root that is not a FrameLayout, ends
            // in null.
            return (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void addViewToWindow(final EnFloatingView view) {
        // With no container the view stays unparented and isFloatingView stays false.
        if(mContainer == null){
            return;
        }
        log.E("FloatingView......start....addViewToWindow");
        mContainer.addView(view);
        isFloatingView = true;
        log.E("FloatingView......end......addViewToWindow");
    }

    private FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Top-left gravity makes the setX/setY values in FloatingMagnetView measured from the
        // container's top-left corner.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    @Override
    public FloatingView add(boolean isPresenter,Point mScreenPoint,EnFloatingView.FloatViewListener mClicklistener) {
        log.E("FloatingView.......testtesttest.....add.....isWatch:"+isPresenter+"   isFloatingView:"+isFloatingView);
        if (mEnFloatingView != null || isFloatingView) {
            log.E("FloatingView........testtesttest....已经存在了，不需要再次加入..........");
            return this;
        }
        log.E("FloatingView.....testtesttest.......add...直接加入");
        // Builds the view with the context from EnContext.get(), not the attached activity.
        ensureMiniPlayer(EnContext.get(), isPresenter, mScreenPoint, mClicklistener);
        return this;
    }

    private void ensureMiniPlayer(Context context, boolean isPresenter,Point mScreenPoint,EnFloatingView.FloatViewListener mClicklistener) {
        // Checks again under the lock; when a view already exists, only the listener is replaced.
        synchronized (this) {
            if (mEnFloatingView != null) {
                log.E("FloatingView....0000...testtesttest.....add...直接加入");
                mEnFloatingView.setClicklistener(mClicklistener);
                return;
            }
            log.E("FloatingView......1111..testtesttest....add...直接加入.0000..start....currentColor:" + currentColor + "  currentGraphics:" + currentGraphics + "   currentPaintType:" + currentPaintType);
            mEnFloatingView = new EnFloatingView(context,isPresenter,mScreenPoint);
            // Stored settings go in before the view is added, so it first appears with them.
            mEnFloatingView.setCurrentSelectColor(currentColor);
            mEnFloatingView.setCurrentSelectLine(currentGraphics);
            mEnFloatingView.updateAlpha(currentPaintType);

            FrameLayout.LayoutParams params = getParams();
            mEnFloatingView.setLayoutParams(params);
            addViewToWindow(mEnFloatingView);
            mEnFloatingView.setClicklistener(mClicklistener);
            log.E("FloatingView......1111...testtesttest...add...直接加入44....end");

        }
    }
    @Override
    public FloatingView attach(FrameLayout container){
        // The same container is a no-op; otherwise the view leaves the old container first and
        // then joins the new one.
        if (container != null && mEnFloatingView != null) {
            if (mEnFloatingView.getParent() == container) {
                return this;
            }
            if (mContainer != null && mEnFloatingView.getParent() == mContainer) {
                mContainer.removeView(mEnFloatingView);
            }
            mContainer = container;
            mContainer.addView(mEnFloatingView);
        } else {
            // Without a view, only the container is remembered, so a later add puts the view
            // there; a null container simply clears it.
            mContainer = container;
        }
        return this;
    }

    @Override
    public FloatingView detach(FrameLayout container) {
        if (mEnFloatingView != null && container != null) {
            // Removes only while the view is attached to a window; mContainer is cleared only when
            // it is the container passed in.
            if (ViewCompat.isAttachedToWindow(mEnFloatingView)) {
                container.removeView(mEnFloatingView);
            }
        }

        if (mContainer == container) {
            mContainer = null;
        }
        return this;
    }
    @Override
    public FloatingView attach(Activity activity) {
        // A null activity gives a null root, which just clears mContainer.
        attach(getActivityRoot(activity));
        return this;
    }


    @Override
    public FloatingView detach(Activity activity) {
        detach(getActivityRoot(activity));
        return this;
    }

    @Override
    public void clear() {
        // Resets the paint defaults to their initial values before clearing and removing the view,
        // so a later add starts fresh.
        currentPaintType = 8;
        currentColor = 1;
        currentGraphics = 0;
        if (mEnFloatingView != null) {
            mEnFloatingView.clear();
        }
        // Removal is posted, so the view object is still reachable until the main thread runs it.
        remove(null);
    }

    @Override
    public void selectPaintType(int currentPaintType) {
        this.currentPaintType = currentPaintType;
        log.E("FloatingView......selectPaintType... currentPaintType:"+this.currentPaintType);
    }

    @Override
    public void selectPaintColor(int currentColor) {
        this.currentColor = currentColor;
        log.E("FloatingView......selectPaintColor....currentColor:"+this.currentColor);
    }

    @Override
    public void selectPaintGraphics(int currentGraphics) {
        this.currentGraphics = currentGraphics;
        log.E("FloatingView......selectPaintGraphics.... currentGraphics:"+ this.currentGraphics );

    }
    @Override
    public EnFloatingView getView() {
        return mEnFloatingView;
    }

    @Override
    public FloatingView remove(final FloatingViewCallBack callBack) {
        log.E("FloatingView.......changeSenceMode..testtesttest...remove..00.");
        // Runs later on the main thread, so getView still returns the old view right after this
        // call. The callback fires only when there is no view, or when the view was in mContainer
        // and removed from it. Otherwise the view is dropped without a callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mEnFloatingView == null) {
                    log.E("FloatingView.....changeSenceMode....testtesttest...remove..11.");
                    isFloatingView = false;
                    if (callBack != null) {
                        callBack.onComplete();
                    }
                    return;
                }

                if (mContainer != null && mEnFloatingView.getParent() == mContainer) {
                    log.E("FloatingView......changeSenceMode...testtesttest...remove..22.");
                    // Touch state is cleared before the view leaves its container.
                    mEnFloatingView.clearTouch();
                    mContainer.removeView(mEnFloatingView);
                    if (callBack != null) {
                        callBack.onComplete();
                    }
                    log.E("FloatingView......changeSenceMode....testtesttest..remove..33.");
                }
                // The reference and the flag are cleared on both paths, so add can build a new
                // view afterwards.
                mEnFloatingView = null;
                isFloatingView = false;
            }
        });

        return this;
    }

    @Override
    public void updateScreenChange(Point mScreenPoint) {
        // Calls from here down do nothing while no view exists.
        if (mEnFloatingView != null) {
            mEnFloatingView.updateScreenChange(mScreenPoint);
        }
    }

    @Override
    public void updateLabelLayout(int labelPenType) {
        if (mEnFloatingView != null) {
            mEnFloatingView.setEnabledBtn(labelPenType);
        }
    }

    @Override
    public void openLabelLayout() {
        if (mEnFloatingView != null) {
            mEnFloatingView.showLabelLayout();
        }
    }

    @Override
    public void onResetClick() {
        if (mEnFloatingView != null) {
            mEnFloatingView.onResetClick() ;
        }
    }
}
