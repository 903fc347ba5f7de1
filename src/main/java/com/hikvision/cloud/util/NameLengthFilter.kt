package com.hikvision.cloud.util

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Matcher
import java.util.regex.Pattern

class NameLengthFilter(private val maxLength: Int) : InputFilter {

    private var regEx = "[\\u4e00-\\u9fa5]"

    private fun getChineseCount(str: String): Int {
        var count = 0
        val p = Pattern.compile(regEx)
        val m: Matcher = p.matcher(str)
        // The pattern has no groups, so groupCount() is 0 and each match adds exactly 1.
        while (m.find()) {
            for (i in 0..m.groupCount()) {
                count++
            }
        }
        return count
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Measures the current text outside the replaced range plus the whole insertion, and
        // rejects the insertion entirely instead of truncating it.
        val kept = dest.toString().removeRange(dstart, dend)
        val dindex = kept.length + getChineseCount(kept)
        val sindex = source.toString().length + getChineseCount(source.toString())
        return if (dindex + sindex > maxLength) "" else source
    }

}
