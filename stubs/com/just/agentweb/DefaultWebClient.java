/* Stand-in for AgentWeb's DefaultWebClient (not served by any registry): only the OpenOtherPageWays choice. */
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { DIRECT, ASK, DISALLOW }
}
