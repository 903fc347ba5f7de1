/*
 * Reads and writes meeting settings and up to two recent-meeting slots in one SharedPreferences
 * file named "sharedPreferences", opened in multi-process mode. The file is opened lazily by the
 * first call that gets a non-null context and is cached in sp for all later calls, whatever
 * context they pass. Every write uses commit, so the data is stored when the call returns. Every
 * getter returns a fixed default both for a null context and for a key that was never written.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.fenratia.srpaas.base.util.log.SRLog;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.srpaas.entry.MeetDetailInfo;

/**
 * 内部使用SharedPreferences保存数据
 */
public class MeetingSpUtil {


    SRLog log=new SRLog(MeetingSpUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Set once by the first call with a non-null context; after that the context argument is only
     * checked for null.
     */
    private SharedPreferences sp = null;
    /**
     * Double-checked locking; volatile makes other threads see a fully built instance.
     */
    public static volatile MeetingSpUtil instance ;

    public static MeetingSpUtil getInstance() {
        if (instance == null) {
            synchronized (MeetingSpUtil.class) {
                if (instance == null)
                    instance = new MeetingSpUtil();
            }
        }
        return instance;
    }

    /**
     *  设置会议中昵称显示
     * @param context
     * @param value
     */
    public void setViewMeetingNickName(Context context, boolean value) {
        // A null context skips the write silently.
        if (context == null)
            return;
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("setting_center_view_nickname", value);
        log.E("setViewMeetingNickName。。。。。"+value);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    /**
     * 获取会议中昵称显示
     * @param context
     * @return
     */
    public boolean getViewMeetingNickName(Context context) {
        if (context == null)
            return true;
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        // An absent key means nicknames are shown (true).
        return sp.getBoolean("setting_center_view_nickname",true);
    }

    /**
     *  设置会议中背景
     * @param context
     * @param value
     */
    public void setMeetingBackGround(Context context, int value) {
        if (context == null)
            return;
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("setting_center_background", value);
        editor.commit();
    }

    /**
     * 获取会议中背景
     * @param context
     * @return
     */
    public int getMeetingBackGround(Context context) {
        if (context == null)
            return 0;
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        // Returns 0 when no background has been saved.
        return sp.getInt("setting_center_background",0);
    }

    /**
     *  设置会议中视频分屏数
     * @param context
     * @param value
     */
    public void setMeetingLayoutNum(Context context, int value) {
        if (context == null)
            return;
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("setting_center_video_layout_num", value);
        log.E("setMeetingLayoutNum最大分屏："+value);
        editor.commit();
    }

    /**
     * 获取会议中视频分屏数
     * @param context
     * @return
     */
    public int getMeetingLayoutNum(Context context) {
        if (context == null)
            return BaseAppConfigure.LayoutMode.MaxLayout;
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        // Falls back to BaseAppConfigure.LayoutMode.MaxLayout when the count is unset or the
        // context is null.
        return sp.getInt("setting_center_video_layout_num", BaseAppConfigure.LayoutMode.MaxLayout);
    }

    /**
     * 保存快速进入会议（最近会议）
     * @param context
     * @param value
     * @param isFirst
     */
    public void setQuickJoinMeetingInfo(Context context, MeetDetailInfo value, boolean isFirst,String domain) {
        // Both the context and the meeting are required; a null for either leaves the stored data
        // untouched.
        if (context == null || value == null)
            return;
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        // One domain is shared by both slots, so each save overwrites it with the domain of the
        // meeting saved most recently, whichever slot it went to.
        editor.putString("quick_join_domain", domain);
        // isFirst picks the slot; the other slot's entries are kept. The name keys store
        // getConfName() and the id keys store getSubject().
        if (isFirst) {
            editor.putString("quick_join_first_name", value.getConfName());
            editor.putString("quick_join_first_id", value.getSubject());
        } else {
            editor.putString("quick_join_second_name", value.getConfName());
            editor.putString("quick_join_second_id", value.getSubject());

        }
        editor.commit();
    }

    /**
     * 清除快速进入会议（最近会议）
     * @param context
     */
    public void clearQuickJoinMeetingInfo(Context context) {
        if (context == null )
            return;

        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);

        // Removes both slots' names and ids in one commit. quick_join_domain is left in place, so
        // getQuickJoinMeetDomain still returns it after a clear.
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("quick_join_first_name");
        editor.remove("quick_join_first_id");
        editor.remove("quick_join_second_name");
        editor.remove("quick_join_second_id");
        editor.commit();
    }

    public String getQuickJoinMeetDomain(Context context) {
        if (context == null)
            return "";
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        // Returns "" when no meeting has ever been saved.
        return sp.getString("quick_join_domain", "");
    }

    /**
     * The four slot getters read the keys written by setQuickJoinMeetingInfo. Each returns "" for
     * a null context, a slot never saved, or a slot removed by clearQuickJoinMeetingInfo.
     */
    public String getFirstMeetName(Context context) {
        if (context == null)
            return "";
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        return  sp.getString("quick_join_first_name", "");
    }

    public String getFirstMeetId(Context context) {
        if (context == null )
            return "";
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        return  sp.getString("quick_join_first_id", "");
    }

    public String getSecondMeetName(Context context) {
        if (context == null )
            return "";
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        return  sp.getString("quick_join_second_name", "");
    }

    public String getSecondMeetId(Context context) {
        if (context == null)
            return "";
        if (sp == null)
            sp = context.getSharedPreferences("sharedPreferences",
                    Activity.MODE_MULTI_PROCESS);
        return  sp.getString("quick_join_second_id", "");
    }

}
