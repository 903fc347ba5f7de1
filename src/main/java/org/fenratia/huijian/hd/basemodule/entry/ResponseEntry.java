package org.fenratia.huijian.hd.basemodule.entry;

/**
 * An answer to an internal message: the message with its result.
 */
public class ResponseEntry extends RequestEntry {
    private ResultEntry result;

    public ResultEntry getResult() {
        return result;
    }

    public void setResult(ResultEntry result) {
        this.result = result;
    }
}
