/*
 * Crop screen for a character's picture. onCreate copies the required file path, the optional URI
 * and the character name from the arguments into the presenter, then asks for showConfirm, which
 * loads the image into the crop view. The save button passes those stored values to
 * presenter.saveImage. showText crops the image, writes it to the cache under a random name and
 * posts a TextPairEvent on the presenter's event bus. onRefresh posts a CloseEvent on the same
 * bus.
 */
package com.qualeren.app.ui.fragment.book.characters.edit.image

import android.net.Uri
import android.os.Bundle
import android.view.View
import adapterfactory.createAdapter
import app.binding.CropImageBinding
import app.event.CloseEvent
import app.event.TextPairEvent
import app.files.FileUtils
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.ui.base.BaseFragment
import insets.applyInsets
import app.view.main.MainView
import com.canhub.cropper.CropImageView
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.image.CropImagePresenter
import cropimage.CropImageClickListener
import cropimage.CropImageInflater
import java.io.File
import java.util.UUID
import moxy.presenter.InjectPresenter

class CropImageFragment : BaseFragment<CropImageBinding>(), MainView {

    companion object

    @InjectPresenter
    lateinit var presenter: CropImagePresenter

    override val bindingInflater = CropImageInflater.INFLATER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ItemAdapter<GenericItem>().createAdapter()
        // FILE_PATH and CHARACTER_NAME are required, so a missing key throws here; FILE_URI may be
        // null.
        val filePath = requireArguments().getString("FILE_PATH")!!
        val fileUri = requireArguments().getString("FILE_URI")
        val characterName = requireArguments().getString("CHARACTER_NAME")!!

        presenter.sourceUri = filePath
        presenter.outputUri = fileUri
        // Takes the last path segment, so "/cache/img/photo.png" becomes "photo.png".
        presenter.fileName = filePath.split('/').last()
        presenter.characterName = characterName
        // The call goes through the Moxy viewState instead of calling showConfirm directly, so it
        // reaches the view once the view is attached.
        presenter.viewState.showConfirm(
            presenter.sourceUri!!,
            presenter.outputUri,
            presenter.characterName
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topContainer.applyInsets(top = true)
        binding.bottomContainer.applyInsets(bottom = true)
        binding.buttonBack.visibility = View.VISIBLE
        binding.buttonBack.setImageResource(R.drawable.ic_back)

        binding.buttonBack.setOnClickListener {
            router.exit()
        }

        // Reuses the values stored in onCreate rather than reading the arguments again.
        binding.buttonSave.setOnClickListener {
            presenter.saveImage(
                filePath = presenter.sourceUri!!,
                fileUri = presenter.outputUri,
                characterName = presenter.characterName
            )
        }
        binding.buttonReflect.setOnClickListener(CropImageClickListener(this, 2))
        binding.buttonRotate.setOnClickListener(CropImageClickListener(this, 3))
    }

    override fun onRefresh() {
        super.onRefresh()
        // Closes the screen through a CloseEvent on the shared bus instead of going through the
        // router.
        presenter.eventBus.post(CloseEvent.INSTANCE)
    }

    override fun showConfirm(
        filePath: String,
        fileUri: String?,
        characterName: String,
    ) {
        binding.title.text = getString(R.string.set_person_image, characterName)
        try {
            val uri: Uri = if (fileUri.isNullOrBlank()) {
                Uri.fromFile(File(filePath))
            } else {
                Uri.parse(fileUri)
            }
            binding.cropImageView.setImageUriAsync(uri)
        } catch (e: Exception) {
            // Any exception thrown while building the URI or starting the load goes to the
            // presenter with an empty callback.
            presenter.handleError(e) {}
        }
    }

    override fun showText(fileName: String) {
        // If no cropped bitmap is returned, nothing is saved or posted.
        binding.cropImageView.getCroppedImage()?.let { bitmap ->
            val newFileName = "${UUID.randomUUID()}.${fileName.substringAfterLast('.', "").ifEmpty { "jpg" }}"
            val file = FileUtils.saveBitmapToCache(requireContext(), bitmap, newFileName)
            // The event and the empty state happen only when the cache write returns a file.
            file?.let { filePath ->
                presenter.eventBus.post(TextPairEvent(filePath, newFileName))
                presenter.viewState.showEmptyState()
            }
        }
    }
}
