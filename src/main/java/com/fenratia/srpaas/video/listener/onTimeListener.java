/*
 * Callback that gets a formatted time string and a flag saying whether the count has ended.
 */
package com.fenratia.srpaas.video.listener;

public interface onTimeListener {
    void onTick(String strTime, boolean isEnd);
}
