/*
 * Shows the user page: it inflates the layout, hands a UserViewModel to the binding so the layout
 * can route clicks to it, and keeps the name label in step with the nickname stored in
 * UserDataStore. onCreateView must run before onViewCreated, because it fills the lateinit binding
 * that onViewCreated and showInfoName read.
 */
package com.hikvision.cloud.ui.main.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.hikvision.cloud.R
import com.hikvision.cloud.data.local.datastore.UserDataStore
import com.hikvision.cloud.databinding.FragmentUserBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UserFragment : Hilt_UserFragment() {

    private lateinit var userViewModel: UserViewModel
    private lateinit var fragmentUserBinding: FragmentUserBinding

    @Inject
    lateinit var dataStore: UserDataStore

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        val view: View =
            inflater.inflate(R.layout.fragment_user, container, false).apply {
                fragmentUserBinding = FragmentUserBinding.bind(this)

                fragmentUserBinding.apply {
                    viewModel = userViewModel
                    // Using the view's lifecycle, not the fragment's, means binding observers stop
                    // when the view is destroyed, even if the fragment lives on.
                    lifecycleOwner = viewLifecycleOwner
                }
            }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collection is cancelled with the view, so no nickname is written into a binding
        // whose view is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            dataStore.nickName.collect { nickName ->
                fragmentUserBinding.infoName.text = nickName
            }
        }

        // The fade-in starts at once, without waiting for the first nickname to arrive.
        showInfoName()
    }

    /**
     * 显示用户名称
     */
    private fun showInfoName() {
        val name: TextView = fragmentUserBinding.infoName
        // Start fully transparent and fade to opaque over 200 ms; setListener(null) clears any
        // listener left on the view's reused animator.
        name.alpha = 0f
        name.visibility = View.VISIBLE
        name.animate().alpha(1f).setDuration(200).setListener(null)
    }
}
