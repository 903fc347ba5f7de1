/*
 * Styles a participant name label from two values stored under the "setting_center" preferences: a
 * text size picks the text appearance, and a background index picks the text color and background
 * drawable.
 */
package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.pub.SharedPreferencesUtil;

public class NickNameSetUtil {
    static SRLog log = new SRLog(NickNameSetUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * 设置昵称样式
     */
    public static void setNickNameBg(Context context, TextView name_text, LinearLayout nameLayout) {
        // Only context is checked; name_text and nameLayout must be non-null.
        if (context == null)
            return;
        // 12 and R.drawable.m_name_bg are the fallbacks passed to the preference lookups for the
        // two keys.
        int textSizeCfg = (int) SharedPreferencesUtil.getParam(context,
                "setting_center", "setting_center_text_size", 12);
        int nicknameBg = (int) SharedPreferencesUtil.getParam(context,
                "setting_center", "setting_center_nickname_background", R.drawable.m_name_bg);

        // Only sizes 9, 12, 16 and 18 have their own style; any other value, such as 14, falls
        // back to the size-12 style.
        switch (textSizeCfg) {
            case 9:
                name_text.setTextAppearance(context, R.style.sr_tv_normal_TextView9);
                break;
            case 12:
                name_text.setTextAppearance(context, R.style.sr_tv_normal_TextView12);
                break;
            case 16:
                name_text.setTextAppearance(context, R.style.sr_tv_large_TextView16);
                break;
            case 18:
                name_text.setTextAppearance(context, R.style.sr_tv_large_TextView18);
                break;
            default:
                name_text.setTextAppearance(context, R.style.sr_tv_normal_TextView12);
                break;
        }
        // Indexes 0 to 3 select a fixed color and drawable pair, with black text only for index 1.
        // The fallback passed for this key is a drawable resource id, which lands in the default
        // branch unless it equals 0 to 3, giving white text on m_name_bg.
        switch (nicknameBg) {
            case 0:
                name_text.setTextColor(context.getResources().getColor(R.color.sr_white));
                nameLayout.setBackground(context.getResources().getDrawable(R.drawable.sr_layout_nickname_bg1));
                break;
            case 1:
                name_text.setTextColor(context.getResources().getColor(R.color.sr_black));
                nameLayout.setBackground(context.getResources().getDrawable(R.drawable.sr_layout_nickname_bg2));
                break;
            case 2:
                name_text.setTextColor(context.getResources().getColor(R.color.sr_white));
                nameLayout.setBackground(context.getResources().getDrawable(R.drawable.sr_layout_nickname_bg3));
                break;
            case 3:
                name_text.setTextColor(context.getResources().getColor(R.color.sr_white));
                nameLayout.setBackground(context.getResources().getDrawable(R.drawable.sr_layout_nickname_bg4));
                break;
            default:
                name_text.setTextColor(context.getResources().getColor(R.color.sr_white));
                nameLayout.setBackground(context.getResources().getDrawable(R.drawable.m_name_bg));
                break;
        }
    }
}
