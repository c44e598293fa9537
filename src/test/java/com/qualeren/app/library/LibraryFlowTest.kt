package com.qualeren.app.library

import com.qualeren.app.BackendServerRule
import app.usecase.BookGroupResult
import app.usecase.BookGroupUseCase
import app.usecase.BookUseCase
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import app.ui.adapter.BookCoverItem
import app.ui.adapter.BookGroupItem
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5: a signed-in user's start opens the library flow (its presenter counts the books and groups) and its list of books and groups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class LibraryFlowTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aSignedInStartOpensTheLibraryWithItsBooksAndGroups() {
        val email = "reader@example.org"
        val koin = GlobalContext.get()
        runBlocking {
            backend.signIn(email)
            val saga = (koin.get<BookGroupUseCase>().fetchResultWith(BookGroup(name = "Saga")).data as BookGroupResult).group!!
            BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "One", groupId = saga.id))
            BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "Draft"))
        }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFlowFragment>().single()
        idleUntil { flow.booksCount == 2 && flow.groupsCount == 1 }
        assertEquals(2 to 1, flow.booksCount to flow.groupsCount)
        // The flow's first screen lists the book outside groups, then the group's header (the
        // group is folded, so its book is not listed).
        val library = StartTest.screen(activity) as LibraryFragment
        idleUntil { library.itemAdapter.adapterItems.size == 2 }
        val rows = library.itemAdapter.adapterItems
        assertEquals("Draft", (rows[0] as BookCoverItem).book.name)
        assertEquals("Saga", (rows[1] as BookGroupItem).bookGroup.name)
    }
}
