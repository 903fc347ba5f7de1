/*
 * Shows contact search results for a query typed into the toolbar search field. A non-empty
 * submitted query feeds ContactViewModel.searchAddress paging data into the injected
 * SearchAdapter, replacing any earlier search. A separate collector watches the adapter's load
 * states to drive the empty view.
 */
package com.hikvision.cloud.ui.main.contact

import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.adapter.SearchAdapter
import com.hikvision.cloud.databinding.ActivitySearchBinding
import com.hikvision.cloud.util.initRecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchActivity : Hilt_SearchActivity() {

    /**
     * Lazy, so the first access to binding, from getToolbar or initData, also sets the layout as
     * the content view.
     */
    private val binding by lazy { ActivitySearchBinding.inflate(layoutInflater).apply { setContentView(root) } }
    override fun getToolbar(): MaterialToolbar =
        binding.toolbarBinding.toolbarApp

    private val viewModel by viewModels<ContactViewModel>()

    /**
     * Holds the collector of the current search so that a new query can cancel it.
     */
    private var searchJob: Job? = null

    @Inject
    lateinit var searchAdapter: SearchAdapter

    override fun initData() {
        initRecyclerView(binding.recyclerView) {
            adapter = searchAdapter
        }
        lifecycleScope.launch {
            // The empty view shows when a refresh finished with no items, or when it failed.
            searchAdapter.loadStateFlow.collectLatest { loadState ->
                binding.emptyView.isVisible =
                    loadState.refresh is LoadState.NotLoading && searchAdapter.itemCount == 0 ||
                            loadState.refresh is LoadState.Error
                if (loadState.refresh is LoadState.Error) {
                    // After a failed refresh the list is cleared, so rows from an earlier query do
                    // not remain.
                    searchAdapter.submitData(PagingData.empty())
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        with(menu.findItem(R.id.action_search).actionView as SearchView) {
            // Expands the field at once, without a tap on the search icon.
            onActionViewExpanded()
            queryHint = getString(R.string.search_account_nickname)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let {
                        if (it.isNotEmpty()) {
                            searchContact(it)
                        }
                    }
                    return false
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Typing alone never searches; only a submitted query does.
                    return false
                }
            })
        }
        return true
    }

    private fun searchContact(searchStr: String) {
        // Without this cancel, two searches would both submit pages into the same adapter.
        searchJob?.cancel()
        searchJob = lifecycleScope.launch {
            viewModel.searchAddress(searchStr).collectLatest {
                searchAdapter.submitData(it)
            }
        }
    }
}
