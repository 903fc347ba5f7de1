package com.fenratia.srpaas.video.util;

import android.content.Context;

import com.fenratia.srpaas.video.R;

/**
 * Texts for the server's answer codes to a join request (the same texts HuiJianSDKEvent reports).
 */
public class MessageUtil {
    private static volatile MessageUtil instance;

    private MessageUtil() {
    }

    public static MessageUtil getInstance() {
        if (instance == null) {
            synchronized (MessageUtil.class) {
                if (instance == null) {
                    instance = new MessageUtil();
                }
            }
        }
        return instance;
    }

    /**
     * The text for a join answer code; codes without their own text get "join failed".
     */
    public String getJoinMeetMessage(Context context, int code) {
        switch (code) {
            case 10001:
                return "会议不存在";
            case 10002:
                return "会议已结束";
            case 10003:
                return "会议已删除";
            case 10004:
                return "参会密码不正确";
            case 10005:
                return "临时账号资源紧张，请稍后再试";
            case 10006:
                return "不是自己的会议";
            case 10007:
                return "serviceid 为空";
            case 10008:
                return "会议ID为空";
            case 10009:
                return "thirdAudioId 必须是12位";
            case 10010:
                return "用户重复加入会议";
            case 10011:
                return "id3不存在";
            case 10012:
                return "version3不存在";
            case 10013:
                return "subject不存在";
            case 10014:
                return "不允许匿名加入会";
            case 10015:
                return "网关不存在";
            case 10016:
                return "非法设备";
            case 10023:
                return "服务器连接失败";
            default:
                return context.getResources().getString(R.string.sr_join_meet_failer);
        }
    }
}
