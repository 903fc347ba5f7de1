/*
 * Toast helpers for views: setUpToast observes LiveData of string resource ids for the owner's
 * lifecycle, and each change resolves the id with the view's context and shows it as a short toast
 * through showToast.
 */
package com.hikvision.cloud.util

import android.view.View
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun View.setUpToast(lifecycleOwner: LifecycleOwner, toastEvent: LiveData<Int>){
    toastEvent.observe(lifecycleOwner, object : Observer<Int> {
        override fun onChanged(integer: Int) {
            val toast = context.getString(integer)
            this@setUpToast.showToast(toast)
        }
    })
}

fun View.showToast(toast: String){
    Toast.makeText(this.context, toast, Toast.LENGTH_SHORT).show()
}
