/*
 * Binds a list of SRSourceInfo entries into RecyclerView rows, each showing the entry's name
 * followed by its srcid, plus a selected or unselected icon depending on whether its srcid matches
 * the member passed in at construction. The list can be swapped with updateSelectSRSourceInfoList,
 * and a row click hands that row's SRSourceInfo to the listener set through setItemListener.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.video.R;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.entry.srmeeting.SrcidMemeber;
import org.fenratia.srpaas.entry.SRSourceInfo;

public class CameraSelectMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SRSourceInfo> sourceInfos;
    private CameraSelectMoreAdapter.onCameraSelectListener mlistener;
    /**
     * Fixed at construction with no setter; null means no row is marked selected.
     */
    private SrcidMemeber lockMember = null;

    /**
     * recyclerview动态添加数据
     */
    public CameraSelectMoreAdapter(Context context, List<SRSourceInfo> sourceInfos, SrcidMemeber lockMember) {
        this.mContext = context.getApplicationContext();
        this.sourceInfos = sourceInfos;
        this.lockMember = lockMember;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return sourceInfos != null ? sourceInfos.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates CameraViewHolder instances.
        CameraSelectMoreAdapter.CameraViewHolder viewHolder = (CameraSelectMoreAdapter.CameraViewHolder) holder;
        viewHolder.setData(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_srpaas_video_camera_item, parent, false);
        return new CameraSelectMoreAdapter.CameraViewHolder(view);
    }

    public interface onCameraSelectListener {
        public void onClickItem(SRSourceInfo info);
    }


    public void setItemListener(CameraSelectMoreAdapter.onCameraSelectListener listener) {
        this.mlistener = listener;
    }

    public class CameraViewHolder extends RecyclerView.ViewHolder {
        private TextView camera_select_lock;
        private FrameLayout item;
        private ImageView camera_select_img;


        public CameraViewHolder(@NonNull View viewItem) {
            super(viewItem);
            item = (FrameLayout) viewItem.findViewById(R.id.camera_select_item_layout);
            camera_select_lock = (TextView) viewItem.findViewById(R.id.camera_select_lock);
            camera_select_img = (ImageView) viewItem.findViewById(R.id.camera_select_img);
        }

        public void setData(int position) {
            SRSourceInfo sourceInfo = sourceInfos.get(position);
            if (sourceInfo == null) {
                return;
            }
            camera_select_lock.setText(sourceInfo.getName() + sourceInfo.getSrcid());
            // Rows are recycled, so both branches set an icon; otherwise a reused row could keep
            // the selected icon from an earlier binding.
            if (lockMember != null && lockMember.getSrcid() == sourceInfo.getSrcid()) {
                camera_select_img.setImageResource(R.drawable.alert_select_icon);
            } else {
                camera_select_img.setImageResource(R.drawable.alert_unselect_icon);
            }
            // Compares against the current item count so only the last row gets the bottom-shaped
            // background; with three items, position 2 gets it and positions 0 and 1 get the
            // middle one.
            if (position == getItemCount() - 1) {
                item.setBackgroundResource(R.drawable.dialog_bottom_selector);
            } else {
                item.setBackgroundResource(R.drawable.dialog_middle_selector);
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // mlistener is read when the click happens, so a listener set after the row
                    // was bound still receives clicks.
                    if (mlistener != null) {
                        mlistener.onClickItem(sourceInfo);
                    }
                }
            });
        }
    }

    /**
     * Only replaces the reference; the caller must trigger a RecyclerView notify call for rows to
     * redraw, and a null list shows no rows.
     */
    public void updateSelectSRSourceInfoList(List<SRSourceInfo> sourceInfos) {
        this.sourceInfos = sourceInfos;
    }
}
