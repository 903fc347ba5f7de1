/*
 * Shows a paged list of live streams and opens LiveActivity for a tapped entry. The view model's
 * paging flow is collected into the injected adapter, and the adapter's load-state flow drives the
 * swipe-refresh spinner, an error toast and the empty view. Entries with a non-empty password go
 * through a dialog that compares the MD5 of the typed text with the stored value before opening
 * playback. The binding is only valid between onCreateView and onDestroyView.
 */
package com.hikvision.cloud.ui.main.live

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.FragmentLiveListBinding
import com.hikvision.cloud.databinding.InputEditTextBinding
import com.hikvision.cloud.util.toast
import com.hikvision.core.HIKException
import com.hikvision.core.entity.LiveSubData
import com.hikvision.core.security.Encrypt
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Description: 直播
 */
@AndroidEntryPoint
class LiveListFragment : Hilt_LiveListFragment() {

    private val viewModel by viewModels<LiveViewModel>()
    private var _binding: FragmentLiveListBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var liveAdapter: LiveAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLiveListBinding.inflate(inflater, container, false)
        .also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be freed while the fragment instance
        // lives on.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.liveList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = liveAdapter
        }

        binding.swipeRefresh.setOnRefreshListener {
            // refresh() invalidates the paging source; the spinner is switched off later by the
            // load-state collector, not here.
            liveAdapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // collectLatest cancels the previous submitData as soon as a newer PagingData arrives.
            viewModel.getLives().collectLatest {
                liveAdapter.submitData(it)
            }
        }

        liveAdapter.onItemClickListener = { item ->
            if (item?.password.isNullOrEmpty()) {
                // The item travels under the "live" key, so LiveActivity must read that same key.
                startActivity(Intent(requireContext(), LiveActivity::class.java).apply {
                    putExtra("live", item)
                })
            } else {
                showPasswordDialog(item)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            liveAdapter.loadStateFlow.collectLatest { loadStates ->
                if (loadStates.refresh !is LoadState.Loading) {
                    binding.swipeRefresh.isRefreshing = false
                }
                if (loadStates.refresh is LoadState.Error) {
                    // The refresh error is cast to HIKException to read its msg for the toast.
                    requireContext().toast(
                        ((loadStates.refresh as LoadState.Error).error as HIKException).msg
                    )
                }

                // The empty view appears when refresh has ended with zero items, e.g. a failed
                // first load shows it with the toast, while a failed refresh over existing items
                // keeps the list.
                binding.emptyView.visibility =
                    if ((loadStates.refresh is LoadState.NotLoading && liveAdapter.itemCount == 0)
                        || ((loadStates.refresh is LoadState.Error && liveAdapter.itemCount == 0))
                    ) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * 直播密码输入框
     */
    private fun showPasswordDialog(item: LiveSubData?) {
        // Inflated without a parent because the dialog supplies the container through setView.
        val bindingEdt = InputEditTextBinding.inflate(layoutInflater, null, false)
        MaterialAlertDialogBuilder(requireContext())
            .setView(bindingEdt.root)
            .setTitle("直播密码")
            .setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
                if (bindingEdt.inputEdit.text.isNullOrEmpty()) {
                    // Empty input skips the check, and the dialog still closes as the positive
                    // button dismisses it.
                    return@setPositiveButton
                }
                // item.password must hold the same MD5 form Encrypt produces, since only hashes
                // are compared.
                val inputPW = Encrypt.encryptByMD5(bindingEdt.inputEdit.text.toString())
                if (inputPW == item?.password) {
                    startActivity(Intent(requireContext(), LiveActivity::class.java).apply {
                        putExtra("live", item)
                    })
                } else {
                    requireContext().toast("密码错误")
                }
            }
            .setNegativeButton(getString(R.string.cancel)) { _, _ -> }
            .show()
            .also {
                bindingEdt.inputEdit.requestFocus()
            }
    }
}
