/*
 * Runs one of many unrelated actions, chosen by kind, using the two values captured at
 * construction. Each branch casts first and second to the types it expects, so a wrong pair throws
 * ClassCastException only when invoked. Some branches reload search pagers, route library clicks
 * to presenters, or add a book tab fragment. Others build kotlinx.serialization descriptors and
 * name maps, which is why the file opts in to the internal and experimental serialization APIs.
 * Branches that return nothing themselves fall through to Unit at the end.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.listeners

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.book.ui.BottomNavItem
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment
import com.qualeren.app.ui.fragment.book.notes.NotesFragment
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment
import com.qualeren.app.ui.fragment.book.world.WorldFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment
import com.qualeren.app.ui.fragment.search.SearchFragment
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.yandex.mobile.ads.common.AdRequestError
import factories.AdapterFactory
import filters.TextFilter
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import androidx.compose.runtime.State
import kotlinx.coroutines.Job
import mappers.ListUtils
import app.scenes.SceneFragment
import app.scenes.SwipeAnchorState
import app.files.BookTab
import app.files.SearchQuery
import yads.ag
import yads.b4_2
import yads.bh3
import yads.bq0
import yads.d9_2
import yads.dj2
import yads.dw1
import yads.ep_2
import yads.gb1
import yads.hg_2
import yads.is5
import yads.jl5
import yads.lr0
import yads.ni2
import yads.oa1
import yads.ot5
import yads.pt5
import yads.qt5
import yads.rt5
import yads.tr5
import yads.tx0
import yads.uw1
import yads.wz1
import yads.x81
import yads.xh0
import yads.yt5
import yads.z71

/**
 * Holds no state beyond its constructor values, so a given instance performs the same action on
 * every call.
 */
