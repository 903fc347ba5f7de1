/*
 * Base holder for address-list rows: subclasses fill a row from an AddressListBean, which may be
 * null, and receive selection updates.
 */
package com.hikvision.cloud.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.core.entity.AddressListBean

abstract class AbstractViewHolder : RecyclerView.ViewHolder {
    constructor(itemView: View) : super(itemView)

    abstract fun bindData(bean: AddressListBean?)

    abstract fun updateSelected(value: AddressListBean, select: Boolean)
}
