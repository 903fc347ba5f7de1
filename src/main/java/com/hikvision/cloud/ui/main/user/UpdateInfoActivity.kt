/*
 * Shows the bundled update log as a scrolling list. initData attaches a vertical RecyclerView to
 * the adapter. It then starts a lifecycle-bound coroutine that parses the JSON asset on a
 * background dispatcher and passes the list to the adapter back on the main thread.
 */
package com.hikvision.cloud.ui.main.user

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.hikvision.cloud.R
import com.hikvision.cloud.adapter.UpdateInfoAdapter
import com.hikvision.cloud.base.BaseActivity
import com.hikvision.cloud.data.entity.UpdateInfoEntity
import com.hikvision.cloud.databinding.UpdateActivityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateInfoActivity : BaseActivity() {

    /**
     * The binding is inflated and set as the content view only on first access, so the first of
     * getToolbar or initData to touch binding calls setContentView.
     */
    private val bindingLazy = lazy {
        UpdateActivityBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }
    }

    override fun getTitleResId(): Int = R.string.kUpdateLog
    override fun getToolbar(): MaterialToolbar =
        binding.toolbar.toolbarApp

    private lateinit var updateAdapter: UpdateInfoAdapter

    override fun initData() {
        updateAdapter = UpdateInfoAdapter(this)
        binding.updateRecycle.apply {
            layoutManager = LinearLayoutManager(this@UpdateInfoActivity)
            adapter = updateAdapter
        }
        // readAsset resumes here on Main, so setEntities runs on the UI thread; the job is
        // cancelled with the activity's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            val list = readAsset()
            updateAdapter.setEntities(list)
        }
    }

    // Parses the bundled update log from assets/update.json off the main thread.
    private suspend fun readAsset(): List<UpdateInfoEntity> = withContext(Dispatchers.Default) {
        // Nested use blocks close both the reader and the asset stream, even when Gson throws.
        assets.open("update.json").use {
            JsonReader(it.reader()).use { jsonReader ->
                val gson = Gson()
                return@withContext gson.fromJson<List<UpdateInfoEntity>>(
                    jsonReader,
                    object : TypeToken<List<UpdateInfoEntity>>() {}.type
                )
            }
        }
    }

    /**
     * bindingLazy is declared earlier, so it is already initialized when this delegate is created.
     */
    private val binding: UpdateActivityBinding by bindingLazy
}
