/*
 * Displays the user's stored mobile number and offers a button that opens AuthActivity to change
 * it. The number comes from the data store's mobilePhone flow, and the binding's lazy block sets
 * the content view on its first use.
 */
package com.hikvision.cloud.ui.setting

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityPhoneNumberBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PhoneNumberActivity : Hilt_PhoneNumberActivity() {

    @Inject
    lateinit var dataStore: UserDataStore

    private val binding by lazy {
        val binding = ActivityPhoneNumberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        return@lazy binding
    }

    override fun getToolbar(): MaterialToolbar =
        binding.toolbarBinding.toolbarApp
    override fun getTitleResId(): Int =
        R.string.phone

    override fun initData() {
        // Each value the flow emits is formatted into the phone_number string resource, so the
        // text follows later changes for as long as the activity is alive.
        lifecycleScope.launch {
            dataStore.mobilePhone.collect {
                binding.phoneNumberText.text = getString(R.string.phone_number, it)
            }
        }
        binding.changeButton.setOnClickListener {
            startActivity(Intent(this, AuthActivity::class.java))
        }
    }
}
