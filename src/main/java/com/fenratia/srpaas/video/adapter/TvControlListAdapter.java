/*
 * Builds the rows of a RecyclerView that offers meeting control options for one member on the TV
 * layout. setParticipantSize stores the option keys together with the member and meeting state.
 * Each bind then reaches setData, which turns one option key into a label and an icon chosen from
 * that state. A click on the icon hands the raw key back through onControlListener.
 * setParticipantSize must run before the list is bound, because getItemCount reports no rows until
 * controlList is set, and most option keys read memberInfo.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * One row per string in controlList; every row uses the same view type and holder class.
 */
public class TvControlListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The holder constructor and each icon click write to this log at error level.
     */
    SRLog log = new SRLog(TvControlListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Option keys in display order; the keys setData knows are matched literally in its switch.
     */
    private String[] controlList;
    private String path = "";
    private int mSize = 0;
    /**
     * Whether a mute of the whole meeting is in effect; it steers the mute_control and apply_speak
     * labels.
     */
    private boolean isforcemute = false;
    private MemberInfo memberInfo;
    private SrcidMemeber lockMember;
    /**
     * Term id of the host, compared with memberInfo's term id to pick the host branch for
     * mute_control.
     */
    private int masterId = 0;
    /**
     * Term id of the local participant, used to tell the member's own row from another member's
     * row.
     */
    private int currentTermId = 0;
    private boolean isRollCall = false;
    /**
     * Term id of the side running a roll call; it only matters while isRollCall is true.
     */
    private int mainRollTermId = 0;

    /**
     * Resources and the inflater come from the application context, so the adapter keeps no
     * reference to the passed component.
     */
    public TvControlListAdapter(Context context) {
        mContext = context.getApplicationContext();
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        // While no list has been set the adapter reports zero rows, so onBindViewHolder cannot
        // index a null array.
        return controlList == null ? 0 : controlList.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this holder type, whatever the
        // view type is.
        ParticipantControlViewHolder mHoler = (ParticipantControlViewHolder) holder;
        mHoler.setData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and false takes layout params from the RecyclerView but leaves
        // attaching to it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tv_sr_control_item, parent, false);
        return new TvControlListAdapter.ParticipantControlViewHolder(view);
    }

    /**
     * The listener can be set or replaced at any time, since each click reads the field when it
     * happens.
     */
    public void setItemListener(onControlListener l) {
        this.listener = l;
    }

    private onControlListener listener;

    /**
     * Receives the option key string, such as "kick_out", not the shown label.
     */
    public interface onControlListener {
        public void onClickItem(String optionName);
    }

    public class ParticipantControlViewHolder extends RecyclerView.ViewHolder {
        private ImageView control_img;
        private TextView controlName;
        private LinearLayout item;

        public ParticipantControlViewHolder(View view) {
            super(view);

            log.E("TvControlListAdapter..ParticipantControlViewHolder.");
            controlName = (TextView) view.findViewById(R.id.control_txt);
            item = (LinearLayout) view.findViewById(R.id.control_item_layout);
            control_img = (ImageView) view.findViewById(R.id.control_img);
            // On touch editions the icon is made non-focusable; on other editions the focus
            // settings from the layout stay in effect.
            if(PlatFormTypeUtil.isTouchEdition()){
                control_img.setFocusable(false);
                control_img.setFocusableInTouchMode(false);
            }
        }

        public void setData(int position) {
            // Position indexes controlList directly, which matches getItemCount's count of rows.
            final String optionName = controlList[position];
            switch (optionName) {
                case "meet_control_hand_up":
                    // The label shows the action the click would take: sr_hand_up while the hand
                    // is down, sr_hand_down while it is up.
                    if (!memberInfo.isIshandup()) {
                        controlName.setText(mContext.getResources().getString(R.string.sr_hand_up));
                    } else {
                        controlName.setText(mContext.getResources().getString(R.string.sr_hand_down));
                    }
                    control_img.setBackgroundDrawable(mContext.getResources()
                            .getDrawable(R.drawable.tv_alert_hand_selector));
                    break;
                case "mute_control":
                    // Host row: the label only follows the mute state, and forced mute is ignored
                    // here.
                    if (masterId == memberInfo.getTermid()) {//该成员是主持人
                        if (memberInfo.isIsmuted()) {
                            controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                            control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_close_selector));
                        } else {
                            controlName.setText(mContext.getResources().getString(R.string.sr_mute));
                            control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_open_selector));
                        }
                    } else {
                        // Own row while muted: with forced mute, and not as the roll-call caller,
                        // the label offers to apply or cancel applying to speak instead of
                        // unmuting.
                        if (currentTermId == memberInfo.getTermid()) {   //判断是否是自己
                            if (memberInfo.isIsmuted()) {    //我自己的静音状态
                                if (isforcemute) { //全场静音
                                    // As the roll-call side during a roll call, the own row can
                                    // unmute even under forced mute. For example, currentTermId 5,
                                    // mainRollTermId 5 and isRollCall true give sr_cancelMute.
                                    if (currentTermId == mainRollTermId && isRollCall) {
                                        log.E("ControlListAdapter.........我是点名方...取消静音..");
                                        controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                                        control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_close_selector));
                                    } else {
                                        if (memberInfo.isIshandup()) {
                                            controlName.setText(mContext.getResources().getString(R.string.sr_tv_cancel_apply_speak));
                                        } else {
                                            controlName.setText(mContext.getResources().getString(R.string.sr_tv_apply_speak));
                                        }
                                        control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_cancel_apply_hand_selector));
                                    }
                                } else {
                                    controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_close_selector));
                                }
                            } else {
                                controlName.setText(mContext.getResources().getString(R.string.sr_mute));
                                control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_open_selector));
                            }
                        } else {    //别人的
                            // Another member's row: if that member is muted under forced mute with
                            // a raised hand, the label becomes sr_agree_apply_speak; in every
                            // other muted case it is sr_cancelMute.
                            if (memberInfo.isIsmuted()) {    //其它人的静音状态
                                if (isforcemute) {    //开启过全体静音
                                    if (memberInfo.isIshandup()) {
                                        controlName.setText(mContext.getResources().getString(R.string.sr_agree_apply_speak));
                                        control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_agree_apply_hand_selector));
                                    } else {
                                        controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                                        control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_close_selector));
                                    }
                                } else {
                                    controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_close_selector));
                                }
                            } else {
                                controlName.setText(mContext.getResources().getString(R.string.sr_mute));
                                control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_mike_open_selector));
                            }
                        }
                    }
                    break;
                case "apply_speak":
                    // A label and icon are set only when the member is muted, forced mute is on
                    // and the hand is raised; in any other state this case leaves the row's text
                    // and icon as they were.
                    if (memberInfo.isIsmuted() && isforcemute) {
                        if (memberInfo.isIshandup()) {
                            controlName.setText(mContext.getResources().getString(R.string.sr_refuse_apply_speak));
                            control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_refuse_apply_hand_selector));
                        }
                    }
                    break;
                case "video_control":
                    // A camera that is on offers sr_closeVideo, and a camera that is off offers
                    // sr_openVideo.
                    if (memberInfo.isIscamera_on()) {
                        controlName.setText(mContext.getResources().getString(R.string.sr_closeVideo));
                        control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_video_open_selector));
                    } else {
                        controlName.setText(mContext.getResources().getString(R.string.sr_openVideo));
                        control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_video_close_selector));
                    }
                    break;
                case "set_prestener":
                    controlName.setText(mContext.getResources().getString(R.string.sr_set_prester));
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_host_selector));
                    break;
                case "set_locak_video":
                    // A lock term id of 0 counts as no lock. For example, lockMember term 7 and
                    // member term 7 give sr_cancel_lock_video, while lock term 0 always gives
                    // sr_set_lock_video.
                    if (lockMember != null && lockMember.getTermId() != 0 && memberInfo.getTermid() == lockMember
                            .getTermId()) {
                        controlName.setText(mContext.getResources().getString(R.string.sr_cancel_lock_video));
                    } else {
                        controlName.setText(mContext.getResources().getString(R.string.sr_set_lock_video));
                    }
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_focus_selector));
                    break;
                case "kick_out":
                    controlName.setText(mContext.getResources().getString(R.string.sr_kick_out));
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_out_selector));
                    break;
                case "sms_invite":
                    controlName.setText(mContext.getResources().getString(R.string.sr_sms_invite));
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_invite_selector));
                    break;
                case "email_invite":
                    controlName.setText(mContext.getResources().getString(R.string.sr_email_invite));
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_invite_selector));
                    break;
                case "invite":
                    controlName.setText(mContext.getResources().getString(R.string.sr_invite));
                    control_img.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.tv_alert_invite_selector));
                    break;
                // Unknown keys change nothing in the row, but the icon still gets the click
                // listener below.
                default:
                    break;
            }

            // Each bind puts a new listener on the icon, replacing the one from the row's earlier
            // position, so a recycled row reports its current key.
            control_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    log.E("setOnClickListener....TvControlListAdapter: " + optionName);
                    // Without a listener a click is only logged.
                    if (listener != null) {
                        listener.onClickItem(optionName);
                    }
                }
            });
        }

    }

    /**
     * Stores the references it is given as they are. setData reads these fields only while rows
     * are bound, so rows show the new state once they are bound again.
     */
    public void setParticipantSize(MemberInfo memberInfo, String[] controlList, SrcidMemeber lockMember, int iSize,
                                   boolean isforcemute, int masterId,
                                   int currentTermId, boolean isRollCall, int mainRollTermiId) {
        this.controlList = controlList;
        this.memberInfo = memberInfo;
        this.lockMember = lockMember;
        this.mSize = iSize;
        this.isforcemute = isforcemute;
        this.masterId = masterId;
        this.currentTermId = currentTermId;
        this.isRollCall = isRollCall;
        this.mainRollTermId = mainRollTermiId;
    }
}
