/*
 * Lets the user choose how the app reaches its server, either by IP with an optional port and
 * protocol or by domain, then checks the entry, saves it and points the cloud client at it.
 * initData loads the stored Server into the form through bindServer, and the address-type popup
 * calls updateFieldsForType to show the matching fields. onRadioButtonClicked keeps the protocol
 * field current, and saveSetting reads it with the form to build serverUrl, saves a ServerEntity,
 * sets the base URL, fetches a public key into UserSession and closes the screen.
 */
package com.hikvision.cloud.ui.setting

import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.radiobutton.MaterialRadioButton
import com.hikvision.cloud.R
import com.hikvision.cloud.data.entity.ServerEntity
import com.hikvision.cloud.data.local.datastore.ServerDataStore
import com.hikvision.cloud.databinding.ActivitySettingBinding
import com.hikvision.cloud.repository.UserSession
import com.hikvision.cloud.ui.login.LoginViewModel
import com.hikvision.cloud.util.ContextUtils
import com.hikvision.core.Result
import com.hikvision.core.conference.HIKCloud
import com.hikvision.core.utils.Regular
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import proto.datastore.server.Server

@AndroidEntryPoint
class GlobalSettingActivity : Hilt_GlobalSettingActivity() {

    companion object {
        private const val TAG = "GlobalSettingActivity"
    }

    @Inject
    lateinit var dataStore: ServerDataStore

    private val viewModel: LoginViewModel by viewModels()
    /**
     * The first access inflates the layout and calls setContentView, so the first touch of binding
     * in initData is what installs the view.
     */
    private val binding by lazy { ActivitySettingBinding.inflate(layoutInflater).apply { setContentView(root) } }

    /**
     * Written only by saveSetting and read by the coroutine it launches right after.
     */
    private var serverUrl: String = ""
    /**
     * Prefix of the IP-mode URL; bindServer replaces it with the stored protocol, and the radio
     * buttons change it.
     */
    private var protocol: String = "https://"

    override fun initData() {
        // The stored server loads in a coroutine, so a click on the listeners below before it
        // finishes sees the form's defaults.
        lifecycleScope.launch {
            val server = dataStore.getServer()
            bindServer(server)
        }

        binding.addressTypeView.setOnClickListener {
            showAddressTypeMenu()
        }

        binding.doneButton.setOnClickListener {
            saveSetting()
        }
    }

    private fun showAddressTypeMenu() {
        // The arrow points up while the menu is open; the dismiss listener turns it back down.
        binding.addressTypeView.setDrawableEndCombat(R.drawable.item_selectable_upward_arrow)
        // creating a popup menu
        val popup = PopupMenu(this, binding.addressTypeView)
        // inflating menu from xml resource
        popup.menuInflater.inflate(R.menu.menu_protocol_type, popup.menu)
        popup.gravity = Gravity.END
        popup.show()
        // The chosen title becomes the address-type text, which saveSetting later compares with
        // the string resources to decide the mode.
        popup.setOnMenuItemClickListener { menuItem ->
            binding.addressTypeView.text = menuItem.title
            updateFieldsForType(menuItem.title.toString())
            true
        }
        popup.setOnDismissListener {
            binding.addressTypeView.setDrawableEndCombat(R.drawable.item_selectable_drop_down_arrow)
        }
    }

    private fun bindServer(server: Server) {

        val url = server.serverType
        if (url.isNullOrEmpty()) {
            return
        }

        binding.addressTypeView.text = url
        updateFieldsForType(url)

        val protocol = server.protocol
        // A stored protocol other than the two known strings is still kept in this.protocol, but
        // no radio button is checked for it.
        if (protocol.isNotEmpty()) {
            this.protocol = protocol

            when (protocol) {
                "https://" -> binding.httpsRadioButton.isChecked = true
                "http://" -> binding.httpRadioButton.isChecked = true
            }
        }

        binding.serverIPAddress.editText.setText(server.ip)
        binding.serverIPPort.editText.setText(server.port)
        binding.serverDomain.editText.setText(server.domain)
    }

