/*
 * Serializable watermark settings: custom text, the participant's name and account, and a flag for
 * whether the watermark is to be saved. The three constructors fill none, two or all four fields;
 * strings left unfilled stay null and the flag stays false.
 */
package org.fenratia.huijian.hd.basemodule.entry.srvideo;

import java.io.Serializable;

/**
 * desc:水印参数格式
 */
public class WaterMarkEntry implements Serializable {
    private String customWaterMarkContent;//自定义 水印 内容
    private String userName;//与会人名称
    private String account;//与会人账号
    private boolean isWaterMark;//是否保存水印：true 需要保存，false 不需要保存

    public WaterMarkEntry() {
    }

    public String getAccount() {
        return account;
    }

    public String getCustomWaterMarkContent() {
        return customWaterMarkContent;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The is/set pair follows the boolean bean pattern, so bean tools see the property as
     * waterMark, not isWaterMark.
     */
    public boolean isWaterMark() {
        return isWaterMark;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCustomWaterMarkContent(String customWaterMarkContent) {
        this.customWaterMarkContent = customWaterMarkContent;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWaterMark(boolean waterMark) {
        isWaterMark = waterMark;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null field prints as 'null' inside them.
        return "WaterMarkEntry{" +
                "customWaterMarkContent='" + customWaterMarkContent + '\'' +
                ", userName='" + userName + '\'' +
                ", account='" + account + '\'' +
                ", isWaterMark=" + isWaterMark +
                '}';
    }

    /**
     * Leaves account null and isWaterMark false.
     */
    public WaterMarkEntry(String customWaterMarkContent, String userName) {
        this.customWaterMarkContent = customWaterMarkContent;
        this.userName = userName;
    }

    public WaterMarkEntry(String customWaterMarkContent, String userName, String account, boolean isWaterMark) {
        this.customWaterMarkContent = customWaterMarkContent;
        this.userName = userName;
        this.account = account;
        this.isWaterMark = isWaterMark;
    }
}
