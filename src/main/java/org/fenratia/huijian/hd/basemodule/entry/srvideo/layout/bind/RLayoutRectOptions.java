/*
 * Serializable options for one rectangle of a bound layout: its id, size level, state, type, save
 * flag, content type, save time, terminal and sub-stream ids, nickname, and audio and video
 * switches. Every field but nickname is an int, so the clone made by Object.clone has its own
 * values; the nickname String is shared, and since Strings are immutable a setter on either object
 * does not affect the other.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo.layout.bind;

import java.io.Serializable;

/****
 * 矩形所有参数
 * ****/
public class RLayoutRectOptions implements Serializable, Cloneable {
    private int rectid;//矩形ID
    /**
     * sizeLevel starts at -1, unlike the other ints, which start at 0.
     */
    private int sizeLevel = -1;
    private int rectoption;//矩形状态 0 正常 1 禁止选看 2有码流无数据（点名的）
    private int recttype;//矩形类型，参见 RRectType  0:视频矩形;1: 共享矩形共享矩形;2:文档矩形文档矩形:注意,移动矩阵不在内;8:移动矩形
    private int isR = 0;//矩形属性 (是否保存数据) 0 不保存    1 保存
    private int contenttype = 0;//矩形状态 0  1 视频码流 2 共享屏幕码流
    private int polltime = 0;//矩形保存时间
    private int termid = 0;//主终端ID
    private int videoid = 0;//子码流id
    /**
     * Defaults to an empty string, so it is non-null unless setNickname passes null.
     */
    private String nickname = "";//显示昵称
    /**
     * Stored as 0/1 ints rather than booleans; other values are not rejected.
     */
    private int audio_option;//是否开启播放音频 0 否 1 是
    private int video_option;//是否开启视频 0 否 1 是

    public RLayoutRectOptions(){
    }

    /**
     * Sets only rectid, termid and videoid; sizeLevel stays -1, nickname stays empty and the other
     * ints stay 0.
     */
    public RLayoutRectOptions(int rectid, int termid, int videoid) {
        this.rectid = rectid;
        this.termid = termid;
        this.videoid = videoid;
    }

    /**
     * The class implements Cloneable, so super.clone does not throw here; the declared exception
     * still obliges callers such as RLayoutOptions.clone to handle it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (RLayoutRectOptions) super.clone();
    }

    public int getAudio_option() {
        return audio_option;
    }

    public int getContenttype() {
        return contenttype;
    }

    public int getIsR() {
        return isR;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPolltime() {
        return polltime;
    }

    public int getRectid() {
        return rectid;
    }

    public int getRectoption() {
        return rectoption;
    }

    public int getRecttype() {
        return recttype;
    }

    public int getSizeLevel() {
        return sizeLevel;
    }

    public int getTermid() {
        return termid;
    }

    public int getVideo_option() {
        return video_option;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setAudio_option(int audio_option) {
        this.audio_option = audio_option;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public void setIsR(int isR) {
        this.isR = isR;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPolltime(int polltime) {
        this.polltime = polltime;
    }

    public void setRectid(int rectid) {
        this.rectid = rectid;
    }

    public void setRectoption(int rectoption) {
        this.rectoption = rectoption;
    }

    public void setRecttype(int recttype) {
        this.recttype = recttype;
    }

    public void setSizeLevel(int sizeLevel) {
        this.sizeLevel = sizeLevel;
    }

    public void setTermid(int termid) {
        this.termid = termid;
    }

    public void setVideo_option(int video_option) {
        this.video_option = video_option;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    @Override
    public String toString() {
        // The leading newline puts each entry on its own line when RLayoutOptions.toString prints
        // its list of rects.
        return "\nRLayoutRectOptions{" +
                "rectid=" + rectid +
                ",sizeLevel=" + sizeLevel +
                ", rectoption=" + rectoption +
                ", recttype=" + recttype +
                ", isR=" + isR +
                ", contenttype=" + contenttype +
                ", termid=" + termid +
                ", videoid=" + videoid +
                ", nickname='" + nickname +
                ", audio_option=" + audio_option +
                ", video_option=" + video_option +
                '}';
    }
}
