/*
 * Describes a whole layout: its style, mode, a rectangle count and per-rectangle option entries,
 * with row and column fields alongside. GetLayoutUtil fills count, style, mode and entries, and
 * leaves row and col at 0.
 */
package org.fenratia.huijian.video.srlayout.entry;

import java.util.List;

public class SRLayoutEntry {
    /**
     * count is stored apart from the entry list, so it can differ from the list's size. Iterate
     * over the list itself.
     */
    private int count;
    private int row;
    private int col;
    private int layoutStyle;//布局类型
    private String layoutMode;//布局模式
    /**
     * No member of this class changes screen after this initial value. Only toString reports it.
     */
    private int screen = 10001;//屏幕模式
    private List<SRLayoutOptionEntry> srLayoutOptionEntries;//每个框的数据

    public int getCol() {
        return col;
    }

    public int getCount() {
        return count;
    }


    public String getLayoutMode() {
        return layoutMode;
    }

    public int getLayoutStyle() {
        return layoutStyle;
    }

    public int getRow() {
        return row;
    }

    public List<SRLayoutOptionEntry> getSrLayoutOptionEntries() {
        return srLayoutOptionEntries;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLayoutMode(String layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setLayoutStyle(int layoutStyle) {
        this.layoutStyle = layoutStyle;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSrLayoutOptionEntries(List<SRLayoutOptionEntry> srLayoutOptionEntries) {
        this.srLayoutOptionEntries = srLayoutOptionEntries;
    }

    @Override
    public String toString() {
        return "SRLayoutEntry{" +
                "count=" + count +
                ", row=" + row +
                ", col=" + col +
                ", layoutStyle=" + layoutStyle +
                ", layoutMode='" + layoutMode + '\'' +
                ", screen=" + screen +
                ", srLayoutOptionEntries=" + srLayoutOptionEntries +
                '}';
    }
}
