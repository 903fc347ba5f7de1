/*
 * Collects a meeting's name, start time, duration, password, mic and camera defaults and members,
 * then either creates a new meeting or updates the one passed in the "meeting" extra. Members live
 * in the shared UserSession address list: the member screen edits a temporary copy, which is
 * committed only when it returns RESULT_OK, and the chips are then rebuilt from the list. Start
 * time is held in Unix seconds and duration in minutes; the pickers write both, and submit reads
 * them. On success, the view model's result observers set RESULT_OK and finish, and the shared
 * list is also cleared in onDestroy.
 */
package com.hikvision.cloud.ui.main.meeting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.chip.Chip
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityReserveMeetingBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.util.toast
import com.hikvision.core.Result
import com.hikvision.core.entity.AddressListBean
import com.hikvision.core.entity.ConferenceDetails
import com.hikvision.core.entity.Config
import com.hikvision.core.entity.CreateMeetingRequestBean
import com.hikvision.core.entity.Member
import com.hikvision.core.utils.Date
import com.hikvision.core.utils.Regular
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ReserveMeetingActivity : Hilt_ReserveMeetingActivity() {

    /**
     * The first access inflates the layout and installs it as the content view, so the toolbar
     * lookup and initData both depend on touching binding.
     */
    private val binding by lazy {
        ActivityReserveMeetingBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    private val viewModel: ReserveMeetingViewModel by viewModels()

    private var hourOptions = arrayListOf<String>()
    private var minuteOptions = arrayListOf<String>()
    /**
     * Duration in minutes. The default of 120 matches the "2, 0" text that initData shows before
     * any picker is used.
     */
    private var duration = 2 * 60

    /**
     * Unix seconds. Zero means unset, and submit rejects it; initData replaces it with the next
     * half hour.
     */
    private var startTime = 0L

    /**
     * Kept in a field so the custom picker layout's buttons can call back into the picker that
     * holds them.
     */
    private var pickerView: OptionsPickerView<String>? = null

    private lateinit var preferences: SharedPreferences

    @Inject
    lateinit var dataStore: UserDataStore

    /**
     * When non-null, submit takes the update path and changes this object in place instead of
     * building a create request.
     */
    private var editingMeeting: ConferenceDetails? = null

    override fun getTitleResId() = R.string.reserve_meeting

    override fun getToolbar(): MaterialToolbar { return binding.toolbarBinding.toolbarApp }

    private fun createChip(name: String?)  = Chip(this).apply {
        text = name
        textSize = 12f
        isChipIconVisible = false
        isCloseIconVisible = false
    }

    /**
     * Switches the screen to edit mode and copies the meeting into the form. The chip container is
     * emptied first so that only this meeting's members show. Each member is added to the shared
     * address list so that submit sends them back.
     */
    private fun fillDetails(details: ConferenceDetails) {
        binding.toolbarBinding.toolbarApp.title = getString(R.string.edit_meeting)
        binding.reserveButton.text = getString(R.string.commit)
        binding.members.removeAllViews()
        binding.meetingNameLayout.editText.setText(details.title)
        binding.meetingStartTime.setSubText(Date.unix2DateFormat(details.startTime))
        // The stored minutes are split for display, for example 90 becomes 1 hour and 30 minutes.
        binding.meetingDuration.setSubText(String.format(getString(R.string.select_time), details.duration / 60, details.duration % 60))
        binding.meetingPassword.setText(details.password)
        // These overwrite the next-half-hour and two-hour defaults, which initData sets before it
        // calls this method.
        duration = details.duration
        startTime = details.startTime
        binding.micAutoEnable.isChecked = details.config.micAutoEnable
        binding.cameraAutoEnable.isChecked = details.config.cameraAutoEnable

        details.members.forEach {
            UserSession.addAddress(
                AddressListBean(
                    id = it.id,
                    name = it.name
                )
            )
            binding.members.addView(createChip(it.name))
        }
    }

    override fun initData() {

        // The default name and the user's chip belong to a new meeting only, not to an edit.
        if (!intent.hasExtra("meeting")) lifecycleScope.launch {
            // The collector stays active while the lifecycle scope lives, and each emitted
            // nickname adds another chip and resets the default name.
            dataStore.nickName.collect {
                val name = it
                binding.members.addView(createChip(name))
                binding.meetingNameLayout.editText.setText(String.format(getString(R.string.meeting_name_title), name))
            }
        }

        binding.meetingDuration.setSubText(String.format(getString(R.string.select_time), 2, 0))

        // The returned array is read as year, month, day, hour and minute, both for the label and
        // for the Unix conversion.
        val nextHalfHour = Date.getNextHalfHourTime()
        binding.meetingStartTime.setSubText("${nextHalfHour[0]}年${nextHalfHour[1]}月${nextHalfHour[2]}日 ${nextHalfHour[3]}时${nextHalfHour[4]}分")
        startTime = Date.date2Unix(
            nextHalfHour[0],
            nextHalfHour[1],
            nextHalfHour[2],
            nextHalfHour[3],
            nextHalfHour[4]
        )

        if (intent.getParcelableExtra<ConferenceDetails>("meeting") != null) {
            editingMeeting = intent.getParcelableExtra("meeting")
            editingMeeting?.run {
                fillDetails(this)
            }
        }

        // The reply arrives through the addressList observer below.
        viewModel.getAccount()

        // Appends to the lists on each call, so it runs once: hours 0 to 8 and minutes 0 or 30.
        addDefaultOptions()

        viewModel.meetingResult.observe(this) {
            if (it is Result.Success) {
                // The shared list is emptied only on success; on error the members stay for
                // another attempt.
                UserSession.clearAddresses()
                val meeting = it.data
                toast(getString(R.string.reserve_meeting_success))
                setResult(Activity.RESULT_OK)
                finish()
            }

            if (it is Result.Error) {
                val e = it.exception
                toast(e.msg)
            }
        }

        // The first returned address joins the shared list unless it is already present, and its
        // id becomes the current address. A null or empty list leaves the session unchanged.
        viewModel.addressList.observe(this) {
            if (it is Result.Success) {
                val data = it.data
                if (data != null && data.size > 0) {
                    if (!UserSession.addressList.contains(data[0])) {
                        UserSession.addAddress(data[0])
                    }
                    UserSession.currentAddressId = data[0].id!!
                }
            }
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // Registered during initData, before the activity is started. The callback is empty
        // because ResultContact.parseResult does all the work.
        val addMember = registerForActivityResult(
            ResultContact()
        ) {
            // nothing
        }

        viewModel.updateResult.observe(this) {
            if (it is Result.Success) {
                val result = it.data

                // The updated meeting's id goes back to the caller under "update".
                val data = Intent()
                data.putExtra("update", result?.id)
                setResult(Activity.RESULT_OK, data)
                finish()
            }

            if (it is Result.Error) {
                val e = it.exception
                toast(e.msg)
            }
        }

        binding.reserveButton.setOnClickListener {
            submit()
        }

        binding.meetingDuration.setOnClickListener {
            showDurationPicker()
        }

        binding.meetingStartTime.setOnClickListener {
            showDatePicker()
        }

        binding.meetingMember.setOnClickListener {
            // 先清空临时列表
            UserSession.tempAddressList.clear()
            // 将当前列表的数据拷贝到临时列表中
            UserSession.tempAddressList.addAll(UserSession.addressList)
            // 发布当前列表数据
            UserSession.addressListLiveData.value = UserSession.addressList
            // The input string is ignored by createIntent.
            addMember.launch("")
        }
    }

    /**
     * Inner so that parseResult can reach binding. On RESULT_OK the temporary member list is
     * committed and the chips are rebuilt from it. Any other result leaves the shared list and
     * chips as they were.
     */
    inner class ResultContact: ActivityResultContract<String, Unit>() {
        override fun createIntent(context: Context, input: String): Intent {
            return Intent(context, AddMemberActivity::class.java)
        }

        override fun parseResult(resultCode: Int, intent: Intent?) {
            if(resultCode == Activity.RESULT_OK) {
                UserSession.commitTempAddresses()
                // 清空已添加的参会人员
                binding.members.removeAllViews()
                UserSession.addressList.forEach {
                    binding.members.addView(createChip(it.name))
                }
            }
        }
    }

    /**
     * Clears the shared member list so the next use of this screen starts empty.
     */
    override fun onDestroy() {
        super.onDestroy()
        UserSession.clearAddresses()
    }

    private fun addDefaultOptions() {
        for (i in 0..8) {
            hourOptions.add("$i")
        }
        minuteOptions.add("0")
        minuteOptions.add("30")
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns: empty name, name
     * format, unset start time, zero duration, password not 8 characters when one is given, and
     * start time already past. The name is trimmed only after the emptiness check, so an all-space
     * name reaches the format check.
     */
    private fun submit() {
        val name = binding.meetingNameLayout.editText.text.toString().run {
            if (this.isEmpty()) {
                toast(R.string.input_meeting_name)
                return
            } else {
                this.trim()
            }
        }

        if (!Regular.isLegalCountNameMeeting(name)) {
            toast(R.string.meeting_name_not_correct)
            return
        }

        if (startTime == 0L) {
            toast(getString(R.string.input_meeting_time))
            return
        }
        if (duration == 0) {
            toast(getString(R.string.meeting_time_zero))
            return
        }

        val micAutoEnable = binding.micAutoEnable.isChecked
        val cameraAutoEnable = binding.cameraAutoEnable.isChecked
        val password = if (binding.meetingPassword.text.isNullOrEmpty())
            "" else {
            if (binding.meetingPassword.text.toString().length != 8) {
                toast(getString(R.string.input_meeting_password_correct))
                return
            }
            binding.meetingPassword.text.toString()
        }

        // Both sides are in seconds. A start time chosen a minute ago, but only submitted now,
        // fails here.
        if (System.currentTimeMillis() / 1000 > startTime) {
            toast(getString(R.string.reserve_meeting_time_failed))
            return
        }

        val config = Config(
            cameraAutoEnable = cameraAutoEnable,
            micAutoEnable = micAutoEnable
        )

        // Built from the shared list, so the request carries the same members the chips show.
        val participants = arrayListOf<Member>().apply {
            UserSession.addressList.forEach {
                add(Member(id = it.id, name = it.name))
            }
        }

        if (editingMeeting == null) {
            val request = CreateMeetingRequestBean(
                startTime = startTime,
                duration = duration,
                title = name,
                password = password,
                members = participants,
                config = config
            )
            viewModel.reserveMeeting(request)
        }
        else {
            // The edit path reuses the passed-in object, so fields not set here, such as its id,
            // go back unchanged.
            editingMeeting?.title = name
            editingMeeting?.startTime = startTime
            editingMeeting?.duration = duration
            editingMeeting?.password = password
            editingMeeting?.config = config
            editingMeeting?.members = participants
            viewModel.updateMeeting(editingMeeting!!)
        }
    }

    /**
     * The choice is limited to the span from now to one month ahead, and the seconds column is
     * hidden. startTime becomes the chosen date's milliseconds divided by 1000.
     */
    private fun showDatePicker() {
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // 后一个月
        endDate.add(Calendar.MONTH, 1)
        TimePickerBuilder(this, OnTimeSelectListener { date, v ->
            startTime = date.time / 1000
            // A fresh Calendar splits the chosen date into fields for the label, in the same
            // format initData uses.
            val selectedCalendar = Calendar.getInstance()
            selectedCalendar.time = date
            val year = selectedCalendar[Calendar.YEAR]
            // 注意月份加1
            val month = selectedCalendar[Calendar.MONTH] + 1
            val day = selectedCalendar[Calendar.DAY_OF_MONTH]
            val hour = selectedCalendar[Calendar.HOUR_OF_DAY]
            val minute = selectedCalendar[Calendar.MINUTE]
            binding.meetingStartTime.setSubText("${year}年${month}月${day}日 ${hour}时${minute}分")
        })
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setCancelText(getString(R.string.cancel))
            .setSubmitText(getString(R.string.confirm))
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setSubmitColor(getColor(R.color.colorAccent))
            .setCancelColor(Color.BLACK)
            .setTitleBgColor(getColor(R.color.colorWhite))
            .isAlphaGradient(false)
            .setRangDate(startDate, endDate)
            .setDate(Calendar.getInstance())
            .setLineSpacingMultiplier(1.6f)
            .setLabel("年", "月", "日", "时", "分", "秒")
            .isCenterLabel(false)
            .isDialog(false)
            .build()
            .show()
    }

    /**
     * The picker is built anew on each tap and stored in pickerView before its buttons can be
     * pressed. The hour and minute strings are parsed back into minutes; for example, indexes 2
     * and 1 give "2" and "30", which is 150 minutes.
     */
    private fun showDurationPicker() {
        pickerView = OptionsPickerBuilder(this, OnOptionsSelectListener { options1, option2, options3, v ->
            binding.meetingDuration.setSubText(String.format(getString(R.string.select_time), hourOptions[options1], minuteOptions[option2]))
            duration = hourOptions[options1].toInt() * 60 + minuteOptions[option2].toInt()
        })
            .setLayoutRes(R.layout.picker_view_layout
            ) { v ->
                v.findViewById<TextView>(R.id.tv_finish).setOnClickListener {
                    // The custom layout replaces the library's buttons, so returnData is what
                    // fires the select listener before the dialog closes.
                    pickerView?.returnData()
                    pickerView?.dismiss()
                }
                v.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                    pickerView?.dismiss()
                }
            }
            .setContentTextSize(20)
            .setLabels("小时", "分钟", null)
            .setSelectOptions(1, 0) //设置默认选中项
            .isCenterLabel(true)
            .setLineSpacingMultiplier(1.6f)
            .build()
        // The two lists are independent columns, and the third column is left out.
        pickerView?.setNPicker(hourOptions, minuteOptions, null)
        pickerView?.show()
    }

}
