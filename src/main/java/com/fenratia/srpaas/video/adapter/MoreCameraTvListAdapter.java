/*
 * Lists cameras for a TV layout as name entries, each with an icon above the name that marks
 * whether it is the camera currently in use. The caller supplies the list and the current camera's
 * type, device id and unique id at construction or through changeList, and registers an
 * onControlListener. Binding compares every entry with those stored values to choose the icon, and
 * a click on the name passes the entry to the listener.
 */
package com.fenratia.srpaas.video.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;

public class MoreCameraTvListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    SRLog log = new SRLog(MoreCameraTvListAdapter.class.getName(), BaseAppConfigure.LOG_LEVE);
    private List<CamerasEntry> cameraList = null;
    /**
     * These identify the camera in use; whether the device id or the unique id takes part in
     * matching depends on BaseAppConfigure.cameraCaptureSdk.
     */
    private int currentCameraType = 0;
    private int currentDeviceId = 0;
    private String currentUniqueId = "";
    private Context mContext;
    private int dialogWidth = 0;
    private onControlListener listener;
    /**
     * Holds the last icon loaded in setData; each bind overwrites it before setting it on a row.
     */
    private Drawable drawable;

    public MoreCameraTvListAdapter(Context context, List<CamerasEntry> list, int currentCameraType, int currentDeviceId,
                                   String currentUniqueId) {
        this.mContext = context.getApplicationContext();
        this.cameraList = list;
        // The list may be null, in which case nothing is logged here and getItemCount reports no
        // rows.
        if (cameraList != null) {
            for (int index = 0; index < this.cameraList.size(); index++) {
                log.E("sdkUsbCamera==getDevceId: " + this.cameraList.get(index).getDevceId() + " getCameraType: " + this.cameraList.get(index).getCameraType());
            }
        }
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = currentDeviceId;
        this.currentUniqueId = currentUniqueId;
        log.E("MoreCameraTvListAdapter.....sdkUsbCamera.....dialogWidth:" + dialogWidth + "cameraList: " + (list != null ? list.size() : 0)
                + "  currentCameraType: " + currentCameraType + "currentDeviceId: " + currentDeviceId + " currentUniqueId:" + this.currentUniqueId);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = mInflater.inflate(R.layout.sr_tv_camera_item, viewGroup, false);
        RecyclerView.ViewHolder holder = new MoreCameraHolder(view);
        return holder;
    }

    /**
     * Swaps the list and the current identifiers together; they reach the screen only when rows
     * are bound again.
     */
    public void changeList(List<CamerasEntry> list, int currentCameraType, int currentDeviceId, String currentUniqueId) {
        this.cameraList = list;
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = currentDeviceId;
        this.currentUniqueId = currentUniqueId;
        log.E("MoreCameraTvListAdapter====sdkUsbCamera===changeList : " + this.currentCameraType + " currentDeviceId: " + this.currentDeviceId + " currentUniqueId:" + this.currentUniqueId);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MoreCameraHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView never calls setData against it.
        return cameraList != null ? cameraList.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setItemListener(onControlListener onControlListener) {
        this.listener = onControlListener;
    }

    public void setItemWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    private class MoreCameraHolder extends RecyclerView.ViewHolder {
        private TextView cameraname;
        private LinearLayout camera_item_layout;
        private RelativeLayout item;

        /**
         * Only the name view and its container are looked up; clicks are attached to the name view
         * in setData.
         */
        public MoreCameraHolder(View view) {
            super(view);
            this.cameraname = (TextView) view.findViewById(R.id.control_txt);
            this.item = (RelativeLayout) view.findViewById(R.id.control_item_layout);
        }

        public void setData(int i) {
            final CamerasEntry camerasEntry = cameraList.get(i);
            if (camerasEntry != null) {
                cameraname.setText(camerasEntry.getCameraName() == null ? "" : camerasEntry.getCameraName());
                // The listener is read at click time, so it may be set after the rows are bound.
                cameraname.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onClickItem(camerasEntry);
                                }
                            }
                        }
                );
            } else {
                // A null entry still gets a bound row: its text and click listener are cleared so
                // a recycled view does not show or act for the previous camera, and the method
                // stops before any icon is chosen.
                cameraname.setText("");
                cameraname.setOnClickListener(null);
                return;
            }

            log.E("setData===currentCameraType: " + currentCameraType + " camerasEntry.getCameraType(): " + camerasEntry.getCameraType() +
                   " currentDeviceId: " + currentDeviceId + " camerasEntry.getDevceId():" + camerasEntry.getDevceId() +
                    " currentUniqueId：" + currentUniqueId+" camerasEntry.getUniqueId():"+camerasEntry.getUniqueId());

            if (BaseAppConfigure.cameraCaptureSdk) {
                boolean isCurrent = false;
                // With the capture SDK and no current unique id, type alone decides, so every
                // entry of that type is shown as current; for example, with type 1 and an empty
                // id, two type 1 cameras are both marked.
                if (StringUtil.isEmptyOrNull(currentUniqueId)) {
                    if (currentCameraType == camerasEntry.getCameraType()) {
                        isCurrent = true;
                    }
                } else {
                    // When a unique id is known, both it and the type must match.
                    if (StringUtil.isEqual(currentUniqueId, camerasEntry.getUniqueId()) && currentCameraType == camerasEntry.getCameraType()) {
                        isCurrent = true;
                    }
                }

                if (isCurrent) {
                    // Both branches set bounds to the drawable's minimum size because
                    // setCompoundDrawables draws nothing without them; the selection selector
                    // marks the current camera and the plain selector marks the rest.
                    drawable = mContext.getResources().getDrawable(R.drawable.tv_more_camera_selection_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cameraname.setCompoundDrawables(null, drawable, null, null);
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.tv_more_camera_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cameraname.setCompoundDrawables(null, drawable, null, null);
                }
            } else {
                // Without the capture SDK the device id and type must both match, and the unique
                // id is ignored.
                if (currentDeviceId == camerasEntry.getDevceId() && currentCameraType == camerasEntry.getCameraType()) {
                    drawable = mContext.getResources().getDrawable(R.drawable.tv_more_camera_selection_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cameraname.setCompoundDrawables(null, drawable, null, null);
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.tv_more_camera_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    cameraname.setCompoundDrawables(null, drawable, null, null);
                }
            }
        }
    }

    public interface onControlListener {
        void onClickItem(CamerasEntry cameraEntry);
    }
}
