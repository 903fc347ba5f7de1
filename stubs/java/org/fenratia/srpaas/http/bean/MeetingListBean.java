// Stands in for the native meeting engine's HTTP beans: the server's meeting list answer.
package org.fenratia.srpaas.http.bean;

import java.util.List;

import org.fenratia.srpaas.entry.ConferenceInfo;

/**
 * {code, errorCode, data: {list, total, currentPage, pageSize}}; code "200" is success.
 */
public class MeetingListBean {
    public String code;
    public String errorCode;
    public Data data;

    public static class Data {
        public List<ConferenceInfo> list;
        public int total;
        public int currentPage;
        public int pageSize;
    }
}
