/*
 * Base activity without toolbar setup. It registers with AppManager on create, calls the abstract
 * initView and then initData, and unregisters on destroy. It offers a lazily created progress
 * dialog through showLoading and hideLoading, but it does not implement BaseView.
 */
package com.hikvision.cloud.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hikvision.cloud.util.AppManager
import com.hikvision.cloud.util.custom.ProgressDialog

/**
 * 通用DataBinding属性的Activity
 */
abstract class DataBindingBaseActivity : AppCompatActivity() {

    private val progressDialog: ProgressDialog by lazy { ProgressDialog(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        initView()
        initData()
    }

    override fun onDestroy() {
        AppManager.getInstance().finishActivity(this)
        super.onDestroy()
    }

    /**
     * 界面控件
     */
    abstract fun initView()

    /**
     * 数据初始化
     */
    abstract fun initData()

    /**
     *  通用方法
     */
    fun showLoading() = progressDialog.show()

    fun hideLoading() = progressDialog.dismiss()
}
