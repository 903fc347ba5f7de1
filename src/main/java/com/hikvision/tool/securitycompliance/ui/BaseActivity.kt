/*
 * Base screen that fixes the setup order in onCreate. The subclass inflates its layout, then
 * supplies the toolbar, which becomes the action bar with the title from getTitleResId and back
 * navigation. Then initViews and initData run. One lazily built loading dialog is shared through
 * showLoading and hideLoading.
 */
package com.hikvision.tool.securitycompliance.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.tool.securitycompliance.R

abstract class BaseActivity : AppCompatActivity() {
    /*
    * toolbar是控制标题、返回键等的控件
    * */
    private var toolbar: MaterialToolbar? = null
    /**
     * Built on first access; its constructor already shows it, so a first hideLoading call
     * creates, shows, then dismisses it.
     */
    private val _progressDialog: ProgressDialog by lazy { ProgressDialog(this) }

    abstract fun getToolbar(): MaterialToolbar?

    abstract fun inflateLayout()

    abstract fun initViews()

    open fun getTitleResId() = R.string.app_name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before getToolbar, since subclasses read the toolbar from the binding this
        // creates.
        inflateLayout()
        toolbar = getToolbar()
        setSupportActionBar(toolbar)
        //禁止显示标题，自定义
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The title goes on the toolbar itself because the action bar's own title display is
        // turned off above.
        toolbar?.title = getString(getTitleResId())
        //注意：点击toolbar进行返回操作时需要setNavigationOnClickListener()而不是setOnClickListener
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }
        initViews()
        initData()
    }

    open fun initData() {

    }

    fun showLoading() {
        _progressDialog.show()
    }

    fun hideLoading() {
        _progressDialog.dismiss()
    }
}
