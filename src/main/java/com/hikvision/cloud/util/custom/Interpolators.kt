/*
 * Shared cubic Bezier interpolators given as x1, y1, x2, y2 control points, each built on first
 * access; LazyThreadSafetyMode.NONE is unsynchronised, so first access must come from one thread.
 */
package com.hikvision.cloud.util.custom

import android.animation.TimeInterpolator

import androidx.core.view.animation.PathInterpolatorCompat

import kotlin.LazyThreadSafetyMode

val LINEAR_OUT_SLOW_IN: TimeInterpolator by lazy(LazyThreadSafetyMode.NONE) {
    PathInterpolatorCompat.create(0f, 0f, 0.2f, 1f)
}

val FAST_OUT_SLOW_IN: TimeInterpolator by lazy(LazyThreadSafetyMode.NONE) {
    PathInterpolatorCompat.create(0.4f, 0f, 0.2f, 1f)
}

val FAST_OUT_LINEAR_IN: TimeInterpolator by lazy(LazyThreadSafetyMode.NONE) {
    PathInterpolatorCompat.create(0.4f, 0f, 1f, 1f)
}
