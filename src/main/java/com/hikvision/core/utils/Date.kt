/*
 * Converts between Unix seconds, calendar fields and Chinese-formatted date strings, using the
 * device's default time zone. Most helpers take seconds and multiply by 1000, while
 * zeroFromHour(Long) and getNowCalendar take milliseconds. handleDate relies on getWhatDay, which
 * relies on zeroFromHour, to label a timestamp as today, yesterday or a weekday.
 */
package com.hikvision.core.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object Date {
    /**
     * Fields are formatted unpadded, e.g. month 3 and minute 7 as "3" and "7", which the pattern
     * still parses; month is 1-based and the result is whole seconds.
     */
    fun date2Unix(year: Int, month: Int, day: Int, hour: Int, minute: Int): Long {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE)
        val date = sdf.parse("$year-$month-$day $hour:$minute")
        var res: Long? = null
        date?.let {
            res = date.time / 1000
        }
        return res!!
    }

    fun dateString2Unix(string: String): Long {
        val sdf = SimpleDateFormat("yyyy年MM月dd日HH时mm分", Locale.CHINESE)
        val date = sdf.parse(string)
        return date.time / 1000
    }

    /**
     * Rounds the current time up to the next half hour and returns [year, 1-based month, day,
     * hour, minute]. For example, 14:10 gives 14:30, 14:45 gives 15:00, and 23:50 rolls the
     * calendar to 00:00 of the next day. Minute 0 is kept as it is; seconds are ignored.
     */
    fun getNextHalfHourTime(): ArrayList<Int> {
        val calendar = getNowCalendar(System.currentTimeMillis())

        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        var hour = calendar[Calendar.HOUR_OF_DAY]
        val minute = calendar[Calendar.MINUTE]
        val timeList = arrayListOf(year, month, day, hour, minute)

        when {
            minute == 0 -> {
                timeList[4] = timeList[4]
            }
            // Adding to the calendar rather than to timeList lets hour overflow carry into day,
            // month and year.
            minute > 30 -> {
                timeList[4] = 0
                calendar.add(Calendar.HOUR_OF_DAY, 1)
            }
            else -> {
                timeList[4] = 30
            }
        }

        return arrayListOf(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH] + 1,
            calendar[Calendar.DAY_OF_MONTH],
            calendar[Calendar.HOUR_OF_DAY],
            timeList[4]
        )
    }

    fun getNowCalendar(timeStamp: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        return calendar
    }

    /**
     * time is in seconds. Formatting both instants to yyyy-MM-dd and parsing them back yields
     * local midnights, so the division counts calendar days. A timestamp from late yesterday gives
     * 1 and "昨天 " with its trailing space; 0 gives "今天"; any other count falls through to the
     * weekday label.
     */
    fun handleDate(time: Long): String {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE)
        val todayTimeStr = format.format(java.util.Date(time * 1000))
        val nowTimeStr = format.format(java.util.Date())

        val todayTime: java.util.Date? = format.parse(todayTimeStr)
        val nowTime: java.util.Date? = format.parse(nowTimeStr)

        var todayTimeD: Long? = null
        todayTime?.let {
            todayTimeD = todayTime.time
        }
        var nowTimeD: Long? = null
        nowTime?.let {
            nowTimeD = nowTime.time
        }

        val res = (nowTimeD!! - todayTimeD!!) / (1000 * 24 * 60 * 60)

        return when {
            res in 0L until 1L -> {
                "今天"
            }
            res == 1L -> {
                "昨天 "
            }
            res < 0L && res > -1L -> {
                getWhatDay(time)
            }
            else -> {
                getWhatDay(time)
            }
        }
    }

    fun unix2Date(timestamp: Long): String {
        val date =
            SimpleDateFormat(
                "yyyy年MM月dd日-HH:mm",
                Locale.CHINESE
            ).format(java.util.Date(timestamp * 1000))

        return date.toString()
    }

    fun unix2DateFormat(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy年MM月dd日 HH时mm分", Locale.CHINESE)
        return sdf.format(java.util.Date(timestamp * 1000)).toString()
    }

    fun unix2DateMonth(timestamp: Long): String {
        val sdf = SimpleDateFormat("MM月dd日", Locale.CHINESE)
        return sdf.format(java.util.Date(timestamp * 1000)).toString()
    }

    fun unix2DateYear(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINESE)
        return sdf.format(java.util.Date(timestamp * 1000)).toString()
    }

    /**
     * Hours and minutes are not zero-padded, so 9:05 prints as "9时5分".
     */
    fun unix2Time(timestamp: Long): String {
        val date = java.util.Date(timestamp * 1000)
        return "${date.hours}时${date.minutes}分"
    }

    /**
     * Takes milliseconds, not seconds, and returns a new Calendar set to local midnight of that
     * day.
     */
    fun zeroFromHour(time: Long): Calendar {
        val cal = Calendar.getInstance()
        cal.timeInMillis = time
        zeroFromHour(cal)
        return cal
    }

    private fun zeroFromHour(cal: Calendar) {
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
    }

    /**
     * time is in seconds; each DAY_OF_WEEK value maps to one of the labels 周一 to 周日.
     */
    private fun getWhatDay(time: Long): String {
        val date = zeroFromHour(time * 1000)
        var whatDay = ""

        if (date[Calendar.DAY_OF_WEEK] == Calendar.SATURDAY) {
            whatDay = "周六"
        }

        if (date[Calendar.DAY_OF_WEEK] == Calendar.SUNDAY) {
            whatDay = "周日"
        }

        if (date[Calendar.DAY_OF_WEEK] == Calendar.MONDAY) {
            whatDay = "周一"
        }

        if (date[Calendar.DAY_OF_WEEK] == Calendar.TUESDAY) {
            whatDay = "周二"
        }

        if (date[Calendar.DAY_OF_WEEK] == Calendar.WEDNESDAY) {
            whatDay = "周三"
        }

        if (date[Calendar.DAY_OF_WEEK] == Calendar.THURSDAY) {
            whatDay = "周四"
        }

        if (date[Calendar.DAY_OF_WEEK] == Calendar.FRIDAY) {
            whatDay = "周五"
        }

        return whatDay
    }
}
