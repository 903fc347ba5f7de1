/*
 * Holds the list of screens, which is null until setScreens stores the given list by reference.
 * toString prints every RScreen through the list's own formatting.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.screen;

import java.io.Serializable;
import java.util.List;

/**
 * The screens of the terminal.
 */
public class RScreens implements Serializable {
    private List<RScreen> screens;

    public RScreens() {
    }

    public List<RScreen> getScreens() {
        return screens;
    }

    public void setScreens(List<RScreen> screens) {
        this.screens = screens;
    }

    @Override
    public String toString() {
        return "RScreens{" +
                "screens=" + screens +
                '}';
    }
}
