/*
 * Keeps the list of joined meetings in shared preferences as one JSON string. Each change reads
 * the whole list, edits it in memory and writes it all back with a blocking commit.
 * saveJoinMeetHistory puts a new entry at the front, so the list stays newest first;
 * setMeetHistory replaces the meeting info of the first entry whose conference id matches. init
 * must be called first, since both methods do nothing while the context is null.
 */
package org.fenratia.huijian.business.srmeethistory.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.drouter.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.hd.basemodule.modules.srbusiness.srmeethistorybusiness.service.ISRMeetHistoryBusinessService;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.srpaas.entry.MeetingInfo;

/**
 * The meetings joined, newest first, as JSON in the "sharedPreferences" file (key meet_history).
 */
@Route(path = "/srbusiness/srmeethistory/service")
public class SRMeetHistoryBusinessServiceImpl implements ISRMeetHistoryBusinessService {
    private static final String SP_NAME = "sharedPreferences";
    private static final String KEY_HISTORY = "meet_history";
    private Context mContext;

    @Override
    public void init(Context context) {
        // The application context is kept so that no activity is held by this service.
        mContext = context.getApplicationContext();
    }

    @Override
    public void handerMessage(String endPoint, String message) {
    }

    @Override
    public void setMeetHistory(MeetingInfo meetingInfo) {
        if (mContext == null || meetingInfo == null) {
            return;
        }
        List<MeetHistory> list = read();
        for (MeetHistory history : list) {
            // Conference ids are compared as strings; only the first match is replaced, and
            // nothing is written when none matches.
            if (history.meetingInfo != null && String.valueOf(meetingInfo.getM_confId()).equals(history.meetingInfo.getM_confId())) {
                history.meetingInfo = meetingInfo;
                write(list);
                return;
            }
        }
    }

    @Override
    public void saveJoinMeetHistory(MeetingInfo meetingInfo, String joinTime) {
        if (mContext == null || meetingInfo == null) {
            return;
        }
        List<MeetHistory> list = read();
        MeetHistory history = new MeetHistory();
        history.meetingInfo = meetingInfo;
        history.joinTime = joinTime;
        // Index 0 keeps the newest join first; the same meeting joined twice gets two entries, and
        // the list has no size limit.
        list.add(0, history);
        write(list);
    }

    private List<MeetHistory> read() {
        String json = getSp().getString(KEY_HISTORY, "");
        List<MeetHistory> list = json.isEmpty() ? null : new Gson().<List<MeetHistory>>fromJson(json, new TypeToken<List<MeetHistory>>() {
        }.getType());
        return list == null ? new ArrayList<MeetHistory>() : list;
    }

    private void write(List<MeetHistory> list) {
        getSp().edit().putString(KEY_HISTORY, GsonUtil.gsonString(list)).commit();
    }

    private SharedPreferences getSp() {
        return mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private static class MeetHistory {
        MeetingInfo meetingInfo;
        String joinTime;
    }
}
