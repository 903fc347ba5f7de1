/*
 * Shows the advanced meeting preferences from R.xml.advance and restricts the meeting_password
 * editor to a numeric field of at most eight characters. The fragment listens for preference
 * changes only between onResume and onPause, registering and unregistering itself on the manager's
 * SharedPreferences.
 */
package com.hikvision.cloud.ui.main.meeting

import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.EditText
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import com.hikvision.cloud.R

class AdvanceFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.advance, rootKey)

        // The safe call skips this customisation if the XML has no meeting_password entry.
        findPreference<EditTextPreference>("meeting_password")?.setOnBindEditTextListener(PasswordInputListener)
    }


    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so the listener is not left attached while the
        // fragment is paused.
        preferenceManager.sharedPreferences?.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences?.registerOnSharedPreferenceChangeListener(this)
    }

    /**
     * A stateless singleton is enough because it only configures whichever EditText it is handed.
     */
    private object PasswordInputListener : EditTextPreference.OnBindEditTextListener {
        override fun onBindEditText(editText: EditText) {
            editText.inputType = InputType.TYPE_CLASS_NUMBER
            // LengthFilter stops input at eight characters: a ninth typed digit is dropped, and a
            // pasted ten-digit value is cut to its first eight.
            editText.filters = arrayOf(InputFilter.LengthFilter(8))
        }
    }

    override fun onSharedPreferenceChanged(spf: SharedPreferences?, key: String?) {
        spf?.let {
            spf.edit()?.apply()
        }
    }
}
