package com.fenratia.srpaas.video.model.bean;

import org.fenratia.srpaas.entry.TermInfo;

import java.util.List;

/**
 * The engine's answer to the terminal list request: the conference, this terminal, the chair, the sharing terminal and the terminals in the meeting.
 */
public class TermListBean {
    private String conf_id;
    private int term_id;
    private int master_id;
    private int duo_term_id;
    private List<TermInfo> termInfoList;

    public String getConf_id() {
        return conf_id;
    }

    public void setConf_id(String conf_id) {
        this.conf_id = conf_id;
    }

    public int getTerm_id() {
        return term_id;
    }

    public void setTerm_id(int term_id) {
        this.term_id = term_id;
    }

    public int getMaster_id() {
        return master_id;
    }

    public void setMaster_id(int master_id) {
        this.master_id = master_id;
    }

    public int getDuo_term_id() {
        return duo_term_id;
    }

    public void setDuo_term_id(int duo_term_id) {
        this.duo_term_id = duo_term_id;
    }

    public List<TermInfo> getTermInfoList() {
        return termInfoList;
    }

    public void setTermInfoList(List<TermInfo> termInfoList) {
        this.termInfoList = termInfoList;
    }
}
