package app.ui.personality

import com.qualeren.app.ui.fragment.book.characters.edit.personality.EditPersonalityFragment
import com.qualeren.domain.model.PersonalityFeatureType
import modal.MessageDialog

class PersonalityTypeAction(
    val fragment: EditPersonalityFragment,
    val featureType: PersonalityFeatureType,
    val kind: Int
) : (MessageDialog) -> Unit {
    /**
     * kind 0 dismisses the dialog before confirming. Any other kind confirms first and dismisses
     * afterwards.
     */
    override fun invoke(dialog: MessageDialog) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                fragment.presenter.onFeatureTypeConfirmed(featureType)
            }
            else -> {
                fragment.presenter.onFeatureTypeConfirmed(featureType)
                dialog.dismiss()
            }
        }
    }
}
