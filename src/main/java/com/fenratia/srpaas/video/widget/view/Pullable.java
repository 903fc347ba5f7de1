package com.fenratia.srpaas.video.widget.view;

/**
 * Content of a PullToRefreshLayout: tells whether it is at the edge where a pull may start.
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
