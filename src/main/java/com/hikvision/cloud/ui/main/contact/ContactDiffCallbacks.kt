package com.hikvision.cloud.ui.main.contact

import androidx.recyclerview.widget.DiffUtil
import com.hikvision.core.entity.AddressListBean

class ContactDiffCallback : DiffUtil.ItemCallback<AddressListBean>() {
    override fun areItemsTheSame(oldItem: AddressListBean, newItem: AddressListBean) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AddressListBean, newItem: AddressListBean) = oldItem == newItem
}

class ContactDiffCallback2 : DiffUtil.ItemCallback<AddressListBean>() {
    override fun areItemsTheSame(oldItem: AddressListBean, newItem: AddressListBean) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: AddressListBean, newItem: AddressListBean) = oldItem == newItem
}
