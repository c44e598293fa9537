/*
 * Checks a user-entered name for an appearance feature type and saves the type only when the name
 * does not clash. A clash means the lookup holds an existing entry, or the name equals the
 * localized name of a built-in type that is present, marked system and not deleted. A name equal
 * to this type's own built-in name is exempt. On a clash, progress is hidden and a message is
 * shown. Otherwise the save result goes to the result handler and the collector.
 */
package app.appearance

import android.content.Context
import app.feature.AppearanceTypeItem
import app.feature.AppearanceTypeLookup
import app.messages.SystemMessenger
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.enums.AppearanceFeatureTypeType

class AppearanceTypeSaveJob(
    private val type: AppearanceFeatureType,
    private val presenter: EditAppearancePresenter,
    private val name: String,
    private val context: Context
) {

    suspend operator fun invoke(lookup: AppearanceTypeLookup) {
        // Does the entered name belong to a built-in type that is still present?
        var systemTypeExists = false
        for (typeType in AppearanceFeatureTypeType.values()) {
            if (context.getString(typeType.nameResId) == name) {
                val result = presenter.appearanceTypeById.get(typeType.id)
                val item = result.data as AppearanceTypeItem?
                if (item != null) {
                    val existingType = item.type
                    if (existingType != null && existingType.system && !existingType.isDeleted) {
                        systemTypeExists = true
                    }
                }
                // Stops at the first built-in type whose localized name matches, even when that
                // type is absent or deleted.
                break
            }
        }

        val alreadyExists = lookup.existing != null || systemTypeExists

        // Keeping the built-in name of this very type is not a clash.
        var found = false
        val enum = AppearanceFeatureTypeType.getOrNull(type.id)
        if (enum != null && context.getString(enum.nameResId) == name) found = true

        if (alreadyExists && !found) {
            presenter.viewState.hideProgress()
            presenter.messenger.showMessageRes(R.string.property_already_exists)
            return
        }

        // A type that keeps its own built-in name is saved with an empty name, not the localized
        // text.
        type.name = if (found) "" else name

        val result = presenter.appearanceTypeSave.save(type)
        result.handle(AppearanceResultHandler(presenter, null, 2), AppearanceCollector(presenter, null, 4))
    }

}
