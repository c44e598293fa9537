/*
 * Dialog callback that dismisses the dialog and asks the presenter for the usage count of one
 * feature type; kind 0 dismisses first, any other kind queries first.
 */
package app.ui.personality

import com.qualeren.app.ui.fragment.book.characters.edit.personality.EditPersonalityFragment
import com.qualeren.domain.model.PersonalityFeatureType
import androidx.appcompat.app.AlertDialog as MessageDialog

class PersonalityTypeAction(
    val fragment: EditPersonalityFragment,
    val featureType: PersonalityFeatureType,
    val kind: Int
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                fragment.presenter.getUsagesCount(featureType)
            }
            else -> {
                fragment.presenter.getUsagesCount(featureType)
                dialog.dismiss()
            }
        }
    }
}
