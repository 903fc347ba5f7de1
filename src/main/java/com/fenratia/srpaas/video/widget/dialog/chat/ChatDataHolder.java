package com.fenratia.srpaas.video.widget.dialog.chat;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands lists too large for an Intent from the chat list to the chat message screen, by key.
 */
public class ChatDataHolder {
    private static final ChatDataHolder instance = new ChatDataHolder();
    private final Map<String, Object> data = new HashMap<>();

    private ChatDataHolder() {
    }

    public static ChatDataHolder getInstance() {
        return instance;
    }

    public synchronized void setData(String key, Object value) {
        data.put(key, value);
    }

    public synchronized Object getData(String key) {
        return data.get(key);
    }
}
