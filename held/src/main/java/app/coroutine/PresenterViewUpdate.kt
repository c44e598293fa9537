/*
 * Applies a result to one of three presenters' views, with switchId choosing the presenter type to
 * cast to. Id 0 opens the book-group screen when the value is false. Id 1 ignores the value and
 * uses the constructor flag instead. Any other id dismisses a dialog or shows the book.
 */
package app.coroutine

import com.qualeren.app.R
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.presentation.auth.email.CodeEnterPresenter
import com.qualeren.app.presentation.book.characters.CharactersPresenter
import com.qualeren.app.presentation.library.LibraryPresenter
import app.runtime.runInterface
import app.vector.createTag
import app.messages.SystemMessenger
import app.onboarding2.OnboardingEnterNameBaseFragment

class PresenterViewUpdate private constructor(val presenter: BasePresenter, val flag: Boolean, val switchId: Int) {

    constructor(presenter: BasePresenter, switchId: Int) : this(presenter, false, switchId)

    /**
     * This constructor ties switchId 1 to a CodeEnterPresenter, so the cast in that branch
     * matches.
     */
    constructor(flag: Boolean, presenter: CodeEnterPresenter) : this(presenter, flag, 1)

    // Variants 0 and 2 take their flag from the value passed in
    suspend operator fun invoke(value: Any?): Unit {
        when (switchId) {
            0 -> {
                // The value must be a non-null Boolean here, or the cast throws.
                if (!(value as Boolean)) {
                    (presenter as LibraryPresenter).viewState.showBookGroup(OnboardingEnterNameBaseFragment::class.createTag())
                }
            }
            1 -> {
                val codeEnterPresenter = presenter as CodeEnterPresenter
                if (flag) {
                    codeEnterPresenter.messenger.showMessageRes(R.string.code_send)
                }
                // Progress is hidden whether or not the message was shown.
                codeEnterPresenter.viewState.hideProgress()
            }
            else -> {
                val charactersPresenter = presenter as CharactersPresenter
                if (value as Boolean) {
                    charactersPresenter.viewState.dismissDialog()
                } else {
                    charactersPresenter.viewState.showBook(runInterface(charactersPresenter.bookId))
                }
            }
        }
    }
}
