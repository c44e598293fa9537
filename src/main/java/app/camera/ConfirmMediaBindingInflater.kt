/*
 * Builds a FragmentConfirmMediaBinding from the confirm-media layout, optionally attaching the
 * root to the given parent. It fails fast if any of five required child views is missing. The
 * views are checked in a fixed order, so the first absent one decides which resource name the
 * exception reports.
 */
package app.camera

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.databinding.FragmentConfirmMediaBinding

/**
 * FragmentConfirmMediaBinding's inflate, usable as a (LayoutInflater, ViewGroup?, Boolean) ->
 * binding value.
 */
class ConfirmMediaBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentConfirmMediaBinding {
        override fun invoke(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            attachToParent: Boolean
        ): FragmentConfirmMediaBinding {
            // The layout is inflated with attachToRoot false, so its own root is returned, and
            // attaching happens on the next lines.
            val inflate = layoutInflater.inflate(R.layout.fragment_confirm_media, viewGroup, false)
            if (attachToParent) {
                // When attachToParent is true, a null viewGroup makes !! throw
                // NullPointerException.
                viewGroup!!.addView(inflate)
            }
            // Set by exactly one failure branch to the ID of the first missing view, and read only
            // for the message below.
            val i: Int
            val buttonBack = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.buttonBack) as AppCompatImageView?
            if (buttonBack != null) {
                val buttonConfirm = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.buttonConfirm) as AppCompatImageView?
                if (buttonConfirm != null) {
                    val imageView = ViewBindings.findChildViewById<AppCompatImageView>(inflate, R.id.imageView) as AppCompatImageView?
                    if (imageView != null) {
                        // The progress view is only checked for presence and is not passed to the
                        // binding.
                        if ((ViewBindings.findChildViewById<ProgressView>(inflate, R.id.progressView) as ProgressView?) != null) {
                            val toolbar = ViewBindings.findChildViewById<LinearLayout>(inflate, R.id.toolbar) as LinearLayout?
                            if (toolbar != null) {
                                // The root FrameLayout is passed twice, as the binding's root and
                                // as its fourth argument. A root of any other type throws
                                // ClassCastException here.
                                return FragmentConfirmMediaBinding(
                                    inflate as FrameLayout,
                                    buttonBack,
                                    buttonConfirm,
                                    inflate as FrameLayout,
                                    imageView,
                                    toolbar
                                )
                            }
                            i = R.id.toolbar
                        } else {
                            i = R.id.progressView
                        }
                    } else {
                        i = R.id.imageView
                    }
                } else {
                    i = R.id.buttonConfirm
                }
            } else {
                i = R.id.buttonBack
            }
            // Example: with buttonBack and buttonConfirm present but imageView absent, i is
            // R.id.imageView and the message names it.
            throw NullPointerException(
                "Missing required view with ID: ".plus(inflate.getResources().getResourceName(i))
            )
        }

        companion object {
            /**
             * The inflater keeps no state, so a single instance can be shared.
             */
            val inflater = ConfirmMediaBindingInflater()
        }
    }
