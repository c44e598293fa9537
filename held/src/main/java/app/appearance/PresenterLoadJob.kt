/*
 * Runs one of two presenter loads picked by caseIndex. With 0, it observes the character and all
 * appearance feature types together. With any other value, it loads settings once and hands the
 * result to a collector.
 */
package app.appearance

import app.view.state.StateCollector
import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class PresenterLoadJob(private val presenter: EditAppearancePresenter, private val caseIndex: Int) {

    suspend operator fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> runLoad()
            else -> runSettings()
        }
    }

    // Combines the character with the appearance types and hands both to the view state.
    suspend fun runLoad() {
        val characterFlow = presenter.observeCharacter.observe(presenter.characterId)
        val flow = presenter.appearanceFeatureTypeDao.observeAll()
        val merge = RelationFeatureMerge(0)
        val collector = StateCollector(presenter, 11)

        // combine waits until both flows have emitted, then emits again on each later emission
        // from either flow; RelationFeatureMerge(0) pairs the two values into a list.
        combine(characterFlow, flow) { character, types -> merge(character, types) }.collect(collector)
    }

    suspend fun runSettings() {
        val result = presenter.settingsStore.load()
        result.handle(AppearanceCollector(presenter, null, 6), null)
    }

}
