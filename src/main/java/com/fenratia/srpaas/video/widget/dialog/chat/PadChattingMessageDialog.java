/*
 * Hosts a ChattingMessageView for one conversation in a centered, pad-sized modal dialog and keeps
 * it current from EventBus messages. The constructor registers with EventBus and copies the target
 * member's term id, name, online flag and suid. onCreate builds the layout, hands those values and
 * the history to the chat view, and adds the view created from them. Events then reload the
 * history, refresh the peer's state and title, or close the dialog. dismiss unregisters from
 * EventBus. A tap on the back area goes only to the owner's ClickListenerInterface.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;

/**
 * @Description: 内部聊天点击， 分pad
 */
public class PadChattingMessageDialog extends Dialog implements View.OnClickListener {
    SRLog log = new SRLog(PadChattingMessageDialog.class.getName(),
            BaseAppConfigure.LOG_LEVE);
    private Context mContext;
    private TextView tvContent;
    private TextView tvTxt;
    private ClickListenerInterface clickListener;
    private ChattingMessageView chattingMessageView;
    private List<MemberInfo> participantList = null;
    /**
     * These defaults stay when the constructor gets a null member.
     */
    private int toTermId = 0;
    private String toTermName = "";
    private boolean isOnline = false;
    private int toSuid = 0;
    private List<ChatModel> getChatMessageList;

    /**
     * Registers with EventBus at once, before the dialog is shown, and stays registered until
     * dismiss.
     */
    public PadChattingMessageDialog(Context context, int creatDialogTheme, List<MemberInfo> onLineAndOutList,
                                    MemberInfo info, List<ChatModel> list) {
        super(context, creatDialogTheme);
        EventBus.getDefault().register(this);
        mContext = context;
        participantList = onLineAndOutList;
        if (info != null) {
            toTermId = info.getTermid();
            toTermName = info.getTername();
            isOnline = info.isOnline();
            toSuid = info.getSuid();
        }
        this.getChatMessageList = list;
    }


    /**
     * Sets fullscreen only on a non-box pad at API 19 or later.
     */
    private void applyCompat() {
        if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(mContext)) {
            if (android.os.Build.VERSION.SDK_INT < 19) {
                return;
            }
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void findview(View view) {
        RelativeLayout l = (RelativeLayout) view
                .findViewById(R.id.msg_title);
        LinearLayout backlayout = (LinearLayout) l
                .findViewById(R.id.backLayout);

        ImageView btnBack = (ImageView) l.findViewById(R.id.btnBack);

        tvContent = (TextView) l.findViewById(R.id.tvContent);

        TextView tvBtn = (TextView) l.findViewById(R.id.tvBtn);

        tvTxt = (TextView) l.findViewById(R.id.tvTxt);


        RelativeLayout dialog_parent = (RelativeLayout) view
                .findViewById(R.id.msg_layout);
        dialog_parent.setBackgroundResource(R.drawable.sr_server_bg);

        RelativeLayout title_layout = (RelativeLayout) view
                .findViewById(R.id.msg_title);
        title_layout.setBackgroundColor(mContext.getResources().getColor(
                R.color.sr_transparents));

        View line = view.findViewById(R.id.line);
        line.setVisibility(View.VISIBLE);

        // Sets the title once from the constructor's member; update_send_chat_message events later
        // overwrite it through tvTxt.
        tvTxt.setText(toTermName);
        btnBack.setVisibility(View.VISIBLE);
        tvBtn.setVisibility(View.GONE);

        // The back area calls onClick here, which reports to the owner instead of dismissing.
        backlayout.setOnClickListener(this);

    }

    private void init() {
        View parent = LayoutInflater.from(mContext).inflate(
                R.layout.sr_chat_message_title_layout, null);
        applyCompat();
        setContentView(parent);

        // Looked up on the dialog after setContentView, so it resolves inside the inflated layout.
        LinearLayout msg_layout = (LinearLayout) findViewById(R.id.message_layout);


        if (chattingMessageView == null) {
            chattingMessageView = new ChattingMessageView();
        }

        // setInitData has to precede onCreateView, because onCreateView reads the stored history
        // and online state while building the view.
        chattingMessageView.setInitData(participantList, toTermId, toTermName, isOnline, toSuid, getChatMessageList);
        msg_layout.addView(chattingMessageView.onCreateView(mContext));


        // Sets tvTxt, which the update_send_chat_message event later uses for the title.
        findview(parent);


        // The window uses the same size, centering and 0.6 dim as the participant list dialog.
        Window win = getWindow();

        WindowManager.LayoutParams wmLayoutParams = win.getAttributes();
        wmLayoutParams.width = ToolsVideoUtil.getPadDialogWidth(mContext);
        wmLayoutParams.height = ToolsVideoUtil.getPadDialogHeight(mContext);
        wmLayoutParams.dimAmount = 0.6f;
        wmLayoutParams.gravity = Gravity.CENTER;
        win.setAttributes(wmLayoutParams);
        // With cancelling disabled, the dialog closes only through the owner's onCancel handling
        // or a close event.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Runs on the main thread, so the calls below can update views directly; any exception, such
     * as a wrong payload type, is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event == null) {
            return;
        }
        try {
            String handle = event.getHandle();
            String message_endpoint = event.getEndpoint();
            event.getMessage();
            event.isMessageBoolean();
            Object msgObject = event.getObject();
            switch (handle) {
                case "sr:huijian:event:message":
                    switch (message_endpoint) {
                        case "update_chat_message":
                            if (msgObject != null) {
                                // The payload is an Integer suid; only a match with this dialog's
                                // peer reloads the history. Example: an event for suid 7 is
                                // ignored when toSuid is 12.
                                int tosuid = (Integer) msgObject;
                                if (tosuid == toSuid) {
                                    if (chattingMessageView != null) {
                                        chattingMessageView.setChatMessageList(tosuid);
                                    }
                                }
                            }
                            break;
                        case "update_send_chat_message":
                            if (msgObject != null) {
                                if (chattingMessageView != null) {
                                    // The payload is a member list, which the chat view searches
                                    // for the peer to refresh the online state, the button and the
                                    // title.
                                    chattingMessageView.updateChatMemberInfo((List<MemberInfo>) msgObject, tvTxt);
                                }
                            }
                            break;
                        case "close_chat_message_view":
                            dismiss();
                            break;
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters after the dialog closes; the isRegistered check lets dismiss run more than once
     * without unregistering twice.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        log.E("ChattingMessageDialog............dismiss...");
    }

    @Override
    public void onClick(View v) {
        // Does not close the dialog itself; the owner decides in onCancel, and nothing happens if
        // no listener was set.
        if (v.getId() == R.id.backLayout) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
        }
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListener = clickListenerInterface;
    }

    /**
     * Implemented by the owner to handle the back tap, for example by dismissing the dialog.
     */
    public interface ClickListenerInterface {
        void onCancel();
    }
}
