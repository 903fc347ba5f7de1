/*
 * Shows a chat screen for one partner or a group inside an activity. onCreate registers on
 * EventBus, then takes the participant and message lists from ChatDataHolder and the chat partner
 * from the intent, and passes them to a ChattingMessageView. That view's layout is placed in
 * message_layout, and the title bar is filled in. While the activity lives, main-thread
 * MessageEvents can update member info, refresh messages for the current partner, or close the
 * screen. onDestroy releases the view and then unregisters from the bus.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;

public class ChattingMessageActivity extends BaseActivity implements View.OnClickListener {
    SRLog log = new SRLog(ChattingMessageActivity.class.getName(), BaseAppConfigure.LOG_LEVE);

    private ChattingMessageView chattingMessageView;
    /**
     * The shared lists come from ChatDataHolder under the keys "participantList" and
     * "chatModelList", not from the intent, and are passed to the view unchanged.
     */
    private List<MemberInfo> participantList = null;
    private List<ChatModel> getChatMessageList;
    /**
     * These describe the chat partner from the intent's "memberInfo" extra. Without that extra
     * they keep 0, an empty name and offline. toSuid is the key matched against update events.
     */
    private int toTermId = 0;
    private String toTermName = "";
    private boolean isOnline = false;
    /**
     * Kept from findTitleView so that member updates can rewrite the title text.
     */
    private TextView tvTxt;
    private int toSuid = 0;

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    @Override
    protected void onHeadsetStatus(boolean bluetoothAvailable) {

    }

    @Override
    protected void onBluetooth(int connectedState) {

    }

    @Override
    protected void onSensorEventChange(boolean near) {

    }

    @Override
    protected void onNetworkConnected(NetBean type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.E("ChattingMessageActivity..........onCreate()...聊天界面....");
        // Registered before the view exists, so onDestroy must unregister it to stop deliveries to
        // a finished activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.sr_chat_message_title_layout);
        // Must run before setInitData, or the view would get the field defaults instead of the
        // holder lists and partner.
        getIntentData();
        LinearLayout message_layout = (LinearLayout) findViewById(R.id.message_layout);

        if (chattingMessageView == null) {
            chattingMessageView = new ChattingMessageView();
        }
        chattingMessageView.setInitData(participantList, toTermId, toTermName, isOnline, toSuid, getChatMessageList);
        // The view builds its layout against this activity, and that layout is appended to
        // message_layout.
        message_layout.addView(chattingMessageView.onCreateView(this));
        findTitleView();
    }

    /**
     * Sets up the shared title bar: the right button and the content text are hidden, the back
     * arrow is shown, and the partner name goes into tvTxt. Only backLayout listens for clicks.
     */
    private void findTitleView() {
        LinearLayout backLayout = (LinearLayout) findViewById(R.id.msg_title).findViewById(R.id.backLayout);
        ImageView btnBack = (ImageView) findViewById(R.id.msg_title).findViewById(R.id.btnBack);
        TextView tvContent = (TextView) findViewById(R.id.msg_title).findViewById(R.id.tvContent);
        TextView tvBtn = (TextView) findViewById(R.id.msg_title).findViewById(R.id.tvBtn);
        tvTxt = (TextView) findViewById(R.id.msg_title).findViewById(R.id.tvTxt);
        tvBtn.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(this);
        tvTxt.setText(toTermName);
        tvContent.setVisibility(View.INVISIBLE);
    }

    /**
     * 获取Intent中信息
     */
    private void getIntentData() {
        // 参会
        participantList = (List<MemberInfo>) ChatDataHolder.getInstance().getData("participantList");
        getChatMessageList = (List<ChatModel>) ChatDataHolder.getInstance().getData("chatModelList");
        // Only the partner travels in the intent, as a Serializable extra. A missing intent or
        // extra leaves the partner fields at their defaults.
        Intent intent = getIntent();
        if (intent != null) {
            MemberInfo memberInfo = (MemberInfo) intent.getSerializableExtra("memberInfo");
            if (memberInfo != null) {
                toTermId = memberInfo.getTermid();
                toTermName = memberInfo.getTername();
                isOnline = memberInfo.isOnline();
                toSuid = memberInfo.getSuid();
            }
        }
    }

    /**
     * Runs on the main thread, so the view can be changed directly. Only the handle
     * "sr:huijian:event:message" is acted on, and its endpoint picks the action. A null handle or
     * endpoint makes the string switch throw, which the catch prints.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event == null) return;
        try {
            String handle = event.getHandle();
            String endpoint = event.getEndpoint();
            String message = event.getMessage();
            int msgInt = event.getMessageInt();
            Object object = event.getObject();
            log.E("..............handle:" + handle + " ...endpoint:" + endpoint + " message:" + message + " ....msgInt:" + msgInt + " ...object" + object);
            switch (handle) {
                case "sr:huijian:event:message":

                    switch (endpoint) {
                        // The event object is the refreshed participant list. The view updates the
                        // partner from it and rewrites the title through tvTxt.
                        case "update_send_chat_message":
                            if (object != null) {
                                if (chattingMessageView != null) {
                                    chattingMessageView.updateChatMemberInfo((List) object, tvTxt);
                                }
                            }
                            break;
                        case "update_chat_message":
                            log.E("..........update_chat_message11111111111111");
                            log.E("..........update_chat_message22222222222222222");
                            // msgInt carries the suid that new messages belong to. With toSuid 42,
                            // an event with msgInt 42 refreshes the list and one with 17 is
                            // ignored.
                            if (msgInt == toSuid) {
                                log.E("..........update_chat_message33333333333333333333");
                                if (chattingMessageView != null) {
                                    log.E("..........update_chat_message444444444444444444");
                                }
                                chattingMessageView.setChatMessageList(msgInt);
                            }
                            break;

                        //关闭聊天界面
                        case "close_chat_message_view":
                            ChattingMessageActivity.this.finish();
                            break;
                    }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // backLayout is the only view given this listener, so the back area closes the screen.
        if (v.getId() == R.id.backLayout) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is released before the bus unregistration.
        if (chattingMessageView != null) {
            chattingMessageView.onDestroy();
        }

        // The isRegistered check keeps unregister from being called for a subscriber that is not
        // on the bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
