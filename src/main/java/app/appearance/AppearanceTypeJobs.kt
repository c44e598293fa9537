package app.appearance

import android.content.Context
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter
import com.qualeren.domain.model.AppearanceFeatureType
import kotlinx.coroutines.flow.first

/**
 * Renames [type] to [name] (the rename dialog of the appearance types), unless another appearance
 * type already shows that name; as renamePersonalityFeatureType does for personality types.
 */
suspend fun renameAppearanceFeatureType(
    presenter: EditAppearancePresenter,
    name: String,
    type: AppearanceFeatureType,
    context: Context,
) {
    val types = presenter.appearanceFeatureTypeDao.flowSource().first()
    if (types.any { it.id != type.id && it.getLocalizedName(context) == name }) {
        presenter.viewState.hideProgress()
        presenter.messenger.showMessageRes(R.string.property_already_exists)
        return
    }
    type.name = name
    presenter.appearanceTypeUpdateUseCase.fetchResultWith(type)
    presenter.viewState.hideProgress()
}
