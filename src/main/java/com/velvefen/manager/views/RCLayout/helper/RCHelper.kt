/*
 * Holds one round-corner layout's shape settings and does its clipping. initAttrs reads the XML
 * attributes into the radii, the stroke fields and an antialiased paint. onSizeChanged records the
 * view's full bounds in mLayer and calls refreshRegion, which rebuilds mClipPath as a circle or
 * rounded rectangle inside the padding and builds mAreaRegion from it. onClipDraw then strokes and
 * cuts the canvas with that path, and drawableStateChanged pushes state-dependent stroke colours
 * back through the view's RCAttrs setter.
 */
package com.velvefen.manager.views.RCLayout.helper

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.velvefen.manager.R

/**
 * State and drawing shared by the round-corner layouts.
 */
class RCHelper {
    /**
     * x and y radius of each corner: top-left, top-right, bottom-right, bottom-left.
     */
    val radii = FloatArray(8)
    var mLayer: RectF? = RectF()
    var mClipPath: Path? = Path()
    var mAreaRegion: Region? = Region()
    var mPaint: Paint? = null
    var mClipBackground = false
    var mRoundAsCircle = false
    var mStrokeWidth = 0
    /**
     * This colour is used as-is when no stroke_color attribute is given. A state list replaces it
     * with the list's default colour.
     */
    var mStrokeColor = Color.WHITE
    var mStrokeColorStateList: ColorStateList? = null
    var mChecked = false
    var mOnCheckedChangeListener: OnCheckedChangeListener? = null

    fun initAttrs(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.RCRelativeLayout)
        mRoundAsCircle = ta.getBoolean(R.styleable.RCRelativeLayout_round_as_circle, false)
        mClipBackground = ta.getBoolean(R.styleable.RCRelativeLayout_clip_background, false)
        mStrokeWidth = ta.getDimensionPixelSize(R.styleable.RCRelativeLayout_stroke_width, 0)
        mStrokeColorStateList = ta.getColorStateList(R.styleable.RCRelativeLayout_stroke_color)
        if (mStrokeColorStateList != null) {
            mStrokeColor = mStrokeColorStateList!!.defaultColor
        }
        // Each corner falls back to round_corner when it has no value of its own.
        val roundCorner = ta.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner, 0)
        // getDimensionPixelSize returns pixels after density scaling. For example, round_corner
        // 8dp with round_corner_top_left 0dp gives a square top-left corner and 8dp on the other
        // three corners.
        val topLeft = ta.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_top_left, roundCorner).toFloat()
        val topRight = ta.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_top_right, roundCorner).toFloat()
        val bottomRight = ta.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_bottom_right, roundCorner).toFloat()
        val bottomLeft = ta.getDimensionPixelSize(R.styleable.RCRelativeLayout_round_corner_bottom_left, roundCorner).toFloat()
        ta.recycle()

        // addRoundRect reads an x and a y radius per corner. Each corner's value goes in twice, so
        // every corner is a circular rather than elliptical arc.
        radii[0] = topLeft
        radii[1] = topLeft
        radii[2] = topRight
        radii[3] = topRight
        radii[4] = bottomRight
        radii[5] = bottomRight
        radii[6] = bottomLeft
        radii[7] = bottomLeft

        mPaint = Paint()
        mPaint!!.isAntiAlias = true
    }

    fun onSizeChanged(view: View, w: Int, h: Int) {
        // The layer covers the whole view, padding included, while the clip path sits inside the
        // padding. As a result, onClipDraw also clears the padding band.
        mLayer!!.set(0f, 0f, w.toFloat(), h.toFloat())
        refreshRegion(view)
    }

    /**
     * Rebuilds the clip path inside the view's padding, and the region a press must land in.
     */
    fun refreshRegion(view: View) {
        val areas = RectF(
            view.paddingLeft.toFloat(),
            view.paddingTop.toFloat(),
            (view.width - view.paddingRight).toFloat(),
            (view.height - view.paddingBottom).toFloat()
        )
        mClipPath!!.reset()
        if (mRoundAsCircle) {
            // A circle uses the shorter side. For example, a 200 by 120 area gives a radius of 60
            // at the centre, leaving 40 on each side outside the clip.
            val r = Math.min(areas.width(), areas.height()) / 2
            mClipPath!!.addCircle(areas.centerX(), areas.centerY(), r, Path.Direction.CW)
        } else {
            mClipPath!!.addRoundRect(areas, radii, Path.Direction.CW)
        }
        val clip = Region(areas.left.toInt(), areas.top.toInt(), areas.right.toInt(), areas.bottom.toInt())
        mAreaRegion!!.setPath(mClipPath!!, clip)
    }

    /**
     * Draws the stroke along the clip path, then clears everything of the layer outside it.
     */
    fun onClipDraw(canvas: Canvas) {
        val paint = mPaint!!
        if (mStrokeWidth > 0) {
            // Twice the width, as the outer half is cleared below.
            paint.xfermode = null
            paint.color = mStrokeColor
            // For example, stroke_width 3 draws a 6-pixel line centred on the path. The outer 3
            // pixels are then cleared, leaving 3 pixels inside the shape.
            paint.strokeWidth = (mStrokeWidth * 2).toFloat()
            paint.style = Paint.Style.STROKE
            canvas.drawPath(mClipPath!!, paint)
        }
        val outside = Path()
        outside.addRect(mLayer!!, Path.Direction.CW)
        // Everything in the full layer that lies outside the clip path: the rounded-off corners
        // and the padding band.
        outside.op(mClipPath!!, Path.Op.DIFFERENCE)
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        // CLEAR makes the covered pixels fully transparent whatever the paint colour.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        canvas.drawPath(outside, paint)
        paint.xfermode = null
    }

    /**
     * A stroke colour given as a state list follows the view's drawable state.
     */
    fun drawableStateChanged(view: View) {
        if (view is RCAttrs && mStrokeColorStateList != null && mStrokeColorStateList!!.isStateful) {
            // For example, a list with red for pressed and grey as default gives red while
            // pressed. A state with no match falls back to the current mStrokeColor.
            view.setStrokeColor(mStrokeColorStateList!!.getColorForState(view.drawableState, mStrokeColor))
        }
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(view: View, isChecked: Boolean)
    }
}
