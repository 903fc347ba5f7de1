/*
 * Shows one region's contacts and child regions as a paged list. The user can open a child region
 * in a new instance of this screen, or go to search. region is set only in getToolbar, and
 * initData reads it for the title and the query. So getToolbar must run before initData, or the
 * title is null and region!! throws.
 */
package com.hikvision.cloud.ui.main.contact

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.databinding.ActivitySubRegionBinding
import com.hikvision.cloud.util.initRecyclerView
import com.hikvision.cloud.util.Constants
import com.hikvision.core.entity.AddressListBean
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class SubRegionActivity : Hilt_SubRegionActivity() {
    @Inject
    lateinit var contactPagerAdapter: ContactPagerAdapter

    private var region: AddressListBean? = null

    /**
     * The first access to binding inflates the layout and also sets it as the content view.
     */
    private val binding by lazy {
        ActivitySubRegionBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private val viewModel by viewModels<ContactViewModel>()

    override fun getToolbar(): MaterialToolbar {
        region = intent.getParcelableExtra(Constants.SUB_REGION)
        return binding.toolbarBinding.toolbarApp
    }

    override fun initData() {
        binding.toolbarBinding.toolbarApp.title = region?.name

        initRecyclerView(binding.contactList) {
            adapter = contactPagerAdapter
        }

        // Child regions are turned into parent rows (contactType = 1) and passed to the contact
        // query; no child regions gives an empty list.
        val subRegionBeans =
            ArrayList(
                region?.subRegions?.takeIf { it.isNotEmpty() }?.map {
                    AddressListBean(
                        indexCode = it.indexCode,
                        contactType = 1,
                        name = it.name,
                        subRegions = it.subRegions
                    )
                } ?: emptyList()
            )

        // collectLatest drops an older PagingData submission when a newer one arrives.
        lifecycleScope.launch {
            // This throws if the extra was missing or has no indexCode.
            viewModel.getContacts(region!!.indexCode!!, subRegionBeans).collectLatest { contactPagerAdapter.submitData(it) }
        }

        contactPagerAdapter.addLoadStateListener {
            // The spinner hides once the initial refresh ends or fails. It stays visible while
            // Loading and is never shown again here.
            if (it.refresh is LoadState.Error || it.refresh is LoadState.NotLoading)
                binding.progressBar.visibility = View.GONE
        }

        contactPagerAdapter.setOnTreeClickListener {
            startActivity(
                Intent(
                    this,
                    SubRegionActivity::class.java
                ).apply {
                    // The tapped row becomes the next screen's region, which its getToolbar reads
                    // back.
                    putExtra(Constants.SUB_REGION, it)
                })
        }

        binding.searchLayout.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
    }
}
