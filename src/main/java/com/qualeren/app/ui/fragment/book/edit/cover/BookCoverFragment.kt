/*
 * Shows an image in a crop view so the user can crop, reflect or rotate it and save the result as
 * a book cover. newInstance packs a file path, an optional URI string and the book title into
 * arguments; onCreate copies them into the presenter and asks its view state for showCover, which
 * sets the header and starts loading the image. Saving crops the current selection, writes it to
 * the cache under a random name keeping the source extension, then posts a NoteEvent with the path
 * and name and shows the empty state. onRefresh additionally posts CloseEvent.
 */
package com.qualeren.app.ui.fragment.book.edit.cover

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.ui.base.BaseFragment
import app.binding.FragmentBookCoverBinding
import app.bookcover.BookCoverBindingInflater
import app.bookcover.BookCoverClickListener
import com.canhub.cropper.CropImageView
import com.qualeren.app.R
import com.qualeren.app.presentation.book.edit.cover.BookCoverPresenter
import error.ErrorView
import app.event.CloseEvent
import app.event.NoteEvent
import insets.applyInsets
import app.files.FileUtils
import moxy.presenter.InjectPresenter
import java.io.File
import java.util.UUID

class BookCoverFragment :
    BaseFragment<FragmentBookCoverBinding>(),
    ErrorView {

    @InjectPresenter
    lateinit var presenter: BookCoverPresenter

    override val bindingInflater = BookCoverBindingInflater

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FastAdapter.with(ItemAdapter<GenericItem>())
        // FILE_PATH and BOOK_NAME are required and throw if absent; FILE_URI may be null.
        val filePath = requireArguments().getString("FILE_PATH")!!
        val fileUri = requireArguments().getString("FILE_URI")
        val bookName = requireArguments().getString("BOOK_NAME")!!
        presenter.coverPath = filePath
        presenter.coverUrl = fileUri
        // Last path segment, e.g. "/data/covers/photo.png" gives "photo.png"; saveCover uses only
        // its extension.
        presenter.coverName = filePath.split('/').last()
        presenter.coverTitle = bookName
        presenter.viewState.showCover(presenter.coverPath!!, presenter.coverUrl, presenter.coverTitle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            content.applyInsets(bottom = true)
            layoutToolbarContainer.applyInsets(top = true)
            with(buttonToolbarLeft) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_back)
                setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            }
            buttonSave.setOnClickListener { saveCover(presenter.coverName!!) }
            buttonReflect.setOnClickListener(BookCoverClickListener(this@BookCoverFragment, 2))
            buttonRotate.setOnClickListener(BookCoverClickListener(this@BookCoverFragment, 3))
        }
    }

    override fun saveCover(fileName: String) {
        // Cropped bitmap of the current selection
        val bitmap = binding!!.cropImageView.getCroppedImage()
        // With no cropped bitmap, nothing is written and no event is posted.
        if (bitmap != null) {
            // Example: "photo.png" yields "<uuid>.png"; a name with no dot gives an empty
            // extension, so "<uuid>.jpg" is used.
            val name = UUID.randomUUID().toString() +
                    "." + fileName.substringAfterLast('.', "").ifEmpty { "jpg" }
            val path = FileUtils.saveBitmapToCache(requireContext(), bitmap, name)
            // When saveBitmapToCache returns null, neither the event nor the empty state happens.
            if (path != null) presenter.run {
                eventBus.post(NoteEvent(path, name))
                viewState.showEmptyState()
            }
        }
    }

    override fun onRefresh() {
        super.onRefresh()
        // Posted after the base refresh, on the presenter's event bus.
        presenter.eventBus.post(CloseEvent.INSTANCE)
    }

    override fun showCover(filePath: String, uri: String?, bookName: String) {
        binding!!.textViewToolbarHeader.text = getString(R.string.set_cover, bookName)
        try {
            // A non-blank URI string wins; otherwise the path is turned into a file URI.
            // Exceptions thrown while starting the load go to presenter.handleError with an empty
            // callback.
            binding!!.cropImageView.setImageUriAsync(
                if (uri.isNullOrBlank()) Uri.fromFile(File(filePath)) else Uri.parse(uri)
            )
        } catch (e: Exception) {
            presenter.handleError(e) { }
        }
    }

    companion object {
        fun newInstance(
            path: String,
            uri: String?,
            title: String
        ) = BookCoverFragment()
            .apply {
                // These keys must match the ones read in onCreate.
                arguments = Bundle().apply {
                    putString("FILE_PATH", path)
                    putString("FILE_URI", uri)
                    putString("BOOK_NAME", title)
                }
            }
    }
}
