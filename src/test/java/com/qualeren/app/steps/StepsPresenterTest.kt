package com.qualeren.app.steps

import app.view.state.StepsView
import com.qualeren.app.App
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.presentation.book.steps.StepsPresenter
import com.qualeren.app.ui.AppActivity
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.domain.model.Book
import io.objectbox.BoxStore
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StepsPresenterTest {

    // Moxy holds attached views weakly: the test keeps its own.
    private lateinit var view: StepsView

    @After
    fun tearDown() = stopKoin().let {}

    // Job 15 (its screen still waits): the steps presenter shows the stored book its screen was opened
    // for, with the book's name as the title.
    @Test
    fun theStepsShowTheStoredBook() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val dune = BookEntity(name = "Dune").also { GlobalContext.get().get<BoxStore>().boxFor(BookEntity::class.java).put(it) }
        val calls = mutableMapOf<String, Any?>()
        view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StepsView::class.java)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args[0]
                else -> { calls[method.name] = args?.firstOrNull(); null }
            }
        } as StepsView

        StepsPresenter().apply { bookId = dune.id }.attachView(view)
        idleUntil { "showMessage" in calls }

        assertEquals(dune.id, (calls["populateData"] as Book).id)
        assertEquals("Dune", calls["showMessage"])
    }
}
