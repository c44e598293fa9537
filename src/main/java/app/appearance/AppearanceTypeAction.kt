package app.appearance

import androidx.appcompat.app.AlertDialog
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import com.qualeren.domain.model.AppearanceFeatureType

/**
 * The Delete action of the appearance-type dialog: asks for the type's deletion (its usage count
 * first). kind 0 dismisses the dialog before asking, any other kind after.
 */
class AppearanceTypeAction(
    val fragment: EditAppearanceFragment,
    val featureType: AppearanceFeatureType,
    val kind: Int
) : (AlertDialog) -> Unit {

    override fun invoke(dialog: AlertDialog) {
        if (kind == 0) dialog.dismiss()
        fragment.presenter.clickOnFeatureType(featureType)
        if (kind != 0) dialog.dismiss()
    }
}
