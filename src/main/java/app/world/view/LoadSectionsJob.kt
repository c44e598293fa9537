/*
 * Variant 0 fetches the feature for presenter.featureId, showing it through handler 2 or, on
 * failure, reporting and showing the empty state through handler 3. Any other variant reads user
 * settings with handler 4 and no second callback.
 */
package app.world.view

import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter

class LoadSectionsJob(private val presenter: WorldFeatureSectionsPresenter, private val variant: Int) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                presenter.featureLoader.value.fetchResultWith(presenter.featureId).onResult(WorldFeatureSectionsHandler(presenter, 2)::invoke, WorldFeatureSectionsHandler(presenter, 3)::invoke)
                return
            }
        }
        presenter.settingsStore.value.fetchResult().onResult(WorldFeatureSectionsHandler(presenter, 4)::invoke, null)
    }
}
