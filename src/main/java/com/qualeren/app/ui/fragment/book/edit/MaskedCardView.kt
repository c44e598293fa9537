/*
 * Clips the card's own drawing to the outline of its Material shape, so content drawn in onDraw
 * stays inside rounded or cut corners. onSizeChanged rebuilds the mask path from the shape
 * appearance model at the view's new size, and onDraw clips the canvas to that path before
 * drawing.
 */
package com.qualeren.app.ui.fragment.book.edit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearancePathProvider

class MaskedCardView(context: Context, attrs: AttributeSet) : MaterialCardView(context, attrs) {

    private val pathProvider = ShapeAppearancePathProvider()
    private val maskPath = Path()
    private val bounds = RectF()

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(maskPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        // shapeAppearanceModel is read only here, so the mask follows the shape as it was at the
        // last size change; 1f asks for the full shape at these bounds.
        pathProvider.calculatePath(
            shapeAppearanceModel,
            1f,
            bounds,
            maskPath
        )
        super.onSizeChanged(w, h, oldw, oldh)
    }
}
