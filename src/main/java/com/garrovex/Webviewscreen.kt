/*
 * Hosts a WebView with a URL or search field, a progress bar and navigation buttons. onCreate
 * reads the "Name" extra, sends it to loadUrl, and then installs the page client and the
 * listeners. webView, urlInput and progressBar live in the companion object, so loadUrl and the
 * listener classes reach them statically. For that reason, loadUrl throws if called before
 * onCreate assigns webView.
 */
package com.garrovex

import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import app.actions.ActionHandler
import app.actions.BaseActivity
import app.actions.ClickActionListener
import app.actions.SearchEditorActionListener
import app.actions.WebPageClient
import app.actions.WebViewNavigationListener
import app.compat.MultiCallback
import androidx.core.view.WindowCompat
import androidx.core.view.ViewCompat
import androidx.activity.enableEdgeToEdge

class Webviewscreen : BaseActivity() {
    private var backButton: ImageView? = null
    private var forwardButton: ImageView? = null
    private var refreshButton: ImageView? = null
    private var homeButton: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.webviewscreen)
        val mainView = findViewById<View>(R.id.main2)
        ViewCompat.setOnApplyWindowInsetsListener(
            mainView,
            MultiCallback(7)
        )
        // Where an API level lacks a method the insets controller calls, a NoSuchMethodError only
        // leaves the default status bar style.
        try {
            // Use light status bars
            val window = getWindow()
            // Gives the status bar dark icons for a light background.
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
        } catch (e: NoSuchMethodError) {
            e.printStackTrace()
        }
        onBackPressedDispatcher.addCallback(this, backCallback)
        // Throws if the activity starts without extras. A missing "Name" also throws, at url!!
        // below.
        val url = (getIntent().extras!!).getString("Name")
        webView = findViewById(R.id.webView)
        urlInput = findViewById(R.id.editTextText)
        progressBar = findViewById(R.id.progressBar)
        backButton = findViewById(R.id.backButton)
        forwardButton = findViewById(R.id.forwardButton)
        refreshButton = findViewById(R.id.refreshButton)
        homeButton = findViewById(R.id.homeButton)
        val webSettings = webView.settings
        // Turns JavaScript on, and allows pinch zoom with the on-screen zoom buttons hidden.
        webSettings.javaScriptEnabled = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        // Hides the soft keyboard if some view in this window already holds focus.
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        loadUrl(url!!)
        webView.webViewClient = WebPageClient()
        urlInput.setOnEditorActionListener(SearchEditorActionListener(this, 1))
        backButton!!.setOnClickListener(WebViewNavigationListener(1))
        forwardButton!!.setOnClickListener(WebViewNavigationListener(2))
        refreshButton!!.setOnClickListener(WebViewNavigationListener(3))
        homeButton!!.setOnClickListener(ClickActionListener(this, 13))
    }

    override fun onResume() {
        super.onResume()
        // Only resets this screen's flag, which is separate from Webmain.clickLocked.
        clickLocked = false
    }

    private val backCallback = ActionHandler(this, 26)

    companion object {
        lateinit var webView: WebView
        lateinit var urlInput: EditText
        var progressBar: ProgressBar? = null
        var clickLocked = false

        @JvmStatic
        fun loadUrl(url: String) {
            // The whole input must match. "example.com" loads as https://example.com, while
            // "kotlin tutorial" does not match and becomes a Google search.
            if (Patterns.WEB_URL.matcher(url).matches()) {
                webView.loadUrl(if (url.contains("://")) url else "https://$url")
            } else {
                // Uri.encode percent-encodes the term, so "kotlin tutorial" is sent as
                // q=kotlin%20tutorial.
                webView.loadUrl("https://www.google.com/search?q=" + Uri.encode(url))
            }
        }
    }
}
