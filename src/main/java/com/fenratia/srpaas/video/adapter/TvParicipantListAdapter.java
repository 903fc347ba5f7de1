/*
 * Binds a list of conference members to RecyclerView rows, each showing a one-based index, the
 * name, role tags, hand-up, audio, video, share and invite controls. The caller supplies the
 * member list, the master flag, the member shown as current, roll-call state and a click listener.
 * updateData and updateCurrent can replace these later. For each bound row,
 * ParticipantViewHolder.setData reads the member at that position and picks icons, texts and
 * visibilities from its flags and device lists. A click hands the member, the master flag and a
 * multi-source video flag to the listener.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.SRState;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.widget.dialog.participant.OnClickParCallBackListener;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubLogUtil;
import org.fenratia.srpaas.entry.SRDeviceInfo;
import org.fenratia.srpaas.entry.SRSourceInfo;

public class TvParicipantListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Logging tag, built from the fully qualified class name.
     */
    private final String TAG = TvParicipantListAdapter.class.getName();
    /**
     * Logger used for bind and click traces, at the level set in the shared app configuration.
     */
    SRLog log = new SRLog(TAG, BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private List<MemberInfo> memberInfoList;
    /**
     * Member whose row can show the local audio state even when its audio device is reported
     * missing; setData compares it by terminal id.
     */
    private MemberInfo currentMemberInfo;
    private String path = "";
    private LayoutInflater inflater;
    private OnClickParCallBackListener clickListener;
    /**
     * Master flag passed unchanged to the click listener; replaced on every updateData call.
     */
    private boolean isCurrentMaster = false;
    /**
     * Shared across all rows and overwritten on each bind, so setData copies it into a final local
     * before capturing it in the click handler.
     */
    private boolean isMoreVideo = false;
    /**
     * Together with mainRollTermId, hides the hand-up marker of the member whose terminal id is
     * the roll-call target.
     */
    private boolean isRollCall = false;
    private int mainRollTermId = 0;
    /**
     * Holds only the most recently started talking animation; earlier ones keep running on their
     * own views.
     */
    private AnimationDrawable animationDrawable;//图片动画加载
    /**
     * Item count recorded at the end of the last updateData; it starts at 0, so a first update
     * with exactly one member takes the per-row notify path.
     */
    int oldCount = 0;

    public TvParicipantListAdapter(Context c, List<MemberInfo> memberInfoList, boolean isMaster, MemberInfo currentMemberInfo,
                                   boolean isRollCall, int mainRollTermId, OnClickParCallBackListener listener) {
        // Stores the application context rather than the passed one, so the adapter keeps no
        // reference to the caller's context; it is used only for inflating and reading resources.
        this.mContext = c.getApplicationContext();
        this.memberInfoList = memberInfoList;
        this.isCurrentMaster = isMaster;
        inflater = LayoutInflater.from(mContext);
        this.currentMemberInfo = currentMemberInfo;
        this.isRollCall = isRollCall;
        this.mainRollTermId = mainRollTermId;
        this.clickListener = listener;
    }

    /**
     * Returns true when either argument is null. Otherwise it returns true only when mute,
     * speaking, camera, hand-up, presider and online flags all match and the names match as
     * strings.
     */
    private boolean isEqualObject(MemberInfo objA, MemberInfo objB) {
        if ((objA == null) || (objB == null)) {
            return true;
        }
        boolean isSame = objA.isIsmuted() == objB.isIsmuted()
                && objA.isSpeaking() == objB.isSpeaking()
                && objA.isIscamera_on() == objB.isIscamera_on()
                && objA.isIshandup() == objB.isIshandup()
                && StringUtil.toString(objA.getTername()).equals(StringUtil.toString(objB.getTername()))
                && objA.isPreside() == objB.isPreside()
                && objA.isOnline() == objB.isOnline();
        return isSame;
    }

    /**
     * Writes the video icon and text for each device in order, so the last device with a non-empty
     * source list decides what is shown. A null device, or one with no sources, resets the
     * returned flag to false but leaves the icon unchanged. For example, devices [two sources, one
     * live source] show the open-video icon and return false.
     */
    private boolean setMemberCameraOn(MemberInfo memberInfo, ImageView imageView, TextView textView) {
        boolean isMoreVideo = false;
        if (memberInfo != null && imageView != null && textView != null) {
            List<SRDeviceInfo> srDeviceInfos = memberInfo.getDevinfos();
            if (srDeviceInfos != null && srDeviceInfos.size() > 0) {
                int size = srDeviceInfos.size();
                for (int i = 0; i < size; i++) {
                    // 结果只取决于最后一个设备
                    isMoreVideo = false;
                    SRDeviceInfo deviceInfo = srDeviceInfos.get(i);
                    if (deviceInfo != null) {
                        if(deviceInfo.getSrSourceInfos()!=null && deviceInfo.getSrSourceInfos().size()>0) {
                            // More than one source on a device gives the multi-video icon,
                            // whatever the live state of those sources.
                            if(deviceInfo.getSrSourceInfos().size()>1) {
                                isMoreVideo = true;
                                imageView.setImageResource(R.drawable.people_more_video_icon);
                                textView.setText(mContext.getResources().getString(R.string.sr_tv_more_video));
                            }else{
                                // With exactly one source, its live flag picks open or closed
                                // video; a null source leaves the view as it was.
                                SRSourceInfo srSourceInfo= deviceInfo.getSrSourceInfos().get(0);
                                if(srSourceInfo!=null) {
                                    if(srSourceInfo.getIsOnLive()) {
                                        imageView.setImageResource(R.drawable.tv_p_video_open_icon);
                                        textView.setText(mContext.getResources().getString(R.string.sr_tv_open_video));
                                    }else{
                                        imageView.setImageResource(R.drawable.tv_p_video_close_icon);
                                        textView.setText(mContext.getResources().getString(R.string.sr_tv_close_video));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return isMoreVideo;
    }


    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows no rows instead of failing.
        return memberInfoList != null ? memberInfoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        log.E("termListrefresh...onBindViewHolder");
        ((ParticipantViewHolder) holder).setData(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_participant_list_item, parent, false);
        return new ParticipantViewHolder(itemView);
    }

    public void updateCurrent(MemberInfo currentMemberInfo) {
        // Only the reference is replaced; rows pick up the new current member when they are next
        // bound, as nothing is notified here.
        this.currentMemberInfo = currentMemberInfo;
    }

    public void updateData(List<MemberInfo> memberInfoList, boolean isMaster) {

        PubLogUtil.writeToFile(TAG, "updateParticipantList"+"...updateData"+"..更新参会人列表" + "====oldCount："+oldCount);
        // The list is kept by reference, so later outside changes to it show on the next bind.
        this.memberInfoList = memberInfoList;
        this.isCurrentMaster = isMaster;
        if (memberInfoList != null) {
            // Rows are notified one by one, with the member as payload, only when the new list is
            // exactly one longer than the last recorded count. For example, oldCount 4 and a list
            // of 5 notifies rows 0 to 4; a list of the same or any other length notifies the whole
            // data set.
            if (oldCount==memberInfoList.size()-1) {
                PubLogUtil.writeToFile(TAG, "updateParticipantList"+"...updateData"+"..更新参会人列表 11111===" + memberInfoList.size());
                for (int i = 0; i < memberInfoList.size(); i++) {
                    MemberInfo memberInfo = memberInfoList.get(i);
                        memberInfoList.set(i,memberInfo);
                    // The member is passed as a payload, but the payload overload of
                    // onBindViewHolder is not overridden, so each row still gets a full setData
                    // rebind.
                    notifyItemChanged(i, memberInfo);
                }
            }
            else{
                PubLogUtil.writeToFile(TAG, "updateParticipantList"+"...updateData"+"..更新参会人列表 3333===" + memberInfoList.size());
                notifyDataSetChanged();
            }
        } else {
            PubLogUtil.writeToFile(TAG, "updateParticipantList"+"...updateData"+"..更新参会人列表 2222222222");
            notifyDataSetChanged();
        }
        // Recorded after notifying, so the next call compares against this size; a null list
        // records 0 through getItemCount.
        oldCount = getItemCount();


    }

    /**
     * Public so it can be used outside row binding. It needs all three arguments non-null and
     * otherwise only logs and returns.
     */
    public void updateMuteStatus(MemberInfo memberInfo, ImageView mic, TextView tv_txt_audio) {
        if (memberInfo == null || mic == null || tv_txt_audio == null) {
            PubLogUtil.writeToFile(TAG, "updateMuteStatus()" + ":."+"更新参会人列表:" + "memberInfo is null, or mic is null or tv_txt_audio is null,so return.");
            return;
        }
        if (memberInfo != null) {
            // Muted wins over speaking: a muted member gets the closed-mike icon even if the
            // speaking flag is set.
            if (memberInfo.isIsmuted()) {
                mic.setBackgroundResource(R.drawable.tv_p_mike_close_icon);
                tv_txt_audio.setText(mContext.getResources().getString(R.string.sr_tv_close_audio));
            } else {
                if (memberInfo.isSpeaking()) {
                    // The animated background must be set before startLoadImage, which reads it
                    // back from the view and casts it.
                    mic.setBackgroundResource(R.drawable.anim_talking);
                    startLoadImage(mic);
                } else {
                    mic.setBackgroundResource(R.drawable.tv_p_mike_open_icon);
                }
                // Speaking and silent unmuted members share the same open-audio text; only the
                // icon differs.
                tv_txt_audio.setText(mContext.getResources().getString(R.string.sr_tv_open_audio));
            }
        }

    }
    /**
     * 开始加载图片动画
     */
    private void startLoadImage(ImageView img_tag_mic) {
        // Throws ClassCastException if the background is not an AnimationDrawable; within setData
        // that exception is caught and logged.
        animationDrawable = (AnimationDrawable) img_tag_mic.getBackground();
        if (animationDrawable != null)
            animationDrawable.start();
    }
    /**
     * Field holder for an item layout with name, master label, button and status icons; nothing in
     * this adapter creates it.
     */
    class ViewHolder {

        private RelativeLayout item;
        private TextView name;
        private TextView isMaster;
        private Button img;
        private ImageView special;
        private ImageView mic;
        private ImageView video;
        private ImageView handUp;
    }

    /**
     * Finds the row's child views once per inflated view. setData then rewrites every visibility
     * and text for the bound position, so recycled rows carry no stale state.
     */
    public class ParticipantViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout participant_item_layout;
        private TextView tv_p_list_index;
        private TextView tv_p_nick_name_txt;
        private TextView tv_p_type_txt;
        private TextView tv_txt_video;
        private TextView tv_txt_audio;
        private TextView tv_txt_share;
        private TextView tv_txt_invite;
        LinearLayout tv_l_video;
        LinearLayout tv_l_handup;
        LinearLayout tv_l_audio;
        LinearLayout tv_l_share;
        LinearLayout tv_l_invite;
        ImageView tv_img_video;
        ImageView tv_img_audio;
        ImageView tv_img_share;
        ImageView tv_img_invite;

        public ParticipantViewHolder(View itemView) {
            super(itemView);
            participant_item_layout = (LinearLayout) itemView.findViewById(R.id.participant_item_layout);
            tv_p_list_index = (TextView) itemView.findViewById(R.id.tv_p_list_index);
            tv_p_nick_name_txt = (TextView) itemView.findViewById(R.id.tv_p_nick_name_txt);
            tv_p_type_txt = (TextView) itemView.findViewById(R.id.tv_p_type_txt);
            tv_txt_video = (TextView) itemView.findViewById(R.id.tv_txt_video);
            tv_txt_audio = (TextView) itemView.findViewById(R.id.tv_txt_audio);
            tv_txt_share = (TextView) itemView.findViewById(R.id.tv_txt_share);
            tv_txt_invite = (TextView) itemView.findViewById(R.id.tv_txt_invite);

            tv_l_video = (LinearLayout) itemView.findViewById(R.id.tv_l_video);
            tv_l_handup = (LinearLayout) itemView.findViewById(R.id.tv_l_handup);
            tv_l_audio = (LinearLayout) itemView.findViewById(R.id.tv_l_audio);
            tv_l_share = (LinearLayout) itemView.findViewById(R.id.tv_l_share);
            tv_l_invite = (LinearLayout) itemView.findViewById(R.id.tv_l_invite);
            tv_img_video = (ImageView) itemView.findViewById(R.id.tv_img_video);
            tv_img_audio = (ImageView) itemView.findViewById(R.id.tv_img_audio);
            tv_img_share = (ImageView) itemView.findViewById(R.id.tv_img_share);
            tv_img_invite = (ImageView) itemView.findViewById(R.id.tv_img_invite);
            // On the touch edition the row layout is made non-focusable so it does not take focus.
            if (PlatFormTypeUtil.isTouchEdition()) {//防止itemView获取焦点
                participant_item_layout.setFocusable(false);
                participant_item_layout.setFocusableInTouchMode(false);
            }
            // In this platform variant the invite control's text and icon are replaced with the
            // kick-out text and alert icon, once per view holder.
            if (PlatFormTypeUtil.isHikangProject()) {//邀请按钮改为踢出
                tv_txt_invite.setText(mContext.getResources().getString(R.string.sr_kick_out));
                tv_img_invite.setBackgroundResource(R.drawable.tv_alert_out_normal);
            }
        }

        public void setData(int position) {

            // Any exception while binding, such as a position past the end of the list or a bad
            // background cast, is logged and the row keeps whatever it showed before.
            try {
                log.E("tvParicipantListAdapter  termListrefresh..setData." + position);
                final MemberInfo memberInfo = memberInfoList.get(position);
                if (memberInfo != null) {

                    // Exactly one layout group is visible per case: online members of the special
                    // type show share only, other online members show audio and video, and offline
                    // members show invite only.
                    if (memberInfo.isOnline()) {
                        if (memberInfo.getSpecialtype() != ConfigureModelImpl.Special.SPECIALTYPE) {
                            tv_l_share.setVisibility(View.GONE);
                            tv_l_video.setVisibility(View.VISIBLE);
                            tv_l_audio.setVisibility(View.VISIBLE);
                            tv_l_invite.setVisibility(View.GONE);
                        } else {
                            tv_l_share.setVisibility(View.VISIBLE);
                            tv_l_audio.setVisibility(View.GONE);
                            tv_l_video.setVisibility(View.GONE);
                            tv_l_invite.setVisibility(View.GONE);
                        }

                    } else {
                        tv_l_share.setVisibility(View.GONE);
                        tv_l_audio.setVisibility(View.GONE);
                        tv_l_video.setVisibility(View.GONE);
                        tv_l_invite.setVisibility(View.VISIBLE);
                    }
                    // Index is one-based: position 0 shows "1".
                    tv_p_list_index.setText("" + (position + 1));
                    if (PlatFormTypeUtil.isTV()) {//电视版序号字体大小
                        tv_p_list_index.setTextSize(10);
                    }

                    String nickName = memberInfo.getTername();

                    // Role text is built from the presider and self flags. A presiding self member
                    // gets "presider,me", a non-presiding self member gets "me", a presiding other
                    // member gets "presider", and anyone else gets an empty string.
                    String type = "";
                    boolean isSelf = memberInfo.isSelf();
                    if (isSelf) {
                        if (memberInfo.isPreside()) {
                            type = type + mContext.getResources().getString(R.string.sr_presidenter);
                        }
                        if (!type.equals("")) {
                            type = type + "," + mContext.getResources().getString(R.string.sr_self_me);
                        } else {
                            type = mContext.getResources().getString(R.string.sr_self_me);
                        }
                    } else {
                        if (memberInfo.isPreside()) {
                            type = type + mContext.getResources().getString(R.string.sr_presidenter);
                        }
                    }
                    // An empty name falls back to the string form of the suid.
                    if (TextUtils.isEmpty(nickName)) {
                        nickName = String.valueOf(memberInfo.getSuid());
                    }
                    if (!TextUtils.isEmpty(nickName)) {
                        tv_p_nick_name_txt.setText(nickName);
                    }
                    if (!TextUtils.isEmpty(type)) {
                        tv_p_type_txt.setVisibility(View.VISIBLE);
                        tv_p_type_txt.setText("(" + type + ")");
                    } else {
                        // INVISIBLE rather than GONE keeps the label's space, so the row layout
                        // does not shift when there are no roles.
                        tv_p_type_txt.setVisibility(View.INVISIBLE);
                    }
                    // Hand-up shows only for raised hands on non-special members, and is hidden
                    // for the member who is the roll-call target while roll call is active.
                    if (memberInfo.isIshandup()
                            && memberInfo.getSpecialtype() != ConfigureModelImpl.Special.SPECIALTYPE) {
                        if (memberInfo.getTermid() == mainRollTermId && isRollCall) {
                            tv_l_handup.setVisibility(View.GONE);
                        } else {
                            tv_l_handup.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tv_l_handup.setVisibility(View.GONE);
                    }

                    boolean isAudioSet = false;
                    // The missing-device icon applies only to members other than the current one,
                    // and only when a current member is set. With no current member, every row
                    // falls through to the mute and speaking state.
                    if (currentMemberInfo != null && currentMemberInfo.getTermid() != memberInfo.getTermid()) {
                        if (memberInfo.getAudioDeviceState() == SRState.eSRSdkTerminalAudioDeviceState.eSRSdkTerminalAudioDevice_UnExist.getState()) {
                            isAudioSet = true;
                            tv_img_audio.setBackgroundResource(R.drawable.tv_p_un_mike_icon);
                            tv_txt_audio.setText(mContext.getResources().getString(R.string.sr_tv_no_device_audio));
                        }
                    }
                    if (!isAudioSet) {
                        updateMuteStatus(memberInfo, tv_img_audio, tv_txt_audio);
                    }

                    // The closed-video icon is set first as a default, because setMemberCameraOn
                    // leaves the views unchanged when no device has a source.
                    if (memberInfo.isCameraDevice()) {
                        tv_img_video.setImageResource(R.drawable.tv_p_video_close_icon);
                        tv_txt_video.setText(mContext.getResources().getString(R.string.sr_tv_close_video));
                        isMoreVideo = setMemberCameraOn(memberInfo, tv_img_video, tv_txt_video);
                    } else {
                        isMoreVideo = false;
                        tv_img_video.setImageResource(R.drawable.tv_p_un_video_icon);
                        tv_txt_video.setText(mContext.getResources().getString(R.string.sr_tv_no_camera_device));
                    }

                    // Captured as final so each row's click reports its own multi-source state,
                    // not the value left in the shared field by the last bind.
                    final boolean memberMoreVideo = isMoreVideo;
                    participant_item_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            log.E("onClickItem....."+"tvParicipantListAdapter..setOnClickListener..." + memberInfo.getTername() + "  isMoreVideo:" + memberMoreVideo);
                            // Clicks are ignored when no listener was given; otherwise the member,
                            // the master flag as it is at click time, and the captured
                            // multi-source flag are passed on.
                            if (clickListener != null)
                                clickListener.onClickItem(memberInfo, isCurrentMaster, memberMoreVideo);
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                log.E("tvParicipantListAdapter...."+"error.." + e.toString());
            }

        }
    }
}
