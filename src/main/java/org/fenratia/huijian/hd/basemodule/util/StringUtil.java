/*
 * Collects static string helpers: null and empty tests, text-to-number and boolean conversions,
 * joining and splitting, and formatting of conference numbers and person names. Every
 * formatConfNumber overload funnels into the (String, char, int) version, supplying '-' and
 * MID_FORMAT_TYPE_DEFAULT when these are omitted; the long forms convert with String.valueOf
 * first. formatPersonName relies on the start and end checks, which rest on
 * containsAsianCharacter. The class holds no mutable state.
 */
package org.fenratia.huijian.hd.basemodule.util;

import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.fenratia.pub.PubLogUtil;

public class StringUtil {

    private static final String TAG = "StringUtil";

    public static final int MID_FORMAT_TYPE_DEFAULT = 0;
    public static final int MID_FORMAT_TYPE_34X = 1;//34X format
    public static final int MID_FORMAT_TYPE_43X = 2;//43X format

    /**
     * convert the specified arrays of bytes to string with charset
     * "UTF-8".
     *
     * @return a new string constructed from the specified subarrays of bytes
     * using the specified charset.
     */
    public static Object bytes2String(byte[] b) {
        Object object = null;
        try {
            object = new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.w(TAG, "bytes2String failed!", e);
        }
        return object;
    }

