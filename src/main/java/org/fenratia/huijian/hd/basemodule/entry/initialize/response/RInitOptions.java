/*
 * A plain holder for a screen's name, mode id and hidden flag, filled through setters after the
 * no-argument constructor. Fields that are never set read as null, 0 and false.
 */
package org.fenratia.huijian.hd.basemodule.entry.initialize.response;

/**
 * The screen an extender reports at start: name, layout mode and whether it is hidden.
 */
public class RInitOptions {
    private String name;
    /**
     * modeid is a bare int with no range check, and 0 is its value when unset.
     */
    private int modeid;
    private boolean is_hidden;

    public RInitOptions() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getModeid() {
        return modeid;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public boolean isIs_hidden() {
        return is_hidden;
    }

    public void setIs_hidden(boolean is_hidden) {
        this.is_hidden = is_hidden;
    }

    @Override
    public String toString() {
        return "RInitOptions{" +
                "name='" + name + '\'' +
                ", modeid=" + modeid +
                ", is_hidden=" + is_hidden +
                '}';
    }
}
