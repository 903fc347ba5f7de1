/*
 * Builds the share-settings panel, which has rows for who may share, how long sharing may last and
 * whether a watermark is on, and fills them from the presenter's current share state. Tapping the
 * type or time row opens a single-choice LoopViewDialog. Choosing the custom time entry chains
 * into a TimeLoopViewDialog for hour and minute. Each choice updates the row text and is published
 * through EventBusHander as a "share_set_type", "share_set_time" or "share_set_watermark" message.
 * EventBus events update two flags, roll call and other-share, which block edits and are pushed
 * into whichever dialog is open. onCreateView must run first because it registers the subscriber,
 * stores the context and creates the presenter that initView reads; onDestroy undoes this.
 */
package com.fenratia.srpaas.video.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.util.SRCommonUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;
import com.fenratia.srpaas.video.widget.loopview.LoopViewDialog;
import com.fenratia.srpaas.video.widget.loopview.TimeLoopViewDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.SpinnerEntry;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SRConfigureDualVideo;

public class ShareSetView {
    private Context mContext;
    private ImageButton onBtnWaterMark;
    private TextView m_share_per,m_share_time;
    private LoopViewDialog loopViewDialog;
    private TimeLoopViewDialog timeLoopViewDialog;
    private SRConfigureDualVideo dualVideo;
    private IMeetVideoPrestener meetVideoPrestener;
    SRLog log = new SRLog(ShareSetView.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * Starts from onCreateView's isSuperShare argument and is overwritten by "other_share_status"
     * events; while true, every row and the watermark toggle show a forbid-edit toast instead of
     * editing.
     */
    private boolean isOtherShare = false;
    /**
     * Read from the presenter in initView and updated by "roll_call_state" events; it blocks the
     * type and time rows but not the watermark toggle.
     */
    private boolean isRollCall = false;

    /**
     * The presenter is created before initView because initView reads the saved share state and
     * roll-call flag from it; each call registers this object with EventBus, so it must be paired
     * with onDestroy.
     */
    public View onCreateView(Context context, boolean isSuperShare) {
        log.E("ShareSetView.....onCreateView......isOtherShare:"+isSuperShare);
        EventBus.getDefault().register(this);
        mContext = context;
        isOtherShare = isSuperShare;
        meetVideoPrestener = new MeetVideoPrestenerImpl();
        View view = LayoutInflater.from(context).inflate(R.layout.sr_share_set_param_layout,null);
        initView(view);
        return view;
    }

    /**
     * Runs on the main thread, so flag writes and dialog updates happen on the same thread as the
     * click handlers; only the "sr:huijian:event:message" handle with the two endpoints below
     * changes anything, and a null handle or endpoint makes the String switch throw
     * NullPointerException, which the catch absorbs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if (messageEvent == null) {
            return;
        }
        try {
            String type = messageEvent.getHandle();
            switch (type) {
                case "sr:huijian:event:message":
                    String msgType = messageEvent.getEndpoint();
                    boolean isBoolMsg = messageEvent.isMessageBoolean();
                    switch (msgType) {
                        case "roll_call_state":
                            isRollCall = isBoolMsg;
                            if(loopViewDialog!=null){
                                loopViewDialog.setRollCall(isBoolMsg);
                            }
                            if(timeLoopViewDialog!=null){
                                timeLoopViewDialog.setRollCall(isBoolMsg);
                            }
                            break;
                        case "other_share_status"://有他人共享状态
                            isOtherShare = isBoolMsg;
                            if(loopViewDialog!=null){
                                loopViewDialog.setOtherShareState(isBoolMsg);
                            }
                            if(timeLoopViewDialog!=null){
                                timeLoopViewDialog.setOtherShareState(isBoolMsg);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Unregisters only when registered, so calling it twice or before onCreateView does not reach
     * EventBus.unregister; both dialogs are dismissed and their fields nulled.
     */
    public void onDestroy(){
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        closeLoopViewDialog();
        closeTimeLoopViewDialog();
        meetVideoPrestener = null;
    }

    /**
     * If the presenter is null, dualVideo stays null and isRollCall keeps its current value, and
     * the getters below fall back to the first entry of each string array.
     */
    private void initView(View view) {
        if(meetVideoPrestener!=null){
            dualVideo = meetVideoPrestener.getCurShareState();
            isRollCall = meetVideoPrestener.getRollCall();
        }
        log.E("ShareSetView....initView...共享设置...dualVideo:"+ GsonUtil.gsonString(dualVideo)+"  isRollCall:"+isRollCall);
        m_share_per = view.findViewById(R.id.m_share_per);
        // The row text also serves as the current selection handed to LoopViewDialog, so it has to
        // match an entry title for the picker to preselect it.
        m_share_per.setText(getCurSharePerTX(dualVideo));//默认取最后一次设置
        view.findViewById(R.id.share_per_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Other-share is checked before roll call, so when both are set the forbid-edit
                // toast wins.
                if(isOtherShare){
                    ToastCommom.getInstance().showCenterText(mContext,mContext.getResources().getString(R.string.sr_forbid_edit));
                }else if(isRollCall) {
                    ToastCommom.getInstance().showCenterText(mContext,mContext.getResources().getString(R.string.sr_roll_calling_please_waiting));
                }else{
                    openLoopViewDialog(m_share_per, R.array.shareType);
                }
            }
        });
        m_share_time = view.findViewById(R.id.m_share_time);
        m_share_time.setText(getCurShareTimeTX(dualVideo));//默认取最后一次设置
        view.findViewById(R.id.share_time_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isOtherShare){
                    ToastCommom.getInstance().showCenterText(mContext,mContext.getResources().getString(R.string.sr_forbid_edit));
                }else if(isRollCall) {
                    ToastCommom.getInstance().showCenterText(mContext,mContext.getResources().getString(R.string.sr_roll_calling_please_waiting));
                }else{
                    openLoopViewDialog(m_share_time, R.array.shareTime);
                }
            }
        });
        onBtnWaterMark = view.findViewById(R.id.onBtnWaterMark);
        onBtnWaterMark.setOnClickListener(new WaterMarkListener());
        // The same listener class is set on the button and on its surrounding row, so tapping
        // either toggles the watermark.
        view.findViewById(R.id.share_water_mark_layout).setOnClickListener(new WaterMarkListener());
        boolean isWaterMark = dualVideo != null && dualVideo.isWaterMark;
        log.E("显示共享水印开关状态："+isWaterMark);
        // This also runs the toggle path, so building the view publishes a "share_set_watermark"
        // message carrying the initial state.
        onShowWaterMarkStatus(isWaterMark);//共享水印
    }

    /**
     * Inverts the button's current selected state rather than the stored dualVideo value; unlike
     * the other rows, roll call does not block it.
     */
    private class WaterMarkListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            if(isOtherShare){
                ToastCommom.getInstance().showCenterText(mContext,mContext.getResources().getString(R.string.sr_forbid_edit));
            }else {
                onShowWaterMarkStatus(!onBtnWaterMark.isSelected());
            }
        }
    }

    /**
     * Sets the selection and the on/off drawable first, then writes the state into dualVideo and
     * posts it. If dualVideo is null, setWaterMark throws and the catch skips the post, but the
     * button has already changed.
     */
    private void onShowWaterMarkStatus(boolean isSelected){
        try {
            if(isSelected){
                log.E("onShowWaterMarkStatus.............打开");
                onBtnWaterMark.setSelected(true);
                onBtnWaterMark.setBackgroundResource(R.drawable.on);
            }else{
                log.E("onShowWaterMarkStatus.............关闭");
                onBtnWaterMark.setSelected(false);
                onBtnWaterMark.setBackgroundResource(R.drawable.off);
            }
            dualVideo.setWaterMark(onBtnWaterMark.isSelected());
            EventBusHander.getInstance().handMessageEvent("share_set_watermark",onBtnWaterMark.isSelected());
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Converts the row's current text into hour and minute selector positions through
     * SRCommonUtil, replaces any open time dialog, copies both flags into the new one, and shows
     * it before attaching the listener.
     */
    private void openTimeLoopViewDialog(final TextView selectTv){
        if (selectTv == null) return;
        try {
            String curSelectTime = selectTv.getText().toString();
            log.E("ShareSetView......openTimeLoopViewDialog....curSelectTime:"+curSelectTime);
            String curHourSelect = SRCommonUtil.getLoopShareTimeHour(mContext,curSelectTime);//当前共享时间的小时（loopView选择器的选中位置）
            String curMinuteSelect = SRCommonUtil.getLoopShareTimeMinute(mContext,curSelectTime);//当前共享时间的分钟（loopView选择器的选中位置）
            log.E("ShareSetView......openTimeLoopViewDialog......curHourSelect:"+curHourSelect+"  curMinuteSelect:"+curMinuteSelect);
            //打开共享-时间选择器
            closeTimeLoopViewDialog();
            timeLoopViewDialog = new TimeLoopViewDialog(mContext,R.style.sr_custom_dialog,curHourSelect,curMinuteSelect,R.array.hour,R.array.minute);
            timeLoopViewDialog.setOtherShareState(isOtherShare);
            timeLoopViewDialog.setRollCall(isRollCall);
            timeLoopViewDialog.show();
            timeLoopViewDialog.setClicklistener(new TimeLoopViewDialog.ClickListenerInterface() {
                @Override
                public void onDismiss() {
                    closeTimeLoopViewDialog();
                }

                @Override
                public void onItemSelected(SpinnerEntry hourSpinnerEntry, SpinnerEntry minuteSpinnerEntry) {
                    log.E("ShareSetView......onHourItemSelected......hourSpinnerEntry:"+ GsonUtil.gsonString(hourSpinnerEntry)+"  minuteSpinnerEntry:"+ GsonUtil.gsonString(minuteSpinnerEntry));
                    // Builds the row text from whichever of hour and minute came back, for example
                    // both present gives hour text followed by minute text. When both are null the
                    // text is left unchanged but is still posted below.
                    if( hourSpinnerEntry != null && minuteSpinnerEntry != null) {
                        selectTv.setText(SRCommonUtil.getRealityShareTimeHour(mContext,hourSpinnerEntry.getTitle())+ SRCommonUtil.getRealityShareTimeMinute(mContext,minuteSpinnerEntry.getTitle()));
                    }else if( hourSpinnerEntry == null && minuteSpinnerEntry != null){
                        selectTv.setText(SRCommonUtil.getRealityShareTimeMinute(mContext,minuteSpinnerEntry.getTitle()));
                    }else if( hourSpinnerEntry != null && minuteSpinnerEntry == null) {
                        selectTv.setText(SRCommonUtil.getRealityShareTimeHour(mContext,hourSpinnerEntry.getTitle()));
                    }else {
                        log.E("ShareSetView......onHourItemSelected...设置出错了...");
                    }
                    // The posted "share_set_time" payload is the displayed text, not a number of
                    // minutes.
                    String postionSelect = selectTv.getText().toString();
                    EventBusHander.getInstance().handMessageEvent("share_set_time",postionSelect);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Serves both the type and time rows; arrayId decides what a selection does. Any dialog
     * already open is dismissed first, so at most one LoopViewDialog exists.
     */
    private void openLoopViewDialog(final TextView selectTv, final int arrayId){
        if (selectTv == null) return;
        try {
            closeLoopViewDialog();
            loopViewDialog = new LoopViewDialog(mContext, R.style.sr_custom_dialog, selectTv.getText().toString(),arrayId);
            loopViewDialog.setOtherShareState(isOtherShare);
            loopViewDialog.setRollCall(isRollCall);
            loopViewDialog.show();
            loopViewDialog.setClicklistener(new LoopViewDialog.ClickListenerInterface() {
                @Override
                public void onDismiss() {
                    closeLoopViewDialog();
                }
                @Override
                public void onItemSelected(SpinnerEntry spinnerEntry) {
                    log.E("ShareSetView......onItemSelected....entry:"+ GsonUtil.gsonString(spinnerEntry));
                    // A null entry opens the custom time picker only on the time list; a null
                    // entry on the type list does nothing.
                    if( spinnerEntry == null ){
                        if( arrayId == R.array.shareTime ) {
                            //以下只针对时间，自定义时间选择
                            openTimeLoopViewDialog(selectTv);
                        }
                    }else {
                        if( arrayId == R.array.shareType ) {//主共享类型
                            if( selectTv != null ) {
                                selectTv.setText(spinnerEntry.getTitle());
                            }
                            // The type row posts the entry's value, while the time row posts its
                            // title.
                            EventBusHander.getInstance().handMessageEvent("share_set_type",spinnerEntry.getValue());
                        }else if( arrayId == R.array.shareTime ) {//共享时间
                            // The custom entry is recognized by its title matching
                            // sr_share_time_custom; it opens the hour/minute picker and leaves the
                            // row text and any event to that picker.
                            if( spinnerEntry.getTitle().equals(mContext.getResources().getString(R.string.sr_share_time_custom)) ){//以下只针对时间，自定义时间选择
                                openTimeLoopViewDialog(selectTv);
                            }else{
                                if( selectTv != null ) {
                                    selectTv.setText(spinnerEntry.getTitle());
                                }
                                EventBusHander.getInstance().handMessageEvent("share_set_time",spinnerEntry.getTitle());
                            }
                        }
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Null state or a zero limit both map to the first shareTime entry. Otherwise the limit is
     * split by SRCommonUtil into hour and minute strings. For example, "1" and "30" give
     * "1"+m_hour+"30"+m_minute, while "0" and "0" give an empty string.
     */
    private String getCurShareTimeTX(SRConfigureDualVideo dualVideo){
        String curSelectTime = "";
        String[] shareTime = mContext.getResources().getStringArray(R.array.shareTime);
        if( dualVideo == null ){
            curSelectTime = shareTime[0];
            return curSelectTime;
        }
        int curTime = dualVideo.getShareLimitTimes();//当前共享时间
        if (curTime == 0){//不限制时间
            curSelectTime = shareTime[0];
            return curSelectTime;
        }
        String hour = SRCommonUtil.getHours(curTime);
        String minute = SRCommonUtil.getMins(curTime);
        log.E("ShareSetView.....getCurShareTimeTX....hour:"+hour+"  minute:"+minute);

        String hourText;
        // An hour of "0" or empty is dropped so that minute-only limits show just the minutes.
        if( StringUtil.isEmptyOrNull(hour) || hour.equals("0") ){
            hourText = "";
        }else {
            hourText = hour + mContext.getResources().getString(R.string.m_hour);
        }
        if( StringUtil.isEmptyOrNull(minute) ){
            curSelectTime += hourText;
        }else {
            if (minute.equals("0")) {
                curSelectTime += hourText;
            } else if( minute.equals("60") ){

                if( hour.equals("0") ){
                    curSelectTime += "1" + mContext.getResources().getString(R.string.m_hour);
                }else {
                    curSelectTime += (StringUtil.isEmptyOrNull(hour) ? 1 : Integer.parseInt(hour) + 1) + mContext.getResources().getString(R.string.m_hour);
                }
            }else{
                minute += mContext.getResources().getString(R.string.m_minute);
                curSelectTime += hourText  + minute ;
            }
        }
        log.E("ShareSetView.....getCurShareTimeTX....selectTime:"+curSelectTime);
        return curSelectTime;
    }

    /**
     * An allow_share_actor of 1 selects shareType[1]; any other value, including 2, and null state
     * select shareType[0].
     */
    private String getCurSharePerTX(SRConfigureDualVideo dualVideo){
        String[] shareType = mContext.getResources().getStringArray(R.array.shareType);
        if( dualVideo == null ) return shareType[0];
        if( dualVideo.getAllow_share_actor() == 1 ) {
            return shareType[1];
        }else if(dualVideo.getAllow_share_actor() == 2) {
            return shareType[0];
        }
        return shareType[0];
    }



    /**
     * Nulling the field makes later events and the next open skip this dialog; if dismiss throws,
     * the catch leaves the field set.
     */
    private void closeLoopViewDialog(){
        try {
            if (loopViewDialog == null) return;
            loopViewDialog.dismiss();
            loopViewDialog = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void closeTimeLoopViewDialog(){
        try {
            if (timeLoopViewDialog == null) return;
            timeLoopViewDialog.dismiss();
            timeLoopViewDialog = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
