/*
 * Carries layout choice data: a String layout mode and three int values, each reachable through a
 * getter and a setter.
 */
package com.fenratia.srpaas.video.entry;

public class RLayoutData {
    private String layoutMode;
    /**
     * These three int fields are public, so other code may read or change them directly without
     * the setters; only layoutMode is private.
     */
    public int layoutstyle;
    public int imgSrc;
    public int modeName;

    public int getImgSrc() {
        return imgSrc;
    }

    public String getLayoutMode() {
        return layoutMode;
    }

    public int getLayoutstyle() {
        return layoutstyle;
    }

    public int getModeName() {
        return modeName;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setLayoutMode(String layoutMode) {
        this.layoutMode = layoutMode;
    }

    public void setLayoutstyle(int layoutstyle) {
        this.layoutstyle = layoutstyle;
    }

    public void setModeName(int modeName) {
        this.modeName = modeName;
    }
}
