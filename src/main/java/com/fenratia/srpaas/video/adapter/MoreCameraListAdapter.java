/*
 * Shows a row of cameras to pick from, one cell per CamerasEntry, with a numbered icon for the
 * first five positions and a focus background on the camera currently in use. The caller supplies
 * the list and the current camera's type, device id and unique id, can swap all of them through
 * changeList, sets the total width and registers an onControlListener. Each holder splits that
 * width evenly when created, and each bind highlights the row whose identifiers match the stored
 * ones.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class MoreCameraListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
SRLog log = new SRLog(MoreCameraListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private List<CamerasEntry> cameraList = null;
    /**
     * These identify the camera currently in use; setData compares them with each entry to pick
     * the focus background, using the unique id or the device id depending on
     * BaseAppConfigure.cameraCaptureSdk.
     */
    private int currentCameraType = 0;
    private int currentDeviceId = 0;
    private String currentUniqueId = "";
    private Context mContext;
    /**
     * Total width in pixels shared by all cells; it stays 0 until setItemWidth is called.
     */
    private int dialogWidth = 0;
    private onControlListener listener;
    private Drawable drawable;

    public MoreCameraListAdapter(Context context, List<CamerasEntry> list, int currentCameraType, int camerasId,
                                 String currentUniqueId) {
        this.mContext = context.getApplicationContext();
        this.cameraList = list;
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = camerasId;
        this.currentUniqueId = currentUniqueId;
        log.E( "MoreCameraListAdapter..........dialogWidth:" + dialogWidth);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.sr_camera_item, viewGroup, false);
        RecyclerView.ViewHolder holder = new MoreCameraHolder(view);
        return holder;
    }

    /**
     * Replaces the list and the current-camera identifiers in one step; rows already on screen
     * show the new values only after they are bound again.
     */
    public void changeList(List<CamerasEntry> list, int currentCameraType, int camerasId, String currentUniqueId) {
        this.cameraList = list;
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = camerasId;
        this.currentUniqueId = currentUniqueId;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MoreCameraHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return cameraList != null ? cameraList.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setItemListener(onControlListener onControlListener) {
        this.listener = onControlListener;
    }

    /**
     * The width is read when a holder is created, so it has to be set before the list first lays
     * out rows; holders built earlier keep the width they got.
     */
    public void setItemWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    /**
     * 更新图标
     *
     * @param textView
     * @param res
     */
    private void updateCameraImg(TextView textView, int res) {
        if (textView != null && mContext != null) {
            drawable = mContext.getResources().getDrawable(res);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // own minimum size and placed above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    private class MoreCameraHolder extends RecyclerView.ViewHolder {
        private TextView cameraname;
        private LinearLayout camera_item_layout;
        private LinearLayout item;

        public MoreCameraHolder(View view) {
            super(view);
            this.cameraname = (TextView) view.findViewById(R.id.camera_name_txt);
            this.camera_item_layout = (LinearLayout) view.findViewById(R.id.camera_item_layout);
            this.item = (LinearLayout) view.findViewById(R.id.item_layout);
            ViewGroup.LayoutParams params = item.getLayoutParams();
            // Each cell gets an equal share of the width: with a width of 600 and 3 cameras every
            // cell is 200 wide, and integer division drops any remainder.
            int width = dialogWidth / getItemCount();
            params.width = width;
            item.setLayoutParams(params);
        }

        public void setData(int i) {
            final CamerasEntry camerasEntry = cameraList.get(i);
            if (camerasEntry != null) {
                log.E( "camerasEntry: " + camerasEntry.getCameraName() + " : " + camerasEntry.getCameraType() + " currentDeviceId: " + currentDeviceId + "  currentCameraType:" + currentCameraType);
                cameraname.setText(camerasEntry.getCameraName() == null ? "" : camerasEntry.getCameraName());
                // Positions 0 to 4 get their own numbered icon; any later position has its icon
                // cleared so a recycled view does not keep the icon of an earlier row.
                if (i == 0) {
                    updateCameraImg(cameraname, R.drawable.m_camera_1);
                } else if (i == 1) {
                    updateCameraImg(cameraname, R.drawable.m_camera_2);
                } else if (i == 2) {
                    updateCameraImg(cameraname, R.drawable.m_camera_3);
                } else if (i == 3) {
                    updateCameraImg(cameraname, R.drawable.m_camera_4);
                } else if (i == 4) {
                    updateCameraImg(cameraname, R.drawable.m_camera_5);
                } else {
                    cameraname.setCompoundDrawables(null, null, null, null);
                }
                // With the capture SDK the current camera is matched by type plus unique id,
                // otherwise by type plus device id; a match needs both values equal.
                if (BaseAppConfigure.cameraCaptureSdk) {
                    if (currentCameraType == camerasEntry.getCameraType()  && StringUtil.isEqual(currentUniqueId,camerasEntry.getUniqueId())) {
                        camera_item_layout.setBackgroundResource(R.drawable.m_camera_focus_bg);
                    } else {
                        // Resource 0 removes the background, which clears a focus highlight left
                        // on a recycled view.
                        camera_item_layout.setBackgroundResource(0);
                    }
                } else {
                    if (currentCameraType == camerasEntry.getCameraType() && currentDeviceId == camerasEntry.getDevceId()) {
                        camera_item_layout.setBackgroundResource(R.drawable.m_camera_focus_bg);
                    } else {
                        camera_item_layout.setBackgroundResource(0);
                    }
                }
                // The listener field is read when the click happens, so a listener set after
                // binding still receives it.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClickItem(camerasEntry);
                        }
                    }
                });
            }
        }
    }

    public interface onControlListener {
        void onClickItem(CamerasEntry cameraEntry);
    }
}
