/*
 * Carries one swap request as a pair of rect ids: the rect being swapped and the rect it is
 * swapped with.
 */
package org.fenratia.huijian.video.srlayout.entry;

public class ChangeLayoutEntry {
    private int rectId;//被交换的ID
    private int replaceRectId;//用来交换的ID

    /**
     * Neither id is checked, so equal ids give a pair that names the same rect twice.
     */
    public ChangeLayoutEntry(int rectId, int replaceRectId) {
        this.rectId = rectId;
        this.replaceRectId = replaceRectId;
    }

    public int getRectId() {
        return rectId;
    }

    public int getReplaceRectId() {
        return replaceRectId;
    }

    public void setRectId(int rectId) {
        this.rectId = rectId;
    }

    public void setReplaceRectId(int replaceRectId) {
        this.replaceRectId = replaceRectId;
    }

    @Override
    public String toString() {
        return "ChangeLayoutEntry{" +
                "rectId=" + rectId +
                ", replaceRectId=" + replaceRectId +
                '}';
    }
}
