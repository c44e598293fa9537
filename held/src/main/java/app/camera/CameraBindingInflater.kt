/*
 * Inflates the camera screen layout and turns it into a FragmentCameraBinding, checking that every
 * required child view exists before the binding is built. The checks run in a fixed order and stop
 * at the first missing view, whose resource name goes into the thrown exception's message. The
 * companion's inflater holds one shared instance, usable anywhere a (LayoutInflater, ViewGroup?,
 * Boolean) -> FragmentCameraBinding is expected.
 */
package app.camera

import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.otaliastudios.cameraview.CameraView
import databinding.FragmentCameraBinding
import kotlin.jvm.internal.FunctionReferenceImpl
import pro.obnenor.lib.circleprogressbar.CircleProgressBar

/**
 * The constructor arguments go straight to Kotlin's FunctionReferenceImpl, which keeps them as the
 * reference's metadata. The lookup work is done only by the overridden invoke.
 */
class CameraBindingInflater(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentCameraBinding {
        override fun invoke(
            layoutInflater: LayoutInflater,
            viewGroup: ViewGroup?,
            attachToParent: Boolean
        ): FragmentCameraBinding {
            // The layout is inflated with attachToRoot false, so the call returns the layout's own
            // root rather than the parent, and attaching is done separately below.
            val inflate = layoutInflater.inflate(R.layout.fragment_camera, viewGroup, false)
            if (attachToParent) {
                // If attachToParent is true, viewGroup must be non-null, or !! throws
                // NullPointerException before any view is looked up.
                viewGroup!!.addView(inflate)
            }
            // Holds the ID of the first missing view: each failure branch assigns it once, and it
            // is read only to build the exception message.
            val i: Int
            // The nullable cast yields null when the ID is absent, but throws ClassCastException
            // if a view with that ID exists with a different type.
            val buttonBack = ViewBindings.findChildViewById<View>(inflate, R.id.buttonBack) as AppCompatImageView?
            if (buttonBack != null) {
                val cameraButton = ViewBindings.findChildViewById<View>(inflate, R.id.cameraButton) as AppCompatImageView?
                if (cameraButton != null) {
                    val cameraButtonContainer = ViewBindings.findChildViewById<View>(inflate, R.id.cameraButtonContainer) as FrameLayout?
                    if (cameraButtonContainer != null) {
                        // The controls container is only checked for presence and is not handed to
                        // the binding. The same holds for progressView and toolbar further down.
                        if ((ViewBindings.findChildViewById<View>(inflate, R.id.cameraControlsContainer) as ConstraintLayout?) != null) {
                            val cameraFacingButton = ViewBindings.findChildViewById<View>(inflate, R.id.cameraFacingButton) as AppCompatImageView?
                            if (cameraFacingButton != null) {
                                val cameraFlashButton = ViewBindings.findChildViewById<View>(inflate, R.id.cameraFlashButton) as AppCompatImageView?
                                if (cameraFlashButton != null) {
                                    val cameraProgressView =
                                        ViewBindings.findChildViewById<View>(inflate, R.id.cameraProgressView) as CircleProgressBar?
                                    if (cameraProgressView != null) {
                                        val cameraView = ViewBindings.findChildViewById<View>(inflate, R.id.cameraView) as CameraView?
                                        if (cameraView != null) {
                                            // The view with ID content is the last argument of the
                                            // binding.
                                            val frameLayout = ViewBindings.findChildViewById<View>(inflate, R.id.content) as FrameLayout?
                                            if (frameLayout != null) {
                                                if ((ViewBindings.findChildViewById<View>(inflate, R.id.progressView) as ProgressView?) != null
                                                ) {
                                                    if ((ViewBindings.findChildViewById<View>(inflate, R.id.toolbar) as LinearLayout?) != null) {
                                                        // The root is cast to FrameLayout, so a layout whose
                                                        // root has another type fails here with
                                                        // ClassCastException. The other views follow in the
                                                        // order they were looked up.
                                                        return FragmentCameraBinding(
                                                            inflate as FrameLayout,
                                                            buttonBack,
                                                            cameraButton,
                                                            cameraButtonContainer,
                                                            cameraFacingButton,
                                                            cameraFlashButton,
                                                            cameraProgressView,
                                                            cameraView,
                                                            frameLayout
                                                        )
                                                    }
                                                    // This line is reached only when every view except
                                                    // the toolbar was found.
                                                    i = R.id.toolbar
                                                } else {
                                                    i = R.id.progressView
                                                }
                                            } else {
                                                i = R.id.content
                                            }
                                        } else {
                                            i = R.id.cameraView
                                        }
                                    } else {
                                        i = R.id.cameraProgressView
                                    }
                                } else {
                                    i = R.id.cameraFlashButton
                                }
                            } else {
                                i = R.id.cameraFacingButton
                            }
                        } else {
                            i = R.id.cameraControlsContainer
                        }
                    } else {
                        i = R.id.cameraButtonContainer
                    }
                } else {
                    i = R.id.cameraButton
                }
            } else {
                i = R.id.buttonBack
            }
            // Example: if buttonBack and cameraButton are found but cameraButtonContainer is
            // missing, i is R.id.cameraButtonContainer, and the message ends with that ID's full
            // resource name from getResourceName.
            throw NullPointerException(
                "Missing required view with ID: ".plus(inflate.getResources().getResourceName(i))
            )
        }

        companion object {
            /**
             * Arity 3 matches the three parameters of invoke. The owner, name and signature
             * strings only describe the reference and have no effect on what invoke returns.
             */
            val inflater = CameraBindingInflater(
                3,
                FragmentCameraBinding::class.java,
                "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/qualeren/app/databinding/FragmentCameraBinding;",
                0
            )
        }
    }
