package app.runtime

import android.app.Application
import com.qualeren.app.App
import com.qualeren.data.storage.TempBoxStore
import java.util.concurrent.CancellationException
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 25: the crash handler records a crash and hands it on; a cancellation stops there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashReportingTest {
    @get:Rule
    val box = TempBoxStore()

    @Test
    fun crashGoesToThePreviousHandlerButCancellationDoesNot() {
        val passedOn = mutableListOf<Throwable>()
        val handler = CrashReportingHandler(App(), { _, e -> passedOn += e }, box.store)

        handler.uncaughtException(Thread.currentThread(), CancellationException("left"))
        val crash = IllegalStateException("crash")
        handler.uncaughtException(Thread.currentThread(), crash)

        assertEquals(listOf<Throwable>(crash), passedOn)
    }
}
