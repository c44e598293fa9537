package app.prefs2

import app.onboarding2.OnboardingStepsFragment
import app.screens.ScreenFactory
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Runs as a suspend lambda whose action is chosen by kind.
 */
class InitialLoadCollector(
    val kind: Int,
    val input: Any?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Emits one value so collectors load once before any change arrives
                (p1 as FlowCollector<String>).emit("first load trigger")
            }
            else -> {
                // Any other kind needs input to be an OnboardingStepsFragment.
                val fragment = input as OnboardingStepsFragment
                // The result is fetched before the book info is shown.
                fragment.preferences.value.fetchResult()
                // the library flow's screen as app/runtime's libraryArgs builds it: the first commit's
                // libraryArgs(6, ...) passes firstBookCreated alone, so the library opens the new book
                fragment.showBookInfo(ScreenFactory.create(LibraryFlowFragment::class, "FIRST_BOOK_CREATED" to true, "IS_FIRST_AUTH" to false, "ACCOUNT_JUST_CREATED" to false))
            }
        }
    }
}
