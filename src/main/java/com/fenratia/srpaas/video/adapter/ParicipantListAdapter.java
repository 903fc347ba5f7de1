/*
 * Renders conference participants as list rows, one MemberInfo per row, showing online state by
 * terminal type, a mic icon, a video icon, a lock mark, a presider or self tag and an
 * initial-letter avatar. The roster, the viewer's own member, the locked member and the roll-call
 * state are held in fields. The constructor sets them, updateMemberList replaces them together,
 * and getView reads them whenever a row is bound. getView recycles rows through a ViewHolder and
 * hands each widget to setViewData, which uses updateMuteStatus for the mic icon and
 * setMemberCameraOn for the camera icon. Tapping a row reports the member, whether the viewer is
 * master and the camera flag to the supplied listener.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.widget.dialog.participant.OnClickParCallBackListener;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;

public class ParicipantListAdapter extends BaseAdapter {
    private final String TAG = ParicipantListAdapter.class.getName();
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    private Context mContext;
    private String path = "";
    private List<MemberInfo> memberInfoList;
    private boolean isCurrentMaster = false;
    private MemberInfo currentMemberInfo;
    private SrcidMemeber lockMember;
    private OnClickParCallBackListener clickListener;
    private boolean isRollCall = false;//是否为点名中
    private int mainRollTermId = 0;//举手的代表termId
    /**
     * Set from the row at position 0 each time getView binds it; null until that row has been
     * drawn once.
     */
    private MemberInfo firstMemberInfo;

    public ParicipantListAdapter(Context context, List<MemberInfo> memberInfoList, boolean isCurrentMaster, MemberInfo currentMemberInfo,
                                 SrcidMemeber lockMember, boolean isRollCall, int mainRollTermId,OnClickParCallBackListener clickListener) {
        // Only the application context is kept, and both inflation and resource lookups use it.
        this.mContext = context.getApplicationContext();
        this.memberInfoList = memberInfoList;
        this.isCurrentMaster = isCurrentMaster;
        inflater = LayoutInflater.from(mContext);
        this.currentMemberInfo = currentMemberInfo;
        this.lockMember = lockMember;
        this.isRollCall = isRollCall;
        this.mainRollTermId = mainRollTermId;
        this.clickListener = clickListener;
    }

    private void setFirstMemberInfo(MemberInfo firstMemberInfo) {
        this.firstMemberInfo = firstMemberInfo;
    }

    // Sets the video icon; returns whether the last device has more than one source
    private boolean setMemberCameraOn(MemberInfo memberInfo, ImageView video) {
        if (memberInfo == null || video == null)
            return false;
        boolean bCameraOn = false;
        List<SRDeviceInfo> devinfos = memberInfo.getDevinfos();
        if (devinfos != null && devinfos.size() > 0) {
            // Each device with sources overwrites the icon and the flag, so only the last such
            // device decides. Devices with 3 sources and then 1 live source end with
            // people_video_icon and false, while 1 source and then 3 sources end with the
            // multi-video icon and true. A trailing device with no sources sets false but leaves
            // the icon.
            for (int x = 0, dlen = devinfos.size(); x < dlen; x++) {
                SRDeviceInfo deviceInfo = devinfos.get(x);
                if (deviceInfo != null && deviceInfo.getSrSourceInfos() != null && deviceInfo.getSrSourceInfos().size() > 0) {
                    bCameraOn = true;
                    int size = deviceInfo.getSrSourceInfos().size();
                    if (size > 1) {
                        video.setImageResource(R.drawable.people_more_video_icon);
                    } else {
                        SRSourceInfo srSourceInfo = deviceInfo.getSrSourceInfos().get(0);
                        // A null single source leaves whatever icon was already set, which
                        // setViewData presets to the plain video icon.
                        if (srSourceInfo != null) {
                            if (srSourceInfo.getIsOnLive()) {
                                video.setImageResource(R.drawable.people_video_icon);
                            } else {
                                video.setImageResource(R.drawable.people_video1_icon);
                            }
                        }
                        bCameraOn = false;
                    }
                } else {
                    bCameraOn = false;
                }
            }
        } else {
            bCameraOn = false;
        }
        return bCameraOn;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view draws no rows.
        int count = 0;
        if (memberInfoList != null) {
            count = memberInfoList.size();
        }
        return count;
    }

    public MemberInfo getFirstMemberInfo() {
        return firstMemberInfo;
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this assumes a non-null list and a position in range; otherwise get
        // throws.
        return memberInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MemberInfo memberInfo;

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sr_participant_list_item, null);
            holder = new ViewHolder();
            holder.item = (RelativeLayout) convertView.findViewById(R.id.participant_item);
            holder.img = (Button) convertView.findViewById(R.id.participant_item_img);
            holder.video = (ImageView) convertView.findViewById(R.id.participant_item_video);
            holder.name = (TextView) convertView.findViewById(R.id.participant_item__name);
            holder.isMaster = (TextView) convertView.findViewById(R.id.participant_item_master);
            holder.mic = (ImageView) convertView.findViewById(R.id.participant_item_mic);
            holder.special = (ImageView) convertView.findViewById(R.id.participant_item_special);
            holder.device_sign = (ImageView) convertView.findViewById(R.id.device_sign);
            holder.lock = (ImageView) convertView.findViewById(R.id.participant_item_lock);
            holder.state = (TextView) convertView.findViewById(R.id.participant_item_state);
            // The name filter is attached once per inflated row, and recycled rows keep it.
            InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
            holder.name.setFilters(filters);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception while binding, such as a null terminal name reaching trim(), is printed
        // and swallowed, which may leave a recycled row showing fields from the member it showed
        // before.
        try {
            memberInfo = memberInfoList.get(position);
            // Records whichever member is currently at position 0, so getFirstMemberInfo reflects
            // the top row as of its last draw.
            if (position == 0) {
                setFirstMemberInfo(memberInfo);
            }
            setViewData(memberInfo, currentMemberInfo, holder.item, holder.img, holder.video, holder.name, holder.isMaster,
                    holder.mic, holder.special, holder.device_sign, holder.lock, holder.state);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (convertView == null) {
            PubLogUtil.writeToFile(TAG, "ParicipantListAdapter...getView......convertView is null!!!");
        }
        return convertView;
    }

    public void setViewData(final MemberInfo memberInfo, MemberInfo currentInfo, RelativeLayout item, Button img, ImageView video, TextView name,
                            TextView isMaster, ImageView mic, ImageView special, ImageView device_sign, ImageView lock, TextView state) {

        // Stays false for offline rows and for members without a camera device; the click handler
        // below captures it.
        boolean isCameraOn = false;
        if (memberInfo != null) {
            if (memberInfo.isOnline()) {
                if (item != null) {
                    item.setAlpha(1.0f);
                }
                // Each terminal type code picks its own online label. Type 0 and any unlisted code
                // fall back to the generic online text, and type 4 fills the terminal name from
                // ThirdApi into its format string.
                if (memberInfo.getTermType() == 0) {
                    state.setText(mContext.getResources().getString(R.string.sr_online));
                } else if (memberInfo.getTermType() == 5) {
                    state.setText(mContext.getResources().getString(R.string.sr_monitor_record_online));
                } else if (memberInfo.getTermType() == 3) {
                    state.setText(mContext.getResources().getString(R.string.sr_standard_terminal_online));
                } else if (memberInfo.getTermType() == 4) {
                    state.setText(String.format(mContext.getResources().getString(R.string.sr_ruishi_terminal_online), ThirdApi.getIntance(mContext).getTerminalName()));
                } else if (memberInfo.getTermType() == 1) {
                    state.setText(mContext.getResources().getString(R.string.sr_pc_online));
                } else if (memberInfo.getTermType() == 7) {
                    state.setText(mContext.getResources().getString(R.string.sr_mobile_online));
                } else if (memberInfo.getTermType() == 8) {
                    state.setText(mContext.getResources().getString(R.string.sr_mac_online));
                } else if (memberInfo.getTermType() == 9) {
                    state.setText(mContext.getResources().getString(R.string.sr_web_terminal_online));
                } else {
                    state.setText(mContext.getResources().getString(R.string.sr_online));
                }
                // Special-type members show only the special icon, and others show the mic and
                // video icons. Setting all three here also resets a recycled row.
                if (memberInfo.getSpecialtype() != ConfigureModelImpl.Special.SPECIALTYPE) {
                    mic.setVisibility(View.VISIBLE);
                    video.setVisibility(View.VISIBLE);
                    special.setVisibility(View.GONE);
                } else {
                    mic.setVisibility(View.GONE);
                    video.setVisibility(View.GONE);
                    special.setVisibility(View.VISIBLE);
                }
                // The viewer's own row, or every row when no current member is known, gets its mic
                // icon from mute state alone; other rows first check whether an audio device
                // exists.
                if (currentInfo == null || currentInfo.getTermid() == memberInfo.getTermid()) {
                    updateMuteStatus(memberInfo, mic);
                } else {
                    // With no audio device, a raised hand shows the hand icon, except for the
                    // member being called during a roll call. That member shows the no-microphone
                    // icon, as do members without a raised hand.
                    if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                        if (memberInfo.isIshandup()) {
                            if (memberInfo.getTermid() == mainRollTermId && isRollCall)
                                mic.setBackgroundResource(R.drawable.people_mike_unfind_icon);
                            else
                                mic.setBackgroundResource(R.drawable.people_hand_icon);
                        } else {
                            mic.setBackgroundResource(R.drawable.people_mike_unfind_icon);
                        }
                    } else if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_Exist.getState()) {
                        updateMuteStatus(memberInfo, mic);
                    } else {
                        updateMuteStatus(memberInfo, mic);
                    }
                }

                // The plain video icon is set first so setMemberCameraOn only needs to override
                // it; its return value becomes the click flag.
                if (memberInfo.isCameraDevice()) {
                    video.setImageResource(R.drawable.people_video1_icon);
                    isCameraOn = setMemberCameraOn(memberInfo, video);
                } else {
                    video.setImageResource(R.drawable.people_video_unfind_icon);
                }

                // A lock member with termId 0 marks no row, even a member whose own termId is 0.
                if (lockMember != null && lockMember.getTermId() != 0 && memberInfo.getTermid() == lockMember.getTermId()) {
                    lock.setVisibility(View.VISIBLE);
                } else {
                    lock.setVisibility(View.GONE);
                }

            } else {
                // Offline rows are dimmed to 30% opacity and lose every status icon, hiding any
                // icons a recycled row kept from an online member.
                if (item != null) {
                    item.setAlpha(0.3f);
                }
                state.setText(mContext.getResources().getString(R.string.sr_not_online));
                mic.setVisibility(View.GONE);
                video.setVisibility(View.GONE);
                special.setVisibility(View.GONE);
                device_sign.setVisibility(View.GONE);
                lock.setVisibility(View.GONE);
            }
            // A self presider gets the presider and self labels joined by a comma, a self
            // non-presider only the self label, another presider only the presider label. Anyone
            // else gets no tag, which hides the tag view.
            String strLedder = "";
            if (memberInfo.isSelf()) {
                if (memberInfo.isPreside()) {
                    strLedder += mContext.getResources().getString(R.string.sr_presidenter);
                }
                if (!strLedder.equals("")) {
                    strLedder += ",";
                    strLedder += mContext.getResources().getString(R.string.sr_self_me);
                } else {
                    strLedder += mContext.getResources().getString(R.string.sr_self_me);
                }
            } else {
                if (memberInfo.isPreside()) {
                    strLedder += mContext.getResources().getString(R.string.sr_presidenter);
                }
            }

            // A blank terminal name falls back to the suid so the name and avatar text are not
            // empty.
            String termName = memberInfo.getTername().trim();
            if (TextUtils.isEmpty(termName))
                termName = String.valueOf(memberInfo.getSuid());

            if (!TextUtils.isEmpty(termName)) {
                name.setText(termName);
                if (!TextUtils.isEmpty(termName) && termName.length() > 0) {
                    // The avatar shows the first character of the name over the shared head
                    // background; for example "Alice" gives "A".
                    String firsLetter = termName.substring(0, 1);//获取第一个字母
                    img.setText(firsLetter);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.sr_head_head_bg);
                    img.setBackground(drawable);
                }

            }
            if (!StringUtil.isEmptyOrNull(strLedder)) {
                isMaster.setVisibility(View.VISIBLE);
                isMaster.setText("[" + strLedder + "]");
            } else {
                isMaster.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so a recycled row reports its current member.
            // isCurrentMaster is read from the field at click time, while the camera flag is fixed
            // at bind time.
            if (item != null) {
                final boolean finalIsCameraOn = isCameraOn;
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(clickListener != null) {
                            clickListener.onClickItem(memberInfo, isCurrentMaster, finalIsCameraOn);
                        }
                    }
                });
            }
        }
    }

    /**
     * Replaces all roster and meeting-state fields at once; rows pick up the new values the next
     * time getView binds them.
     */
    public void updateMemberList(List<MemberInfo> memberInfoList, boolean isCurrentMaster, MemberInfo currentMemberInfo,
                                 SrcidMemeber lockMember, boolean isRollCall, int mainRollTermId) {
        this.memberInfoList = memberInfoList;
        this.isCurrentMaster = isCurrentMaster;
        this.currentMemberInfo = currentMemberInfo;
        this.lockMember = lockMember;
        this.isRollCall = isRollCall;
        this.mainRollTermId = mainRollTermId;
    }

    /**
     * Chooses the mic icon from mute, hand-up and speaking state. A muted member with a raised
     * hand shows the hand icon, unless it is the called member during a roll call, which shows the
     * muted mic. Other muted members also show the muted mic.
     */
    public void updateMuteStatus(MemberInfo memberInfo, ImageView micImgView) {
        if (memberInfo == null || micImgView == null)
            return;

        if (memberInfo.isIsmuted()) {
            if (memberInfo.isIshandup()) {
                if (memberInfo.getTermid() == mainRollTermId && isRollCall)
                    micImgView.setBackgroundResource(R.drawable.people_mike1_icon);
                else
                    micImgView.setBackgroundResource(R.drawable.people_hand_icon);

            } else {
                micImgView.setBackgroundResource(R.drawable.people_mike1_icon);
            }
        } else {
            // An unmuted speaker gets the talking animation, started through
            // CommonUtils.startLoadImage; a silent unmuted member gets the plain mic.
            if (memberInfo.isSpeaking()) {
                micImgView.setBackgroundResource(R.drawable.anim_talking);
                CommonUtils.startLoadImage(micImgView);
            } else {
                micImgView.setBackgroundResource(R.drawable.people_mike_icon);
            }
        }
    }

    /**
     * Caches one row's widgets on the row view's tag so findViewById runs only when a row is
     * inflated.
     */
    class ViewHolder {
        private RelativeLayout item;
        private Button img;
        private ImageView video;
        private ImageView device_sign;
        private TextView name;
        private ImageView mic;
        private TextView isMaster;
        private ImageView special;
        private ImageView lock;
        private TextView state;
    }
}
