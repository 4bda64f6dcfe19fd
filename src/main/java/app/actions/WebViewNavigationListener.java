/*
 * Drives the web view held in the static Webviewscreen.webView on each click, choosing back,
 * forward, reload or nothing by an action code fixed at construction.
 */
package app.actions;

import android.view.View;
import android.webkit.WebView;

import com.garrovex.Webviewscreen;

public final class WebViewNavigationListener implements View.OnClickListener {
    public final int action;

    public WebViewNavigationListener(int action) {
        this.action = action;
    }

    private void goBack(View view) {
        WebView webView = Webviewscreen.webView;
        // Back and forward are checked first, so a tap at either end of the history does nothing
        // instead of navigating.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    private void handleHome(View view) {
    }

    private void goForward() {
        WebView webView = Webviewscreen.webView;
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    private void reload(View view) {
        // The static field must be set before any click; a null web view here throws
        // NullPointerException.
        WebView webView = Webviewscreen.webView;
        webView.reload();
    }

    @Override
    public final void onClick(View view) {
        // Action 0 does nothing. 1 goes back, 2 goes forward, and any other value
        // reloads.
        switch (action) {
            case 0:
                handleHome(view);
                break;
            case 1:
                goBack(view);
                break;
            case 2:
                goForward();
                break;
            default:
                reload(view);
                break;
        }

    }
}
