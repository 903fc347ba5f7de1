/*
 * Contract for showing a toast and a loading indicator.
 */
package com.hikvision.cloud.base

interface BaseView {

    fun showToast(msg: String)

    fun hideLoading()

    fun showLoading()
}
