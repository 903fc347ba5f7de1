/*
 * Static helpers for the meeting video screens. They turn the local member's presider state and a
 * chosen member into the action-key lists behind the "more" menu and the participant control menu.
 * They also convert share-time labels between text such as "1小时30分钟", two-digit hour and minute
 * strings and seconds, format second counts as clock text, and pick a network status icon.
 * getCurrentPreside decides presider status and getMoreSetList builds on it. The share-time
 * helpers look for the literal "小时" and "分钟" markers and assume a one-digit hour in front of the
 * hour marker.
 */
package com.fenratia.srpaas.video.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.ViewGroup;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;
import com.fenratia.srpaas.video.contant.Configure;
import com.fenratia.srpaas.video.model.impl.ConfigureModelImpl;
import com.fenratia.srpaas.video.prestener.IMeetControlPrestener;
import com.fenratia.srpaas.video.prestener.IMeetVideoPrestener;
import com.fenratia.srpaas.video.prestener.ISharePicPrestener;
import com.fenratia.srpaas.video.widget.dialog.ToastCommom;

import java.util.ArrayList;
import java.util.List;

import org.fenratia.huijian.business.util.ShareUtil;
import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.huijian.hd.basemodule.configure.BaseConfiguration;
import org.fenratia.huijian.hd.basemodule.entry.srmeeting.MemberInfo;
import org.fenratia.huijian.hd.basemodule.plug.VideoPlugManage;
import org.fenratia.huijian.hd.basemodule.util.GsonUtil;
import org.fenratia.huijian.hd.basemodule.util.PlatFormTypeUtil;
import org.fenratia.huijian.hd.basemodule.util.StringUtil;
import org.fenratia.pub.PubShareUtil;

public class SRCommonUtil {

