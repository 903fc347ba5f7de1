/*
 * Holds an array of keys and the meeting flags that choose each title. getView builds one row per
 * key, getTitle picks the string resource, and the click listener reports the raw key rather than
 * the shown text. updateAdapter and setMessageIcon only store new state, so the caller redraws the
 * list after calling them.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;

/**
 * Functions of the more menu (keys of Configure.MoreSet). A tap reports the key; lock, record,
 * live and label show the action their current state allows, chat a dot for unread messages.
 */
public class MoreSetListAdapter extends BaseAdapter {
    private Context mContext;
    private String[] moreSetList;
    private boolean isLock;
    /**
     * isRecord and isOnlive are compared only with 1: 1 shows the stop text, and any other value
     * shows the start text.
     */
    private int isRecord;
    private int isOnlive;
    private boolean isAllowLabel;
    /**
     * Controls the unread dot on the chat row; it stays false until setMessageIcon is called.
     */
    private boolean isMessage = false;
    private onControlListener mListener;

    public MoreSetListAdapter(Context context, String[] moreSetList, boolean isLock, int isRecord, int isOnlive, boolean isAllowLabel) {
        this.mContext = context;
        this.moreSetList = moreSetList;
        this.isLock = isLock;
        this.isRecord = isRecord;
        this.isOnlive = isOnlive;
        this.isAllowLabel = isAllowLabel;
    }

    /**
     * Replaces the keys and three of the flags; isAllowLabel keeps its constructor value. This
     * method does not call notifyDataSetChanged, so the caller triggers the redraw.
     */
    public void updateAdapter(String[] moreSetList, boolean isLock, int isRecord, int isOnlive) {
        this.moreSetList = moreSetList;
        this.isLock = isLock;
        this.isRecord = isRecord;
        this.isOnlive = isOnlive;
    }

    public void setMessageIcon(boolean isMessage) {
        this.isMessage = isMessage;
    }

    public void setItemListener(onControlListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        // A null array counts as empty.
        return moreSetList == null ? 0 : moreSetList.length;
    }

    @Override
    public Object getItem(int position) {
        return moreSetList[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The text shown for a key; an unknown key shows itself.
     */
    private String getTitle(String key) {
        int id;
        // Switching on a String throws NullPointerException for a null key. For example, LOCKMEET
        // with isLock true gives sr_cancel_lock_meeting, and with isLock false gives
        // sr_lock_meeting.
        switch (key) {
            case Configure.MoreSet.LOCKMEET:
                id = isLock ? R.string.sr_cancel_lock_meeting : R.string.sr_lock_meeting;
                break;
            case Configure.MoreSet.RECORD:
                id = isRecord == 1 ? R.string.sr_stop_record_meeting : R.string.sr_record_meeting;
                break;
            case Configure.MoreSet.LIVE:
                id = isOnlive == 1 ? R.string.sr_stop_living : R.string.sr_start_onlive_txt;
                break;
            case Configure.MoreSet.ALLOWLABEL:
                id = isAllowLabel ? R.string.sr_more_forbid_label : R.string.sr_more_allow_label;
                break;
            case Configure.MoreSet.STATISTICSINFO:
                id = R.string.sr_streamInfos;
                break;
            case Configure.MoreSet.INVITE:
                id = R.string.sr_invite;
                break;
            case Configure.MoreSet.CHAT:
                id = R.string.sr_chat;
                break;
            case Configure.MoreSet.PTZ_CONTROL:
                id = R.string.sr_ptz_control;
                break;
            case Configure.MoreSet.CANCEL:
                id = R.string.sr_cancel;
                break;
            default:
                // An unknown key is shown as its own text rather than raising an error.
                return key;
        }
        return mContext.getResources().getString(id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sr_more_set_item, parent, false);
        }
        final String key = moreSetList[position];
        // No ViewHolder is used, so both views are looked up on every bind; a recycled row is
        // fully rewritten: title, dot and listener.
        TextView title = (TextView) convertView.findViewById(R.id.more_set_txt);
        ImageView dot = (ImageView) convertView.findViewById(R.id.more_set_dot);
        title.setText(getTitle(key));
        // INVISIBLE keeps the dot's space, so titles stay aligned; only the CHAT row with
        // isMessage true shows the dot.
        dot.setVisibility(Configure.MoreSet.CHAT.equals(key) && isMessage ? View.VISIBLE : View.INVISIBLE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The key, not the shown text, is reported, so the listener can compare it
                    // with the Configure.MoreSet constants whatever the current state text is.
                    mListener.onClickItem(key);
                }
            }
        });
        return convertView;
    }

    public interface onControlListener {
        void onClickItem(String model);
    }
}
