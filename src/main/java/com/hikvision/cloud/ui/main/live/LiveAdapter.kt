/*
 * A paged RecyclerView adapter that shows each `LiveSubData` as a row with its title, chairman and
 * two views of its start time. `LiveSubDiffCallback` compares the pages. The owner sets
 * `onItemClickListener`, and each row's click hands its bound item to that listener.
 */
package com.hikvision.cloud.ui.main.live

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.cloud.databinding.LiveItemLayoutBinding
import com.hikvision.core.entity.LiveSubData
import com.hikvision.core.utils.Date
import javax.inject.Inject

class LiveAdapter @Inject constructor() : PagingDataAdapter<LiveSubData, LiveAdapter.ViewHolder>(LiveSubDiffCallback()) {

  /**
   * This is read at click time, not at bind time, so a listener set after rows are bound still
   * receives clicks. While it is null, clicks do nothing.
   */
  var onItemClickListener: ((LiveSubData) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding: LiveItemLayoutBinding = LiveItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return ViewHolder(binding)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // `getItem` can return null, for example for a paging placeholder. In that case the holder is
    // not rebound and keeps whatever it showed before.
    getItem(position)?.let { holder.bind(it) }
  }

  inner class ViewHolder(val binding: LiveItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(live: LiveSubData) {
      binding.root.setOnClickListener {
        onItemClickListener?.invoke(live)
      }
      binding.liveName.text = live.title
      // The date and time views both come from `startTime`, formatted by two different `Date`
      // helpers.
      binding.liveDate.text = Date.unix2DateMonth(live.startTime)
      binding.liveTime.text = Date.handleDate(live.startTime)
      binding.liveOrder.text = live.chairman
    }
  }
}
