/*
 * Wraps an AlertDialog that shows sync progress. The constructor inflates the custom layout, keeps
 * its progress bar, icon, title and tip views, and disables closing by outside touch. Callers show
 * it, feed progress, report the outcome through setSyncTitle, then dismiss it.
 */
package com.hikvision.cloud.util.custom

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.hikvision.cloud.R

class MaterialDialog(context: Context){
    private val alertDialog = AlertDialog.Builder(context, R.style.CustomProgressDialog).create()
    private val progressBar : ProgressBar
    private val syncImg : ImageView
    private val syncTitle : TextView
    private val errorTv : TextView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.custom_progressbar_dialog, null)
        progressBar = view.findViewById(R.id.sync_progress)
        syncImg = view.findViewById(R.id.sync_img)
        syncTitle = view.findViewById(R.id.sync_title)
        errorTv = view.findViewById(R.id.tips_tv)
        // Zero spacing on every side lets the inflated layout fill the dialog frame.
        alertDialog.setView(view, 0, 0, 0, 0)
        alertDialog.setCanceledOnTouchOutside(false)
    }

    fun showDialog() = alertDialog.show()
    /**
     * cancel, not dismiss, so a cancel listener would also run.
     */
    fun dismissDialog() = alertDialog.cancel()

    fun setProgress(progress: Int){
        // The animated setProgress overload exists only from API 24; older versions jump to the
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            progressBar.setProgress(progress, true)
        }else{
            progressBar.progress = progress
        }
    }

    /**
     * Only the failure branch writes errorTv, so text from an earlier failure stays after a later
     * success.
     */
    fun setSyncTitle(success: Boolean, error: String = ""){
        if (success){
            syncTitle.text = "同步成功"
            syncImg.setBackgroundResource(R.drawable.success)
        }else{
            syncImg.setBackgroundResource(R.drawable.error)
            errorTv.text = error
            syncTitle.text = "同步失败"
        }
    }
}
