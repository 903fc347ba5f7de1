package com.fenratia.srpaas.video.ui.activity;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.decoder.DecoderCallback;
import com.fenratia.srpaas.video.listener.MyOrientationDetector;
import com.fenratia.srpaas.video.model.bean.SRConfProperty;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.prestener.IVideoSceneMgrPrestener;
import com.fenratia.srpaas.video.ui.dialog.EndOrLeaveMeetingDialogUtil;
import com.fenratia.srpaas.video.util.CameraVideoUtil;
import com.fenratia.srpaas.video.util.RequestPermissionsUtil;
import com.fenratia.srpaas.video.util.SRVideoPubUntil;
import com.fenratia.srpaas.video.view.IVideoView;
import com.fenratia.srpaas.video.widget.ScrollTextView;
import com.fenratia.srpaas.video.widget.dialog.participant.ParticipantListViewUtil;
import com.fenratia.srpaas.video.widget.view.PageControlView;
import com.fenratia.srpaas.video.widget.view.VideoControlScene;
import java.util.ArrayList;
import java.util.Observer;
import org.fenratia.huijian.hd.basemodule.listener.onHdmiScreenListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRLayoutBusinessListener;
import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srvideobusiness.listener.ISRVideoRenderListener;
import org.fenratia.huijian.hd.basemodule.modules.srerrorcode.service.ISRErrorCodeService;
import org.fenratia.huijian.hd.basemodule.modules.srlayout.view.ScrollLayout;
import org.fenratia.huijian.hd.basemodule.util.AnimationUtil;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.InputLengthFilterUtil;
import org.fenratia.huijian.hd.basemodule.util.MeetingSpUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.sdk.inter.OnDeviceChangeListener;

