/*
 * Limits a NestedScrollView's height to mMaxHeight, which comes from XML or setMaxHeight, so
 * taller content scrolls; a value of 0 or less means no limit.
 */
package com.velvefen.manager.views

import android.content.Context
import android.util.AttributeSet

import com.velvefen.manager.R

class MaxHeightNestedScrollView : androidx.core.widget.NestedScrollView {
    private var mMaxHeight = 0

    fun setMaxHeight(maxHeight:Int) {
        mMaxHeight = maxHeight
        requestLayout()
    }

    /**
     * Reads no attributes, so the limit stays 0 until setMaxHeight is called.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize(context, attrs)
    }

    private fun initialize(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightNestedScrollView)
        // match_parent and wrap_content read as negative values here and so leave the limit off.
        mMaxHeight = typedArray.getLayoutDimension(0, mMaxHeight)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a limit of 600px, the parent's spec is replaced by AT_MOST 600.
        super.onMeasure(widthMeasureSpec,
            if (mMaxHeight > 0) MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec)
    }
}
