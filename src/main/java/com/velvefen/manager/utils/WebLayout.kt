/*
 * Gives AgentWeb, through IWebLayout, the container and the web view it loads pages into. Both are
 * built once per instance, and every call returns the same objects.
 */
package com.velvefen.manager.utils

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.just.agentweb.IWebLayout

/**
 * A FrameLayout holding one WebView, both filling their parent.
 */
class WebLayout(activity: Activity) : IWebLayout {
    private val mLayout = FrameLayout(activity)
    private val mWebView = WebView(activity)

    init {
        mLayout.addView(
            mWebView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun getLayout(): ViewGroup {
        return mLayout
    }

    override fun getWebView(): WebView {
        return mWebView
    }
}
