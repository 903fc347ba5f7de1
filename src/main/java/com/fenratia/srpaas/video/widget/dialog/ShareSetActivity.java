/*
 * Hosts a ShareSetView inside a full-screen activity with a custom title bar, and passes it the
 * "isOtherShare" flag from the launching intent. In onCreate the activity registers with the
 * ViewEvent singleton as an observer, and in onDestroy it unregisters. While registered, an update
 * carrying FINISH_SHARE_SET_ACTIVITY or FINISH_ACTIVITY closes the screen. The hosted view's
 * onDestroy is called both from onBackPressed and again from the activity's onDestroy.
 */
package com.fenratia.srpaas.video.widget.dialog;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;
import com.fenratia.srpaas.video.widget.view.ShareSetView;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;

/**
 * @ 类说明：界面容器
 */
public class ShareSetActivity extends BaseActivity implements Observer {
    /**
     * Tagged with the class name; the level comes from BaseAppConfigure.LOG_LEVE.
     */
    SRLog log = new SRLog(ShareSetActivity.class.getName(), BaseAppConfigure.LOG_LEVE);
    private ShareSetView mShareSetView;
    /**
     * Stays false unless the launching intent carries "isOtherShare"; it is handed to
     * ShareSetView.onCreateView to choose its mode.
     */
    private boolean isOtherShare = false;

    /**
     * These BaseActivity callbacks are left empty, so this screen ignores network, sensor, headset
     * and Bluetooth changes.
     */
    @Override
    protected void onNetworkConnected(NetBean netType) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }


    @Override
    protected void onSensorEventChange(boolean isPortrait) {

    }

    @Override
    protected void onHeadsetStatus(boolean isPlugged) {

    }

    @Override
    protected void onBluetooth(int state) {

    }

    /**
     * Each lookup is scoped to the R.id.title container, so these ids resolve inside the included
     * title bar and not elsewhere in the layout.
     */
    private void findTitleView() {
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.title)
                .findViewById(R.id.backLayout);
        ImageView btnBack = (ImageView) findViewById(R.id.title)
                .findViewById(R.id.btnBack);
        TextView tvTxt = (TextView) findViewById(R.id.title)
                .findViewById(R.id.tvTxt);
        TextView tvContent = (TextView) findViewById(R.id.title)
                .findViewById(R.id.tvContent);
        LinearLayout rightLayout = (LinearLayout) findViewById(R.id.title)
                .findViewById(R.id.rightLayout);

        btnBack.setVisibility(View.VISIBLE);
        tvTxt.setText(getResources().getString(R.string.sr_share_set));
        tvContent.setVisibility(View.GONE);
        rightLayout.setVisibility(View.GONE);
        // Tapping the back area only finishes; the view cleanup then runs in onDestroy.
        backLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super runs first and finishes the activity; the view's onDestroy is then called here and
        // once more when onDestroy follows.
        super.onBackPressed();
        if (mShareSetView != null)
            mShareSetView.onDestroy();
    }

    @Override
    protected boolean isSupportActionBar() {
        // No action bar; the custom title bar set up in findTitleView takes its place.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // Only logs the new orientation; the layout is not rebuilt here.
        log.E("ShareSetActivity....onConfigurationChanged....系统横竖屏切换了..orientation:" + newConfig.orientation);

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with deleteObserver in onDestroy, so the singleton stops holding this activity
        // once it is destroyed.
        ViewEvent.getInstance().addObserver(this);
        setContentView(R.layout.sr_share_set_layout);
        findTitleView();

        LinearLayout share_set_layout = (LinearLayout) findViewById(R.id.share_set_layout);
        Intent intent = getIntent();
        // If the intent or the extra is missing, the flag keeps its default of false.
        if (intent != null) {
            isOtherShare = intent.getBooleanExtra("isOtherShare", false);
        }
        if (mShareSetView == null)
            mShareSetView = new ShareSetView();
        // The view is built with this activity as its context and placed into the share_set_layout
        // container.
        View view = mShareSetView.onCreateView(this, isOtherShare);
        share_set_layout.addView(view);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewEvent.getInstance().deleteObserver(this);
        if (mShareSetView != null)
            mShareSetView.onDestroy();
    }


    @Override
    public void update(Observable o, Object arg) {
        // Assumes every ViewEvent notification passes a NotifyCmd; any other argument type throws
        // ClassCastException here.
        ViewEvent.NotifyCmd command = (ViewEvent.NotifyCmd) arg;
        switch (command.type) {
            case FINISH_SHARE_SET_ACTIVITY:
                // The isFinishing check keeps a second finish command from calling finish again on
                // a closing activity.
                if (!isFinishing()) {
                    finish();
                }
                break;
            case FINISH_ACTIVITY:
                if (!isFinishing()) {
                    finish();
                }
                break;
            default:
                break;
        }

    }
}
