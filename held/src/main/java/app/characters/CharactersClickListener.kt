/*
 * Handles clicks on the characters screen by picking one of three actions from the actionId given
 * at construction, and acts through the fragment and its presenter. Id 0 refreshes. Id 1 loads the
 * scheme when a network is available. Every other id opens EditCharacterFragment for the
 * presenter's current book.
 */
package app.characters

import analytics.metrica.AnalyticsEvent
import android.view.View
import app.messages.showMessage
import navigation.createRecordFor
import app.util.UiUtils
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import kotlinx.coroutines.launch
import moxy.presenterScope

class CharactersClickListener(private val fragment: CharactersFragment,
        private val actionId: Int) : View.OnClickListener {
    override fun onClick(it: View) {
        when(actionId) {
            0 -> fragment.onRefresh()
            1 -> {
                fragment.run {
                    // The network check comes first, so neither the analytics event nor loadScheme
                    // runs offline; the user sees the network_error message instead.
                    if (UiUtils.isNetworkAvailable(requireContext())) {
                        presenter.run {
                            analytics.logEvent(AnalyticsEvent.CHARACTERS_ON_SCHEME_OPEN_CLICK)
                            presenterScope.launch { loadScheme() }
                        }
                    } else
                        systemMessenger.showMessage(R.string.network_error)
                }
            }
            else -> {
                fragment.presenter.run {
                    // When the presenter has no book, this click does nothing.
                    book?.let { book ->
                        viewState.showBook(createRecordFor(EditCharacterFragment::class,
                                "BOOK_ID" to book.id,
                                "BOOK_UUID" to book.uuid,
                                "BOOK_NAME" to book.name,
                                "CHARACTER_ID" to null)
                        )
                    }
                }
            }
        }
    }
}
