/*
 * Fields of the watch-live reply, read directly with no accessors.
 */
package org.fenratia.huijian.business.srliving.bean;

/**
 * Reply of /live/terWatchIt.
 */
public class LivingRecordBean {
    public String code;
    public String errorCode;
    public boolean isSuccess;
}
