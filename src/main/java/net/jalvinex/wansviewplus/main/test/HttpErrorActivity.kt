/*
 * Displays an HTML string, passed in the intent extra named text, inside a WebView under a titled
 * toolbar. initView configures the WebView and loads the content directly, falling back to the
 * word error when the extra is absent. A click on the view with id rl_left steps back through the
 * WebView history first and closes the activity only when there is no history left.
 */
package net.jalvinex.wansviewplus.main.test

import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

class HttpErrorActivity : BaseTittleActivity() {

    var mWebViewClient: WebViewClient =
        UrlLoadingWebViewClient()
    private lateinit var wb_show_error: WebView

    companion object {

    }

    override fun getLayoutId() = R.layout.activity_error

    override fun hasTittle(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        val error = intent.getStringExtra("text")
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(R.string.common_error)
        wb_show_error = findViewById<View>(R.id.wb_show_error) as WebView
        wb_show_error.getSettings().setJavaScriptEnabled(true)
        wb_show_error.getSettings().setDomStorageEnabled(false)
        wb_show_error.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE)
        wb_show_error.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW)
        wb_show_error.setWebViewClient(mWebViewClient)
        // replaces the client set above with a plain one
        wb_show_error.setWebViewClient(WebViewClient())
        // The string is rendered as the page body itself rather than fetched from a URL, and it is
        // declared as HTML in UTF-8.
        wb_show_error.loadData(error ?: "error", "text/html", "UTF-8")
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.rl_left -> {
                // Going back stays inside this screen while the WebView has earlier pages, so a
                // single press does not discard the navigation.
                if (wb_show_error.canGoBack()) {
                    wb_show_error.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    /**
     * Loads each requested URL in the same WebView and returns true, telling the WebView that the
     * app has handled the navigation.
     */
    class UrlLoadingWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            view.loadUrl(url)
            return true
        }
    }

}
