/*
 * Lets a zoomable photo page keep a horizontal drag, or lets the pager turn the page. canScroll
 * reads the ZoomableImageView controller and maps the image bounds, rotated if needed. It then
 * compares the x offset with both edges. onTouchEvent lets only one-finger touches reach paging.
 */
package com.qualeren.app.global.ui

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import imagegeometry.ImageRect
import app.imagezoom.ZoomableImageView
import kotlin.math.abs

class PhotoGalleryViewPager constructor (context: Context, attrs: AttributeSet)
    : ViewPager(context, attrs) {

    companion object {
        private const val EPSILON = 0.001f
    }

    override fun canScroll(v: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        if (v is ZoomableImageView) {
            val controller = v.controller
            val imageState = controller.imageState
            val position = controller.position
            // The animated value is updated to the current position before the comparison below
            // uses it.
            imageState.animated.update(position)
            // If the animated value and position.scale differ by less than EPSILON, canScroll
            // returns false at the end and the pager can swipe.
            if (!(abs(imageState.animated.value - position.scale) < EPSILON)) {
                val rect = RectF()
                val imageRect = imageState.transform
                imageRect.applyPosition(position)
                val bounds = imageRect.bounds
                val angle = imageRect.rotation
                if (angle == .0f) {
                    rect.set(bounds)
                } else {
                    val rotateMatrix = ImageRect.tmpMatrix
                    rotateMatrix.setRotate(angle, imageRect.pivotX, imageRect.pivotY)
                    rotateMatrix.mapRect(rect, bounds)
                }
                val offsetX = position.offsetX
                // right is how much wider the mapped image is than the view. For example, 1500
                // against 1000 gives 500, so the far edge is reached when offsetX is about -500.
                val right = rect.width() - v.width

                // An offset of about 0 with dx > 0 means the image is at one edge. An offset of
                // about -(width - view width) with dx < 0 means it is at the other. In both cases
                // the pager takes over.
                if (abs(offsetX) < EPSILON && dx > 0) {
                    return false
                }
                if (abs(offsetX + right) < EPSILON && dx < 0) {
                    return false
                }
                return true
            }
            return false
        }
        return super.canScroll(v, checkV, dx, x, y)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With two or more pointers, the event returns false without reaching ViewPager, so
        // pinching never pages.
        return if (event.pointerCount == 1) super.onTouchEvent(event) else false
    }
}
