/*
 * Handles events of the character editing screen, with caseId choosing the action. Taps on
 * features and pictures open an edit dialog or start an add flow. Dialog confirmations dismiss the
 * dialog and change or save the presenter's character. Permission results either start the image
 * picker or show a storage permission message. Text results are written into the character. Most
 * work goes through fragment.presenter, which owns the character and launches mode-numbered
 * lambdas in presenterScope. The argument's type depends on caseId, and each branch casts it, so a
 * value of the wrong type makes that branch throw.
 */
package app.callback

import dialog.DialogAction
import dialog.DialogType
import analytics.metrica.AnalyticsEvent
import androidx.appcompat.app.AlertDialog
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.edit.EditRelationFragment
import com.qualeren.domain.model.AppearanceFeature
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.PersonalityFeature
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.RelationFeature
import app.ui.dialog.showInputDialog
import app.character.view.CharacterFeatureLoadLambda
import app.coroutines2.PresenterCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import moxy.presenterScope
import navigation.createRecordFor
import android.app.Dialog
import ui.PickedImageHandler
import app.callback.CharacterEditInvoker as EditCharacterAction
import app.callback.TextInputSetter as InputSetter
import app.callback.DialogActionCallback as AddAction
import app.callback.ClickHandler as EditFeatureTextCallback

