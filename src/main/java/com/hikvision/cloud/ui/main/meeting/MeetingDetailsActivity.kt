/*
 * Shows one conference's details, fetched by id through the view model, and lets the user join it
 * or, if they created it, edit or delete it. initData sets up the observers: each successful
 * details result goes to showDetails. showDetails fills the views, keeps the code and password for
 * the join button, and sets creator status, which decides the options menu. Editing opens the
 * reserve screen and fetches again with the id that screen returns. A successful delete sets
 * RESULT_OK and closes the screen, and a meeting listener added at start closes it on one callback
 * and shows a toast on the other.
 */
package com.hikvision.cloud.ui.main.meeting

import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.fenratia.srpaas.video.passsdk.manages.HuiJianSDKEvent
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityMeetingDetailsBinding
import com.hikvision.cloud.util.toast
import com.hikvision.cloud.util.Constants
import com.hikvision.core.Result
import com.hikvision.core.conference.HIKCloud
import com.hikvision.core.entity.ConferenceDetails
import com.hikvision.core.utils.Date
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class MeetingDetailsActivity : Hilt_MeetingDetailsActivity() {

    /**
     * The first read of binding inflates the layout and sets it as the content view, so whichever
     * member touches binding first installs the layout.
     */
    private val bindingDelegate = lazy { ActivityMeetingDetailsBinding.inflate(layoutInflater).also { setContentView(it.root) } }
    private val binding get() = bindingDelegate.value

    private val viewModelDelegate = viewModels<MeetingDetailsViewModel>()
    private val viewModel get() = viewModelDelegate.value

    @Inject
    lateinit var dataStore: UserDataStore

    private lateinit var confId: String
    private var details: ConferenceDetails? = null
    private var code = ""
    private var password: String? = ""
    private var isCreator = false

    /**
     * Registered as a field, since activity result launchers must be registered before the
     * activity is started; the edit screen must return an "update" extra on RESULT_OK, and a
     * missing one throws.
     */
    private val editLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            val newConfId = it.data?.getStringExtra("update")!!
            confId = newConfId
            viewModel.getMeetingDetails(newConfId)
        }
    }

    override fun getTitleResId(): Int = R.string.meeting_detail

    override fun getToolbar(): MaterialToolbar = binding.toolbar.toolbarApp

    override fun initData() {
        // The conference id extra is required here; an empty id skips the fetch below and leaves
        // the views unfilled.
        confId = intent.getStringExtra(Constants.CONF_ID)!!
        viewModel.details.observe(this) {
            if (it is Result.Success) {
                showDetails(it.data)
            }
        }
        if (confId.isNotEmpty()) {
            viewModel.getMeetingDetails(confId)
        }

        binding.join.setOnClickListener {
            // A null or empty password becomes "", so the join call always gets a non-null value.
            if (password.isNullOrEmpty()) {
                password = ""
            }
            viewModel.joinMeeting(code, password)
        }
        // RESULT_OK tells the caller this conference is gone before the screen closes.
        viewModel.deleteResult.observe(this) {
            if (it is Result.Success) {
                setResult(RESULT_OK)
                finish()
            }
        }
        HIKCloud.addMeetingListener(
            {
                finish()
            },
            {
                toast("加入会议失败")
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The meeting events keep one listener, this screen's; it is let go with the screen.
        HuiJianSDKEvent.getInstance().removeMeetingListener(null)
    }

    private fun showDetails(details: ConferenceDetails?) {
        if (details == null) {
            return
        }
        this.details = details

        // Blocks the main thread until the data store yields its first account value, which is
        // compared with the conference creator.
        val uid = runBlocking { dataStore.account.first() }
        if (uid == details.creator) {
            // 用于判断是否显示编辑菜单项
            if (details.status != 1) {
                isCreator = true
                // Makes the system call onPrepareOptionsMenu again so the edit and delete items
                // appear; details is already set, so editing always has data to pass.
                invalidateOptionsMenu()
            }
        }

        code = details.code
        password = details.password
        // The password row is filled first, then hidden when there is no password.
        binding.meetingPassword.setSubText(password)
        if (password.isNullOrEmpty()) {
            binding.meetingPassword.visibility = View.GONE
        } else {
            binding.meetingPassword.visibility = View.VISIBLE
        }
        binding.meetingName.setSubText(details.title)
        binding.itemCode.setSubText(details.code)
        val members = details.members
        // Cleared first so a reload after editing does not add the member chips twice.
        binding.members.removeAllViews()
        for (m in members) {
            binding.members.addView(createChip(m.name))
        }
        binding.meetingConvener.setSubText(details.creator)
        binding.memberShield.setSubText(if (details.config.cameraAutoEnable) "开" else "关")
        binding.memberMute.setSubText(if (details.config.micAutoEnable) "开" else "关")
        binding.transcribe.setSubText(if (details.record.autoRecordEnable) "开" else "关")
        // The text before the first "-" goes to the day field and the part after it goes to the
        // time field.
        Date.unix2Date(details.startTime).split("-").let { list ->
            binding.startDay.text = list[0]
            binding.startTime.text = list[1]
        }
        if (details.config.forever) {
            binding.meetingDurationTime.text = "无限制"
            binding.endTime.text = "永久"
            binding.endDay.text = "****年*月**日"
        } else {
            // Duration is counted in minutes: 120 gives the whole-hour string with "2", while 90
            // gives the hours-and-minutes format with 1 and 30.
            if (details.duration % 60 == 0) {
                binding.meetingDurationTime.text = getString(R.string.duration, (details.duration / 60).toString())
            } else {
                binding.meetingDurationTime.text = String.format(
                    getString(R.string.select_time),
                    details.duration / 60, details.duration % 60
                )
            }
            // The end is the start plus the duration in seconds, e.g. 45 minutes adds 2700.
            details.startTime.run {
                this + details.duration * 60
            }.let { unix ->
                Date.unix2Date(unix).split("-").let { list ->
                    binding.endDay.text = list[0]
                    binding.endTime.text = list[1]
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Clearing first stops repeated prepare calls from stacking items; non-creators get an
        // empty menu.
        menu?.clear()
        if (isCreator) {
            menuInflater.inflate(R.menu.menu_meeting_details, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.delete_meeting -> {
                showDeleteDialog()
            }
            R.id.edit_meeting -> {
                val intent = Intent(this, ReserveMeetingActivity::class.java)
                intent.putExtra("meeting", details)
                editLauncher.launch(intent)
            }
        }
        return true
    }

    private fun showDeleteDialog() {
        // Confirming only asks the view model to delete; closing the screen is left to the
        // deleteResult observer in initData.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.delete_meeting)
            .setPositiveButton(R.string.commit) { _, _ ->
                viewModel.deleteMeeting(confId)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .setMessage("删除的会议无法恢复，是否删除？")
            .show()
    }

    /**
     * Chips only display member names, with no icon and no close button.
     */
    private fun createChip(name: String?): Chip {
        val chip = Chip(this)
        chip.text = name
        chip.textSize = 12f
        chip.isChipIconVisible = false
        chip.isCloseIconVisible = false
        return chip
    }

}
