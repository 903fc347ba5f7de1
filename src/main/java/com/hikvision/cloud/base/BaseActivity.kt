/*
 * Base activity for XML layouts that registers itself with AppManager on create and unregisters on
 * destroy. It installs the subclass's MaterialToolbar as the action bar, shows the getTitleResId
 * string on it, and then runs initView before initData. getToolbar is called during onCreate, so
 * the view it returns must already exist by then.
 */
package com.hikvision.cloud.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.util.AppManager
import com.hikvision.cloud.util.custom.ProgressDialog
import com.hikvision.cloud.util.toast

/**
 * @description UI BaseActivity ，当前环境仅限use XML
 * @using Toolbar
 *        if using DataBinding -> @see [DataBindingBaseActivity]
 *        if using ViewBinding  -> @see [viewBindingLazy]
 */
abstract class BaseActivity : AppCompatActivity(), BaseView {

    private lateinit var toolbar: MaterialToolbar
    /**
     * Built on the first showLoading or hideLoading call, so an activity that never uses it
     * creates no dialog.
     */
    private val progressDialog: ProgressDialog by lazy { ProgressDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        toolbar = getToolbar()
        setSupportActionBar(toolbar)
        // Turns off the action bar's own title so only the toolbar title set on the next line is
        // shown.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar.title = getString(getTitleResId())
        // The navigation icon goes through the normal back handling, as the system back key does.
        toolbar.setNavigationOnClickListener { onBackPressed() }
        initView()
        initData()
    }

    override fun onDestroy() {
        // Pairs with addActivity in onCreate and runs before super.onDestroy.
        AppManager.getInstance().finishActivity(this)
        super.onDestroy()
    }

    /**
     * 设置标题
     */
    open fun getTitleResId(): Int = R.string.app_name

    /**
     *  Toolbar对象
     */
    abstract fun getToolbar(): MaterialToolbar

    open fun initView() {}

    abstract fun initData()

    /**
     *  通用方法
     */
    override fun showToast(msg: String) {
        toast(msg)
    }

    override fun showLoading() = progressDialog.show()

    override fun hideLoading() = progressDialog.dismiss()
}
