package com.qualeren.app.library

import android.content.Intent
import app.usecase.BookUseCase
import com.qualeren.app.BackendServerRule
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.domain.model.Book
import io.objectbox.Box
import io.objectbox.BoxStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

private var signIns = 0

/** A signed-in user's start (a new account each time): [books] are stored, the app starts (with [intent]) and leaves the splash. */
fun startSignedIn(backend: BackendServerRule, vararg books: String, intent: Intent? = null): AppActivity {
    runBlocking {
        backend.signIn("reader${++signIns}@example.org")
        books.forEach { BookUseCase(GlobalContext.get().get()).fetchResultWith(Book.NEW.copy(name = it)) }
    }
    val controller = if (intent == null) Robolectric.buildActivity(AppActivity::class.java) else Robolectric.buildActivity(AppActivity::class.java, intent)
    return controller.setup().get().also { StartTest.leaveSplash(it) }
}

/** As [startSignedIn], up to the library flow's list of [books]. */
fun startInLibrary(backend: BackendServerRule, vararg books: String): Pair<AppActivity, LibraryFragment> {
    val activity = startSignedIn(backend, *books)
    val library = StartTest.screen(activity) as LibraryFragment
    assertTrue(idleUntil { library.itemAdapter.adapterItems.size == books.size })
    return activity to library
}

/** The screen shown once it is a [T] (the main looper runs until then). */
inline fun <reified T> AppActivity.awaitScreen(): T {
    assertTrue("${StartTest.screen(this)}", idleUntil { StartTest.screen(this) is T })
    return StartTest.screen(this) as T
}

/** The app's store's box of [T]. */
inline fun <reified T> box(): Box<T> = GlobalContext.get().get<BoxStore>().boxFor(T::class.java)
