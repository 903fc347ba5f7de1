/*
 * Hosts the main screen: a ViewPager2 with three fragments that the user cannot swipe between,
 * switched by a bottom navigation bar that also recolors the status bar. onCreate builds the
 * views. It then reads the account name, account id and message-queue settings from UserDataStore
 * in a lifecycle coroutine, asks MainViewModel to fetch account info, and opens account and
 * meeting subscriptions through MqManager. At the same time it enqueues a WorkManager job that
 * needs a network connection, and that job's JSON output can trigger an update dialog which passes
 * the download URL back to the view model. The activity registers with AppManager on create and
 * unregisters on destroy, where it also clears the queue connection.
 */
package com.hikvision.cloud.ui.main

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.hikvision.cloud.R
import com.hikvision.cloud.adapter.MainViewPagerAdapter
import com.hikvision.cloud.data.entity.UpdateModel
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.ActivityMainBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.ui.login.LoginActivity
import com.hikvision.cloud.ui.main.contact.ContactFragment
import com.hikvision.cloud.ui.main.meeting.MeetingFragment
import com.hikvision.cloud.ui.main.user.UserFragment
import com.hikvision.cloud.util.AppManager
import com.hikvision.cloud.util.toast
import com.hikvision.cloud.util.Constants
import com.hikvision.cloud.viewmodels.MainViewModel
import com.hikvision.cloud.workers.UpdateWorker
import com.hikvision.core.entity.AccountMqBean
import com.hikvision.core.entity.HeartData
import com.hikvision.core.entity.Heartbeat
import com.hikvision.core.network.MqManager
import com.hikvision.core.utils.DeviceUtil
import com.hikvision.core.utils.EncryUtil
import com.hikvision.core.utils.Regular
import data.store.user.UserInfo2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: ActivityMainBinding

    @Inject
    lateinit var dataStore: UserDataStore

    @Inject
    lateinit var mqManager: MqManager

    /**
     * View model scoped to this activity, used both for fetching account info and for downloading
     * the APK.
     */
    private val viewModelDelegate by viewModels<MainViewModel>()

    /**
     * 需要绑定的Fragment ViewPager2适配器
     */
    private val fragments = mutableListOf<Fragment>()


    /**
     * 双击返回判断
     */
    private var lastBackPressTime = 0L

    /**
     * 从fragments中拿到需要绑定的Fragment，后续扩展更多的fragment可以在这里添加进来
     */
    private fun initFragments() {
        // This order (0 meeting, 1 contact, 2 user) must match the indices in setupViews.
        fragments.add(MeetingFragment())
        fragments.add(ContactFragment())
        fragments.add(UserFragment())
    }

    private fun checkForUpdate() {

        val workManager = WorkManager.getInstance(this)
        // The job does not run until a connected network is available.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val updateRequest = OneTimeWorkRequest.Builder(UpdateWorker::class.java)
            .setConstraints(constraints)
            .build()

        workManager.enqueue(updateRequest)
        // The observer follows this activity's lifecycle, and only the SUCCEEDED state is acted
        // on, so failed or cancelled work shows nothing.
        workManager.getWorkInfoByIdLiveData(updateRequest.id).observe(this) { workInfo ->
            if (workInfo != null && workInfo.state == WorkInfo.State.SUCCEEDED) {
                val json = workInfo.outputData.getString(Constants.WORK_UPDATE)
                // A missing or empty output string means there is no update info.
                if (json.isNullOrEmpty()) return@observe
                val updateModel = Gson().fromJson(json, UpdateModel::class.java)
                // The dialog appears only when versionCode is strictly greater than 20221219; a
                // versionCode of exactly 20221219 shows nothing.
                if (updateModel != null && updateModel.versionCode > 20221219) {
                    showUpdateDialog(updateModel)
                }
            }
        }

    }

    /**
     * 初始化底部按钮的点击事件，动态切换首页，通讯录，账户界面
     */
    private fun setupViews() {
        // Must fill the list before the adapter below is created from it.
        initFragments()

        // viewpager2禁掉滑动功能
        binding.pager.isUserInputEnabled = false
        // viewpager2设置适配器
        binding.pager.adapter = MainViewPagerAdapter(this, fragments)
        // 底部按钮监听，主要是切换显示viewpager2和设置状态栏颜色
        binding.navView.setOnNavigationItemSelectedListener {
            // Returning true marks the tapped item as selected, and false leaves the selection
            // unchanged; passing false to setCurrentItem switches pages without animation.
            when (it.itemId) {
                R.id.home -> {
                    window.statusBarColor = getColor(R.color.color_meeting)
                    binding.pager.setCurrentItem(0, false)
                    true
                }
                R.id.contact -> {
                    window.statusBarColor = getColor(R.color.transparent)
                    binding.pager.setCurrentItem(1, false)
                    true
                }
                R.id.user -> {
                    window.statusBarColor = getColor(R.color.transparentStatus)
                    binding.pager.setCurrentItem(2, false)
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Stateless shared listener for the cancel button that only dismisses the dialog.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            di?.dismiss()
        }
    }

    private fun showUpdateDialog(update: UpdateModel) {
        // Because the dialog is not cancelable, back presses and outside taps do not close it; the
        // user must press update or cancel.
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(R.string.kVersionUpdate, update.versionName))
            .setMessage(update.updateInfo)
            .setPositiveButton(R.string.kUpdate) { _, _ ->
                viewModelDelegate.downloadApk(update.updateUrl)
            }
            .setNegativeButton(R.string.cancel, DismissListener)
            .setCancelable(false)
            .show()
    }

    /**
     * 初始化订阅会议和个人mq消息
     */
    private suspend fun initMq(accountId: String, mqInfo: UserInfo2.MqInfo, deviceId: String) {
        /** 拿到服务器给到的brokers，获取ip和端口 */
        val brokers = mqInfo.addressList ?: return
        // Takes the first broker whose way is "amqp"; if none matches, initMq still receives an
        // empty ip and port -1.
        var ip = ""
        var port = -1
        for (b in brokers) {
            if (b.way == "amqp") {
                ip = b.ip
                port = b.port
                break
            }
        }
        /** 密码解密后初始化mq*/
        val password = EncryUtil.decryptSensitiveInfo(
            "YOUR_SENSITIVE_INFO_KEY", mqInfo.password
        )
        val userName = mqInfo.username
        // The connection must be initialised before the subscriptions and the heartbeat publish
        // that follow.
        mqManager.initMq(ip, port, userName, password)
        /** 订阅用户和会议消息 */
        mqManager.setupAccountMqConnection(
            accountId, deviceId
        ) {
            // Parse and handling errors are logged and dropped, so a malformed message does not
            // escape the callback.
            try {
                val mqBean = Gson().fromJson(it, AccountMqBean::class.java)
                // A "delete" message opens LoginActivity and finishes every activity AppManager
                // tracks, but only when Regular.isActivityRunning returns false for this activity.
                // A "modify" message stores mqBean.data, and any other operate value is ignored.
                if (mqBean.operate == "delete") {
                    if (!Regular.isActivityRunning(this@MainActivity)) {
                        val intent = Intent(this@MainActivity, LoginActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        AppManager.getInstance().finishAllActivity()
                    }
                } else if (mqBean.operate == "modify") {
                    // The store update is a suspend call, so it is launched in this activity's
                    // lifecycle scope and is cancelled with it.
                    lifecycleScope.launch {
                        dataStore.modifyByOperate(mqBean.data)
                    }
                }
            } catch (ex: Throwable) {
                Log.e("MainActivity", "Failed to handle account message", ex)

            }
        }

        // Any meeting message sets loginState to true. After this, a single heartbeat is published
        // with the user token, the device id and a timestamp in seconds, e.g. 1700000000123 ms
        // becomes 1700000000.
        mqManager.setupMeetingMqConnection(
            accountId, deviceId
        ) {
            // postValue can be called from any thread.
            UserSession.loginState.postValue(true)
        }

        /** 发送心跳请求 */
        mqManager.publishMq(
            Heartbeat(
                data = HeartData(
                    UserSession.userToken, "", deviceId, System.currentTimeMillis() / 1000
                )
            )
        )
    }

    override fun onBackPressed() {
        val currentTimeMillis = System.currentTimeMillis()
        // A second press within 2000 ms exits. Presses at 10000 and 11500 ms finish the activity,
        // while presses at 10000 and 12500 ms only reset the timer and show the toast again.
        if (currentTimeMillis - lastBackPressTime < 2000) {
            finish()
        } else {
            lastBackPressTime = currentTimeMillis
            toast("再按一次退出应用")
        }
    }

    /**
     * 忽略屏幕方向设置请求
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun setRequestedOrientation(requestedOrientation: Int) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts with the home tab's color because the pager opens on position 0.
        window.statusBarColor = getColor(R.color.color_meeting)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Paired with finishActivity in onDestroy.
        AppManager.getInstance().addActivity(this)
        setupViews()
        // 加入网络请求
        lifecycleScope.launch {
            // first() reads the current stored value and stops collecting, and the account info is
            // requested before the queue is set up.
            val userName = dataStore.account.first()
            viewModelDelegate.fetchAccountInfo(userName)
            val accountId = dataStore.accountId.first()
            val mqInfo = dataStore.mqInfo.first()
            val deviceId = DeviceUtil.getDeviceId(applicationContext)
            initMq(accountId, mqInfo, deviceId)
        }

        // Runs immediately and does not wait for the coroutine above.
        checkForUpdate()
    }

    override fun onDestroy() {
        // Runs outside lifecycleScope, which is cancelled as the activity is destroyed, so the
        // clearing call is not tied to this activity's lifecycle.
        GlobalScope.launch {
            mqManager.clearConnection()
        }
        AppManager.getInstance().finishActivity(this)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true makes the inflated menu visible.
        menuInflater.inflate(R.menu.menu_contact, menu)
        return true
    }

}
