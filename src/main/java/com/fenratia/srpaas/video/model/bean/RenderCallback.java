package com.fenratia.srpaas.video.model.bean;

/**
 * A terminal (id) whose video frames have arrived, with the flag of the stream last rendered for it.
 */
public class RenderCallback {
    private int id;
    private int flag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
