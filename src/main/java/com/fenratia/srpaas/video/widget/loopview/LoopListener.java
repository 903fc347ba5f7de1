package com.fenratia.srpaas.video.widget.loopview;

/**
 * Loop scroll listener
 */
public interface LoopListener
{
    /**
     * Receives the index LoopView.getSelectItem reports once scrolling stops.
     */
    void onItemSelect(int item);
}
