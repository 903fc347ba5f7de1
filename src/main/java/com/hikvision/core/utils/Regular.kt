/*
 * Validates user-entered text (accounts, meeting names, nicknames, passwords, email, domain, IP,
 * port, phone) with java.util.regex, and also checks the foreground task. Each validator compiles
 * its pattern on every call and returns a Boolean, with no shared state between calls. The entry
 * points that check length (isLegalAccount, isLegalMeetingName, isLegalNickName) reject empty or
 * over-long input first and then hand the character check to a companion method. isLegalPassword
 * also calls the contain-checks in StringUtils.
 */
package com.hikvision.core.utils

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.text.Charsets

/**
 * 正则表达式
 */
object Regular {

    /// 总是255的ip地址 需要排除
    private const val IP_ALL_255 = "255.255.255.255"

    /**
     * 判斷是否含有特殊字符
     */
    fun String.isContainSpecialChar(): Boolean {
        // find() succeeds on the first character from this class found anywhere in the receiver,
        // so "ab c" is true because of the space, while "abc" and an empty string are false.
        val regEx = "[ @+=`~!#$%&*|;'':\"\",./<>?\\\\\\-^\\(\\)\\_\\[\\]\\{\\}]"
        val p = Pattern.compile(regEx)
        val m = p.matcher(this)
        return m.find()
    }


    /**
     * 是否是合法的Email地址
     */
    fun isEmailAddress(email: String): Boolean {
        val regex =
            "[\\w!#${'$'}%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#${'$'}%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?"
        // Any non-ASCII character, such as a CJK letter, returns false before the pattern is
        // compiled.
        if (!Charsets.US_ASCII.newEncoder().canEncode(email)) {
            return false
        }
        val p = Pattern.compile(regex)
        return p.matcher(email).matches()
    }

    /**
     * 是否有一个合法的账号
     */
    fun isLegalAccount(account: String?): Boolean {
        var result = true
        if (account == null || account.isEmpty()) {
            result = false
            return result
        }
        // Accounts of 1 to 32 characters go on to the character check, and 33 or more fail here.
        if (account.length > 32) {
            result = false
            return result
        }
        result = isLegalCountName(account)
        return result
    }

    /**
     * 是否有一个合法的账号名
     */
    fun isLegalCountName(account: String?): Boolean {
        var flag = true
        if (account == null || account.isEmpty()) {
            return false
        }
        //先判断是否有特殊字符
        //当其为数字、字母、中文时不做校验
        val pattern = "[a-zA-Z0-9\u4e00-\u9fa5]"
        val p = Pattern.compile(pattern)
        val m = p.matcher(account)
        // Letters, digits and CJK ideographs are removed, then characters at or below the space
        // are trimmed from both ends, leaving only symbols; for "ab@c" this leaves "@".
        val afterReplace = m.replaceAll("").trim { it <= ' ' }

        //剔除掉@#-.* 字符后，仍存在其他特殊字符，则认为账号不合法。
        val pattern2 = "[@#\\-.*]"// 只允许字母和汉字和@#-.*
        val p2 = Pattern.compile(pattern2)
        val m2 = p2.matcher(afterReplace)
        val afterReplace2 = m2.replaceAll("")
        // Passes only when nothing but @ # - . * is left, so "ab@c" is true and "ab_c" is false
        // because "_" survives both passes.
        flag = (afterReplace2.trim { it <= ' ' }.length) == 0

        return flag
    }

    /**
     * 是否有一个合法的会议名
     */
    fun isLegalCountNameMeeting(str: String): Boolean {
        var flag = true
        if (str.isEmpty()) {
            return false
        }
        //先判断是否有特殊字符
        //当其为数字、字母、中文时不做校验
        val pattern = "[a-zA-Z0-9\u4e00-\u9fa5]"
        val p = Pattern.compile(pattern)
        val m = p.matcher(str)
        val afterReplace = m.replaceAll("").trim { it <= ' ' }

        //剔除掉#,.*()- 字符后，仍存在其他特殊字符，则认为会议名不合法。
        val pattern2 = "[#,.*()-]"// 只允许数字和字母和汉字和#,.*()-
        // This uses the same two-pass scheme as isLegalCountName, but the allowed symbols are # ,
        // . * ( ) -, so "Room(1)" passes and "Room@1" fails.
        val p2 = Pattern.compile(pattern2)
        val m2 = p2.matcher(afterReplace)
        val afterReplace2 = m2.replaceAll("")
        flag = (afterReplace2.trim { it <= ' ' }.length) == 0
        return flag
    }

    /**
     * 是否有一个合法的域名
     */
    fun String.isLegalDomain(): Boolean {
        if (this.isEmpty()) {
            return false
        }
        val matches = Pattern.compile("^((http://)|(https://))?([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,6}(/?)").matcher(this)
            .matches()
        return matches
    }

