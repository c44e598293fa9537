/*
 * Builds and at once shows a full-screen, focusable popup holding a photo pager for the given
 * URLs, starting at the first image; constructing it is enough, no separate show call is needed.
 * While it is open, the hosting activity's status bar takes the gallery background color, and
 * StatusBarResetListener sets it to transparent on dismiss.
 */
package app.gallery

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.viewpager.widget.ViewPager

import app.callback.SwitchClickListener

import androidx.core.content.ContextCompat
import com.qualeren.app.R
import com.qualeren.app.global.ui.PhotoGalleryViewPager

class GalleryPopup(context: Context,
                   parentView: View,
                   urls: List<String>) :
    PopupWindow(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.dialog_gallery, null),
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    ) {

    init {
        elevation = 5.0f
        isOutsideTouchable = true
        isFocusable = true
        val galleryPager: ViewPager = contentView.findViewById<PhotoGalleryViewPager>(R.id.pager)!!
        galleryPager.adapter = GalleryPagerAdapter(urls, context, SwitchClickListener(this, 3))
        galleryPager.currentItem = 0
        showAtLocation(parentView, Gravity.CENTER, 0, 0)
        // Unwraps ContextWrapper layers until an Activity is found; if none is found, the status
        // bar is left as it is.
        var activity: Activity? = null
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) {
                activity = ctx
                break
            }
            ctx = ctx.baseContext
        }
        activity?.window?.also {
            it.statusBarColor = ContextCompat.getColor(context, R.color.colorGalleryPopupBackground)
        }
        setOnDismissListener(StatusBarResetListener(this, context))
    }


}
