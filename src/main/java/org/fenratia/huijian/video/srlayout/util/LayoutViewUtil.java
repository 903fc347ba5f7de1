/*
 * Styles a video tile's nickname label from two values saved under the "setting_center"
 * preferences: a text size and a background choice.
 */
package org.fenratia.huijian.video.srlayout.util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenratia.srpaas.base.util.log.SRLog;
import com.fenratia.srpaas.video.R;

import org.fenratia.huijian.hd.basemodule.configure.BaseAppConfigure;
import org.fenratia.pub.SharedPreferencesUtil;

public class LayoutViewUtil {
    static SRLog log = new SRLog(LayoutViewUtil.class.getName(), BaseAppConfigure.LOG_LEVE);

    /**
     * 设置昵称的背景
     * @param context 上下文
     * @param mVideoNickTxt  昵称Textview控件
     * @param mVideoNickLinear 昵称控件的父面布局
     */
    public static void setNickNameBg(Context context, TextView mVideoNickTxt, LinearLayout mVideoNickLinear) {
        // A null context returns before any change. The two views are not checked and must be
        // non-null.
        if (context == null) {
            return;
        }
        // Missing entries fall back to size 12 and to the drawable id name_txt_bg.
        int textSize = (Integer) SharedPreferencesUtil.getParam(context,
                "setting_center",
                "setting_center_text_size",
                12);
        int nickNameBg = (Integer) SharedPreferencesUtil.getParam(context,
                "setting_center",
                "setting_center_nickname_background",
                R.drawable.name_txt_bg);
        // Sizes 9, 12, 16 and 18 map to matching dimension resources, and any other value uses the
        // size-12 dimension. getDimension already returns pixels, so the unit is set to PX to
        // avoid scaling twice.
        switch (textSize) {
            case 9:
                mVideoNickTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.tv_display_size_txt_9));
                break;
            case 12:
                mVideoNickTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.tv_display_size_txt_12));
                break;
            case 16:
                mVideoNickTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.tv_display_size_txt_16));
                break;
            case 18:
                mVideoNickTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.tv_display_size_txt_18));
                break;
            default:
                mVideoNickTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        context.getResources().getDimension(R.dimen.tv_display_size_txt_12));
                break;
        }

        // Values 0 to 3 select one of four nickname backgrounds, with sr_srlayout_back text only
        // for 1. Any other value, including the default drawable id, gives white text on
        // name_txt_bg.
        switch (nickNameBg) {
            case 0:
                mVideoNickTxt.setTextColor(context.getResources().getColor(R.color.sr_srlayout_white));
                mVideoNickLinear.setBackground(context.getResources().getDrawable(R.drawable.sr_layout_nickname_bg1));
                break;
            case 1:
                mVideoNickTxt.setTextColor(context.getResources().getColor(R.color.sr_srlayout_back));
                mVideoNickLinear.setBackground(context.getResources().getDrawable(R.drawable.sr_layout_nickname_bg2));
                break;
            case 2:
                mVideoNickTxt.setTextColor(context.getResources().getColor(R.color.sr_srlayout_white));
                mVideoNickLinear.setBackground(context.getResources().getDrawable(R.drawable.sr_layout_nickname_bg3));
                break;
            case 3:
                mVideoNickTxt.setTextColor(context.getResources().getColor(R.color.sr_srlayout_white));
                mVideoNickLinear.setBackground(context.getResources().getDrawable(R.drawable.sr_layout_nickname_bg4));
                break;
            default:
                mVideoNickTxt.setTextColor(context.getResources().getColor(R.color.sr_srlayout_white));
                mVideoNickLinear.setBackground(context.getResources().getDrawable(R.drawable.name_txt_bg));
                break;
        }
    }
}
