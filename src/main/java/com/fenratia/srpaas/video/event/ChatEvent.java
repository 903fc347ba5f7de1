package com.fenratia.srpaas.video.event;

import com.fenratia.srpaas.video.model.entry.ChatModel;

import org.fenratia.srpaas.entry.LiveSetting;

import java.util.Observable;

/**
 * Bus for in-meeting chat and live: messages to send, message arrivals, the chat member list and starting a live stream. Observers get a NotifyCmd whose type names the post.
 */
public class ChatEvent extends Observable {
    private static volatile ChatEvent instance;

    private ChatEvent() {
    }

    public static ChatEvent getInstance() {
        if (instance == null) {
            synchronized (ChatEvent.class) {
                if (instance == null) {
                    instance = new ChatEvent();
                }
            }
        }
        return instance;
    }

    /**
     * Fills a new NotifyCmd for each post and returns it, so delivery of one post is not
     * changed by another.
     */
    private NotifyCmd getNotifyCmd(NotifyType type, Object data) {
        NotifyCmd notifyCmd = new NotifyCmd();
        notifyCmd.setType(type);
        notifyCmd.setData(data);
        return notifyCmd;
    }

    public void sendConfMessage(ChatModel chatModel) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.SEND_CONF_MESSAGE, chatModel));
    }

    public void startOnLive(LiveSetting liveSetting) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.START_ONLIVE, liveSetting));
    }

    public void onConfMessageIcon() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.ON_CONF_MESSAGE_ICON, ""));
    }

    public void onChatMessageRefresh(int suid) {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.CHAT_MESSAGE_REFRESH, suid));
    }

    public void updateChatParticipantList() {
        setChanged();
        notifyObservers(getNotifyCmd(NotifyType.UPDATE_CHAT_PARTICIPANT_LIST, ""));
    }

    public class NotifyCmd {
        public NotifyType type;
        public Object data;

        public void setType(NotifyType type) {
            this.type = type;
        }

        public void setData(Object arg) {
            data = arg;
        }
    }

    public enum NotifyType {
        SEND_CONF_MESSAGE, START_ONLIVE, ON_CONF_MESSAGE_ICON, CHAT_MESSAGE_REFRESH, UPDATE_CHAT_PARTICIPANT_LIST,
    }
}
