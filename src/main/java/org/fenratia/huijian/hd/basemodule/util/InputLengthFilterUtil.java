/*
 * Input filter that caps text at a weighted length of maxLength, where each character matched by
 * regEx counts twice and every other character counts once. filter measures the text that would
 * remain after the edit and adds the incoming text. When the sum is over the cap, it keeps only
 * the longest prefix of the incoming text that still fits, and can follow it with "...".
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputLengthFilterUtil implements InputFilter {

    int MAX_EN;
    /**
     * Matches one character in the U+4E00 to U+9FA5 ideograph range; each match adds one extra
     * unit of weight.
     */
    String regEx = "[\\u4e00-\\u9fa5]";
    boolean isEllipsis = false;

    public InputLengthFilterUtil(int maxLength, boolean isEllipsis) {
        MAX_EN = maxLength;
        this.isEllipsis = isEllipsis;
    }

    /**
     * Counts matches one by one; the pattern is compiled again on every call.
     */
    private int getChineseCount(String str) {
        int count = 0;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        while (m.find()) {
            count++;
        }
        return count;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // The existing text with the range being replaced, dstart to dend, cut out.
        String deststr = dest.subSequence(0, dstart).toString()
                + dest.subSequence(dend, dest.length()).toString();

        int keep = 0;

        // Chinese characters count double
        int destLen = deststr.toString().length() + getChineseCount(deststr.toString());
        int lenght = destLen +
                source.toString().length() + getChineseCount(source.toString
                ());
        if (lenght > MAX_EN) {
            if (destLen < MAX_EN) {

                int j = 0;
                int i = 0;

                // Grows the prefix one character at a time until it fills the cap. Example with
                // MAX_EN 5, remaining text "ab" (destLen 2) and source "中文x" (weight 5, total 7):
                // j=1 weighs 2 and 2+2 fits; j=2 weighs 4 and 4+2 overflows, so j drops back to 1
                // and the loop ends, keeping "中".
                while (i + destLen < MAX_EN) {
                    j++;
                    int temp = source.subSequence(0, j).toString().toString().length()
                            + getChineseCount(source.subSequence(0, j).toString
                            ());
                    if (temp + destLen > MAX_EN) {
                        j--;
                    }

                    i = temp;
                }
                keep = j;
                // The "..." is added after the kept prefix, and alone when nothing fits; this only
                // happens when the remaining text is under the cap.
                if (isEllipsis) {
                    return keep != 0 ? source.subSequence(0, keep).toString() + "..." : "" + "...";
                }
            }
            // When the remaining text already fills the cap, keep stays 0 and the whole input is
            // rejected with "".
            return keep != 0 ? source.subSequence(0, keep).toString() : "";


        }

        // Within the cap, the input passes through unchanged.
        return source;
    }
}
