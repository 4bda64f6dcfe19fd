package app.actions

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garrovex.Webviewscreen

/**
 * Web page loading lifecycle handler for progress and URL tracking.
 *
 * Manages browser UI state during page navigation:
 * - Shows/hides progress bar based on loading state
 * - Updates URL input field with current page address
 * - Lets the WebView load every URL itself (returns false)
 *
 * Integrates with [Webviewscreen] for URL display and loading indicator visibility.
 */
class WebPageClient : WebViewClient() {
    /**
     * The URL field is overwritten with the address the WebView is actually loading, replacing any
     * text the user typed once navigation starts. urlInput is used without a null check, unlike
     * progressBar.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Webviewscreen.urlInput.setText(url)
        Webviewscreen.progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        Webviewscreen.progressBar?.visibility = View.GONE
    }


    /**
     * Returning false hands every link to this WebView instead of another app. Pages keep loading
     * in place, so the URL and progress callbacks above fire for them.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return false // Load every URL inside the WebView
    }


}
