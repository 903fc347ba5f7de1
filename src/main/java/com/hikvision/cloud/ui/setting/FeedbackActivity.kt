/*
 * Lets the user attach up to six images or videos, type feedback text and send both. A mutable
 * list of Uris backs a four-column grid, and an empty Uri in that list serves as the add slot that
 * opens the picker. On send, the add slot is taken out and each picked file is copied under a
 * timestamped name. The log folder is then copied into the cache and zipped, and the view model
 * uploads the zip with the text. The view model's result clears the cache, hides the loading state
 * and toasts the outcome.
 */
package com.hikvision.cloud.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.hikvision.cloud.R
import com.hikvision.cloud.adapter.FeedAdapter
import com.hikvision.cloud.databinding.ActivityFeedbackBinding
import com.hikvision.cloud.util.FileHelper
import com.hikvision.cloud.util.MyZipUtil
import com.hikvision.cloud.util.custom.SpaceItemDecoration
import com.hikvision.cloud.util.toast
import com.hikvision.core.Result
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * 反馈
 */
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {
    @Inject
    lateinit var feedAdapter: FeedAdapter

    /**
     * Inflating lazily also calls setContentView, so the first access to binding is what attaches
     * the layout.
     */
    private val binding: ActivityFeedbackBinding by lazy {
        ActivityFeedbackBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }
    /**
     * Assigned later in initData than the add-click listener that launches it; this works because
     * clicks only arrive after initData returns.
     */
    private lateinit var gallery: ActivityResultLauncher<String>
    private var feedList: MutableList<Uri> = mutableListOf()
    private val viewModel: FeedbackViewModel by viewModels()

    /**
     * The add slot is an empty Uri; later removals depend on a freshly built empty Uri being equal
     * to the stored one.
     */
    private fun addPlaceholder() {
        feedList.add(Uri.Builder().build())
    }

    override fun getToolbar(): MaterialToolbar = binding.toolbar.toolbarApp

    override fun getTitleResId(): Int = R.string.feedback

    override fun initData() {
        addPlaceholder()
        binding.feedList.also { rv ->
            val manager = GridLayoutManager(this, 4).also {
                it.orientation = RecyclerView.VERTICAL
            }
            rv.addItemDecoration(SpaceItemDecoration(16, 16))
            rv.layoutManager = manager
            rv.adapter = feedAdapter
            feedAdapter.submitList(feedList)
            feedAdapter.setOnAddClickListener(object : FeedAdapter.OnAddClickListener {
                override fun onAddClick() {
                    gallery.launch("*/*")
                }
            })
            feedAdapter.setOnDeleteListener {
                feedList.remove(it)
                feedAdapter.submitList(feedList)
            }
        }
        gallery = registerForActivityResult(object : ActivityResultContracts.GetMultipleContents() {
            override fun createIntent(context: Context, input: String): Intent =
                super.createIntent(context, input)
                    .putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/*", "video/*"))
        }) {
            Log.i("janedoe", "$it")
            // A cancelled or empty pick leaves the list as it was.
            if (it.isNullOrEmpty()) return@registerForActivityResult
            // The count includes the add slot: 3 files plus the slot plus 4 picks gives 8, which
            // is over 7 and shows the warning.
            var maxSize = feedList.size + it.size
            if (maxSize > 7) {
                toast("上传文件不能大于6个")
            }
            // Taking the slot out first keeps it from counting toward the six and lets it be put
            // back last.
            feedList.remove(Uri.Builder().build())
            it.forEach {
                // Duplicates are skipped and adding stops at six. With 4 held and 3 picked, only 2
                // are added.
                if (!feedList.contains(it) && feedList.size < 6) {
                    feedList.add(it)
                }
            }
            feedList.add(Uri.Builder().build())
            feedAdapter.submitList(feedList)
        }
        // The cache is cleared on both success and error, so the zip and the copied logs never
        // outlive one attempt.
        viewModel.result.observe(this) {
            //成功和失败删除zip
            FileHelper.deleteCache(externalCacheDir?.path!!)
            hideLoading()
            if (it is Result.Success) {
                toast("反馈成功")
            }
            if (it is Result.Error) {
                toast(it.exception.msg)
            }
        }
        binding.sendButton.setOnClickListener {
            submitFeedback()
        }
    }

    private fun submitFeedback() {
        // An empty text blocks sending; attachments are optional.
        if (binding.contextInput.text.isNullOrEmpty()) {
            toast(getString(R.string.input_feed_content))
            return
        }
        val feedContext = binding.contextInput.text.toString()
        //打zip 得路径
        showLoading()
        // Removed so the add slot is not copied as a file. It is restored after the copy work.
        feedList.remove(Uri.Builder().build())
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                //拷贝文件
                feedList.forEach {
                    // Any Uri whose string contains "video" gets .mp4, and everything else gets
                    // .jpg. The base name is the current time in milliseconds.
                    val fileName: String =
                        if (it.toString().contains("video")) {
                            //mp4
                            System.currentTimeMillis().toString() + ".mp4"
                        } else {
                            //jpg gif png
                            System.currentTimeMillis().toString() + ".jpg"
                        }
                    FileHelper.copyUriToExternalFilesDir(this@FeedbackActivity, it, fileName)
                }
                //拷贝logs文件夹
                val oldPath = "/logs/sr"
                // Logs are copied from the external storage root into a temp folder in the cache,
                // then zipped to feedback.zip beside it. That is the path the upload reads.
                val newPath = "${externalCacheDir?.path}/temp"
                //拿到根目录地址
                val root = Environment.getExternalStorageDirectory()
                FileHelper.copyFolder(root.toString() + oldPath, newPath)
                MyZipUtil.ZipFolder(newPath, "${externalCacheDir?.path}/feedback.zip")
            }
            // Runs back on the main thread after the IO work, so the grid shows the add slot
            // again.
            addPlaceholder()
            feedAdapter.submitList(feedList)
            viewModel.upload(feedContext, "${externalCacheDir?.path}/feedback.zip")
        }
    }
}
