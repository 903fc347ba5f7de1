/*
 * Loads the service terms page from a URL string resource into a web view, fading the web view in
 * while a progress bar fades out on fixed timers.
 */
package com.hikvision.cloud.ui.main.user

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.view.isVisible
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.base.BaseActivity
import com.hikvision.cloud.databinding.ActivityServiceItemBinding

/**
 * 服务条款的活动
 *
 */
class ServiceItemActivity : BaseActivity() {

    override fun getTitleResId(): Int =
        R.string.kServiceItem
    override fun getToolbar(): MaterialToolbar =
        binding.toolbarBinding.toolbarApp

    private val binding: ActivityServiceItemBinding by lazy {
        ActivityServiceItemBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }

    override fun initData() {
        binding.webView.loadUrl(getString(R.string.service_protocol_url))
        binding.webView.apply {
            // Starting fully transparent makes the 1000 ms fade visible; setListener(null) drops
            // any listener left on the view's animator.
            alpha = 0f
            isVisible = true
            animate()
                .alpha(1f)
                .setDuration(1000L)
                .setListener(null)
        }

        // This 3000 ms fade runs on a timer, not on page load progress; at its end the bar is set
        // GONE.
        binding.progressBar.animate()
            .alpha(0f)
            .setDuration(3000L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    binding.progressBar.isVisible = false

                }
            })

    }
}
