/*
 * Identifies a roll call by a long id and a display name, with a one-line toString used when
 * enclosing objects are printed.
 */
package org.fenratia.srpaas.entry;

public class SRRollCallTable {

    /**
     * Declared long, unlike the int ids elsewhere in this package.
     */
    private long rcid;
    private String rcname;

    public long getRcid() {
        return rcid;
    }

    public String getRcname() {
        return rcname;
    }

    public void setRcid(long rcid) {
        this.rcid = rcid;
    }

    public void setRcname(String rcname) {
        this.rcname = rcname;
    }

    @Override
    public String toString() {
            StringBuilder builder = new StringBuilder("SRRollCallTable:{");
            builder.append("rcid:").append(rcid).append(", ").append("rcname:").append(rcname).append("}");
            return builder.toString();
    }
}
