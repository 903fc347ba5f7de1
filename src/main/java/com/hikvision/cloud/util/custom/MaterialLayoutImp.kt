/*
 * Contract for a title bar's setters: title text, size and colour, logo image and visibility, and
 * navigation icon visibility.
 */
package com.hikvision.cloud.util.custom

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

interface MaterialLayoutImp {
    fun setTextSize(textSize : Float)
    fun setTextColor(@ColorInt color : Int)
    fun setTitleText(text: String?)
    fun setLogoVisibility(isVisibility: Boolean)
    fun setNavVisibility(isVisibility: Boolean)
    fun setLogoSrc(@DrawableRes srcId : Int)
}
