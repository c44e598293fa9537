/*
 * Returns one dependency through the presenter's Koin instance, chosen by caseId. The result is
 * typed Any, so each caller must cast it to the type its mode returns.
 */
package app.coroutines

import com.qualeren.app.presentation.book.scenes.tags.SceneTagsPresenter
import scenes.ScenesRepository
import settings.SettingsValidator
import tags.TagsRepository
import tags.TagsValidator

/** Resolves the presenter's dependencies from Koin's root scope. */
class SceneTagsServiceLookup(
    private val presenter: SceneTagsPresenter,
    private val caseId: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Any caseId other than 0, 1 or 2, including negative values, resolves ScenesRepository.
        return when (caseId) {
            0 -> presenter.getKoin().get<TagsRepository>()
            1 -> presenter.getKoin().get<TagsValidator>()
            2 -> presenter.getKoin().get<SettingsValidator>()
            else -> presenter.getKoin().get<ScenesRepository>()
        }
    }
}
