/*
 * A compound view that inflates a title, an edit field inside a Material text input layout, a code
 * button and a bottom line, then lets XML attributes configure them. Only the two-argument
 * constructor reads attributes; it pushes each value through a private setter, in a fixed order,
 * onto the inflated views. Callers reach the button and edit field through the two read-only
 * properties. They can later change the button text or limit typed characters with the two public
 * methods.
 */
package com.hikvision.cloud.util.custom

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.TextInputLayoutBinding

/**
 * Digits, '@', '.' and ASCII letters only, so a key listener built from it rejects characters such
 * as '-', '_' or '+'.
 */
private const val EMAIL_DIGITS = "0123456789@.ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"

class TextInputLayout : ConstraintLayout {
    private lateinit var binding: TextInputLayoutBinding

    constructor(context: Context) : super(context) {
        binding = TextInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Defaults when an attribute is absent: button hidden, no password toggle, 512-character
     * limit, bottom line shown.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = TextInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // The styleable shares its name with material's TextInputLayout, so it is read by named index
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.TextInputLayout)
        setTitle(attributes.getString(R.styleable.TextInputLayout_tilTitle))
        setHint(attributes.getString(R.styleable.TextInputLayout_tilHint))
        setButtonText(attributes.getString(R.styleable.TextInputLayout_tilButtonText))
        setButtonVisibility(attributes.getBoolean(R.styleable.TextInputLayout_tilButtonVisible, false))
        setEditTextType(
            attributes.getString(
                R.styleable.TextInputLayout_tilEditType
            )
        )
        setPasswordToggle(
            attributes.getBoolean(
                R.styleable.TextInputLayout_tilPasswordToggle,
                false
            )
        )
        setMaxLength(
            attributes.getInt(
                R.styleable.TextInputLayout_tilMaxLength,
                512
            )
        )
        setBottomVisibility(
            attributes.getBoolean(
                R.styleable.TextInputLayout_tilBottomLineVisible,
                true
            )
        )
        // The typed array must be released only after every setter above has read from it.
        attributes.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = TextInputLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Only hides the line; passing true never re-shows it and leaves the layout's own visibility
     * in place.
     */
    private fun setBottomVisibility(visibility: Boolean) {
        if (!visibility) {
            binding.bottomLine.visibility = View.GONE
        }
    }

    private fun setButtonText(str: String?) {
        binding.codeButton.text = str
    }

    /**
     * Like the bottom line, this can only hide the button, never make it visible.
     */
    private fun setButtonVisibility(v: Boolean) {
        if (!v) {
            binding.codeButton.visibility = View.GONE
        }
    }

    /**
     * Matching is exact and case-sensitive; null or any other string leaves the input type set by
     * the layout unchanged.
     */
    private fun setEditTextType(type: String?) {
        type?.let {
            when (it) {
                "number" -> {
                    binding.inputEdit.inputType = InputType.TYPE_CLASS_NUMBER
                }
                "textPassword" -> {
                    binding.inputEdit.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                }
                "email" -> {
                    binding.inputEdit.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                }
                "phone" -> {
                    binding.inputEdit.inputType =
                        InputType.TYPE_CLASS_PHONE
                }
            }
        }
    }

    private fun setHint(hint: String?) {
        binding.inputEdit.hint = hint
    }

    private fun setMaxLength(max: Int) {
        // Replaces every existing filter with this single one, so with the default 512 any longer
        // input is cut to 512 characters.
        binding.inputEdit.filters = arrayOf(InputFilter.LengthFilter(max))
    }

    /**
     * The end icon belongs to the inner Material layout, whose class shares this view's name,
     * hence the fully qualified constant.
     */
    private fun setPasswordToggle(toggle: Boolean) {
        if (toggle) {
            binding.textInput.endIconMode =
                com.google.android.material.textfield.TextInputLayout.END_ICON_PASSWORD_TOGGLE
        }
    }

    private fun setTitle(title: String?) {
        binding.titleText.text = title
    }

    val codeButton: MaterialButton get() = binding.codeButton

    val editText: TextInputEditText get() = binding.inputEdit

    /**
     * Same effect as the private setButtonText, exposed for callers.
     */
    fun setCodeText(str: String?) {
        binding.codeButton.text = str
    }

    fun setEmailDigits() {
        // The digits key listener governs which characters are accepted, so only EMAIL_DIGITS can
        // be typed after this call.
        binding.inputEdit.keyListener = DigitsKeyListener.getInstance(EMAIL_DIGITS)
    }

}
