/*
 * Lists conferences with ListAdapter diffing. Each Conference becomes a card showing creator,
 * code, member count, title, a status label, a date and a start-to-end time range. Entries with
 * status 0 get a placeholder row instead, which binds nothing and has no click handling. Taps on
 * cards go to the registered OnItemClickListener with the item at the holder's position at click
 * time.
 */
package com.hikvision.cloud.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.scope.ViewScope
import com.hikvision.cloud.databinding.EmptyViewLayoutBinding
import com.hikvision.cloud.databinding.LayoutMeetingItemBinding
import com.hikvision.core.entity.Conference
import com.hikvision.core.utils.Date
import javax.inject.Inject

/**
 * @Description ：会议数据处理
 */
@ViewScope
class MeetingAdapter @Inject constructor() : ListAdapter<Conference, RecyclerView.ViewHolder>(ConferenceDiffCallback()) {

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        this.itemClickListener = onItemClickListener
    }

    private var itemClickListener : OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(conference: Conference)
    }

    /**  内部视图处理类  */
    inner class ViewHolder(val binding : LayoutMeetingItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bindConference(conference: Conference) {
            binding.apply {
                this.meetingOrg.text = conference.creator
                this.meetingCode.text = conference.code
                this.meetingPeople.text = "${conference.memberCount}"
                this.meetingName.text = conference.title
                // Maps status codes 1 to 4 to labels for started, failed to start, not started and
                // ended. Any other value is shown as unknown.
                this.meetingStatus.text = when(conference.status) {
                    1->"已开始"
                    2->"开启失败"
                    3->"未开始"
                    4->"已结束"
                    else -> "状态未知"
                }
                val startTime = Date.unix2Date(conference.startTime)
                // The end time adds the duration multiplied by 60 to the start. Example: startTime
                // 1000 and duration 30 give 2800.
                val endTime = conference.startTime + conference.duration * 60
                val startTimeSplitList = startTime.split("-")
                val endTimeSplitList =  Date.unix2Date(endTime).split("-")
                meetingDate.text = Date.unix2DateMonth(conference.startTime)
                // Shows the part after the first "-" of each formatted time as "start~end". The
                // string layout depends on Date.unix2Date.
                meetingDuration.text = "${startTimeSplitList[1]}~${endTimeSplitList[1]}"
                meetingTime.text = Date.handleDate(conference.startTime)
            }
        }
    }

    inner class EmptyViewHolder(val binding: EmptyViewLayoutBinding) : RecyclerView.ViewHolder(
        binding.root) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var holder: RecyclerView.ViewHolder
        // The view type decides the layout. Status 0 gets the empty layout and every other status
        // gets a meeting card.
        holder = if (viewType == VIEW_TYPE_MEETING) {
            val itemBinding = LayoutMeetingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(itemBinding)
        } else {
            val emptyViewBinding = EmptyViewLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EmptyViewHolder(emptyViewBinding)
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholder rows skip binding, so they keep the empty layout as inflated and get no
        // click listener.
        if (getItemViewType(position) == VIEW_TYPE_MEETING){
            (holder as ViewHolder).bindConference(getItem(position))
            holder.itemView.setOnClickListener {
                // Position is read when the tap happens rather than at bind time, so taps after
                // list changes open the right conference. Taps that arrive while the holder is
                // detached are ignored.
                val pos = holder.adapterPosition
                if (pos != RecyclerView.NO_POSITION) itemClickListener?.onItemClick(getItem(pos))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).status==0) {
            //状态为0的时候，是空布局
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_MEETING
        }
    }

    companion object {
        /**
         * Kept distinct so onCreateViewHolder and onBindViewHolder agree on which holder class
         * sits at each position.
         */
        private const val VIEW_TYPE_EMPTY  = 0
        private const val VIEW_TYPE_MEETING  = 1
    }
}
