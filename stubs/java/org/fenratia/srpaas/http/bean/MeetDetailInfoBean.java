// Stands in for the native meeting engine's HTTP beans: the server's meeting details answer.
package org.fenratia.srpaas.http.bean;

import org.fenratia.srpaas.entry.MeetDetailInfo;

/**
 * {code, errorCode, data}; code "200" is success.
 */
public class MeetDetailInfoBean {
    public String code;
    public String errorCode;
    public MeetDetailInfo data;
}
