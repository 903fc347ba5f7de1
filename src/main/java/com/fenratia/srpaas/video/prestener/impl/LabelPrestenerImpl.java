package com.fenratia.srpaas.video.prestener.impl;

import com.fenratia.srpaas.video.prestener.ILabelPrestener;

/**
 * Keeps the meeting screen's annotation mode, set as LabelEvent opens and closes it.
 */
public class LabelPrestenerImpl implements ILabelPrestener {
    private boolean isLabeling = false;

    @Override
    public boolean isLabeling() {
        return isLabeling;
    }

    @Override
    public void setLabeling(boolean isLabeling) {
        this.isLabeling = isLabeling;
    }

    @Override
    public void clear() {
        isLabeling = false;
    }
}
