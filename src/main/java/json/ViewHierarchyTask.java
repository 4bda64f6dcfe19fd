/*
 * Turns a JSON view hierarchy into a string off the UI thread. onResult then passes it, with each
 * session's id, to JsBridge as setNativeViewHierarchy for every registered session whose root is
 * in viewIds. Mode 0 always serializes, marks sessions with status 3 and skips sessions already at
 * 3. Any other mode serializes only when the JSON differs from the copy cached in holder.second,
 * stores the new copy there and marks sessions with status 2. A session whose viewState timestamp
 * is newer than this task's is left alone, and super.onResult then lets the controller move on.
 */
package json;

import bridge.JsBridge;
import bridge.SessionRegistry;

import verification.Holder;

import jsonutil.JsonUtils;

import sessions.Session;

import state.ViewState;

import android.text.TextUtils;
import android.webkit.WebView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONObject;

public final class ViewHierarchyTask extends BaseJsonTask {
    public final int mode;
    public final HashSet viewIds;
    public final long timestamp;

    public final JSONObject json;

    public ViewHierarchyTask(
            Holder holder,
            HashSet viewIds,
            JSONObject json,
            long timestamp,
            int mode
    ) {
        super(holder);
        // viewIds is copied, so later changes to the caller's set do not change which sessions
        // this task targets.
        this.viewIds = new HashSet<>(viewIds);
        this.json = json;
        this.timestamp = timestamp;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0:
                return json.toString();
            default:
                Holder cache = this.holder;
                JSONObject newJson = this.json;
                String result = null;
                // only hand on the JSON when it differs from the cached one
                if (!JsonUtils.areEqual(newJson, (JSONObject) cache.second)) {
                    // The cache is replaced before the string is returned, so the next task in a
                    // non-zero mode compares against this JSON. An unchanged JSON leaves result
                    // null.
                    cache.second = newJson;
                    result = newJson.toString();
                }
                return result;
        }
    }

    @Override
    public final void onResult(String result) {
        switch (mode) {
            case 0: {
                SessionRegistry registry = SessionRegistry.instance;
                if (registry != null) {
                    for (Iterator iterator = Collections.unmodifiableCollection(registry.view).iterator(); iterator.hasNext();) {
                        Session session = (Session) iterator.next();
                        if (viewIds.contains(session.root)) {
                            ViewState viewState = session.viewState;
                            // A task stamped 100 updates a session whose viewState timestamp is 90
                            // or 100 but skips one at 120, so an older task never overwrites newer
                            // state.
                            if (timestamp >= viewState.timestamp && viewState.status != 3) {
                                viewState.status = 3;
                                WebView webView = viewState.getWebView();
                                Object[] args = {result, viewState.id};
                                JsBridge.instance.invoke(webView, "setNativeViewHierarchy", args);
                            }
                        }
                    }
                }

                super.onResult(result);
                return;
            }
            default: {
                // TextUtils.isEmpty treats the null from an unchanged JSON as empty, so nothing is
                // sent. super.onResult below still runs, so the controller advances anyway.
                if (!TextUtils.isEmpty(result)) {
                    SessionRegistry registry = SessionRegistry.instance;
                    if (registry != null) {
                        for (Iterator iterator = Collections.unmodifiableCollection(registry.view).iterator(); iterator.hasNext();) {
                            Session session = (Session) iterator.next();
                            if (viewIds.contains(session.root)) {
                                ViewState viewState = session.viewState;
                                if (timestamp >= viewState.timestamp) {
                                    viewState.status = 2;
                                    WebView webView = viewState.getWebView();
                                    Object[] args = {result, viewState.id};
                                    JsBridge.instance.invoke(webView, "setNativeViewHierarchy", args);
                                }
                            }
                        }
                    }
                }

                super.onResult(result);
                return;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                onResult((String) result);
                return;
            default:
                onResult((String) result);
                return;
        }
    }
}
