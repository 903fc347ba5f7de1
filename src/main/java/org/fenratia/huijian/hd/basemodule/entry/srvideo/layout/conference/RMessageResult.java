/*
 * Holds a code and a description. The two-argument constructor sets both, while the empty one
 * leaves code at 0 and des null. It has the same shape as ResultEntry but adds constructors.
 * toString prints, e.g., RMessageResult{code=200, des='ok'}.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.conference;

/**
 * The result of a conference message: its code and description.
 */
public class RMessageResult {
    private int code;
    private String des;

    public RMessageResult() {
    }

    public RMessageResult(int code, String des) {
        this.code = code;
        this.des = des;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @Override
    public String toString() {
        return "RMessageResult{" +
                "code=" + code +
                ", des='" + des + '\'' +
                '}';
    }
}