    private fun updateFieldsForType(url: String) {

        // A type equal to the server_url string shows IP, port and protocol; any other text, the
        // domain label included, shows only the domain field.
        val serverType = getString(R.string.server_url)
        if (url == serverType) {
            binding.serverIPAddress.visibility = View.VISIBLE
            binding.serverIPPort.visibility = View.VISIBLE
            binding.protocolType.visibility = View.VISIBLE
            binding.serverDomain.visibility = View.GONE
        } else {
            binding.serverDomain.visibility = View.VISIBLE
            binding.protocolType.visibility = View.GONE
            binding.serverIPAddress.visibility = View.GONE
            binding.serverIPPort.visibility = View.GONE
        }
    }

    override fun getTitleResId(): Int {
        return R.string.setting
    }

    override fun getToolbar(): MaterialToolbar {
        return binding.toolbarBinding.toolbarApp
    }

    /**
     * Only a checked MaterialRadioButton changes the protocol; unchecking or any other view leaves
     * it as is.
     */
    fun onRadioButtonClicked(view: View) {
        if (view is MaterialRadioButton) {
            val checked = view.isChecked
            when (view.getId()) {
                R.id.radio_http ->
                    if (checked) {
                        protocol = "http://"
                    }

                R.id.radio_https ->
                    if (checked) {
                        protocol = "https://"
                    }
            }
        }
    }

    private fun saveSetting() {

        val ipValue: String
        val portValue: String
        val protocolValue: String
        val domainValue: String

        val addressValue  = binding.addressTypeView.text
        val serverValue = getString(R.string.server_url)

        if (addressValue == serverValue) {

            ipValue = binding.serverIPAddress.editText.text.toString()
            if (ipValue.isEmpty()) {
                val msg = getString(R.string.input_ip_address)
                ContextUtils.toast(this, msg)
                return
            } else if (!Regular.isLegalIP(ipValue)) {
                val msg = getString(R.string.ip_error)
                ContextUtils.toast(this, msg)
                return
            }

            portValue = binding.serverIPPort.editText.text.toString()
            // The port is optional; only a non-empty value is checked.
            if (portValue.isNotEmpty() && !Regular.isLegalPort(portValue)) {
                val msg = getString(R.string.port_error)
                ContextUtils.toast(this, msg)
                return
            }

            protocolValue = protocol
            domainValue = ""
            serverUrl = if (portValue.isEmpty()) {
                protocol + ipValue
            } else {
                protocol + ipValue + ":" + portValue
            }

        } else {
            // In domain mode the IP fields are saved empty, so the entity holds only the domain.
            portValue = ""; protocolValue = ""; ipValue = ""

            val serverDomain = getString(R.string.server_domain)
            if (addressValue == serverDomain) {

                domainValue = binding.serverDomain.editText.text.toString()
                if (domainValue.isEmpty()) {
                    val msg = getString(R.string.input_domain_address)
                    ContextUtils.toast(this, msg)
                    return
                } else if (!Regular.run { domainValue.isLegalDomain() }) {
                    val msg = getString(R.string.input_domain_address_legal)
                    ContextUtils.toast(this, msg)
                    return
                }

                // A domain without a scheme defaults to HTTPS
                serverUrl = if (!domainValue.contains("https://") && !domainValue.contains("http://")) {
                    "https://$domainValue"
                } else {
                    domainValue
                }
            } else {
                // When the type matches neither label, every field is saved empty and serverUrl
                // keeps whatever value it had before.
                domainValue = ""
            }
        }

        val url: String = binding.addressTypeView.text.toString()
        // The first argument is the displayed type title, which bindServer later matches against
        // server_url to restore the mode.
        val server = ServerEntity(url, protocolValue, ipValue, portValue, domainValue)
        // The bar is not hidden again here, because the coroutine ends by finishing the activity.
        binding.protocolProgressBar.visibility = View.VISIBLE

        lifecycleScope.launch {
            // The setting is saved first, then the base URL is set, and only after that is
            // getPublicKey called.
            dataStore.updateServer(server)

            withContext(Dispatchers.IO) {
                Log.i(TAG, serverUrl)
                HIKCloud.setBaseUrl(serverUrl)
            }

            // On a non-success result deviceId keeps its old value and the screen still closes.
            val result = viewModel.getPublicKey()
            if (result is Result.Success) {
                val key = result.data?.publicKey
                UserSession.deviceId = key!!
            }

            finish()
        }
    }
}
