/*
 * Extension helpers for screens. One sets up a vertical RecyclerView with dividers, one tests
 * whether the custom TextInputLayout is blank, and one turns a LoginResponseBean into a UserInfo2
 * record built with its builders. The conversion copies every profile field, nests an MqInfo with
 * one Address per entry, and adds the password the caller supplies.
 */
package com.hikvision.cloud.util

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.cloud.R
import com.hikvision.cloud.util.custom.TextInputLayout
import com.hikvision.core.entity.LoginResponseBean
import data.store.user.UserInfo2

/** The [RecyclerView] initialization. */
fun Context.initRecyclerView(recyclerView: RecyclerView, setAdapter: RecyclerView.() -> Unit) {
    // The divider drawable comes from R.drawable.item_divider. The !! throws if that resource
    // cannot be loaded.
    val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.item_divider)!!)
    // Each call adds another item decoration, so calling this twice on the same view draws two
    // dividers per row.
    recyclerView.run {
        layoutManager = LinearLayoutManager(this@initRecyclerView)
        addItemDecoration(dividerItemDecoration)
        itemAnimator = DefaultItemAnimator()
        // The caller's block runs last, with the RecyclerView as receiver, so its adapter is set
        // after the layout manager, divider and animator.
        setAdapter(recyclerView)
    }
}


fun TextInputLayout.isNullOrEmpty(): Boolean {
    // True when the inner editText holds null or zero characters.
    return this.editText.text.isNullOrEmpty()
}

fun LoginResponseBean.transform(password: String): UserInfo2 {
    val mqInfoBean = this.mqInfo
    val mqInfo = UserInfo2.MqInfo.newBuilder().setUsername(mqInfoBean.username)
        .setPassword(mqInfoBean.password)

    val addressList = mqInfoBean.address
    // A null or empty address list leaves MqInfo with no Address entries rather than failing.
    if (!addressList.isNullOrEmpty()) {
        for (address in addressList) {
            val data = UserInfo2.Address.newBuilder().setIp(address.ip)
                .setPort(address.port)
                .setWay(address.way)
                .build()
            mqInfo.addAddress(data)
        }
    }
    return UserInfo2.newBuilder()
        .setAccount(this.account)
        .setCloudToken(this.cloudToken)
        .setCloudUrl(this.cloudUrl)
        .setToken(this.token)
        .setAccountId(this.accountId ?: "")
        .setNickname(this.nickname)
        .setMobilePhone(this.mobilePhone ?: "")
        .setEmail(this.email ?: "")
        .setPassword(password)
        .setMqInfo(mqInfo.build())
        .build()
}
