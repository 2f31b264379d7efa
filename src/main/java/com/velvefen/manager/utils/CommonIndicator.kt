/*
 * Supplies an AgentWeb progress indicator that shows by becoming VISIBLE and hides with GONE, so
 * it takes no layout space while hidden. It asks its FrameLayout parent for full width and height.
 */
package com.velvefen.manager.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.just.agentweb.BaseIndicatorView

class CommonIndicator : BaseIndicatorView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        visibility = GONE
    }

    override fun offerLayoutParams(): FrameLayout.LayoutParams {
        return FrameLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        )
    }
}
