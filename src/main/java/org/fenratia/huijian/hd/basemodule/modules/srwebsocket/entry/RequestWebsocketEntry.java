package org.fenratia.huijian.hd.basemodule.modules.srwebsocket.entry;

/**
 * Where the WebSocket service connects: host, port and pin.
 */
public class RequestWebsocketEntry {
    private String host;
    private String port;
    private String pin;

    public RequestWebsocketEntry(String host, String port, String pin) {
        this.host = host;
        this.port = port;
        this.pin = pin;
    }

    public String getHost() {
        return host;
    }

    public String getPort() {
        return port;
    }

    public String getPin() {
        return pin;
    }
}
