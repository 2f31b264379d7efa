/*
 * Stand-in for AgentWeb (not served by any registry), over android.webkit.WebView. The built
 * AgentWeb puts a FrameLayout holding the IWebLayout's layout into the parent, turns JavaScript
 * on (the app's page bridge needs it), sets the chrome client and a WebViewClient that forwards
 * the callbacks MainActivity overrides to the given one and, on a main-frame error, shows the
 * error layout over the web view (its refresh button hides it and reloads). STRICT_CHECK refuses
 * JS objects without @JavascriptInterface methods. Indicator and other-page options: no effect.
 */
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import java.lang.reflect.Method;

public class AgentWeb {
    public enum SecurityType { DEFAULT_CHECK, STRICT_CHECK }
    private final AgentBuilder b;
    private final FrameLayout frame;
    private final WebView webView;
    private View errorView;

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder b) {
        this.b = b;
        frame = new FrameLayout(b.activity);
        webView = b.webLayout != null ? b.webLayout.getWebView() : new WebView(b.activity);
        frame.addView(b.webLayout != null ? b.webLayout.getLayout() : webView, new FrameLayout.LayoutParams(-1, -1));
        b.parent.addView(frame, b.params);
        webView.getSettings().setJavaScriptEnabled(true);
        if (b.chromeClient != null) webView.setWebChromeClient(b.chromeClient);
        webView.setWebViewClient(new Client(b.viewClient != null ? b.viewClient : new android.webkit.WebViewClient()));
    }

    public WebCreator getWebCreator() { return new WebCreator(); }
    public JsInterfaceHolder getJsInterfaceHolder() { return new JsInterfaceHolder(); }
    public AgentWebSettings getAgentWebSettings() { return new AgentWebSettings(); }
    public UrlLoader getUrlLoader() { return new UrlLoader(); }
    public WebLifeCycle getWebLifeCycle() { return new WebLifeCycle(); }
    public class WebCreator { public WebView getWebView() { return webView; } }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            boolean annotated = false;
            for (Method m : object.getClass().getMethods()) annotated |= m.isAnnotationPresent(JavascriptInterface.class);
            if (b.securityType == SecurityType.STRICT_CHECK && !annotated) {
                throw new IllegalArgumentException(name + " has no @JavascriptInterface method");
            }
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class AgentWebSettings { public WebSettings getWebSettings() { return webView.getSettings(); } }
    public class UrlLoader { public void loadUrl(String url) { webView.loadUrl(url); } }

    public class WebLifeCycle {
        public void onPause() { webView.onPause(); }
        public void onResume() { webView.onResume(); }

        public void onDestroy() {
            if (frame.getParent() != null) ((ViewGroup) frame.getParent()).removeView(frame);
            webView.destroy();
        }
    }

    private void showError() {
        // With no error layout set, nothing is shown here, whereas AgentWeb falls back to its own
        // built-in error page.
        if (b.errorLayout == 0) return;
        if (errorView == null) {
            errorView = LayoutInflater.from(b.activity).inflate(b.errorLayout, frame, false);
            errorView.setClickable(true);
            View refresh = errorView.findViewById(b.refreshId);
            (refresh != null ? refresh : errorView).setOnClickListener(v -> {
                errorView.setVisibility(View.GONE);
                webView.reload();
            });
            frame.addView(errorView, new FrameLayout.LayoutParams(-1, -1));
        }
        errorView.setVisibility(View.VISIBLE);
        errorView.bringToFront();
    }

    /**
     * Only these five callbacks reach the given client in this stub; others, such as
     * onReceivedSslError, get the default android.webkit behaviour, whereas AgentWeb passes its
     * WebViewClient's callbacks on.
     */
    private class Client extends android.webkit.WebViewClient {
        private final android.webkit.WebViewClient given;

        Client(android.webkit.WebViewClient given) { this.given = given; }

        @Override public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return given.shouldOverrideUrlLoading(view, request);
        }

        @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
            given.onPageStarted(view, url, favicon);
        }

        @Override public void onPageFinished(WebView view, String url) {
            given.onPageFinished(view, url);
        }

        @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            given.onReceivedError(view, request, error);
            if (request == null || request.isForMainFrame()) showError();
        }

        @Override public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            return given.onRenderProcessGone(view, detail);
        }
    }

    public static class AgentBuilder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams params;
        android.webkit.WebChromeClient chromeClient;
        android.webkit.WebViewClient viewClient;
        int errorLayout, refreshId;
        SecurityType securityType = SecurityType.DEFAULT_CHECK;
        IWebLayout webLayout;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public AgentBuilder setAgentWebParent(ViewGroup p, ViewGroup.LayoutParams lp) { parent = p; params = lp; return this; }
        /**
         * AgentWeb draws a progress bar over the page unless this is called; this stub never draws
         * one.
         */
        public AgentBuilder closeIndicator() { return this; }
        public AgentBuilder setWebChromeClient(android.webkit.WebChromeClient c) { chromeClient = c; return this; }
        public AgentBuilder setWebViewClient(android.webkit.WebViewClient c) { viewClient = c; return this; }
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) { errorLayout = layoutRes; refreshId = clickViewId; return this; }
        public AgentBuilder setSecurityType(SecurityType type) { securityType = type; return this; }
        public AgentBuilder setWebLayout(IWebLayout layout) { webLayout = layout; return this; }
        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { return this; }
        public AgentBuilder interceptUnkownUrl() { return this; }
        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(new AgentWeb(this)); }
    }

    public static class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) { this.agentWeb = agentWeb; }

        public PreAgentWeb ready() { return this; }
        public AgentWeb get() { return agentWeb; }
    }
}
