/*
 * Shows paged AddressListBean rows in two layouts: rows with contactType 1 use the parent layout
 * and get a click handler, and all other rows, null placeholders included, use the item layout.
 * getItemViewType picks the type, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills either holder through AbstractViewHolder.bindData. Clicks reach the
 * callback stored by setOnTreeClickListener, so nothing happens until one is set.
 */
package com.hikvision.cloud.ui.main.contact

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.cloud.adapter.AbstractViewHolder
import com.hikvision.cloud.databinding.ContactItemLayoutBinding
import com.hikvision.cloud.databinding.ContactParentLayoutBinding
import com.hikvision.core.entity.AddressListBean
import javax.inject.Inject

class ContactPagerAdapter @Inject constructor() :
    PagingDataAdapter<AddressListBean, RecyclerView.ViewHolder>(ContactDiffCallback2()) {

    /**
     * Returns 1 only for a loaded item whose contactType is 1; an item that is not loaded yet
     * (null) or has any other type gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val data = getItem(position)
        if (data != null) {
            if (data.contactType == 1) return 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        if (data != null && data.contactType == 1) { //目录
            holder.itemView.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so a
                // list that shifted afterwards still yields the current item; NO_POSITION means
                // the holder is detached and the click is dropped.
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) itemClickListener?.invoke(getItem(pos))
            }
        }
        (holder as AbstractViewHolder).bindData(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            ViewHolderContact(
                ContactItemLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            ViewHolder(
                ContactParentLayoutBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    private var itemClickListener: ((value: AddressListBean?) -> Unit)? = null

    fun setOnTreeClickListener(treeOnclickListener: (value: AddressListBean?) -> Unit) {
        this.itemClickListener = treeOnclickListener
    }


    inner class ViewHolder(val binding: ContactParentLayoutBinding) :
        AbstractViewHolder(binding.root) {
        override fun bindData(bean: AddressListBean?) {
            binding.contactName.text = bean?.name
        }

        override fun updateSelected(value: AddressListBean, selected: Boolean) {

        }
    }

    inner class ViewHolderContact(val binding: ContactItemLayoutBinding) :
        AbstractViewHolder(binding.root) {
        override fun bindData(bean: AddressListBean?) {
            binding.contactName.text = bean?.name
        }

        override fun updateSelected(value: AddressListBean, selected: Boolean) {

        }
    }

}
