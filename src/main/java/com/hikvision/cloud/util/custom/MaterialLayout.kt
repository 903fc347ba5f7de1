/*
 * Title bar view built on ConstraintLayout. The binding property inflates and attaches the child
 * layout after the super call and before any constructor body runs. The setters from
 * MaterialLayoutImp, plus setSubText and setSubColor, write straight into the bound views. Only
 * the two-argument constructor applies XML attributes; the other constructors keep the layout's
 * own defaults.
 */
package com.hikvision.cloud.util.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.MaterialLayoutBinding

class MaterialLayout : ConstraintLayout,
    MaterialLayoutImp {
    private var binding : MaterialLayoutBinding = MaterialLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        // Attributes are read by raw index, so each number must match the position of its
        // attribute in R.styleable.MaterialLayout. Missing attributes fall back to: null text,
        // resource 0, logo hidden, bottom line and navigation shown, and colorBlackTitle for both
        // texts.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialLayout)
        setTitleText(typedArray.getString(6))
        setSubText(typedArray.getString(4))
        setLogoSrc(typedArray.getResourceId(1, 0))
        setLogoVisibility(typedArray.getBoolean(2, false))
        setBottomLineVisibility(typedArray.getBoolean(0, true))
        setNavVisibility(typedArray.getBoolean(3, true))
        setTextColor(typedArray.getColor(7, context.getColor(R.color.colorBlackTitle)))
        setSubColor(typedArray.getColor(5, context.getColor(R.color.colorBlackTitle)))
        // Recycling must come after every read, because the TypedArray cannot be used once it is
        // returned.
        typedArray.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setLogoSrc(@DrawableRes srcId: Int) {
        binding.logo.setImageResource(srcId)
    }

    override fun setTitleText(text: String?) {
        binding.titleTv.text = text
    }

    fun setSubText(text: String?){
        binding.subTitle.text = text
    }

    /**
     * This only hides the line: true leaves whatever visibility the layout set.
     */
    private fun setBottomLineVisibility(isVisibility: Boolean) {
        if(!isVisibility) binding.bottomLineIv.visibility = View.GONE
    }

    /**
     * This only shows the logo: false leaves its current visibility, unlike setNavVisibility,
     * which handles both cases.
     */
    override fun setLogoVisibility(isVisibility: Boolean) {
        if(isVisibility) binding.logo.visibility = View.VISIBLE
    }

    override fun setNavVisibility(isVisibility: Boolean) {
        if(isVisibility) binding.navigationIv.visibility = View.VISIBLE
        else binding.navigationIv.visibility = View.GONE
    }

    override fun setTextColor(@ColorInt color: Int) {
        binding.titleTv.setTextColor(color)
    }

    fun setSubColor(@ColorInt color: Int) {
        binding.subTitle.setTextColor(color)
    }

    /**
     * TextView.textSize treats the value as scaled pixels.
     */
    override fun setTextSize(textSize: Float) {
        binding.titleTv.textSize = textSize
    }
}
