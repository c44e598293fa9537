/*
 * Inflates the edit-character fragment layout and wraps it in an EditCharacterBinding. Each
 * required child is looked up by ID, so a layout that lacks one fails at once rather than on first
 * use. The object itself is the inflate function: callers pass it wherever a (LayoutInflater,
 * ViewGroup?, Boolean) -> EditCharacterBinding is expected. invoke inflates the layout, optionally
 * attaches it, runs the lookups and then constructs the binding. Every lookup that finds nothing
 * goes through missingView.
 */
package app.callback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewpager2.widget.ViewPager2
import app.binding.EditCharacterBinding
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.google.android.material.tabs.TabLayout

/**
 * Because it implements the function type, the singleton can be passed by reference as a plain
 * value with no wrapping lambda.
 */
object EditCharacterBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> EditCharacterBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): EditCharacterBinding {
        // Passing false here still lets the parent supply layout params for the root, and leaves
        // attaching to the branch below.
        val rootView = inflater.inflate(R.layout.fragment_edit_character, viewGroup, false)
        // When attachToParent is true, the parent is required: a null viewGroup throws
        // NullPointerException from the !! before any lookup runs.
        if (attachToParent) {
            viewGroup!!.addView(rootView)
        }
        // Arguments are positional, so their order must match the EditCharacterBinding
        // constructor; the root is passed twice as a RelativeLayout. Each lookup casts to the
        // expected widget type, so an ID that exists on another view class throws
        // ClassCastException instead of reaching missingView. In each run block only the last
        // expression becomes the argument; the earlier lookup still runs for its presence check,
        // and its result is dropped. toolbarBackground is kept as a plain View with no cast.
        return EditCharacterBinding(
            rootView as RelativeLayout,
            (ViewBindings.findChildViewById<View>(rootView, R.id.buttonEditDescription) as LinearLayout?) ?: missingView(rootView, R.id.buttonEditDescription),
            (ViewBindings.findChildViewById<View>(rootView, R.id.buttonEditName) as LinearLayout?) ?: missingView(rootView, R.id.buttonEditName),
            (ViewBindings.findChildViewById<View>(rootView, R.id.buttonRedoBiography) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonRedoBiography),
            (ViewBindings.findChildViewById<View>(rootView, R.id.buttonSaveBiography) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonSaveBiography),
            (ViewBindings.findChildViewById<View>(rootView, R.id.buttonToolbarLeft) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonToolbarLeft),
            (ViewBindings.findChildViewById<View>(rootView, R.id.buttonToolbarRight) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonToolbarRight),
            (ViewBindings.findChildViewById<View>(rootView, R.id.buttonToolbarRightSecond) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonToolbarRightSecond),
            (ViewBindings.findChildViewById<View>(rootView, R.id.buttonUndoBiography) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonUndoBiography),
            rootView as RelativeLayout,
            (ViewBindings.findChildViewById<View>(rootView, R.id.content) as MotionLayout?) ?: missingView(rootView, R.id.content),
            (ViewBindings.findChildViewById<View>(rootView, R.id.distributeCharacterCheckbox) as AppCompatCheckBox?) ?: missingView(rootView, R.id.distributeCharacterCheckbox),
            (ViewBindings.findChildViewById<View>(rootView, R.id.distributeStatusHolder) as LinearLayout?) ?: missingView(rootView, R.id.distributeStatusHolder),
            run {
                // Required by the layout but not kept in the binding
                (ViewBindings.findChildViewById<View>(rootView, R.id.gl) as Guideline?) ?: missingView(rootView, R.id.gl)
                (ViewBindings.findChildViewById<View>(rootView, R.id.imageViewAvatar) as AppCompatImageView?) ?: missingView(rootView, R.id.imageViewAvatar)
            },
            run {
                // Required by the layout but not kept in the binding
                (ViewBindings.findChildViewById<View>(rootView, R.id.layoutAvatar) as CardView?) ?: missingView(rootView, R.id.layoutAvatar)
                (ViewBindings.findChildViewById<View>(rootView, R.id.layoutBiographyBottomBar) as LinearLayout?) ?: missingView(rootView, R.id.layoutBiographyBottomBar)
            },
            (ViewBindings.findChildViewById<View>(rootView, R.id.layoutToolbarButtonLeft) as FrameLayout?) ?: missingView(rootView, R.id.layoutToolbarButtonLeft),
            run {
                // Required by the layout but not kept in the binding
                (ViewBindings.findChildViewById<View>(rootView, R.id.layoutToolbarButtonsRight) as LinearLayout?) ?: missingView(rootView, R.id.layoutToolbarButtonsRight)
                (ViewBindings.findChildViewById<View>(rootView, R.id.progressView) as ProgressView?) ?: missingView(rootView, R.id.progressView)
            },
            (ViewBindings.findChildViewById<View>(rootView, R.id.tabLayout) as TabLayout?) ?: missingView(rootView, R.id.tabLayout),
            (ViewBindings.findChildViewById<View>(rootView, R.id.textViewDescription) as AppCompatTextView?) ?: missingView(rootView, R.id.textViewDescription),
            (ViewBindings.findChildViewById<View>(rootView, R.id.textViewName) as AppCompatTextView?) ?: missingView(rootView, R.id.textViewName),
            (ViewBindings.findChildViewById<View>(rootView, R.id.textViewToolbarHeader) as AppCompatTextView?) ?: missingView(rootView, R.id.textViewToolbarHeader),
            (ViewBindings.findChildViewById<View>(rootView, R.id.textViewToolbarSubHeader) as AppCompatTextView?) ?: missingView(rootView, R.id.textViewToolbarSubHeader),
            ViewBindings.findChildViewById<View>(rootView, R.id.toolbarBackground) ?: missingView(rootView, R.id.toolbarBackground),
            (ViewBindings.findChildViewById<View>(rootView, R.id.viewPagerInputs) as ViewPager2?) ?: missingView(rootView, R.id.viewPagerInputs),
        )
    }

    /**
     * Returning Nothing lets this sit on the right of ?: in any typed lookup, so the compiler
     * treats the whole expression as non-null.
     */
    private fun missingView(view: View, viewId: Int): Nothing {
        // getResourceName turns the numeric ID into its package:type/name form for the message. An
        // ID unknown to these resources makes it throw Resources.NotFoundException instead.
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
