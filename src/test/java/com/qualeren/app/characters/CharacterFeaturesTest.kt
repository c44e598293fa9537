/*
 * Drives a character's editor under Robolectric through adding, editing and deleting one
 * appearance feature and one personality feature. After each step it checks both the ObjectBox
 * rows and the editor's adapter items. `EditCharacterCallback` called with null opens a type sheet
 * for `add`, and called with an existing feature opens the edit dialog that `edit` answers, so
 * each helper must follow its matching callback. The class rule's backend is shared by the whole
 * class, and Koin is stopped after each test so the next application start can begin it again.
 */
package com.qualeren.app.characters

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.EditCharacterCallback
import app.ui.adapter.CharacterAppearanceItem
import app.ui.adapter.CharacterPersonalityItem
import app.usecase.BookUseCase
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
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

/**
 * Job 8, from AppActivity: on a character's editor, an appearance and a personality feature are
 * added from their type sheets, edited, and deleted (saved blank, or the dialog's delete); each
 * step is stored and shown on its page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class CharacterFeaturesTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    /**
     * The expression body ends in Unit, so JUnit sees a void method.
     */
    @After
    fun tearDown() = stopKoin().let {}

    /**
     * Walks the view tree depth first, so a row matches if any label anywhere inside it shows the
     * name; `EditText` counts as a `TextView`, and views of other kinds add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The type sheet shown last: the row showing [name] is picked; the input dialog takes [text]. */
    private fun add(name: String, text: String) {
        // The sheet shows once the store's subscription delivers the types (from ObjectBox's own thread).
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.editFeatureTypes) != null }
        // The list inside the dialog has no child views until it is measured and laid out.
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)!!
        list.measure(0, 0)
        // Laying out in a 1000 by 1000 box binds only the rows that fit inside it, and only those
        // are searched below.
        list.layout(0, 0, 1000, 1000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }
            .findViewById<View>(R.id.layoutMainContent)!!.performClick()
        // The row's click posts the input dialog, and idling the main looper shows it so the next
        // lookup gets that dialog instead of the sheet.
        shadowOf(Looper.getMainLooper()).idle()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.editTextDialogInput)!!.setText(text)
        input.findViewById<View>(R.id.buttonDialogActionTwo1)!!.performClick()
    }

    /** The edit dialog shown last opens on [shown]; [button] (save with [text], or delete) is pressed. */
    private fun edit(shown: String, text: String, button: Int) {
        // Lets the dialog opened by the preceding callback show before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val input = dialog.findViewById<EditText>(R.id.editTextDialogInput)!!
        assertEquals(shown, input.text.toString())
        input.setText(text)
        dialog.findViewById<View>(button)!!.performClick()
    }

    @Test
    fun featuresAreAddedEditedAndDeletedOnTheirPages() {
        val koin = GlobalContext.get()
        val store = koin.get<BoxStore>()
        // Signs the email in and stores "The Storm"; the returned row supplies the id and uuid
        // Anna is linked by.
        val book = CharactersTest.stormBook(backend, "portrait@example.org")
        val anna = CharacterEntity(name = "Anna", bookUuid = book.uuid).apply { this.book.targetId = book.id }
        store.boxFor(CharacterEntity::class.java).put(anna)
        store.boxFor(AppearanceFeatureTypeEntity::class.java).put(AppearanceFeatureTypeEntity(name = "Scar"))
        store.boxFor(PersonalityFeatureTypeEntity::class.java).put(PersonalityFeatureTypeEntity(name = "Temper", type = 0))
        val appearance = store.boxFor(AppearanceFeatureEntity::class.java)
        val personality = store.boxFor(PersonalityFeatureEntity::class.java)
        // Rows are filtered on `isDeleted` as well as on owner, so a feature flagged deleted but
        // still in the box counts as gone.
        fun storedLooks() = appearance.all.filter { !it.isDeleted && it.character.targetId == anna.id }.map { it.type.target?.name to it.text }
        fun storedTraits() = personality.all.filter { !it.isDeleted && it.character.targetId == anna.id }.map { it.type.target?.name to it.text }

        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val characters = CharactersTest.openCharacters(activity, "The Storm")
        val list = characters.binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        // The editor's pages load asynchronously; the features cannot be read until the adapter
        // holds items.
        idleUntil { (StartTest.screen(activity) as? EditCharacterFragment)?.itemAdapter?.adapterItems?.isNotEmpty() == true }
        val editor = StartTest.screen(activity) as EditCharacterFragment
        // `single()` fails unless there is exactly one appearance page item, which keeps the
        // lookup unambiguous.
        fun shownLooks() = editor.itemAdapter.adapterItems.filterIsInstance<CharacterAppearanceItem>().single().features.map { it.type.name to it.text }
        fun shownTraits() = editor.itemAdapter.adapterItems.filterIsInstance<CharacterPersonalityItem>().single().features.map { it.type.name to it.text }

        // Appearance: the page's add offers the types; "Scar" picked and described, it is stored and shown.
        EditCharacterCallback(editor, 0)(null)
        // The surrounding spaces check that the saved text is trimmed: " over the brow " must be
        // stored as "over the brow".
        add("Scar", " over the brow ")
        val scar = listOf("Scar" to "over the brow")
        // `idleUntil` returns its condition's last value, so `assertTrue` fails if the store and
        // the page never agree.
        assertTrue(idleUntil { storedLooks() == scar && shownLooks() == scar })
        // Edited, the new text replaces it; saved blank, it goes.
        EditCharacterCallback(editor, 0)(editor.itemAdapter.adapterItems.filterIsInstance<CharacterAppearanceItem>().single().features.single())
        edit("over the brow", "on the chin", R.id.buttonDialogAction1)
        val chin = listOf("Scar" to "on the chin")
        assertTrue(idleUntil { storedLooks() == chin && shownLooks() == chin })
        // `count()` includes rows flagged deleted, so 1 here shows the edit updated the existing
        // row rather than adding a second one.
        assertEquals(1, appearance.count())
        EditCharacterCallback(editor, 0)(editor.itemAdapter.adapterItems.filterIsInstance<CharacterAppearanceItem>().single().features.single())
        // Whitespace-only text counts as blank, so saving "  " removes the feature instead of
        // storing an empty description.
        edit("on the chin", "  ", R.id.buttonDialogAction1)
        assertTrue(idleUntil { storedLooks().isEmpty() && shownLooks().isEmpty() })

        // Personality: the same, its dialog's delete button removing it.
        EditCharacterCallback(editor, 17)(null)
        add("Temper", "quick")
        val quick = listOf("Temper" to "quick")
        assertTrue(idleUntil { storedTraits() == quick && shownTraits() == quick })
        EditCharacterCallback(editor, 17)(editor.itemAdapter.adapterItems.filterIsInstance<CharacterPersonalityItem>().single().features.single())
        edit("quick", "slow to anger", R.id.buttonDialogAction1)
        val slow = listOf("Temper" to "slow to anger")
        assertTrue(idleUntil { storedTraits() == slow && shownTraits() == slow })
        // As at 127, a count of 1 shows the personality edit updated the existing row in place.
        assertEquals(1, personality.count())
        EditCharacterCallback(editor, 17)(editor.itemAdapter.adapterItems.filterIsInstance<CharacterPersonalityItem>().single().features.single())
        // The text is left unchanged, so the removal is caused by the delete button and not by a
        // blank save.
        edit("slow to anger", "slow to anger", R.id.buttonDialogAction2)
        assertTrue(idleUntil { storedTraits().isEmpty() && shownTraits().isEmpty() })
    }
}
