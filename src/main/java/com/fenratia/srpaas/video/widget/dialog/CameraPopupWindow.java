/*
 * A popup that lets the user pick one camera from cameraList. The base constructor calls
 * initContentView, which inflates a layout chosen by platform. findview then fills a horizontal
 * RecyclerView, using MoreCameraTvListAdapter on a box and MoreCameraListAdapter elsewhere.
 * Tapping an item refreshes the highlighted selection, hands the item to the listener and then
 * calls onCancel. Any dismissal also calls onCancel, and showPopupWindow shows the popup or hides
 * it if it is already open.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.MoreCameraListAdapter;
import com.fenratia.srpaas.video.adapter.MoreCameraTvListAdapter;
import com.fenratia.srpaas.video.model.entry.CamerasEntry;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;

import app.base.common.util.CameraPrefs;

import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.DisplayUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * 选择摄像头
 */
public class CameraPopupWindow extends BasePopupWindow {
    private static final SRLog log = new SRLog(CameraPopupWindow.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ClickListenerInterface clickListener;
    private MoreCameraListAdapter mAdapter;
    private MoreCameraTvListAdapter mTvAdapter;

    /**
     * 切换摄像头
     *
     * @param activity
     * @param cameraList       摄像头列表
     * @param currentCameraType       当前选择摄像头类型
     * @param currentDeviceId
     */
    public CameraPopupWindow(Activity activity, List<CamerasEntry> cameraList, int currentCameraType, int currentDeviceId, String currentUniqueId) {
        super(activity, cameraList, currentCameraType, currentDeviceId, currentUniqueId);
        if (PlatFormTypeUtil.isBox() || !CommonUtils.isPad(activity)) {
            // Focusable lets the popup take key and back events; outside-touchable lets a tap
            // outside it close the window.
            setFocusable(true);
            setOutsideTouchable(true);
        } else {
            setFocusable(true);
            setOutsideTouchable(true);
        }
        if (PlatFormTypeUtil.isBox()) {
            setAnimationStyle(R.style.popwin_anim_fade_in_out_style);
        } else {
            setAnimationStyle(R.style.sr_custom_dialog);
        }
        //设置窗口消失监听
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                log.E("MoreSetupPopupWindow....Dismiss....");
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            }
        });
    }

    /**
     * 初始化界面控件
     */
    private void findview(View conentView) {
        // Runs from initContentView during the super constructor. It relies only on cameraList and
        // the current ids, which the base constructor set before init.
        if (PlatFormTypeUtil.isBox()) {
            RecyclerView recyclerViewTv = (RecyclerView) conentView.findViewById(R.id.camera_more_list);
            log.E("usbCamera==findviewTVList===currentCameraType:" + currentCameraType + " currentDeviceId: " + currentDeviceId + "" +
                    " currentUniqueId：" + currentUniqueId);
            // On a box only mTvAdapter is created and mAdapter stays null, so updateData here
            // replaces only cameraList.
            mTvAdapter = new MoreCameraTvListAdapter(activity, cameraList, currentCameraType, currentDeviceId, currentUniqueId);
            mTvAdapter.setItemWidth(getItemWidth());
            LinearLayoutManager mLayoutManagerTv = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            recyclerViewTv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerViewTv.setLayoutManager(mLayoutManagerTv);
            recyclerViewTv.setAdapter(mTvAdapter);
            mTvAdapter.setItemListener(new MoreCameraTvListAdapter.onControlListener() {
                @Override
                public void onClickItem(CamerasEntry pageItem) {
                    if (pageItem != null) {
                        updateData(cameraList, pageItem.getCameraType(), pageItem.getDevceId(), pageItem.getUniqueId());
                        log.E("sdkUsbCamera==findviewTVList相机。。。。" + pageItem.toString());
                    }
                    if (clickListener != null) {
                        // pageItem is handed on even when it is null; onCancel is called right
                        // after the choice.
                        clickListener.changeCameraType(pageItem);
                        clickListener.onCancel();
                    }
                }
            });
        } else {
            RecyclerView recyclerView = (RecyclerView) conentView.findViewById(R.id.camera_more_list);
            mAdapter = new MoreCameraListAdapter(activity, cameraList, currentCameraType, currentDeviceId, currentUniqueId);
            if (PlatFormTypeUtil.isBox()) {
                mAdapter.setItemWidth(getItemWidth());
            } else {
                mAdapter.setItemWidth(getItemWidth());
            }
            LinearLayoutManager mLayoutManager = null;
            if (PlatFormTypeUtil.isBox()) {
                mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            } else {
                mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);

            }
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
            mAdapter.setItemListener(new MoreCameraListAdapter.onControlListener() {
                @Override
                public void onClickItem(CamerasEntry pageItem) {
                    if (pageItem != null) {
                        updateData(cameraList, pageItem.getCameraType(), pageItem.getDevceId(), pageItem.getUniqueId());
                    }
                    if (clickListener != null) {
                        clickListener.changeCameraType(pageItem);
                        clickListener.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Screen width minus 200 for a box; otherwise it depends on orientation. Examples: a
     * 1920-pixel box gives 1920/4-200 = 280. A 1080x2340 portrait phone gives 1030. A 2340x1080
     * landscape screen gives 1170.
     */
    private int getItemWidth() {
        int width = DisplayUtil.getScreenWidthPixels(activity);
        int height = DisplayUtil.getScreenHeightPixels(activity);
        if (PlatFormTypeUtil.isBox()) {
            // The box case returns before orientation is checked, so a box is never treated as
            // portrait.
            return width / 4 - 200;
        }
        if (width < height) {
            width = width - 50;
            return width;
        } else {
            return width / 2;
        }
    }

    @Override
    protected  View initContentView(){
       View conentView = null;
        if (PlatFormTypeUtil.isBox()) {
            conentView = LayoutInflater.from(activity).inflate(R.layout.sr_tv_more_camera_dialog_v2, null, false);
        } else {
            conentView = LayoutInflater.from(activity).inflate(R.layout.sr_more_camera_dialog, null, false);
        }
        // Measuring with a 0 (unspecified) spec gives the view measured sizes before it is
        // attached or shown.
        conentView.measure(0, 0);
        findview(conentView);
        return conentView;
    };

    @Override
    protected int initHeight(){
        // The height wraps the content on every platform.
        if (PlatFormTypeUtil.isBox()) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            if (CommonUtils.isPad(activity)) {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }
    @Override
    protected int initWidth(){
        // On a box the width wraps the list; on phones and pads it uses the shared mobile dialog
        // width.
        if (PlatFormTypeUtil.isBox()) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            if (CommonUtils.isPad(activity)) {
                return ToolsVideoUtil.getMobileDialogWidth(activity);
            } else {
                return ToolsVideoUtil.getMobileDialogWidth(activity);
            }
        }
    }

    /**
     * changeCameraType receives the chosen entry; onCancel is called after a choice and on every
     * dismissal.
     */
    public interface ClickListenerInterface {
        public abstract void changeCameraType(CamerasEntry pageItem);

        public void onCancel();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * 显示PopupWindow
     */
    public void showPopupWindow(View parent) {
        // Acts as a toggle: a call while the popup is already showing dismisses it, which also
        // removes the mask and fires onCancel.
        if (!this.isShowing()) {

            if (PlatFormTypeUtil.isBox()) {
                showAtLocation(parent, Gravity.CENTER, 0, 0);
            } else {

                if (CommonUtils.isPad(activity)) {
                    // On a pad the popup sits just below the header, 20 pixels under the header
                    // height reported by VideoControlScene, and aligned with parent's left edge.
                    int popuHeight = VideoControlScene.getInstance(CameraPrefs.getContext()).getHeadHeight();
                    showAtLocation(parent, Gravity.TOP | Gravity.LEFT, parent.getLeft(), popuHeight + 20);
                } else {
                    // Phones use a fixed pixel offset from the top-left corner.
                    showAtLocation(parent, Gravity.TOP | Gravity.LEFT, 13, 350);
                }
            }

        } else {
            this.dismiss();
        }
    }

    /**
     * The width is recomputed before changeList, so items follow the current screen orientation.
     * Only the non-box adapter is refreshed here.
     */
    public void updateData(List<CamerasEntry> updateList, int type, int deviceId, String currentUniqueId) {
        this.cameraList = updateList;
        if (mAdapter != null) {
            mAdapter.setItemWidth(getItemWidth());
            mAdapter.changeList(updateList, type, deviceId, currentUniqueId);
            mAdapter.notifyDataSetChanged();
        }
    }
}
