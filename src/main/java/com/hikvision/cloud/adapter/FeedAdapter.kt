/*
 * Shows image Uris loaded with Glide, each with a delete button. Any entry whose string form is
 * empty is shown as an add tile instead. Delete and add taps go to the callbacks set through the
 * two setters. The adapter never edits its own list, so callers must resubmit a changed list after
 * handling a tap.
 */
package com.hikvision.cloud.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.hikvision.cloud.databinding.FeedAddItemBinding
import com.hikvision.cloud.databinding.PhotoItemLayoutBinding
import javax.inject.Inject

class FeedAdapter @Inject constructor() : ListAdapter<Uri, RecyclerView.ViewHolder>(UriDiffCallback()) {

    private var addClickListener: OnAddClickListener? = null
    fun setOnAddClickListener(onclickListener: OnAddClickListener) {
        this.addClickListener = onclickListener
    }

    private var deleteListener: ((Uri) -> Unit)? = null
    fun setOnDeleteListener(delete: (Uri) -> Unit) {
        deleteListener = delete
    }

    interface OnAddClickListener {
        fun onAddClick()
    }

    inner class ViewHolder(val binding: PhotoItemLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindUri(uri: Uri) {
            // The listener is reset on every bind, so a recycled holder deletes the Uri it now
            // shows, not an earlier one.
            binding.deleteButton.setOnClickListener {
                deleteListener?.invoke(uri)
            }
            Glide.with(binding.root.context).load(uri).into(binding.feedItem)
        }
    }

    inner class AddViewHolder(val binding: FeedAddItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindAddClick() {
            binding.root.setOnClickListener {
                addClickListener?.onAddClick()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the same empty-string test as getItemViewType, so each cast matches the holder type
        // that was created for that position.
        if (getItem(position).toString().isNotEmpty()) {
            (holder as ViewHolder).bindUri(getItem(position))
        } else {
            (holder as AddViewHolder).bindAddClick()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val binding = PhotoItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }
        val binding = FeedAddItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AddViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // Example: a list of two photo Uris plus one empty entry yields types 1, 1, 0, giving two
        // photos and an add tile.
        return if (getItem(position).toString().isNotEmpty()) 1 else 0
    }

    override fun submitList(list: MutableList<Uri>?) {
        // ListAdapter skips diffing when given the same list instance. Copying lets callers mutate
        // their list and resubmit it so the change is still detected.
        super.submitList(if (list != null) ArrayList(list) else null)
    }
}
