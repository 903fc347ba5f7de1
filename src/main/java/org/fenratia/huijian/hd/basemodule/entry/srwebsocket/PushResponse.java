package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

/**
 * A WebSocket push whose payload is content.
 */
public class PushResponse<T> {
    private T content;

    public T getContent() {
        return content;
    }
}
