/*
 * Feeds a chat ListView with ChatModel messages, using one layout for messages sent from this side
 * and another for received ones. getItemViewType and getViewTypeCount tell the ListView which
 * layout a row uses, so a recycled view passed back to getView comes from the same layout. getView
 * then fills in the name, the avatar initial and the content, and returns whatever view it has
 * when a message is null or binding throws.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.ChatModel;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.pub.PubLogUtil;

public class ChatMessageAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<ChatModel> dataList;

    /**
     * Must equal the number of values in IMsgViewType, because ListView expects each view type to
     * lie between 0 and getViewTypeCount() - 1.
     */
    private static final int ITEMCOUNT = 2;



    SRLog log = new SRLog(ChatMessageAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);

    //消息的类型标识
    public interface IMsgViewType {
        int IMVT_COM_MSG = 0;
        int IMVT_TO_MSG = 1;
    }

    private Context mContext;

    public ChatMessageAdapter(Context context,List<ChatModel> dataList) {
        this.mContext = context.getApplicationContext();

        this.dataList = dataList;
        inflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Sent messages map to IMVT_TO_MSG (1) and received ones to IMVT_COM_MSG (0); this assumes
        // no element of the list is null.
        ChatModel msg = dataList.get(position);
        if(msg.isSend()){
            return IMsgViewType.IMVT_TO_MSG;
        }else{
            return IMsgViewType.IMVT_COM_MSG;
        }
    }

    @Override
    public int getViewTypeCount() {
        return ITEMCOUNT;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        try {
        ChatModel msg = dataList.get(i);
        if (msg != null) {
            if (convertView == null) {
                // The layout is chosen only when inflating; a recycled convertView already has the
                // matching one because the ListView reuses views per view type.
                if(msg.isSend()){
                    convertView = inflater.inflate(R.layout.sr_chat_right_item, null);
                }else{
                    convertView = inflater.inflate(R.layout.sr_chat_left_item, null);
                }
                viewHolder = new ViewHolder();
                viewHolder.iv_avatar = (Button) convertView.findViewById(R.id.iv_avatar);
                viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);

                // The filter is attached once at creation, so recycled views keep it without
                // reapplying it.
                InputFilter[] filters = {new InputLengthFilterUtil(20, true)};
                viewHolder.tv_name.setFilters(filters);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String name = msg.getName();
            // Only type 1 messages show the sender name; others hide the view and clear its text,
            // so a recycled row shows no stale name.
            if(msg.getType() == 1){
                viewHolder.tv_name.setVisibility(View.VISIBLE);
                viewHolder.tv_name.setText(name);
            }else{
                viewHolder.tv_name.setVisibility(View.GONE);
                viewHolder.tv_name.setText("");
            }

            // The avatar shows the first character of the name, and is cleared when the name is
            // empty.
            if (!TextUtils.isEmpty(name) && name.length() > 0) {
                viewHolder.iv_avatar.setText(name.substring(0, 1));
            } else {
                viewHolder.iv_avatar.setText("");
            }

            viewHolder.tv_content.setText(msg.getContent());

        }else{
            // A null message skips binding and returns convertView unchanged, which may be null.
            if (convertView == null) {
                PubLogUtil.writeToFile("", "getView..00..convertView is null!!!");
            }
            return convertView;
        }
        } catch (Exception e) {
            e.printStackTrace();
            if (convertView == null) {
                PubLogUtil.writeToFile("", "getView..22..convertView is null!!!");
            }
            return convertView;
        }

        if (convertView == null) {
            PubLogUtil.writeToFile("", "getView..11..convertView is null!!!");
        }
        return convertView;
    }

    class ViewHolder {
        Button iv_avatar;
        TextView tv_content;
        TextView tv_name;

    }

    /**
     * Replaces the reference only; the caller must call notifyDataSetChanged.
     */
    public void setChatMessageList(List<ChatModel> dataList) {
        this.dataList = dataList;
    }
}
