/*
 * DiffUtil item callbacks for list adapters: areItemsTheSame pairs old and new rows, and
 * areContentsTheSame is asked only about paired rows, to decide whether a rebind is needed.
 */
package com.hikvision.cloud.adapter

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import com.hikvision.core.entity.AddressListBean
import com.hikvision.core.entity.Conference

class AddressDiffCallback : DiffUtil.ItemCallback<AddressListBean>() {
    /**
     * Matching by id keeps an edited contact in place as an update instead of a removal plus an
     * insertion.
     */
    override fun areItemsTheSame(oldItem: AddressListBean, newItem: AddressListBean) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AddressListBean, newItem: AddressListBean) = oldItem == newItem
}

/**
 * A Uri is its own id.
 */
class UriDiffCallback : DiffUtil.ItemCallback<Uri>() {
    /**
     * With no separate key, a changed Uri shows as a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Uri, newItem: Uri) = oldItem == newItem
}

class ConferenceDiffCallback : DiffUtil.ItemCallback<Conference>() {
    override fun areItemsTheSame(oldItem: Conference, newItem: Conference) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Conference, newItem: Conference) = oldItem == newItem
}

/** The meeting lists compare conferences the same way. */
typealias MeetingDiffCallback = ConferenceDiffCallback

typealias MeetingHistoryDiffCallback = ConferenceDiffCallback
