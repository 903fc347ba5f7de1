package com.hikvision.tool.securitycompliance.ui

import android.content.Context
import android.content.Intent
import android.webkit.WebViewClient
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.tool.securitycompliance.databinding.ActivityWebBinding

/**
 * Shows one web page (the service agreement, the privacy policy ...) under a toolbar with its title.
 */
class WebActivity : BaseActivity() {
    private lateinit var binding: ActivityWebBinding

    override fun inflateLayout() {
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getToolbar(): MaterialToolbar? {
        return binding.toolbarBinding.toolbar
    }

    override fun initViews() {
        binding.toolbarBinding.toolbar.title = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // Links inside the page open here, not in a browser.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
    }

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        fun open(context: Context, url: String, title: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            context.startActivity(intent)
        }
    }
}
