/*
 * Handles items from the presenter's link channels and marks each one as processed, so it is acted
 * on once. Kind 0 receives dynamic links. Other kinds receive incoming shared data and open the
 * sharing screen with it under the key "DATA".
 */
package app.coroutine

import com.qualeren.app.presentation.library.LibraryFlowPresenter
import com.qualeren.domain.model.DynamicLinkData
import com.qualeren.domain.model.IncomingSharingData

import kotlinx.coroutines.flow.FlowCollector
import app.screens.ScreenFactory
import app.ui.sharing.SharingScreen

class LinkDataCollector(
    @JvmField val presenter: LibraryFlowPresenter,
    @JvmField val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val data = value as DynamicLinkData
                // The flag is set before any work, so an item delivered again, or held elsewhere,
                // is skipped.
                if (!data.processed) {
                    data.processed = true
                    // The repository is resolved and the link type read, but neither is acted upon
                    presenter.bookRepository.value
                    data.type.ordinal
                }
            }
            else -> {
                val data = value as IncomingSharingData
                if (!data.processed) {
                    data.processed = true
                    presenter.router.value
                        .navigateTo(ScreenFactory.create(SharingScreen::class, Pair("DATA", data)))
                }
            }
        }
    }

}
