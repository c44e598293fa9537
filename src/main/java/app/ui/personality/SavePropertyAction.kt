/*
 * Dialog callback that dismisses the dialog, then passes the name held in nameRef, the property
 * type and a context to the presenter's renameFeature; both kinds take the same steps.
 */
package app.ui.personality

import com.qualeren.app.ui.fragment.book.characters.edit.personality.EditPersonalityFragment
import com.qualeren.domain.model.PersonalityFeatureType
import kotlin.jvm.internal.Ref
import androidx.appcompat.app.AlertDialog as MessageDialog

class SavePropertyAction(
    val fragment: EditPersonalityFragment,
    val nameRef: Ref.ObjectRef<String>,
    val propertyType: PersonalityFeatureType,
    val kind: Int
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                // nameRef.element is read when the action runs, not when it was built.
                propertyType.let { fragment.presenter.renameFeature(nameRef.element, it, fragment.requireContext()) }
            }
            else -> {
                dialog.dismiss()
                propertyType.let { fragment.presenter.renameFeature(nameRef.element, it, fragment.requireContext()) }
            }
        }
    }
}
