/*
 * Plays the live stream described by the `LiveSubData` in the intent extra "live" and lets the
 * user join the meeting. Opening the screen asks the view model to add a record with type "0". A
 * successful record result gives a `recordId`, which is kept both in the view model and in this
 * activity. When the user leaves, a one-time `LiveWorker` job is queued with the same code, liveId
 * and title, type "1" and that `recordId`. Items with `hasPassword` must pass a password dialog
 * before joining.
 */
package com.hikvision.cloud.ui.main.live

import android.content.DialogInterface
import androidx.activity.viewModels
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import cn.jzvd.Jzvd
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.ActivityLiveBinding
import com.hikvision.cloud.databinding.InputEditTextBinding
import com.hikvision.cloud.workers.LiveWorker
import com.hikvision.core.Result
import com.hikvision.core.entity.LiveSubData
import com.hikvision.core.player.HIKPlayer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LiveActivity : Hilt_LiveActivity() {

  /**
   * The first access to `binding` inflates the layout and also calls `setContentView`, so the
   * content view is set by whichever method touches `binding` first.
   */
  private val binding by lazy { ActivityLiveBinding.inflate(layoutInflater).also { setContentView(it.root) } }
  private val viewModel by viewModels<LivingViewModel>()

  private var live: LiveSubData? = null
  /**
   * Starts as an empty string and only changes on a successful record result, which may set it to
   * null. If the user leaves before that result arrives, the worker receives "".
   */
  private var recordId: String? = ""

  override fun getToolbar(): MaterialToolbar = binding.toolbar.toolbarApp

  override fun getTitleResId(): Int = R.string.live_meeting

  override fun initData() {
    val live: LiveSubData? = intent.getParcelableExtra("live")
    this.live = live
    binding.videoPlayer.setUp(live?.streamAddr, live?.title, 0, HIKPlayer::class.java)
    binding.toolbar.toolbarApp.title = live?.title
    // Type "0" is sent here and type "1" is sent later by `enqueueLiveWorker`, both with the same
    // code, liveId and title.
    viewModel.addLiveRecord(live?.code, live?.liveId, live?.title, "0")
    binding.joinButton.setOnClickListener {
      if (live != null && live.hasPassword) showPasswordDialog(live) else viewModel.joinMeeting(live?.code!!)
    }
  }

  override fun initView() {
    // Only `Result.Success` updates the ids. Any other result leaves both ids as they were.
    viewModel.recordResult.observe(this) {
      if (it is Result.Success) {
        val data = it.data
        viewModel.meetingId = data?.recordId
        recordId = data?.recordId
      }
    }
  }

  override fun onPause() {
    super.onPause()
    Jzvd.releaseAllVideos()
  }

  override fun onBackPressed() {
    // When the player consumes the back press, the activity stays open and no worker is queued.
    if (Jzvd.backPress()) {
      return
    }
    enqueueLiveWorker()
    super.onBackPressed()
  }

  private fun enqueueLiveWorker() {
    OneTimeWorkRequestBuilder<LiveWorker>().apply {
      val inputData = workDataOf(
          "code" to live?.code,
          "liveId" to live?.liveId,
          "title" to live?.title,
          "type" to "1",
          "recordId" to recordId,
      )
      setInputData(inputData)
    }.build().run { WorkManager.getInstance(this@LiveActivity).enqueue(this) }
  }

  private fun showPasswordDialog(subData: LiveSubData) {
    val layout = InputEditTextBinding.inflate(layoutInflater, null, false)
    MaterialAlertDialogBuilder(this)
        .setView(layout.root)
        .setTitle("会议密码")
        .setPositiveButton(
            getString(R.string.confirm),
        ) { _, _ ->
          if (layout.inputEdit.text.isNullOrEmpty()) return@setPositiveButton
          viewModel.joinMeeting(subData.code, layout.inputEdit.text.toString())
        }
        .setNegativeButton(getString(R.string.cancel), NoOpClickListener)
        .show()
    layout.inputEdit.requestFocus()
  }

  /**
   * The cancel button does no work of its own beyond the dialog's normal dismissal.
   */
  private object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
  }
}