/** Callbacks of the edit character screen; [caseId] selects the action. */
class EditCharacterCallback(
    private val fragment: EditCharacterFragment,
    private val caseId: Int,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (caseId) {
            0 -> {
                // A null feature starts the add-appearance flow, and a non-null feature opens its
                // type name and current text in an edit dialog.
                val feature = it as AppearanceFeature?
                if (feature != null) {
                    // EditFeatureTextCallback mode 2 is used for appearance text; case 17 uses
                    // mode 1 for personality text.
                    fragment.showEditDialog(
                        feature.type.getLocalizedName(fragment.requireContext()),
                        feature.text,
                        2000,
                        callback = EditFeatureTextCallback(2, feature, fragment)
                    )
                } else {
                    val presenter = fragment.presenter
                    presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_ADD_NEW_APPEARANCE)
                    // CharacterFeatureLoadLambda mode 0 runs here, and cases 17, 8, 16 and 14 use
                    // modes 1, 2, 4 and 8.
                    presenter.presenterScope.launch(block = CharacterFeatureLoadLambda(presenter, null, 0))
                }
            }
            1 -> {
                val presenter = fragment.presenter
                // The relation may be null, and it is passed under RELATION_FEATURE together with
                // the presenter's book id and the character id.
                presenter.viewState.showBook(
                    EditRelationFragment::class.createRecordFor(
                        Pair("RELATION_FEATURE", it as RelationFeature?),
                        Pair("BOOK_ID", presenter.bookId),
                        Pair("CHARACTER_ID", presenter.character.id)
                    )
                )
            }
            2 -> {
                (it as AlertDialog).dismiss()
                // The dialog is already dismissed, so it stays closed even when showEmptyState
                // throws.
                try {
                    fragment.showEmptyState()
                } catch (e: Exception) {
                    // Failures while leaving the screen are ignored.
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val books = it as List<Book>
                val presenter = fragment.presenter
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_COPY_CHARACTER_TO_BOOKS_CLICK)
                presenter.viewState.setLoading(false)
                // Each book gets its own PresenterCoroutine mode 4. launch returns at once, so
                // showProgress is called before the copies finish. An empty list launches nothing
                // but still makes both view calls.
                for (book in books) {
                    presenter.presenterScope.launch(block = PresenterCoroutine(presenter, book, null, 4))
                }
                presenter.viewState.showProgress()
            }
            4 -> {
                val presenter = fragment.presenter
                // The description is saved right away, unlike case 18, which only stores the
                // biography.
                presenter.character.descripton = it as String
                presenter.saveCharacter()
            }
            5 -> {
                (it as AlertDialog).dismiss()
                val presenter = fragment.presenter
                // These fields are all set before saveDistributeStatus is called: isSaving is
                // cleared, group sharing is turned off, and the character is bound to the
                // presenter's book id and uuid.
                presenter.isSaving = false
                presenter.character.isGroupShared = false
                presenter.character.bookId = presenter.bookId
                presenter.character.bookUuid = presenter.bookUuid
                presenter.saveDistributeStatus()
            }
            6, 7 -> {
                // Cases 6 and 7 share the picker setup when the argument is true. When it is
                // false, the message action is EditCharacterAction mode 5 for case 6 and mode 10
                // for case 7.
                if (it as Boolean) {
                    val imagePicker = fragment.imagePicker
                    // When imagePicker is null, the true branch does nothing.
                    if (imagePicker != null) {
                        // The listener and options are set before pick, so the picked result goes
                        // to PickedImageHandler mode 1.
                        imagePicker.listener = PickedImageHandler(fragment, 1)
                        imagePicker.maxSize = 400
                        imagePicker.cropEnabled = false
                        imagePicker.allowMultiple = false
                        imagePicker.pick()
                    }
                } else {
                    fragment.stateHolder.showActionMessage(
                        R.string.storage_permission_request,
                        EditCharacterAction(fragment, if (caseId == 6) 5 else 10)
                    )
                }
            }
            8 -> {
                (it as AlertDialog).dismiss()
                val presenter = fragment.presenter
                // The dialog is dismissed first, then setLoading(false) is called, the delete
                // event is logged and CharacterFeatureLoadLambda mode 2 is launched.
                presenter.viewState.setLoading(false)
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_DELETE_CLICK)
                presenter.presenterScope.launch(block = CharacterFeatureLoadLambda(presenter, null, 2))
            }
            9, 10 -> {
                // On true, the avatar's file path is passed to showNotification, and it is null
                // when there is no avatar. On false, case 9 uses EditCharacterAction mode 7 and
                // case 10 uses mode 6.
                if (it as Boolean) {
                    val presenter = fragment.presenter
                    presenter.viewState.showNotification(presenter.character.avatar?.filePath, true)
                } else {
                    fragment.stateHolder.showActionMessage(
                        R.string.storage_permission_request,
                        EditCharacterAction(fragment, if (caseId == 9) 7 else 6)
                    )
                }
            }
            11 -> {
                fragment.presenter.setCharacterName(it as String)
            }
            12 -> {
                val type = it as PersonalityFeatureType
                // No dialog is shown unless the fragment is added, because requireContext and
                // getString below need an attached fragment.
                if (fragment.isAdded) {
                    // InputSetter and AddAction receive the same Ref holder, so text one writes
                    // into it is what the other sees. InputSetter uses mode 3, AddAction mode 1
                    // and CancelAction mode 4.
                    val text = Ref.ObjectRef<String>()
                    text.element = ""
                    showInputDialog(
                        fragment.requireContext(),
                        DialogType.LIST,
                        type.getLocalizedName(fragment.requireContext()),
                        fragment.getString(R.string.placeholder_property),
                        null,
                        2000,
                        null,
                        InputSetter(text, 3),
                        false,
                        listOf(
                            DialogAction(fragment.getString(R.string.add), AddAction(fragment, text, type, 1)),
                            DialogAction(fragment.getString(R.string.cancel), CancelAction(4))
                        )
                    )
                }
            }
            13 -> {
                val type = it as AppearanceFeatureType
                // This mirrors case 12 for appearance types, with InputSetter mode 2, AddAction
                // mode 0 and CancelAction mode 3. Here the holder is created before the isAdded
                // check.
                val text = Ref.ObjectRef<String>()
                text.element = ""
                if (fragment.isAdded) {
                    showInputDialog(
                        fragment.requireContext(),
                        DialogType.LIST,
                        type.getLocalizedName(fragment.requireContext()),
                        fragment.getString(R.string.placeholder_property),
                        null,
                        2000,
                        null,
                        InputSetter(text, 2),
                        false,
                        listOf(
                            DialogAction(fragment.getString(R.string.add), AddAction(fragment, text, type, 0)),
                            DialogAction(fragment.getString(R.string.cancel), CancelAction(3))
                        )
                    )
                }
            }
            14 -> {
                (it as Dialog).dismiss()
                val presenter = fragment.presenter
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_PICK_IMAGE_CLICK)
                // Mode 8 is launched only after the dialog is dismissed and the pick event is
                // logged.
                presenter.presenterScope.launch(block = CharacterFeatureLoadLambda(presenter, null, 8))
            }
            15 -> {
                (it as Dialog).dismiss()
                val presenter = fragment.presenter
                // Inside let, it is the old avatar rather than the callback argument, and it goes
                // to showRemoteFile before the avatar, image URL and image uuid are cleared and
                // the character is saved.
                presenter.character.avatar?.let { presenter.viewState.showRemoteFile(it) }
                presenter.character.avatar = null
                presenter.character.imageUrl = ""
                presenter.character.imageUuid = ""
                presenter.saveCharacter()
            }
            16 -> {
                // A non-null picture opens EditCharacterPictureFragment at that picture's id, with
                // the full picture list. A null picture starts the add-picture flow with mode 4.
                val picture = it as CharacterPicture?
                if (picture != null) {
                    val presenter = fragment.presenter
                    presenter.viewState.showBook(
                        EditCharacterPictureFragment::class.createRecordFor(
                            Pair("CHARACTER_PICTURE_ID", picture.id),
                            Pair("CHARACTER_PICTURES", presenter.character.pictures),
                            Pair("BOOK_TITLE", presenter.bookName),
                            Pair("CHARACTER_NAME", presenter.character.name)
                        )
                    )
                } else {
                    val presenter = fragment.presenter
                    presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_ADD_CHARACTER_PICTURE_CLICK)
                    presenter.presenterScope.launch(block = CharacterFeatureLoadLambda(presenter, null, 4))
                }
            }
            17 -> {
                // This is the personality version of case 0, using EditFeatureTextCallback mode 1
                // and CharacterFeatureLoadLambda mode 1.
                val feature = it as PersonalityFeature?
                if (feature != null) {
                    fragment.showEditDialog(
                        feature.type.getLocalizedName(fragment.requireContext()),
                        feature.text,
                        2000,
                        callback = EditFeatureTextCallback(1, feature, fragment)
                    )
                } else {
                    val presenter = fragment.presenter
                    presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_ADD_NEW_PERSONALITY)
                    presenter.presenterScope.launch(block = CharacterFeatureLoadLambda(presenter, null, 1))
                }
            }
            18 -> {
                val presenter = fragment.presenter
                presenter.character.biography = it as String
                // Only loadedState is set here; nothing is saved, unlike the default branch.
                presenter.loadedState = true
            }
            else -> {
                // Every caseId not matched above, including negative values, stores the string as
                // the biography and saves the character.
                val presenter = fragment.presenter
                presenter.character.biography = it as String
                presenter.saveCharacter()
            }
        }
    }
}
