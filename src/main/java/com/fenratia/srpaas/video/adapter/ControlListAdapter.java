/*
 * Shows a menu of control actions for one participant, with each row chosen by a string key from
 * the array passed to setParticipantSize. getView maps each key to a label whose text can depend
 * on the participant's camera, mute and hand-up state, the meeting's forced-mute and roll-call
 * flags, and the master, local and locked terminal ids, all stored by setParticipantSize. A row
 * click passes the raw key, not the label shown, to the listener from setItemListener.
 * setParticipantSize must be called before the list shows rows, since getCount reads its array and
 * several keys read its MemberInfo.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;

public class ControlListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Keys such as "video_control" or "cancel"; null means zero rows.
     */
    private String[] controlList;
    private onControlListener listener;
    /**
     * Must be non-null for keys that read participant state, such as video_control, mute_control
     * and set_locak_video.
     */
    private MemberInfo memberInfo;
    /**
     * Its termId is compared in set_locak_video; null or a termId of 0 means no lock.
     */
    private SrcidMemeber lockMember;
    SRLog log = new SRLog(ControlListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private boolean isforcemute = false;//会议是否强制静音
    /**
     * Compared with the participant's termid; a match takes precedence over the other mute_control
     * rules.
     */
    private int masterId = 0;
    /**
     * Identifies the local terminal; compared with the participant's termid and with
     * mainRollTermId.
     */
    private int currentTermId = 0;
    private boolean isRollCall = false;//是否正在点名
    private int mainRollTermId = 0;//点名发起方id

    private Context mContext;

    public ControlListAdapter(Context context) {
        this.mContext = context.getApplicationContext();
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return controlList == null ? 0 : controlList.length;
    }

    @Override
    public Object getItem(int i) {
        // Throws if controlList is null; indices must stay below getCount.
        return controlList[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sr_control_item, null);
            viewHolder = new ViewHolder();
            viewHolder.controlName = (TextView) convertView.findViewById(R.id.control_txt);
            viewHolder.item = (LinearLayout) convertView.findViewById(R.id.control_item_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the last row gets the bottom-shaped background; with four keys, index 3 does.
        if (i == getCount() - 1) {
            viewHolder.item.setBackgroundResource(R.drawable.dialog_bottom_selector);
        } else {
            viewHolder.item.setBackgroundResource(R.drawable.dialog_middle_selector);
        }

        final String controlName = controlList[i];
        // A key that matches no case sets no text, color or enabled state, so the row keeps what
        // the inflated or recycled view already had.
        switch (controlName) {
            case "video_control":
                // The label offers the opposite of the camera's current state: on shows
                // sr_closeVideo, off shows sr_openVideo.
                if (memberInfo.isIscamera_on()) {
                    viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_closeVideo));
                } else {
                    viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_openVideo));
                }
                viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                viewHolder.item.setEnabled(true);
                break;
            case "kick_out":
                viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_kick_out));
                viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                viewHolder.item.setEnabled(true);
                break;
            case "sms_invite":
                viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_sms_invite));
                viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                viewHolder.item.setEnabled(true);
                break;
            case "email_invite":
                viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_email_invite));
                viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                viewHolder.item.setEnabled(true);
                break;
            case "apply_speak"://申请发言
                // This case sets text only when the participant is muted, the meeting is
                // force-muted and the hand is raised; otherwise it sets no text.
                if (memberInfo.isIsmuted() && isforcemute && memberInfo.isIshandup()) {
                    viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_refuse_apply_speak));
                }
                viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                viewHolder.item.setEnabled(true);
                break;
            case "invite":

                viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_invite));
                viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                viewHolder.item.setEnabled(true);
                break;
            case "set_prestener":

                // A type 9 (web) terminal gets a blank, disabled row.
                if (memberInfo.getTermType() != 9) {//web 终端不显示设置主持人
                    viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_set_prester));
                    viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                    viewHolder.item.setEnabled(true);
                } else {
                    viewHolder.controlName.setText("");
                    viewHolder.item.setEnabled(false);
                }

                break;
            case "mute_control": {

                // Decision order is master first, then the local terminal, then anyone else.
                // Example: masterId 2, currentTermId 5, participant termid 5, muted, forced mute
                // on, mainRollTermId 3, hand down gives not master, local, muted and forced, not
                // the roll-call initiator, so the label is sr_apply_speak.
                if (masterId == memberInfo.getTermid()) {
                    if (memberInfo.isIsmuted()) {//被静音
                        viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                    } else {//没有被静音
                        viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_mute));
                    }
                } else {
                    if (currentTermId == memberInfo.getTermid()) {//我的终端
                        if (memberInfo.isIsmuted()) {
                            // Under forced mute, the local participant may unmute directly only
                            // while it started the roll call that is running; otherwise it can
                            // only request or withdraw a speak request.
                            if (isforcemute) {//会议强制静音--我是点名方--并且正在点名
                                if (currentTermId == mainRollTermId && isRollCall) {
                                    log.E("ControlListAdapter.........我是点名方...取消静音..");
                                    viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                                } else {
                                    if (memberInfo.isIshandup()) {
                                        viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_cancel_apply_speak));
                                    } else {
                                        viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_apply_speak));
                                    }
                                }
                            } else {//会议没有强制静音
                                viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                            }
                        } else {
                            viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_mute));
                        }
                    } else {//别人的终端
                        if (memberInfo.isIsmuted()) {//被静音
                            // For another muted participant with a raised hand in a force-muted
                            // meeting, the row offers to agree to the request; in every other
                            // muted case it offers to unmute.
                            if (isforcemute && memberInfo.isIshandup()) {//如果会议静音状态并且已经举手---显示同意发言操作
                                viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_agree_apply_speak));
                            } else {
                                viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_cancelMute));
                            }

                        } else {//非静音
                            viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_mute));
                        }
                    }
                }
                viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                viewHolder.item.setEnabled(true);
            }
            break;
            case "set_locak_video": {

                // A locked termId of 0 counts as no lock, so the row offers to set the lock.
                if (lockMember != null && lockMember.getTermId() != 0 && memberInfo.getTermid() == lockMember.getTermId()) {
                    viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_cancel_lock_video));
                    viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                } else {
                    viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_setup_lock_video));
                    viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                }
                viewHolder.item.setEnabled(true);

            }
            break;
            case "meet_control_hand_up":

                // The label follows the hand-up state: lowered shows sr_hand_up, raised shows
                // sr_hand_down.
                if (!memberInfo.isIshandup()) {
                    viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_hand_up));
                } else {
                    viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_hand_down));
                }

                viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                viewHolder.item.setEnabled(true);
                break;
            case "update_name":

                viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_update_name));
                viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_streaminfo_black_txt));
                viewHolder.item.setEnabled(true);
                break;

            case "cancel":
                viewHolder.controlName.setText(mContext.getResources().getString(R.string.sr_cancel));
                // Only the cancel row uses the red text color; most other cases set black
                // explicitly because rows are recycled.
                viewHolder.controlName.setTextColor(mContext.getResources().getColor(R.color.sr_red_color));
                viewHolder.item.setEnabled(true);
                break;
        }
        // controlName is final and captured per binding, so a recycled row reports its current
        // key; listener is read when the click happens.
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClickItem(controlName);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        private LinearLayout item;
        private TextView controlName;
    }

    public interface onControlListener {
        public void onClickItem(String controlStr);
    }

    public void setItemListener(onControlListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces all state at once but does not refresh the list; the caller must call
     * notifyDataSetChanged afterwards for visible rows to show the new labels.
     */
    public void setParticipantSize(MemberInfo memberInfo, String[] controlList, SrcidMemeber lockMember, boolean isforcemute, int masterId, int currentTermId, boolean isRollCall, int mainRollTermId) {
        this.controlList = controlList;
        this.memberInfo = memberInfo;
        this.lockMember = lockMember;
        this.isforcemute = isforcemute;
        this.masterId = masterId;
        this.currentTermId = currentTermId;
        this.isRollCall = isRollCall;
        this.mainRollTermId = mainRollTermId;
    }
}
