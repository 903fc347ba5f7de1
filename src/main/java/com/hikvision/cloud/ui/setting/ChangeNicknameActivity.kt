/*
 * Lets the user edit their nickname. The field is filled from UserDataStore's nickname flow, and
 * the done button validates and trims the input before handing it to ChangeNicknameViewModel. A
 * Success result stores that same trimmed value locally, returns RESULT_OK and closes the screen.
 * The nickName field carries the validated value from the click handler to the result observer.
 */
package com.hikvision.cloud.ui.setting

import android.app.Activity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityChangeNicknameBinding
import com.hikvision.cloud.util.ContextUtils
import com.hikvision.cloud.viewmodels.ChangeNicknameViewModel
import com.hikvision.core.Result
import com.hikvision.core.utils.Regular
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChangeNicknameActivity : Hilt_ChangeNicknameActivity() {

    @Inject
    lateinit var dataStore: UserDataStore
    override fun getTitleResId(): Int {
        return R.string.change_nick_name
    }

    /**
     * Holds the last value sent to the view model; the success handler stores this value, so it
     * must be set before updateNickname is called.
     */
    private var nickName: String = ""

    override fun getToolbar(): MaterialToolbar = binding.toolbar.toolbarApp

    private val binding: ActivityChangeNicknameBinding by lazy {
        ActivityChangeNicknameBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    private val viewModel:ChangeNicknameViewModel by viewModels()

    override fun initData() {
        viewModel.result.observe(this){result->
            when(result){
                is Result.Success ->{
                    val nickName = result.data
                    // Persist the new nickname locally once the server accepted it
                    lifecycleScope.launch {
                        dataStore.updateNickname(this@ChangeNicknameActivity.nickName)
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                else -> {}
            }
        }
        lifecycleScope.launch {
            // Each emission overwrites the edit field, including any later change to the stored
            // nickname.
            dataStore.nickName.collect {
                binding.nicknameEdit.setText(it)
            }
        }

        binding.done.setOnClickListener {
            // Only empty input is stopped here; whitespace-only input passes, trims to an empty
            // string and is then left to Regular.isLegalNickName.
            if(binding.nicknameEdit.text.isNullOrEmpty()){
                ContextUtils.toast(this,getString(R.string.input_nick_name_hint))
                return@setOnClickListener
            }
            // Surrounding spaces are dropped before validation and storage, so "  Bob " is
            // checked, sent and saved as "Bob".
            nickName = binding.nicknameEdit.text.toString().trim()
            if(!Regular.isLegalNickName(nickName)){
                ContextUtils.toast(this,getString(R.string.input_nick_name_correct))
                return@setOnClickListener
            }
            viewModel.updateNickname(nickName)
        }
    }
}
