/*
 * Draws a RelativeLayout with the help of an RCHelper, which holds the corner radii, stroke
 * settings, clip path, layer bounds, touch region and checked state. Size changes go to the
 * helper's onSizeChanged. draw and dispatchDraw use the helper's mClipPath and mLayer, and
 * dispatchTouchEvent refuses presses outside mAreaRegion. Each property setter writes a helper
 * field and then calls invalidate, which runs refreshRegion before the redraw.
 */
package com.velvefen.manager.views.RCLayout

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Checkable
import android.widget.RelativeLayout

import com.velvefen.manager.views.RCLayout.helper.RCAttrs
import com.velvefen.manager.views.RCLayout.helper.RCHelper

/**
 * Radius-Corner Layout
 */
class RCRelativeLayout @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), Checkable, RCAttrs {

    var mRCHelper: RCHelper? = RCHelper()

    init {
        // context is a nullable parameter but is dereferenced here, so the view must be built with
        // a non-null context.
        mRCHelper!!.initAttrs(context!!, attrs)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mRCHelper!!.onSizeChanged(this, w, h)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn into an offscreen layer bounded by mLayer, and onClipDraw draws on
        // that same layer before restore composites it. Whatever onClipDraw paints is therefore
        // combined with the children before it reaches the screen.
        canvas.saveLayer(mRCHelper!!.mLayer, null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        mRCHelper!!.onClipDraw(canvas)
        canvas.restore()
    }

    override fun draw(canvas: Canvas) {
        // When mClipBackground is set, the view's own drawing, background included, is confined to
        // mClipPath; that path must already exist, because it is dereferenced with !!.
        if (mRCHelper!!.mClipBackground) {
            canvas.save()
            canvas.clipPath(mRCHelper!!.mClipPath!!)
            super.draw(canvas)
            canvas.restore()
        } else {
            super.draw(canvas)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // Returning false for a down outside mAreaRegion leaves the gesture unclaimed, so its
            // later events are not delivered to this view.
            MotionEvent.ACTION_DOWN -> if (!mRCHelper!!.mAreaRegion!!.contains(ev.x.toInt(), ev.y.toInt())) return false
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> refreshDrawableState()
            MotionEvent.ACTION_UP -> refreshDrawableState()
            MotionEvent.ACTION_CANCEL -> {
                // A cancel clears the pressed flag before the refresh, so the pressed look does
                // not linger after an interrupted gesture.
                isPressed = false
                refreshDrawableState()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setRadius(radius: Int) {
        // radii holds two values per corner, as the setters below write them: 0-1 top left, 2-3
        // top right, 4-5 bottom right, 6-7 bottom left. This loop writes every entry.
        val len = mRCHelper!!.radii.size
        for (i in 0 until len) {
            mRCHelper!!.radii[i] = radius.toFloat()
        }
        invalidate()
    }

    override fun setTopLeftRadius(topLeftRadius: Int) {
        mRCHelper!!.radii[0] = topLeftRadius.toFloat()
        mRCHelper!!.radii[1] = topLeftRadius.toFloat()
        invalidate()
    }

    override fun setTopRightRadius(topRightRadius: Int) {
        mRCHelper!!.radii[2] = topRightRadius.toFloat()
        mRCHelper!!.radii[3] = topRightRadius.toFloat()
        invalidate()
    }

    override fun setBottomLeftRadius(bottomLeftRadius: Int) {
        mRCHelper!!.radii[6] = bottomLeftRadius.toFloat()
        mRCHelper!!.radii[7] = bottomLeftRadius.toFloat()
        invalidate()
    }

    override fun setBottomRightRadius(bottomRightRadius: Int) {
        mRCHelper!!.radii[4] = bottomRightRadius.toFloat()
        mRCHelper!!.radii[5] = bottomRightRadius.toFloat()
        invalidate()
    }

    override fun invalidate() {
        // mRCHelper can still be null if invalidate runs during the superclass constructor, since
        // the property is assigned only after that constructor returns.
        if (mRCHelper != null) {
            mRCHelper!!.refreshRegion(this)
        }
        super.invalidate()
    }

    override fun isClipBackground(): Boolean {
        return mRCHelper!!.mClipBackground
    }

    override fun setClipBackground(clipBackground: Boolean) {
        mRCHelper!!.mClipBackground = clipBackground
        invalidate()
    }

    override fun isRoundAsCircle(): Boolean {
        return mRCHelper!!.mRoundAsCircle
    }

    override fun setRoundAsCircle(roundAsCircle: Boolean) {
        mRCHelper!!.mRoundAsCircle = roundAsCircle
        invalidate()
    }

    /**
     * Each getter reads the first value of its corner's pair, so after setRadius(12) all four
     * return 12.0.
     */
    override fun getTopLeftRadius(): Float {
        return mRCHelper!!.radii[0]
    }

    override fun getTopRightRadius(): Float {
        return mRCHelper!!.radii[2]
    }

    override fun getBottomLeftRadius(): Float {
        return mRCHelper!!.radii[6]
    }

    override fun getBottomRightRadius(): Float {
        return mRCHelper!!.radii[4]
    }

    override fun getStrokeWidth(): Int {
        return mRCHelper!!.mStrokeWidth
    }

    override fun setStrokeWidth(strokeWidth: Int) {
        mRCHelper!!.mStrokeWidth = strokeWidth
        invalidate()
    }

    override fun getStrokeColor(): Int {
        return mRCHelper!!.mStrokeColor
    }

    override fun setStrokeColor(strokeColor: Int) {
        mRCHelper!!.mStrokeColor = strokeColor
        invalidate()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        mRCHelper!!.drawableStateChanged(this)
    }

    override fun setChecked(checked: Boolean) {
        // Only a real change refreshes the drawable state and notifies the listener, so setting
        // the same value twice fires just one callback.
        if (mRCHelper!!.mChecked != checked) {
            mRCHelper!!.mChecked = checked
            refreshDrawableState()
            if (mRCHelper!!.mOnCheckedChangeListener != null) {
                mRCHelper!!.mOnCheckedChangeListener!!.onCheckedChanged(this, mRCHelper!!.mChecked)
            }
        }
    }

    override fun isChecked(): Boolean {
        return mRCHelper!!.mChecked
    }

    override fun toggle() {
        // Assigning isChecked goes through setChecked, so toggle also refreshes the drawable state
        // and notifies the listener.
        isChecked = !mRCHelper!!.mChecked
    }

    fun setOnCheckedChangeListener(listener: RCHelper.OnCheckedChangeListener?) {
        mRCHelper!!.mOnCheckedChangeListener = listener
    }

}