    /**
     * 是否是合法的IP地址
     */
    fun isLegalIP(ip: String?): Boolean {
        if (ip != null && ip.isNotEmpty()) {
            // The all-255 address is refused even though each of its octets is in range.
            if(ip == IP_ALL_255) {
                return false
            }
            val pattern: Pattern = Pattern.compile("^(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|[1-9])\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)\\.(1\\d{2}|2[0-4]\\d|25[0-5]|[1-9]\\d|\\d)$")
            val matcher: Matcher = pattern.matcher(ip)
            matcher.reset()
            return matcher.matches()
        } else {
            return false
        }
    }

    /**
     * 是否是合法的会议名
     */
    fun isLegalMeetingName(str: String): Boolean {
        var result = true
        if (str.isEmpty()) {
            result = false
            return result
        }
        // Names of 1 to 30 characters reach the character check.
        if (str.length > 30) {
            result = false
            return result
        }
        result = isLegalCountNameMeeting(str)
        return result
    }

    /**
     * 是否有一个合法的昵称
     */
    fun isLegalNickName(nickName: String?): Boolean {
        var result = true
        if (nickName == null || nickName.isEmpty()) {
            result = false
            return result
        }
        if (nickName.length > 20) {
            result = false
            return result
        }
        result = nickName.isLegalNickname()
        return result
    }

    /**
     * 是否有一个合法的昵称
     */
    fun String.isLegalNickname(): Boolean {
        val flag: Boolean
        // The whole string must be 1 to 20 characters from CJK ideographs, ASCII letters, digits
        // and * # @ . -. Nothing is trimmed, so any space fails.
        val pattern = "^[\u4e00-\u9fa5a-zA-Z0-9*#@.-]{1,20}$" // 只允许数字、字母、汉字和@#-.*
        val p = Pattern.compile(pattern)
        val m = p.matcher(this)
        flag = m.matches()
        return flag
    }

    /**
     * 是否有一个合法的密码
     */
    fun isLegalPassword(password: String?): Boolean {
        if (password == null || password.isEmpty()) {
            return false
        }
        // Together with the next check, the length must be 8 to 16 inclusive.
        if (password.length < 8) {
            return false
        }
        if (password.length > 16) {
            return false
        }
        if (!StringUtils.isContainNumeric(password)) {
            return false
        }
        if (!StringUtils.isContainLetters(password)) {
            return false
        }
        // The three contain-checks need at least one digit, one ASCII letter and one symbol from
        // the shared class, so "abcdefgh1" fails here.
        if (!StringUtils.isContainOtherLetters(password)) {
            return false
        }
        var flag = true

        val pattern = "[a-zA-Z0-9]"// 只允许字母和数字
        val p = Pattern.compile(pattern)
        val m = p.matcher(password)
        val afterReplace = m.replaceAll("").trim { it <= ' ' }
        val pattern2 = "[ @+=`~!#$%&*|;'':\"\",./<>?\\\\\\-^\\(\\)\\_\\[\\]\\{\\}]"// 剔除允许的特殊符号
        val p2 = Pattern.compile(pattern2)
        val m2 = p2.matcher(afterReplace)
        val afterReplace2 = m2.replaceAll("")
        // Nothing may remain after letters, digits and allowed symbols are removed, so "abc1234!"
        // is true and "abc1234!é" is false because "é" is left.
        flag = (afterReplace2.trim { it <= ' ' }.length) == 0
        return flag
    }

    /**
     * 是否有一个合法的端口号
     */
    fun isLegalPort(port: String?): Boolean {
        if (port == null || port.isEmpty()) {
            // A null or empty port counts as legal, so a blank field is accepted.
            return true
        }
        // Five characters or fewer keeps the number within Int range. Non-numeric text such as "8a"
        // gives false.
        if (port.length > 5) {
            return false
        }


        // toIntOrNull gives null for non-numeric text, and null is not in the range. Leading zeros
        // still parse, so "00080" is accepted, while "65536" fails.
        return port.toIntOrNull() in 0..65535
    }

    /**
     * 是否有一个合法的手机号
     */
    fun isPhoneNumber(phone: String?): Boolean {
        if (phone == null || phone.isEmpty()) {
            return false
        }
        // 首位必须为1，第二位有几种数字，所以用数字范围来表示  首位是1其后的十位完全是数字进行匹配
        val pattern: Pattern = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}$")
        // The number must be exactly 11 digits starting with 13 to 19, so "13800000000" passes and
        // "12345678901" fails.
        val matcher: Matcher = pattern.matcher(phone)
        return matcher.matches()
    }

    /**
     * 栈顶的activity是否属于com.fenratia.srpaas.video
     */
    fun isActivityRunning(context: Context): Boolean {
        val manager = context.applicationContext
            .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // getRunningTasks(1) asks for only the top task; if it has no top activity, the method
        // returns false.
        val cn = manager.getRunningTasks(1)[0].topActivity ?: return false
        Log.i("Regular", cn.className)
        val className = cn.className
        // Returns true only when the top activity's class name contains the fixed package string.
        if (className.contains("com.fenratia.srpaas.video")) {
            return true
        }
        return false

    }
}
