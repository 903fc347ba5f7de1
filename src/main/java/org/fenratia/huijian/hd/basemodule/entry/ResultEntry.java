package org.fenratia.huijian.hd.basemodule.entry;

/**
 * The result of a message: code (200 or 100 for success) and description.
 */
public class ResultEntry {
    private int code;
    private String des;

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
        return "ResultEntry{" + "code=" + code + ", des='" + des + '\'' + '}';
    }
}
