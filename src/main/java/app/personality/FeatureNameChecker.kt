/*
 * Decides whether a feature type may be saved under a typed name. The name counts as taken if the
 * lookup result already holds a type, or if a live system type still showing its localized default
 * uses it. When the name is rejected, progress is hidden and a message is shown. Otherwise the
 * type is inserted, and the insert's callbacks hide progress or report the error. The BooleanRef
 * is shared, so the caller sees the system-type finding.
 */
package app.personality

import android.content.Context

import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.enums.PersonalityFeatureTypeType

import app.feature.PersonalityTypeResult

import kotlin.jvm.internal.Ref

class FeatureNameChecker(
    private val systemTypeExists: Ref.BooleanRef,
    private val featureType: PersonalityFeatureType,
    private val presenter: EditPersonalityPresenter,
    private val featureName: String,
    private val context: Context,
) {
    /**
     * Saves [featureType] under [featureName] unless another feature type already uses that name.
     */
    suspend operator fun invoke(result: PersonalityTypeResult) {
        // A system type whose localized name equals the new name
        val systemType = PersonalityFeatureTypeType.values()
            .firstOrNull { context.getString(it.nameResId) == featureName }
        if (systemType != null) {
            val found = presenter.loadPersonalityType.value.fetchResultWith(systemType.id).data as PersonalityTypeResult?
            if (found != null) {
                val existing = found.personalityType
                // A system type blocks the name only if it is still a system row, has an empty
                // name, and is not deleted.
                if (existing != null && existing.system && existing.name == "" && !existing.isDeleted) {
                    systemTypeExists.element = true
                }
            }
        }
        val exists = result.personalityType != null || systemTypeExists.element
        val ownSystemType = PersonalityFeatureTypeType.getOrNull(featureType.id)
        // Renaming a system type back to its own localized name bypasses the duplicate check and
        // is stored as an empty name. For example, if the type's name resource resolves to exactly
        // the typed text, the type is saved with name "".
        val keepsSystemName = ownSystemType != null && context.getString(ownSystemType.nameResId) == featureName
        if (exists && !keepsSystemName) {
            presenter.viewState.hideProgress()
            presenter.messenger.showMessageRes(R.string.property_already_exists)
            return
        }
        featureType.name = if (keepsSystemName) "" else featureName
        presenter.insertPersonalityType.value.fetchResultWith(featureType)
            .onResult({ presenter.viewState.hideProgress() }, PersonalityErrorHandler(presenter)::onError)
    }
}
