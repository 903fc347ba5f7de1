package com.fenratia.srpaas.video.view;

/**
 * Base of the meeting screen's view contracts (IVideoView).
 */
public interface IBaseView {

    void showNetStatus(boolean isNet);
}
