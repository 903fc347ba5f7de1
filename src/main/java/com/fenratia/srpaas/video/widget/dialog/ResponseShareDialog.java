package com.fenratia.srpaas.video.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ScreenShareEvent;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

public class ResponseShareDialog extends Activity {
    private static final int DISMISS_DIALOG = 100;
    private String msg;
    private static final SRLog log = new SRLog(ResponseShareDialog.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static Activity activity;
    private static boolean isHandle = false;
    private static Timer mTimer;
    private static TimerTask timerTask;
    private static int mTime = 10;

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS_DIALOG:
                    if (msg.arg1 <= 0) {
                        log.E("ResponseShareDialog......10秒超时未处理的,默认做”拒绝”处理................");
                        refusedResponseShare();
                    }
                    break;
            }
        }
    };

    private void binderTimer() {
        cancelTimer();
        mTimer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                mTime--;
                Message msg = mHandler.obtainMessage();
                msg.what = DISMISS_DIALOG;
                msg.arg1 = mTime;
                mHandler.sendMessage(msg);
            }
        };
        mTimer.schedule(timerTask, 0, 1000);

    }

    private static void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void init() {
        TextView show_txt = findViewById(R.id.show_txt);
        Button btn_cancel = findViewById(R.id.btn_cancel);
        Button btn_sure = findViewById(R.id.btn_sure);
        btn_cancel.setOnClickListener(new ResponseShareDialog.clickListener());
        btn_sure.setOnClickListener(new ResponseShareDialog.clickListener());
        if (msg.contains(getResources().getString(R.string.sr_reply_share))) {
            btn_cancel.setText(getResources().getString(R.string.sr_refused));
            btn_sure.setText(getResources().getString(R.string.sr_agree_to_share));
        } else {
            btn_cancel.setText(getResources().getString(R.string.sr_cancel));
            btn_sure.setText(getResources().getString(R.string.sr_sure));
        }
        show_txt.setText(msg);
        binderTimer();
    }

    public static boolean isFinish() {
        if (activity == null) {
            return true;
        }
        boolean isFinish = activity.isFinishing();
        if (!isFinish) {
            isHandle = true;
            mTime = 0;
            activity.finish();
            cancelTimer();
        }
        return isFinish;
    }

    private void onfinish() {
        mTime = 0;
        finish();
        cancelTimer();
    }

    private void refusedResponseShare() {
        log.E("ResponseShareDialog.............拒绝....mTime:" + mTime + "   isHandle:" + isHandle);
        if (isHandle)
            return;
        isHandle = true;
        log.E("ResponseShareDialog.............发送拒绝消息...");
        EventBusHander.getInstance().handMessageEvent("reply_apply_sharing", "Refused");
        onfinish();
    }

    public static void startActivity(Context context, String message, int time) {
        if (context == null)
            return;
        Intent intent = new Intent(context.getApplicationContext(), ResponseShareDialog.class);
        intent.putExtra("message", message);
        intent.putExtra("time", time);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.btn_sure) {
                log.E("ResponseShareDialog.............同意....mTime:" + mTime + "   isHandle:" + isHandle);
                if (isHandle) {
                    return;
                }
                isHandle = true;
                EventBusHander.getInstance().handMessageEvent("reply_apply_sharing", "Agree");
                onfinish();
            } else if (view.getId() == R.id.btn_cancel) {
                refusedResponseShare();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateActivityWH(getWindow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sr_simple_double_dialog);
        updateActivityWH(win);
        Intent intent = getIntent();
        if (intent != null) {
            msg = intent.getStringExtra("message");
            mTime = intent.getIntExtra("time", 0);
        }
        log.E("ResponseShareDialog....onCreate....... mTime:"+mTime);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        log.E("ResponseShareDialog........onDestroy.." + this.isFinishing()+"  mTime:"+mTime);
        ScreenShareEvent.getInstance().isEnableLabel(true);
        if (this.isFinishing()) {
            if (mTime != 0) {
                startActivity(this, msg, mTime);
            } else {
                log.E("ResponseShareDialog.............onDestroy拒绝...");
                refusedResponseShare();
            }
        }
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
        cancelTimer();
        isHandle = false;
        activity = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void updateActivityWH(Window window) {
        if (PlatFormTypeUtil.isBox()) {

        } else if (CommonUtils.isPad(this)) {
            WindowManager.LayoutParams lp = ToolsVideoUtil.getPadAlertDialogWH(this, window.getAttributes());
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.6f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setFinishOnTouchOutside(false);

        } else {
            WindowManager.LayoutParams lp = ToolsVideoUtil.getMobileAlertDialogWH(this, window.getAttributes());
            lp.gravity = Gravity.CENTER;
            lp.dimAmount = 0.3f;
            window.setAttributes(lp);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setFinishOnTouchOutside(false);
        }
    }
}
