/*
 * The chat partner list behind the list screens. setSearchAndChatAdapter loads the participants
 * from the presenter into memberInfoList, binds a ChatListAdapter to the filtered view of that
 * list, wires search and item taps, and registers for ChatEvent. Every refresh recomputes the
 * shown list from searchText. A tap marks the member read and opens a chat with copies of the
 * history and participants. clearData undoes the registration, drops the view and Activity
 * references, and releases the singleton.
 */
package com.fenratia.srpaas.video.widget.dialog.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.CommonUtils;
import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.adapter.ChatListAdapter;
import com.fenratia.srpaas.video.event.ChatEvent;
import com.fenratia.srpaas.video.model.entry.ChatModel;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.impl.MeetVideoPrestenerImpl;
import com.fenratia.srpaas.video.widget.view.SearchLeftView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.event.MessageEvent;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 聊天对象列表：“所有参会人”群聊和各参会人，可搜索；点击打开与其的聊天界面。
 * While the list is open it follows ChatEvent: a new message marks its chat unread and is passed
 * on to an open chat screen ("update_chat_message"), a change of participants refreshes the list
 * and the open chat screen ("update_send_chat_message").
 */
public class BaseChatViewImpl implements IBaseChatView, Observer {
    /**
     * Marks these posts among the MessageEvents sent on the EventBus.
     */
    private static final String EVENT_HANDLE = "sr:huijian:event:message";
    SRLog log = new SRLog(BaseChatViewImpl.class.getName(), BaseAppConfigure.LOG_LEVE);
    private static BaseChatViewImpl instance;
    /**
     * Moves ChatEvent notifications onto the UI thread; clearData empties its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IMeetVideoPrestener meetVideoPrestener;
    private OnClickChatCallBackListener callBackListener;
    private Activity mActivity;
    private ChatListAdapter chatListAdapter;
    private ListView chatList;
    private TextView searchTxt;
    private SearchLeftView searchView;
    /**
     * The full list. loadMembers replaces it rather than changing it. With no filter, the adapter
     * holds this same list until refreshList hands it the new one.
     */
    private List<MemberInfo> memberInfoList = new ArrayList<>();
    /**
     * An empty string means no filter.
     */
    private String searchText = "";

    private BaseChatViewImpl() {
        meetVideoPrestener = new MeetVideoPrestenerImpl();
    }

    /**
     * The instance lives until clearData; the next call then builds a fresh one.
     */
    public static synchronized BaseChatViewImpl getInstance() {
        if (instance == null) {
            instance = new BaseChatViewImpl();
        }
        return instance;
    }

    @Override
    public void addClickChatCallBackListener(OnClickChatCallBackListener listener) {
        this.callBackListener = listener;
    }

    @Override
    public void setTitleLeftBtn(Activity activity, ImageView btnBack, TextView tvTxt) {
        btnBack.setVisibility(View.VISIBLE);
        tvTxt.setText(activity.getResources().getString(R.string.sr_chat));
    }

