/*
 * Contract for the floating overlay manager: attach and detach choose the container, add creates
 * the view, remove takes it away, and the other methods set paint defaults or forward to the
 * current view. The lifecycle methods return FloatingView so calls can be chained.
 */
package com.fenratia.srpaas.video.floatview;

import android.app.Activity;
import android.graphics.Point;
import android.widget.FrameLayout;

public interface IFloatingView {
    FloatingView attach(FrameLayout mContainer);

    FloatingView detach(FrameLayout mContainer);

    FloatingView attach(Activity activity);

    FloatingView detach(Activity activity);

    FloatingView remove(FloatingViewCallBack callBack);

    FloatingView add(boolean isPresenter, Point mScreenPoint,EnFloatingView.FloatViewListener mClicklistener);

    EnFloatingView getView();

    void clear();

    void selectPaintType(int currentPaintType);

    void selectPaintColor(int currentColor);

    void selectPaintGraphics(int currentGraphics);

    void updateScreenChange(Point mScreenPoint);

    void updateLabelLayout(int labelPenType);

    void openLabelLayout();

    void onResetClick() ;
}
