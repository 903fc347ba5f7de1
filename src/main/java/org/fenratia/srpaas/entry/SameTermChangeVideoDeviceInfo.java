package org.fenratia.srpaas.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Another terminal of the same account changed its video sources.
 */
public class SameTermChangeVideoDeviceInfo implements Serializable {
    private int changeid;
    private List<SRSourceInfo> newsrcinfos;

    public int getChangeid() {
        return changeid;
    }

    public List<SRSourceInfo> getNewsrcinfos() {
        return newsrcinfos;
    }
}
