/*
 * Records one terminal's part in a roll call: the roll-call table it belongs to, the terminal, and
 * start and end times kept as raw strings.
 */
package org.fenratia.srpaas.entry;

public class SRRollCallTerInfo {

    private SRRollCallTable table;

    private TermInfo term;
    /**
     * Times are stored as given; nothing here parses them or checks that the end follows the
     * start.
     */
    private String rcstarttime;// 点名时间 utc
    private String rcendtime;// 结束时间

    public String getRcendtime() {
        return rcendtime;
    }

    public String getRcstarttime() {
        return rcstarttime;
    }

    public SRRollCallTable getTable() {
        return table;
    }

    public TermInfo getTerm() {
        return term;
    }

    public void setRcendtime(String rcendtime) {
        this.rcendtime = rcendtime;
    }

    public void setRcstarttime(String rcstarttime) {
        this.rcstarttime = rcstarttime;
    }

    public void setTable(SRRollCallTable table) {
        this.table = table;
    }

    public void setTerm(TermInfo term) {
        this.term = term;
    }

    @Override
    public String toString() {
        // The printed label is SRConferenceCmdMCRollCallTer rather than this class's name, so log
        // searches need that text.
        StringBuilder builder = new StringBuilder("SRConferenceCmdMCRollCallTer:{ SRRollCallTable:");
        builder.append(table).append(", ").append("TermInfo :").append(term).append(", ").append("rcstarttime :").append(rcstarttime).append(", ").append("rcendtime :").append(rcendtime).append("}");
        return builder.toString();
    }
}
