/*
 * Shows a centred TV popup with one terminal information page and three stream statistics pages
 * (video, audio and shared data), switched by clicking, a key press or focus on a tab. Callers
 * push send and receive statistics through updateSRSendStreamInfo and updateSRRecvStreamInfo: each
 * list is stored and also posted to a Handler, whose callback runs initSendStreamData or
 * initRecvStreamData. Those methods read currentPage, which the tab methods set, to decide which
 * values go into the upload (_up) and download (_down) rows. setTerminalInfo fills the terminal
 * page on its own. Dismissing the window clears stored data and pending messages, then notifies
 * the listener.
 */
package com.fenratia.srpaas.video.widget.dialog.stream;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.common.http.okhttp.utils.NetworkUtil;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.util.SRUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.SharedPreferencesUtil;
import org.fenratia.srpaas.entry.RecvAudioStreamInfo;
import org.fenratia.srpaas.entry.RecvVideoStreamInfo;
import org.fenratia.srpaas.entry.SRRecvStreamInfo;
import org.fenratia.srpaas.entry.SRSendStreamInfo;

public class TVStreamInfosPopupWindow extends PopupWindow implements View.OnClickListener, View.OnKeyListener {
    /**
     * Logger for this class; the stream methods log an error line each time a list or sub-list is
     * missing.
     */
    SRLog log = new SRLog(TVStreamInfosPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Handler message codes. Each message carries the list given to the matching update method as
     * msg.obj.
     */
    private static final int SEND_STREAM_INFO_MSG = 100;
    private static final int RECV_STREAM_INFO_MSG = 101;
    /**
     * Rows of the statistics table. The _up views are written only by initSendStreamData and the
     * _down views only by initRecvStreamData.
     */
    private TextView coded_message_up, coded_message_down, resolution_message_up, resolution_message_down, video_rate_up,
            video_rate_down, packet_dropout_up, packet_dropout_down;
    private Context mContext;
    TextView tv_company_id;
    TextView tv_proxy_addr;
    /**
     * Sub-lists and the H239 entry taken from the most recent receive entry. clearData resets them
     * all, and the next receive pass sets them again.
     */
    private List<RecvAudioStreamInfo> recvAudioInfoList;
    private List<RecvVideoStreamInfo> recvVideoInfoList;
    /**
     * Last lists given to the update methods. They are kept so that a tab switch can refresh the
     * rows without waiting for a new message.
     */
    private List<SRRecvStreamInfo> srRecvStreamInfoList;
    private List<SRSendStreamInfo> srSendStreamInfoList;
    /**
     * Entries from the latest pass of the init methods. When a list holds several entries, each
     * loop step overwrites these fields, so the last entry processed wins.
     */
    private RecvVideoStreamInfo recvH239Infos = null;
    private RecvAudioStreamInfo audioInfo = null;
    private RecvVideoStreamInfo videoInfo = null;
    private SRSendStreamInfo sendInfo = null;
    private SRRecvStreamInfo recvInfo = null;
    /**
     * Selected tab: 0 terminal, 1 video, 2 audio, 3 data. The init methods switch on this value to
     * pick which fields to show.
     */
    private int currentPage = 0;
    /**
     * Unit suffixes and the placeholder text. The placeholder is shown whenever a value is zero or
     * missing.
     */
    private final String fps="fps";
    private final String kbps="kbps";
    private final String emStr="-";

    public TVStreamInfosPopupWindow(Context context) {
        // The application context is kept rather than the passed context, so a long-lived popup
        // does not hold onto an Activity; it is used for screen metrics, network lookups and
        // preferences.
        mContext = context.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tv_sr_stream_info_layout, null);
        findview(view);
        this.setContentView(view);
        CommonUtils.getDM(mContext);
        Point point = DisplayUtil.getScreenMetrics(mContext);
        int width = point.x;
        int height = point.y;
        // Portrait screens get a wide, short window and landscape screens a half-width one. For
        // example, 1080x1920 gives 1000x740, and 1920x1080 gives 1110x490.
        if (width < height) {
            this.setWidth(width - 80);
            this.setHeight(height / 3 + 100);

        } else {
            this.setWidth(width / 2 + 150);
            this.setHeight(height / 2 - 50);
        }
        // Focusable lets the tab layouts receive D-pad and key events. Together with outside touch
        // and a transparent background, a tap outside the window dismisses it.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Runs on every dismiss, whether from showPopupWindow or an outside touch: stored data is
        // dropped before the listener hears onCancel.
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                clearData();
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });

    }

    /**
     * Releases all stream data and removes any queued update messages, so a message posted before
     * dismiss does not redraw the hidden window. The two stored lists are the same objects the
     * callers passed in, so clear() also empties them for the caller.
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
        if (srRecvStreamInfoList != null) {
            srRecvStreamInfoList.clear();
            srRecvStreamInfoList = null;
        }
        if (srSendStreamInfoList != null) {
            srSendStreamInfoList.clear();
            srSendStreamInfoList = null;
        }
        recvH239Infos = null;
        audioInfo = null;
        videoInfo = null;
        sendInfo = null;
        recvInfo = null;
        // Passing null removes every message and callback on this Handler, both send and receive.
        if(mHandler!=null){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private LinearLayout terminal_info_layout, video_info_layout, audio_info_layout, data_info_layout,
            terminal_information_layout, statistics_information_layout;
    private View terminal_info_line, video_info_line, audio_info_line, data_info_line;
    private TextView terminal_info_txt, video_info_txt, audio_info_txt, data_info_txt;
    private TextView tv_terminal_account, tv_terminal_nickname, tv_terminal_ip, tv_terminal_addr, tv_terminal_mac_one;
    private TableRow resolution_message_layout;

    /**
     * Looks up the tab views and wires them up. Clicks and keys are handled on the tab layouts,
     * while focus is tracked on the tab texts; the terminal tab asks for focus first, so it is the
     * starting tab.
     */
    private void findview(View view) {
        terminal_info_layout = (LinearLayout) view.findViewById(R.id.terminal_info_layout);
        video_info_layout = (LinearLayout) view.findViewById(R.id.video_info_layout);
        audio_info_layout = (LinearLayout) view.findViewById(R.id.audio_info_layout);
        data_info_layout = (LinearLayout) view.findViewById(R.id.data_info_layout);

        terminal_info_line = view.findViewById(R.id.terminal_info_line);
        video_info_line = view.findViewById(R.id.video_info_line);
        audio_info_line = view.findViewById(R.id.audio_info_line);
        data_info_line = view.findViewById(R.id.data_info_line);

        terminal_info_txt = (TextView) view.findViewById(R.id.terminal_info_txt);
        video_info_txt = (TextView) view.findViewById(R.id.video_info_txt);
        audio_info_txt = (TextView) view.findViewById(R.id.audio_info_txt);
        data_info_txt = (TextView) view.findViewById(R.id.data_info_txt);

        terminal_info_layout.setOnClickListener(this);
        video_info_layout.setOnClickListener(this);
        audio_info_layout.setOnClickListener(this);
        data_info_layout.setOnClickListener(this);

        terminal_info_layout.setOnKeyListener(this);
        video_info_layout.setOnKeyListener(this);
        audio_info_layout.setOnKeyListener(this);
        data_info_layout.setOnKeyListener(this);

        terminal_info_layout.requestFocus();



        terminal_information_layout = (LinearLayout) view.findViewById(R.id.terminal_information_layout);
        statistics_information_layout = (LinearLayout) view.findViewById(R.id.statistics_information_layout);
        resolution_message_layout = (TableRow) view.findViewById(R.id.resolution_message_layout);

        findviewTerminalInfoView(view);

        findviewDataInfoView(view);

        setOnFousChange();

    }

    /**
     * Looks up the eight cells of the statistics table, which all three stream pages share; each
     * page only rewrites the cell texts.
     */
    private void findviewDataInfoView(View view) {
        coded_message_up = (TextView) view.findViewById(R.id.coded_message_up);
        coded_message_down = (TextView) view.findViewById(R.id.coded_message_down);
        resolution_message_up = (TextView) view.findViewById(R.id.resolution_message_up);
        resolution_message_down = (TextView) view.findViewById(R.id.resolution_message_down);
        video_rate_up = (TextView) view.findViewById(R.id.video_rate_up);
        video_rate_down = (TextView) view.findViewById(R.id.video_rate_down);
        packet_dropout_up = (TextView) view.findViewById(R.id.packet_dropout_up);
        packet_dropout_down = (TextView) view.findViewById(R.id.packet_dropout_down);
    }

    /**
     * Looks up the terminal page views, including the two proxy rows that setTerminalInfo shows or
     * hides.
     */
    private void findviewTerminalInfoView(View view) {
        tv_terminal_account = (TextView) view.findViewById(R.id.tv_terminal_account);
        tv_terminal_nickname = (TextView) view.findViewById(R.id.tv_terminal_nickname);
        tv_terminal_ip = (TextView) view.findViewById(R.id.tv_terminal_ip);
        tv_terminal_addr = (TextView) view.findViewById(R.id.tv_terminal_addr);
        tv_terminal_mac_one = (TextView) view.findViewById(R.id.tv_terminal_mac_one);
        proxy_address_layout = (LinearLayout) view.findViewById(R.id.proxy_address_layout);
        proxy_comapany_id_layout = (LinearLayout) view.findViewById(R.id.proxy_comapany_id_layout);
        tv_proxy_addr = (TextView) view.findViewById(R.id.tv_proxy_addr);
        tv_company_id = (TextView) view.findViewById(R.id.tv_company_id);
    }

    /**
     * Audio tab: refreshes rows from the stored lists, marks this tab and hides the resolution row
     * because audio has none. It then sets currentPage to 2, which later update messages use to
     * pick audio values.
     */
    private void getAudioInfo() {
        initSendStreamData(srSendStreamInfoList);
        initRecvStreamData(srRecvStreamInfoList);
        setChangeImageView(audio_info_txt, audio_info_line, true);
        setChangeImageView(video_info_txt, video_info_line, false);
        setChangeImageView(terminal_info_txt, terminal_info_line, false);
        setChangeImageView(data_info_txt, data_info_line, false);
        terminal_information_layout.setVisibility(View.GONE);
        statistics_information_layout.setVisibility(View.VISIBLE);
        resolution_message_layout.setVisibility(View.GONE);
        currentPage = 2;

    }

    /**
     * Builds the download resolution text, such as 1920x1080@30fps, or 1920x1080 when fps is 0. It
     * returns an empty string, not the placeholder, when the entry is null or either dimension is
     * 0. The parameter named fps hides the suffix field, so the suffix is read through this.fps.
     */
    private String getCurrentRecvVideoResolution(RecvVideoStreamInfo videoInfo) {
        String res = "";
        if (videoInfo == null) {
            return res;
        }
        int width = videoInfo.getWidth();
        int height = videoInfo.getHeight();
        int fps = videoInfo.getFps();
        if (height != 0 && width != 0) {
            if (fps != 0) {
                res = width + "x" + height + "@" + fps + this.fps;
            } else {
                res = width + "x" + height;
            }
        }
        return res;
    }

    /**
     * Picks the first non-zero bitrate in the order high, middle, low. For example, H=0, M=800,
     * L=300 gives "800kbps"; all zero gives "-"; a null entry gives an empty string.
     */
    private String getCurrentVideoRate(SRSendStreamInfo sendInfo) {
        String res = "";
        if (sendInfo == null) {
            return res;
        }
        int videoLBitrate = sendInfo.getVideoLBitrate();
        int videoMBitrate = sendInfo.getVideoMBitrate();
        int videoHBitrate = sendInfo.getVideoHBitrate();
        if (videoHBitrate != 0) {
            res = videoHBitrate + kbps;
        } else if (videoMBitrate != 0) {
            res = videoMBitrate + kbps;
        } else if (videoLBitrate != 0) {
            res = videoLBitrate + kbps;
        }
        return StringUtil.isEmptyOrNull(res)?emStr:res;
    }

    /**
     * Uses the same high, middle, low priority for the upload resolution. A layer counts only when
     * both its width and height are non-zero.
     */
    private String getCurrentVideoResolution(SRSendStreamInfo sendInfo) {
        String res = "";
        if (sendInfo == null) {
            return res;
        }
        int videoLFps = 0;
        int videoLWidth = 0;
        int videoLHeight = 0;

        int videoMFps = 0;
        int videoMWidth = 0;
        int videoMHeight = 0;

        int videoHFps = 0;
        int videoHWidth = 0;
        int videoHHeight = 0;


        videoLFps = sendInfo.getVideoLFps();
        videoLWidth = sendInfo.getVideoLWidth();
        videoLHeight = sendInfo.getVideoLHeight();

        videoMFps = sendInfo.getVideoMFps();
        videoMWidth = sendInfo.getVideoMWidth();
        videoMHeight = sendInfo.getVideoMHeight();

        videoHFps = sendInfo.getVideoHFps();
        videoHWidth = sendInfo.getVideoHWidth();
        videoHHeight = sendInfo.getVideoHHeight();

        // Example: the H layer is 0x0 and the M layer is 1280x720 at 30 fps, so this branch is
        // skipped and the next one gives "1280x720@30fps". If no layer has both sizes set, the
        // result is "-".
        if (videoHWidth != 0 && videoHHeight != 0) {
            if (videoHFps != 0) {
                res = videoHWidth + "x" + videoHHeight + "@" + videoHFps+fps;
            } else {
                res = videoHWidth + "x" + videoHHeight;
            }

        } else if (videoMWidth != 0 && videoMHeight != 0) {
            if (videoMFps != 0) {
                res = videoMWidth + "x" + videoMHeight + "@" + videoMFps+fps;
            } else {
                res = videoMWidth + "x" + videoMHeight;
            }
        } else if (videoLWidth != 0 && videoLHeight != 0) {
            if (videoLFps != 0) {
                res = videoLWidth + "x" + videoLHeight + "@" + videoLFps+fps;
            } else {
                res = videoLWidth + "x" + videoLHeight;
            }

        }
        return StringUtil.isEmptyOrNull(res)?emStr:res;
    }

    /**
     * Data (shared content) tab: the same table as audio, but filled from H239 values, with the
     * resolution row hidden. currentPage becomes 3.
     */
    private void getDataInfo() {
        initSendStreamData(srSendStreamInfoList);
        initRecvStreamData(srRecvStreamInfoList);
        setChangeImageView(data_info_txt, data_info_line, true);
        setChangeImageView(audio_info_txt, audio_info_line, false);
        setChangeImageView(video_info_txt, video_info_line, false);
        setChangeImageView(terminal_info_txt, terminal_info_line, false);
        terminal_information_layout.setVisibility(View.GONE);
        statistics_information_layout.setVisibility(View.VISIBLE);
        resolution_message_layout.setVisibility(View.GONE);
        currentPage = 3;

    }

    /**
     * Terminal tab: shows the terminal page and hides the statistics table. The resolution row is
     * left as it is, because its parent table is hidden.
     */
    private void getTermInfo() {
        setChangeImageView(terminal_info_txt, terminal_info_line, true);
        setChangeImageView(video_info_txt, video_info_line, false);
        setChangeImageView(audio_info_txt, audio_info_line, false);
        setChangeImageView(data_info_txt, data_info_line, false);
        terminal_information_layout.setVisibility(View.VISIBLE);
        statistics_information_layout.setVisibility(View.GONE);
        currentPage = 0;
    }

    /**
     * Video tab: the only statistics page that shows the resolution row. currentPage becomes 1.
     */
    private void getVideoInfo() {
        initSendStreamData(srSendStreamInfoList);
        initRecvStreamData(srRecvStreamInfoList);
        setChangeImageView(video_info_txt, video_info_line, true);
        setChangeImageView(terminal_info_txt, terminal_info_line, false);
        setChangeImageView(audio_info_txt, audio_info_line, false);
        setChangeImageView(data_info_txt, data_info_line, false);
        terminal_information_layout.setVisibility(View.GONE);
        statistics_information_layout.setVisibility(View.VISIBLE);
        resolution_message_layout.setVisibility(View.VISIBLE);
        currentPage = 1;
    }

    /**
     * Only the underline marks the selected tab; the text view is checked for null but left
     * unchanged. INVISIBLE keeps the underline's space, so the tabs do not shift when selection
     * moves.
     */
    private void setChangeImageView(TextView txt, View line, boolean ischeck) {
        if (txt == null || line == null) {
            return;
        }
        if (ischeck) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Focus on a tab text selects that tab, so moving across the tabs with D-pad keys switches
     * pages without a click. Losing focus does nothing, because the newly focused tab redraws
     * everything.
     */
    private void setOnFousChange() {
        terminal_info_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getTermInfo();
                }
            }
        });
        audio_info_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getAudioInfo();
                }
            }
        });
        video_info_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getVideoInfo();
                }
            }
        });
        data_info_txt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getDataInfo();
                }
            }

        });
    }

    /**
     * 初始设置接收的码流信息
     *
     * @param srRecvStreamInfos
     */
    public void initRecvStreamData(List<SRRecvStreamInfo> srRecvStreamInfos) {
        // An empty or null list leaves every download row as it was.
        if (srRecvStreamInfos == null || srRecvStreamInfos.size() <= 0) {
            log.E("TVStreamInfosPopupWindow...下载...is  null");
            return;
        }
        int recvSize = srRecvStreamInfos.size();
        // A null entry ends the whole method, not just this step, so later entries are not shown.
        for (int j = 0; j < recvSize; j++) {
            recvInfo = srRecvStreamInfos.get(j);
            if (recvInfo == null) {
                return;
            }
            recvAudioInfoList = recvInfo.getRecvAudioStreamInfoList();
            recvVideoInfoList = recvInfo.getRecvVideoStreamInfoList();
            recvH239Infos = recvInfo.getRecvH239StreamInfo();
            int down_qos_kbps = recvInfo.getDown_qos_kbps();
            int network_status = recvInfo.getNetwork_status();
            if (recvAudioInfoList != null && recvAudioInfoList.size() > 0) {
                int recvAudioCount = recvAudioInfoList.size();

                // The audio row shown below is always the list's first entry, read after this
                // loop.
                for (int i = 0; i < recvAudioCount - 1; i++) {
                    RecvAudioStreamInfo recvAudioInfoI = recvAudioInfoList.get(i);
                    for (int k = i + 1; k < recvAudioCount; k++) {
                        RecvAudioStreamInfo recvAudioInfoJ = recvAudioInfoList.get(k);
                        if (recvAudioInfoI != null) {
                            if (recvAudioInfoJ != null) {
                                if (recvAudioInfoI.getBitRate() < recvAudioInfoJ.getBitRate()) {
                                    recvAudioInfoI = recvAudioInfoJ;
                                }
                            }
                        }
                    }
                }
                // The audio row is only written when the audio tab is selected. Loss is printed as
                // a float, so 1.5 shows as "1.5%" and 0 shows as "-".
                audioInfo = recvAudioInfoList.get(0);
                if (audioInfo == null) {
                    return;
                }

                if (currentPage == 2) {
                    if (coded_message_down != null) {
                        coded_message_down.setText(audioInfo.getCodecName());
                    }
                    if (video_rate_down != null) {
                        int videoBitRate = audioInfo.getBitRate();
                        if (videoBitRate != 0) {
                            video_rate_down.setText(videoBitRate + kbps);
                        } else {
                            video_rate_down.setText(emStr);
                        }
                    }
                    if (packet_dropout_down != null) {
                        float loseRate = audioInfo.getLoseRate();
                        if (loseRate != 0) {
                            packet_dropout_down.setText(loseRate + "%");
                        } else {
                            packet_dropout_down.setText(emStr);
                        }
                    }
                }

            } else {
                // With no receive audio, the audio tab's download rows fall back to "-".
                log.E("TVStreamInfosPopupWindow...下载.音频..is  null");
                if (currentPage == 2) {
                    clearDownRows();
                }
            }

            if (recvVideoInfoList != null && recvVideoInfoList.size() > 0) {
                // 按高度从大到小排序，取第一路视频
                Collections.sort(recvVideoInfoList, new Comparator<RecvVideoStreamInfo>() {
                    public int compare(RecvVideoStreamInfo obj1, RecvVideoStreamInfo obj2) {
                        Integer height1 = obj1.getHeight();
                        return Integer.valueOf(obj2.getHeight()).compareTo(height1);
                    }

                });
                // A null first video entry also ends the method, so the H239 step below is skipped
                // for this entry.
                videoInfo = recvVideoInfoList.get(0);
                if (videoInfo == null) {
                    return;
                }
                if (currentPage == 1) {
                    if (coded_message_down != null) {
                        coded_message_down.setText(videoInfo.getCodecName());
                    }

                    if (resolution_message_down != null) {
                        resolution_message_down.setText(getCurrentRecvVideoResolution(videoInfo));
                    }

                    if (video_rate_down != null) {
                        int videoBitRate = videoInfo.getBitRate();
                        if (videoBitRate != 0) {
                            video_rate_down.setText(videoBitRate + kbps);
                        } else {
                            video_rate_down.setText(emStr);
                        }
                    }
                    if (packet_dropout_down != null) {
                        float loseRate = videoInfo.getLoseRate();
                        if (loseRate != 0) {
                            packet_dropout_down.setText(loseRate + "%");
                        } else {
                            packet_dropout_down.setText(emStr);
                        }
                    }
                }


            } else {
                // With no receive video, all four download rows of the video tab, resolution
                // included, become "-".
                log.E("TVStreamInfosPopupWindow...下载.视频..is  null");
                if (currentPage == 1) {
                    if (coded_message_down != null) {
                        coded_message_down.setText(emStr);
                    }
                    if (resolution_message_down != null) {
                        resolution_message_down.setText(emStr);
                    }
                    if (video_rate_down != null) {
                        video_rate_down.setText(emStr);
                    }
                    if (packet_dropout_down != null) {
                        packet_dropout_down.setText(emStr);
                    }
                }

            }
            // Shared-content (H239) receive values are shown only on the data tab, which has no
            // resolution row.
            if (recvH239Infos != null) {
                String codecName = recvH239Infos.getCodecName();
                int bitRate = recvH239Infos.getBitRate();
                float loseRate = recvH239Infos.getLoseRate();
                if (currentPage == 3) {
                    if (coded_message_down != null) {
                        coded_message_down.setText(codecName);
                    }
                    if (video_rate_down != null) {
                        if (bitRate != 0) {
                            video_rate_down.setText(bitRate + kbps);
                        } else {
                            video_rate_down.setText(emStr);
                        }
                    }
                    if (packet_dropout_down != null) {
                        if (loseRate != 0) {
                            packet_dropout_down.setText(loseRate + "%");
                        } else {
                            packet_dropout_down.setText(emStr);
                        }
                    }
                }
            } else {
                log.E("TVStreamInfosPopupWindow...下载.共享..is  null");
                if (currentPage == 3) {
                    clearDownRows();
                }
            }
        }

    }

    /**
     * Shows "-" in the download codec, rate and loss rows, for a tab whose stream is absent.
     */
    private void clearDownRows() {
        // Each cell is checked for null before setText, as in the other row writers.
        if (coded_message_down != null) {
            coded_message_down.setText(emStr);
        }
        if (video_rate_down != null) {
            video_rate_down.setText(emStr);
        }
        if (packet_dropout_down != null) {
            packet_dropout_down.setText(emStr);
        }
    }

    /**
     * 初始设置发送的码流信息
     *
     * @param srSendStreamInfos
     */
    public void initSendStreamData(List<SRSendStreamInfo> srSendStreamInfos) {
        // Each send entry rewrites the upload rows, so what stays on screen comes from the last
        // entry. A null entry stops the loop.
        if (srSendStreamInfos == null || srSendStreamInfos.size() <= 0) {
            log.E("TVStreamInfosPopupWindow...上传...is  null");
            return;
        }
        int sendSize = srSendStreamInfos.size();
        for (int i = 0; i < sendSize; i++) {
            sendInfo = srSendStreamInfos.get(i);
            if (sendInfo == null) {
                return;
            }
            String audioCodecName = sendInfo.getAudioCodecName();
            int audioSampleRate = sendInfo.getAudioSampleRate();
            int audioBitrate = sendInfo.getAudioBitrate();

            String videoCodecName = sendInfo.getVideoCodecName();


            String h239CodecName = sendInfo.getH239CodecName();
            int h239Fps = sendInfo.getH239Fps();
            int h239Bitrate = sendInfo.getH239Bitrate();
            int h239Width = sendInfo.getH239Width();
            int h239Height = sendInfo.getH239Height();
            int up_qos_kbps = sendInfo.getUp_qos_kbps();
            int network_state = sendInfo.getNetwork_state();
            // Page 0 is the terminal page, which has no upload rows. On every stream page the
            // upload loss cell is always "-".
            switch (currentPage) {
                case 0:
                    break;
                case 1:
                    if (coded_message_up != null) {
                        coded_message_up.setText(videoCodecName);
                    }
                    if (resolution_message_up != null) {
                        resolution_message_up.setText(getCurrentVideoResolution(sendInfo));
                    }
                    if (video_rate_up != null) {
                        video_rate_up.setText(getCurrentVideoRate(sendInfo));
                    }
                    if (packet_dropout_up != null) {
                        packet_dropout_up.setText(emStr);
                    }
                    break;
                case 2:
                    if (coded_message_up != null) {
                        coded_message_up.setText(audioCodecName);
                    }
                    if (video_rate_up != null) {
                        // A zero audio bitrate shows "-" instead of "0kbps".
                        if (audioBitrate != 0) {
                            video_rate_up.setText(audioBitrate + kbps);
                        } else {
                            video_rate_up.setText(emStr);
                        }
                    }
                    if (packet_dropout_up != null) {
                        packet_dropout_up.setText(emStr);
                    }

                    break;
                case 3:
                    if (coded_message_up != null) {
                        coded_message_up.setText(h239CodecName);
                    }
                    if (video_rate_up != null) {
                        if (h239Bitrate != 0) {
                            video_rate_up.setText(h239Bitrate + kbps);
                        } else {
                            video_rate_up.setText(emStr);
                        }
                    }
                    if (packet_dropout_up != null) {
                        packet_dropout_up.setText(emStr);
                    }
                    break;
            }
        }

    }

    /**
     * Listener told when the window closes. The F6 path in onKey sets it to null after calling it.
     */
    private ClickListenerInterface clickListener;
    LinearLayout proxy_address_layout;
    LinearLayout proxy_comapany_id_layout;

    @Override
    public void onClick(View view) {
        // Tab layouts are matched by id; a click on any other view is ignored.
        if (view.getId() == R.id.terminal_info_layout) {
            getTermInfo();
        } else if (view.getId() == R.id.video_info_layout) {
            getVideoInfo();
        } else if (view.getId() == R.id.audio_info_layout) {
            getAudioInfo();
        } else if (view.getId() == R.id.data_info_layout) {
            getDataInfo();
        }
    }

    /**
     * The no-argument Handler runs handleMessage on the Looper of the thread that built the
     * window, so the update methods may post from another thread while the views change only on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEND_STREAM_INFO_MSG:
                    // The cast is unchecked; msg.obj must be the list that updateSRSendStreamInfo
                    // or updateSRRecvStreamInfo posted.
                    List<SRSendStreamInfo> srSendStreamInfos = (List<SRSendStreamInfo>) msg.obj;
                    initSendStreamData(srSendStreamInfos);
                    break;
                case RECV_STREAM_INFO_MSG:
                    List<SRRecvStreamInfo> srRecvStreamInfos = (List<SRRecvStreamInfo>) msg.obj;
                    initRecvStreamData(srRecvStreamInfos);
                    break;
            }
        }
    };

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        log.E("onKey():::::ACTION:" + event.getAction() + "  code:" + keyCode);
        // Only key-down events are acted on; key-up events fall through and return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // F6 is always consumed by returning true. On the platform that isAm10 reports, it
            // also drops data and calls onCancel once, then clears the listener so a later dismiss
            // does not call it again. The window itself stays open.
            if (keyCode == KeyEvent.KEYCODE_F6) {
                if(PlatFormTypeUtil.isAm10()){
                    clearData();
                    if (clickListener != null) {
                        clickListener.onCancel();
                        clickListener=null;
                    }
                }
                return true;

            } else {
                // Any other key pressed on a tab selects that tab. Returning false lets the key
                // keep its normal effect, such as moving focus.
                onClick(v);
            }

        }
        return false;
    }


    /**
     * 弹窗关闭的监听接口
     */
    public interface ClickListenerInterface {

        public void onCancel();

    }

    /**
     * Replaces any earlier listener; passing null stops onCancel calls.
     */
    public void setClicklistener(ClickListenerInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置终端信息
     */
    public void setTerminalInfo(MemberInfo memberInfo, String domain) {
        // A null member leaves the terminal page unchanged.
        if(memberInfo==null){
            return;
        }
        try {

            // String concatenation never gives null, so the null test on minsuid always passes.
            String minsuid = ""+memberInfo.getSuid();
            if (tv_terminal_account != null && minsuid != null) {
                tv_terminal_account.setText(minsuid);
            }
            if(tv_terminal_nickname!=null){
                tv_terminal_nickname.setText(memberInfo.getTername());
            }
            String ipAddress = NetworkUtil.getInstance(mContext).getIpAddress();
            if (tv_terminal_ip != null) {
                if (ipAddress != null) {
                    tv_terminal_ip.setText(ipAddress);
                }
            }

            String macAddress = null;
            // The MAC address comes from a stored preference when isTCL is true, and from
            // NetworkUtil otherwise. A null result leaves the old text.
            if(PlatFormTypeUtil.isTCL()){
                macAddress = (String) SharedPreferencesUtil.getParam(mContext, "share_preferences_data", "macAddress", "");
            }else{
                macAddress = NetworkUtil.getInstance(mContext).getMac();
            }
            if (tv_terminal_mac_one != null){
                if (macAddress != null) {
                    tv_terminal_mac_one.setText(macAddress);
                }
            }


            String proxyDomain = ShareUtil.getInstance().getLocalDomain(mContext);
            String superviseDomain = ShareUtil.getInstance().getSharePreferDoMain(mContext);
            // Shows the server taken from the local domain. When that result is null or empty, it
            // falls back to the server taken from the shared-preference domain.
            String serverAddress = SRUtil.getSplitServer(proxyDomain);
            if (StringUtil.isEmptyOrNull(serverAddress)) {
                tv_terminal_addr.setText(SRUtil.getSplitServer(superviseDomain));
            } else {
                tv_terminal_addr.setText(serverAddress);
            }
            String dmainServer = ShareUtil.getInstance().getProxyDomain(mContext);
            String proxyServerAddress = SRUtil.getSplitServer(dmainServer);
            // The proxy address and company id rows appear only when a proxy server can be taken
            // from the proxy domain; otherwise both rows are removed from the layout.
            if (!StringUtil.isEmptyOrNull(proxyServerAddress)) {
                proxy_address_layout.setVisibility(View.VISIBLE);
                proxy_comapany_id_layout.setVisibility(View.VISIBLE);
                tv_proxy_addr.setText(proxyServerAddress);
                tv_company_id.setText(ShareUtil.getInstance().getCompanyID(mContext));
            } else {
                proxy_address_layout.setVisibility(View.GONE);
                proxy_comapany_id_layout.setVisibility(View.GONE);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call toggles the window: it shows it centred on the view's window, or dismisses it,
     * which runs the dismiss listener.
     */
    public void showPopupWindow(View v) {
        if (!this.isShowing()) {
            this.showAtLocation(v, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * The list is stored before posting, so a tab switch made before the message runs already sees
     * the new data.
     */
    public void updateSRRecvStreamInfo(List<SRRecvStreamInfo> srRecvStreamInfos) {
        srRecvStreamInfoList = srRecvStreamInfos;
        mHandler.sendMessage(mHandler.obtainMessage(RECV_STREAM_INFO_MSG, srRecvStreamInfos));
    }

    /**
     * Same flow as the receive update: store the list, then post it for initSendStreamData.
     */
    public void updateSRSendStreamInfo(List<SRSendStreamInfo> srSendStreamInfos) {
        srSendStreamInfoList = srSendStreamInfos;
        mHandler.sendMessage(mHandler.obtainMessage(SEND_STREAM_INFO_MSG, srSendStreamInfos));
    }
}
