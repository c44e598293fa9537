package app.book.notes

import android.app.Dialog
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.qualeren.app.ui.fragment.book.notes.NotesFragment

/**
 * A row of the notes' attach sheet (AttachMenuTask), given the sheet, which it closes: codes 2 and 5
 * open the camera, 3 and 6 the gallery, 4 and 7 the files; a picked image or file becomes a note.
 */
class AttachOptionAction(private val fragment: NotesFragment, private val code: Int) : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
        (dialog as Dialog).dismiss()
        when (code) {
            2, 5 -> fragment.presenter.openImagePicker()
            3, 6 -> fragment.fileChooser?.apply {
                setImagePickerCallback(object : ImagePickerCallback {
                    override fun onImagesChosen(images: MutableList<ChosenImage>?) {
                        val image = images?.firstOrNull() ?: return
                        fragment.presenter.importFile(image.originalPath, image.displayName)
                    }

                    override fun onError(message: String?) {
                    }
                })
                setCacheLocation(400)
                pickImage()
            }
            else -> fragment.pickFile()
        }
    }
}
