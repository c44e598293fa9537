/*
 * Supplies one zoomable image page per URL to a ViewPager, loading each image with Glide and a
 * logo placeholder. The page view itself is the key object, which is why isViewFromObject compares
 * by identity and destroyItem removes it directly.
 */
package app.gallery

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import app.callback.SwitchClickListener
import app.gestures.ZoomTouchHandler
import app.imagezoom.ZoomableImageView

import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.qualeren.app.R

class GalleryPagerAdapter(private val urls: List<String>, private val context: Context, private val clickListener: SwitchClickListener) : PagerAdapter() {
    override fun getCount(): Int {
        return urls.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val controller = collection as ViewPager
        val ctx = context
        val lockableImageView = ZoomableImageView(ctx)
        lockableImageView.controller.viewPager = controller
        controller.setOnTouchListener(ZoomTouchHandler.pagerTouchListener)
        // With splitting off, every pointer of a gesture goes to the view touched first, so a
        // pinch stays on one page.
        controller.setMotionEventSplittingEnabled(false)
        Glide.with(ctx)
                .load(urls[position])
                .placeholder(R.drawable.logo)
                .into(lockableImageView)
        lockableImageView.setOnClickListener(clickListener)
        // Index 0 places the new page first among the pager's children.
        controller.addView(lockableImageView, 0)
        return lockableImageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
