/*
 * Pairs LiveSubData rows by liveId and rebinds a paired row when equals reports a change.
 */
package com.hikvision.cloud.ui.main.live

import androidx.recyclerview.widget.DiffUtil
import com.hikvision.core.entity.LiveSubData

class LiveSubDiffCallback : DiffUtil.ItemCallback<LiveSubData>() {
    override fun areItemsTheSame(oldItem: LiveSubData, newItem: LiveSubData) = oldItem.liveId == newItem.liveId

    override fun areContentsTheSame(oldItem: LiveSubData, newItem: LiveSubData) = oldItem == newItem
}
