// Stand-in for the picker library com.bigkoo.pickerview (not served): the settings a builder collects for its view.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public CustomListener customListener;
    public int layoutRes;

    /** Which of year, month, day, hour, minute, second the time picker shows. */
    public boolean[] type = {true, true, true, false, false, false};
    public String cancelText;
    public String submitText;
    /** 0 keeps the theme's colour. */
    public int cancelColor;
    public int submitColor;
    public int titleBgColor;
    public boolean outSideCancelable = true;
    public boolean cyclic;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
    public String[] labels = new String[6];
    /** In sp; 0 keeps the wheel's own size. */
    public int contentTextSize;
    public int option1;
    public int option2;
    public int option3;

    public PickerOptions(Context context) {
        this.context = context;
        this.cancelText = context.getString(android.R.string.cancel);
        this.submitText = context.getString(android.R.string.ok);
    }
}
