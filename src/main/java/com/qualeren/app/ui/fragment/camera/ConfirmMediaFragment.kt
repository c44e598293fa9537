/*
 * Shows a captured media file fullscreen so the user can confirm it. On first creation it copies
 * the file URI and request id from the arguments into the presenter. It then asks the presenter's
 * view state to call pickMedia, which renders the media according to the type's ordinal. The
 * window's fullscreen flag is added when the view is created and cleared when it is destroyed.
 * onRefresh deletes the file behind presenter.mediaUri and then shows the empty state.
 */
package com.qualeren.app.ui.fragment.camera

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.base.BaseFragment
import app.camera.ConfirmMediaBindingInflater
import com.qualeren.app.databinding.FragmentConfirmMediaBinding
import app.camera.ConfirmMediaClickListener
import com.bumptech.glide.Glide
import com.qualeren.app.R
import com.qualeren.app.presentation.camera.ConfirmMediaPresenter
import com.qualeren.domain.model.enums.MediaType
import insets.applyInsets
import moxy.presenter.InjectPresenter
import view2.MediaPickView
import java.io.File
import java.net.URI

class ConfirmMediaFragment : BaseFragment<FragmentConfirmMediaBinding>(), MediaPickView {

    /**
     * Backing value for lightNavBar, read and written only through that property.
     */
    private var fullscreenRequested = false
    private var fullscreenActive = false

    /**
     * Getter and setter go straight to fullscreenActive, so whatever the base class stores here is
     * exactly what it reads back.
     */
    override var lightStatusBar: Boolean
        get() = fullscreenActive
        set(value) {
            fullscreenActive = value
        }

    override var lightNavBar: Boolean
        get() = fullscreenRequested
        set(value) {
            fullscreenRequested = value
        }

    @InjectPresenter
    lateinit var presenter: ConfirmMediaPresenter

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConfirmMediaBinding =
        ConfirmMediaBindingInflater.inflater

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read only on first creation; on recreation the presenter's fields are left
        // as they are.
        if (savedInstanceState == null) {
            // Each read ends in !!, so missing arguments or a missing FILE_URI or MEDIA_TYPE
            // throws NullPointerException. getLong returns 0 for a missing REQUEST_ID, so that
            // line fails only when there are no arguments at all.
            val uri = arguments?.getString("FILE_URI")!!
            val mediaType: MediaType = arguments?.getParcelable("MEDIA_TYPE")!!
            val requestId = arguments?.getLong("REQUEST_ID")!!
            presenter.mediaUri = Uri.parse(uri)
            presenter.mediaDuration = requestId
            // Called through Moxy's viewState, not on this fragment directly, so the command can
            // reach the view once it is attached and binding exists.
            presenter.viewState.pickMedia(presenter.mediaUri, mediaType)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The flag is set on the activity's shared window, so it stays on until onDestroyView
        // clears it.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        // Clearing here pairs with onCreateView, so the flag lasts only as long as this fragment's
        // view.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.applyInsets(top = true)
        binding.toolbar.applyInsets(bottom = true)
        // Both buttons share one listener class, told apart by the int passed with this fragment.
        binding.buttonBack.setOnClickListener(ConfirmMediaClickListener(this, 0))
        binding.buttonConfirm.setOnClickListener(ConfirmMediaClickListener(this, 1))
    }

    override fun pickMedia(uri: Uri?, mediaFileType: MediaType) {
        // Branches on the enum's position, not its name, so reordering MediaType constants changes
        // which branch each type takes.
        when (mediaFileType.ordinal) {
            2 -> {
                binding.imageView.visibility = View.VISIBLE
                // Glide.with(this) ties the load to this fragment's lifecycle; centerInside fits
                // the whole image without cropping, and the transparent placeholder shows while it
                // loads.
                Glide.with(this)
                    .asDrawable()
                    .load(uri)
                    .centerInside()
                    .placeholder(R.color.colorTransparent)
                    .into(binding.imageView)
            }
            3 -> {
                // This branch only hides the image view.
                binding.imageView.visibility = View.GONE
            }
            else -> showEmptyState()
        }
    }

    override fun onRefresh() {
        // File(URI) needs an absolute file: URI and throws IllegalArgumentException for any other
        // form of mediaUri.
        val videoFile = File(URI(presenter.mediaUri.toString()))
        // The result of delete is not checked, and showEmptyState runs whether or not the file
        // existed.
        if (videoFile.exists()) videoFile.delete()
        showEmptyState()
    }
}
