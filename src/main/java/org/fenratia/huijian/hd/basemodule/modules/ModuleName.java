/*
 * Holds string constants used as module names. Each constant maps an identifier to the key text it
 * stands for, and the class has no state or methods beyond these static final values.
 */
package org.fenratia.huijian.hd.basemodule.modules;

public class ModuleName {
    /**
     * 初始化模块名
     */
    public static final String INITIALIZE = "initialize";
    public static final String SRERROR_CODE = "srerrorcode";
    public static final String SRBUSINESS = "srbusiness";
    public static final String SRVIDEO = "srvideo";
    public static final String SRWEBSOCKET = "srwebsocket";
    public static final String SRPASS_SRVIDEO = "srpaasvideo";
    public static final String SRPASS_VIDEO_UI_LAYOUT = "srlayout";
    public static final String SRVERSION_UPDATE = "srversionUpdate";

}
