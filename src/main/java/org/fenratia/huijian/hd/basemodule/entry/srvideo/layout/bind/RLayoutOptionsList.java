/*
 * Holds a list of RLayoutOptions that stays null until set. setLayouts keeps the given list
 * reference, so a caller's later edits to it are visible here. toString prints each element
 * through its own toString.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind;

import java.io.Serializable;
import java.util.List;

/**
 * The terminal bindings of every screen layout.
 */
public class RLayoutOptionsList implements Serializable {
    private List<RLayoutOptions> layouts;

    public RLayoutOptionsList() {
    }

    public List<RLayoutOptions> getLayouts() {
        return layouts;
    }

    public void setLayouts(List<RLayoutOptions> layouts) {
        this.layouts = layouts;
    }

    @Override
    public String toString() {
        return "RLayoutOptionsList{" +
                "layouts=" + layouts +
                '}';
    }
}
