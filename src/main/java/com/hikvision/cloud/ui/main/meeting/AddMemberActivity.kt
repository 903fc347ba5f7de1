/*
 * Lets the user pick meeting members from a region tree, keeping the running selection in
 * UserSession. initData wires everything together. The selected-count label follows
 * UserSession.addressListLiveData, and loadRegions feeds regionResult. Each successful result
 * turns the root region's children into entries that, together with the root's indexCode, drive a
 * paged contact list in contactPagerAdapter. Tapping a tree node opens SubRegionAddMemberActivity,
 * search opens AddMemberSearchActivity, and submit finishes with RESULT_OK unless the selection is
 * over the limit.
 */
package com.hikvision.cloud.ui.main.meeting

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.adapter.AddMemberPagerAdapter
import com.hikvision.cloud.databinding.ActivityAddMemberBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.ui.main.contact.AddMemberSearchActivity
import com.hikvision.cloud.ui.main.contact.ContactViewModel
import com.hikvision.cloud.ui.main.contact.SubRegionAddMemberActivity
import com.hikvision.cloud.util.initRecyclerView
import com.hikvision.cloud.util.toast
import com.hikvision.cloud.util.Constants
import com.hikvision.core.Result
import com.hikvision.core.entity.AddressListBean
import dagger.hilt.android.AndroidEntryPoint
import androidx.paging.PagingData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

@AndroidEntryPoint
class AddMemberActivity : Hilt_AddMemberActivity() {

    /**
     * The first access inflates the layout and sets it as the content view, so whichever member
     * touches binding first, such as getToolbar or initData, triggers setContentView.
     */
    private val binding: ActivityAddMemberBinding by lazy {
        ActivityAddMemberBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    private val viewModel: ContactViewModel by viewModels()

    /**
     * Holds the coroutine collecting the current contact pages, so a newer region result can
     * cancel it before starting another.
     */
    private var contactsJob: Job? = null

    @Inject
    lateinit var contactPagerAdapter: AddMemberPagerAdapter

    override fun getTitleResId(): Int =
        R.string.add_member

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbar.toolbarApp
    }

    override fun initData() {
        // Relabels the counter with the selection size each time UserSession's list changes; for
        // example, three chosen contacts fill the already_add_member text with "3".
        UserSession.addressListLiveData.observe(this@AddMemberActivity) {
            binding.selectTotal.text = String.format(
                getString(R.string.already_add_member, it.size.toString())
            )
        }
        initRecyclerView(binding.contactMain) {
            adapter = contactPagerAdapter
        }
        // The tapped tree node is passed whole as the SUB_REGION extra to
        // SubRegionAddMemberActivity.
        contactPagerAdapter.setTreeClickListener {
            val intent = Intent(this, SubRegionAddMemberActivity::class.java).apply {
                putExtra(Constants.SUB_REGION, it)
            }
            startActivity(intent)
        }
        viewModel.regionResult.observe(this) { result ->
            binding.contactRefresh.isRefreshing = false
            binding.progressBar.visibility = View.GONE

            if (result is Result.Success) {
                val rootRegion = result.data
                val regionList = ArrayList<AddressListBean>()

                // Only direct children of the root become entries, so a null root or a root
                // without children leaves regionList empty.
                if (rootRegion != null && rootRegion.subRegions.isNotEmpty()) {
                    rootRegion.subRegions.forEach {
                        regionList.add(
                            AddressListBean(
                                it.indexCode,
                                1,
                                name = it.name,
                                subRegions = it.subRegions
                            )
                        )
                    }
                }
                contactsJob?.cancel()
                contactsJob = lifecycleScope.launch {
                    // Every successful result replaces the previous collection in lifecycleScope,
                    // so pull-to-refresh keeps only one running. collectLatest drops an unfinished
                    // submitData when a newer page arrives.
                    if (rootRegion == null) {
                        // With no root region, the list is cleared instead of being left with
                        // stale pages.
                        contactPagerAdapter.submitData(PagingData.empty())
                        return@launch
                    }
                    viewModel.getContacts(rootRegion?.indexCode!!, regionList)
                        .collectLatest { pagingData ->
                            contactPagerAdapter.submitData(pagingData)
                        }
                }
            }
        }
        // Starts the first load; the same call backs pull-to-refresh below.
        viewModel.loadRegions()

        val launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Whatever result code the search screen returns, the adapter's selection state is
            // reset on return.
            contactPagerAdapter.resetSelection()
        }

        binding.search.setOnClickListener {
            launcher.launch(Intent(this, AddMemberSearchActivity::class.java))
        }

        binding.contactRefresh.setOnRefreshListener {
            viewModel.loadRegions()
        }

        binding.submit.setOnClickListener {

            // More than 200 selected entries blocks submission: 200 passes, while 201 shows the
            // member_max toast and the screen stays open.
            if (UserSession.addressList.size > 200) {
                toast(getString(R.string.member_max))
                return@setOnClickListener
            }
            // No result Intent is attached; only the OK code is returned.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
