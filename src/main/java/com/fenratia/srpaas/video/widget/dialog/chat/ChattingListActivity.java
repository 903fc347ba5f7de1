/*
 * The phone screen for the chat list. onCreate inflates the layout, registers for ViewEvent, takes
 * the BaseChatViewImpl singleton as its keyboard callback, lets it style the title bar, and binds
 * the search field, the list and the no-result text to it. The back area finishes the screen. On
 * FINISH_ACTIVITY, update broadcasts close_chat_message_view to any open chat and then finishes.
 * onDestroy unregisters, hides the keyboard and calls clearData, which releases the singleton so
 * the next list builds a fresh one.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.base.NetBean;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.event.ViewEvent;
import com.fenratia.srpaas.video.ui.activity.BaseActivity;
import com.fenratia.srpaas.video.widget.view.SearchLeftView;

import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.handler.EventBusHander;
import org.fenratia.huijian.hd.basemodule.util.SystemUtils;

/**
 * 手机上的聊天对象列表界面。Closes with the meeting (ViewEvent FINISH_ACTIVITY), taking an open
 * chat screen with it.
 */
public class ChattingListActivity extends BaseActivity implements OnClickChatCallBackListener, Observer {
    SRLog log = new SRLog(ChattingListActivity.class.getName(), BaseAppConfigure.LOG_LEVE);
    /**
     * The shared singleton, used through its interface.
     */
    private IBaseChatView baseChatViewImpl;
    private SearchLeftView search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sr_chat_list_layout);
        ViewEvent.getInstance().addObserver(this);
        baseChatViewImpl = BaseChatViewImpl.getInstance();
        // setSearchAndChatAdapter receives this same listener again below; setting it first covers
        // nothing in between.
        baseChatViewImpl.addClickChatCallBackListener(this);
        View title = findViewById(R.id.title_layout);
        ImageView btnBack = (ImageView) title.findViewById(R.id.btnBack);
        TextView tvContent = (TextView) title.findViewById(R.id.tvContent);
        TextView tvBtn = (TextView) title.findViewById(R.id.tvBtn);
        TextView tvTxt = (TextView) title.findViewById(R.id.tvTxt);
        baseChatViewImpl.setTitleLeftBtn(this, btnBack, tvTxt);
        baseChatViewImpl.setTitleMiddleBtn(this, tvContent);
        baseChatViewImpl.setTitleRightBtn(this, tvBtn);
        ListView list = (ListView) findViewById(R.id.chat_participant_list);
        // Turns off the over-scroll glow and bounce.
        list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        TextView searchTxt = (TextView) findViewById(R.id.searchTxt);
        search = (SearchLeftView) findViewById(R.id.et_seach);
        baseChatViewImpl.setSearchAndChatAdapter(this, searchTxt, search, list, this);
        title.findViewById(R.id.backLayout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewEvent.getInstance().deleteObserver(this);
        SystemUtils.hideKeyboard(this);
        if (baseChatViewImpl != null) {
            // Releases the shared instance; without this call it would keep a reference to this
            // Activity.
            baseChatViewImpl.clearData();
        }
        baseChatViewImpl = null;
    }

    @Override
    public void update(Observable o, Object arg) {
        // Other ViewEvent types are ignored.
        if (arg instanceof ViewEvent.NotifyCmd && ((ViewEvent.NotifyCmd) arg).type == ViewEvent.NotifyType.FINISH_ACTIVITY) {
            EventBusHander.getInstance().handMessageEvent("close_chat_message_view", "");
            // Avoids a second finish while the screen is already closing.
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void hideKeyboard() {
        SystemUtils.hideKeyboard(this);
    }

    @Override
    public void showKeyboard() {
        SystemUtils.showKeyboard(this);
    }

    @Override
    protected boolean isSupportActionBar() {
        return false;
    }

    /**
     * The device and network callbacks from BaseActivity are left empty here.
     */
    @Override
    protected void onHeadsetStatus(boolean isInserted) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected void onNetworkConnected(NetBean type) {
    }

    @Override
    protected void onBluetooth(int status) {
    }

    @Override
    protected void onSensorEventChange(boolean isCurrentlyActive) {
    }
}
