package com.fenratia.srpaas.video.listener;

import android.view.View;

/**
 * A click listener that drops clicks coming within MIN_CLICK_DELAY_TIME ms of the last one it
 * passed on, so a double tap does not run a button's action twice.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 500;
    private long lastClickTime = 0;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
