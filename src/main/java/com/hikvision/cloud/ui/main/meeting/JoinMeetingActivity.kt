/*
 * Collects a meeting ID, an optional password and a nickname from the join form, checks them, and
 * hands them to ConferenceViewModel.joinMeeting. initData fills the nickname from UserDataStore
 * and the camera and mic switches from the default shared preferences, then wires the commit
 * button to validateAndJoin. initView registers a HIKCloud meeting listener that shows a toast on
 * failure, and onDestroy removes it. validateAndJoin runs its checks in a fixed order and stops at
 * the first one that fails, showing a toast for that case.
 */
package com.hikvision.cloud.ui.main.meeting

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityJoinMeetingBinding
import com.hikvision.cloud.util.ValidCheckUtil
import com.hikvision.cloud.util.toast
import com.hikvision.cloud.viewmodels.ConferenceViewModel
import com.hikvision.core.conference.HIKCloud
import com.hikvision.core.utils.Regular
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class JoinMeetingActivity : Hilt_JoinMeetingActivity() {

    @Inject
    lateinit var dataStore: UserDataStore

    private lateinit var sharedPreferences: SharedPreferences

    private val viewModel: ConferenceViewModel by viewModels()

    /**
     * The first access, from getToolbar or initData, inflates the layout and also calls
     * setContentView, so the content view is set when the binding is first used.
     */
    private val binding: ActivityJoinMeetingBinding by lazy {
        ActivityJoinMeetingBinding.inflate(layoutInflater).apply { setContentView(root) }
    }

    override fun getToolbar(): MaterialToolbar = binding.toolbar.toolbarApp

    override fun getTitleResId(): Int {
        return R.string.join_meeting
    }

    override fun initData() {
        lifecycleScope.launch {
            // collect keeps running for as long as lifecycleScope is alive, so each new nickname
            // emission overwrites the field, including text the user has typed.
            dataStore.nickName.collect {
                binding.meetingNickName.setText(it)
            }
        }

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        // With nothing stored, the mic starts off and the camera starts on.
        val isMic: Boolean = sharedPreferences.getBoolean("mic", false)
        val isCamera: Boolean = sharedPreferences.getBoolean("camera", true)
        binding.joinCamera.isChecked = isCamera
        binding.joinMic.isChecked = isMic
        binding.joinMeetingCommit.setOnClickListener {
            validateAndJoin()
        }
    }

    override fun initView() {
        // The success callback is empty; only the failure callback acts, showing a "failed to join
        // meeting" toast.
        HIKCloud.addMeetingListener({}, {
            toast("加入会议失败")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The meeting events keep one listener, this screen's; it is let go with the screen.
        HuiJianSDKEvent.getInstance().removeMeetingListener(null)
    }

    private fun validateAndJoin() {
        hideKeyboard()

        if (binding.meetingId.text.isNullOrEmpty()) {
            toast(R.string.input_meeting_id)
            return
        }

        if (binding.meetingNickName.text.isNullOrEmpty()) {
            toast(R.string.input_meeting_nickname)
            return
        }

        // The format check runs only after the emptiness check has passed.
        if (!Regular.isLegalNickName(binding.meetingNickName.text.toString())) {
            toast(R.string.input_meeting_nickname_correct)
            return
        }
        // The password is optional, but when given it must be exactly 8 characters
        if (binding.meetingPassword.text.toString().isNotEmpty() && binding.meetingPassword.text.toString().length != 8) {
            toast(R.string.input_meeting_password_correct)
            return
        }
        // Joining is refused while ValidCheckUtil reports an active phone call.
        if (ValidCheckUtil.isTelephonyCalling(this)) {
            toast("通话中")
            return
        }

        val meetingId = binding.meetingId.text.toString()
        val password = binding.meetingPassword.text.toString()
        val nickName = binding.meetingNickName.text.toString()
        val openCamera = binding.joinCamera.isChecked
        // joinMeeting takes a close-mic flag, so the switch is inverted: a checked mic switch
        // gives closeMic = false.
        val closeMic = !binding.joinMic.isChecked
        viewModel.joinMeeting(meetingId, password, nickName, openCamera, closeMic)
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden through the decor view's window token, so this works whichever
        // field has focus.
        if (imm.isActive) {
            val decorView: View = this.window.decorView
            imm.hideSoftInputFromWindow(decorView.windowToken, 0)
        }
    }
}
