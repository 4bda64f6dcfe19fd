package app.actions;

import android.view.View;
import android.webkit.WebView;

import com.garrovex.MainActivity;
import com.garrovex.Webviewscreen;

import web.WebViewProvider;

public final class WebViewNavigationListener implements View.OnClickListener {
    public final int action;

    public WebViewNavigationListener(int type) {
        this.action = type;
    }

    private void goBack(View view) {
        WebView webView = Webviewscreen.webView;
        // Navigation goes through WebViewProvider.get(), not the static Webviewscreen.webView read
        // above.
        if (WebViewProvider.get().canGoBack()) {
            WebViewProvider.get().goBack();
        }
    }

    private void handleHome(View view) {
        boolean flag = MainActivity.requestMax;
    }

    private void goForward() {
        WebView webView = Webviewscreen.webView;
        // With no forward history, a tap does nothing.
        if (WebViewProvider.get().canGoForward()) {
            WebViewProvider.get().goForward();
        }
    }

    private void reload(View view) {
        WebView webView = Webviewscreen.webView;
        WebViewProvider.get().reload();
    }

    @Override
    public final void onClick(View view) {
        // Action 0 only reads requestMax. 1 goes back, 2 goes forward, and any other value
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
