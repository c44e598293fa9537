package com.qualeren.app.characters

import android.app.Dialog
import android.os.Looper
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback.CharacterEditInvoker
import app.feature.DeleteCharacterAndBook
import app.ui.adapter.CharacterRelationsItem
import app.ui.adapter.CharacterSimpleItem
import app.usecase.BookUseCase
import com.mikepenz.fastadapter.FastAdapter
import com.qualeren.app.App
import com.qualeren.app.BackendServerRule
import com.qualeren.app.R
import com.qualeren.app.StartTest
import com.qualeren.app.idleUntil
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.edit.EditRelationFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.EditRelationTypeFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.RelationTypesFragment
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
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
 * Job 10, from AppActivity: the book's relation scheme opens behind an ad; from a character's
 * relations page, a relation of a chosen type to another character of the book is added, and the
 * scheme opens from there too; the type, renamed from the relation screen's types list, shows on it; deleted there, it leaves it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RelationsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val backend = BackendServerRule()
    }

    @After
    fun tearDown() = stopKoin().let {}

    /** Clicks the row of the dialog shown last whose item passes [pick] (the rows' own click view). */
    private var chosen: Dialog? = null

    /** The next chooser shown: it shows once the store's subscription delivers its rows (from ObjectBox's own thread). */
    private fun chooser(): Dialog {
        idleUntil { ShadowDialog.getLatestDialog()?.takeIf { it !== chosen }?.findViewById<View>(R.id.recyclerView) != null }
        return ShadowDialog.getLatestDialog().also { chosen = it }
    }

    private fun pickInDialog(pick: (Any?) -> Boolean) {
        val rows = chooser().findViewById<RecyclerView>(R.id.recyclerView)!!
        val adapter = rows.adapter as FastAdapter<*>
        val position = (0 until adapter.itemCount).first { pick(adapter.getItem(it)) }
        rows.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.layoutMainContent)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRelationIsAddedBetweenTwoCharacters() {
        val koin = GlobalContext.get()
        val store = koin.get<BoxStore>()
        val book = CharactersTest.stormBook(backend, "plotter@example.org")
        val (anna, ben) = listOf("Anna", "Ben").mapIndexed { i, name ->
            CharacterEntity(name = name, order = i, bookUuid = book.uuid).apply { this.book.targetId = book.id }
        }
        store.boxFor(CharacterEntity::class.java).put(anna, ben)
        store.boxFor(RelationFeatureTypeEntity::class.java).put(RelationFeatureTypeEntity(name = "mentor", color = 0xFF00FFFF.toInt()))

        // Anna's row opens her editor; the relations page's add row opens the relation screen with her on one side.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val characters = CharactersTest.openCharacters(activity, "The Storm")

        // The scheme button asks for an ad first; its reward (no ad served here) opens the book's relation scheme.
        characters.binding.toolbar.buttonToolbarRight.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonWatchAd) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonWatchAd)!!.performClick()
        idleUntil { StartTest.screen(activity) is RelationSchemeFragment }
        val scheme = StartTest.screen(activity) as RelationSchemeFragment
        assertEquals(book.id, scheme.requireArguments().getLong("BOOK_ID"))
        // The page gets the book's name in its header, and a subheader with no placeholder left.
        val url = { shadowOf(scheme.binding.webView).lastLoadedUrl ?: "" }
        assertTrue(url(), idleUntil { url().contains("header=" + Uri.encode("The relation scheme of The Storm")) } && "%25" !in url())
        // The legend buttons hide and show the legend, the reset button resets the page's stage, all on the scheme.
        scheme.binding.buttonHideLegend.performClick()
        assertEquals(View.GONE, scheme.binding.layoutLegend.visibility)
        scheme.binding.buttonShowLegend.performClick()
        scheme.binding.buttonResetScheme.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(View.VISIBLE, "resetStage()"), listOf(scheme.binding.layoutLegend.visibility, shadowOf(scheme.binding.webView).lastEvaluatedJavascript))
        assertTrue(StartTest.screen(activity) === scheme)
        scheme.binding.toolbar.buttonToolbarLeft.performClick()
        val list = CharactersTest.charactersTab(activity).binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        idleUntil { (StartTest.screen(activity) as? EditCharacterFragment)?.itemAdapter?.adapterItems?.isNotEmpty() == true }
        val editor = StartTest.screen(activity) as EditCharacterFragment
        editor.itemAdapter.adapterItems.filterIsInstance<CharacterRelationsItem>().single().relationSelectListener(null)
        idleUntil { StartTest.screen(activity) is EditRelationFragment }
        val relation = StartTest.screen(activity) as EditRelationFragment

        // Ben on the other side, "mentor" as the type, two-sided; added, the relation is stored between
        // them with its mirror. Anna (listed first) is not offered for the other side: no relation to herself.
        relation.binding.layoutSecondCharacter.performClick()
        pickInDialog { (it as CharacterSimpleItem).character.name.also { name -> assertTrue(name != "Anna") } == "Ben" }
        relation.binding.textViewRelationName.performClick()
        pickInDialog { true }
        // The chooser's "edit types" lists them; the type renamed there shows on the relation once back.
        relation.binding.textViewRelationName.performClick()
        chooser().findViewById<View>(R.id.editRelationTypes)!!.performClick()
        idleUntil { (StartTest.screen(activity) as? RelationTypesFragment)?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        val types = StartTest.screen(activity) as RelationTypesFragment
        types.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        idleUntil { StartTest.screen(activity) is EditRelationTypeFragment }
        (StartTest.screen(activity) as EditRelationTypeFragment).binding.run { editTextSceneTagName.setText("teacher"); buttonSave.performClick() }
        idleUntil { StartTest.screen(activity) === types }
        types.binding!!.toolbar.buttonToolbarLeft.performClick()
        assertTrue(idleUntil { relation.view != null && relation.binding.textViewRelationName.text.toString() == "teacher" })
        ShadowDialog.getLatestDialog().dismiss()
        relation.binding.switchRelationSides.performClick()
        relation.binding.buttonAdd.performClick()
        val relations = store.boxFor(RelationFeatureEntity::class.java)
        idleUntil { relations.all.size == 2 && relations.all.all { it.isTwoSided } }
        val stored = relations.all.first()
        assertEquals(listOf(anna.uuid, ben.uuid, "teacher"), listOf(stored.sourceUuid, stored.destinationUuid, stored.type.target?.name))
        assertEquals(listOf(ben.uuid, anna.uuid), relations.all.last().let { listOf(it.sourceUuid, it.destinationUuid) })

        // Back on her editor, the relations page's scheme button (CharacterEditInvoker 0) opens the
        // scheme without an ad (online: the button checks the network): the one watched above has not expired.
        idleUntil { StartTest.screen(activity) is EditCharacterFragment }
        // Her relations page lists it.
        val page = { (StartTest.screen(activity) as EditCharacterFragment).itemAdapter.adapterItems.filterIsInstance<CharacterRelationsItem>().singleOrNull() }
        assertTrue(idleUntil { page()?.relations?.size == 1 })
        // The same relation again (Ben, a type) is not added: Add leaves the screen open and stores nothing.
        page()!!.relationSelectListener(null)
        idleUntil { StartTest.screen(activity) is EditRelationFragment }
        val again = StartTest.screen(activity) as EditRelationFragment
        again.binding.layoutSecondCharacter.performClick()
        pickInDialog { (it as CharacterSimpleItem).character.name == "Ben" }
        again.binding.textViewRelationName.performClick()
        pickInDialog { true }
        again.binding.buttonAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2L, true), listOf(relations.count(), StartTest.screen(activity) === again))
        again.binding.toolbar.buttonToolbarLeft.performClick()
        idleUntil { StartTest.screen(activity) is EditCharacterFragment }
        StartTest.goOnline(activity)
        CharacterEditInvoker(editor, 0).invoke()
        idleUntil { StartTest.screen(activity) is RelationSchemeFragment }
        assertEquals(book.id, (StartTest.screen(activity) as RelationSchemeFragment).requireArguments().getLong("BOOK_ID"))

        // Ben deleted (the use case his editor and the list delete with), Anna's relation to him goes
        // with his own: his name is freed, the row on her page would show a random one.
        runBlocking { koin.get<DeleteCharacterAndBook>().fetchResultWith(ben.id) }
        assertTrue(relations.all.all { it.isDeleted })
    }

    @Test
    fun aTypeDeletedFromTheRelationScreenLeavesTheRelationWithoutIt() {
        val koin = GlobalContext.get()
        val store = koin.get<BoxStore>()
        val book = CharactersTest.stormBook(backend, "reviser@example.org")
        store.boxFor(CharacterEntity::class.java).put(listOf("Anna", "Ben").mapIndexed { i, name ->
            CharacterEntity(name = name, order = i + 1, bookUuid = book.uuid).apply { this.book.targetId = book.id }
        })
        store.boxFor(RelationFeatureTypeEntity::class.java).put(listOf("mentor", "rival").map { RelationFeatureTypeEntity(name = it, color = 0xFF00FFFF.toInt()) })
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val list = CharactersTest.openCharacters(activity, "The Storm").binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        idleUntil { (StartTest.screen(activity) as? EditCharacterFragment)?.itemAdapter?.adapterItems?.isNotEmpty() == true }
        (StartTest.screen(activity) as EditCharacterFragment).itemAdapter.adapterItems.filterIsInstance<CharacterRelationsItem>().single().relationSelectListener(null)
        idleUntil { StartTest.screen(activity) is EditRelationFragment }
        val relation = StartTest.screen(activity) as EditRelationFragment
        relation.binding.layoutSecondCharacter.performClick()
        pickInDialog { (it as CharacterSimpleItem).character.name == "Ben" }
        relation.binding.textViewRelationName.performClick()
        pickInDialog { true }

        // "mentor", picked, is deleted on its screen (the chooser's "edit types", the list, its editor's delete).
        relation.binding.textViewRelationName.performClick()
        chooser().findViewById<View>(R.id.editRelationTypes)!!.performClick()
        idleUntil { (StartTest.screen(activity) as? RelationTypesFragment)?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        val types = StartTest.screen(activity) as RelationTypesFragment
        types.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.layoutMain)!!.performClick()
        idleUntil { StartTest.screen(activity) is EditRelationTypeFragment }
        (StartTest.screen(activity) as EditRelationTypeFragment).binding.toolbar.buttonToolbarRight.performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonDialogAction2) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        idleUntil { StartTest.screen(activity) === types }
        types.binding!!.toolbar.buttonToolbarLeft.performClick()

        // Back on the relation, it has no type: adding it stores nothing (not a relation of the deleted type).
        assertTrue(idleUntil { relation.view != null && relation.presenter.relationFeature.type.uuid.isEmpty() })
        relation.binding.buttonAdd.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, store.boxFor(RelationFeatureEntity::class.java).count())

        // "rival", picked then swiped away on the types list (and the delete confirmed), leaves it too.
        relation.binding.textViewRelationName.performClick()
        pickInDialog { true }
        relation.binding.textViewRelationName.performClick()
        chooser().findViewById<View>(R.id.editRelationTypes)!!.performClick()
        idleUntil { (StartTest.screen(activity) as? RelationTypesFragment)?.binding?.recyclerView?.findViewHolderForAdapterPosition(0) != null }
        val rivals = StartTest.screen(activity) as RelationTypesFragment
        val swipe = rivals.binding!!.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<SwipeLayout>(R.id.swipeLayout)!!
        swipe.onSwipeListener.onSwipeClampReached(swipe, false)
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.buttonDialogAction2) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDialogAction2)!!.performClick()
        idleUntil { rivals.itemAdapter.adapterItems.isEmpty() }
        rivals.binding!!.toolbar.buttonToolbarLeft.performClick()
        assertTrue(idleUntil { relation.view != null && relation.presenter.relationFeature.type.uuid.isEmpty() })
    }
}
