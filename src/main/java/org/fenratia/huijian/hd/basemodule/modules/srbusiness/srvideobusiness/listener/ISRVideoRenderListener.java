package org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener;

/**
 * One decoded frame of a terminal's video: the Y, U and V planes with their line sizes.
 */
public interface ISRVideoRenderListener {

    void onRenderCallBackCallBack(int termId, int videoId, int videoType, int width, byte[] dataY, byte[] dataU,
                                  byte[] dataV, int linesizeY, int linesizeU, int linesizeV);
}
