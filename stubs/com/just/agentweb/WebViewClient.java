/* Stand-in for AgentWeb's WebViewClient (not served by any registry): android's, for MainActivity to subclass. */
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
