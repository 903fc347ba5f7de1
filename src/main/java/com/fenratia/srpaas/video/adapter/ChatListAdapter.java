/*
 * Fills a ListView with chat participants from a list of MemberInfo, showing for each an initial
 * or group icon, the name, the last chat time, an unread red dot and an online-status label that
 * depends on the terminal type. getView recycles rows through a ViewHolder stored in the view's
 * tag. It binds each row inside a try block, so an exception leaves that row partly bound instead
 * of stopping the list. setCurrentParticipantList swaps the backing list, and setItemListener sets
 * who receives the clicked MemberInfo.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.third.ThirdApi;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.view.RedNotificationButton;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.pub.PubLogUtil;

public class ChatListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<MemberInfo> memberInfoList;

    private onChatParticipantListener mListener;

    SRLog log = new SRLog(ChatListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);

    private Context mContext;

    public ChatListAdapter(Context context, List<MemberInfo> memberInfoList) {
        this.mContext = context.getApplicationContext();

        this.memberInfoList = memberInfoList;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return memberInfoList == null ? 0 : memberInfoList.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this does not check for a null list, so it must only be called while a
        // list is set.
        return memberInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;

        // A new row inflates the layout once and caches its child views in a ViewHolder tag; a
        // recycled row reads that holder back, so the findViewById lookups happen once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sr_chat_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.item = (RelativeLayout) convertView.findViewById(R.id.participant_item);
            viewHolder.img = (RedNotificationButton) convertView.findViewById(R.id.participant_item_img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.participant_item__name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.participant_state = (TextView) convertView.findViewById(R.id.participant_state);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
        final MemberInfo memberInfo = memberInfoList.get(i);
        if (memberInfo != null) {

            String name = memberInfo.getTername();
            // An empty terminal name falls back to the suid turned into a string, so the row shows
            // the suid as its name and initial.
            if (TextUtils.isEmpty(name)) {
                name = String.valueOf(memberInfo.getSuid());
            }
            if (!TextUtils.isEmpty(name) && name.length() > 0) {
                // A termid of -1 shows the group icon with no initial and hides the status label;
                // any other termid shows the first character of the name over the head background
                // and shows the label.
                if (memberInfo.getTermid() == -1) {
                    viewHolder.img.setText("");
                    viewHolder.img.setBackgroundResource(R.drawable.people_group_icon);
                    viewHolder.participant_state.setVisibility(View.GONE);
                } else {
                    viewHolder.img.setText(name.substring(0, 1));
                    viewHolder.img.setBackgroundResource(R.drawable.sr_head_head_bg);
                    viewHolder.participant_state.setVisibility(View.VISIBLE);
                }
            }
            viewHolder.name.setText(name);
            String chatTime = memberInfo.getChatTime();
            // For a time that ToolsVideoUtil.isToday accepts, only the five characters at indices
            // 11 to 15 are shown; a shorter string throws, and the catch below absorbs it.
            if (ToolsVideoUtil.isToday(chatTime)) {
                viewHolder.time.setText(chatTime.substring(11,16));
            } else {
                viewHolder.time.setText(chatTime);
            }

            // Read messages hide the red dot with INVISIBLE, so it keeps its space in the layout.
            if (memberInfo.isRead()) {
                viewHolder.img.setNotificationRedIcon(View.INVISIBLE);
            } else {
                viewHolder.img.setNotificationRedIcon(View.VISIBLE);
            }

            // Offline rows are dimmed to 30% opacity; the online branch sets opacity back to 1
            // because a recycled row may still carry the dimmed value.
            if (!memberInfo.isOnline()) {
                viewHolder.participant_state.setText(mContext.getResources().getString(R.string.sr_not_online));
                viewHolder.item.setAlpha(0.3f);
            } else {
                // The terminal type selects the status string; type 4 inserts the terminal name
                // from ThirdApi into its format string, and any unlisted type uses the same string
                // as type 0.
                if (memberInfo.getTermType() == 0) {
                    viewHolder.participant_state.setText(mContext.getResources().getString(R.string.sr_online));
                } else if (memberInfo.getTermType() == 5) {
                    viewHolder.participant_state.setText(mContext.getResources().getString(R.string.sr_monitor_record_online));
                } else if (memberInfo.getTermType() == 3) {
                    viewHolder.participant_state.setText(mContext.getResources().getString(R.string.sr_standard_terminal_online));
                } else if (memberInfo.getTermType() == 4) {
                    String ruishiStr = mContext.getResources().getString(R.string.sr_ruishi_terminal_online);
                    String termName = ThirdApi.getIntance(mContext).getTerminalName();
                    String chatName = String.format(ruishiStr, termName);
                    viewHolder.participant_state.setText(chatName);
                } else if (memberInfo.getTermType() == 1) {
                    viewHolder.participant_state.setText(mContext.getResources().getString(R.string.sr_pc_online));
                } else if (memberInfo.getTermType() == 7) {
                    viewHolder.participant_state.setText(mContext.getResources().getString(R.string.sr_mobile_online));
                } else if (memberInfo.getTermType() == 8) {
                    viewHolder.participant_state.setText(mContext.getResources().getString(R.string.sr_mac_online));
                } else if (memberInfo.getTermType() == 9) {
                    viewHolder.participant_state.setText(mContext.getResources().getString(R.string.sr_web_terminal_online));
                } else {
                    viewHolder.participant_state.setText(mContext.getResources().getString(R.string.sr_online));
                }
                viewHolder.item.setAlpha(1f);
            }
            // The listener is looked up when the click happens and receives the MemberInfo
            // captured for this row.
            viewHolder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.onClickItem(memberInfo);
                    }
                }
            });
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Writes a note through PubLogUtil if no view exists; the method returns convertView
        // either way.
        if (convertView == null) {
            PubLogUtil.writeToFile("", "ChatListAdapter...getView...convertView is null!!!");
        }

        return convertView;
    }

    class ViewHolder {
        private RelativeLayout item;
        private RedNotificationButton img;
        private TextView name;
        private TextView time;
        private TextView participant_state;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the ListView to
     * redraw.
     */
    public void setCurrentParticipantList(List<MemberInfo> memberInfoList) {
        this.memberInfoList = memberInfoList;
    }

    public interface onChatParticipantListener {
        public void onClickItem(MemberInfo memberInfo);
    }

    public void setItemListener(onChatParticipantListener listener) {
        this.mListener = listener;
    }
}
