/*
 * AlertDialog with a custom progress layout and no spacing that shows itself as soon as it is
 * constructed; touching outside does not close it.
 */
package com.hikvision.cloud.util.custom

import android.content.Context
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import com.hikvision.cloud.R

class ProgressDialog(context: Context) : AlertDialog(context, R.style.MaterialProgressDialog){
    init {
        setView(LayoutInflater.from(context).inflate(R.layout.material_progress_dialog, null), 0, 0, 0, 0)
        setCanceledOnTouchOutside(false)
        show()
    }
}
