/*
 * Shows a consent dialog for the privacy policy and the service agreement, then reports the user's
 * choice to a caller-supplied callback. A caller configures one instance in a chain: attach
 * supplies the Context and reads the app label, and the two setters store the title and URL for
 * each agreement. show builds the message with two tappable bracketed titles that open
 * WebActivity, and its dialog cannot be cancelled. Agreeing runs the callback. Declining opens a
 * second dialog whose buttons either return to show or end the process. Once detach clears the
 * Context, show and the links do nothing.
 */
package com.hikvision.tool.securitycompliance

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Process
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.hikvision.tool.securitycompliance.ui.WebActivity

class PrivacyDialog constructor() {

    /**
     * Set by attach and cleared by detach. show and showExitDialog return early while it is null.
     */
    private var context: Context? = null
    /**
     * Holds the app label from getAppName, or an empty string if the lookup failed. Every dialog
     * string fills its placeholders from this value.
     */
    private var appName: String? = ""
    private var privacyTitle: String? = null
    private var privacyUrl: String? = null
    private var serviceTitle: String? = null
    private var serviceUrl: String? = null

    /**
     * 结束进程
     */
    private fun exitProcess() {
        // Ends the app when the user confirms refusal in the exit dialog. Any exception is only
        // printed.
        try {
            System.exit(0)
            Process.killProcess(Process.myPid())
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取AppName
     * @param context Context
     * @return String
     */
    private fun getAppName(context: Context) = try {
        // Reads the label resource id of the application and resolves it to a string. Any
        // Throwable, such as a missing resource, gives an empty name instead.
        val pm = context.packageManager
        pm.getPackageInfo(context.packageName, 0).applicationInfo.let {
            context.resources.getString(it.labelRes)
        }
    } catch (ignore: Throwable) {
        ignore.printStackTrace()
        ""
    }

    /**
     * 显示退出对话框
     * @param callback Function0<Unit>
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun showExitDialog(callback: () -> Unit = {}) {

        // With no attached Context, no dialog is shown.
        val context = this.context ?: return

        @SuppressLint("InflateParams")
        val contentView = View.inflate(context, R.layout.privacy_content_view, null).also {
            it.findViewById<MaterialTextView>(R.id.privacy_info_tv).text =
                this.context?.getString(R.string.privacy_dialog_txt, appName, appName)
        }

        // Choosing to think again calls show again with the same callback, so a later agreement
        // still reaches the original caller. The dialog cannot be dismissed without choosing a
        // button.
        AlertDialog.Builder(this.context!!).setMessage(this.context?.getString(R.string.app_serve_protocol, appName))
            .setView(contentView)
            .setPositiveButton(this.context?.getString(R.string.str_think_again)) { _, _ ->
                show(callback)
            }
            .setNegativeButton(this.context?.getString(R.string.str_not_agree_exit)) { _, _ ->
                exitProcess()
            }.setCancelable(false).create().show()
    }

    /**
     * 引入
     * @param context Context
     * @return PrivacyDialog
     */
    fun attach(context: Context): PrivacyDialog {
        // Returns this so the setters and show can be chained after attach.
        this.context = context
        appName = getAppName(context)
        return this
    }

    /**
     * 解绑
     */
    fun detach() {
        // After this, pending link taps and later calls to show do nothing, because each of them
        // reads the cleared field.
        if (this.context != null) {
            this.context = null
        }
    }

    /**
     * 设置隐私协议信息
     * @param url String
     * @return PrivacyDialog
     */
    fun setPrivacyPolicy(title: String, url: String): PrivacyDialog {
        this.privacyTitle = title
        this.privacyUrl = url
        return this
    }

    /**
     * 设置服务协议信息
     * @param title String
     * @param url String
     * @return PrivacyDialog
     */
    fun setServiceProtocol(title: String, url: String): PrivacyDialog {
        this.serviceTitle = title
        this.serviceUrl = url
        return this
    }

    /**
     * 显示隐私协议弹窗
     * @param privacyCallback Function0<Unit>
     */
    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    fun show(privacyCallback: () -> Unit = {}) {

        // Before attach or after detach, show returns without building any view.
        val context = this.context ?: return

        val alertDialog = AlertDialog.Builder(context)

        @SuppressLint("InflateParams")
        val view = View.inflate(context, R.layout.privacy_view, null)

        // The template receives appName four times. The same text is built again further down,
        // only to find the bracket offsets.
        val content = this.context?.getString(
                R.string.privacy_and_service_content,
                this.appName, this.appName, this.appName, this.appName
        )

        val span = SpannableString(content)

        val colorSpan =
            ForegroundColorSpan(ContextCompat.getColor(this.context!!, R.color.colorPrimary))

        val str = this.context?.getString(
            R.string.privacy_and_service_content,
            this.appName, this.appName, this.appName, this.appName
        )

        // These offsets assume the text holds two 《…》 pairs. Each end index is one past 》 so that
        // the closing bracket is covered. For "请阅读《A》和《B》" this gives 3..6 and 7..10. The second
        // search starts at firstMarkEnd so that it skips the first pair.
        val firstMarkStart = str.toString().indexOf("《")
        val firstMarkEnd = str.toString().indexOf("》") + 1
        val secondMarkStart = str.toString().indexOf("《", firstMarkEnd)
        val secondMarkEnd = str.toString().indexOf("》", firstMarkEnd) + 1

        //着色
        span.setSpan(colorSpan, firstMarkStart, firstMarkEnd, Spannable.SPAN_MARK_MARK)
        span.setSpan(colorSpan, secondMarkStart, secondMarkEnd, Spannable.SPAN_MARK_MARK)

        // This link is placed on the first bracketed title and opens the service agreement page.
        val serviceSpan = object : ClickableSpan() {

            override fun onClick(widget: View) {

                //跳转web页
                val targetContext = this@PrivacyDialog.context
                val url = serviceUrl
                val title = serviceTitle
                // A tap does nothing after detach or when setServiceProtocol was never called.
                if (targetContext != null && url != null && title != null) {
                    WebActivity.open(targetContext, url, title)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                //取消下划线
                ds.isUnderlineText = false
                ds.color = ContextCompat.getColor(this@PrivacyDialog.context!!, R.color.colorPrimary)
            }
        }

        // This link is placed on the second bracketed title and opens the privacy policy page.
        val privacySpan = object : ClickableSpan() {

            override fun onClick(widget: View) {

                //跳转web页
                val targetContext = this@PrivacyDialog.context
                val url = privacyUrl
                val title = privacyTitle
                // A tap does nothing after detach or when setPrivacyPolicy was never called.
                if (targetContext != null && url != null && title != null) {
                    WebActivity.open(targetContext, url, title)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                //取消下划线
                ds.isUnderlineText = false
            }
        }

        val privacyTv = view.findViewById<MaterialTextView>(R.id.privacy_tv)

        // The click spans use the same ranges as the colour spans. The link on the first pair
        // opens the service page and the link on the second opens the privacy page.
        span.setSpan(serviceSpan, firstMarkStart, firstMarkEnd, Spannable.SPAN_MARK_MARK)
        span.setSpan(privacySpan, secondMarkStart, secondMarkEnd, Spannable.SPAN_MARK_MARK)
        privacyTv.text = span
        // LinkMovementMethod is what sends taps to the ClickableSpans. The transparent highlight
        // hides the press highlight.
        privacyTv.highlightColor = Color.TRANSPARENT
        privacyTv.movementMethod = LinkMovementMethod.getInstance()

        // The dialog cannot be cancelled, so the user must choose a button. Agreeing runs
        // privacyCallback. Declining opens the exit dialog, which carries the callback along in
        // case the user returns.
        alertDialog.setMessage(this.context?.getString(R.string.app_serve_protocol, this.appName)).setView(view)
            .setPositiveButton(this.context?.getString(R.string.str_agree)) { _, _ ->
                privacyCallback()
            }
            .setNegativeButton(this.context?.getString(R.string.str_not_agree)) { _, _ ->
                showExitDialog(privacyCallback)
            }
            .setCancelable(false)
            .create()
            .show()
    }

}
