/*
 * Shows a date picker dialog that opens at today's date and forwards the chosen year and month,
 * without the day, to a registered DateSelectListener. onCreateDialog records the current year and
 * month, and onDateSet compares the pick against them to decide what to report.
 */
package com.hikvision.cloud.ui.main.user

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    /**
     * These stay zero until onCreateDialog runs, and they are what onDateSet compares against.
     */
    private var year = 0

    private var month = 0

    private var listener: DateSelectListener? = null

    fun setOnDateSelectListener(selectDateListener: DateSelectListener) {
        this.listener = selectDateListener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c = Calendar.getInstance()
        year = c.get(Calendar.YEAR)
        month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        return DatePickerDialog(requireActivity(), this, year, month, day)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The current month is reported with the marker values 99, 99
        if (year == this.year && month == this.month) {
            listener?.onDateSelected(99, 99)
        } else {
            // DatePicker months are zero-based, so a picked month index of 2 is reported as 3.
            listener?.onDateSelected(year, month + 1)
        }
    }

    interface DateSelectListener {
        fun onDateSelected(year: Int, month: Int)
    }
}
