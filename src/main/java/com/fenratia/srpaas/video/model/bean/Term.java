package com.fenratia.srpaas.video.model.bean;

/**
 * A terminal's rename or hand-up: the terminal, its name, and for a hand-up the terminal raising or lowering its hand.
 */
public class Term {
    private int termId;
    private String termName;
    private int handupterid;
    private boolean handUp;

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return termName;
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public int getHandupterid() {
        return handupterid;
    }

    public void setHandupterid(int handupterid) {
        this.handupterid = handupterid;
    }

    public boolean isHandUp() {
        return handUp;
    }

    public void setHandUp(boolean handUp) {
        this.handUp = handUp;
    }
}
