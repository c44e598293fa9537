/*
 * Runs one suspending job against an untyped target, picked by variant, and casts the target to
 * the type that variant expects. Variants 0, 2 and 3 collect the observe stream for id into a
 * collector wrapping the presenter, and variant 1 treats id as a timeout in milliseconds. Any
 * other variant starts the holder's timer with id, and a target that doesn't match its variant
 * fails at the cast.
 */
package app.world.view

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.app.presentation.book.characters.edit.relation.scheme.RelationSchemePresenter
import com.qualeren.app.presentation.book.world.WorldFeatureSectionsPresenter
import app.view.state.StateCollector
import app.character.view.CharacterUpdateCollector
import kotlinx.coroutines.delay
import pointer.TimeoutHolder
import timing.TimerHolder

class ObserveEntityJob(private val target: Any, private val id: Long, private val variant: Int) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                val presenter = target as WorldFeatureSectionsPresenter
                presenter.observeBookUseCase.value.observe(id).collect(StateCollector(presenter, 3))
                return
            }
            1 -> {
                val holder = target as TimeoutHolder
                // The two delays together wait id milliseconds: id = 300 waits 299 then 1 ms, and
                // with id at 0 or below the first delay returns at once, leaving only 1 ms.
                delay(id - 1)
                delay(1L)
                // Once the timeout has elapsed, fail the continuation that is still waiting.
                val cont = holder.pendingContinuation
                // A null continuation means nothing is waiting any more, so the job ends without
                // touching anything.
                if (cont != null) {
                    Result.failure<Nothing>(PointerEventTimeoutCancellationException(id)).also { result ->
                        cont.resumeWith(result)
                    }
                    return
                } else {
                    return
                }
            }
            2 -> {
                val presenter = target as EditCharacterPresenter
                presenter.observeCharactersUseCase.value.observe(id).collect(CharacterUpdateCollector(presenter, 1))
                return
            }
        }
        // Reached only when variant is none of 0, 1 or 2: 3 observes relations, and every other
        // value starts the timer.
        if (variant != 3) {
            val holder = target as TimerHolder
            holder.timer.start(id)
        } else {
            val presenter = target as RelationSchemePresenter
            presenter.observeRelationUseCase.value.observe(id).collect(StateCollector(presenter, 15))
        }
    }
}
