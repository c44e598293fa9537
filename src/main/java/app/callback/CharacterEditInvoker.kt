/*
 * Maps a fixed integer type to a single action on the character edit screen, which runs each time
 * the object is invoked. Several types share one action: 2, 3 and 12 open the subscriptions
 * screen, 5, 6, 7 and 10 send the same settings navigation command, and any value not listed hides
 * the keyboard. The other branches do one of three things: launch presenter work in its coroutine
 * scope, open the personality or appearance editor for the presenter's current character, or post
 * a request event on the presenter's event bus. The invoker holds no state and reads or writes
 * presenter fields at call time.
 */
package app.callback

import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import com.qualeren.app.ui.fragment.book.characters.edit.personality.EditPersonalityFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment

import analytics.metrica.AnalyticsEvent
import arguments.ActionArgs
import commands.ActionCommand
import connectivity.isNetworkAvailable
import events.ActionRequestEvent
import keyboard.hideKeyboardFromFragment
import app.screens.ScreenFactory
import requests.RequestedAction

import kotlinx.coroutines.launch

import moxy.presenterScope

/**
 * Implementing () -> Unit lets an instance be passed anywhere a no-argument callback is expected.
 */
class CharacterEditInvoker(private val fragment: EditCharacterFragment, private val type: Int) : () -> Unit {

    override fun invoke() {
        when(type) {
            0 -> {
                // The relation scheme is loaded only when a network is available. Otherwise nothing is
                // started and only the network error message is shown.
                val hasInternet = fragment.requireContext().isNetworkAvailable()
                if (hasInternet) {
                    val presenter = fragment.presenter
                    presenter.presenterScope.launch { presenter.loadScheme() }
                } else {
                    fragment.stateHolder.showMessageRes(R.string.network_error)
                }
            }
            1 -> {
                // Failures here are deliberately ignored
                try {
                    fragment.showEmptyState()
                } catch (e: Exception) {

                }
            }
            2 -> fragment.showBook(ScreenFactory.create(SubscriptionsFragment::class))
            3 -> fragment.showBook(ScreenFactory.create(SubscriptionsFragment::class))
            4 -> {
                val presenter = fragment.presenter
                // Loading is switched on before the event is posted, and nothing in this branch
                // switches it off again.
                presenter.viewState.setLoading(true)
                // The same millisecond value is stored on the presenter and placed in the event,
                // so both hold an identical request time. Invoking this branch again overwrites
                // the stored value.
                presenter.relationshipDiagramRequestTime = System.currentTimeMillis()
                presenter.eventBus.post(
                    ActionRequestEvent(presenter.relationshipDiagramRequestTime, RequestedAction.ShowRelationshipDiagram)
                )
            }
            5 -> fragment.navigateByAction(ActionCommand("actionAppSettings", ActionArgs(12)))
            6 -> fragment.navigateByAction(ActionCommand("actionAppSettings", ActionArgs(12)))
            7 -> fragment.navigateByAction(ActionCommand("actionAppSettings", ActionArgs(12)))
            8 -> {
                val presenter = fragment.presenter
                // The character id is read from the presenter when invoked, not when the invoker
                // is built, and is passed under the key "CHARACTER_ID".
                presenter.viewState.showBook(
                    ScreenFactory.create(EditPersonalityFragment::class, "CHARACTER_ID" to presenter.character.id)
                )
            }
            9 -> {
                val presenter = fragment.presenter
                // Works like type 8 and uses the same argument key, but opens the appearance
                // editor.
                presenter.viewState.showBook(
                    ScreenFactory.create(EditAppearanceFragment::class, "CHARACTER_ID" to presenter.character.id)
                )
            }
            10 -> fragment.navigateByAction(ActionCommand("actionAppSettings", ActionArgs(12)))
            11 -> {
                val presenter = fragment.presenter
                // The analytics event is logged before the image load is launched, so it is
                // recorded whatever the load's outcome.
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_CHARACTER_OPEN_CHANGE_PICTURES_APPEARANCE_CLICK)
                presenter.presenterScope.launch { presenter.loadCharacterAppearanceImage() }
            }
            12 -> fragment.showBook(ScreenFactory.create(SubscriptionsFragment::class))
            13 -> {
                val presenter = fragment.presenter
                // Mirrors type 4 but stores its time in characterImageRequestTime and requests
                // SetCharacterImage, so the two request times are kept apart.
                presenter.viewState.setLoading(true)
                presenter.characterImageRequestTime = System.currentTimeMillis()
                presenter.eventBus.post(
                    ActionRequestEvent(presenter.characterImageRequestTime, RequestedAction.SetCharacterImage)
                )
            }
            else -> {
                // Any type outside 0 through 13 lands here.
                hideKeyboardFromFragment(fragment)
            }
        }
    }
}
