/*
 * Reflection helpers that call a ViewBinding class's static inflate(LayoutInflater). The lazy
 * variant also sets the binding root as the activity content on first access.
 */
package com.hikvision.cloud.base

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * AppCompatActivity ViewBiding 委托
 */
inline fun <reified VB : ViewBinding> AppCompatActivity.viewBindingLazy() = lazy {
    // A null receiver works because inflate is static; a class without that method throws
    // NoSuchMethodException.
    VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater)
        .apply { setContentView((this as ViewBinding).root) } as VB
}

/**
 * ViewBinding 加载布局
 */
inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater) =
    VB::class.java.getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, layoutInflater) as VB
