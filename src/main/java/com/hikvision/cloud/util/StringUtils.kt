package com.hikvision.cloud.util

import android.annotation.SuppressLint
import android.util.Log
import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType
import java.util.regex.Pattern

object StringUtils {

    fun isNumeric(str: String): Boolean {
        // The * quantifier matches zero characters, so "" counts as numeric. isLetters behaves the
        // same for "".
        return Pattern.compile("[0-9]*")
            .matcher(str)
            .matches()
    }

    fun isContainNumeric(str: String): Boolean {
        return Pattern.compile(".*[0-9].*")
            .matcher(str)
            .matches()
    }

    fun isAllLetters(str: String): Boolean {
        val p = Pattern.compile("[a-zA-Z0-9\u4e00-\u9fa5]")
        // 去掉数字和字母后的字符串
        val m = p.matcher(str)
        var allLetters = m.replaceAll("")
        // 去掉空格后的字符串
        allLetters =
            allLetters.trim { it <= ' ' }
        // Spaces between allowed characters are also accepted, since removing the characters
        // leaves only whitespace for trim. "a b" passes, "a!b" fails and "" passes.
        return "" == allLetters
    }

    fun isNumericAndLetters(str: String): Boolean {
        val p = Pattern.compile("[a-zA-Z0-9]")
        // 去掉数字和字母后的字符串
        val m = p.matcher(str)
        var removeNumbersAndLetters = m.replaceAll("")
        // 去掉空格后的字符串
        removeNumbersAndLetters =
            removeNumbersAndLetters.trim { it <= ' ' }
        return "" == removeNumbersAndLetters
    }

    @SuppressLint("LogConditional")
    fun contactLetters(str: String): Boolean {
        val p = Pattern.compile("[a-zA-Z0-9\u4e00-\u9fa5]")
        // 去掉数字和字母后的字符串
        val m = p.matcher(str)
        var removeNumbersAndLetters = m.replaceAll("")
        // 去掉空格后的字符串
        removeNumbersAndLetters =
            removeNumbersAndLetters.trim { it <= ' ' }
        // 去掉特殊符号后的字符串
        val p2 = Pattern.compile("[@#*,.-]")
        // A second pass additionally allows @ # * , . and -, so "a-b@c" passes.
        val m2 = p2.matcher(removeNumbersAndLetters)
        var removeSymbol = m2.replaceAll("")
        // 去掉空格后的字符串
        removeSymbol =
            removeSymbol.trim { it <= ' ' }
        // The remainder is logged on every call, even when it is empty.
        Log.e("contactLetters", " ---------- lastStr = $removeSymbol")
        return ("" == removeSymbol)
    }

    fun isContainLetters(str: String): Boolean {
        return Pattern.compile(".*[a-zA-Z].*")
            .matcher(str)
            .matches()
    }

    fun isLetters(str: String): Boolean {
        return Pattern.compile("[a-zA-Z]*")
            .matcher(str)
            .matches()
    }

    fun isContainMarks(str: String): Boolean {
        // Only these five symbols are checked. The comma that contactLetters allows is not among
        // them.
        return when {
            str.contains("@") -> true
            str.contains("#") -> true
            str.contains("-") -> true
            str.contains(".") -> true
            str.contains("*") -> true
            else -> false
        }
    }

    /**
     * 获取字符串的拼音
     * */
    fun getPinYin(source: String?): String? {
        // Both null and empty input return "", never null.
        if (source == null || source.isEmpty()) return ""
        val cs = source.toCharArray()
        val hfc = HanyuPinyinOutputFormat()
        hfc.setCaseType(HanyuPinyinCaseType.LOWERCASE)
        hfc.setToneType(HanyuPinyinToneType.WITHOUT_TONE)
        // Readings come out lowercase, without tone marks, and with ü written as v.
        hfc.setVCharType(HanyuPinyinVCharType.WITH_V)
        val sb = StringBuilder()
        val pattern = Pattern.compile("[\\u4E00-\\u9FA5]")
        for (c in cs) {
            if (pattern.matcher(c.toString()).find()) {
                try {
                    // Only the first reading of a character with several is used. If the lookup
                    // throws, including on a null array, the character is silently dropped from
                    // the result.
                    sb.append(PinyinHelper.toHanyuPinyinStringArray(c, hfc)[0])
                } catch (e: Exception) {
                }
            } else {
                // Every character outside the range is copied unchanged.
                sb.append(c)
            }
        }
        return sb.toString()
    }

}
