/*
 * One screen layout: its rectangles, layout style, module id, a mode string and paging and grid
 * values (page, current page, count, rows, columns). rects, layoutstyle and modeid are public, so
 * code can change them directly as well as through the setters. clone gives the copy a new rect
 * list whose entries are cloned through RLayoutRect.clone, and RLayouts.clone calls it for each
 * layout.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/***
 * 每个layout参数
 * **/
public class RLayout implements Serializable, Cloneable {
    public List<RLayoutRect> rects;//layout所有矩形
    public int layoutstyle;//获取的layoutstyle
    /**
     * modeid starts at -1, page at 1 and currentPage at 0; count, row and col start at 0.
     */
    public int modeid = -1;//模块id
    private String layoutMode;
    private int page = 1;
    private int currentPage = 0;
    private int count;
    private int row;
    private int col;
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone shares the rects list and the layoutMode String; only the list is replaced
        // below.
        RLayout rLayout = (RLayout) super.clone();
        List<RLayoutRect> rLayoutRectList = new ArrayList<RLayoutRect>();
        // A null rects becomes an empty list in the copy and null entries are skipped, so the
        // copy's list can be shorter; e.g. three rects with one null give a copy of two.
        if (rects != null) {
            for (int i = 0, sizeI = rects.size(); i < sizeI; i++) {
                RLayoutRect rLayoutRect = rects.get(i);
                if (rLayoutRect != null) {
                    rLayoutRectList.add((RLayoutRect) rLayoutRect.clone());
                }
            }
        }
        rLayout.rects = rLayoutRectList;
        return rLayout;
    }
    public int getCol() {
        return col;
    }

    public int getCount() {
        return count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public String getLayoutMode() {
        return layoutMode;
    }

    public int getLayoutstyle() {
        return layoutstyle;
    }

    public int getModeid() {
        return modeid;
    }

    public int getPage() {
        return page;
    }

    public List<RLayoutRect> getRects() {
        return rects;
    }

    public int getRow() {
        return row;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setLayoutMode(String layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setLayoutstyle(int layoutstyle) {
        this.layoutstyle = layoutstyle;
    }

    public void setModeid(int modeid) {
        this.modeid = modeid;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setRects(List<RLayoutRect> rects) {
        this.rects = rects;
    }

    public void setRow(int row) {
        this.row = row;
    }

    @Override
    public String toString() {
        return "RLayout{" +
                "modeid=" + modeid +
                ", count=" + count +
                ", row=" + row +
                ", col=" + col +
                ", layoutMode='" + layoutMode + '\'' +
                ", layoutstyle=" + layoutstyle +
                ", page=" + page +
                ", currentPage=" + currentPage +
                ", rects=" + rects +
                '}';
    }
}
