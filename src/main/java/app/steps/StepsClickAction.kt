/*
 * Runs one of three actions on the steps fragment, chosen by kind: 0 reloads after a delete, 1
 * opens the subscriptions screen, and any other value starts a book export.
 */
package app.steps

import app.event.PayloadEvent
import navigation.createRecordFor
import app.ui.error.ExportEventType
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment

class StepsClickAction(private val fragment: StepsFragment, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> fragment.presenter.reloadAfterDelete()
            1 -> fragment.showBook(SubscriptionsFragment::class.createRecordFor())
            else -> {
                val presenter = fragment.presenter
                // Progress is shown before the export event is posted.
                presenter.viewState.showProgress(true)
                // The same timestamp is stored on the presenter and sent as the event payload, so
                // both hold one value.
                presenter.exportStartTime = System.currentTimeMillis()
                presenter.eventBus.post(PayloadEvent(presenter.exportStartTime, ExportEventType.ExportBook))
            }
        }
    }
}
