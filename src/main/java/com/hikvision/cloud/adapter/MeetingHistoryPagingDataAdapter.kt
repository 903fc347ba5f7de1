/*
 * Shows paged Conference records as rows of meeting history. PagingDataAdapter compares old and
 * new pages with MeetingHistoryDiffCallback. onCreateViewHolder inflates one
 * LayoutMeetingHistoryItemBinding per row. onBindViewHolder passes the item at that position,
 * which may be null, to ViewHolder.bind, and bind writes the creator, date, member count, title
 * and a start–end time range into the row.
 */
package com.hikvision.cloud.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.LayoutMeetingHistoryItemBinding
import com.hikvision.core.entity.Conference
import com.hikvision.core.utils.Date
import javax.inject.Inject

class MeetingHistoryPagingDataAdapter @Inject constructor() :
    PagingDataAdapter<Conference, MeetingHistoryPagingDataAdapter.ViewHolder>(MeetingHistoryDiffCallback()) {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutMeetingHistoryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

    inner class ViewHolder(val binding: LayoutMeetingHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(conference: Conference?) {
            // When the item is null, no view is written.
            conference?.let {
                val startDate = Date.unix2Date(it.startTime)
                // The duration is multiplied by 60 before it is added to startTime, so a duration
                // of 30 moves the end time 1800 units past the start.
                val durationSecondTime = it.duration * 60
                val endDate = Date.unix2Date(it.startTime + durationSecondTime)
                // Only the second "-"-separated piece of each formatted date is used, so index 1
                // needs unix2Date to return at least one "-".
                val startTimeArr = startDate.split("-")
                val endTimeArr = endDate.split("-")
                binding.historyCreator.text = it.creator
                binding.historyDate.text =Date.unix2DateMonth(it.startTime)
                binding.historyTotal.text = it.memberCount.toString()
                binding.historyTitle.text = it.title
                binding.historyTime.text = String.format(
                    binding.root.context.getString(
                        R.string.meeting_list_duration, startTimeArr[1],
                        endTimeArr[1]
                    ),
                )
            }
        }
    }

}
