/*
 * Watches every touch before the children see it and, when its Pullable child sits at an edge,
 * drags that child along the finger's vertical path and springs it back on release.
 * dispatchTouchEvent looks up the content anew on each event. It keeps the gesture's start point
 * and pulling flag across the events of one gesture. Each event is still passed on to the
 * children, so the content keeps getting its own touches. clear() resets the same state from
 * outside.
 */
package com.fenratia.srpaas.video.widget.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.fenratia.srpaas.video.widget.view.Pullable;

/**
 * Holds one Pullable content view. At the content's edge a further drag pulls the content by
 * half the finger's distance; on release it springs back.
 */
public class PullToRefreshLayout extends FrameLayout {
    /**
     * Length of the spring-back animation, in milliseconds.
     */
    private static final int SPRING_BACK_MS = 200;
    /**
     * Y where the current pull is measured from, in this layout's coordinates; it is re-based
     * while the content is at neither edge.
     */
    private float downY;
    /**
     * True from the move that starts a pull until up, cancel, the next down or clear().
     */
    private boolean isPulling = false;
    /**
     * The platform's scaled touch slop in pixels; the finger must move past it before a pull
     * begins.
     */
    private final int touchSlop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returns the first child that implements Pullable, or null, in which case touches pass
     * through untouched.
     */
    private View getPullableView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = getPullableView();
        if (content == null) {
            return super.dispatchTouchEvent(ev);
        }
        Pullable pullable = (Pullable) content;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                isPulling = false;
                // Stops a spring-back still running from the last gesture so it does not fight the
                // new drag.
                content.animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // For example, with a slop of 8 and the content at its top edge, a finger 20 px
                // below the start point starts a pull and moves the content down by 10.
                if ((dy > touchSlop && pullable.canPullDown()) || (dy < -touchSlop && pullable.canPullUp())) {
                    isPulling = true;
                } else if (!isPulling && !pullable.canPullDown() && !pullable.canPullUp()) {
                    // While the content can pull neither way, the start point follows the finger,
                    // so a pull that begins once an edge is reached is measured from there.
                    downY = ev.getY();
                }
                // Once a pull has begun, the offset follows the finger even if the edge checks
                // change, so dy = 100 gives a translation of 50.
                if (isPulling) {
                    content.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling) {
                    isPulling = false;
                    content.animate().translationY(0).setDuration(SPRING_BACK_MS).start();
                }
                break;
            default:
                break;
        }
        // The layout never consumes an event on its own; the children still get it.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stops a spring-back in progress and puts the content back in place.
     */
    public void clear() {
        isPulling = false;
        View content = getPullableView();
        if (content != null) {
            content.animate().cancel();
            content.setTranslationY(0);
        }
    }
}