class DeferredActionRunner(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val me: SearchFragment = first as SearchFragment
                val selectedFilter: SearchQuery = second as SearchQuery
                val presenter = me.presenter
                // Only the pager matching the selected filter is reloaded; the other pagers keep
                // what they have loaded.
                when (selectedFilter) {
                    // The combined filter has no pager here, so nothing is reloaded for it.
                    SearchQuery.ALL -> Unit
                    SearchQuery.BOOKS -> presenter.booksPager.reload()
                    SearchQuery.SUMMARIES -> presenter.summariesPager.reload()
                    SearchQuery.CHARACTERS -> presenter.charactersPager.reload()
                    SearchQuery.SCENES -> presenter.scenesPager.reload()
                    SearchQuery.NOTES -> presenter.notesPager.reload()
                }
            }
            1 -> {
                // first holds the enum's entries, and their order sets the element indices of the
                // descriptor.
                val serializer = first as Array<out Enum<*>>
                val serialName = second as String
                // The descriptor the library's (internal) EnumSerializer may hold is private to it, so
                // one is built from serialName with one element per entry, in entry order.
                var descriptor: SerialDescriptor? = null
                if (descriptor == null) {
                    val entries = serializer
                    // Example: serialName "Mode" with entries A and B gives an ENUM descriptor
                    // with elements "A" and "B", each described by an OBJECT descriptor named
                    // "Mode.A" and "Mode.B".
                    val builder = buildSerialDescriptor(serialName, SerialKind.ENUM) {
                    for (entry in entries) {
                        element(entry.name, buildSerialDescriptor("$serialName.${entry.name}", StructureKind.OBJECT))
                    }
                    }
                    descriptor = builder
                }
                // A new descriptor is built on every call; nothing here keeps it for reuse.
                return descriptor
            }
            2 -> {
                val descriptor = first as SerialDescriptor
                val json = second as Json
                // Maps every alternative JSON name of an element to that element's index;
                // LinkedHashMap keeps names in the order they are found.
                val target = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                // The naming strategy applies only to CLASS descriptors; for enums it stays null,
                // so only JsonNames annotations add entries.
                val strategy = if (descriptor.kind == StructureKind.CLASS) configuration.namingStrategy else null
                val count = descriptor.elementsCount
                for (index in 0 until count) {
                    val annotations = descriptor.getElementAnnotations(index)
                    // An element with no JsonNames annotation, or with more than one, gets null
                    // here and adds no alternative names.
                    val jsonNames = annotations.filterIsInstance<JsonNames>().singleOrNull()
                    if (jsonNames != null) {
                        val names = jsonNames.names
                        if (names != null) {
                            for (name in names) {
                                val type = if (descriptor.kind == SerialKind.ENUM) "enum value" else "property"
                                // Example: if element 0 lists "key" and element 2 also lists
                                // "key", reaching element 2 throws, naming both elements and the
                                // descriptor.
                                if (target.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + type + " " + descriptor.getElementName(index) +
                                        " is already one of the names for " + type + " " +
                                        descriptor.getElementName(target.getValue(name)) + " in " + descriptor
                                    throw SerializationException(message)
                                }
                                target[name] = index
                            }
                        }
                    }
                    if (strategy != null) {
                        // This entry is put without the duplicate check above, so an existing key
                        // is replaced by this index; e.g. a strategy turning element 1's
                        // "userName" into "user_name" maps "user_name" to 1.
                        target[strategy.serialNameForJson(descriptor, index, descriptor.getElementName(index))] = index
                    }
                }
                // When no names were collected, the shared empty map is returned instead of the
                // LinkedHashMap.
                return if (target.isEmpty()) emptyMap<String, Int>() else target
            }
            3 -> {
                val swipeAnchorState: SwipeAnchorState = first as SwipeAnchorState
                val state = second as State<*>
                // The anchor state is reset before the job is cancelled; state.value must be a Job
                // or null, and null skips the cancel.
                swipeAnchorState.reset()
                val value = state.value as Job?
                value?.cancel(null)
            }
            4 -> {
                val list: MutableList<com.qualeren.domain.model.BookCharacter> = first as MutableList<com.qualeren.domain.model.BookCharacter>
                val destination = second as List<CharacterEntity>
                // Each entity is converted together with its own snapshot(). This branch returns
                // addAll's Boolean, which is true when the list changed; kind 5 below does the
                // same work but returns Unit.
                return list.addAll(destination.map { entry -> ListUtils.toModel(entry, entry.snapshot()) })
            }
            5 -> {
                val list: MutableList<com.qualeren.domain.model.BookCharacter> = first as MutableList<com.qualeren.domain.model.BookCharacter>
                val parameterArgument = second as ArrayList<CharacterEntity>
                list.addAll(parameterArgument.map { entry -> ListUtils.toModel(entry, entry.snapshot()) })
            }
            6 -> {
                // Returns whatever the TextFilter's filter gives for the text in second.
                return (first as TextFilter).filter(second as CharSequence)
            }
            7 -> {
                // Kinds 7 to 23 each pass the two casts shown to a static a on the named class and
                // return its result unchanged.
                return ag.a(first as hg_2, second as Context)
            }
            8 -> {
                return b4_2.a(first as Context, second as b4_2)
            }
            9 -> {
                return bh3.a(first as yt5, second as Context)
            }
            10 -> {
                return ep_2.a(first as Context, second as ep_2)
            }
            11 -> {
                return jl5.a(first as ImageView, second as View)
            }
            12 -> {
                return lr0.a(first as View.OnClickListener, second as View)
            }
            13 -> {
                return ni2.a(first as kotlin.jvm.internal.Ref.ObjectRef<*>, second as dj2)
            }
            14 -> {
                return oa1.a(first as oa1, second as d9_2)
            }
            15 -> {
                return qt5.a(first as qt5, second as ot5)
            }
            16 -> {
                return qt5.a(first as qt5, second as tr5)
            }
            17 -> {
                return qt5.a(first as qt5, second as is5)
            }
            18 -> {
                return rt5.a(first as rt5, second as AdRequestError)
            }
            19 -> {
                return rt5.a(first as rt5, second as pt5)
            }
            20 -> {
                return tx0.a(first as gb1, second as bq0)
            }
            21 -> {
                return uw1.a(first as uw1, second as dw1)
            }
            22 -> {
                return xh0.a(first as xh0, second as Bitmap)
            }
            23 -> {
                return z71.a(first as x81, second as wz1)
            }
            24 -> {
                val fragment: LibraryFragment = first as LibraryFragment
                val group: BookGroup = second as BookGroup
                // Kinds 24 and 25 only hand the clicked group or book to the library presenter.
                fragment.presenter.openBookGroup(group)
            }
            25 -> {
                val libraryFragment: LibraryFragment = first as LibraryFragment
                val book: Book = second as Book
                libraryFragment.presenter.openBook(book)
            }
            26 -> {
                val bookFragment: BookFragment = first as BookFragment
                val item: BottomNavItem = second as BottomNavItem
                // The child fragment manager is used, so tab fragments live inside the book
                // fragment's container.
                val fragmentManager = bookFragment.childFragmentManager
                val tab = item.tab
                val tag = tab.toString()
                val id = bookFragment.presenter.bookId
                // A new fragment with BOOK_ID set from the presenter is built for the tab before
                // the tag lookup, so one is made even when a fragment with that tag already exists
                // and is then not used.
                val buildFragment: Fragment = if (tab == BookTab.STEPS) {
                    val fragment: StepsFragment = StepsFragment()
                    fragment.setArguments(AdapterFactory.bundleOf("BOOK_ID" to id))
                    fragment
                } else if (tab == BookTab.SUMMARY) {
                    val fragment: SummaryFragment = SummaryFragment()
                    fragment.setArguments(AdapterFactory.bundleOf("BOOK_ID" to id))
                    fragment
                } else if (tab == BookTab.CHARACTERS) {
                    val fragment: CharactersFragment = CharactersFragment()
                    fragment.setArguments(AdapterFactory.bundleOf("BOOK_ID" to id))
                    fragment
                } else if (tab == BookTab.WORLD) {
                    val fragment: WorldFragment = WorldFragment()
                    fragment.setArguments(AdapterFactory.bundleOf("BOOK_ID" to id))
                    fragment
                } else if (tab == BookTab.SCENES) {
                    val fragment: SceneFragment = SceneFragment()
                    fragment.setArguments(AdapterFactory.bundleOf("BOOK_ID" to id))
                    fragment
                } else if (tab == BookTab.NOTES) {
                    val fragment: NotesFragment = NotesFragment()
                    fragment.setArguments(AdapterFactory.bundleOf("BOOK_ID" to id))
                    fragment
                } else {
                    // Reached only for a BookTab value outside the six listed here.
                    throw NoWhenBranchMatchedException()
                }
                // Reuse the tab fragment already added under this tag, otherwise add the new one
                var it = fragmentManager.findFragmentByTag(tag)
                if (it == null) {
                    it = buildFragment
                    val backStackRecord = fragmentManager.beginTransaction()
                    backStackRecord.add(R.id.fragmentContainer, it, tag)
                    // Adding and detaching in one transaction registers the fragment under the tag
                    // while leaving it detached.
                    backStackRecord.detach(it)
                    // commitNow runs the transaction synchronously, so the fragment can be found
                    // by its tag as soon as this returns.
                    backStackRecord.commitNow()
                }
                // Returns the existing or newly added fragment; its tag is the tab's toString().
                return it
            }
            else -> {
                // Any kind other than 0 to 26, including a negative one, deletes the given group
                // through the presenter.
                val disposeCommentDialog: ManageGroupsFragment = first as ManageGroupsFragment
                val group: BookGroup = second as BookGroup
                disposeCommentDialog.presenter.deleteGroup(group)
            }
        }
        // Kinds 0, 3, 5, 24, 25 and the final branch all end here and return Unit.
        return Unit
    }
}
