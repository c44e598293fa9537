package com.qualeren.app.characters

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.callback.CharacterEditInvoker
import app.messages.SystemMessenger
import app.prefs.AppPreferences
import app.sync3.CharacterPictureRepository
import app.ui.adapter.CharacterGalleryItem
import app.usecase.BookUseCase
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.AddCharacterPictureFragment
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterPictureEntity
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.CharacterPicture
import com.qualeren.domain.model.enums.PictureAppearance
import io.objectbox.BoxStore
import java.io.File
import java.time.Duration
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

/** Job 9, from AppActivity: the editor's gallery tab shows a character's pictures; the gallery page's add offers a subscription to a writer without one; a subscriber opens the second picture from the gallery page, redescribes it and deletes it, then adds one; the gallery page keeps its picked layout. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CharacterPicturesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aPictureIsRedescribedAndDeletedInTheGallery() {
        val koin = GlobalContext.get()
        val store = koin.get<BoxStore>()
        CharactersTest.stormBook(backend, "painter@example.org")
        val book = store.boxFor(BookEntity::class.java).all.single()
        val anna = CharacterEntity(name = "Anna", bookUuid = book.uuid).apply { this.book.targetId = book.id }
        store.boxFor(CharacterEntity::class.java).put(anna)
        val pictures = koin.get<CharacterPictureRepository>().box
        // Its image is on this device (as after the add or a download).
        val ball = File.createTempFile("ball", ".png").apply { outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
        for (description in listOf("at the ball", "by the sea"))
            pictures.put(CharacterPictureEntity(description = description, characterUuid = anna.uuid, imagePath = ball.path).apply { character.targetId = anna.id })
        fun stored() = pictures.all.filter { !it.isDeleted }

        // The characters tab lists her; her row opens the editor, whose gallery page opens the picture.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val characters = CharactersTest.openCharacters(activity, "The Storm")
        val list = characters.binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        idleUntil { (StartTest.screen(activity) as? EditCharacterFragment)?.itemAdapter?.adapterItems?.isNotEmpty() == true }
        val editor = StartTest.screen(activity) as EditCharacterFragment
        val page = editor.itemAdapter.adapterItems.filterIsInstance<CharacterGalleryItem>().single()
        // Its gallery tab shows her two pictures, and the pages after it (relations, the last) open.
        val tabs = editor.binding.mainTabs
        val pageViews = editor.binding.mainPager.getChildAt(0) as RecyclerView
        for (tab in listOf(4, 1)) {
            tabs.selectTab(tabs.getTabAt(tab))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(idleUntil { editor.binding.mainPager.currentItem == tab && pageViews.findViewHolderForAdapterPosition(tab) != null })
        }
        val grid = pageViews.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.recyclerViewPictures)!!
        assertTrue(idleUntil { grid.childCount == 2 })
        // Without a subscription the page's add offers one (LoadingStateAction kind 0); a subscriber goes on.
        page.onAddClick(null)
        assertTrue(idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonSubscribe) != null })
        koin.get<AppPreferences>().isSubscribed.saveBoolean(true)
        // The second picture tapped opens selected and stays so through the screen's reload
        // (onResume), which replaces the pictures it was handed.
        grid.findViewHolderForAdapterPosition(page.pictures.indexOfFirst { it.description == "by the sea" })!!
            .itemView.findViewById<View>(R.id.layoutMainContent)!!.performClick()
        idleUntil { StartTest.screen(activity) is EditCharacterPictureFragment }
        val gallery = StartTest.screen(activity) as EditCharacterPictureFragment
        val handed = gallery.requireArguments().getParcelableArrayList<CharacterPicture>(EditCharacterPictureFragment.CHARACTER_PICTURES)!!
        assertTrue(idleUntil { gallery.presenter.pictures.isNotEmpty() && gallery.presenter.pictures.none { p -> handed.any { it === p } } })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val sea = stored().single { it.description == "by the sea" }.id
        val selected = { gallery.presenter.selectedPictureId to gallery.binding.viewPager.currentItem }
        assertEquals(sea to gallery.presenter.pictures.indexOfFirst { it.id == sea }, selected())

        // The description dialog opens on its stored text; saved, the new one is stored, and the
        // picture stays selected.
        gallery.binding.buttonEdit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val describe = ShadowDialog.getLatestDialog()
        val input = describe.findViewById<EditText>(R.id.editTextDialogInput)!!
        assertEquals("by the sea", input.text.toString())
        input.setText("in the garden")
        describe.findViewById<View>(R.id.buttonDialogActionTwo1)!!.performClick()
        idleUntil { stored().any { it.description == "in the garden" } }
        assertEquals(listOf("at the ball", "in the garden"), stored().map { it.description })
        // Its page shows the new description.
        val pages = gallery.binding.viewPager.getChildAt(0) as RecyclerView
        val shown = { pages.findViewHolderForAdapterPosition(gallery.binding.viewPager.currentItem)?.itemView?.findViewById<TextView>(R.id.description)?.text?.toString() }
        assertEquals("in the garden", idleUntil { shown() == "in the garden" }.let { shown() })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(sea to gallery.presenter.pictures.indexOfFirst { it.id == sea }, selected())

        // Delete asks first; confirmed, that picture is gone from the store and the other stays.
        // The other, deleted too, leaves none.
        for (left in listOf(listOf("at the ball"), listOf())) {
            gallery.binding.buttonDelete.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
            idleUntil { stored().size == left.size }
            assertEquals(left, stored().map { it.description })
        }

        // The gallery, empty, closes: in the editor, the gallery page's add asks for the images
        // permission and a picker; the picked file opens on the new picture's screen, where it is
        // described and stored.
        idleUntil { (StartTest.screen(activity) as? EditCharacterFragment)?.itemAdapter?.adapterItems?.isNotEmpty() == true }
        val galleryPage = { (StartTest.screen(activity) as EditCharacterFragment).itemAdapter.adapterItems.filterIsInstance<CharacterGalleryItem>().single() }
        assertTrue(idleUntil { galleryPage().pictures.isEmpty() })
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        (StartTest.screen(activity) as EditCharacterFragment).itemAdapter.adapterItems.filterIsInstance<CharacterGalleryItem>().single().onAddClick(null)
        idleUntil { shadowOf(activity).peekNextStartedActivityForResult() != null }
        editor.imagePicker!!.listener!!(File.createTempFile("cliff", ".jpg").path)
        idleUntil { StartTest.screen(activity) is AddCharacterPictureFragment }
        // Its toolbar's back goes back to the editor (it closed the whole book); picked again, it is saved.
        (StartTest.screen(activity) as AddCharacterPictureFragment).binding.toolbar.buttonToolbarLeft.performClick()
        assertTrue(idleUntil { StartTest.screen(activity) is EditCharacterFragment })
        editor.imagePicker!!.listener!!(File.createTempFile("cliff", ".jpg").path)
        idleUntil { StartTest.screen(activity) is AddCharacterPictureFragment }
        val added = StartTest.screen(activity) as AddCharacterPictureFragment
        added.binding.pictureDescription.setText("on the cliff")
        // A save that fails (her row gone from the store meanwhile) ends its progress with the
        // error message, the screen kept; with her back, Save stores the picture.
        val messages = koin.get<SystemMessenger>().messages.openSubscription()
        store.boxFor(CharacterEntity::class.java).remove(anna.id)
        added.binding.buttonSave.performClick()
        val texts = ArrayList<String?>()
        assertTrue(idleUntil { messages.tryReceive().getOrNull()?.let { texts += it.text }; activity.getString(R.string.unknown_error) in texts })
        assertTrue(idleUntil { !added.binding.progressView.isVisible })
        assertTrue(stored().isEmpty() && StartTest.screen(activity) === added)
        store.boxFor(CharacterEntity::class.java).put(anna)
        added.binding.buttonSave.performClick()
        idleUntil { stored().isNotEmpty() }
        assertEquals(listOf("on the cliff" to anna.uuid), stored().map { it.description to it.characterUuid })

        // The gallery page's layout, picked on its sheet (the page's layout button), is kept: her
        // editor opened again lays the page out so.
        idleUntil { StartTest.screen(activity) is EditCharacterFragment }
        CharacterEditInvoker(StartTest.screen(activity) as EditCharacterFragment, 11).invoke()
        val layouts = { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recyclerViewDialog)?.findViewHolderForAdapterPosition(1) }
        idleUntil { layouts() != null }
        layouts()!!.itemView.performClick()
        assertTrue(idleUntil { galleryPage().appearance == PictureAppearance.COMPACT })
        @Suppress("DEPRECATION") activity.onBackPressed()
        val rows = CharactersTest.charactersTab(activity).binding.recyclerView
        idleUntil { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        idleUntil { (StartTest.screen(activity) as? EditCharacterFragment)?.itemAdapter?.adapterItems?.isNotEmpty() == true }
        assertTrue(idleUntil { galleryPage().appearance == PictureAppearance.COMPACT })
    }
}
