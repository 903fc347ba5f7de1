/*
 * Extensions for text fields. One registers a listener that only reports the final text after each
 * change. The other rescales an EditText's hint and sets its style to NORMAL, leaving the typed
 * text untouched.
 */
package com.hikvision.cloud.util

import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText

fun TextInputEditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    // Each call registers an additional watcher, and none is ever removed here.
    this.addTextChangedListener(object: TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable reaches the callback as the string "null".
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

    })
}

// 修改byId获取的EditText的字体大小属性
fun EditText.changeHintTextSizeProportion(proportion: Float) {
    // The hint must already be set, because both SpannableString and hint.length read it.
    val ss = SpannableString(hint)
    // The span covers the whole hint. A proportion of 0.8 draws the hint at 80% of the field's
    // text size.
    ss.setSpan(RelativeSizeSpan(proportion), 0, hint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    //输入提示的字体
    ss.setSpan(StyleSpan(Typeface.NORMAL), 0, hint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    hint = ss
}
