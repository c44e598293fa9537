/*
 * Runs when the user picks an appearance feature type in a dialog, passing the chosen type to the
 * fragment's presenter and closing the dialog; caseIndex 0 dismisses before notifying the
 * presenter, while any other value notifies first and dismisses after.
 */
package app.ui.appearance

import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import com.qualeren.domain.model.AppearanceFeatureType
import androidx.appcompat.app.AlertDialog

 class FeatureTypeDialogHandler(private val fragment: EditAppearanceFragment, private val type: AppearanceFeatureType, private val caseIndex: Int) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        when (caseIndex) {
            0 -> {
                dialog.dismiss()
                fragment.presenter.clickOnFeatureType(type)
            }
            else -> {
                fragment.presenter.clickOnFeatureType(type)
                dialog.dismiss()
            }
        }
    }
}
