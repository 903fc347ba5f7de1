/*
 * Hosts a two-tab pager (meeting list and live list) and the start, join and reserve meeting
 * buttons. Starting a meeting builds a request from the default SharedPreferences and the stored
 * nickname and sends it to ConferenceViewModel.createMeeting. The result observer then joins the
 * created meeting using a freshly built request's password and camera and mic settings, or toasts
 * the error. The binding exists only between onCreateView and onDestroyView, and sharedPreferences
 * is set in onViewCreated, so createMeetingRequest must not run before that.
 */
package com.hikvision.cloud.ui.main.meeting

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.preference.PreferenceManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hikvision.cloud.R
import com.hikvision.cloud.adapter.MainViewPagerAdapter
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.FragmentMeetingBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.ui.main.live.LiveListFragment
import com.hikvision.cloud.util.toast
import com.hikvision.cloud.viewmodels.ConferenceViewModel
import com.hikvision.core.Result
import com.hikvision.core.entity.Config
import com.hikvision.core.entity.CreateMeetingRequestBean
import com.hikvision.core.entity.Member
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@AndroidEntryPoint
class MeetingFragment : Hilt_MeetingFragment() {

    /**
     * @see onCreateView 初始化 binding -> onViewCreated 得到校验后 binding -> onDestroyView 销毁 binding
     */
    private var binding: FragmentMeetingBinding? = null
    /**
     * 不可空的 get 方法，用于校验 binding 是否被初始化
     * @see binding
     */
    private val checkedBinding get() = binding!!
    private val viewModel by viewModels<ConferenceViewModel>()
    @Inject
    lateinit var userDataStore: UserDataStore
    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var sharedPreferences: SharedPreferences

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMeetingBinding.inflate(inflater, container, false)
        // tabTitles is already set here even though it is declared below, because property
        // initializers run when the fragment is constructed.
        checkedBinding.tabs.addTab(checkedBinding.tabs.newTab().setText(tabTitles[0]))
        checkedBinding.tabs.addTab(checkedBinding.tabs.newTab().setText(tabTitles[1]))
        return checkedBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy; any checkedBinding access after this throws a
        // NullPointerException.
        binding = null
    }

    private var fragments = ArrayList<Fragment>()
    /**
     * Index matches the fragment order in onViewCreated: 0 is MeetingListFragment and 1 is
     * LiveListFragment.
     */
    private val tabTitles = arrayListOf("会议", "直播")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(requireContext())
        // The fragment instance outlives its view, so onViewCreated can run again; clearing keeps
        // the list at two pages instead of growing to four.
        fragments.clear()
        fragments.add(MeetingListFragment())
        fragments.add(LiveListFragment())
        // TabLayout 绑定 ViewPager 配套实现，使之亲密无间
        checkedBinding.viewPager.adapter = MainViewPagerAdapter(requireActivity(), fragments)
        TabLayoutMediator(
            checkedBinding.tabs, checkedBinding.viewPager
        ) { tab: TabLayout.Tab, position: Int -> tab.text = tabTitles[position] }.attach()

        // The observer is tied to the view lifecycle and is removed at onDestroyView. On success a
        // new request is built, so the join uses the preferences current when the response
        // arrives; a mic preference of false gives micMuted true.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            if (result is Result.Success) {
                val meetingResponse = result.data
                val request = createMeetingRequest()
                // The created meeting's code serves as the conference ID, and the !! throws if
                // data is null.
                viewModel.joinMeeting(
                    meetingResponse!!.code,
                    request.password,
                    cameraEnabled = request.config.cameraAutoEnable,
                    micMuted = !request.config.micAutoEnable
                )
            }
            if (result is Result.Error) {
                val error = result.exception
                requireContext().toast(error.msg)
            }
        }

        checkedBinding.startMeeting.setOnClickListener {
            viewModel.createMeeting(createMeetingRequest())
        }

        checkedBinding.joinMeeting.setOnClickListener {
            startActivity(Intent(activity, JoinMeetingActivity::class.java))
        }

        checkedBinding.reserveMeeting.setOnClickListener {
            startActivity(Intent(activity, ReserveMeetingActivity::class.java))
        }

    }

    private fun createMeetingRequest(): CreateMeetingRequestBean {
        // Missing keys fall back to mic off, camera on and password toggle off; with the toggle
        // off the password is an empty string whatever is stored.
        val microphoneAutoEnable = sharedPreferences.getBoolean("mic", false)
        val cameraAutoEnable = sharedPreferences.getBoolean("camera", true)
        val meetingPassword = sharedPreferences.getString("meeting_password", "")
        val password = if (sharedPreferences.getBoolean("password", false)) {
            meetingPassword
        } else ""

        // Blocks the calling thread until the nickname flow emits; first() throws
        // NoSuchElementException if the flow completes without a value.
        val nickName = runBlocking {
            userDataStore.nickName.first()
        }
        val members = ArrayList<Member>()
        // The only member is the current user, identified by UserSession.currentAddressId.
        members.add(Member(UserSession.currentAddressId, nickName))

        val config = Config(
            cameraAutoEnable = cameraAutoEnable,
            micAutoEnable = microphoneAutoEnable
        )

        return CreateMeetingRequestBean(
            config = config,
            members = members,
            password = password,
            title = String.format(getString(R.string.meeting_name_title), nickName)
        )
    }

}
