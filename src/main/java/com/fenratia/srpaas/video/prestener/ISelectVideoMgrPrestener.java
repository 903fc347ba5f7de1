package com.fenratia.srpaas.video.prestener;

import com.fenratia.srpaas.video.model.entry.SelectVideo;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.stream.RSelectOptionsExtender;
import org.fenratia.srpaas.entry.SRSourceInfo;
import org.fenratia.srpaas.entry.TermInfo;

/**
 * 选看逻辑
 */
public interface ISelectVideoMgrPrestener {

    /**
     * 请求选看流类型
     *
     * @param termInfo
     */
    void requestSendSelectSdk(TermInfo termInfo);

    /**
     * 点名打开多个高清远程视频
     *
     * @param memberList 视频对象列表
     * @param type       1:--视频直播标识，2：--直播结束关闭并清除所有视频标识
     */
    void openGrallyVideoList(List<MemberInfo> memberList, int type);

    /**
     * 打开远程视频，如果选看池中只有一个，默认打开该远程视频
     *
     * @param termId      终端id
     * @param streamType  流类型 0-主流 1-辅流
     * @param videoType   发送视频类型 0-普通视频 1-只共享视频 2-共享和摄像头视频
     * @param videoDecode 0 解码 1不解码
     */
    boolean openAndDelayHighRemoteVideo(int termId, int streamType, int videoType, int videoDecode, boolean isOpen);

    /**
     * 打开选看视频
     *
     * @param termId     终端id
     * @param streamType 流类型 0-主流 1-辅流
     * @param selectid
     */
    void openSelectVideo(int termId, int streamType, int selectid);

    /**
     * 关闭某个高清远程视频
     *
     * @param termId     终端id
     * @param streamType 流类型 0-主流 1-辅流
     */
    void closeSelectVideo(int termId, int streamType, int decode, int selectid);

    /**
     * 打开低清远程视频,关闭其他远程视频
     *
     * @param termId     终端id
     * @param streamType 流类型 0-主流 1-辅流
     */
    void openLowRemoteCloseOtherVideo(int termId, int streamType, int selectid, boolean isSetMixLayout);

    /**
     * 打开高清远程视频,关闭其他远程视频
     *
     * @param termId     终端id
     * @param streamType 流类型 0-主流 1-辅流
     */
    void openHighRemoteCloseOtherVideo(int termId, int streamType, int selectid, boolean isSetMixLayout);
    /**
     * 同时展示共享和其他
     */
    void openLowRemoteAndShareVideoCloseOtherVideo(int termId, int streamType, int selectid);

    /**
     * 清楚视频清晰度标识,选看从1,0开始,还是0-8的递加
     * 关闭所有视频
     */
    void closeSelectAll();

    /**
     * Separate from closeSelectAll, which carries its own documented behaviour above.
     */
    void clear();

    /**
     * 请求关键帧
     *
     * @param termId     终端ID,
     * @param streamType 流类型 0-主流 1-辅流
     * @return 0,发送请求成功，小于0，发送失败
     */
    int requestIframe(int termId, int streamType);


    /**
     * 延迟关闭高清远程视频
     *
     * @param termId   终端id
     * @param selectid
     */
    void closeDelayVideo(int termId, int selectid);
    /**
     * Returns a SelectVideo object rather than a boolean, despite the is prefix. Test the returned
     * object, not a truth value.
     */
    SelectVideo isCheckSelectVideoOpen(int streamId, int selectId);

    void closeExtendClearSelectStream();

    /**
     * Sends a whole list of extender options in a single call.
     */
    void extendSendSelectToSdk(List<RSelectOptionsExtender> options);

    /**
     * Takes the current selection index together with the source info to apply to it.
     */
    void resetCurrentSelectVideo(int currentSelectIndex,SRSourceInfo srSourceInfo);
}
