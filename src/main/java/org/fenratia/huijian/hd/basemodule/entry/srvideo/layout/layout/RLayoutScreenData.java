/*
 * Pairs a main layout with an auxiliary layout for one screen. Both are stored by reference as
 * passed, without clone or null check, so changes to either RLayout show through this holder.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.layout;

public class RLayoutScreenData {
    private RLayout mainLayout;
    private RLayout auxiliaryLayout;

    public RLayoutScreenData(RLayout mainLayout, RLayout auxiliaryLayout) {
        this.mainLayout = mainLayout;
        this.auxiliaryLayout = auxiliaryLayout;
    }

    public RLayout getAuxiliaryLayout() {
        return auxiliaryLayout;
    }

    public RLayout getMainLayout() {
        return mainLayout;
    }

    public void setAuxiliaryLayout(RLayout auxiliaryLayout) {
        this.auxiliaryLayout = auxiliaryLayout;
    }

    public void setMainLayout(RLayout mainLayout) {
        this.mainLayout = mainLayout;
    }
}
