/*
 * Groups one roll call's table, holding its id and name, with the list of participating terminals.
 */
package org.fenratia.srpaas.entry;

import java.util.ArrayList;

public class SRRollCallInfo {

    /**----------------RollCall Attribute-----------*/
    SRRollCallTable table;
    /**
     * Both fields are package-private, so classes in this package can set them directly as well as
     * through the setters.
     */
    ArrayList<TermInfo> parts;

    public ArrayList<TermInfo> getParts() {
        return parts;
    }

    public SRRollCallTable getTable() {
        return table;
    }

    public void setParts(ArrayList<TermInfo> parts) {
        this.parts = parts;
    }

    public void setTable(SRRollCallTable table) {
        this.table = table;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SRRollCallInfo:{");
        // A null table or parts list prints as "null" rather than failing, since
        // StringBuilder.append accepts null.
        builder.append("SRRollCallTable:").append(table).append(", ").append("parts:").append(parts).append("}");
        return builder.toString();
    }
}
