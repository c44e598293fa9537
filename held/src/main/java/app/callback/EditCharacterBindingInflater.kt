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
import app.view.ViewFinder
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.google.android.material.tabs.TabLayout

/**
 * Matches the (inflater, parent, attachToParent) function type, so this object can be passed
 * wherever such an inflate factory is expected.
 */
object EditCharacterBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> EditCharacterBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): EditCharacterBinding {
        // Inflating with attachToParent false returns the layout's own root rather than the
        // parent, and viewGroup still supplies layout params when non-null. Attaching is left to
        // the step below.
        val rootView = inflater.inflate(R.layout.fragment_edit_character, viewGroup, false)
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws NullPointerException here.
            viewGroup!!.addView(rootView)
        }
        // Arguments are positional and must follow the EditCharacterBinding constructor order. The
        // root RelativeLayout is passed twice, first as the root and again as a field. The first
        // absent id ends the whole construction through missingView. In each run block, only the
        // last lookup's result is passed on, but every lookup in it still throws if its view is
        // absent.
        return EditCharacterBinding(
            rootView as RelativeLayout,
            (ViewFinder.findChildViewById(R.id.buttonEditDescription, rootView) as LinearLayout?) ?: missingView(rootView, R.id.buttonEditDescription),
            (ViewFinder.findChildViewById(R.id.buttonEditName, rootView) as LinearLayout?) ?: missingView(rootView, R.id.buttonEditName),
            (ViewFinder.findChildViewById(R.id.buttonRedoBiography, rootView) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonRedoBiography),
            (ViewFinder.findChildViewById(R.id.buttonSaveBiography, rootView) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonSaveBiography),
            (ViewFinder.findChildViewById(R.id.buttonToolbarLeft, rootView) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonToolbarLeft),
            (ViewFinder.findChildViewById(R.id.buttonToolbarRight, rootView) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonToolbarRight),
            (ViewFinder.findChildViewById(R.id.buttonToolbarRightSecond, rootView) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonToolbarRightSecond),
            (ViewFinder.findChildViewById(R.id.buttonUndoBiography, rootView) as AppCompatImageView?) ?: missingView(rootView, R.id.buttonUndoBiography),
            rootView as RelativeLayout,
            (ViewFinder.findChildViewById(R.id.content, rootView) as MotionLayout?) ?: missingView(rootView, R.id.content),
            (ViewFinder.findChildViewById(R.id.distributeCharacterCheckbox, rootView) as AppCompatCheckBox?) ?: missingView(rootView, R.id.distributeCharacterCheckbox),
            (ViewFinder.findChildViewById(R.id.distributeStatusHolder, rootView) as LinearLayout?) ?: missingView(rootView, R.id.distributeStatusHolder),
            run {
                // Required by the layout but not kept in the binding
                (ViewFinder.findChildViewById(R.id.gl, rootView) as Guideline?) ?: missingView(rootView, R.id.gl)
                (ViewFinder.findChildViewById(R.id.imageViewAvatar, rootView) as AppCompatImageView?) ?: missingView(rootView, R.id.imageViewAvatar)
            },
            run {
                // Required by the layout but not kept in the binding
                (ViewFinder.findChildViewById(R.id.layoutAvatar, rootView) as CardView?) ?: missingView(rootView, R.id.layoutAvatar)
                (ViewFinder.findChildViewById(R.id.layoutBiographyBottomBar, rootView) as LinearLayout?) ?: missingView(rootView, R.id.layoutBiographyBottomBar)
            },
            (ViewFinder.findChildViewById(R.id.layoutToolbarButtonLeft, rootView) as FrameLayout?) ?: missingView(rootView, R.id.layoutToolbarButtonLeft),
            run {
                // Required by the layout but not kept in the binding
                (ViewFinder.findChildViewById(R.id.layoutToolbarButtonsRight, rootView) as LinearLayout?) ?: missingView(rootView, R.id.layoutToolbarButtonsRight)
                (ViewFinder.findChildViewById(R.id.progressView, rootView) as ProgressView?) ?: missingView(rootView, R.id.progressView)
            },
            (ViewFinder.findChildViewById(R.id.tabLayout, rootView) as TabLayout?) ?: missingView(rootView, R.id.tabLayout),
            (ViewFinder.findChildViewById(R.id.textViewDescription, rootView) as AppCompatTextView?) ?: missingView(rootView, R.id.textViewDescription),
            (ViewFinder.findChildViewById(R.id.textViewName, rootView) as AppCompatTextView?) ?: missingView(rootView, R.id.textViewName),
            (ViewFinder.findChildViewById(R.id.textViewToolbarHeader, rootView) as AppCompatTextView?) ?: missingView(rootView, R.id.textViewToolbarHeader),
            (ViewFinder.findChildViewById(R.id.textViewToolbarSubHeader, rootView) as AppCompatTextView?) ?: missingView(rootView, R.id.textViewToolbarSubHeader),
            ViewFinder.findChildViewById(R.id.toolbarBackground, rootView) ?: missingView(rootView, R.id.toolbarBackground),
            (ViewFinder.findChildViewById(R.id.viewPagerInputs, rootView) as ViewPager2?) ?: missingView(rootView, R.id.viewPagerInputs),
        )
    }

    /**
     * Returns Nothing so it can stand on the right of ?: and keep every binding field non-null.
     * getResourceName gives the "package:type/entry" form and throws Resources.NotFoundException
     * for an id it cannot resolve.
     */
    private fun missingView(view: View, viewId: Int): Nothing {
        val resourceName = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
