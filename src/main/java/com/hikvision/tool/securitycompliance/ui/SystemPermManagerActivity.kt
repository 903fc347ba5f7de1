/*
 * Screen listing system permissions and what each is used for, opened through start with an asset
 * file name. initViews reads that name and loads the JSON asset into beans with Gson. On any error
 * it falls back to a built-in list, then hands the result to the adapter. The adapter makes each
 * row open this app's settings page.
 */
package com.hikvision.tool.securitycompliance.ui

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.hikvision.tool.securitycompliance.R
import com.hikvision.tool.securitycompliance.adapter.SystemPermManagerAdapter
import com.hikvision.tool.securitycompliance.bean.SysPermissionBean
import com.hikvision.tool.securitycompliance.databinding.ActivitySystemPermissionManagerBinding
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.launch

class SystemPermManagerActivity : BaseActivity() {
    private lateinit var binding: ActivitySystemPermissionManagerBinding
    private lateinit var systemPermManagerAdapter: SystemPermManagerAdapter
    private val tag = "SystemPermManagerActivity"
    /**
     * Asset file name from the launch intent; stays empty when the extra is absent.
     */
    private var permissionName = ""
    /**
     * Assigned only inside loadPermissionData, by one of its two branches.
     */
    private lateinit var applyPermissionData: List<SysPermissionBean>

    /**
     * Builds a new fixed list on each call: the fallback data.
     */
    private fun createPermissionList(): MutableList<SysPermissionBean> {
        val permList = mutableListOf<SysPermissionBean>()
        permList.add(SysPermissionBean("相机", "当你在会议中开启视频，需要使用该权限，关闭后，将无法使用上述功能", "http://"))
        permList.add(SysPermissionBean("麦克风", "当您在会议中开启麦克风时，需要使用该权限，关闭后，将无法使用上述功能", "http://"))
        permList.add(SysPermissionBean("电话", "当您在会议中接听来电或拨打电话时，需要使用该权限，关闭后，将无法使用上述功能", "http://"))
        permList.add(SysPermissionBean("存储与照片", "当您在发送反馈日志时选择图片和视频，需要使用该权限，关闭后，将无法使用上述功能", "http://"))
        permList.add(SysPermissionBean("悬浮窗", "当您在会议中与他人共享屏幕的时候，需要使用该权限，关闭后，将无法使用上述功能", "http://"))
        return permList
    }

    override fun inflateLayout() {
        binding = ActivitySystemPermissionManagerBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getToolbar(): MaterialToolbar? {
        return binding.toolbarBinding.toolbar
    }

    override fun initViews() {
        // The extra key is the permissionFileName constant, the same key start writes under.
        permissionName = intent.getStringExtra(permissionFileName) ?: ""
        // Must run before the adapter is given applyPermissionData below, which reads this
        // lateinit field.
        loadPermissionData()
        systemPermManagerAdapter = SystemPermManagerAdapter()
        binding.rcSpmRecycler.layoutManager = LinearLayoutManager(this)
        binding.rcSpmRecycler.adapter = systemPermManagerAdapter
        // The list read from the asset, or the fixed list when reading it failed.
        systemPermManagerAdapter.setSysPermissionList(applyPermissionData)
    }

    override fun getTitleResId(): Int {
        return R.string.kSystemPermission
    }

    private fun loadPermissionData() {
        // lifecycleScope dispatches on Dispatchers.Main.immediate and this block never suspends,
        // so on the main thread it finishes before launch returns and applyPermissionData is
        // already set.
        lifecycleScope.launch {
            try {
                // use closes the stream, and the inner use closes the reader, even when parsing
                // throws.
                assets.open(permissionName).use { inputStream ->
                    JsonReader(inputStream.reader(Charsets.UTF_8)).use { jsonReader ->
                        val type = object : TypeToken<List<SysPermissionBean>>() {}.type
                        // Expects a JSON array of objects keyed permName, permContent and permUrl.
                        applyPermissionData = Gson().fromJson(jsonReader, type)
                    }
                }
            } catch (e: Exception) {
                //容错：出错则加载模拟数据
                Log.e(tag, e.message.toString())
                // A missing or malformed asset still yields the five built-in rows.
                applyPermissionData = createPermissionList()
            }
        }
    }

    /**
     * Reads an asset line by line and joins the lines; on an exception it returns whatever was
     * read before it.
     */
    private fun readAssetFile(fileName: String): String {
        val buffer = StringBuffer()
        try {
            val bf = BufferedReader(InputStreamReader(assets.open(fileName), "utf-8"))
            var line = true
            // readLine returns null at end of stream, which clears the flag and ends the loop.
            while (line) {
                val result: String? = bf.readLine()
                line = result != null
                if (line) {
                    // Line terminators are dropped, so a file holding "a", newline, "b" comes back
                    // as "ab".
                    buffer.append(result)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return buffer.toString()
    }

    companion object {
        /**
         * Used as the intent extra key, while the value stored under it is the asset file name.
         */
        private const val permissionFileName = "apppermission.json"

        fun start(context: Context, permissionName: String) {
            val intent = Intent(context, SystemPermManagerActivity::class.java)
            intent.putExtra(permissionFileName, permissionName)
            context.startActivity(intent)
        }
    }
}
