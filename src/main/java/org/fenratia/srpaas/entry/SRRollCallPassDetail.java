/*
 * Describes one roll-call pass as an integer type plus the terminal entries it covers; per the
 * type comment, the list is empty, holds one fixed terminal, or holds a group.
 */
package org.fenratia.srpaas.entry;

import java.util.ArrayList;

public class SRRollCallPassDetail {

    /**自由点名：终端列表为空
     * 点人名：终端列表只有一个，固定；
     * 点组名：由列表的终端组合
     */
    private int type;
    /**
     * Each entry pairs a terminal with its roll-call table and its start and end times.
     */
    private ArrayList<SRRollCallTerInfo> rollcallTermParts;
    public ArrayList<SRRollCallTerInfo> getRollcallTermParts() {
        return rollcallTermParts;
    }

    public int getType() {
        return type;
    }

    public void setRollcallTermParts(ArrayList<SRRollCallTerInfo> rollcallTermParts) {
        this.rollcallTermParts = rollcallTermParts;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("SRRollCallPassDetail:{ type:");
        builder.append(type).append(", rollcallTermParts :").append(rollcallTermParts).append("}");
        return builder.toString();
    }
}
