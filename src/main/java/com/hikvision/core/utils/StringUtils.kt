/*
 * Regex-based character checks on strings, each compiling its pattern per call and keeping no
 * state. The contain-checks are the ones Regular.isLegalPassword uses to require a digit, a letter
 * and a symbol.
 */
package com.hikvision.core.utils

import java.util.regex.Pattern

object StringUtils {
    /**
     * 判断字符串是否都是字母
     */
    fun isLetters(str: String): Boolean {
        // The "*" quantifier lets an empty string match, so isLetters("") and isNumeric("") both
        // return true.
        val p = Pattern.compile("[a-zA-Z]*")
        val m = p.matcher(str)
        return m.matches()
    }

    /**
     * 判断字符串是否都是数字
     */
    fun isNumeric(str: String): Boolean {
        val p = Pattern.compile("[0-9]*")
        val m = p.matcher(str)
        return m.matches()
    }

    /**
     * 判断字符串是否为数字和字母组成
     */
    fun isNumericAndLetters(str: String): Boolean {
        val pattern = "[a-zA-Z0-9]"// 只允许数字和字母
        val p = Pattern.compile(pattern)
        val m = p.matcher(str)
        val afterReplace = m.replaceAll("")
        val afterTrim = afterReplace.trim { it <= ' ' }
        // Trimming strips only the ends, so "ab 12" reduces to a single space and returns true.
        return afterTrim.isEmpty()
    }

    /**
     * 判断字符串只含有字母、数字和汉字
     */
    fun isAllLetters(str: String): Boolean {
        // The CJK ideograph range is added, so "会议1" returns true.
        val pattern = "[a-zA-Z0-9\u4e00-\u9fa5]" //正则表达式
        val p = Pattern.compile(pattern)
        val m = p.matcher(str)
        val afterReplace = m.replaceAll("")
        val afterTrim = afterReplace.trim { it <= ' ' }
        return afterTrim.isEmpty()
    }

    /**
     * 判断字符串是否含有数字
     */
    fun isContainNumeric(str: String): Boolean {
        // Wrapping the class in .* with matches() acts like find() for single-line text.
        val p = Pattern.compile(".*[0-9].*")
        val m = p.matcher(str)
        return m.matches()
    }

    /**
     * 判断字符串是否含有字母
     */
    fun isContainLetters(str: String): Boolean {
        val p = Pattern.compile(".*[a-zA-Z].*")
        val m = p.matcher(str)
        return m.matches()
    }

    /**
     * 判断字符串是否含有特殊符号(除数字与字母)
     */
    fun isContainOtherLetters(str: String): Boolean {
        // This is the same symbol class as Regular.isContainSpecialChar, and a single occurrence
        // is enough.
        val regEx = "[ @+=`~!#$%&*|;'':\"\",./<>?\\\\\\-^\\(\\)\\_\\[\\]\\{\\}]"
        val p = Pattern.compile(regEx)
        val m = p.matcher(str)
        return m.find()
    }

}
