/*
 * Shows a pageable contact list under a tree of regions. loadRegions fetches the regions, and the
 * regionResult observer turns the root's direct sub-regions into level-1 AddressListBean rows.
 * getContacts then pages contacts for the root's indexCode together with that tree into the
 * injected adapter. contactsJob keeps only one contact collection running, because each new
 * successful result cancels the old one. The adapter's load states control the empty view and an
 * error toast, and both the first load and pull-to-refresh go through loadRegions.
 */
package com.hikvision.cloud.ui.main.contact

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.hikvision.cloud.R
import com.hikvision.cloud.coroutines.SingleRunner
import com.hikvision.cloud.databinding.FragmentAddressBinding
import com.hikvision.cloud.util.ContextUtils
import com.hikvision.cloud.util.Constants
import com.hikvision.core.Result
import com.hikvision.core.entity.AddressListBean
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ContactFragment : Hilt_ContactFragment() {

    private var binding: FragmentAddressBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because binding is null.
     */
    private val mBinding get() = binding!!
    private val viewModel: ContactViewModel by viewModels()
    /**
     * Tracks the running contact collection so a later region result can cancel it before starting
     * another.
     */
    private var contactsJob: Job? = null

    @Inject
    lateinit var singleRunner: SingleRunner

    @Inject
    lateinit var contactPagerAdapter: ContactPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddressBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to release the old
        // view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val divider = ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)
        itemDecoration.setDrawable(divider!!)
        mBinding.contactMain.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(itemDecoration)
            adapter = contactPagerAdapter
        }
        // Opens SubRegionActivity with the clicked row's value under Constants.SUB_REGION.
        contactPagerAdapter.setOnTreeClickListener {
            val intent = Intent(requireContext(), SubRegionActivity::class.java).apply {
                putExtra(Constants.SUB_REGION, it)
            }
            startActivity(intent)
        }
        // Both success and error stop the refresh spinner and hide the progress bar before the
        // result is handled.
        viewModel.regionResult.observe(viewLifecycleOwner) {
            mBinding.contactRefresh.isRefreshing = false
            mBinding.progressBar.visibility = View.GONE
            if (it is Result.Success) {
                val address = it.data
                val tree = mutableListOf<AddressListBean>()
                // Example: a root with three sub-regions yields three level-1 rows in the same
                // order; an empty subRegions list leaves the tree empty, but contacts still load
                // for the root.
                if (address != null && address.subRegions.isNotEmpty()) {
                    address.subRegions.forEach { region ->
                        val name = region.name
                        val subRegion = region.subRegions
                        val indexCode = region.indexCode
                        tree.add(AddressListBean(indexCode, 1, name = name, subRegions = subRegion))
                    }
                }
                contactsJob?.cancel()
                // Runs in the fragment's lifecycleScope rather than the view's, and collectLatest
                // abandons an unfinished submitData when a newer PagingData arrives.
                contactsJob = lifecycleScope.launch {
                    // A null body, like the tree above, leaves the list empty.
                    if (address == null) {
                        contactPagerAdapter.submitData(PagingData.empty())
                        return@launch
                    }
                    val indexCode = address?.indexCode!!
                    viewModel.getContacts(indexCode, tree).collectLatest {
                        contactPagerAdapter.submitData(it)
                    }
                }
            }
            if (it is Result.Error) {
                ContextUtils.toast(requireContext(), it.exception.msg)
            }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            contactPagerAdapter.loadStateFlow.collectLatest { loadStates ->
                mBinding.emptyView.visibility = if (loadStates.refresh is LoadState.NotLoading && contactPagerAdapter.itemCount == 0
                    || loadStates.refresh is LoadState.Error && contactPagerAdapter.itemCount == 0
                ) {
                    View.VISIBLE
                }
                else {
                    View.GONE
                }

                // The toast repeats on every emission whose refresh state is still Error,
                // including emissions caused by append or prepend changes.
                if (loadStates.refresh is LoadState.Error) {
                    ContextUtils.toast(requireContext(), "请求失败")
                }
            }
        }

        // Called on each view creation, so returning to this fragment fetches the regions again.
        viewModel.loadRegions()

        mBinding.search.setOnClickListener {
            startActivity(Intent(requireContext(), SearchActivity::class.java))
        }

        mBinding.contactRefresh.apply {
            setOnRefreshListener {
                // A swipe reruns the same region fetch, and the observer above clears the spinner.
                viewModel.loadRegions()
            }
        }
    }


}
