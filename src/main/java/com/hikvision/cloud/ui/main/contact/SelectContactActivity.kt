/*
 * Shows the contact-selection layout when created and has no further behaviour.
 */
package com.hikvision.cloud.ui.main.contact

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hikvision.cloud.R

class SelectContactActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_contact)
    }
}
