/*
 * Shows paged Conference records as clickable meeting rows. Each row shows a status label and
 * badge, a date and a start–end range. onBindViewHolder hands the item at each position, possibly
 * null, to ViewHolder.bind. bind connects the row's click to the listener stored by
 * setItemClickListener and fills the views. The listener is read when a row is clicked, so it can
 * be set or replaced after rows are already bound.
 */
package com.hikvision.cloud.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.cloud.R
import com.hikvision.cloud.databinding.LayoutMeetingItemBinding
import com.hikvision.core.entity.Conference
import com.hikvision.core.utils.Date
import javax.inject.Inject

class MeetingPagerAdapter @Inject constructor() :
    PagingDataAdapter<Conference, MeetingPagerAdapter.ViewHolder>(MeetingDiffCallback()) {

    /**
     * Nullable: when it is null, a click on a row does nothing.
     */
    private var onItemClickListener: ((Conference?) -> Unit)? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutMeetingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )


    fun setItemClickListener(listener: ((Conference?) -> Unit)?) {
        this.onItemClickListener = listener
    }

    inner class ViewHolder(val binding: LayoutMeetingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This is captured when the holder is created, before any bind has changed it. A recycled
         * row that last showed a coloured badge can then go back to the layout's original
         * background.
         */
        private val defaultStatusBackground = binding.meetingStatus.background

        fun bind(conference: Conference?) {
            // The click handler is set even for a null item, and that null is passed on to the
            // listener.
            binding.root.setOnClickListener {
                onItemClickListener?.let { listener ->
                    listener(conference)
                }
            }
            conference?.let {
                binding.meetingOrg.text = it.creator
                binding.meetingCode.text = it.code
                binding.meetingPeople.text = it.memberCount.toString()
                binding.meetingName.text = it.title
                // Only statuses 1, 3 and 4 set a status background. Status 2 and unknown codes
                // get the layout's own background back.
                binding.meetingStatus.text = when (it.status) {
                    1 -> {
                        binding.meetingStatus.setBackgroundResource(R.drawable.meeting_status_bg)
                        "已开始"
                    }
                    2 -> {
                        binding.meetingStatus.background = defaultStatusBackground
                        "开启失败"
                    }
                    3 -> {
                        binding.meetingStatus.setBackgroundResource(R.drawable.meeting_no_start_bg)
                        "待参加"
                    }
                    4 -> {
                        binding.meetingStatus.setBackgroundResource(R.drawable.meeting_status_red_bg)
                        "已结束"
                    }
                    else -> {
                        binding.meetingStatus.background = defaultStatusBackground
                        "状态未知"
                    }
                }
                val startDate = Date.unix2Date(it.startTime)
                // Scaling by 60 here works as in the history list: a duration of 45 puts the end
                // 2700 units past startTime.
                val durationSecondTime = it.duration * 60
                val endDate = Date.unix2Date(it.startTime + durationSecondTime)
                val startTimeArr = startDate.split("-")
                // Index 1 of both pieces is taken below, so each formatted date must contain a
                // "-".
                val endTimeArr = endDate.split("-")
                binding.meetingDate.text = Date.unix2DateMonth(it.startTime)
                binding.meetingDuration.text = String.format(binding.root.context.getString(
                    R.string.meeting_list_duration, startTimeArr[1],
                    if (it.forever) "永久" else endTimeArr[1]
                ))
                binding.meetingTime.text = Date.handleDate(it.startTime)
            }

        }
    }

}
