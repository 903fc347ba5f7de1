package org.fenratia.huijian.hd.basemodule.entry;

/**
 * An internal message: its header and its data (JSON text).
 */
public class RequestEntry {
    private Header header;
    private String data;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
