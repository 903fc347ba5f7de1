/*
 * Shows paged AddressListBean search results as rows that show only the contact's name.
 * SearchAdapter binds each item at its position into a SearchContactItemBinding. Its private
 * SearchDiffCallback lets Paging match entries by id and redraw only the rows whose data changed.
 */
package com.hikvision.cloud.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.cloud.databinding.SearchContactItemBinding
import com.hikvision.core.entity.AddressListBean
import javax.inject.Inject

class SearchAdapter @Inject constructor() :
    PagingDataAdapter<AddressListBean, SearchAdapter.ViewHolder>(SearchDiffCallback()) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            SearchContactItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ViewHolder(val binding: SearchContactItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: AddressListBean?) {
            // A null bean sets the text to null, and a TextView shows null as empty text.
            binding.contactName.text = bean?.name
        }
    }


    private class SearchDiffCallback : DiffUtil.ItemCallback<AddressListBean>() {

        /**
         * This compares with equals. A bean with the same id that equals reports as changed has
         * its row rebound in place.
         */
        override fun areContentsTheSame(oldItem: AddressListBean, newItem: AddressListBean) = oldItem == newItem

        /**
         * Identity is the id alone, so an entry that changed but kept its id counts as an update,
         * not as a removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: AddressListBean, newItem: AddressListBean) = oldItem.id == newItem.id

    }

}
