/*
 * Forwards every element of one of the presenter's channels to a matching collector. It suspends
 * until the channel closes or the calling scope is cancelled.
 */
package app.coroutine

import com.qualeren.app.presentation.library.LibraryFlowPresenter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.receiveAsFlow

/** Collects the presenter's dynamic link (kind 0) or incoming sharing (other kinds) channel. */
class LinkCollectJob(
    @JvmField val presenter: LibraryFlowPresenter,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val channel = presenter.dynamicLinkChannel
                // A null channel makes the job return at once without collecting anything.
                if (channel != null) {
                    // receiveAsFlow hands each element to only one collector, even if several
                    // collect the same channel.
                    channel.receiveAsFlow().collect(LinkDataCollector(presenter, 0))
                }
            }
            else -> {
                val channel = presenter.sharingDataChannel
                if (channel != null) {
                    channel.receiveAsFlow().collect(LinkDataCollector(presenter, 1))
                }
            }
        }
    }

}
