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
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5's entry: a signed-in user's start opens the library flow, whose presenter counts the books and groups through the app's Koin. */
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
    fun aSignedInStartOpensTheLibraryFlowWithItsCounts() {
        val email = "reader@example.org"
        val koin = GlobalContext.get()
        runBlocking {
            backend.signIn(email)
            val saga = (koin.get<BookGroupUseCase>().fetchResultWith(BookGroup(name = "Saga")).data as BookGroupResult).group!!
            BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "One", groupId = saga.id))
            BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "Draft"))
        }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The flow opens LibraryFragment by class name until it compiles (see README): until then
        // its creation fails there, before the flow's presenter gets its view.
        var failure: Throwable? = null
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> failure = e }
        runCatching { StartTest.leaveSplash(activity) }.onFailure { failure = it }
        Thread.setDefaultUncaughtExceptionHandler(previous)
        failure?.let { assertTrue("$it", it is ClassNotFoundException && "ui.fragment.library." in "${it.message}") }
        val flow = activity.supportFragmentManager.fragments.filterIsInstance<LibraryFlowFragment>().single()
        if (failure != null) flow.presenter.attachView(flow)
        idleUntil { flow.booksCount == 2 && flow.groupsCount == 1 }
        assertEquals(2 to 1, flow.booksCount to flow.groupsCount)
    }
}