public class SRVideoActivity extends BaseActivity implements IVideoView, Observer, MyOrientationDetector.onOrientationChanged,
        RequestPermissionsUtil.PermissionsListener, ISRLayoutBusinessListener ,
        ISRVideoRenderListener,onHdmiScreenListener, OnDeviceChangeListener, DecoderCallback {
    private ScrollLayout mScrollLayout;

    private ImageButton btnMeetRecord, btnMeetOnlive,
            btnBackSpeaker, btnApplySpeak,btnMeetNetwork;
    private ImageButton btnUnLockConf;
    private PageControlView pageControl;
    private FrameLayout headLayout, footLayout;


    private RelativeLayout meet_loading;
    private ImageView meet_loading_img;
    private TextView load_txt;
    VideoControlScene mControlVideoScene;

    private RelativeLayout reconnect_layout;

    private TextView land_load_txt;

    private RelativeLayout port_reconnect_layout;
    private RelativeLayout land_reconnect_layout;

    ISharePicPrestener sharePicPrestener;

    IMeetControlPrestener meetControlPrestener;

    IVideoSceneMgrPrestener videoSceneMgrPrestener;

    private TextView toast_txt;


    private LinearLayout load_layout;

    private ScrollTextView tvSubtitle;
    private ImageView load_circle_img;

    private TextView confNameTv;
    private TextView confIdTv;

    private RelativeLayout meet_waiting;
    private RelativeLayout port_meet_waiting;
    private RelativeLayout land_meet_waiting;

    private TextView land_confNameTv;
    private TextView land_confIdTv;

    private RelativeLayout viewo_main_window;


    private LinearLayout share_time_layout;
    private TextView m_toast_share;
    private TextView toast_share_time;
    private int mScreenW;
    private int mScreenH;
    String confId;

    private TextView dialog_prompt;

    private LinearLayout meetStateLayout;

    private TextView tv_cpu_msg;

    private ArrayList<String> tipList;
    private Handler mHandler;
    private ISRErrorCodeService isrErrorCodeService;

    private SRConfProperty property;
    private int currentSenceMode;



    private SRLog log;


    /**
     * Shows the head of tipList without removing it. hideToastTxt removes it. With an empty or
     * null list the toast fades out instead.
     */
    private void getToastTxt() {
        try {
            if (tipList != null && tipList.size() > 0) {
                String message =  tipList.get(0);
                log.E("addTipList。。。。。11111。。。。。size：" +tipList.size()+"   message:"+message);
                if (toast_txt != null && toast_txt.getVisibility() != View.VISIBLE) {
                    // In scene mode 3 the toast is kept hidden, but the text is still set and the
                    // 2000 ms timer still posted below, so the queue keeps draining without being
                    // seen.
                    if(currentSenceMode!= 3){
                        AnimationUtil.fadeInAnimation(toast_txt);
                        toast_txt.setVisibility(View.VISIBLE);
                    }else{
                        toast_txt.setVisibility(View.GONE);
                    }
                }
                // Join and leave notices get a wider length filter on mobile (32 instead of 20 for
                // other tips). Non-mobile uses 100 for both.
                if(!TextUtils.isEmpty(message) &&(message.contains(getResources().getString(R.string.sr_leaveMeeting))|| message.contains(getResources().getString(R.string.sr_joinMeeting)))){
                    if (PlatFormTypeUtil.isMobile()) {
                        InputFilter[] filters={new InputLengthFilterUtil(32, true)};
                        toast_txt.setFilters(filters);
                    }else{
                        InputFilter[] filters={new InputLengthFilterUtil(100, true)};
                        toast_txt.setFilters(filters);
                    }
                }else{
                    if (PlatFormTypeUtil.isMobile()) {
                        InputFilter[] filters={new InputLengthFilterUtil(20, true)};
                        toast_txt.setFilters(filters);
                    }else{
                        InputFilter[] filters={new InputLengthFilterUtil(100, true)};
                        toast_txt.setFilters(filters);
                    }
                }
                writeToFile("getToastTxt.....提示........message:"+message);
                // The filters are set above, before this call, because TextView applies its
                // filters to the text passed to setText. Setting them afterwards would only affect
                // the next tip.
                toast_txt.setText(message);
                // Each tip stays up for about 2000 ms. Message 185 is the timer for the head of
                // tipList, and hideToastTxt removes any pending 185 before this posts a new one.
                mHandler.sendEmptyMessageDelayed(185,2000);
            } else {
                if (toast_txt != null && toast_txt.getVisibility() != View.GONE) {
                    AnimationUtil.fadeOutAnimation(toast_txt);
                    toast_txt.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }





    /**
     * Pops the tip that was on screen, hides the view and then calls getToastTxt. That shows the
     * next tip or leaves the view hidden when none are left.
     */
    private void hideToastTxt(){
        try{
            if (tipList != null && tipList.size() > 0) {
                tipList.remove(0);
            }
            if (toast_txt != null) {
                if(toast_txt.getVisibility() != View.GONE) {
                    AnimationUtil.fadeOutAnimation(toast_txt);
                    toast_txt.setVisibility(View.GONE);
                }
            }
            // Clear the pending 185 before getToastTxt posts a fresh one, so two timers never run
            // for the queue at the same moment.
            mHandler.removeMessages(185);
            getToastTxt();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //魅族手机竖屏时返回SmartBar高度
    private int getFlymeBottom() {
        // Width greater than height is treated as landscape, where no SmartBar offset applies.
        // Non-Flyme devices always get 0.
        if (CommonUtils.isFlyme()) {
            if (mScreenW > mScreenH) {
                return 0;
            } else {

                int smartBarHeight =CommonUtils.getSmartBarHeight(this);
                return smartBarHeight;
            }
        }
        return 0;
    }


    private void findview() {
        toast_txt = findViewById(R.id.toast_txt);
        headLayout = findViewById(R.id.headLayout);
        footLayout = findViewById(R.id.footLayout);
        mScrollLayout = findViewById(R.id.ScrollLayoutTest);
        mScrollLayout.setModId(10001);
        pageControl = findViewById(R.id.pageControl);

        viewo_main_window = findViewById(R.id.viewo_main_window);
        // sharePicPrestener must already exist when findview runs, because the top window view is
        // handed to it here.
        sharePicPrestener.setTopWindowView(viewo_main_window);

        meet_loading = findViewById(R.id.meet_loading);
        meet_loading_img = meet_loading.findViewById(R.id.load_img);
        load_layout = meet_loading.findViewById(R.id.load_layout);

        // These widgets are looked up only on box, so they stay null on every other platform.
        if (PlatFormTypeUtil.isBox()) {
            tvSubtitle = findViewById(R.id.tv_subtitle);
            load_circle_img = meet_loading.findViewById(R.id.load_circle_img);
            dialog_prompt = (TextView) meet_loading.findViewById(R.id.dialog_prompt);
            tv_cpu_msg = findViewById(R.id.tv_cpu_msg);
            // confId must be set before findview. A null or empty id falls back to the generic
            // loading text.
            if(StringUtil.isEmptyOrNull(confId)){
                dialog_prompt.setText(getResources().getString(R.string.sr_meet_enter_loading));
            }else {
                dialog_prompt.setText(getResources().getString(R.string.tv_now_enter)+confId+getResources().getString(R.string.tv_meet_room));
            }
        }

        // The loading overlay is shown and its animation started as soon as the views are found.
        if(meet_loading.getVisibility() != View.VISIBLE) {
            meet_loading.setVisibility(View.VISIBLE);
        }
        log.E("startLoadingAnimation...findview..");
        SRVideoPubUntil.getInstance().startLoadingAnimation(this, meet_loading_img);

        btnUnLockConf = findViewById(R.id.btnUnLockConf);

        btnMeetRecord = findViewById(R.id.btnMeetRecord);
        btnMeetOnlive = findViewById(R.id.btnMeetOnlive);
        btnMeetNetwork = findViewById(R.id.btnMeetNetwork);
        // layout切换开关
        mScrollLayout.setOnScroll(true);
        pageControl.setScroollLayout(mScrollLayout); // 于图片切换关联
        btnApplySpeak = findViewById(R.id.btnApplySpeak);
        btnApplySpeak.setVisibility(View.GONE);
        btnApplySpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示参会人列表
                ParticipantListViewUtil.getInstance().showParticipantListDialog(SRVideoActivity.this);
                // On a pad, handler message 100 is posted as well as opening the participant list.
                if (CommonUtils.isPad(getApplicationContext())) {
                    mHandler.sendEmptyMessage(100);
                }
            }
        });
        btnBackSpeaker = findViewById(R.id.btnBackSpeaker);
        btnBackSpeaker.setVisibility(View.GONE);
        btnBackSpeaker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoSceneMgrPrestener.backLargeVideoScene();
                // The button hides itself once the large video scene is restored.
                btnBackSpeaker.setVisibility(View.GONE);
            }
        });


        meetStateLayout = findViewById(R.id.meetStateLayout);

        if(PlatFormTypeUtil.isBox()) {

            if(load_circle_img!=null && load_layout!=null) {
                int ordinal = MeetingSpUtil.getInstance().getMeetingBackGround(getApplicationContext());
                // Theme values 0 to 3 each pick an icon and background. Any other value keeps the
                // layout's defaults.
                switch (ordinal) {
                    case 0://Default
                        load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon));
                        load_layout.setBackground(getResources().getDrawable(R.drawable.tv_theme_bg_default));
                        break;
                    case 1://THEME_ORIGINAL:
                        load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon1));
                        load_layout.setBackground(getResources().getDrawable(R.drawable.tv_theme_bg_one));
                        break;
                    case 2://THEME_SECOND:
                        load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon2));
                        load_layout.setBackgroundResource(R.drawable.tv_theme_bg_two);
                        break;
                    case 3://THEME_THIRD:
                        load_circle_img.setBackground(getResources().getDrawable(R.drawable.tv_load_icon3));
                        load_layout.setBackgroundColor(getResources().getColor(R.color.tv_color_setting_bg_third));
                        break;
                }
            }
        }



        // The share-time views are looked up only off box and start hidden. On box these fields
        // stay null.
        if (!PlatFormTypeUtil.isBox()) {
            share_time_layout = (LinearLayout) findViewById(R.id.share_time_layout);
            m_toast_share = (TextView) findViewById(R.id.m_toast_share);
            toast_share_time = (TextView) findViewById(R.id.toast_share_time);
            share_time_layout.setVisibility(View.GONE);
        }
    }


    private void findMobileWaitView() {
        meet_waiting = (RelativeLayout) findViewById(R.id.meet_waiting);
        port_meet_waiting = findViewById(R.id.wait_port_layout);
        land_meet_waiting = findViewById(R.id.wait_land_layout);
        // The waiting screen starts hidden. It is shown later through setCurrentWaitState.
        setCurrentWaitState(View.GONE);

        // Portrait and landscape each have their own copy of the name, id and cancel widgets.
        // Anything written to one set must also go to the other.
        confNameTv = (TextView) port_meet_waiting
                .findViewById(R.id.confNameTv);
        confIdTv = (TextView) port_meet_waiting.findViewById(R.id.confIdTv);
        Button mCancelWait = (Button) port_meet_waiting
                .findViewById(R.id.mCancelWait);
        mCancelWait.requestFocus();
        mCancelWait.setOnClickListener(new waitExitClickListener());


        land_confNameTv = (TextView) land_meet_waiting
                .findViewById(R.id.confNameTv);
        land_confIdTv = (TextView) land_meet_waiting
                .findViewById(R.id.confIdTv);
        Button mCancelWait1 = (Button) land_meet_waiting
                .findViewById(R.id.mCancelWait);
        mCancelWait1.requestFocus();
        mCancelWait1.setOnClickListener(new waitExitClickListener());
    }

    private class waitExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            //监听等待界面退出按钮
            EndOrLeaveMeetingDialogUtil.getInstance().exitMeetWaiting(SRVideoActivity.this, meetVideoPrestener);
        }
    }

    private class reconnectExitClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try{
                cancelReconnect();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    private void findMobileReconnectView() {
        reconnect_layout = (RelativeLayout) findViewById(R.id.reconnect_meet);
        port_reconnect_layout = findViewById(R.id.port_layout);
        land_reconnect_layout = findViewById(R.id.land_layout);
        // The reconnect overlay starts hidden. Its spinners still start below, so they are already
        // running when it appears.
        setCurrentReconnectState(View.GONE);

        ImageView load_img = port_reconnect_layout.findViewById(R.id.reconnect_load_img);
        // load_txt belongs to the portrait copy and land_load_txt to the landscape copy. Text
        // updates need both.
        load_txt = port_reconnect_layout.findViewById(R.id.load_txt);
        Button mCancelWait = (Button) port_reconnect_layout
                .findViewById(R.id.onExit);
        mCancelWait.setOnClickListener(new reconnectExitClickListener());

        SRVideoPubUntil.getInstance().startLoadingAnimation(this, load_img);

        ImageView land_load_img = land_reconnect_layout.findViewById(R.id.reconnect_load_img);
        land_load_txt = land_reconnect_layout.findViewById(R.id.load_txt);
        Button mCancelWait1 = (Button) land_reconnect_layout
                .findViewById(R.id.onExit);
        mCancelWait1.setOnClickListener(new reconnectExitClickListener());

        SRVideoPubUntil.getInstance().startLoadingAnimation(this, land_load_img);

    }

    private void findTvWaitView() {
        meet_waiting = (RelativeLayout) findViewById(R.id.meet_waiting);
        confNameTv = (TextView) meet_waiting
                .findViewById(R.id.confNameTv);
        confIdTv = (TextView) meet_waiting.findViewById(R.id.confIdTv);
        Button mCancelWait = (Button) meet_waiting
                .findViewById(R.id.mCancelWait);
        mCancelWait.requestFocus();
        mCancelWait.setOnClickListener(new waitExitClickListener());
    }

    /**
     * TV has a single reconnect layout, so its widgets are found from the activity root, not from
     * a child layout.
     */
    private void findTvReconnectView() {
        reconnect_layout = (RelativeLayout) findViewById(R.id.reconnect_meet);
        ImageView load_img = findViewById(R.id.reconnect_load_img);
        load_txt = findViewById(R.id.load_txt);
        Button mCancelWait = (Button) findViewById(R.id.onExit);
        setCurrentReconnectState(View.GONE);
        log.E("startLoadingAnimation....findTvReconnectView");
        SRVideoPubUntil.getInstance().startLoadingAnimation(this, load_img);
        mCancelWait.setOnClickListener(new reconnectExitClickListener());
    }





    /**
     * Each widget is touched only if it is not already GONE. The head and foot bars go first.
     */
    private void hideMeetIcon() {
        try {
            if (footLayout.getVisibility() != View.GONE) {
                footLayout.setVisibility(View.GONE);
            }

            if (headLayout.getVisibility() != View.GONE) {
                headLayout.setVisibility(View.GONE);
            }



            // On box, visibility goes through mControlVideoScene. Other platforms set the button
            // directly.
            if (btnUnLockConf.getVisibility() != View.GONE) {
                if(PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableUnLockConf(false);
                }else{
                    btnUnLockConf.setVisibility(View.GONE);
                }
            }

            if (btnMeetRecord.getVisibility() != View.GONE) {
                if(PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetRecord(false);
                }else{
                    btnMeetRecord.setVisibility(View.GONE);
                }
            }

            if (btnMeetOnlive.getVisibility() != View.GONE) {
                if(PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetOnlive(false);
                }else{
                    btnMeetOnlive.setVisibility(View.GONE);
                }
            }
            if (btnApplySpeak.getVisibility() != View.GONE) {
                if(PlatFormTypeUtil.isBox()&& mControlVideoScene !=null) {
                    mControlVideoScene.setVisableApplySpeak(false);
                }else{
                    btnApplySpeak.setVisibility(View.GONE);
                }
            }

            // The back-to-speaker button is hidden directly on every platform.
            if (btnBackSpeaker.getVisibility() != View.GONE) {
                btnBackSpeaker.setVisibility(View.GONE);
            }

            if (btnMeetNetwork.getVisibility() != View.GONE) {
                if(PlatFormTypeUtil.isBox()) {
                    mControlVideoScene.setVisableMeetNetwork(false);
                }else{
                    btnMeetNetwork.setVisibility(View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 入会前获取会议属性：断线重连时记录当前扬声器、麦克风、摄像头状态
     */
    private SRConfProperty getBeforeReconnectState(){
        RelativeLayout wait_layout = reconnect_layout;
        // A visible reconnect overlay is what marks this join as a reconnect rather than a normal
        // entry.
        if (wait_layout != null && wait_layout.getVisibility() == View.VISIBLE) {

            int speaker = meetControlPrestener.getSpeakState();

            boolean mic =meetControlPrestener.getMicState();

            boolean camera= CameraVideoUtil.getInstance().getLocalCameraState();
            writeToFile("SRVideoActivity....断线重连准备入会...speakerState:"+speaker+"  micState:"+mic+"  cameraState:"+camera);
            if(property ==null){
                // The camera flag is stored inverted (!camera). setmSetting is true on this path
                // and false on the normal path, which is how the two kinds of property differ.
                property = new SRConfProperty(speaker, mic, !camera, true);
            }else {
                property.setSpeakerOn(speaker);
                property.setMicOn(mic);
                property.setCameraOn(!camera);
                property.setmSetting(true);
            }


            // Only speaker state 1 counts as on. Any other value turns the shared speaker flag
            // off.
            if ( speaker== 1) {
                ConfigureModelImpl.isSpeakerOn =true;
            }else{
                ConfigureModelImpl.isSpeakerOn =false;
            }

            writeToFile("SRVideoActivity....断线重连准备入会...isSpeakerOn:"+ConfigureModelImpl.isSpeakerOn+"   property:"+ GsonUtil.gsonString(property));
            return property;
        }else{
            // On a normal join, the states captured at the last reconnect are kept, with
            // setmSetting(false). If none were ever captured, the speaker defaults to on and null
            // is returned.
            if(property!=null) {
                property.setmSetting(false);
                if(property.isSpeakerOn()==1){
                    ConfigureModelImpl.isSpeakerOn =true;
                }else{
                    ConfigureModelImpl.isSpeakerOn =false;
                }
            }else{
                ConfigureModelImpl.isSpeakerOn =true;
            }
        }
        writeToFile("SRVideoActivity....正常准备入会...isSpeakerOn:"+ConfigureModelImpl.isSpeakerOn+"   property:"+ GsonUtil.gsonString(property));
        return property;
    }


    private String getErrorMsg(String code) {
        // Without the error-code service the raw code itself is returned as the message.
        if (isrErrorCodeService == null) {
            return code;
        }
        String errorMsg = isrErrorCodeService.getErrorCodeMsg(this,true,code);
        return errorMsg;
    }




}
