/*
 * Shows a web page in a WebView and makes the back button step through the page's history before
 * leaving. onCreateView inflates the binding, registers a callback that ignores web events, and
 * loads the URL that DiscoveryUrls returns for its key. onViewCreated then adds the back callback
 * with the view's lifecycle owner, so the dispatcher drops it when the view is destroyed.
 */
package net.jalvinex.wansviewplus.main.discovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import net.jalvinex.network2.api.web.DiscoveryUrls
import net.jalvinex.wansviewplus.databinding.FragmentDiscoveryBinding
import net.jalvinex.wansviewplus.main.application.WVFragment
import unnamed.ToastUtils

class DiscoveryFragment : WVFragment() {
    private val onBackPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ToastUtils.show("监听到了")
            // Goes back in web history when there is any. With no history the press is passed on
            // to the next handler in the dispatcher.
            if(fragmentDiscoveryBinding.baseWebView.canGoBack()){
                fragmentDiscoveryBinding.baseWebView.goBack()
            } else {
                // Disabling this callback first keeps the dispatcher from handing the press
                // straight back to it. Re-enabling it afterwards keeps it active for the next
                // press.
                isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
    /**
     * Set in onCreateView, which runs before onViewCreated adds the back callback that reads it.
     */
    private lateinit var fragmentDiscoveryBinding : FragmentDiscoveryBinding
    fun initView() {
        fragmentDiscoveryBinding.baseWebView.registerWebViewCallBack(EmptyWebViewCallback())
        val url = DiscoveryUrls.getUrl( "YUB")
        fragmentDiscoveryBinding.baseWebView.loadUrl(url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        fragmentDiscoveryBinding = FragmentDiscoveryBinding.inflate(inflater)
        fragmentDiscoveryBinding.root.isClickable = true
        initView()
        return fragmentDiscoveryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,onBackPressedCallback)
        onBackPressedCallback.isEnabled = true
    }
}
