package com.qualeren.app.characters

import android.os.Looper
import android.view.View
import android.widget.EditText
import app.prefs.AppPreferences
import app.screens.ScreenFactory
import app.ui.base.FlowFragment
import app.sync3.CharacterPictureRepository
import com.qualeren.app.App
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterPictureEntity
import com.qualeren.data.storage.entity.CharacterPictureMapper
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

/** Job 9, from AppActivity: a subscriber redescribes a character's picture in the gallery and deletes it there. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CharacterPicturesTest {

    /** The gallery opens inside a flow, as from the character's screen; its arguments are set below. */
    class GalleryFlow : FlowFragment() {
        override val initialFlow get() = ScreenFactory.create(EditCharacterPictureFragment::class, *args.toTypedArray())
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun aPictureIsRedescribedAndDeletedInTheGallery() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val koin = GlobalContext.get()
        koin.get<AppPreferences>().isSubscribed.saveBoolean(true)
        val store = koin.get<BoxStore>()
        val anna = CharacterEntity(name = "Anna").also { store.boxFor(CharacterEntity::class.java).put(it) }
        val pictures = koin.get<CharacterPictureRepository>().box
        val id = pictures.put(CharacterPictureEntity(description = "at the ball", characterUuid = anna.uuid).apply { character.targetId = anna.id })
        fun stored() = pictures.all.filter { !it.isDeleted }

        val picture = CharacterPictureMapper.toCharacterPicture(pictures.get(id))
        args = listOf(
            EditCharacterPictureFragment.CHARACTER_PICTURE_ID to id,
            EditCharacterPictureFragment.CHARACTER_PICTURES to arrayListOf(picture),
            EditCharacterPictureFragment.CHARACTER_NAME to "Anna",
            EditCharacterPictureFragment.BOOK_TITLE to "The Storm"
        )
        koin.get<AppRouter>().navigateTo(ScreenFactory.create(GalleryFlow::class))
        shadowOf(Looper.getMainLooper()).idle()
        val gallery = StartTest.screen(activity) as EditCharacterPictureFragment

        // The description dialog opens on the stored text; saved, the new one is stored.
        gallery.binding.buttonEdit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val describe = ShadowDialog.getLatestDialog()
        val input = describe.findViewById<EditText>(R.id.editTextDialogInput)!!
        assertEquals("at the ball", input.text.toString())
        input.setText("in the garden")
        describe.findViewById<View>(R.id.buttonDialogActionTwo1)!!.performClick()
        idleUntil { stored().single().description == "in the garden" }
        assertEquals("in the garden", stored().single().description)

        // Delete asks first; confirmed, the picture is gone from the store.
        gallery.binding.buttonDelete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        idleUntil { stored().isEmpty() }
        assertTrue(stored().isEmpty())
    }

    companion object {
        var args: List<Pair<String, Any?>> = emptyList()
    }
}
