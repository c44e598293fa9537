/*
 * Robolectric tests that run the book export screens inside a live AppActivity and check what
 * lands in the chosen folder. open() starts the activity and moves past the splash. It then
 * registers a documents provider under the authority the tree URI names, stores one book through
 * the Koin-held BoxStore, and navigates to a flow that hosts the screen. Each test clicks the
 * screen's button, waits for the dialog header, then checks the header text and the provider's
 * folder contents. The tests differ only in whether a tree permission is already persisted:
 * without one the picker is answered, and with one no picker starts.
 */
package app.book

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ProviderInfo
import android.provider.DocumentsContract
import android.widget.TextView
import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.auth.NoAuthFragment
import com.qualeren.app.ui.fragment.welcome.WelcomeFragment
import com.qualeren.data.storage.entity.BookEntity
import io.objectbox.BoxStore
import navigation.AppRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Jobs 3 and 2 (job 19's ExportBookPresenter): the export-your-books screens, which nothing opens
 * yet, opened in a flow of the running AppActivity; the picked folder gets a file per book.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ExportBooksScreenTest {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    /**
     * Test-only flow whose first screen is NoAuthFragment; open() gets it as a KClass and builds
     * its screen through ScreenFactory.
     */
    class NoAuthFlow : FlowFragment() {
        override val initialFlow = ScreenFactory.create(NoAuthFragment::class)
    }

    /**
     * Same as NoAuthFlow, but it opens WelcomeFragment.
     */
    class WelcomeFlow : FlowFragment() {
        override val initialFlow = ScreenFactory.create(WelcomeFragment::class)
    }

    /**
     * Uses the same authority the provider in open() registers, so document calls on this tree
     * reach that provider; the dialog text is expected to name the folder as "root".
     */
    private val tree = DocumentsContract.buildTreeDocumentUri("books.folder", "root")

    /**
     * Stops the global Koin context after each test; open() reads the store and router from it
     * through GlobalContext.
     */
    @After
    fun tearDown() = stopKoin().let {}

    /** The app started, a book stored, the picked folder's provider; the flow opened on the screen. */
    private fun open(flow: kotlin.reflect.KClass<out FlowFragment>): Pair<AppActivity, BookExportTest.Folder> {
        // setup() drives the activity through create, start and resume, so it is visible before
        // the splash is left.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        // Exported, with URI grants and MANAGE_DOCUMENTS for reading and writing, as a documents
        // provider has to declare.
        val folder = Robolectric.buildContentProvider(BookExportTest.Folder::class.java).create(ProviderInfo().apply {
            authority = "books.folder"; exported = true; grantUriPermissions = true
            readPermission = Manifest.permission.MANAGE_DOCUMENTS; writePermission = Manifest.permission.MANAGE_DOCUMENTS
        }).get()
        // The export needs at least one book; the space in "Dune Saga" comes back as an underscore
        // in the file-name prefix the tests check.
        GlobalContext.get().get<BoxStore>().boxFor(BookEntity::class.java).put(BookEntity(name = "Dune Saga"))
        GlobalContext.get().get<AppRouter>().navigateTo(ScreenFactory.create(flow))
        // Waits until the shown screen has a view, because the tests cast it and click its binding
        // right after.
        idleUntil { StartTest.screen(activity)?.view != null }
        return activity to folder
    }

    /**
     * Returns null while no dialog with that header is showing, so it serves as the wait condition
     * after a click.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textViewDialogHeader)?.text?.toString()

    // No folder stored: export asks for one; the tree picked is kept, the book written there and
    // the screen says so.
    @Test
    fun theFolderPickedGetsTheBooksAndTheScreenSaysSo() {
        val (activity, folder) = open(NoAuthFlow::class)
        (StartTest.screen(activity) as NoAuthFragment).binding.buttonLoadFonts.performClick()
        // Without a stored folder the click has to start a picker for a result; if none started,
        // this would be null and the next line would fail.
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // The result carries read and write grant flags; the final assertion expects the screen to
        // persist a permission on exactly this tree.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(tree).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION))
        assertTrue(idleUntil { dialogText() != null })
        assertEquals(activity.getString(R.string.books_exported, "root"), dialogText())
        // single() also requires that exactly one file was written for the one stored book.
        assertTrue(folder.dir.list()!!.single().startsWith("Dune_Saga_"))
        assertEquals(tree, activity.contentResolver.persistedUriPermissions.single().uri)
    }

    // The welcome twin exports to the folder granted before, without the picker.
    @Test
    fun theWelcomeTwinExportsToTheStoredFolder() {
        val (activity, folder) = open(WelcomeFlow::class)
        // With a persisted permission already on the tree, the screen takes this folder instead of
        // asking for one.
        activity.contentResolver.takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        (StartTest.screen(activity) as WelcomeFragment).binding.buttonLoadFonts.performClick()
        assertTrue(idleUntil { dialogText() != null })
        // This screen reports with the books_exported_text string, not books_exported as in the
        // picker test.
        assertEquals(activity.getString(R.string.books_exported_text, "root"), dialogText())
        // Null means the click started no activity for a result, so no picker was shown.
        assertEquals(null, shadowOf(activity).nextStartedActivityForResult)
        assertTrue(folder.dir.list()!!.single().startsWith("Dune_Saga_"))
    }
}
