/*
 * Loading dialog with a custom layout and no view spacing. Touches outside it do not cancel it,
 * and it shows itself as soon as it is constructed.
 */
package com.hikvision.tool.securitycompliance.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.hikvision.tool.securitycompliance.R

class ProgressDialog(context: Context) : AlertDialog(context, R.style.MaterialProgressDialog) {
    init {
        setView(LayoutInflater.from(context).inflate(R.layout.material_progress_dialog, null), 0, 0, 0, 0)
        setCanceledOnTouchOutside(false)
        show()
    }
}
