package com.qualeren.app.characters

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import ads.rewarded.RewardedAdList
import app.activity.ActivityBinding
import androidx.recyclerview.widget.RecyclerView
import app.callback.EditCharacterCallback
import app.ui.error.AdFlowPresenter
import app.ui.error.RewardedAdType
import app.ui.adapter.BookCoverItem
import app.ui.adapter.CharacterItem
import app.usecase.BookGroupResult
import app.usecase.BookGroupUseCase
import app.usecase.BookUseCase
import app.sync.CharacterSyncManager
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.forgetFileProviderFolders
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.enums.PersonalityFeatureTypeType
import imagepick.PickedImageListener
import io.objectbox.BoxStore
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.rambler.libs.swipe_layout.SwipeLayout

/** Job 8, from AppActivity: a signed-in writer opens a book's characters tab, adds a character and names it, and finds it in the list; deletes characters from the editor and the list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CharactersTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()

        /** [email] signed in on the stand-in, with the book "The Storm" added as the book editor adds it -> its stored row. */
        fun stormBook(backend: BackendServerRule, email: String): BookEntity {
            val koin = GlobalContext.get()
            runBlocking {
                backend.signIn(email)
                BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "The Storm"))
            }
            return koin.get<BoxStore>().boxFor(BookEntity::class.java).all.single()
        }

        /** Library -> the book -> its characters tab. */
        fun openCharacters(activity: AppActivity, bookName: String): CharactersFragment {
            StartTest.leaveSplash(activity)
            val library = StartTest.screen(activity) as LibraryFragment
            idleUntil { library.itemAdapter.adapterItems.any { (it as? BookCoverItem)?.book?.name == bookName } }
            library.presenter.openBook(library.itemAdapter.adapterItems.filterIsInstance<BookCoverItem>().first { it.book.name == bookName }.book)
            return charactersTab(activity)
        }

        /** The book's screen, on top -> its characters tab. */
        fun charactersTab(activity: AppActivity): CharactersFragment {
            idleUntil { StartTest.screen(activity) is BookFragment }
            val book = StartTest.screen(activity) as BookFragment
            // The tab's fragment attached as the tab bar's showDialog does; showDialog itself builds
            // every tab, and the notes tab's does not start yet (its file picker, world-scenes-notes).
            val f = book.tabFragment(BookFragment.tabs[2])
            book.childFragmentManager.beginTransaction().attach(f).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            return f as CharactersFragment
        }
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aCharacterIsAddedAndNamedFromTheBooksCharactersTab() {
        val koin = GlobalContext.get()
        val bookId = stormBook(backend, "writer@example.org").id
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val characters = openCharacters(activity, "The Storm")
        characters.binding.buttonAddCharacter.performClick()
        idleUntil { StartTest.screen(activity) is EditCharacterFragment }

        // A new character asks for its name first; created, it is stored in the book.
        val ask = ShadowDialog.getLatestDialog()
        ask.findViewById<EditText>(R.id.editTextDialogInput)!!.setText("Anna")
        ask.findViewById<View>(R.id.buttonDialogActionTwo1)!!.performClick()
        val stored = koin.get<BoxStore>().boxFor(CharacterEntity::class.java)
        // The editor takes the stored character (and posts the list's reload) on the main looper.
        val editor = StartTest.screen(activity) as EditCharacterFragment
        idleUntil { editor.presenter.characterId != null }
        val anna = stored.all.single()
        assertEquals("Anna" to bookId, anna.name to anna.book.targetId)

        // Without a subscription a new avatar is behind an ad: the avatar's tap offers the ad dialog.
        shadowOf(activity.application).grantPermissions("android.permission.READ_MEDIA_IMAGES")
        editor.binding.avatar.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonWatchAd) != null })
        // Watched (no ad served here: the reward goes out), the editor's loading ends; it ends too
        // when the ad service never answers (the timeout's network error) or the ad is not watched.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonWatchAd)!!.performClick()
        assertTrue(idleUntil { editor.presenter.characterImageRequestTime != 0L && editor.binding.progressView.dismissed })
        val adFlow = AdFlowPresenter(ActivityBinding(activity), RewardedAdList(arrayListOf()), RewardedAdType.SET_CHARACTER_IMAGE, 0)
        for (outcome in listOf(adFlow::showNetworkError, adFlow::showAdNotWatched)) {
            editor.presenter.viewState.setLoading(true)
            outcome()
            assertTrue(idleUntil { editor.binding.progressView.dismissed })
        }
        // With an avatar (the picker's copy in the cache), the avatar's sheet hands it to a viewer through
        // the app's file provider (before: a file:// uri, which Android 7+ refuses to let leave the app).
        forgetFileProviderFolders()
        PickedImageListener(editor, 1)(java.io.File(activity.cacheDir, "anna.jpg").apply { writeText("jpeg") }.path)
        editor.binding.avatar.performClick()
        val sheetRow = { row: Int -> ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<RecyclerView>(R.id.recyclerViewDialog)?.findViewHolderForAdapterPosition(row)?.itemView }
        assertTrue(idleUntil { sheetRow(1) != null })
        sheetRow(1)!!.performClick()
        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "com.qualeren.app.file_provider", viewer.action to viewer.data!!.authority)

        // Back on the book's characters tab, the list shows the saved character.
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil { characters.itemAdapter.adapterItems.isNotEmpty() }
        assertEquals(listOf("Anna"), characters.itemAdapter.adapterItems.map { (it as CharacterItem).character.name })

        // Deleted from her editor, she is gone and the book's screen shows again, as it does when a
        // new character's name is cancelled (the editor is a screen of the book's flow).
        val list = characters.binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        idleUntil { StartTest.screen(activity) is EditCharacterFragment }
        (StartTest.screen(activity) as EditCharacterFragment).binding.buttonLeft.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        val tab = charactersTab(activity)
        assertTrue(idleUntil { stored.all.single().isDeleted() && tab.itemAdapter.adapterItems.isEmpty() })
        tab.binding.buttonAddCharacter.performClick()
        idleUntil { StartTest.screen(activity) is EditCharacterFragment }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogActionTwo2)!!.performClick()
        assertTrue(idleUntil { StartTest.screen(activity) is BookFragment })

        // A character's row swiped in the list asks, and the answer deletes her.
        val ben = stored.put(CharacterEntity(name = "Ben").apply { book.targetId = bookId })
        val again = charactersTab(activity)
        again.presenter.onEvent(app.event.ScrollEvent.INSTANCE)
        idleUntil { again.binding.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val row = again.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)!!
        row.onSwipeListener.onSwipeClampReached(row, false)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        assertTrue(idleUntil { stored.get(ben).isDeleted() && again.itemAdapter.adapterItems.isEmpty() })
    }

    @Test
    fun aCharacterIsSharedWithHerBooksGroupAndMadeUniqueAgain() {
        val koin = GlobalContext.get()
        val book = stormBook(backend, "sharer@example.org")
        val saga = runBlocking { (koin.get<BookGroupUseCase>().fetchResultWith(BookGroup(name = "Saga", expanded = true)).data as BookGroupResult).group!! }
        koin.get<BoxStore>().boxFor(BookEntity::class.java).put(book.apply { group.targetId = saga.id })
        val stored = koin.get<BoxStore>().boxFor(CharacterEntity::class.java)
        val anna = stored.put(CharacterEntity(name = "Anna", bookUuid = book.uuid).apply { this.book.targetId = book.id })
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val list = openCharacters(activity, "The Storm").binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        idleUntil { (StartTest.screen(activity) as? EditCharacterFragment)?.itemAdapter?.adapterItems?.isNotEmpty() == true }
        val editor = StartTest.screen(activity) as EditCharacterFragment

        // Her book is in a group: the sharing switch shows her unshared; tapped, she is shared with
        // the group's books; tapped again, it asks to make her unique, and accepted she is not.
        assertTrue(idleUntil { editor.binding.avatarName.text.toString() == "Anna" })
        assertEquals(false, editor.binding.saveProgress.isChecked)
        editor.binding.avatarTop.performClick()
        assertTrue(idleUntil { stored.get(anna).isGroupShared() && editor.binding.saveProgress.isChecked })
        editor.binding.avatarTop.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        assertTrue(idleUntil { !stored.get(anna).isGroupShared() && !editor.binding.saveProgress.isChecked })
    }

    @Test
    fun aCharacterMovedInOneBooksListLeavesAnotherBooksOrder() {
        val koin = GlobalContext.get()
        val storm = stormBook(backend, "mover@example.org").id
        runBlocking { BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "The Calm")) }
        val other = koin.get<BoxStore>().boxFor(BookEntity::class.java).all.single { it.id != storm }.id
        val stored = koin.get<BoxStore>().boxFor(CharacterEntity::class.java)
        for (book in listOf(storm, other)) for (order in 1..3) {
            stored.put(CharacterEntity(name = "$book-$order", order = order).apply { this.book.targetId = book })
        }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val characters = openCharacters(activity, "The Storm")
        idleUntil { characters.itemAdapter.adapterItems.size == 3 }

        // The first of The Storm's characters dragged to the last place: The Calm's keep theirs.
        characters.presenter.onCharacterMoved(0, 2)
        assertTrue(idleUntil { stored.all.single { it.name == "$storm-1" }.order == 3 })
        assertEquals(listOf(1, 2, 3), stored.all.filter { it.book.targetId == other }.sortedBy { it.name }.map { it.order })
    }

    @Test
    fun aCharacterAddedToABookTakesTheNextPlaceAndTheRequiredPersonalityFeatures() {
        val koin = GlobalContext.get()
        val book = stormBook(backend, "adder@example.org")
        // The built-in personality types, as the server gives them.
        val required = PersonalityFeatureTypeType.values().filter { it.required }
        koin.get<BoxStore>().boxFor(PersonalityFeatureTypeEntity::class.java)
            .put(required.map { PersonalityFeatureTypeEntity(name = it.name, type = it.id, system = true, required = true) })
        // Added as the editor's save adds a new one (CharacterBookUseCase).
        val added = runBlocking {
            listOf("Anna", "Ben").map { koin.get<CharacterSyncManager>().addCharacter(BookCharacter(name = it, bookId = book.id, bookUuid = book.uuid))!! }
        }
        assertEquals(listOf(1, 2), added.map { it.order })
        assertEquals(required, added[1].personality.map { it.type.type }.sorted())

        // Ben dragged onto the first place of the list comes first.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val characters = openCharacters(activity, "The Storm")
        idleUntil { characters.itemAdapter.adapterItems.size == 2 }
        characters.presenter.onCharacterMoved(1, 0)
        fun names() = characters.itemAdapter.adapterItems.map { (it as CharacterItem).character.name }
        idleUntil { names() == listOf("Ben", "Anna") }
        assertEquals(listOf("Ben", "Anna"), names())
    }

    @Test
    fun aCharacterIsCopiedToAnotherBookFromHerEditor() {
        val koin = GlobalContext.get()
        val storm = stormBook(backend, "copier@example.org")
        val calm = runBlocking { BookUseCase(koin.get()).fetchResultWith(Book.NEW.copy(name = "The Calm")).data as Book }
        val stored = koin.get<BoxStore>().boxFor(CharacterEntity::class.java)
        val anna = CharacterEntity(name = "Anna", bookUuid = storm.uuid).apply { book.targetId = storm.id }.also { stored.put(it) }
        // Her temper is of a type of her writer's (stored first: row 1), her motivation of the
        // required built-in type (its rows after).
        val types = koin.get<BoxStore>().boxFor(PersonalityFeatureTypeEntity::class.java)
        val temper = PersonalityFeatureTypeEntity(id = 1, name = "Temper", type = 0).also { types.put(it) }
        types.put(PersonalityFeatureTypeType.values().filter { it.required }.map { PersonalityFeatureTypeEntity(id = 10 + it.id, name = it.name, type = it.id, system = true, required = true) })
        val features = koin.get<BoxStore>().boxFor(PersonalityFeatureEntity::class.java)
        features.put(
            PersonalityFeatureEntity(text = "quick").apply { character.targetId = anna.id; type.target = temper },
            PersonalityFeatureEntity(text = "revenge").apply { character.targetId = anna.id; type.targetId = 11 },
        )
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val list = openCharacters(activity, "The Storm").binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        idleUntil { (StartTest.screen(activity) as? EditCharacterFragment)?.itemAdapter?.adapterItems?.isNotEmpty() == true }
        val editor = StartTest.screen(activity) as EditCharacterFragment

        // The copy button offers the other book; copied there (the sheet's copy button), she is
        // stored in it, and the editor's progress ends.
        editor.binding.buttonRight.performClick()
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.copyButton) != null })
        EditCharacterCallback(editor, 3)(listOf(calm))
        assertTrue(idleUntil { stored.all.any { it.name == "Anna" && it.book.targetId == calm.id } })
        assertTrue(idleUntil { editor.binding.progressView.dismissed })
        // Her motivation fills the copy's own required feature; her temper comes as a feature of its own.
        val copy = stored.all.single { it.name == "Anna" && it.book.targetId == calm.id }
        fun copied() = features.all.filter { it.character.targetId == copy.id && !it.isDeleted }.map { it.type.target?.name to it.text }.sortedBy { it.first }
        val expected = listOf("CONFLICT" to "", "EPIPHANY" to "", "GOALS" to "", "MOTIVATIONS" to "revenge", "Temper" to "quick")
        idleUntil { copied() == expected }
        assertEquals(expected, copied())
    }
}