    /**
     * Iterate over the string, and look for asian character.
     */
    public static boolean containsAsianCharacter(String value) {
        if (value == null)
            return false;
        for (int i = 0; i < value.length(); i++) {
            try {
                // UTF-8 byte count equals char count only when every char is ASCII, so any
                // non-ASCII char counts, not just Asian ones: "é" has length 1 but 2 bytes, giving
                // true. The test does not depend on i, so the first pass decides. An empty string
                // skips the loop and returns false.
                if (value.length() != value.getBytes("UTF-8").length)
                    return true;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String ellipseString(String _string, int _maxWidth, TextPaint _textPaint) {
        // Each pass cuts four chars and appends "...", a net loss of one char, until the text fits
        // _maxWidth or is 3 chars or fewer. Example: "abcdefgh" becomes "abcd..." and then
        // "abc...".
        while (_textPaint.measureText(_string) > _maxWidth) {
            if (_string.length() <= 3)
                break;
            _string = _string.substring(0, _string.length() - 4);
            _string += "...";
        }
        return _string;
    }

    /**
     * Return whether the string ends with asian character.
     */
    public static boolean endsWithAsianCharacter(String string) {
        // The string must be non-empty or substring throws. formatPersonName calls this and
        // startsWithAsianCharacter only with names it has checked to be non-empty.
        return containsAsianCharacter(string.substring(string.length() - 1));
    }

    /**
     * Format the conf number in default mode.
     */
    public static String formatConfNumber(String confNumber) {
        return formatConfNumber(confNumber, MID_FORMAT_TYPE_DEFAULT);
    }

    /**
     * Format the person name without a country.
     */
    public static String formatPersonName(String firstName, String lastName) {
        return formatPersonName(firstName, lastName, null);
    }

    public static String getArrayStr(String array[], String symbol) {
        // Joins with no leading or trailing symbol: {"a","b","c"} with "," gives "a,b,c". A null
        // or empty array gives "".
        String value = "";
        try {
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    if (i == 0) {
                        value = array[i];
                    } else {
                        value += symbol + array[i];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static boolean isAllAssii(String str) {
        char[] cs = str.toCharArray();
        for (char c : cs) {
            // Accepts the whole 0 to 255 range, so Latin-1 letters such as "é" pass here although
            // containsAsianCharacter treats them as non-ASCII.
            if (c >= 0 && c <= 255) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmptyOrNull(String value) {
        // Besides null and "", the exact texts "null" and "NULL" count as empty; "Null" does not.
        return value == null || value.equals("") || value == "NULL" || value.length() == 0 || value == "null" || value.equals("null") || value.equals("NULL");
    }

    public static boolean isEqual(String strA, String strB) {
        if (strA == null || strB == null) {
            return false;
        } else {
            return strA.equals(strB);
        }
    }

    public static boolean isIP(String value) {
        boolean success = false;
        try {
            URL u = new URL(value);
            // valid only if the rebuilt URI needs no percent-encoding
            if (!(new URI(u.getProtocol(), u.getHost(), u.getPath(), u.getQuery(), null).toString().contains("%")))
                success = true;
            else
                success = false;
        } catch (URISyntaxException e) {
            e.printStackTrace();
            success = false;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    public static boolean isLengthNull(String value) {
        return value == null || value.length() == 0 || value.equals("");
    }

    public static boolean isSameString(String left, String right) {
        boolean bRet = false;
        // The do-while(false) is a block to break out of once the null cases are settled. Two
        // nulls give true, exactly one null gives false, and otherwise equals decides; isEqual
        // instead gives false for two nulls.
        do {
            if (left == null && right == null) {
                bRet = true;
                break;
            }
            if ((left == null && right != null) || (left != null && right == null))
                break;
            bRet = left.equals(right);
        } while (false);
        return bRet;
    }

    /**
     * judgement whether the server edition is V3, Check statement is omitted
     * for short and not efficient.
     */
    public static boolean isV3Service(String address) {
        return !isEmptyOrNull(address) && (address.contains("v3") || address.contains("V3"));
    }

    /**
     * Check to see if a given email is a valid email pattern.
     */
    public static boolean isValidEmailAddress(String email) {
        if (email == null)
            return false;
        String stricterFilterString = "([a-zA-Z0-9_]|\\-|\\.|\\+)+@(([a-zA-Z0-9_]|\\-)+\\.)+[a-zA-Z]{2,}";
        return email.matches(stricterFilterString);
    }

    public static Map<String, String> parseNameValues(String nameValues) {
        if (nameValues == null) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        // Pairs are split on ';' with surrounding whitespace trimmed, then on '='. Only pieces
        // with exactly two parts are kept, so "a=1; b=2;c;x=1=2" yields {a=1, b=2}. A repeated
        // name keeps its last value.
        String[] split = nameValues.split("\\s*;\\s*");
        for (String str : split) {
            String[] split1 = str.split("=");
            if (split1.length == 2) {
                map.put(split1[0], split1[1]);
            }
        }
        return map;
    }

    public static void Exceptionex(String filename, String str, Exception e) {
        PubLogUtil.writeToFile(filename, str + e);
        e.printStackTrace();
    }

    public static final long readLong(String value) {
        // Empty-like input gives 0. Other non-numeric text reaches Long.parseLong, which throws
        // NumberFormatException to the caller.
        if (!StringUtil.isEmptyOrNull(value)) {
            return Long.parseLong(value);
        }
        return 0;
    }

    /**
     * Return whether the string starts with asian character.
     */
    public static boolean startsWithAsianCharacter(String string) {
        return containsAsianCharacter(string.substring(0, 1));
    }

    public static String[] stringToArray(String value) {
        // Always returns two slots, left null unless the value holds a ':'. "host:80:x" gives
        // {"host","80"} and the rest is dropped.
        String[] ips = new String[2];
        if (!isEmptyOrNull(value)) {
            String[] str = value.split(":");
            if (str != null && str.length > 1) {
                ips[0] = str[0];
                ips[1] = str[1];
            }
        }
        return ips;
    }

    public static String toString(String value) {
        if (value == null || value == "" || value.equals("")) {
            return "";
        }
        return value;
    }

    public static boolean StringToBoolean(String value) {
        return (StringToInt(value) == 1);
    }

    public static int StringToInt(String value) {
        if (value == null || value.equals(""))
            return 0;
        else {
            try {
                // Any parse failure, such as " 1" with a space or a value beyond int range, yields
                // 0, the same as null or "". So StringToBoolean is true only for text parsing to
                // 1.
                return Integer.valueOf(value).intValue();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    public static int BooleanToInt(boolean value) {
        return (value ? 1 : 0);
    }

    public static boolean IntToBoolean(int value) {
        return (value == 1);
    }

    public static String formatConfNumber(String confNumber, int format) {
        return formatConfNumber(confNumber, '-', format);
    }

    public static String formatPersonName(String firstName, String lastName, String country) {
        String first = (firstName == null ? "" : firstName).trim();
        String last = (lastName == null ? "" : lastName).trim();
        if (last.length() == 0)
            return first;
        if (first.length() == 0)
            return last;
        // Surname-first order applies only when the country equals Locale.CHINA's code ignoring
        // case and either name has a non-ASCII char. A null country takes the default order.
        if (Locale.CHINA.getCountry().equalsIgnoreCase(country)) {
            String format = "";
            if (containsAsianCharacter(first) || containsAsianCharacter(last)) {
                // the trimmed names decide whether a space is needed between them
                boolean mixAsians = endsWithAsianCharacter(last) || startsWithAsianCharacter(first);
                // No space is added when the join touches a non-ASCII char: first "Ann" with last
                // "李" gives "李Ann".
                format = mixAsians ? last + first : last + " " + first;
            } else
                format = first + " " + last;
            return format;
        } else
            // Just do the default way
            return first + " " + last;
    }

    public static String formatConfNumber(String confNumber, char splitChar) {
        return formatConfNumber(confNumber, splitChar, MID_FORMAT_TYPE_DEFAULT);
    }

    public static String formatConfNumber(String confNumber, char splitChar, int format) {
        StringBuilder sb = new StringBuilder(confNumber);
        while (sb.length() < 9) sb.insert(0, '0');
        switch (format) {
            case MID_FORMAT_TYPE_34X:
                sb.insert(7, splitChar);
                sb.insert(3, splitChar);
                break;
            case MID_FORMAT_TYPE_43X:
                sb.insert(7, splitChar);
                sb.insert(4, splitChar);
                break;
            case MID_FORMAT_TYPE_DEFAULT:
            default:
                // Nine or ten chars split 3-3-rest: "12345" pads to "000012345" and becomes
                // "000-012-345". Eleven or more split 3-4-rest, so "12345678901" becomes
                // "123-4567-8901".
                if (sb.length() <= 10) {
                    sb.insert(6, splitChar);
                    sb.insert(3, splitChar);
                } else {
                    sb.insert(7, splitChar);
                    sb.insert(3, splitChar);
                }
                break;
        }
        return sb.toString();
    }

    public static String formatConfNumber(long confNumber) {
        return formatConfNumber(confNumber, MID_FORMAT_TYPE_DEFAULT);
    }

    public static String formatConfNumber(long confNumber, int format) {
        return formatConfNumber(confNumber, '-', format);
    }

    public static String formatConfNumber(long confNumber, char splitChar) {
        return formatConfNumber(confNumber, splitChar, MID_FORMAT_TYPE_DEFAULT);
    }

    public static String formatConfNumber(long confNumber, char splitChar, int format) {
        return formatConfNumber(String.valueOf(confNumber), splitChar, format);
    }

    public static String getConfId(String value) {
        try {
            // Returns the text before the first '@', e.g. "123@host" gives "123". Without '@', or
            // when empty or null, the input comes back unchanged.
            if (!TextUtils.isEmpty(value) && value.contains("@")) {
                return value.substring(0, value.indexOf("@"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String safeString(String value) {
        return value == null ? "" : value;
    }
    public static String getSplitStr(String value,String symbol) {
        try {
            if (!TextUtils.isEmpty(value) && value.contains(symbol)) {
                // Returns the text after the first occurrence, skipping one char, e.g. "k=v" with
                // "=" gives "v". Unlike getConfId, a missing symbol or an empty value gives "".
                return value.substring(value.indexOf(symbol)+1, value.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