    /**
     * Shared logger for every method here, created with the app-wide level from
     * BaseAppConfigure.LOG_LEVE.
     */
    private static final SRLog log = new SRLog(SRCommonUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * Returns the number after the last dash in the fixed text "android-29", so 29; the device's
     * Build.VERSION.SDK_INT is kept only if that text were empty or its tail failed to parse.
     */
    public static int getCompileSdkVersion() {
        int compileSdkVersion;
        compileSdkVersion = Build.VERSION.SDK_INT;
        if (StringUtil.isEmptyOrNull("android-29")) {
            return compileSdkVersion;
        }
        String[] split = "android-29".split("-");
        if (split == null) {
            return compileSdkVersion;
        }
        // For "android-29" the split gives ["android", "29"], so the last element "29" is parsed.
        String result = split[split.length - 1];
        try {
            int id = Integer.parseInt(result);
            compileSdkVersion = id;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return compileSdkVersion;
    }

    /**
     * Tells whether the local member presides the meeting. The member record's own flag wins when
     * it exists; otherwise the master id is compared with the current terminal id. A null
     * presenter or a NullPointerException thrown inside gives false.
     */
    public static boolean getCurrentPreside(IMeetVideoPrestener iMeetVideoPrestener) {
        if (iMeetVideoPrestener == null) {
            return false;
        }
        try {
            MemberInfo memberInfo = iMeetVideoPrestener.getCurrentmMemberInfo();
            log.E("setTermMuteAudioState....getCurrentPreside....memberInfo:" + GsonUtil.gsonString(memberInfo));
            if (memberInfo != null) {
                return memberInfo.isPreside();
            } else {
                // Without this check two unset ids of 0 would compare equal and report the member
                // as presider.
                if (iMeetVideoPrestener.getMasterId() == 0 || iMeetVideoPrestener.getCurrentTermId() == 0) {
                    return false;
                }
                return iMeetVideoPrestener.getMasterId() == iMeetVideoPrestener.getCurrentTermId();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Whole hours in a duration of seconds, as unpadded text: 7300 gives "2", and anything under
     * 3600 gives "0".
     */
    public static String getHours(long duration) {
        long hour = 0;
        if (duration >= 3600) {
            hour = duration / 3600;
        }
        return "" + hour;
    }

    /**
     * Turns a share-time label into a two-digit hour string by taking the text before the literal
     * "小时" and prefixing "0", so "1小时30分钟" gives "01". Empty text, the custom choice and labels
     * without the hour word all give "00".
     */
    public static String getLoopShareTimeHour(Context context, String str) {
        if (StringUtil.isEmptyOrNull(str)) {
            return "00";
        }

        if (str.equals(context.getResources().getString(R.string.sr_share_time_custom))) {
            //如果是用户自定义选择，则时间要等用户选择后设置，否则为00
            return "00";
        }
        if (str.contains(context.getResources().getString(R.string.m_hour))) {
            return "0" + str.substring(0, str.indexOf("小时"));
        }
        return "00";
    }

    /**
     * Minute counterpart of getLoopShareTimeHour. When both the hour and minute words appear, the
     * minutes are read from index 3, which fits a one-digit hour plus the two-character "小时":
     * "1小时30分钟" gives "30". A minutes-only label such as "5分钟" gives "05". Empty text, the custom
     * choice and labels with no minute word give "00".
     */
    public static String getLoopShareTimeMinute(Context context, String str) {
        if (StringUtil.isEmptyOrNull(str)) {
            return "00";
        }
        if (str.equals(context.getResources().getString(R.string.sr_share_time_custom))) {
            //如果是用户自定义选择，则时间要等用户选择后设置，否则为00
            return "00";
        }
        if (str.contains(context.getResources().getString(R.string.m_hour))
                && str.contains(context.getResources().getString(R.string.m_minute))) {
            String substring = str.substring(3, str.indexOf("分钟"));
            if (StringUtil.isEmptyOrNull(substring)) {
                return "00";
            }
            // One-digit values are padded to two digits; longer ones are returned as they are.
            if (substring.length() > 1) {
                return substring;
            } else {
                return "0" + substring;
            }
        } else if (str.contains(context.getResources().getString(R.string.m_minute))) {
            String substring = str.substring(0, str.indexOf("分钟"));
            if (StringUtil.isEmptyOrNull(substring)) {
                return "00";
            }
            if (substring.length() > 1) {
                return substring;
            } else {
                return "0" + substring;
            }
        }
        return "00";
    }

    /**
     * Gives the minutes part of a duration in seconds. From 3600 up it is the minutes left after
     * whole hours, so 5400 gives "30". Otherwise it is plain minutes, so 125 gives "2".
     */
    public static String getMins(long duration) {
        long mins = 0;
        if (duration >= 3600) {
            long minute = duration % 3600;
            // A remainder under 60 seconds leaves mins at 0, so 3630 gives "0".
            if (minute != 0 && minute >= 60) {
                mins = minute / 60;
            }
        } else {
            mins = duration / 60;
        }
        return "" + mins;
    }

    /**
     * Builds the key list for the meeting "more" menu. A presider gets "lockmeet" plus live,
     * record, chat, statistics and invite as the configuration flags allow; anyone else can get
     * only chat and statistics. An empty list or any exception gives null rather than an empty
     * array, so callers must check for null.
     */
    public static String[] getMoreSetList(Context context,
                                          IMeetVideoPrestener prestenerMeet, ISharePicPrestener iShareDocumentPrestener) {
        try {
            ShareUtil.getInstance().getVideoProperties(context);
            log.E("SRVideoActivity......getMoreSetList....isOnlive:" + BaseConfiguration.isOnlive
                    + "     isRecord:" + BaseConfiguration.isRecord
                    + "    isChat:" + BaseConfiguration.isChat
                    + "      isStreamInfo:" + BaseConfiguration.isStreamInfo
                    + "  uvcCameraCapture: " + BaseAppConfigure.cameraCaptureSdk);
            List<String> items = new ArrayList<String>();
            if (getCurrentPreside(prestenerMeet)) {
                items.add("lockmeet");
                if (BaseConfiguration.isOnlive) {
                    items.add("live");
                }
                if (BaseConfiguration.isRecord) {
                    items.add("record");
                }
                if (BaseConfiguration.isChat) {
                    items.add("chat");
                }
                if (BaseConfiguration.isStreamInfo) {
                    items.add("statistics");
                }
                // Invite is never offered on box platforms; elsewhere
                // BaseConfiguration.isMoreInvite turns it on, and when that is false the plug
                // manager's isInvite decides.
                if (!PlatFormTypeUtil.isBox()) {
                    if (BaseConfiguration.isMoreInvite) {
                        items.add("invite");
                    } else { //其它项目取 接口的值
                        if (VideoPlugManage.getManager().isInvite) {
                            items.add("invite");
                        }
                    }
                }
            } else {
                //非主持人只能 打开聊天面板与码流信息面板
                if (BaseConfiguration.isChat) {
                    items.add("chat");
                }
                if (BaseConfiguration.isStreamInfo) {
                    items.add("statistics");
                }
            }
            // "allowlabel" needs a share to be running with this member as its sender; a null
            // share presenter skips the check.
            if (iShareDocumentPrestener != null && iShareDocumentPrestener.isBeingShare() && iShareDocumentPrestener.isOwnSendShare()) {
                //当前是共享开始并且自己是发送端
                if (BaseConfiguration.isAllowLabel) {
                    items.add("allowlabel");
                }
            }
            // Added for any member, presider or not, on a box platform with PTZ control enabled.
            if (PlatFormTypeUtil.isBox() && BaseAppConfigure.isControlPtz) {
                items.add("ptz_control");
            }
            if (items.size() <= 0) {
                return null;
            }
            return items.toArray(new String[items.size()]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Picks the network status icon from two statuses, L and R. Icon 1 is used when L is none or
     * poor while R is general or good, icon 2 for the mirror case, and icon 3 when both are none
     * or poor. Any other pair, including both general or good, returns 0, which is no drawable id.
     */
    public static int getNetWorkDrawable(int netStateL, int netStateR) {
        int id = 0;
        if ((netStateL == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_NONE
                || netStateL == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_POOR)
                && (netStateR == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_GENERAL
                || netStateR == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_GOOD)) {
            id = R.drawable.status_net1_icon;
        } else if ((netStateR == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_NONE
                || netStateR == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_POOR)
                && (netStateL == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_GENERAL
                || netStateL == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_GOOD)) {
            id = R.drawable.status_net2_icon;
        } else if ((netStateR == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_NONE
                || netStateR == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_POOR)
                && (netStateL == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_NONE
                || netStateL == Configure.SREngineNetworkStatus.SR_NETWORK_STATUS_POOR)) {
            id = R.drawable.status_net3_icon;
        }
        return id;
    }

    /**
     * Chooses the action-key array for the control menu shown on a member. For the presider it
     * depends on whether the member is the local terminal, online state, user and terminal type,
     * box platform and audio-only meetings. For anyone else only the local member's own entry gets
     * a list. A null member or any exception gives null. The array returned is the
     * Configure.MeetControl field itself, not a copy.
     */
    public static String[] getPritipantControl(MemberInfo memberInfos, boolean isPrestener, IMeetVideoPrestener prestenerMeet, IMeetControlPrestener iControlMeetPrestener) {
        String[] meetControlList = null;
        try {
            if (memberInfos != null) {
                // prestenerMeet is used here without a null check, so a null presenter ends in the
                // catch and returns null.
                log.E("getPritipantControl....."
                        + "getTermid:" + memberInfos.getTermid()
                        + "  getTername:" + memberInfos.getTername()
                        + " getCurrentTermId:" + prestenerMeet.getCurrentTermId()
                        + " isPrestener:" + isPrestener);

                if (isPrestener) {
                    // A presider opening their own entry gets a self list: the TV list on box, the
                    // audio list in audio-only meetings, else the normal self list.
                    if (memberInfos.getTermid() == prestenerMeet.getCurrentTermId()) {
                        if (PlatFormTypeUtil.isBox()) {
                            //TV
                            meetControlList = Configure.MeetControl.tv_prestentSelfList;
                        } else {
                            if (prestenerMeet.isAudioMeet()) {
                                meetControlList = Configure.MeetControl.audioPerstentList;
                            } else {
                                meetControlList = Configure.MeetControl.prestentSelfList;
                            }
                        }
                    } else {
                        log.E("getPritipantControl....."
                                + "isOnline:" + memberInfos.isOnline()
                                + " getUsertype:" + memberInfos.getUsertype());
                        if (memberInfos.isOnline()) {
                            // The checks run in this order, so a member with user type 3 gets the
                            // standard-terminal list even if its special type matches, and term
                            // type 9 is reached only when neither of those matched.
                            if (memberInfos.getUsertype() == 3) {
                                //标准终端
                                if (PlatFormTypeUtil.isBox()) {
                                    //TV
                                    meetControlList = Configure.MeetControl.tv_OnlineStandard;
                                } else {
                                    meetControlList = Configure.MeetControl.OnlineStandard;
                                }
                            } else if (memberInfos.getSpecialtype() == ConfigureModelImpl.Special.SPECIALTYPE) {
                                if (PlatFormTypeUtil.isBox()) {
                                    //TV
                                    meetControlList = Configure.MeetControl.tv_specialList;
                                } else {
                                    meetControlList = Configure.MeetControl.specialList;
                                }
                            } else if (memberInfos.getTermType() == 9) {

                                //WEBRTC端
                                //强制闭音开启时，申请人列表要显示解除闭音
                                if (PlatFormTypeUtil.isBox()) {
                                    //TV
                                    if (iControlMeetPrestener.isForceMute() && memberInfos.isIshandup()) {
                                        meetControlList = Configure.MeetControl.tv_applySpeakList_webRtc;
                                    } else {
                                        meetControlList = Configure.MeetControl.tv_masterPrestenerList_webRtc;
                                    }
                                } else {
                                    // With force mute on and the member's hand raised, the
                                    // apply-speak variant replaces the normal presider list; a
                                    // null control presenter ends in the catch and gives null.
                                    if (iControlMeetPrestener.isForceMute() && memberInfos.isIshandup()) {
                                        meetControlList = Configure.MeetControl.applySpeakList_webRtc;
                                    } else {
                                        meetControlList = Configure.MeetControl.masterPrestenerList_webRtc;
                                    }
                                }

                            } else {
                                if (PlatFormTypeUtil.isBox()) {
                                    //TV
                                    //强制闭音开启时，申请人列表要显示解除闭音
                                    if (iControlMeetPrestener.isForceMute() && memberInfos.isIshandup()) {
                                        meetControlList = Configure.MeetControl.tv_applySpeakList;
                                    } else {
                                        meetControlList = Configure.MeetControl.tv_masterPrestenerList;
                                    }
                                } else {
                                    //强制闭音开启时，申请人列表要显示解除闭音
                                    if (iControlMeetPrestener.isForceMute() && memberInfos.isIshandup()) {
                                        meetControlList = Configure.MeetControl.applySpeakList;
                                    } else {
                                        meetControlList = Configure.MeetControl.masterPrestenerList;
                                    }
                                }
                            }
                        } else {
                            //离线
                            log.E("getPritipantControl....离线参会人...."
                                    + "isParticipantsInvite:" + BaseConfiguration.isParticipantsInvite
                                    + "    isParticipantsInvite:" + VideoPlugManage.getManager().isParticipantsInvite);
                            // For offline members, when BaseConfiguration.isParticipantsInvite is
                            // on the list follows the user type. Types 2, 1, 3, 6 and 0 each have
                            // their own list; then term type 9 is checked, and any other type
                            // falls back to the temporary-user list. When the flag is off, the
                            // plug manager's isParticipantsInvite chooses between the two
                            // integration lists.
                            if (BaseConfiguration.isParticipantsInvite) {
                                if (memberInfos.getUsertype() == 2) {
                                    //添加会场设备
                                    if (PlatFormTypeUtil.isBox()) {
                                        //TV
                                        meetControlList = Configure.MeetControl.tv_notOnlineMeetDevice;
                                    } else {
                                        meetControlList = Configure.MeetControl.notOnlineMeetDevice;
                                    }
                                } else if (memberInfos.getUsertype() == 1) {
                                    //添加设备
                                    if (PlatFormTypeUtil.isBox()) {
                                        //TV
                                        meetControlList = Configure.MeetControl.tv_notOnlineDevice;
                                    } else {
                                        meetControlList = Configure.MeetControl.notOnlineDevice;
                                    }
                                } else if (memberInfos.getUsertype() == 3) {
                                    //标准终端
                                    if (PlatFormTypeUtil.isBox()) {
                                        //TV
                                        meetControlList = Configure.MeetControl.tv_notOnlineStandard;
                                    } else {
                                        meetControlList = Configure.MeetControl.notOnlineStandard;
                                    }
                                } else if (memberInfos.getUsertype() == 6) {
                                    //手机：PC移动端
                                    if (PlatFormTypeUtil.isBox()) {
                                        //TV
                                        meetControlList = Configure.MeetControl.tv_notOnlineMobile;
                                    } else {
                                        meetControlList = Configure.MeetControl.notOnlineMobile;
                                    }
                                } else if (memberInfos.getUsertype() == 0) {
                                    //临时用户
                                    if (PlatFormTypeUtil.isBox()) {
                                        //TV
                                        meetControlList = Configure.MeetControl.tv_tempUserList;
                                    } else {
                                        meetControlList = Configure.MeetControl.tempUserList;
                                    }
                                } else if (memberInfos.getTermType() == 9) {
                                    //WEBRTC端
                                    if (PlatFormTypeUtil.isBox()) {
                                        //TV
                                        meetControlList = Configure.MeetControl.tv_tempUserList;
                                    } else {
                                        meetControlList = Configure.MeetControl.tempUserList;
                                    }
                                } else {
                                    log.E("当前的用户类型...." + "getUsertype:" + memberInfos.getUsertype());
                                    if (PlatFormTypeUtil.isBox()) {
                                        //TV
                                        meetControlList = Configure.MeetControl.tv_tempUserList;
                                    } else {
                                        meetControlList = Configure.MeetControl.tempUserList;
                                    }
                                }
                            } else {
                                if (VideoPlugManage.getManager().isParticipantsInvite) {
                                    meetControlList = Configure.MeetControl.Invite_Integration;
                                } else {
                                    meetControlList = Configure.MeetControl.notInvite_Integration;
                                }
                            }
                            // Runs after every offline choice above, so on this project type an
                            // offline member always gets tv_notOnlineHik, whatever the user type
                            // or platform.
                            if (PlatFormTypeUtil.isHikangProject()) {
                                meetControlList = Configure.MeetControl.tv_notOnlineHik;
                            }
                        }
                    }
                } else if (prestenerMeet.getCurrentTermId() == memberInfos.getTermid()) {
                    if (PlatFormTypeUtil.isBox()) {
                        //TV
                        meetControlList = Configure.MeetControl.tv_controlList;
                    } else {
                        if (prestenerMeet.isAudioMeet()) {
                            meetControlList = Configure.MeetControl.audioControlList;
                        } else {
                            meetControlList = Configure.MeetControl.controlList;
                        }
                    }
                }
            }

            // The chosen array is logged, null included, before it is returned.
            log.E("getPritipantControl....."
                    + "meetControlList:" + GsonUtil.gsonString(meetControlList));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return meetControlList;
    }

    /**
     * Reverses getLoopShareTimeHour: from a two-digit hour such as "02" it keeps only the second
     * character and appends the hour word, giving "2" plus m_hour. "00" or empty gives "", so a
     * zero hour is left out of the label.
     */
    public static String getRealityShareTimeHour(Context context, String str) {
        if (StringUtil.isEmptyOrNull(str)) {
            return "";
        }

        if (str.equals("00")) {
            return "";
        }
        return str.substring(1, 2) + context.getResources().getString(R.string.m_hour);
    }

    /**
     * Minute counterpart of getRealityShareTimeHour. A leading "0" is dropped, so "05" gives "5"
     * plus the minute word and "30" stays "30"; "00" or empty gives "".
     */
    public static String getRealityShareTimeMinute(Context context, String str) {
        if (StringUtil.isEmptyOrNull(str)) {
            return "";
        }
        if (str.equals("00")) {
            return "";
        }
        if (str.substring(0, 1).equals("0")) {
            return str.substring(1, 2) + context.getResources().getString(R.string.m_minute);
        } else {
            return str + context.getResources().getString(R.string.m_minute);
        }
    }

    /**
     * Converts a share-time label into seconds: "10分钟" gives 600, "1小时" gives 3600, and "1小时10分钟"
     * gives 3600 + 600 = 4200. In the combined case the minutes are read from index 3, which
     * assumes a one-digit hour. A parse failure is caught and returns 0, because second is set
     * only after parsing succeeds.
     */
    public static int getSecondShareTime(Context context, String str) {
        int second = 0;
        if (StringUtil.isEmptyOrNull(str)) {
            return second;
        }

        try {
            // The not-limit text is checked first, so a label holding it gives 0 even if it also
            // contains the hour or minute word.
            if (str.contains(context.getResources().getString(R.string.sr_not_limit))) {
                //不限制
                second = 0;
                log.E("SRCommonUtil.....getSecondShareTime【不限制】....second:" + second);
            } else {
                int minute = 0;
                int hour = 0;
                if (!str.contains(context.getResources().getString(R.string.m_hour))) {
                    //分钟（例： 10分钟 ）
                    minute = Integer.parseInt(str.substring(0, str.indexOf("分钟")));
                    second = minute * 60;
                    log.E("SRCommonUtil.....getSecondShareTime【分钟数】....second:" + second + "   minute:" + minute);

                } else if (!str.contains(context.getResources().getString(R.string.m_minute))) {
                    //小时（例：1小时）
                    hour = Integer.parseInt(str.substring(0, str.indexOf("小时")));
                    second = hour * 60 * 60;
                    log.E("SRCommonUtil.....getSecondShareTime【小时数】....second:" + second + "   hour:" + hour);
                } else {
                    //（例：1小时10分钟）
                    hour = Integer.parseInt(str.substring(0, str.indexOf("小时")));
                    minute = Integer.parseInt(str.substring(3, str.indexOf("分钟")));
                    second = hour * 60 * 60 + minute * 60;
                    log.E("SRCommonUtil.....getSecondShareTime【小时分钟数】....second:" + second + "   hour:" + hour + "   minute:" + minute);
                }
            }

            return second;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return second;
    }

    /**
     * Formats a count of seconds as "HH : MM : SS" with spaces around each colon, padding any part
     * below 10 with a leading zero. For example, 5 gives "00 : 00 : 05", 125 gives "00 : 02 : 05"
     * and 3725 gives "01 : 02 : 05". Hours are not capped, so 360000 gives "100 : 00 : 00".
     */
    public static String getShareLimitTime(long longTime) {
        if (longTime < 10) {
            return "00" + " : " + "00" + " : " + "0" + longTime;
        } else if (longTime < 60) {
            return "00" + " : " + "00" + " : " + longTime;
        } else if (longTime < 3600) {
            // Here min stays below 60 because longTime is under 3600, so the hour part is always
            // "00".
            long min = longTime / 60;
            long second = longTime - 60 * min;
            if (min < 10) {
                if (second < 10) {
                    return "00" + " : " + "0" + min + " : " + "0" + second;
                } else {
                    return "00" + " : " + "0" + min + " : " + second;
                }
            } else if (second < 10) {
                return "00" + " : " + min + " : " + "0" + second;
            }
            return "00" + " : " + min + " : " + second;

        } else {
            // In this branch second holds the minutes and minUte holds the seconds: for 3725, hour
            // is 1, minUtes is 125, second is 2 and minUte is 5.
            long hour = longTime / 3600;//小时
            long minUtes = longTime - 3600 * hour;//不足一小时的秒数
            long second = minUtes / 60;//分钟
            long minUte = minUtes - 60 * second;//秒

            if (hour < 10) {
                if (second < 10) {
                    if (minUte < 10) {
                        return "0" + hour + " : " + "0" + second + " : " + "0" + minUte;
                    } else {
                        return "0" + hour + " : " + "0" + second + " : " + minUte;
                    }
                } else if (minUte < 10) {
                    return "0" + hour + " : " + second + " : " + "0" + minUte;
                } else {
                    return "0" + hour + " : " + second + " : " + minUte;
                }
            } else if (second < 10) {
                if (minUte < 10) {
                    return hour + " : " + "0" + second + " : " + "0" + minUte;
                } else {
                    return hour + " : " + "0" + second + " : " + minUte;
                }
            } else if (minUte < 10) {
                return hour + " : " + second + " : " + "0" + minUte;
            } else {
                return hour + " : " + second + " : " + minUte;
            }
        }
    }

    public static boolean isScreenOrientationPortrait(Context context) {
        // Only ORIENTATION_PORTRAIT gives true; landscape and undefined orientations give false.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Shows msg as a centred toast inside parentLayout, then puts text on the system clipboard. An
     * exception from either step stops what remains, is printed, and is not thrown.
     */
    public static void onTxtClipboardManager(Context context
            , ViewGroup parentLayout
            , String msg
            , String text) {
        try {
            ToastCommom.getInstance().ToastShowCenter(context, parentLayout, msg, 5);
            //将复制的内容传递
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the string array PubShareUtil.getSdkLog returns for this context to the control
     * presenter's SetUserCmdToEngine; a null context or presenter does nothing.
     */
    public static void setSdkUserCmdToEngine(Context context, IMeetControlPrestener iMeetControlPrestener) {
        if (context == null || iMeetControlPrestener == null) {
            return;
        }
        String[] sdkLog = PubShareUtil.getSdkLog(context);
        iMeetControlPrestener.SetUserCmdToEngine(sdkLog);
    }

}
