/*
 * Shows live send and receive stream statistics for a call in a view inflated from a layout, with
 * separate video and audio sections. onCreateView must run first: it registers this object on the
 * default EventBus, asks the local control model to start reporting send and receive statistics
 * when BaseConfiguration.isStreamInfo is set, and binds every widget. onDestroy stops the
 * reporting with an argument of 0, unregisters, and drops the held data. Between the two calls,
 * Event receives the reports on the main thread and hands each list to initSendStreamData or
 * initRecvStreamData, which write the figures into the TextViews and the received-video list
 * adapter. onShowSoundLayout and onShowVideoLayout switch which section is visible.
 */
package com.fenratia.srpaas.video.widget.dialog.stream;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.RecvVideoStreamInfoAdapter;
import com.fenratia.srpaas.video.model.impl.LocalControlModelImpl;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.widget.view.NoScrollListView;

import app.camera.focus.CameraManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.RecvAudioStreamInfo;
import org.fenratia.srpaas.entry.RecvVideoStreamInfo;
import org.fenratia.srpaas.entry.SRRecvStreamInfo;
import org.fenratia.srpaas.entry.SRSendStreamInfo;

public class StreamInfoView {
    SRLog log = new SRLog(StreamInfoView.class.getName(), BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private LocalControlModelImpl localControlModel;
    private MeetVideoModelImpl meetVideoModel;

    /**
     * Each of these holds the entry most recently read by the update loops, so after a report they
     * point at the last element processed; clearData empties the lists and nulls all of them.
     */
    private List<RecvAudioStreamInfo> recvAudioInfoList;
    private List<RecvVideoStreamInfo> recvVideoInfoList;
    private RecvVideoStreamInfo recvH239Infos = null;
    private RecvAudioStreamInfo audioInfo = null;
    private SRSendStreamInfo sendInfo = null;
    private SRRecvStreamInfo recvInfo = null;

    //接收视频列表
    private NoScrollListView receive_video_list;
    /**
     * Created on the first non-empty received video list and reused for every later report;
     * clearData does not reset it.
     */
    private RecvVideoStreamInfoAdapter mAdapter;

    //--------------------视频布局开始--------------------
    private LinearLayout video_layout;
    //--------------------公共布局开始--------------------
    private TextView uplink_bandwidth;
    private TextView downlink_bandwidth;
    private TextView resolution_info;
    private TextView preview_frame_rate;
    //--------------------公共布局结束-----------------------

    //--------------------本地视频布局开始--------------------
    private TextView bit_rate_h264;
    private TextView clarity_h264;
    private TextView frame_rate;

    private TextView middle_bit_rate_h264;
    private TextView middle_clarity_h264;
    private TextView middle_frame_rate;

    private TextView big_bit_rate_h264;
    private TextView big_clarity_h264;
    private TextView big_frame_rate;
    private TextView share_bit_rate_h264;
    private TextView share_clarity_h264;
    private TextView share_frame_rate;
    //--------------------本地共享视频布局结束----------------------
    private LinearLayout receive_video_layout;

    private LinearLayout share_video_layout;
    private TextView video_termname;//终端名称
    private TextView video_bit_rate_h264;
    private TextView video_clarity_h264;
    private TextView video_frame_rate;
    private TextView video_terminal_id;
    private TextView share_termname;

    //--------------------音频布局开始--------------------
    private LinearLayout sound_layout;
    private TextView sampling_rate;
    private TextView bit_rate_opus;
    private TextView packet_loss_rate;
    private TextView receive_sampling_rate;
    private TextView receive_bit_rate_h264;
    private TextView receive_packet_loss_rate;
    private TextView receive_stream_id;

    /**
     * Registration comes before the statistics requests so this subscriber is already on the bus
     * when reports start being posted; each call must be paired with onDestroy so the subscriber
     * and the reporting are released.
     */
    public View onCreateView(Context mContext) {
        EventBus.getDefault().register(this);
        this.mContext = mContext;
        meetVideoModel = MeetVideoModelImpl.getInstance();
        localControlModel = LocalControlModelImpl.getInstance();
        if (localControlModel != null) {
            if (BaseConfiguration.isStreamInfo) {//必须要打开统计信息，才可以获取各个流信息
                // Send and receive reporting both get the same nonzero argument here, and
                // onDestroy passes 0 to the same two calls under the same guard, so if the flag
                // changes in between the stop calls are skipped.
                localControlModel.getSendStreamInfo(2000);
                localControlModel.getRecvStreamInfo(2000);
                log.E("StreamInfoView........开始获取统计信息.....onCreateView");
            }
        }
        // Inflated with no parent, so the caller must attach the returned view; the widgets inside
        // it are bound by initView before it is returned.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.sr_video_info_layout, null);
        initView(inflate);
        return inflate;
    }

    /**
     * Binds every widget field that the update methods write to, so it must finish before any
     * report is handled. It also writes the capture resolution and the camera preview frame rate
     * once; reports never refresh these two values.
     */
    private void initView(View rootView) {
        //--------------------视频布局开始--------------------
        video_layout = rootView.findViewById(R.id.video_layout);
        //--------------------公共布局开始--------------------
        uplink_bandwidth = rootView.findViewById(R.id.uplink_bandwidth);
        downlink_bandwidth = rootView.findViewById(R.id.downlink_bandwidth);
        resolution_info = rootView.findViewById(R.id.resolution_info);
        preview_frame_rate = rootView.findViewById(R.id.preview_frame_rate);

        //--------------------公共布局结束-----------------------

        //--------------------本地视频布局开始--------------------
        bit_rate_h264 = rootView.findViewById(R.id.bit_rate_h264);
        clarity_h264 = rootView.findViewById(R.id.clarity_h264);
        frame_rate = rootView.findViewById(R.id.frame_rate);

        middle_bit_rate_h264 = rootView.findViewById(R.id.middle_bit_rate_h264);
        middle_clarity_h264 = rootView.findViewById(R.id.middle_clarity_h264);
        middle_frame_rate = rootView.findViewById(R.id.middle_frame_rate);

        big_bit_rate_h264 = rootView.findViewById(R.id.big_bit_rate_h264);
        big_clarity_h264 = rootView.findViewById(R.id.big_clarity_h264);
        big_frame_rate = rootView.findViewById(R.id.big_frame_rate);


        //--------------------本地共享视频布局开始--------------------
        share_bit_rate_h264 = rootView.findViewById(R.id.share_bit_rate_h264);
        share_clarity_h264 = rootView.findViewById(R.id.share_clarity_h264);
        share_frame_rate = rootView.findViewById(R.id.share_frame_rate);

        //--------------------本地共享视频布局结束----------------------
        //--------------------本地视频布局结束-----------------------

        //--------------------接收视频布局开始----------------------------
        receive_video_layout = rootView.findViewById(R.id.receive_video_layout);

        receive_video_list = rootView.findViewById(R.id.receive_video_list);
        receive_video_list.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // Skipped when the model singleton is null, which leaves the layout's own text; otherwise
        // a capture of 1280 by 720 shows as "1280*720".
        if (meetVideoModel != null) {
            resolution_info.setText(meetVideoModel.getCaptureWidth() + "*" + meetVideoModel.getCaptureHeight());
        }
        // Prefixing "" turns the number into a CharSequence, because passing a bare int to setText
        // would pick the resource-id overload and look up a string resource instead. The same
        // idiom is used for every numeric figure below.
        preview_frame_rate.setText("" + CameraManager.getInstance().getPreviewFrameRate());

        share_video_layout = rootView.findViewById(R.id.share_video_layout);
        video_termname = rootView.findViewById(R.id.video_termname);
        // TextView runs its InputFilters on setText as well as on typing, so this filter built
        // with 40 also applies to the label that initRecvStreamData writes into video_termname.
        InputFilter[] filters1 = {new InputLengthFilterUtil(40, true)};
        video_termname.setFilters(filters1);
        video_bit_rate_h264 = rootView.findViewById(R.id.video_bit_rate_h264);
        video_clarity_h264 = rootView.findViewById(R.id.video_clarity_h264);
        video_frame_rate = rootView.findViewById(R.id.video_frame_rate);
        video_terminal_id = rootView.findViewById(R.id.video_terminal_id);
        share_termname = rootView.findViewById(R.id.share_termname);
        //--------------------接收视频布局结束----------------------------
        //--------------------视频布局结束--------------------

        //--------------------音频布局开始--------------------
        sound_layout = rootView.findViewById(R.id.sound_layout);
        sampling_rate = rootView.findViewById(R.id.sampling_rate);
        bit_rate_opus = rootView.findViewById(R.id.bit_rate_opus);
        packet_loss_rate = rootView.findViewById(R.id.packet_loss_rate);

        receive_sampling_rate = rootView.findViewById(R.id.receive_sampling_rate);
        receive_bit_rate_h264 = rootView.findViewById(R.id.receive_bit_rate_h264);
        receive_packet_loss_rate = rootView.findViewById(R.id.receive_packet_loss_rate);
        receive_stream_id = rootView.findViewById(R.id.receive_stream_id);
        //--------------------音频布局结束--------------------
    }

    /**
     * Stops the reporting started in onCreateView, then unregisters only when registered, so
     * EventBus is never asked to unregister an unknown subscriber. localControlModel and the
     * adapter are kept, and clearData drops the rest.
     */
    public void onDestroy() {
        if (localControlModel != null) {
            if (BaseConfiguration.isStreamInfo) {//必须要打开统计信息，才可以获取各个流信息
                localControlModel.getSendStreamInfo(0);
                localControlModel.getRecvStreamInfo(0);
                log.E("StreamInfoView........取消获取统计信息.....onDestroy");
            }
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        clearData();
    }

    /**
     * Lists are emptied before their references are dropped; meetVideoModel is nulled here while
     * localControlModel is kept.
     */
    private void clearData() {
        if (recvAudioInfoList != null) {
            recvAudioInfoList.clear();
            recvAudioInfoList = null;
        }
        if (recvVideoInfoList != null) {
            recvVideoInfoList.clear();
            recvVideoInfoList = null;
        }
        recvH239Infos = null;
        audioInfo = null;
        sendInfo = null;
        recvInfo = null;
        meetVideoModel = null;
    }

    /**
     * MAIN thread mode lets the handlers touch widgets directly, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event == null) {
            return;
        }
        // Only handle "sr:huijian:event:message" with endpoint "sendStreamInfo" or
        // "recvStreamInfo" is acted on, and other values fall through. A null handle or endpoint
        // makes the String switch throw NullPointerException, and that, like any exception from
        // the update methods, lands in this catch and is printed.
        try {
            String handle = event.getHandle();
            String endpoint = event.getEndpoint();
            String message = event.getMessage();
            boolean messageBoolean = event.isMessageBoolean();
            Object object = event.getObject();
            switch (handle) {
                case "sr:huijian:event:message":
                    switch (endpoint) {
                        case "sendStreamInfo":
                            if (object != null) {
                                // The cast is unchecked: element types are not verified here, and
                                // a wrong element type only fails when initSendStreamData reads an
                                // element, which is still inside this try.
                                List<SRSendStreamInfo> sendStreamInfoList = (List<SRSendStreamInfo>) object;
                                initSendStreamData(sendStreamInfoList);
                            }
                            break;
                        case "recvStreamInfo":
                            if (object != null) {
                                List<SRRecvStreamInfo> recvStreamInfoList = (List<SRRecvStreamInfo>) object;
                                initRecvStreamData(recvStreamInfoList);
                            }
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each element overwrites the same widgets, so with two entries the second one's downlink
     * figure, audio values and share details are what stay on screen. A null or empty list only
     * writes a note to the log file and leaves the display as it was.
     */
    public void initRecvStreamData(List<SRRecvStreamInfo> recvStreamInfoList) {
        if (recvStreamInfoList != null && recvStreamInfoList.size() > 0) {
            int size = recvStreamInfoList.size();
            log.E("StreamInfosPopupWindow...initRecvStreamData...size:" + size);
            for (int i = 0; i < size; i++) {
                recvInfo = recvStreamInfoList.get(i);
                recvAudioInfoList = recvInfo.getRecvAudioStreamInfoList();
                recvVideoInfoList = recvInfo.getRecvVideoStreamInfoList();
                log.E("StreamInfosPopupWindow...initRecvStreamData...recvVideoInfoList:" + recvVideoInfoList);
                recvH239Infos = recvInfo.getRecvH239StreamInfo();
                log.E("StreamInfosPopupWindow...initRecvStreamData...recvH239Infos:" + recvH239Infos);
                //--------------------公共布局开始--------------------
                downlink_bandwidth.setText(recvInfo.getDown_qos_kbps() + "");

                int network_state = recvInfo.getNetwork_status();
                // TODO: 网络状态显示
                //--------------------公共布局结束-----------------------

                //--------------------接收声音布局开始--------------------
                if (recvAudioInfoList != null && recvAudioInfoList.size() > 0) {
                    int size_a = recvAudioInfoList.size();
                    for (int i1 = 0; i1 < size_a; i1++) {
                        audioInfo = recvAudioInfoList.get(i1);
                        if (audioInfo == null) {
                            return;
                        }
                        receive_stream_id.setText(audioInfo.getId() + "");
                        String rec_audio_codecName = audioInfo.getCodecName();
                        receive_sampling_rate.setText(audioInfo.getSampleRate() + "");
                        receive_bit_rate_h264.setText(audioInfo.getBitRate() + "");
                        int rec_audio_codecChs = audioInfo.getRecCodecChs();
                        receive_packet_loss_rate.setText(audioInfo.getLoseRate() + "");//整数
                    }
                }
                //--------------------接收声音布局结束--------------------

                //--------------------接收视频布局开始----------------------------
                if (recvVideoInfoList != null && recvVideoInfoList.size() > 0) {
                    if (receive_video_layout.getVisibility() != View.VISIBLE) {
                        receive_video_layout.setVisibility(View.VISIBLE);
                    }
                    if (mAdapter == null) {
                        mAdapter = new RecvVideoStreamInfoAdapter(mContext, recvVideoInfoList);
                        receive_video_list.setAdapter(mAdapter);
                    } else {
                        mAdapter.updateRecvVideoStreamInfo(recvVideoInfoList);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // With no received video, the whole receive layout is hidden and the adapter
                    // is given null so it does not keep showing stale rows.
                    PubLogUtil.writeToFile("StreamInfosPopupWindow", "StreamInfosPopupWindow...没有接收的视频流...注意了...");
                    if (receive_video_layout.getVisibility() != View.GONE) {
                        receive_video_layout.setVisibility(View.GONE);
                    }
                    if (mAdapter != null) {
                        mAdapter.updateRecvVideoStreamInfo(null);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                //--------------------接收视频布局结束----------------------------

                //--------------------接收共享视频布局开始--------------------
                if (recvH239Infos != null && recvH239Infos.getId() != 0) {
                    log.E("StreamInfosPopupWindow...接收的共享流....:" + recvH239Infos.getId());
                    if (receive_video_layout.getVisibility() != View.VISIBLE) {
                        receive_video_layout.setVisibility(View.VISIBLE);
                    }
                    if (share_video_layout.getVisibility() != View.VISIBLE) {
                        share_video_layout.setVisibility(View.VISIBLE);
                    }
                    video_termname.setText(mContext.getResources().getString(R.string.sr_share));
                    // The member lookup by stream id supplies the sharer's terminal name; when no
                    // member is found, the previous name stays.
                    MemberInfo memberInfo = meetVideoModel.getMemberInfo(recvH239Infos.getId());
                    if (memberInfo != null) {
                        share_termname.setText(memberInfo.getTername());
                    }
                    video_terminal_id.setText(recvH239Infos.getId() + "");

                    String recvH239CodecName = recvH239Infos.getCodecName();
                    video_frame_rate.setText(recvH239Infos.getFps() + "");//帧率
                    video_bit_rate_h264.setText(recvH239Infos.getBitRate() + "");
                    recvH239Infos.getLoseRate();
                    video_clarity_h264.setText(recvH239Infos.getWidth() + "*" + recvH239Infos.getHeight());
                } else {
                    // Only the share sub-layout is hidden here; receive_video_layout keeps
                    // whatever visibility the video block chose.
                    PubLogUtil.writeToFile("StreamInfosPopupWindow", "StreamInfosPopupWindow...没有接收的共享流...注意了..." + "recvH239Infos:" + GsonUtil.gsonString(recvH239Infos));
                    if (share_video_layout.getVisibility() != View.GONE) {
                        share_video_layout.setVisibility(View.GONE);
                    }
                }
                //--------------------接收共享视频布局结束--------------------
            }
        } else {
            PubLogUtil.writeToFile("StreamInfosPopupWindow", "StreamInfosPopupWindow......没有List<SRRecvStreamInfo>数据");
        }
    }

    /**
     * Follows the same last-entry-wins rule as the receive side; a null or empty list changes
     * nothing on screen.
     */
    public void initSendStreamData(List<SRSendStreamInfo> sendStreamInfoList) {
        if (sendStreamInfoList != null && sendStreamInfoList.size() > 0) {
            int size = sendStreamInfoList.size();
            for (int i = 0; i < size; i++) {
                sendInfo = sendStreamInfoList.get(i);
                if (sendInfo == null) {
                    return;
                }
                String videoCodecName = sendInfo.getVideoCodecName();
                // The L getters fill the unprefixed widgets, M the middle_ widgets and H the big_
                // widgets, each as frame rate, bit rate and "width*height".
                frame_rate.setText(sendInfo.getVideoLFps() + "");
                bit_rate_h264.setText(sendInfo.getVideoLBitrate() + "");
                clarity_h264.setText(sendInfo.getVideoLWidth() + "*" + sendInfo.getVideoLHeight());

                middle_frame_rate.setText(sendInfo.getVideoMFps() + "");
                middle_bit_rate_h264.setText(sendInfo.getVideoMBitrate() + "");
                middle_clarity_h264.setText(sendInfo.getVideoMWidth() + "*" + sendInfo.getVideoMHeight());

                big_frame_rate.setText(sendInfo.getVideoHFps() + "");
                big_bit_rate_h264.setText(sendInfo.getVideoHBitrate() + "");
                big_clarity_h264.setText(sendInfo.getVideoHWidth() + "*" + sendInfo.getVideoHHeight());

                String h239CodecName = sendInfo.getH239CodecName();
                // The H239 figures fill the share_ widgets in the same three forms.
                share_frame_rate.setText(sendInfo.getH239Fps() + "");
                share_bit_rate_h264.setText(sendInfo.getH239Bitrate() + "");
                share_clarity_h264.setText(sendInfo.getH239Width() + "*" + sendInfo.getH239Height());
                //--------------------公共布局开始--------------------
                uplink_bandwidth.setText(sendInfo.getUp_qos_kbps() + "");
                int network_state = sendInfo.getNetwork_state();
                // TODO: 网络状态显示
                //--------------------公共布局结束-----------------------

                //--------------------本地声音布局开始--------------------
                String audioCodecName = sendInfo.getAudioCodecName();
                // Local audio figures go to the sound section; the codec name is read but not
                // shown.
                int audioSampleRate = sendInfo.getAudioSampleRate();//音频采样率
                sampling_rate.setText(audioSampleRate + "");
                int audioBitrate = sendInfo.getAudioBitrate();//音频码率
                bit_rate_opus.setText(audioBitrate + "");

                //--------------------本地声音布局结束--------------------
            }
        }
    }

    /**
     * Relies on onCreateView having bound both layouts. Visibility is only set when it differs, so
     * repeated calls do nothing; onShowVideoLayout is the exact mirror.
     */
    public void onShowSoundLayout() {
        //Gone
        if (video_layout.getVisibility() != View.GONE) {
            video_layout.setVisibility(View.GONE);
        }
        if (sound_layout.getVisibility() != View.VISIBLE) {
            sound_layout.setVisibility(View.VISIBLE);
        }
    }

    public void onShowVideoLayout() {
        //Visible
        if (video_layout.getVisibility() != View.VISIBLE) {
            video_layout.setVisibility(View.VISIBLE);
        }
        if (sound_layout.getVisibility() != View.GONE) {
            sound_layout.setVisibility(View.GONE);
        }
    }

}
