// Stands in for the native meeting engine's HTTP callbacks: the answer to a meeting list request.
package org.fenratia.srpaas.http.callback;

import java.util.List;

import org.fenratia.srpaas.entry.ConferenceInfo;

public interface OnMeetingListCallBack {
    void onSuccess(List<ConferenceInfo> meetings);

    void onError(int code, String message);
}
