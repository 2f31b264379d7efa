/* Stand-in for AgentWeb's IWebLayout (not served by any registry): the layout AgentWeb puts in its parent and its WebView. */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();
    WebView getWebView();
}
