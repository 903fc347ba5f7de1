/*
 * Context extensions for dp-to-pixel conversion, creating a MaterialDialog and showing a toast.
 * ContextUtils forwards to the toast extensions for callers that pass the Context as an argument.
 */
package com.hikvision.cloud.util

import android.content.Context
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.StringRes
import com.hikvision.cloud.util.custom.MaterialDialog

fun Context.convertDpToPx(dpValue: Float): Int {
    // The float result is truncated, not rounded. At density 1.5, 3.5 dp gives 5.25, which becomes
    // 5 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, this.resources.displayMetrics).toInt()
}

fun Context.dialog(): MaterialDialog {
    return MaterialDialog(this)
}

fun Context.toast(text: String, duration: Int = Toast.LENGTH_SHORT): Toast {
    // The toast is built on applicationContext, not the receiver. It is shown at once and returned
    // so the caller can cancel it.
    return Toast.makeText(applicationContext, text, duration).apply {
        show()
    }
}

fun Context.toast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT): Toast {
    return Toast.makeText(applicationContext, resId, duration).apply {
        show()
    }
}

/**
 * Two-argument form of the toast extensions above.
 */
object ContextUtils {
    fun toast(context: Context, text: String) = context.toast(text)

    fun toast(context: Context, @StringRes resId: Int) = context.toast(resId)
}
