/*
 * Pages AddressListBean items into two row kinds. Rows with contactType 1 show a name and pass
 * taps to the registered tree click callback. Every other row, including null placeholders, shows
 * a checkbox. A map keyed by address id records each row's checked state. The map is seeded from
 * UserSession.tempAddressList at construction and on resetSelection. Checkbox changes update both
 * that map and UserSession's temporary list, so a row's checked state is restored when its view is
 * recycled and bound again.
 */
package com.hikvision.cloud.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.cloud.databinding.ContactAddItemLayoutBinding
import com.hikvision.cloud.databinding.ContactParentLayoutBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.core.entity.AddressListBean
import javax.inject.Inject

class AddMemberPagerAdapter @Inject constructor() : PagingDataAdapter<AddressListBean, RecyclerView.ViewHolder>(
    AddressDiffCallback()
) {

    /**
     * True means checked and false means unchecked. A missing key means the row has not been bound
     * yet. The key can be null for a null item or an item with a null id.
     */
    private val selectedMap=HashMap<String?,Boolean>()

    init {
        UserSession.tempAddressList.forEach {
            selectedMap[it.id] = true
        }
    }

    /**
     * Drops local changes and reseeds the map from UserSession, then requests a full rebind so
     * visible checkboxes match.
     */
    fun resetSelection() {
        selectedMap.clear()
        UserSession.tempAddressList.forEach {
            selectedMap[it.id] = true
        }
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: ContactParentLayoutBinding) : AbstractViewHolder(binding.root) {

        override fun bindData(bean: AddressListBean?) {
            binding.contactName.text = bean?.name
        }

        override fun updateSelected(value: AddressListBean, select: Boolean) {
        }

    }

    inner class ViewHolderContact(val binding: ContactAddItemLayoutBinding) : AbstractViewHolder(binding.root) {

        override fun bindData(bean: AddressListBean?) {
            binding.name.text = bean?.name
            // Null items and the row for UserSession.currentAddressId cannot be toggled.
            binding.select.isEnabled= bean != null && bean.id!=UserSession.currentAddressId

            binding.select.setOnCheckedChangeListener { _, isChecked ->
                if(isChecked){
                    // The `is Boolean` test also rejects a missing key. UserSession is only
                    // changed on a real false-to-true or true-to-false transition.
                    if( selectedMap[bean?.id] is Boolean && !selectedMap[bean?.id]!!){
                        UserSession.addTempAddress(bean!!)
                    }
                }else{
                     if(selectedMap[bean?.id] is Boolean && selectedMap[bean?.id]!!){
                        UserSession.removeTempAddress(bean!!)
                    }
                }
                selectedMap[bean?.id]=isChecked
            }
            // Initializes the state before the first check. A row never seen before therefore
            // starts unchecked.
            if(selectedMap[bean?.id]==null){
                selectedMap[bean?.id]=false
            }

           // The listener is attached first, so this assignment fires it. Because the value
           // written equals the stored one, neither branch touches UserSession.
           binding.select.isChecked =selectedMap[bean?.id]!!
        }

        override fun updateSelected(value: AddressListBean, select: Boolean) {
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listener is attached only for contactType 1. It reads the position at click time, so
        // a moved item reports its current entry.
        if (getItem(position)?.contactType == 1) {
            holder.itemView.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) clickListener?.invoke(this.getItem(pos))
            }
        }
        (holder as AbstractViewHolder).bindData(getItem(position))
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val bind = ContactAddItemLayoutBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolderContact(bind)
        }
        val binding = ContactParentLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * Type 1 selects the parent layout. Any other type, or a null placeholder, gets type 0 and the
     * checkbox layout.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position)?.contactType == 1) 1 else 0

    private var clickListener: ((AddressListBean?) -> Unit)? = null
    fun setTreeClickListener(treeOnclickListener: (AddressListBean?) -> Unit) {
        clickListener = treeOnclickListener
    }
}
