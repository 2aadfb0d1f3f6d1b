/*
 * Implements WebViewCallback with every method left empty, so web view errors, title changes,
 * status colors and page load events are all ignored.
 */
package net.jalvinex.wansviewplus.main.discovery

import unnamed.WebViewCallback

class EmptyWebViewCallback : WebViewCallback {
    @Override
    override fun onError() {
    }

    override fun updateTitle(title: String) {
    }

    override fun showTitle(show: Boolean, activityTitle: String) {
    }

    override fun updateStatusColor(color: Int) {
    }

    override fun pageStarted(url: String) {
    }

    override fun pageFinished(url: String) {
    }
}
