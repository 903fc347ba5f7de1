/*
 * Paging adapter for contact rows with a selection checkbox, keeping each contact's checked state
 * in a map keyed by id. The map is seeded from UserSession.tempAddressList, and the check listener
 * fires only when a change differs from the stored state.
 */
package com.hikvision.cloud.ui.main.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.cloud.databinding.ContactAddItemLayoutBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.core.entity.AddressListBean
import javax.inject.Inject

class SearchMemberPagingDataAdapter @Inject constructor() :
    PagingDataAdapter<AddressListBean, SearchMemberPagingDataAdapter.ViewHolder>(ContactDiffCallback()) {

    // 按联系人 id 存放选中状态
    private var tmpAddressMap = hashMapOf<String?, Boolean>()

    private var checkListener: ((isChecked: Boolean, bean: AddressListBean) -> Unit)? = null

    init {
        // Seeded once at construction; ids picked earlier start checked.
        for (bean in UserSession.tempAddressList) {
            tmpAddressMap[bean.id] = true
        }
    }

    fun setCheckListener(treeOnclickListener: (isChecked: Boolean, bean: AddressListBean) -> Unit) {
        checkListener = treeOnclickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        ContactAddItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(val binding: ContactAddItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: AddressListBean?) {
            binding.name.text = bean?.name

            // The row whose id matches the current address id cannot be toggled.
            binding.select.isEnabled = bean?.id != UserSession.currentAddressId

            // Set before isChecked below, which also fires it; since the map already holds that
            // value, no callback is sent then.
            binding.select.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                   // Example: id "7" stored false, user ticks it, the listener gets true and the
                   // map becomes true; a state equal to the stored one sends nothing.
                   if (tmpAddressMap[bean?.id] == false) {
                       checkListener?.invoke(true, bean!!)
                   }
                } else {
                    if (tmpAddressMap[bean?.id] == true) {
                        checkListener?.invoke(false, bean!!)
                    }
                }
                tmpAddressMap[bean?.id] = isChecked
            }

            if (tmpAddressMap[bean?.id] == null) {
                // Unseen ids default to unchecked, so the lookup below never yields null.
                tmpAddressMap[bean?.id] = false
            }

            binding.select.isChecked = tmpAddressMap[bean?.id]!!
        }
    }

}
