/*
 * Shows one region of an organisation tree together with its contacts, and lets the user drill
 * down into child regions. The region arrives as a parcelable extra that is read in getToolbar.
 * initData then uses it for the toolbar title and turns its child regions into rows with
 * contactType 1. It passes those rows, with the region's indexCode, to the view model, whose paged
 * results feed the injected adapter. Clicking a tree row starts a new instance of this same screen
 * for that row, so deeper levels stack up as activities.
 */
package com.hikvision.cloud.ui.main.contact

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.activity.viewModels
import androidx.paging.LoadState
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.adapter.AddMemberPagerAdapter
import com.hikvision.cloud.databinding.ActivitySubRegionBinding
import com.hikvision.cloud.util.initRecyclerView
import com.hikvision.cloud.util.Constants
import com.hikvision.core.entity.AddressListBean
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * @title   : 组织树子区域列表页
 */
@AndroidEntryPoint
class SubRegionAddMemberActivity : Hilt_SubRegionAddMemberActivity() {

    /**
     * The first access inflates the layout and sets it as the content view.
     */
    private val binding by lazy {
        ActivitySubRegionBinding.inflate(layoutInflater)
            .apply {
                setContentView(root)
            }
    }

    private val viewModel: ContactViewModel by viewModels()

    @Inject
    lateinit var contactPagerAdapter: AddMemberPagerAdapter

    private var subRegion: AddressListBean? = null

    override fun getToolbar(): MaterialToolbar {
        // subRegion is assigned only here and initData reads it, so it stays null unless
        // getToolbar has already run.
        subRegion = intent.getParcelableExtra(Constants.SUB_REGION)
        return binding.toolbarBinding.toolbarApp
    }

    override fun initData() {
        binding.toolbarBinding.toolbarApp.title = subRegion?.name

        initRecyclerView(binding.contactList) {
            adapter = contactPagerAdapter
        }

        //第一个item列表是子区域列表
        val list = mutableListOf<AddressListBean>()
        subRegion?.subRegions.let {
            if (!it.isNullOrEmpty()) {
                for (subRegion in subRegion?.subRegions!!) {
                    list.add(
                        AddressListBean(
                            indexCode = subRegion.indexCode,
                            contactType = 1,
                            name = subRegion.name,
                            subRegions = subRegion.subRegions
                        )
                    )
                }
            }
        }

        lifecycleScope.launch {
            // Both !! operators throw if no region or no indexCode was passed. collectLatest
            // cancels the submission of an earlier page set when a newer one arrives.
            viewModel.getContacts(subRegion?.indexCode!!,list).collectLatest {
                contactPagerAdapter.submitData(it)
            }
        }

        contactPagerAdapter.addLoadStateListener {
            // The progress bar is hidden once a refresh ends, whether it failed or succeeded. The
            // Loading branch leaves it unchanged.
            when (it.refresh) {
                is LoadState.Loading -> {

                }
                is LoadState.Error -> {
                    binding.progressBar.visibility = View.GONE
                }
                is LoadState.NotLoading -> {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }

        contactPagerAdapter.setTreeClickListener {
            val intent = Intent(this, SubRegionAddMemberActivity::class.java)
            intent.putExtra(Constants.SUB_REGION, it)
            startActivity(intent)
        }

        binding.searchLayout.setOnClickListener {
            val intent = Intent(this, AddMemberSearchActivity::class.java)
            startActivity(intent)
        }
    }
}
