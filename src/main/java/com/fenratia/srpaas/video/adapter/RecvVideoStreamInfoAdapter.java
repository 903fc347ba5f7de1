/*
 * Shows one row per received video stream with its member name, bit rate, resolution, frame rate
 * and stream id. The constructor sets the list and updateRecvVideoStreamInfo replaces it. getView
 * turns each stream id into a member name through the shared MeetVideoModelImpl instance.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.srpaas.entry.RecvVideoStreamInfo;

public class RecvVideoStreamInfoAdapter extends BaseAdapter {
    SRLog log = new SRLog(RecvVideoStreamInfoAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private LayoutInflater inflater;
    private Context mContext;
    private List<RecvVideoStreamInfo> videoStreamInfoList;
    private MeetVideoModelImpl meetVideoModel;

    public RecvVideoStreamInfoAdapter(Context context, List<RecvVideoStreamInfo> videoStreamInfoList) {
        // Only the application context is kept, and inflation uses it.
        this.mContext = context.getApplicationContext();
        this.videoStreamInfoList = videoStreamInfoList;
        inflater = LayoutInflater.from(mContext);
        meetVideoModel = MeetVideoModelImpl.getInstance();
    }

    @Override
    public int getCount() {
        int count = 0;
        if (videoStreamInfoList != null) {
            count = videoStreamInfoList.size();
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        // A null list or a position at or past the end returns null instead of throwing.
        if (videoStreamInfoList != null && videoStreamInfoList.size() > position) {
            return videoStreamInfoList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sr_receive_video_item, null);
            holder = new ViewHolder();
            holder.video_termname = (TextView) convertView.findViewById(R.id.video_termname);
            holder.video_bit_rate_h264 = (TextView) convertView.findViewById(R.id.video_bit_rate_h264);
            holder.video_clarity_h264 = (TextView) convertView.findViewById(R.id.video_clarity_h264);
            holder.video_frame_rate = (TextView) convertView.findViewById(R.id.video_frame_rate);
            holder.video_terminal_id = (TextView) convertView.findViewById(R.id.video_terminal_id);
            holder.share_termname = (TextView) convertView.findViewById(R.id.share_termname);
            // The share name field is hidden once at inflation and not shown anywhere in this
            // adapter, so recycled rows keep it hidden.
            holder.share_termname.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding errors are printed and swallowed, which may leave a recycled row showing what it
        // last displayed.
        try {
            if (videoStreamInfoList != null) {
                RecvVideoStreamInfo recvVideoStreamInfo = videoStreamInfoList.get(position);
                if (recvVideoStreamInfo != null) {
                    MemberInfo memberInfo = meetVideoModel.getMemberInfo(recvVideoStreamInfo.getId());
                    // The name is only written when the id resolves to a known member; otherwise it is cleared.
                    if (memberInfo != null) {
                        holder.video_termname.setText(memberInfo.getTername());
                    } else {
                        holder.video_termname.setText("");
                    }
                    // Numbers are appended to an empty string to turn them into text for the
                    // views.
                    holder.video_bit_rate_h264.setText(recvVideoStreamInfo.getBitRate() + "");
                    // Resolution is written as width*height; for example, a width of 1280 and a
                    // height of 720 give "1280*720".
                    holder.video_clarity_h264.setText(recvVideoStreamInfo.getWidth() + "*" + recvVideoStreamInfo.getHeight());
                    holder.video_frame_rate.setText(recvVideoStreamInfo.getFps() + "");
                    holder.video_terminal_id.setText(recvVideoStreamInfo.getId() + "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Only swaps the list reference; rows show the new data when getView next runs for them.
     */
    public void updateRecvVideoStreamInfo(List<RecvVideoStreamInfo> videoStreamInfoList) {
        this.videoStreamInfoList = videoStreamInfoList;
    }

    /**
     * Holds the row's text views on the row's tag so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView video_termname;
        TextView share_termname;
        TextView video_bit_rate_h264;
        TextView video_clarity_h264;
        TextView video_frame_rate;
        TextView video_terminal_id;
    }


}
