/*
 * Shows the user's meeting history as a paged list with pull-to-refresh. Paging data from the view
 * model goes into the injected adapter, and the adapter's load states drive the refresh spinner
 * and the empty view; both collectors run in the lifecycle scope started from initData.
 */
package com.hikvision.cloud.ui.main.user

import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.adapter.MeetingHistoryPagingDataAdapter
import com.hikvision.cloud.base.BaseActivity
import com.hikvision.cloud.databinding.ActivityHistoryBinding
import com.hikvision.cloud.util.initRecyclerView
import com.hikvision.cloud.viewmodels.MeetingHistoryViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 会议历史记录页面
 */
@AndroidEntryPoint
class MeetingHistoryActivity : Hilt_MeetingHistoryActivity() {

    override fun getTitleResId(): Int =
        R.string.history

    override fun getToolbar(): MaterialToolbar =
        binding.toolbar.toolbarApp

    @Inject
    lateinit var meetingHistoryAdapter: MeetingHistoryPagingDataAdapter
    /**
     * Inflating also sets the content view, so whichever runs first, getToolbar or initData,
     * attaches the layout.
     */
    private val binding: ActivityHistoryBinding by lazy {
        ActivityHistoryBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val viewModel: MeetingHistoryViewModel by viewModels()

    override fun initData() {
        initRecyclerView(binding.conferenceList) {
            adapter = meetingHistoryAdapter
        }

        // refresh() reloads from the first page; the spinner is cleared by the load-state
        // collector below, not here.
        binding.swipeRefresh.setOnRefreshListener {
            // 强制刷新
            meetingHistoryAdapter.refresh()
        }

        lifecycleScope.launch {
            meetingHistoryAdapter.loadStateFlow.collectLatest { loadStates ->
                val refreshState = loadStates.refresh // 关注初始加载或刷新状态
                // Example: refresh NotLoading with 0 items shows the empty view; Error with 5
                // items leaves it hidden, so a failed refresh keeps the old rows.
                val isListEmpty = refreshState is LoadState.NotLoading && meetingHistoryAdapter.itemCount == 0
                val isError = refreshState is LoadState.Error && meetingHistoryAdapter.itemCount == 0

                binding.apply {
                    // Success and error both stop the spinner; only an ongoing refresh keeps it.
                    if (refreshState !is LoadState.Loading) {
                        swipeRefresh.isRefreshing = false
                    }
                    emptyView.isVisible = isListEmpty || isError
                }
            }
        }
        
        lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            viewModel.getConferences().collectLatest { pagingData ->
                meetingHistoryAdapter.submitData(pagingData)
            }
        }
    }
}
