/*
 * Lists UpdateInfoEntity entries as cards. Tapping a card switches it between its contact section
 * and its "more" section, with an animation. setEntities replaces the whole list and has every row
 * redrawn. onBindViewHolder fills in the version, build date and message. It then resets both
 * sections to the visibility they had when inflated and sets a click handler that swaps the two
 * sections. A single Transition instance serves every card, and each click sets its duration.
 */
package com.hikvision.cloud.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.google.android.material.card.MaterialCardView
import com.hikvision.cloud.R
import com.hikvision.cloud.data.entity.UpdateInfoEntity
import com.hikvision.cloud.widget.createTransition

/**
 * The lint warning is silenced because setEntities refreshes with notifyDataSetChanged, not with
 * finer-grained notifications.
 */
@SuppressLint("NotifyDataSetChanged")
class UpdateInfoAdapter(context: Context) :
    RecyclerView.Adapter<UpdateInfoAdapter.UpdateViewHolder>() {
    private var entities = listOf<UpdateInfoEntity>()
    private val inflater = LayoutInflater.from(context)
    /**
     * One instance is shared by all rows, and setDuration changes it, so every click sets the
     * duration again before starting the animation.
     */
    private val transition: Transition = createTransition()

    override fun onBindViewHolder(holder: UpdateViewHolder, position: Int) {
        val entity = entities[position]
        holder.nameView.text = entity.version
        // The version string fills both the name view and the title view.
        holder.titleView.text = entity.version
        holder.subtitleView.text = entity.buildDate
        holder.descriptionView.text = entity.message
        // A recycled holder may still show the toggled state of an earlier row, so both sections
        // go back to their inflated visibility here.
        holder.contactCard.visibility = holder.contactCardDefault
        holder.moreLayout.visibility = holder.moreLayoutDefault
        holder.itemView.setOnClickListener {
            // With the contact section visible, a tap hides it and shows the "more" section over
            // 250 ms; otherwise it does the reverse over 200 ms.
            if (holder.contactCard.visibility == View.VISIBLE) {
                // beginDelayedTransition has to run before the visibility changes so that
                // TransitionManager animates them within the card.
                TransitionManager.beginDelayedTransition(
                    holder.card,
                    transition.setDuration(250)
                )
                holder.contactCard.visibility = View.GONE
                holder.moreLayout.visibility = View.VISIBLE
            } else {
                TransitionManager.beginDelayedTransition(
                    holder.card,
                    transition.setDuration(200)
                )
                holder.contactCard.visibility = View.VISIBLE
                holder.moreLayout.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpdateViewHolder =
        UpdateViewHolder(
            inflater.inflate(R.layout.update_item, parent, false)
        )

    /**
     * The given list is kept as it is. Later changes to that list are not announced until this is
     * called again.
     */
    fun setEntities(updateList: List<UpdateInfoEntity>) {
        this.entities = updateList
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return entities.size
    }


    class UpdateViewHolder internal constructor(v: View) :
        RecyclerView.ViewHolder(v) {
        val nameView: TextView
        val titleView: TextView
        val subtitleView: TextView
        val descriptionView: TextView
        val card: MaterialCardView
        val moreLayout: ConstraintLayout
        val contactCard: ConstraintLayout
        /**
         * These are read in init from the freshly inflated layout, before any click can change
         * them, and onBindViewHolder restores them.
         */
        internal val contactCardDefault: Int
        internal val moreLayoutDefault: Int

        init {
            nameView = v.findViewById(R.id.update_name)
            titleView = v.findViewById(R.id.update_title)
            subtitleView = v.findViewById(R.id.update_subtitle)
            descriptionView = v.findViewById(R.id.update_description)
            contactCard = v.findViewById(R.id.card_contact)
            moreLayout = v.findViewById(R.id.update_more)
            card = v.findViewById(R.id.card)
            contactCardDefault = contactCard.visibility
            moreLayoutDefault = moreLayout.visibility
        }
    }
}
