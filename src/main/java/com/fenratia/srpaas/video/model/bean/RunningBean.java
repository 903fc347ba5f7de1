package com.fenratia.srpaas.video.model.bean;

/**
 * A running-status notification of the engine: which terminal, the status class (SRState.eSRSdkStateType), its sub-state and text.
 */
public class RunningBean {
    private int stautsTermid;
    private int staClass;
    private int staSubCls;
    private String staStr;

    public int getStautsTermid() {
        return stautsTermid;
    }

    public void setStautsTermid(int stautsTermid) {
        this.stautsTermid = stautsTermid;
    }

    public int getStaClass() {
        return staClass;
    }

    public void setStaClass(int staClass) {
        this.staClass = staClass;
    }

    public int getStaSubCls() {
        return staSubCls;
    }

    public void setStaSubCls(int staSubCls) {
        this.staSubCls = staSubCls;
    }

    public void setStaStr(String staStr) {
        this.staStr = staStr;
    }
}
