/* Stand-in for AgentWeb's WebChromeClient (not served by any registry): android's, for MainActivity to subclass. */
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
