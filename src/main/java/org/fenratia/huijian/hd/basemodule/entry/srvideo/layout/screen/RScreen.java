/*
 * Pairs a screen id with its RScreenOptions. id starts at 0 and options at null. toString nests
 * the options' output and prints options=null when none was set.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

import java.io.Serializable;

/**
 * One screen of the terminal.
 */
public class RScreen implements Serializable {
    private int id;
    private RScreenOptions options;

    public RScreen() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public RScreenOptions getOptions() {
        return options;
    }

    public void setOptions(RScreenOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return "RScreen{" +
                "id=" + id +
                ", options=" + options +
                '}';
    }
}
