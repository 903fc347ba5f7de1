/*
 * Lets the user search contacts by a submitted query and tick results into UserSession's temporary
 * address list. Each submit cancels the previous search and streams paged results from
 * ContactViewModel.searchAddress into the injected adapter. The adapter's load state shows or
 * hides an empty view. initData sets up the list, the check listener and the load-state collector.
 * onCreateOptionsMenu creates the search box that starts searches.
 */
package com.hikvision.cloud.ui.main.contact

import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.ActivitySearchAddLayoutBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.util.initRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddMemberSearchActivity : Hilt_AddMemberSearchActivity() {
    /**
     * The first access inflates the layout and also sets it as the content view, so whichever runs
     * first, getToolbar or initData, attaches the layout.
     */
    private val binding: ActivitySearchAddLayoutBinding by lazy {
        ActivitySearchAddLayoutBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val viewModel: ContactViewModel by viewModels()
    private var searchJob: Job? = null

    @Inject
    lateinit var searchAdapter: SearchMemberPagingDataAdapter

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbarBinding.toolbarApp
    }

    override fun initData() {
        initRecyclerView(binding.recyclerView) {
            adapter = searchAdapter
        }

        // Each toggle updates UserSession immediately, adding the bean when checked and removing
        // it when unchecked. No local selection list is kept.
        searchAdapter.setCheckListener { isChecked, addressListBean ->
            if (isChecked) {
                UserSession.addTempAddress(addressListBean)
            } else {
                UserSession.removeTempAddress(addressListBean)
            }
        }
        lifecycleScope.launch {
            searchAdapter.loadStateFlow.collectLatest {
                // Because && binds tighter than ||, the empty view shows when a finished refresh
                // left zero items, or whenever the refresh failed.
                binding.emptyView.visibility = if (it.refresh is LoadState.NotLoading &&
                    searchAdapter.itemCount == 0 || it.refresh is LoadState.Error
                ) View.VISIBLE else View.GONE
                if (it.refresh is LoadState.Error) {
                    // On a failed refresh the list is cleared, so rows from an earlier query do
                    // not stay beneath the empty view.
                    searchAdapter.submitData(PagingData.empty())
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        val menuItem: MenuItem = menu.findItem(R.id.action_search)
        (menuItem.actionView as SearchView).apply {
            // Expands the search field right away, without a tap on the icon.
            onActionViewExpanded()
            this.setQueryHint(getString(R.string.search_account_nickname))
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Null or empty submissions are ignored. Returning false leaves SearchView's
                    // default submit handling in place.
                    if (!query.isNullOrEmpty()) {
                        searchContact(query)
                    }
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    return false
                }
            })
        }
        return true
    }

    private fun searchContact(queryStr: String) {
        // Cancelling the old job stops its collector, so pages from a previous query cannot be
        // submitted after the new query's pages.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            viewModel.searchAddress(queryStr).collectLatest {
                searchAdapter.submitData(it)
            }
        }
    }
}
