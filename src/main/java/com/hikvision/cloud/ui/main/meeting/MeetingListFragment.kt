/*
 * Shows the user's conferences as a paged, swipe-to-refresh list. The view model's paging flow
 * feeds the injected adapter through submitData. The adapter's load states then drive the refresh
 * spinner, the empty view and an error toast. The list reloads when login turns true, on a swipe,
 * or when a detail screen returns RESULT_OK. The binding exists only between onCreateView and
 * onDestroyView, so all view work is tied to the view lifecycle.
 */
package com.hikvision.cloud.ui.main.meeting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.cloud.adapter.MeetingPagerAdapter
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.FragmentMeetingListBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.util.toast
import com.hikvision.cloud.util.Constants
import com.hikvision.core.HIKException
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MeetingListFragment : Hilt_MeetingListFragment() {

    private val viewModel: MeetingListViewModel by viewModels()
    private var _binding: FragmentMeetingListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var meetingAdapter: MeetingPagerAdapter

    @Inject
    lateinit var dataStore: UserDataStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMeetingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed views be released while the fragment instance
        // itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the adapter to the list before paged data is submitted below.
        initRecyclerView()
        // Tied to the view lifecycle, so the observer stops with the view; a false value triggers
        // no reload.
        UserSession.loginState.observe(viewLifecycleOwner) { login ->
            if (login) {
                meetingAdapter.refresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when newer paging data arrives, so only
            // the latest generation is shown.
            viewModel.conferencePagingFlow().collectLatest {
                meetingAdapter.submitData(it)
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            meetingAdapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            meetingAdapter.loadStateFlow.collectLatest { loadState ->
                if (loadState.refresh !is LoadState.Loading) {
                    binding.swipeRefresh.isRefreshing = false
                }
                // True only when a refresh has finished with zero items, e.g. a successful load
                // with no conferences or a failed first load; during loading the empty view is
                // hidden.
                val isListEmpty = loadState.refresh is LoadState.NotLoading && meetingAdapter.itemCount == 0 ||
                        loadState.refresh is LoadState.Error && meetingAdapter.itemCount == 0
                binding.emptyView.visibility = if (isListEmpty) View.VISIBLE else View.GONE
                if (loadState.refresh is LoadState.Error) {
                    // Fires on every emission whose refresh state is Error.
                    requireContext().toast(((loadState.refresh as LoadState.Error).error as HIKException).msg)
                }
            }
        }
    }

    private fun initRecyclerView() {
        // Registered in onViewCreated, before the fragment starts, as the activity result API
        // requires; each new view registers a fresh launcher.
        val resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    meetingAdapter.refresh()
                }
            }
        binding.meetingList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = meetingAdapter
        }
        meetingAdapter.setItemClickListener {
            Intent(requireContext(), MeetingDetailsActivity::class.java).apply {
                // The id is taken null-safely, so a null item puts a null extra.
                putExtra(Constants.CONF_ID, it?.id)
                resultLauncher.launch(this)
            }
        }
    }
}
