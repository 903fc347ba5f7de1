package com.fenratia.srpaas.video.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * Limits an input to maxLength characters: what would go past the limit is cut off and the tip
 * is shown. Leading spaces of the text are dropped, so a message cannot start blank.
 */
public class InputFilterForSpaceUtil implements InputFilter {
    private final Context context;
    private final int maxLength;
    private final String tip;

    public InputFilterForSpaceUtil(Context context, int maxLength, String tip) {
        this.context = context;
        this.maxLength = maxLength;
        this.tip = tip;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence input = source.subSequence(start, end);
        if (dstart == 0) {
            int i = 0;
            while (i < input.length() && input.charAt(i) == ' ') {
                i++;
            }
            input = input.subSequence(i, input.length());
        }
        int room = maxLength - (dest.length() - (dend - dstart));
        if (input.length() <= room) {
            return input.length() == end - start ? null : input;
        }
        if (tip != null && context != null) {
            Toast.makeText(context, tip, Toast.LENGTH_SHORT).show();
        }
        return room <= 0 ? "" : input.subSequence(0, room);
    }
}
