/*
 * A serializable record of one person's name and integer unique id, with a getter and setter for
 * each. Until they are set, uid is 0 and the name is null.
 */
package com.fenratia.srpaas.video.passsdk.manages;

import java.io.Serializable;

public class Participant implements Serializable{


    /**
     * 人员姓名
     */
    private String nikeName;

    /**
     * 人员的唯一标识
     */
    private int uid;

    public String getNikeName() {
        return nikeName;
    }

    public int getUid() {
        return uid;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
