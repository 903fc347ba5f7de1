/*
 * Builds and runs the message pane of a conference chat, either with one participant or with the
 * whole group. A host first calls setInitData with the peer and history, then onCreateView, which
 * inflates the layout and wires the history list, the length-limited input and the send button.
 * The send button is enabled only while the peer is online and the input holds text. A tap on send
 * wraps the text in a sendMessage, serializes it to JSON inside a ChatModel with the receiver
 * list, and passes it to ChatEvent. Later, setChatMessageList reloads the history and
 * updateChatMemberInfo refreshes the peer's state, both from events the host forwards.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.ChatMessageAdapter;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.model.IMeetVideoModel;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.model.entry.sendMessage;
import com.fenratia.srpaas.video.model.impl.MeetVideoModelImpl;
import com.fenratia.srpaas.video.util.InputFilterForSpaceUtil;
import com.fenratia.srpaas.video.util.SoftKeyboardStateHelper;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.srpaas.entry.SendMessageTerm;

//聊天记录和发消息view
public class ChattingMessageView implements View.OnClickListener {

    SRLog log = new SRLog(ChattingMessageView.class.getName(), BaseAppConfigure.LOG_LEVE);

    private Context mContext;
    private LinearLayout edit_message_layout;
    private EditText btn_edit_message;
    private ListView message_list;
    private Button btn_message_send;
    private IMeetVideoModel meetVideoModel;
    private ChatMessageAdapter messageAdapter;
    private List<ChatModel> getChatMessageList;
    /**
     * Character limit shared by the input filter set in initView and the length check in onClick.
     */
    private int mMaxLength = 256;
    private ChatModel chatModel;
    private sendMessage sendMessage;
    /**
     * Reused for every send and cleared first each time: it stays empty for a group message and
     * holds exactly one term for a one-to-one message.
     */
    private List<SendMessageTerm> receiverTermIdList = new ArrayList<SendMessageTerm>();
    private SendMessageTerm sendMessageTerm = null;
    /**
     * A value of -1 selects group chat in onClick; any other value is sent as the single receiver
     * term id.
     */
    private int toTermId = 0;
    private String toTermName = "";
    /**
     * Gates sending: while false the button stays disabled whatever the input, and a tap only
     * shows a toast.
     */
    private boolean isOnline = false;
    /**
     * Key used by updateChatMemberInfo to find the peer in a member list; when it is 0 no entry
     * can match.
     */
    private int toSuid = 0;
    /**
     * Sender suid from the current member; it stays 0 when the model has no current member.
     */
    private int fromSuid = 0;
    private List<MemberInfo> participantList = null;

    /**
     * Expects mContext and the init data to be set already, since it reads getChatMessageList and,
     * through updateBtnSendState, isOnline.
     */
    private void initView(View view) {
        if (CommonUtils.isPad(mContext)) {
            LinearLayout bottom_layout = (LinearLayout) view
                    .findViewById(R.id.bottom_layout);
            bottom_layout.setBackgroundResource(R.drawable.chat_bottom_bg);
        }
        edit_message_layout = (LinearLayout) view
                .findViewById(R.id.edit_message_layout);
        message_list = (ListView) view.findViewById(R.id.message_list);
        btn_edit_message = (EditText) view.findViewById(R.id.btn_edit_message);

        btn_message_send = (Button) view.findViewById(R.id.btn_message_send);
        // The adapter may receive a null list when no history was passed in.
        messageAdapter = new ChatMessageAdapter(mContext, getChatMessageList);

        message_list.setOverScrollMode(View.OVER_SCROLL_NEVER);
        message_list.setAdapter(messageAdapter);
        if (getChatMessageList != null) {
            // Selecting a position equal to the list size asks the list to scroll to its end, so
            // the newest message is shown.
            message_list.setSelection(getChatMessageList.size());
        }
        btn_message_send.setOnClickListener(this);
        // Sets the initial button state before any text is typed, so it starts disabled.
        updateBtnSendState();
        // The filter enforces mMaxLength while typing and shows the "beyond" message when input
        // would exceed it.
        btn_edit_message.setFilters(new InputFilter[]{new InputFilterForSpaceUtil(mContext, mMaxLength,
                mContext.getResources().getString(R.string.sr_chat_message_beyond))});
        // Both callbacks recompute the button state, so each edit, including the clear after a
        // send, updates it.
        btn_edit_message.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                updateBtnSendState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateBtnSendState();
            }
        });
        // When the soft keyboard opens, jumps back to the newest message so the shrunken list
        // still ends at the latest entry.
        new SoftKeyboardStateHelper(edit_message_layout).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                if (message_list != null && getChatMessageList != null) {
                    message_list.setSelection(getChatMessageList.size());
                }
            }

            @Override
            public void onSoftKeyboardClosed() {
            }
        });
    }

    /**
     * True only when the input holds at least one character; a string of spaces still counts as
     * text here.
     */
    private boolean isEnable() {
        return btn_edit_message != null && btn_edit_message.getText() != null && !TextUtils.isEmpty(btn_edit_message.getText().toString());
    }

    /**
     * Offline wins over input: with isOnline false the button is disabled even when text is
     * present.
     */
    private void updateBtnSendState() {
        if (isOnline) {
            if (isEnable()) {
                btn_message_send.setEnabled(true);
                btn_message_send.setBackgroundResource(R.drawable.sr_send_msg_selector);
            } else {
                btn_message_send.setEnabled(false);
                btn_message_send.setBackgroundResource(R.drawable.chat_bt_diabled);
            }
        } else {
            btn_message_send.setEnabled(false);
            btn_message_send.setBackgroundResource(R.drawable.chat_bt_diabled);
        }
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: online, input present, non-empty, within length; each failing check
        // returns before anything is sent.
        if (v.getId() == R.id.btn_message_send) {
                try {
                    if (!isOnline) {
                        ToastCommom.getInstance().showCenterText(mContext,
                                mContext.getResources().getString(R.string.sr_term_leave_conf));
                        return;
                    }
                    if (btn_edit_message == null) {
                        return;
                    }
                    String message = btn_edit_message.getText()
                            .toString();

                    if (TextUtils.isEmpty(message)) {
                        ToastCommom.getInstance().showCenterText(mContext,
                                mContext.getResources().getString(R.string.sr_send_message_null));
                        return;
                    }
                    log.E("ChattingMessageDialog...chatMessage....message=" + message + "    length=" + message.length() + "  getBytes:" + message.getBytes().length);
                    // Repeats the limit the input filter enforces and rejects any text longer than
                    // 256 characters.
                    if (message.length() > mMaxLength) {// 超过最大字符数
                        ToastCommom.getInstance().showCenterText(mContext,
                                mContext.getResources().getString(
                                        R.string.sr_chat_message_beyond));
                        return;
                    }
                    // Empties the list from the previous send so an old recipient is not carried
                    // into this message.
                    if (receiverTermIdList != null) {
                        receiverTermIdList.clear();
                    } else {
                        receiverTermIdList = new ArrayList<SendMessageTerm>();
                    }
                    // For a group the receiver list is sent empty and the message type is 1.
                    if (toTermId == -1) {// 群聊
                        if (receiverTermIdList == null) {
                            receiverTermIdList = new ArrayList<SendMessageTerm>();
                        } else {
                            receiverTermIdList.clear();
                        }
                        // 消息对象，区分是群还是一对一，群是1，一对一是0
                        sendMessage = new sendMessage(message, 1, toSuid, fromSuid);
                    } else {
                        //一对一
                        sendMessageTerm = new SendMessageTerm();
                        // For one-to-one the receiver list holds one term, built from toTermId,
                        // and the message type is 0.
                        sendMessageTerm.setTermId(toTermId);
                        receiverTermIdList.add(sendMessageTerm);
                        // 消息对象，区分是群还是一对一，群是1，一对一是0
                        sendMessage = new sendMessage(message, 0, toSuid, fromSuid);
                    }

                    chatModel = new ChatModel();
                    chatModel.setToTermIdList(receiverTermIdList);
                    // The message body travels as the JSON text of the sendMessage object, not as
                    // raw input.
                    chatModel.setContent(GsonUtil.gsonString(sendMessage));
                    //发送消息
                    ChatEvent.getInstance().sendConfMessage(chatModel);
                    if (btn_edit_message != null) {
                        // Clearing the input fires the text watcher, which disables the button
                        // until new text is typed.
                        btn_edit_message.setText("");
                    }
                } catch (NullPointerException e) {
                    // If an exception is thrown before the clear, the typed text stays in the
                    // input.
                    StringUtil.Exceptionex("", "ChattingMessageDialog......NullPointerException........", e);
                    e.printStackTrace();
                } catch (Exception e) {
                    StringUtil.Exceptionex("", "ChattingMessageDialog......Exception........", e);
                    e.printStackTrace();
                }
        }
    }

    /**
     * Must run after setInitData, because initView reads the history and online state stored
     * there.
     */
    public View onCreateView(Context cxt) {
        this.mContext = cxt;
        meetVideoModel = MeetVideoModelImpl.getInstance();
        MemberInfo info = meetVideoModel.getCurrentMemberInfo();
        if (info != null) {
            fromSuid = info.getSuid();
        }
        // Inflated with no parent; the caller adds the returned view to its own layout.
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.sr_chat_message_layout, null);
        initView(view);
        return view;
    }

    /**
     * Detaches the adapter and drops the list and model references when the host tears the view
     * down.
     */
    public void onDestroy() {
        if (message_list != null) {
            message_list.setAdapter(null);
        }
        message_list = null;
        meetVideoModel = null;
    }

    //进来进行数据更新
    public void setChatMessageList(int suid) {
        try {
            // Reloads the history for the given suid from the model, replaces the adapter's data
            // and scrolls to the newest entry; any exception is printed and the old list stays on
            // screen.
            getChatMessageList = meetVideoModel.getChatMessageList(suid, true);
            log.E("ChattingMessageDialog.....更新聊天记录....." + GsonUtil.gsonString(getChatMessageList));
            messageAdapter.setChatMessageList(getChatMessageList);
            messageAdapter.notifyDataSetChanged();
            message_list.setSelection(getChatMessageList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores values and touches no views, so it must precede onCreateView for the data to
     * appear.
     */
    public void setInitData(List<MemberInfo> onLineAndOutList, int termid, String tername, boolean isOnline, int suid, List<ChatModel> getChatMessageList) {
        participantList = onLineAndOutList;
        toTermId = termid;
        toTermName = tername;
        this.isOnline = isOnline;
        toSuid = suid;
        this.getChatMessageList = getChatMessageList;
    }

    /**
     * Scans the member list for the entry whose suid equals toSuid and copies its term id, name
     * and online flag. Example: toSuid 105 and an entry with suid 105 that is offline set isOnline
     * to false, and the button turns disabled. With no match the previous values stay, but the
     * title and button state are still rewritten.
     */
    public void updateChatMemberInfo(List<MemberInfo> onLineAndOutList, TextView tvContent) {
        try {
            participantList = onLineAndOutList;
            // A null list throws here; the catch prints it and nothing is updated.
            int size = participantList.size();
            MemberInfo info = null;
            for (int i = 0; i < size; i++) {
                info = participantList.get(i);
                if (info == null || toSuid == 0) {
                    continue;
                }
                if (info != null && info.getSuid() == toSuid) {
                    toTermId = info.getTermid();
                    toTermName = info.getTername();
                    isOnline = info.isOnline();
                    toSuid = info.getSuid();
                    break;
                }
            }
            if (tvContent != null) {
                tvContent.setText(toTermName);
            }
            updateBtnSendState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
