/*
 * Shows the same chat in a dialog instead of an activity. The constructor records the partner's
 * terminal id, name, online flag and suid, plus the sender's suid. onCreate calls init, which
 * inflates the layout, binds views, sizes the window for pad or phone, and scrolls to the newest
 * message when the keyboard opens. Pressing send builds a ChatModel holding the receiver terminals
 * and a JSON message body, and hands it to the owner's ClickListenerInterface. The owner pushes
 * new data back through setChatMessageList and updateChatMemberInfo. Throughout, the send button
 * stays enabled only while the partner is online and the text box is not empty.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.ChatMessageAdapter;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.sendMessage;
import com.fenratia.srpaas.video.util.InputFilterForSpaceUtil;
import com.fenratia.srpaas.video.util.SoftKeyboardStateHelper;
import com.fenratia.srpaas.video.util.ToolsVideoUtil;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SendMessageTerm;

public class ChattingMessageDialog extends Dialog {
    SRLog log = new SRLog(ChattingMessageDialog.class.getName(), BaseAppConfigure.LOG_LEVE);


    /**
     * Owner callback for back and send. While it is null, back does nothing and send builds no
     * ChatModel.
     */
    private ClickListenerInterface clickListener;

    // 个人信息
    private List<MemberInfo> participantList = null;
    private MemberInfo memberInfo;
    /**
     * Reused on each send: it is cleared, then refilled with one SendMessageTerm per receiver
     * terminal.
     */
    private List<SendMessageTerm> receiverTermIdList = new ArrayList<SendMessageTerm>();// 接收者信息、

    private SendMessageTerm sendMessageTerm = null;
    private sendMessage sendMessage;
    private ChatModel chatModel;
    private List<ChatModel> getChatMessageList = null;
    private ChatMessageAdapter messageAdapter;

    private ListView message_list;
    private EditText btn_edit_message;
    private Button btn_message_send;
    private LinearLayout edit_message_layout;

    /**
     * Partner fields come from currMember, and toTermId -1 selects the group branch on send.
     * updateChatMemberInfo refreshes the id, name and online flag.
     */
    private int toTermId = 0;
    private String toTermName = "";
    private boolean isOnline = false;
    private int toSuid = 0;
    /**
     * The sender's suid, taken from fromMember and placed in every outgoing sendMessage.
     */
    private int fromSuid = 0;


    // title view
    private ImageView btnBack;
    private TextView tvTxt;
    private TextView tvContent;
    private TextView tvBtn;
    /**
     * The character limit is checked twice, by the input filter in findview and again in the send
     * handler.
     */
    private int mMaxLength = 256;
    /**
     * Application context, used for inflating, resources, toasts and the adapter. The dialog
     * window itself uses the context handed to super.
     */
    private Context mContext;

    /**
     * 构造函数
     *
     * @param context
     * @param theme
     * @param participantList
     * @param currMember      当前正在聊天的参会人员信息
     * @param fromMember      当前登录用户信息
     */
    public ChattingMessageDialog(Context context, int theme, List<MemberInfo> participantList,
                                 MemberInfo currMember, MemberInfo fromMember, List<ChatModel> chatModelList) {
        super(context, theme);
        this.mContext = context.getApplicationContext();
        this.participantList = participantList;
        if (currMember != null) {
            toTermId = currMember.getTermid();
            toTermName = currMember.getTername();
            isOnline = currMember.isOnline();
            toSuid = currMember.getSuid();
        }
        if (fromMember != null) {
            fromSuid = fromMember.getSuid();
        }
        this.getChatMessageList = chatModelList;
    }

    /**
     * Hides the status bar only on a pad that is not a box and runs API 19 or later. init calls
     * this before setContentView so the flag is in place when content is attached.
     */
    private void applyCompat() {
        if (PlatFormTypeUtil.isBox()) {
            // 代表是盒子
        } else {
            if (CommonUtils.isPad(mContext)) {
                if (Build.VERSION.SDK_INT < 19) {
                    return;
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏statusBar
            }
        }
    }

    /**
     * Binds the views and wires their listeners, and on pads switches to the pad backgrounds and
     * shows the divider line. The adapter gets the same list reference that the constructor
     * stored, which may be null.
     */
    private void findview(View view) {
        edit_message_layout = (LinearLayout) view.findViewById(R.id.edit_message_layout);
        LinearLayout backLayout = (LinearLayout) view.findViewById(R.id.backLayout);
        btnBack = (ImageView) view.findViewById(R.id.msg_title).findViewById(R.id.btnBack);
        tvContent = (TextView) view.findViewById(R.id.msg_title).findViewById(R.id.tvContent);
        tvBtn = (TextView) view.findViewById(R.id.msg_title).findViewById(R.id.tvBtn);
        tvTxt = (TextView) view.findViewById(R.id.msg_title).findViewById(R.id.tvTxt);
        if(CommonUtils.isPad(mContext)){
            ((RelativeLayout)view.findViewById(R.id.msg_layout)).setBackgroundResource(R.drawable.sr_server_bg);
            ((RelativeLayout)view.findViewById(R.id.msg_title)).setBackgroundColor(mContext.getResources().getColor(R.color.sr_transparents));
            ((LinearLayout)view.findViewById(R.id.bottom_layout)).setBackgroundResource(R.drawable.chat_bottom_bg);
            view.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }
        tvBtn.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        backLayout.setOnClickListener(new clickListener());
        tvTxt.setText(toTermName);
        tvContent.setVisibility(View.INVISIBLE);
        message_list = (ListView) view.findViewById(R.id.message_list);
        btn_edit_message = (EditText) view.findViewById(R.id.btn_edit_message);
        btn_message_send = (Button) view.findViewById(R.id.btn_message_send);
        messageAdapter = new ChatMessageAdapter(mContext, getChatMessageList);
        message_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        message_list.setAdapter(messageAdapter);

        // Selecting position size, one past the last item, scrolls to the end; with 10 messages
        // the selection is 10 and the newest message shows.
        if (getChatMessageList != null) {
            // 默认将listview定位到点最下方
            message_list.setSelection(getChatMessageList.size());
        }

        btn_message_send.setOnClickListener(new clickListener());

        // Sets the starting button state before any typing happens, so btn_message_send must
        // already be bound above.
        updateBtnSendState();
        // Input is capped at mMaxLength characters, and the filter receives the over-length
        // message text.
        btn_edit_message.setFilters(new InputFilter[]{new InputFilterForSpaceUtil(mContext, mMaxLength,
                mContext.getResources().getString(R.string.sr_chat_message_beyond))});
        // Both callbacks recheck the button, so its state follows every edit, including the reset
        // after a send.
        btn_edit_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateBtnSendState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                updateBtnSendState();
            }
        });
    }

    /**
     * One listener class serves both the back area and the send button, dispatching on the view
     * id.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // 返回
            if (v.getId() == R.id.backLayout) {
                if (clickListener != null) {
                    clickListener.onCancel();
                }
            } else if (v.getId() == R.id.btn_message_send) {
                // 发消息
                try {
                    // Checks run in order (partner offline, no edit box, empty text, too long),
                    // and each one stops the send. All except the edit-box check show a toast
                    // first.
                    if (!isOnline) {// 离会
                        ToastCommom.getInstance().showCenterText(mContext,
                                mContext.getResources().getString(R.string.sr_term_leave_conf));
                        return;
                    }
                    if (btn_edit_message == null) {
                        return;
                    }
                    String message = btn_edit_message.getText().toString();
                    // TextUtils.isEmpty rejects only zero length, so text made of spaces reaches
                    // the later steps.
                    if (TextUtils.isEmpty(message)) {// 为空
                        ToastCommom.getInstance().showCenterText(mContext,
                                mContext.getResources().getString(R.string.sr_send_message_null));
                        return;
                    }

                    log.E("ChattingMessageDialog...chatMessage....message=" + message
                            + "    length=" + message.length() + "  getBytes:" + message.getBytes().length);

                    // Length is counted in chars. The byte count above is only logged.
                    if (message.length() > mMaxLength) {// 超过最大长度
                        ToastCommom.getInstance().showCenterText(mContext,
                                mContext.getResources().getString(R.string.sr_chat_message_beyond));
                        return;
                    }
                    // 接收者数组
                    if (receiverTermIdList != null) {
                        receiverTermIdList.clear();
                    } else {
                        receiverTermIdList = new ArrayList<SendMessageTerm>();
                    }

                    // In the group branch every online participant with termid above 0 becomes a
                    // receiver. For termids 3 (online), 0 (online) and 5 (offline), only 3 is
                    // added.
                    if (toTermId == -1) {// termId==-1 说明是群聊发送
                        if (participantList != null) {
                            int size = participantList.size();
                            for (int i = 0; i < size; i++) {
                                memberInfo = participantList.get(i);
                                // 只发给termId有效且在会的成员
                                if (memberInfo != null && memberInfo.getTermid() > 0 && memberInfo.isOnline()) {
                                    log.E("ChattingMessageDialog...chatMessage....发送22..群组");
                                    sendMessageTerm = new SendMessageTerm();
                                    sendMessageTerm.setTermId(memberInfo.getTermid());
                                    receiverTermIdList.add(sendMessageTerm);
                                }
                            }
                        }
                        // The second argument is 1 in the group branch and 0 in the one-to-one
                        // branch.
                        sendMessage = new sendMessage(message, 1, toSuid, fromSuid);
                    } else {
                        sendMessageTerm = new SendMessageTerm();
                        sendMessageTerm.setTermId(toTermId);
                        receiverTermIdList.add(sendMessageTerm);
                        sendMessage = new sendMessage(message, 0, toSuid, fromSuid);
                    }

                    // Without a listener nothing is handed on, but the text box is still cleared
                    // below.
                    if (clickListener != null) {
                        chatModel = new ChatModel();
                        chatModel.setToTermIdList(receiverTermIdList);
                        // The body is the sendMessage object serialized to a JSON string, and the
                        // receivers travel separately in the term id list.
                        chatModel.setContent(GsonUtil.gsonString(sendMessage));
                        clickListener.sendMessage(chatModel);
                    }
                    if (btn_edit_message != null) {
                        // Clearing the text fires the watcher, which disables the send button
                        // again.
                        btn_edit_message.setText("");
                    }
                } catch (NullPointerException e) {
                    StringUtil.Exceptionex("", "ChattingMessageDialog......NullPointerException........", e);
                    e.printStackTrace();
                } catch (Exception e) {
                    StringUtil.Exceptionex("", "ChattingMessageDialog......Exception........", e);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called from onCreate. applyCompat must precede setContentView, and findview must bind
     * edit_message_layout before the keyboard helper is attached to it.
     */
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.sr_chat_message_layout, null);
        applyCompat();
        setContentView(view);
        findview(view);


        // On a pad the dialog is centered at the size ToolsVideoUtil gives, with 60% dim behind
        // it. setCancelable(false) keeps both the back key and outside touches from closing it.
        if (CommonUtils.isPad(mContext)) {
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = ToolsVideoUtil.getPadDialogWidth(mContext);
            params.height = ToolsVideoUtil.getPadDialogHeight(mContext);
            params.dimAmount = 0.6f;
            params.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(params);
            setCancelable(false);
            setCanceledOnTouchOutside(false);

        } else {
            // On a phone the dialog fills the screen from the bottom and closes on the back key or
            // an outside touch.
            Window dialogWindow = getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(params);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }

        // When the keyboard opens, the list jumps to its last message so the newest text stays in
        // view above the keyboard.
        SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(edit_message_layout);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                if (message_list != null && getChatMessageList != null) {
                    //默认将listview定位到点最下方
                    message_list.setSelection(getChatMessageList.size());
                }
            }

            @Override
            public void onSoftKeyboardClosed() {

            }
        });

    }

    /**
     * 按钮是否可用
     *
     * @return
     */
    private boolean isEnable() {
        // True only when the edit box exists and holds at least one character; spaces count.
        boolean editFlag = false;
        if (btn_edit_message != null && btn_edit_message.getText() != null
                && !TextUtils.isEmpty(btn_edit_message.getText().toString())) {
            editFlag = true;
        }
        return editFlag;
    }

    /**
     * The button is enabled with the active drawable only when the partner is online and isEnable
     * is true. An offline partner, or an online partner with empty text, gets the disabled
     * drawable.
     */
    private void updateBtnSendState() {
        if (isOnline) {// 在会
            if (isEnable()) {
                btn_message_send.setEnabled(true);
                btn_message_send.setBackgroundDrawable(
                        mContext.getResources().getDrawable(R.drawable.sr_send_msg_selector));
            } else {
                btn_message_send.setEnabled(false);
                btn_message_send.setBackgroundDrawable(
                        mContext.getResources().getDrawable(R.drawable.chat_bt_diabled));
            }
        } else {
            btn_message_send.setEnabled(false);
            btn_message_send.setBackgroundDrawable(
                    mContext.getResources().getDrawable(R.drawable.chat_bt_diabled));
        }
    }

    @Override
    public void dismiss() {
        // Detaches the adapter and drops the list reference. After this the keyboard listener
        // finds no list, and setChatMessageList's scroll step ends in its catch.
        super.dismiss();
        if (message_list != null) {
            message_list.setAdapter(null);
        }
        message_list = null;
        log.E("ChattingMessageDialog............dismiss...");
    }

    /**
     * Returns the partner suid set at construction, so the owner can tell whether incoming
     * messages belong to this dialog.
     */
    public int getCurrentToSuid() {
        return toSuid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * 监听取消按钮事件。
     *
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        // The listener receives both onCancel from the back area and sendMessage from the send
        // button.
        this.clickListener = clickListenerInterface;
    }

    /**
     * 设置聊天界面信息
     *
     */
    public void setChatMessageList(List<ChatModel> chatModelList) {
        // Replaces the list reference that the keyboard scroll also reads, refreshes the adapter
        // and scrolls to the end. A null list, or a call before onCreate bound the views, throws
        // into the catch.
        try {
            log.E("ChattingMessageDialog.....更新聊天记录....." + GsonUtil.gsonString(chatModelList));
            this.getChatMessageList = chatModelList;
            messageAdapter.setChatMessageList(chatModelList);
            messageAdapter.notifyDataSetChanged();
            // 默认将listview定位到点最下方
            message_list.setSelection(chatModelList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onCancel fires on the back area, and sendMessage receives the ChatModel built from the text
     * box.
     */
    public interface ClickListenerInterface {
        void onCancel();

        void sendMessage(ChatModel chatModel);
    }

    /**
     * 更新参会列表信息
     *
     * @param participantList
     */
    public void updateChatMemberInfo(List<MemberInfo> participantList) {
        // Finds the first participant whose suid equals toSuid, and skips the search entirely when
        // toSuid is 0. For toSuid 42 with a matching member now offline, isOnline becomes false
        // and send is disabled.
        try {
            this.participantList = participantList;
            int size = participantList.size();
            for (int i = 0; i < size; i++) {
                MemberInfo member = this.participantList.get(i);
                if (member != null && toSuid != 0 && member.getSuid() == toSuid) {
                    toTermId = member.getTermid();
                    toTermName = member.getTername();
                    isOnline = member.isOnline();
                    toSuid = member.getSuid();
                    break;
                }
            }
            // The title and button are refreshed even when no member matched, using the values
            // kept from before. Both rely on views bound in findview.
            tvTxt.setText(toTermName);
            updateBtnSendState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
