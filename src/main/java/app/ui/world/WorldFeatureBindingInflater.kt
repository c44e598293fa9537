/*
 * Inflates the world-feature screen layout and builds its FragmentWorldFeatureBinding, taking an
 * inflater, an optional parent and an attach flag. Required children are looked up one by one in a
 * fixed order, and the first one missing aborts through missingView with a NullPointerException
 * that names its resource. The binding is built only after every view is found. Each failure
 * branch returns Nothing, which lets the nested if/else chain type-check as a single binding
 * expression.
 */
package app.ui.world

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.qualeren.app.R
import com.qualeren.app.databinding.FragmentWorldFeatureBinding
import app.binding.ToolbarBinding
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.global.ui.view.ZeroView
import com.google.android.material.tabs.TabLayout
import com.nambimobile.widgets.efab.ExpandableFab
import com.nambimobile.widgets.efab.ExpandableFabLayout
import com.nambimobile.widgets.efab.FabOption
import androidx.viewbinding.ViewBindings

object WorldFeatureBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentWorldFeatureBinding> {
  public override fun invoke(
    p1: LayoutInflater,
    p2: ViewGroup?,
    p3: Boolean,
  ): FragmentWorldFeatureBinding {
    // The layout is always inflated with attachToRoot false and attached by hand afterward. This
    // way the returned view is the layout root and not the parent. When p3 is true, p2 must be
    // non-null or the !! throws.
    val root = p1.inflate(R.layout.fragment_world_feature, p2, false)
    if (p3) {
      p2!!.addView(root)
    }
    // findChildViewById searches the root's descendants by id. The nullable cast throws
    // ClassCastException when a view exists but has another type, which is a different failure
    // from a missing view. The order of lookups decides which missing id is reported first,
    // starting with buttonFab.
    val fab = ViewBindings.findChildViewById<View>(root, R.id.buttonFab) as ExpandableFab?
    return if (fab == null) {
      missingView(root, R.id.buttonFab)
    } else {
          // This cast has no null check and throws ClassCastException if the layout's root is not
          // a RelativeLayout. The same root is passed as both the first and third constructor
          // arguments.
          val root0 = root as RelativeLayout
          val content = ViewBindings.findChildViewById<View>(root, R.id.content) as ConstraintLayout?
          if (content == null) {
            missingView(root, R.id.content)
          } else {
                val fabOptionCreateImage = ViewBindings.findChildViewById<View>(root, R.id.fabOptionCreateImage) as FabOption?
                if (fabOptionCreateImage == null) {
                  missingView(root, R.id.fabOptionCreateImage)
                } else {
                      val fabOptionCreateList = ViewBindings.findChildViewById<View>(root, R.id.fabOptionCreateList) as FabOption?
                      if (fabOptionCreateList == null) {
                        missingView(root, R.id.fabOptionCreateList)
                      } else {
                            val fabOptionCreateText = ViewBindings.findChildViewById<View>(root, R.id.fabOptionCreateText) as FabOption?
                            if (fabOptionCreateText == null) {
                              missingView(root, R.id.fabOptionCreateText)
                            } else {
                                  val layoutFab = ViewBindings.findChildViewById<View>(root, R.id.layoutFab) as ExpandableFabLayout?
                                  if (layoutFab == null) {
                                    missingView(root, R.id.layoutFab)
                                  } else {
                                        val layoutToolbarContainer = ViewBindings.findChildViewById<View>(root, R.id.layoutToolbarContainer) as FrameLayout?
                                        if (layoutToolbarContainer == null) {
                                          missingView(root, R.id.layoutToolbarContainer)
                                        } else {
                                              val progressView = ViewBindings.findChildViewById<View>(root, R.id.progressView) as ProgressView?
                                              if (progressView == null) {
                                                missingView(root, R.id.progressView)
                                              } else {
                                                    val refreshLayout = ViewBindings.findChildViewById<View>(root, R.id.refreshLayout) as SwipeRefreshLayout?
                                                    if (refreshLayout == null) {
                                                      missingView(root, R.id.refreshLayout)
                                                    } else {
                                                          val tabLayout = ViewBindings.findChildViewById<View>(root, R.id.tabLayout) as TabLayout?
                                                          if (tabLayout == null) {
                                                            missingView(root, R.id.tabLayout)
                                                          } else {
                                                                // The toolbar is looked up as a plain View and then
                                                                // wrapped by ToolbarBinding.bind before the lookups
                                                                // continue.
                                                                val toolbar0 = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                                                                if (toolbar0 == null) {
                                                                  missingView(root, R.id.toolbar)
                                                                } else {
                                                                     val toolbar1 = ToolbarBinding.bind(toolbar0)
                                                                      val viewPagerFeatures = ViewBindings.findChildViewById<View>(root, R.id.viewPagerFeatures) as ViewPager2?
                                                                      if (viewPagerFeatures == null) {
                                                                        missingView(root, R.id.viewPagerFeatures)
                                                                      } else {
                                                                            val zeroView = ViewBindings.findChildViewById<View>(root, R.id.zeroView) as ZeroView?
                                                                            if (zeroView == null) {
                                                                              missingView(root, R.id.zeroView)
                                                                            } else {
                                                                                  // Arguments are positional and must follow the
                                                                                  // constructor's parameter order. The three FabOption
                                                                                  // arguments share a type, so swapping them would
                                                                                  // still compile but would wire the wrong buttons.
                                                                                  FragmentWorldFeatureBinding(
                                                                                    root0, fab, root0,
                                                                                    content, fabOptionCreateImage,
                                                                                        fabOptionCreateList, fabOptionCreateText,
                                                                                    layoutFab, layoutToolbarContainer,
                                                                                    progressView, refreshLayout,
                                                                                    tabLayout, toolbar1,
                                                                                        viewPagerFeatures, zeroView
                                                                                  )
                                                                                }
                                                                          }
                                                                    }
                                                              }
                                                        }
                                                  }
                                            }
                                      }
                                }
                          }
                    }
              }
        }
  }

  /**
   * getResourceName returns a name such as "pkg:id/zeroView" and throws
   * Resources.NotFoundException for an id that is not a resource.
   */
  private fun missingView(v: View, id: Int): Nothing {
    val resourceName = v.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: ${resourceName}")
  }
}
