package com.fenratia.srpaas.video.prestener;

/**
 * Whether the meeting screen is in annotation mode on a share.
 */
public interface ILabelPrestener {

    boolean isLabeling();

    void setLabeling(boolean isLabeling);

    void clear();
}
