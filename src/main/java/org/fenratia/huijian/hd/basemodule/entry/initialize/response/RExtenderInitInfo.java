/*
 * Pairs an extender's uid with its RInitOptions. Both start null from the no-argument constructor
 * and are filled by setters. toString nests the options' own toString and prints options=null when
 * none was set.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.response;

/**
 * What an extender reports at start.
 */
public class RExtenderInitInfo {
    private String uid;
    private RInitOptions options;

    public RExtenderInitInfo() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public RInitOptions getOptions() {
        return options;
    }

    public void setOptions(RInitOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "RExtenderInitInfo{" +
                "uid='" + uid + '\'' +
                ", options=" + options +
                '}';
    }
}
