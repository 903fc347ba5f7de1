/*
 * A dialog that lets the user pick a camera from a grid. The constructor only stores the list and
 * the current selection; onCreate then calls init. That inflates the layout, builds the list in
 * findviewTVList and sizes the window by orientation. Tapping an item marks it as selected through
 * updateData, passes it to the listener, then calls onCancel.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.MoreCameraTvListAdapter;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.util.rom.RomUtils;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;

public class CameraSelectTVDialog  extends Dialog {
    SRLog log = new SRLog(CameraSelectTVDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ClickListenerInterface clickListener;
    private MoreCameraTvListAdapter mTvAdapter;
    private RecyclerView partivipant_control_list;
    private Activity activity;
    private List<CamerasEntry> cameraList = null;
    private int currentCameraType = 0, currentDeviceId = 0;
    private String currentUniqueId = "";
    private int popupHeight;

    /**
     *切换摄像头
     * @param activity
     * @param themeResId
     */
    public CameraSelectTVDialog(Activity activity, int themeResId, List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId, String currentUniqueId ) {
        super(activity, themeResId);
        this.activity = activity;
        this.cameraList = cameraList;
        this.currentCameraType = currentCameraType;
        this.currentDeviceId = currentDeviceId;
        this.currentUniqueId  = currentUniqueId;
    }

    /**
     *初始化界面控件
     */
    private void findviewTVList(View view){
        partivipant_control_list = (RecyclerView) view.findViewById(R.id.camera_more_list);
        LinearLayout camera_layout = (LinearLayout) view.findViewById(R.id.camera_layout);
        // The adapter is created once and reused if the view is built again, keeping any selection
        // set through updateData.
        if (mTvAdapter == null) {
            log.E("sdkUsbCamera==findviewTVList===currentCameraType:" + currentCameraType + " currentDeviceId: " +
                    currentDeviceId + " currentUniqueId:" + currentUniqueId);
            mTvAdapter = new MoreCameraTvListAdapter(activity, cameraList, currentCameraType, currentDeviceId, currentUniqueId);
        }
        ViewGroup.LayoutParams params = camera_layout.getLayoutParams();
        int width = DisplayUtil.getScreenWidthPixels(activity);
        GridLayoutManager mLayoutManager = null;
        // cameraList must not be null. More than three cameras gives two horizontal rows in a
        // panel half the screen wide. Otherwise there is one row in a panel a third wide. On a
        // 1920-pixel screen, four cameras give 960 pixels, three give 640.
        if(cameraList.size()>3){
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = width/2;
            camera_layout.setLayoutParams(params);
            mLayoutManager = new GridLayoutManager(activity, 2, GridLayoutManager.HORIZONTAL , false);
        }else{
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = width/3;
            camera_layout.setLayoutParams(params);
            mLayoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL , false);
        }
        partivipant_control_list.setItemAnimator(new DefaultItemAnimator());
        partivipant_control_list.setLayoutManager(mLayoutManager);
        partivipant_control_list.setAdapter(mTvAdapter);
        mTvAdapter.setItemListener(new MoreCameraTvListAdapter.onControlListener() {
            @Override
            public void onClickItem(CamerasEntry pageItem) {
                if (pageItem != null) {
                    updateData(cameraList,pageItem.getCameraType(), pageItem.getDevceId(), pageItem.getUniqueId());
                    log.E("sdkUsbCamera=setItemListener===" + pageItem.toString());
                }
                if (clickListener != null) {
                    clickListener.changeCameraType(pageItem);
                    clickListener.onCancel();
                }
            }
        });

    }

    /**
     * A quarter of the screen width, for example 480 on a 1920-pixel screen; it is only used when
     * updateData refreshes the adapter.
     */
    private int getItemWidth() {
        int popupWidth = DisplayUtil.getScreenWidthPixels(activity);
        return popupWidth / 4;
    }


    /**
     * 初始化界面
     */
    private void init() {
        // findviewTVList must run after setContentView, on the same inflated view, so it resizes
        // the views the dialog actually shows.
        View view = LayoutInflater.from(activity).inflate(R.layout.sr_tv_more_camera_dialog_v2, null);
        setContentView(view);
        findviewTVList(view);

        int width = DisplayUtil.getScreenWidthPixels(activity);
        int height = DisplayUtil.getScreenHeightPixels(activity);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // In portrait the width is the screen width minus 80, for example 1080 gives 1000. In
        // landscape it is a third, for example 1920 gives 640.
        if (width < height) {
            width = width - 80;
            lp.width = width;
        } else {
            lp.width = width / 3;
        }
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        // Back and an outside touch both close the dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the view in onCreate means layout and window sizing happen when the dialog is
        // first created, not in the constructor.
        init();
    }

    /**
     * Changes the window type only when the RomUtils check passes on API 19 or lower. A window's
     * type must be set before it is shown, and this system type needs the overlay permission.
     */
    public void setWindowType(){
        if(RomUtils.checkIsHuaweiRom()){
            if ( android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            }
        }
    }

    public interface ClickListenerInterface {
        public abstract void changeCameraType(CamerasEntry pageItem);
        public void onCancel();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * This replaces the list, recomputes item width and marks the given type, device id and unique
     * id as current. It does nothing to the view if the adapter has not been built yet.
     */
    public void updateData(List<CamerasEntry> updateList, int type, int deviceId, String currentUniqueId) {
        this.cameraList = updateList;
        if (mTvAdapter != null) {
            mTvAdapter.setItemWidth(getItemWidth());
            log.E("sdkUsbCamera==updateData==currentDeviceId:" + deviceId + " = =currentCameraType: " + type + " currentUniqueId: " + currentUniqueId);
            mTvAdapter.changeList(updateList, type, deviceId, currentUniqueId);
            mTvAdapter.notifyDataSetChanged();
        }
    }
}