    @Override
    public void setTitleMiddleBtn(Activity activity, TextView tvContent) {
        tvContent.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setTitleRightBtn(Activity activity, TextView tvBtn) {
        tvBtn.setVisibility(View.GONE);
    }

    @Override
    public void setSearchAndChatAdapter(Activity activity, TextView searchTxt, SearchLeftView search, ListView list,
                                        OnClickChatCallBackListener listener) {
        this.mActivity = activity;
        this.searchTxt = searchTxt;
        this.searchView = search;
        this.chatList = list;
        // A null listener keeps the one given earlier to addClickChatCallBackListener.
        if (listener != null) {
            this.callBackListener = listener;
        }
        // Members must be loaded before the adapter is built, because the adapter takes the shown
        // list.
        loadMembers();
        chatListAdapter = new ChatListAdapter(activity, getShownList());
        list.setAdapter(chatListAdapter);
        chatListAdapter.setItemListener(new ChatListAdapter.onChatParticipantListener() {
            @Override
            public void onClickItem(MemberInfo memberInfo) {
                openChat(memberInfo);
            }
        });
        // Without a search view the list stays unfiltered.
        if (search != null) {
            search.setOnTextChangeListener(new SearchLeftView.OnTextChangeListener() {
                @Override
                public void onTextChange(Editable s) {
                    searchText = s == null ? "" : s.toString().trim();
                    refreshList();
                }

                @Override
                public void showKeyboard() {
                    if (callBackListener != null) {
                        callBackListener.showKeyboard();
                    }
                }

                @Override
                public void hideKeyboard() {
                    if (callBackListener != null) {
                        callBackListener.hideKeyboard();
                    }
                }

                @Override
                public void onSearch(boolean isSearch) {
                    // Leaving search mode clears the filter and brings back the full list.
                    if (!isSearch) {
                        searchText = "";
                        refreshList();
                    }
                }
            });
        }
        meetVideoPrestener.setChatViewExist(true);
        meetVideoPrestener.setChatRedIcon(false);
        // Observable.addObserver ignores an observer that is already registered, so calling this
        // again does not double the notifications.
        ChatEvent.getInstance().addObserver(this);
    }

    private void loadMembers() {
        // A new list each time; a null from the presenter leaves it empty.
        memberInfoList = new ArrayList<>();
        List<MemberInfo> members = meetVideoPrestener.getChatParticipantsList();
        if (members != null) {
            memberInfoList.addAll(members);
        }
    }

    /**
     * The members whose name contains the search text (all of them without one).
     */
    private List<MemberInfo> getShownList() {
        if (TextUtils.isEmpty(searchText)) {
            // Returns the backing list itself, not a copy.
            return memberInfoList;
        }
        List<MemberInfo> result = new ArrayList<>();
        for (MemberInfo info : memberInfoList) {
            // Case-sensitive substring match. For example, "an" matches "Lan" but not "AN". A
            // member with a null name never matches while a filter is set.
            if (info != null && info.getTername() != null && info.getTername().contains(searchText)) {
                result.add(info);
            }
        }
        return result;
    }

    private void refreshList() {
        if (chatListAdapter == null) {
            return;
        }
        List<MemberInfo> shown = getShownList();
        chatListAdapter.setCurrentParticipantList(shown);
        chatListAdapter.notifyDataSetChanged();
        if (searchTxt != null) {
            // The no-result text shows only when a filter is set and nothing matches. Search "zz"
            // with 0 hits shows it; an empty search with no members keeps it GONE.
            searchTxt.setVisibility(!TextUtils.isEmpty(searchText) && shown.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The chat key of a member: 0 for the all-participants entry (term id -1), else its suid.
     */
    private static int getChatSuid(MemberInfo info) {
        // For example, term id -1 with suid 57 gives 0, and term id 12 with suid 57 gives 57.
        return info.getTermid() == -1 ? 0 : info.getSuid();
    }

    /**
     * Opens the chat with the member: a dialog on a pad, a screen on a phone.
     */
    private void openChat(MemberInfo memberInfo) {
        if (memberInfo == null || mActivity == null) {
            return;
        }
        // The read flag is set before the refresh so the unread mark disappears from the list at
        // once.
        memberInfo.setRead(true);
        refreshList();
        List<ChatModel> messages = new ArrayList<>();
        List<ChatModel> history = meetVideoPrestener.getChatMessageList(getChatSuid(memberInfo), true);
        if (history != null) {
            messages.addAll(history);
        }
        // New lists, so the chat gets lists separate from the ones loadMembers later replaces. The
        // MemberInfo objects themselves are shared.
        List<MemberInfo> participants = new ArrayList<>(memberInfoList);
        // A box always uses the full screen, even on a pad-sized display.
        if (!PlatFormTypeUtil.isBox() && CommonUtils.isPad(mActivity)) {
            final PadChattingMessageDialog dialog = new PadChattingMessageDialog(mActivity, R.style.sr_custom_dialog,
                    participants, memberInfo, messages);
            dialog.show();
            dialog.setClicklistener(new PadChattingMessageDialog.ClickListenerInterface() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }
            });
        } else {
            // The lists go through ChatDataHolder under these keys, and the member goes through
            // the Intent. MemberInfo must therefore be Parcelable or Serializable for putExtra to
            // accept it.
            ChatDataHolder.getInstance().setData("participantList", participants);
            ChatDataHolder.getInstance().setData("chatModelList", messages);
            Intent intent = new Intent(mActivity, ChattingMessageActivity.class);
            intent.putExtra("memberInfo", memberInfo);
            mActivity.startActivity(intent);
        }
    }

    private void postChatEvent(String endpoint, int messageInt, Object object) {
        EventBus.getDefault().post(new MessageEvent(EVENT_HANDLE, endpoint, null, false, messageInt, object));
    }

    /**
     * ChatEvent may notify from any thread; the list changes on the main thread.
     */
    @Override
    public void update(Observable o, final Object arg) {
        // Ignores any other Observable or argument type.
        if (!(o instanceof ChatEvent) || !(arg instanceof ChatEvent.NotifyCmd)) {
            return;
        }
        // ChatEvent reuses one NotifyCmd for every post: read it now, not when the post runs.
        final ChatEvent.NotifyType type = ((ChatEvent.NotifyCmd) arg).type;
        final Object data = ((ChatEvent.NotifyCmd) arg).data;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (type) {
                        case CHAT_MESSAGE_REFRESH:
                            // Data that is not an Integer counts as 0, the all-participants chat.
                            int suid = data instanceof Integer ? (Integer) data : 0;
                            for (MemberInfo info : memberInfoList) {
                                // Every entry with that chat key is marked unread. For example,
                                // suid 0 marks the all-participants entry.
                                if (info != null && getChatSuid(info) == suid) {
                                    info.setRead(false);
                                }
                            }
                            refreshList();
                            postChatEvent("update_chat_message", suid, suid);
                            break;
                        case UPDATE_CHAT_PARTICIPANT_LIST:
                            loadMembers();
                            refreshList();
                            // Sends a new list, separate from memberInfoList.
                            postChatEvent("update_send_chat_message", 0, new ArrayList<>(memberInfoList));
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The list closed: stop following chat events and drop the shared instance.
     */
    @Override
    public void clearData() {
        // Unregistering and clearing the pending posts first means no queued event runs against
        // the list after this point.
        ChatEvent.getInstance().deleteObserver(this);
        mainHandler.removeCallbacksAndMessages(null);
        if (meetVideoPrestener != null) {
            meetVideoPrestener.setChatViewExist(false);
        }
        if (chatList != null) {
            chatList.setAdapter(null);
        }
        if (searchView != null) {
            searchView.focusable(false);
        }
        chatList = null;
        chatListAdapter = null;
        searchTxt = null;
        searchView = null;
        callBackListener = null;
        mActivity = null;
        // Synchronised on the class, as the static synchronized getInstance is. The singleton is
        // cleared only if it is still this object, so a newer instance is not lost.
        synchronized (BaseChatViewImpl.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
