/*
 * Shows permission entries as cards in a RecyclerView, each card's title and text taken from one
 * bean, and a tap on any card opens the system settings page for this app. Data enters only
 * through setSysPermissionList, which replaces the whole list and redraws every row.
 */
package com.hikvision.tool.securitycompliance.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.hikvision.tool.securitycompliance.bean.SysPermissionBean
import com.hikvision.tool.securitycompliance.databinding.CustomCardViewBinding

class SystemPermManagerAdapter : RecyclerView.Adapter<SystemPermManagerAdapter.SysPermManagerViewHolder>() {
    /**
     * lateinit, so getItemCount throws UninitializedPropertyAccessException if the RecyclerView
     * lays out before setSysPermissionList has run.
     */
    private lateinit var sysPermissionList: List<SysPermissionBean>

    class SysPermManagerViewHolder(view: CustomCardViewBinding) : RecyclerView.ViewHolder(view.root) {
        var titleView: TextView = view.tvTitle
        var contentView: TextView = view.tvSpmContent
        var cvCardLayout: MaterialCardView = view.cvCardViewLayout
    }

    /**
     * Builds the app-details settings intent with a "package:" URI naming the calling app; any
     * exception from starting it is printed and swallowed.
     */
    private fun openAppDetails(context: Context) {
        try {
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(holder: SysPermManagerViewHolder, pos: Int) {
        holder.titleView.text = sysPermissionList[pos].permName
        holder.contentView.text = sysPermissionList[pos].permContent
        // The listener is set again on every bind because holders are reused across positions.
        holder.cvCardLayout.setOnClickListener {
            openAppDetails(holder.cvCardLayout.context)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SysPermManagerViewHolder {
        val binding = CustomCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SysPermManagerViewHolder(binding)
    }

    fun setSysPermissionList(permissionList: List<SysPermissionBean>) {
        sysPermissionList = permissionList
        // Without a diff, every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return sysPermissionList.size
    }
}
