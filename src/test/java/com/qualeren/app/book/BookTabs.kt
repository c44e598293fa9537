/*
 * Shared test helper that signs in, stores one book, starts AppActivity past the splash, opens
 * that book from the library and shows the requested tab, waiting at each step until the next
 * screen exists.
 */
package com.qualeren.app.book

import androidx.fragment.app.Fragment
import app.files.BookTab
import app.ui.adapter.BookCoverItem
import app.usecase.BookUseCase
import com.qualeren.app.BackendServerRule
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.domain.model.Book
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** A signed-in start with one book: the library opens the book, whose tab bar shows [tab]; returns the activity and the tab's screen. */
fun openBookTab(backend: BackendServerRule, email: String, tab: BookTab): Pair<AppActivity, Fragment> {
    // The book is stored before the activity is built, so the library can find it once it loads.
    runBlocking {
        backend.signIn(email)
        BookUseCase(GlobalContext.get().get()).fetchResultWith(Book.NEW.copy(name = "The Book"))
    }
    val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    StartTest.leaveSplash(activity)
    val library = StartTest.screen(activity) as LibraryFragment
    idleUntil { library.itemAdapter.adapterItems.any { it is BookCoverItem } }
    // single() fails unless exactly one book cover is listed, so the account must start with no
    // other books.
    library.presenter.openBook(library.itemAdapter.adapterItems.filterIsInstance<BookCoverItem>().single().book)
    idleUntil { StartTest.screen(activity) is BookFragment }
    val book = StartTest.screen(activity) as BookFragment
    book.showDialog(tab)
    // The tab's screen is a child of the book screen, found by the tab's toString as its fragment
    // tag.
    val screen = { book.childFragmentManager.findFragmentByTag(tab.toString()) }
    // Waiting until the screen is resumed lets callers use its binding right away.
    idleUntil { screen()?.isResumed == true }
    return activity to screen()!!
}
