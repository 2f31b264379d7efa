/* Stand-in for AgentWeb's AgentWebConfig (not served by any registry): syncCookie sets the url's cookie in CookieManager. */
package com.just.agentweb;

import android.webkit.CookieManager;

public class AgentWebConfig {
    public static void syncCookie(String url, String cookie) {
        CookieManager.getInstance().setCookie(url, cookie);
        CookieManager.getInstance().flush();
    }
}
