/*
 * Shows the phone/tablet live-stream settings screen as a near full-screen activity built from the
 * sr_onlive_layout view. onCreate reads the extras that LiveSetUtil.startMeetLive puts in the
 * intent and hands them to the shared BaseOnliveViewImpl. That view then binds the layout with
 * this activity as its click listener. The activity also observes ViewEvent and closes itself on
 * either finish command. Back navigation, the back layout and a successful live start all end in
 * finish(), which together with onDestroy releases the observer and the shared view state.
 */
package com.fenratia.srpaas.video.widget.dialog.onlive;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

/**
 * description: 手机/平板会议直播设置界面
 */

public class OnliveMeetSetActivity extends BaseActivity implements Observer, View.OnClickListener {
    SRLog log = new SRLog(OnliveMeetSetActivity.class.getName(), BaseAppConfigure.LOG_LEVE);
    private IBaseOnliveView baseOnliveViewImpl;

    /**
     * These defaults hold only when the intent has no extras; a bundle that lacks a key sets the
     * matching string to null.
     */
    private String masterName = "";
    private String subject = "";
    private String userName = "";
    /**
     * Record state from the control presenter; 0 when the extra is absent.
     */
    private int isRecordState = 0;

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetBean netBean) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onBluetooth(int status) {
        log.E("OnliveMeetSetActivity...." + "BluetoothStatusReceiver" + "...." + "onHeadsetStatus" + "...." + "var1:" + status);
    }

    @Override
    protected void onSensorEventChange(boolean isChanged) {
    }

    @Override
    protected void onHeadsetStatus(boolean isPlug) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        log.E("OnliveMeetSetActivity...." + "onBackPressed" + "....");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置layout
        View view = LayoutInflater.from(this).inflate(R.layout.sr_onlive_layout, null);
        setContentView(view);
        Window window = getWindow();
        //设置后基本是全屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        //注册观察view的变化
        ViewEvent.getInstance().addObserver(this);
        //获得view相关的设置项数据
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                this.subject = bundle.getString("subject");
                this.masterName = bundle.getString("masterName");
                this.userName = bundle.getString("userName");
                this.isRecordState = bundle.getInt("recordState", 0);
            }
        }
        // init runs before findview and receives the values read above; both steps are skipped if
        // no shared instance is returned.
        baseOnliveViewImpl = BaseOnliveViewImpl.getInstance();
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.init(OnliveMeetSetActivity.this, masterName, subject, userName, isRecordState);
            baseOnliveViewImpl.findview(view, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearData();
        log.E("OnliveMeetSetActivity...." + "onDestroy" + "....");
    }

    @Override
    public void finish() {
        super.finish();
        clearData();
        log.E("OnliveMeetSetActivity...." + "finish" + "....");
    }

    /***
     * 清除数据
     */
    private void clearData() {
        overridePendingTransition(0, 0);
        ViewEvent.getInstance().deleteObserver(this);
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.clear();
        }
        baseOnliveViewImpl = null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        log.E("OnliveMeetSetActivity...." + "onConfigurationChanged" + "...." + "orientation:" + newConfig.orientation);
        super.onConfigurationChanged(newConfig);
        // Passes the new configuration on to the shared view; nothing is forwarded once clearData
        // has nulled the field.
        if (baseOnliveViewImpl != null) {
            baseOnliveViewImpl.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof ViewEvent) {
            // The cast assumes every ViewEvent notification carries a NotifyCmd.
            ViewEvent.NotifyCmd cmd = (ViewEvent.NotifyCmd) o;
            switch (cmd.type) {
                // Both finish commands are handled the same way. The isFinishing check avoids a
                // second finish, and another clearData, when the activity is already closing.
                case FINISH_ACTIVITY:
                    if (!OnliveMeetSetActivity.this.isFinishing()) {
                        finish();
                    }
                    break;
                case FINISH_ONLIVE_ACTIVITY:
                    if (!OnliveMeetSetActivity.this.isFinishing()) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // The back layout closes without starting the stream, hiding the keyboard and making
            // the edit views unfocusable first.
            if (view.getId() == R.id.backLayout) {
                SystemUtils.hideKeyboard(OnliveMeetSetActivity.this);
                if (baseOnliveViewImpl != null) {
                    baseOnliveViewImpl.disableEditViewFocusable();
                }
                finish();
            } else if (view.getId() == R.id.onBtnLive || view.getId() == R.id.tvBtn) {
                // onLive decides whether the stream started; on false the screen stays open. Any
                // exception in this handler is caught and printed below.
                boolean isSuccess = baseOnliveViewImpl.onLive(this);
                log.E("OnliveMeetSetActivity...." + "onConfigurationChanged" + "...." + "isSuccess:" + isSuccess);
                if (isSuccess) {
                    SystemUtils.hideKeyboard(this);
                    if (baseOnliveViewImpl != null) {
                        baseOnliveViewImpl.disableEditViewFocusable();
                    }
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
