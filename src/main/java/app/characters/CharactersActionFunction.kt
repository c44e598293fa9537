/*
 * Runs one of two actions, chosen by actionId, when called as a no-argument function. Id 0 opens
 * the subscriptions screen. Any other id re-enables the view, stores the current time in
 * milliseconds as the presenter's deletingCharacterId and posts that value on the event bus.
 */
package app.characters

import app.event.PayloadEvent
import navigation.createRecordFor
import app.ui.error.ErrorType
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment

class CharactersActionFunction(private val fragment: CharactersFragment,
        private val actionId: Int) : Function0<Unit> {
    override fun invoke() {
        when(actionId) {
            0 -> fragment.showBook(SubscriptionsFragment::class.createRecordFor())
            else -> {
                fragment.presenter.run {
                    viewState.setEnabled(true)
                    deletingCharacterId = System.currentTimeMillis()
                    eventBus.post(PayloadEvent(deletingCharacterId, ErrorType.ShowRelationshipDiagram))
                }
            }
        }
    }
}
