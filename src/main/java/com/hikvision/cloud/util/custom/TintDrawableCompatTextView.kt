/*
 * Loads up to four compound drawables from custom attributes, wraps each with DrawableCompat and
 * applies one attribute tint list, then shows them with their intrinsic bounds. The array keeps
 * the current drawables in left, top, right, bottom order. Each setDrawable*Combat method sets a
 * single relative drawable, clearing the other three sides. It also stores that drawable,
 * unwrapped, in the matching slot.
 */
package com.hikvision.cloud.util.custom

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.drawable.DrawableCompat

import com.hikvision.cloud.R

import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions

/**
 * 仅对setCompoundDrawables方法进行填色
 */
@ContainerOptions(CacheImplementation.NO_CACHE)
class TintDrawableCompatTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Slots 0 to 3 follow the argument order of setCompoundDrawablesWithIntrinsicBounds: left,
     * top, right, bottom.
     */
    private val compoundDrawableCompats = arrayOfNulls<Drawable>(4)
    private var tintColorList: ColorStateList? = null

    /**
     * Returns null when the attribute is absent, so a resource id of 0 is never passed to
     * getDrawable.
     */
    private fun getSupportedDrawable(index: Int, array: TypedArray): Drawable? {
        return if (array.hasValue(index))
            AppCompatResources.getDrawable(context, array.getResourceId(index, 0))
        else null
    }

    init {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.TintDrawableCompatTextView, defStyle, 0
        )

        // 如果有指定染色的颜色
        if (array.hasValue(3))
            // When absent, tintColorList stays null and setTintList below gets null for every
            // drawable.
            tintColorList = array.getColorStateList(
                3
            )

        // get the source drawables (indices refer to R.styleable.TintDrawableCompatTextView)
        compoundDrawableCompats[0] =
            getSupportedDrawable(2, array)
        // Styleable indices 2, 4, 1 and 0 fill slots 0, 1, 2 and 3 in turn.
        compoundDrawableCompats[1] =
            getSupportedDrawable(4, array)
        compoundDrawableCompats[2] =
            getSupportedDrawable(1, array)
        compoundDrawableCompats[3] =
            getSupportedDrawable(0, array)
        array.recycle()

        // tint the drawables and restore it by compatTextView
        var count = 0
        // count tracks the slot index even for null entries, so a drawable found only in slot 2 is
        // replaced at index 2 by its wrapped copy.
        for (drawable in compoundDrawableCompats) {
            if (drawable != null) {
                val wrapped = DrawableCompat.wrap(drawable)
                DrawableCompat.setTintList(wrapped, tintColorList)
                compoundDrawableCompats[count] = wrapped
            }
            count++
        }

        // Absolute sides are used here, while the later setters use relative start and end.
        setCompoundDrawablesWithIntrinsicBounds(
            compoundDrawableCompats[0],
            compoundDrawableCompats[1],
            compoundDrawableCompats[2],
            compoundDrawableCompats[3]
        )

    }

    // bottom drawable only
    fun setDrawableBottomCombat(resId: Int) {
        val drawable = AppCompatResources.getDrawable(context, resId)
        // The other three sides are cleared, and this drawable is shown without the tint list
        // applied.
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, drawable)
        // Recording it keeps the array matching the drawable now on screen.
        compoundDrawableCompats[3] = drawable

    }

    // end drawable only
    fun setDrawableEndCombat(resId: Int) {
        val drawable = AppCompatResources.getDrawable(context, resId)
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        compoundDrawableCompats[2] = drawable
    }

    // start drawable only
    fun setDrawableStartCombat(resId: Int) {
        val drawable = AppCompatResources.getDrawable(context, resId)
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        compoundDrawableCompats[0] = drawable
    }

    // top drawable only
    fun setDrawableTopCombat(resId: Int) {
        val drawable = AppCompatResources.getDrawable(context, resId)
        setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null)
        compoundDrawableCompats[1] = drawable
    }

}
