package org.fenratia.huijian.hd.basemodule.entry.srwebsocket;

/**
 * A WebSocket answer whose payload is data.
 */
public class CommonResponse<T> {
    private T data;

    public T getData() {
        return data;
    }
}
