/*
 * Extension functions that replace one relative compound drawable of a TextView with a drawable
 * resource and keep the other three. Each reads compoundDrawablesRelative, indexed start, top, end
 * and bottom, and passes it back through setCompoundDrawablesRelativeWithIntrinsicBounds, so the
 * new drawable is sized to its intrinsic bounds.
 */
package com.hikvision.cloud.util

import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Start follows layout direction: it is the left side in left-to-right text and the right side in
 * right-to-left text.
 */
fun TextView.drawableStart(@DrawableRes resId: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        ContextCompat.getDrawable(this.context, resId),
        compoundDrawablesRelative[1],
        compoundDrawablesRelative[2],
        compoundDrawablesRelative[3]
    )

fun TextView.drawableTop(@DrawableRes resId: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        compoundDrawablesRelative[0],
        ContextCompat.getDrawable(this.context, resId),
        compoundDrawablesRelative[2],
        compoundDrawablesRelative[3]
    )

fun TextView.drawableEnd(@DrawableRes resId: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        compoundDrawablesRelative[0],
        compoundDrawablesRelative[1],
        ContextCompat.getDrawable(this.context, resId),
        compoundDrawablesRelative[3]
    )

fun TextView.drawableBottom(@DrawableRes resId: Int) =
    setCompoundDrawablesRelativeWithIntrinsicBounds(
        compoundDrawablesRelative[0],
        compoundDrawablesRelative[1],
        compoundDrawablesRelative[2],
        ContextCompat.getDrawable(this.context, resId)
    )
