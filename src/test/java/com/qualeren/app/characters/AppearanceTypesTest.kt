package com.qualeren.app.characters

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.callback.EditCharacterCallback
import app.messages.SystemMessenger
import app.ui.adapter.FeatureTypeItem
import app.usecase.BookUseCase
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.Book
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

/**
 * Job 8, from AppActivity: the appearance types screen, opened from the editor's add sheet, adds a
 * type, refuses a name another type has, renames, and asks before a deletion with the number of
 * characters whose feature has that type (a deleted feature is not counted); a swiped row asks too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class AppearanceTypesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    @Test
    fun typesAreAddedRenamedAndDeletedWithTheirUsages() {
        val koin = GlobalContext.get()
        val store = koin.get<BoxStore>()
        val book = CharactersTest.stormBook(backend, "stylist@example.org")
        val (anna, ben) = listOf("Anna", "Ben").mapIndexed { i, name ->
            CharacterEntity(name = name, order = i, bookUuid = book.uuid).apply { this.book.targetId = book.id }
        }
        store.boxFor(CharacterEntity::class.java).put(anna, ben)
        val types = store.boxFor(AppearanceFeatureTypeEntity::class.java)
        val scar = AppearanceFeatureTypeEntity(name = "Scar").also { types.put(it) }
        // Anna's scar is stored; Ben's was deleted (marked, as the editor's delete leaves it until the sync).
        store.boxFor(AppearanceFeatureEntity::class.java).put(
            AppearanceFeatureEntity(text = "on the chin").apply { character.targetId = anna.id; type.targetId = scar.id },
            AppearanceFeatureEntity(text = "on the hand", isDeleted = true).apply { character.targetId = ben.id; type.targetId = scar.id },
        )
        val shown = koin.get<SystemMessenger>().messages.openSubscription()

        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val characters = CharactersTest.openCharacters(activity, "The Storm")
        val list = characters.binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        idleUntil { (StartTest.screen(activity) as? EditCharacterFragment)?.itemAdapter?.adapterItems?.isNotEmpty() == true }
        // The add sheet's "edit" opens the types screen.
        EditCharacterCallback(StartTest.screen(activity) as EditCharacterFragment, 0)(null)
        // The sheet shows once the store's subscription delivers the types (from ObjectBox's own thread).
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.editFeatureTypes) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.editFeatureTypes)!!.performClick()
        idleUntil { StartTest.screen(activity) is EditAppearanceFragment }
        val screen = StartTest.screen(activity) as EditAppearanceFragment
        val rows = screen.binding!!.recyclerView
        fun row(name: String): View? = (0 until (rows.adapter?.itemCount ?: 0)).mapNotNull { rows.findViewHolderForAdapterPosition(it)?.itemView }
            .firstOrNull { it.findViewById<TextView>(R.id.textViewName)?.text?.toString() == name }
        fun dialogInput(text: String, button: Int) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<EditText>(R.id.editTextDialogInput)!!.setText(text)
            dialog.findViewById<View>(button)!!.performClick()
        }
        fun live() = types.all.filter { !it.isDeleted }.map { it.name }.sorted()

        // Added (trimmed), it is stored and listed.
        screen.binding!!.buttonAdd.performClick()
        dialogInput(" Eyes ", R.id.buttonDialogActionTwo1)
        assertTrue(idleUntil { "Eyes" in live() && row("Eyes") != null })

        // Renamed to another type's name, it is refused; to a free one, it is stored.
        row("Scar")!!.findViewById<View>(R.id.layoutMain)!!.performClick()
        dialogInput("Eyes", R.id.buttonDialogAction1)
        var refused: Int? = null
        idleUntil { shown.tryReceive().getOrNull()?.let { refused = it.textRes } != null }
        assertEquals(R.string.property_already_exists, refused)
        assertEquals(listOf("Eyes", "Scar"), live().filter { it in listOf("Eyes", "Scar") })
        row("Scar")!!.findViewById<View>(R.id.layoutMain)!!.performClick()
        dialogInput("Scars", R.id.buttonDialogAction1)
        assertTrue(idleUntil { "Scars" in live() && row("Scars") != null })

        // Its delete asks first, naming the characters that use it: Anna only.
        row("Scars")!!.findViewById<View>(R.id.layoutMain)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textViewDialogText)?.text?.contains("Scars") == true }
        val ask = ShadowDialog.getLatestDialog()
        val once = screen.resources.getQuantityString(R.plurals.in_characters, 1, 1)
        assertEquals("Delete the property \"Scars\"? It is used $once.", ask.findViewById<TextView>(R.id.textViewDialogText)!!.text.toString())
        ask.findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        assertTrue(idleUntil { "Scars" !in live() && screen.itemAdapterTypes().none { it.name == "Scars" } })
        // Anna's feature of it goes with it (its name is freed: the feature would show under a random one).
        assertTrue(store.boxFor(AppearanceFeatureEntity::class.java).all.all { it.isDeleted })

        // Swiped, a row asks too (SwipeListener 3), then its type goes.
        val swipe = row("Eyes")!!.findViewById<SwipeLayout>(R.id.swipeLayout)!!
        swipe.onSwipeListener.onSwipeClampReached(swipe, false)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.textViewDialogText)?.text?.contains("Eyes") == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        assertTrue(idleUntil { "Eyes" !in live() && screen.itemAdapterTypes().none { it.name == "Eyes" } })
    }

    private fun EditAppearanceFragment.itemAdapterTypes() =
        (binding!!.recyclerView.adapter as com.mikepenz.fastadapter.FastAdapter<*>).let { a -> (0 until a.itemCount).map { (a.getItem(it) as FeatureTypeItem).model as AppearanceFeatureType } }
}
