/*
 * Packs many unrelated callback roles into one class: `type` picks the role in the drag callbacks
 * and `toString`, and `target` holds the object each role works on, cast as each method is called.
 * The drag role runs in order. `onDragStarted` clears `flag`. `onItemMove` reorders adapter items
 * and sets `flag` once the item has actually changed position. `onItemDropped` then persists the
 * new order through the fragment's presenter, or treats an unmoved item as a tap. The other
 * methods reuse `flag` as their own state for a builder, an instance keeper, a text-direction
 * check, a JSON writer, a menu callback, a resource recycler and a length list.
 */
package app.util3

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseBooleanArray
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.recyclerview.widget.RecyclerView
import analytics.metrica.AnalyticsEvent
import kotlinx.coroutines.launch
import com.qualeren.app.databinding.FragmentWorldBinding
import app.ui.editbook.EditBookScreen
import app.cache.RecycleCallback
import app.cache.Resource
import app.callback.DialogActionCallback
import app.callback.TextInputSetter
import app.checks.Checks
import app.drag.AdapterUpdater
import app.escape.EscapeTables
import app.json.JsonWriterBuffer
import app.keeper.KeptInstance
import app.library.BookGroupDialogHandler
import app.media.Flags
import navigation.Screens
import app.text.TextDirectionAlgorithm
import app.toolbar.ToolbarMenuHost
import app.touch.ItemTouchListener
import dialog.DialogAction
import app.ui.adapter.BookCoverItem
import app.ui.adapter.BookGroupItem
import app.ui.adapter.BookItem
import app.ui.adapter.CharacterItem
import app.ui.adapter.WorldFeatureItem
import app.ui.adapter.WorldFeatureSectionItem
import app.ui.common.CancelCallback
import app.ui.dialog.showInputDialog
import app.world.view.FeatureLoadCoroutine
import app.world.view.LoadSectionJob
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.characters.CharactersFragment
import com.qualeren.app.ui.fragment.book.world.WorldFeatureSectionsFragment
import com.qualeren.app.ui.fragment.book.world.WorldFragment
import com.qualeren.app.ui.fragment.library.LibraryFragment
import com.google.android.gms.internal.playcore_hsdp.zzg
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory
import java.io.InputStream
import kotlin.jvm.internal.Ref.ObjectRef
import moxy.presenterScope

/**
 * One instance can be registered under any of these interfaces, but each override casts `target`
 * without checking, so calling a method whose role does not match the constructor's target throws
 * ClassCastException.
 */
open class MultiTypeCallback : ElementReader, MenuPresenter.Callback, ItemTouchListener, zzg {
    /**
     * Read by `onDragStarted`, `onItemDropped`, `onItemMove` and `toString`; 8, 9 and 11 select
     * the section, world and library fragments, and any other value selects the characters
     * fragment.
     */
    @JvmField
    var type: Int

    /**
     * Set only in the constructors; its runtime class decides which methods can be called without
     * a cast failure.
     */
    @JvmField
    val target: Any?

    @JvmField
    var flag = false

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
        // Starting with `flag` true makes `read` skip the separator before its first entry and
        // makes `toString` return "FALL_THROUGH" for type 1.
        this.flag = true
    }

    /**
     * The unused Boolean only tells this overload apart from the others; `flag` keeps its default
     * of false.
     */
    constructor(target: Any?, type: Int, ignored: Boolean) {
        this.type = type
        this.target = target
    }

    constructor(target: Any?, flag: Boolean, type: Int) {
        this.type = type
        this.target = target
        this.flag = flag
    }

    /**
     * Builds its own target from the type: 5 gives the SparseBooleanArray used by `addKey` and
     * `build`, 7 gives the main-looper Handler used by `dispatch`, and any other type gives the
     * HashMap that `destroy` empties.
     */
    constructor(type: Int) {
        this.type = type
        target = when (type) {
            5 -> SparseBooleanArray()
            7 -> Handler(Looper.getMainLooper(), RecycleCallback(0))
            else -> HashMap<Any?, Any?>()
        }
    }

    /**
     * Stores the algorithm as target with type 4; `defaultIsRtl` goes into `flag`, which
     * `isRtlText` returns when it cannot decide.
     */
    constructor(algorithm: TextDirectionAlgorithm?, defaultIsRtl: Boolean) : this(algorithm, 4, false) {
        this.flag = defaultIsRtl
    }

    /**
     * Always uses type 10 and keeps the string as target.
     */
    constructor(flag: Boolean, target: String?) {
        this.type = 10
        this.flag = flag
        this.target = target
    }

    /**
     * Records `continuation` as a key mapped to true; this is allowed only while `build` has not
     * yet set `flag`.
     */
    fun addKey(continuation: Int) {
        Checks.requireState(!this.flag)
        val sparseBooleanArray = this.target as SparseBooleanArray
        // `append` adds to the end when keys arrive in ascending order, for example 3 then 7.
        sparseBooleanArray.append(continuation, true)
    }

    override fun onDragStopped(viewHolder: RecyclerView.ViewHolder) {
    }

    /**
     * Clearing `flag` at the start of a gesture lets the later move and drop calls tell a real
     * reorder from a simple tap.
     */
    override fun onDragStarted(viewHolder: RecyclerView.ViewHolder) {
        when (type) {
            8 -> flag = false
            9 -> {
                flag = false
                // Swipe-to-refresh stays off during the drag and is turned back on in
                // `onItemDropped`; the exception is swallowed so a null binding (thrown by `!!`)
                // does not crash the gesture.
                try {
                    ((target as WorldFragment).binding!! as FragmentWorldBinding).swipeRefresh.isEnabled = false
                } catch (e: Exception) {
                }
            }
            11 -> {
                flag = false
                val libraryFragment = target as LibraryFragment
                // `isDragging` stays true until the end of the type-11 branch in `onItemDropped`.
                libraryFragment.isDragging = true
                val adapterPosition = viewHolder.adapterPosition
                // -1 means the holder has no adapter position, so no item is looked up.
                if (adapterPosition != -1) {
                    val item = libraryFragment.adapter.getItem(adapterPosition)
                    if (item != null) {
                        when (item) {
                            is BookItem -> item.book.id
                            is BookCoverItem -> item.book.id
                            is BookGroupItem -> item.bookGroup.id
                        }
                    }
                }
            }
            else -> flag = false
        }
    }

    override
    /**
     * Runs when the drag ends at `toPosition`. If `flag` shows the item moved, the new position is
     * turned into an order and saved; if not, the item's tap action runs.
     */
    fun onItemDropped(fromPosition: Int, toPosition: Int) {
        when (type) {
            8 -> {
                val fragment = target as WorldFeatureSectionsFragment
                // `flag` may already be true from `onItemMove`, so an item that went away and came
                // back still counts as moved.
                flag = flag || fromPosition != toPosition
                val item = fragment.adapter.getItem(toPosition)
                if (item is WorldFeatureSectionItem) {
                    if (flag) {
                        // The order is taken from the closest section at or above the drop position.
                        val sectionPosition = fragment.sectionsByPosition.keys.filter { it <= toPosition }.maxOrNull()
                        val order = sectionPosition?.let { fragment.sectionsByPosition[it]?.order }
                            ?: fragment.sectionsByPosition[0]?.order
                            ?: 0
                        val presenter = fragment.presenter
                        val section = item.section
                        // An unchanged order means nothing to save, so the list is reloaded to
                        // undo the visual move; otherwise progress is shown and the save runs in
                        // the presenter's scope.
                        if (section.order == order) {
                            presenter.loadSections()
                        } else {
                            presenter.viewState.showProgress()
                            section.order = order
                            presenter.analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_SECTIONS_UPDATE_POSITION)
                            presenter.presenterScope.launch { LoadSectionJob(presenter, section, 3)() }
                        }
                    } else {
                        // No movement is treated as a tap on the section.
                        WorldFeatureSectionsFragment.showSectionDialog(fragment, item.section)
                    }
                }
            }
            9 -> {
                val fragment = target as WorldFragment
                flag = flag || fromPosition != toPosition
                val adapter = fragment.adapter
                if (adapter != null) {
                    val item = adapter.getItem(toPosition)
                    if (item is WorldFeatureItem) {
                        if (flag) {
                            // The order is taken from the closest feature at or above the drop position.
                            val featurePosition = fragment.featuresByPosition.keys.filter { it <= toPosition }.maxOrNull()
                            val order = featurePosition?.let { fragment.featuresByPosition[it]?.order }
                                ?: fragment.featuresByPosition[0]?.order
                                ?: 0
                            val presenter = fragment.presenter
                            val feature = item.worldFeature
                            // An equal order refreshes the presenter instead of saving.
                            if (feature.order == order) {
                                presenter.onRefresh()
                            } else {
                                presenter.viewState.showProgress()
                                feature.order = order
                                presenter.analytics.logEvent(AnalyticsEvent.WORLDS_UPDATE_WORLD_FEATURE_POSITION)
                                presenter.presenterScope.launch { FeatureLoadCoroutine(presenter, feature, 2)() }
                            }
                        } else {
                            fragment.presenter.openFeature(item.worldFeature)
                        }
                    }
                }
                // Re-enables the swipe refresh that `onDragStarted` turned off, whatever the drop
                // result.
                try {
                    (fragment.binding!! as FragmentWorldBinding).swipeRefresh.isEnabled = true
                } catch (e: Exception) {
                }
            }
            11 -> {
                val libraryFragment = target as LibraryFragment
                flag = flag || fromPosition != toPosition
                val item = libraryFragment.adapter.getItem(toPosition)
                if (item != null) {
                    // Group items are handled first; book and cover items fall to the later
                    // branches.
                    if (item !is BookItem && item !is BookCoverItem) {
                        if (item is BookGroupItem) {
                            if (flag) {
                                val bookGroup = item.bookGroup
                                // A group's new order is the smallest group order on screen plus
                                // its index among groups. For example, groups with orders 5, 6 and
                                // 7, with the dragged group now first, give 5 + 0 = 5.
                                val groupItems = libraryFragment.itemAdapter.itemList.items.filterIsInstance<BookGroupItem>()
                                val index = groupItems.indexOfFirst { it.bookGroup.id == bookGroup.id }
                                if (index != -1) {
                                    val minOrder = groupItems.minOfOrNull { it.bookGroup.order }
                                    val newOrder = (minOrder ?: 0) + index
                                    val presenter = libraryFragment.presenter
                                    if (bookGroup.order != newOrder) {
                                        presenter.viewState.showProgress()
                                        bookGroup.order = newOrder
                                        presenter.analytics.logEvent(AnalyticsEvent.LIBRARY_BOOK_GROUP_UPDATE)
                                        presenter.presenterScope.launch {
                                            // `renameGroup` is given the group's current name, so
                                            // the order set above is the only field that differs.
                                            presenter.renameGroup(bookGroup, bookGroup.name)
                                        }
                                        presenter.analytics.logEvent(AnalyticsEvent.REORDER_GESTURE_BOOK_CYCLE)
                                    }
                                }
                            } else {
                                // A tap on a group opens the rename dialog.
                                val bookGroup = item.bookGroup
                                // The name is kept in a shared mutable holder that goes to both
                                // the text setter and the save action, so both use the same
                                // reference.
                                val groupName = ObjectRef<String>()
                                groupName.element = bookGroup.name
                                val context = libraryFragment.requireContext()
                                val hint = libraryFragment.getString(R.string.book_group_name_hint)
                                val title = libraryFragment.getString(R.string.enter_title)
                                val currentName = groupName.element
                                val actions = listOf(
                                    DialogAction(
                                        libraryFragment.getString(R.string.save),
                                        DialogActionCallback(libraryFragment, bookGroup, groupName, 17)
                                    ),
                                    DialogAction(
                                        libraryFragment.getString(R.string.delete),
                                        BookGroupDialogHandler(libraryFragment, bookGroup, 1)
                                    ),
                                    DialogAction(
                                        libraryFragment.getString(R.string.cancel),
                                        CancelCallback(12)
                                    )
                                )
                                showInputDialog(
                                    context, null, hint, title, currentName, 200, null,
                                    TextInputSetter(groupName, 16), false, actions
                                )
                            }
                        }
                    } else if (flag) {
                        // Group positions are rebuilt from the list as it stands after the moves,
                        // because earlier positions may be stale.
                        libraryFragment.groupPositions = LinkedHashMap()
                        libraryFragment.itemAdapter.itemList.items.forEachIndexed { position, listItem ->
                            if (listItem is BookGroupItem) {
                                libraryFragment.groupPositions[position] = listItem.bookGroup
                            }
                        }
                        // Example: list [G, B, B, G, B] with toPosition 4 picks the group at 3. If
                        // it is expanded, the order is 4 - 3 - 1 = 0. If it is collapsed, the
                        // order is its book count. With no group above, groupId is 0 and the order
                        // stays 4.
                        val groupPosition = libraryFragment.groupPositions.keys.filter { it <= toPosition }.maxOrNull()
                        val group = groupPosition?.let { libraryFragment.groupPositions[it] }
                        val groupId = group?.id ?: 0L
                        var newOrder = toPosition
                        // A group id of 0 is treated the same as having no group above the drop
                        // point.
                        if (group != null && groupId != 0L) {
                            if (group.expanded) {
                                Log.e("populate::move::", "newPosition: $newOrder : newGroupPosition: $groupPosition")
                                newOrder = if (groupPosition != null) newOrder - groupPosition - 1 else 0
                            } else {
                                newOrder = group.books.size
                            }
                        }
                        Log.e("populate::move::", "newOrder: $newOrder")
                        if (item is BookCoverItem) {
                            libraryFragment.presenter.moveBook(item.book, groupId, newOrder)
                        } else if (item is BookItem) {
                            libraryFragment.presenter.moveBook(item.book, groupId, newOrder)
                        }
                    } else if (item is BookCoverItem) {
                        libraryFragment.openScreen(Screens.create(EditBookScreen::class, "BOOK" to item.book))
                    } else if (item is BookItem) {
                        libraryFragment.openScreen(Screens.create(EditBookScreen::class, "BOOK" to item.book))
                    }
                }
                // Drag state is cleared and cached span indexes are dropped, since they refer to
                // positions from before the move.
                libraryFragment.isDragging = false
                libraryFragment.gridLayoutManager.spanSizeLookup.invalidateSpanIndexCache()
            }
            else -> {
                val charactersFragment = target as CharactersFragment
                // Drops at or past `charactersCount` are ignored completely, with no save and no
                // tap.
                if (toPosition < charactersFragment.charactersCount) {
                    flag = flag || fromPosition != toPosition
                    val characterItem = charactersFragment.adapter.getItem(toPosition) as? CharacterItem
                    if (characterItem != null) {
                        val character = characterItem.character
                        if (flag) {
                            val presenter = charactersFragment.presenter
                            // For characters the drop position itself becomes the order, with no
                            // lookup of neighbours.
                            if (character.order != toPosition) {
                                presenter.viewState.showProgress()
                                character.order = toPosition
                                presenter.analytics.logEvent(AnalyticsEvent.CHARACTERS_UPDATE_CHARACTER)
                                presenter.onCharacterMoved(fromPosition, toPosition)
                            }
                        } else {
                            charactersFragment.presenter.clickOnCharacter(character)
                        }
                    }
                }
            }
        }
    }

    override
    /**
     * Moves the item in the adapter and reports whether it did. Types 8 and 9 move without bounds
     * checks. Type 11 needs both positions inside the adapter's item count. Other types need both
     * to be non-negative and below `charactersCount`.
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        when (type) {
            8 -> {
                // `flag` only ever turns on here, so a drag that returns to its start is still
                // counted as a move.
                flag = flag || fromPosition != toPosition
                AdapterUpdater.move((target as WorldFeatureSectionsFragment).itemAdapter, fromPosition, toPosition)
                return true
            }
            9 -> {
                flag = flag || fromPosition != toPosition
                AdapterUpdater.move((target as WorldFragment).itemAdapter, fromPosition, toPosition)
                return true
            }
            11 -> {
                val libraryFragment = target as LibraryFragment
                var moved = false
                if (fromPosition >= 0 &&
                    fromPosition < libraryFragment.itemAdapter.adapterItemCount &&
                    toPosition >= 0 &&
                    toPosition < libraryFragment.itemAdapter.adapterItemCount
                ) {
                    flag = flag || fromPosition != toPosition
                    AdapterUpdater.move(libraryFragment.itemAdapter, fromPosition, toPosition)
                    moved = true
                }
                return moved
            }
            else -> {
                if (fromPosition != -1 && toPosition != -1 && fromPosition >= 0 && toPosition >= 0) {
                    val charactersFragment = target as CharactersFragment
                    val count = charactersFragment.charactersCount
                    if (fromPosition < count && toPosition < count) {
                        flag = flag || fromPosition != toPosition
                        AdapterUpdater.move(charactersFragment.itemAdapter, fromPosition, toPosition)
                        return true
                    }
                }
                return false
            }
        }
    }

    fun onStart() {
    }

    fun onStop() {
    }

    /**
     * This shares `flag` with the other roles; in the text-direction role it is the default
     * direction.
     */
    fun isDestroyed(): Boolean =
        flag

    fun destroy() {
        // A second call throws IllegalStateException; `flag` is set before disposal so the keeper
        // already reports destroyed while its instances are disposed.
        check(!flag) { "InstanceKeeper is destroyed" }

        flag = true

        (target as HashMap<*, *>)
            .values
            .forEach {
                (it as KeptInstance).instance.dispose()
            }

        (target as HashMap<*, *>).clear()
    }

    /**
     * Returns true when the first strong character in the first `start` characters is
     * right-to-left and false when it is left-to-right; otherwise it returns the default in
     * `flag`. Null text, a negative `start` or a `start` longer than the text throws
     * IllegalArgumentException.
     */
    fun isRtlText(text: CharSequence?, start: Int): Boolean {
        if ((text == null) || (start < 0) || (text.length - start < 0)) {
            throw IllegalArgumentException()
        }
        // The algorithm is only checked for null here; a null target returns the default straight
        // away.
        if ((target as TextDirectionAlgorithm?) == null) {
            return isDestroyed()
        }
        // The first strong directional character decides: 0 = RTL, 1 = LTR, 2 = undecided.
        var state = 2
        var index = 0
        // Stops at the first strong character. For example, "abc" with start 2 sees 'a' as
        // left-to-right and returns false, while "123" gives state 2 and falls back to `flag`.
        while (index < start && state == 2) {
            state = when (Character.getDirectionality(text[index])) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
                else -> 2
            }
            index++
        }
        return when (state) {
            0 -> true
            1 -> false
            else -> isDestroyed()
        }
    }

    fun reset() {
        // Clearing `flag` makes `isDestroyed` false again and lets `addKey` and `build` pass their
        // state check.
        flag = false
    }

    fun build(): Flags {
        // Only one Flags can be built; `flag` then blocks further `addKey` and `build` calls.
        Checks.requireState(!this.flag)

        flag = true
        return Flags(target as SparseBooleanArray)
    }

    /**
     * Writes the decimal text of the byte, for example "-5", not a raw byte.
     */
    fun writeByte(b: Byte) {
        (target as JsonWriterBuffer).write(b.toString())
    }

    fun writeChar(c: Char) {
        val jsonWriterBuffer = (target as JsonWriterBuffer)
        // Reserves one slot after the current size before the character is stored and `size` is
        // advanced.
        jsonWriterBuffer.ensureCapacity(jsonWriterBuffer.size, 1)
        jsonWriterBuffer.array[jsonWriterBuffer.size++] = c
    }

    fun writeInt(i: Int) {
        (target as JsonWriterBuffer).write(i.toString())
    }

    fun writeLong(v: Long) {
        (target as JsonWriterBuffer).write(v.toString())
    }

    fun writeString(v: String) {
        (target as JsonWriterBuffer).write(v)
    }

    override fun onCloseMenu(menu: MenuBuilder, flag: Boolean) {
        // The cast comes before the guard, so a wrong target fails even on a nested call.
        val menuHost = (target as ToolbarMenuHost)

        // A reentrancy guard: if dismissing popups or notifying the window leads back here, the
        // nested call returns at once.
        if (this.flag) {
            return
        }

        this.flag = true

        menuHost.toolbar.dismissPopupMenus()
        menuHost.windowCallback.onPanelClosed(108, menu)

        this.flag = false
    }

    override fun onOpenSubMenu(subM: MenuBuilder): Boolean {
        (target as ToolbarMenuHost).windowCallback.onMenuOpened(108, subM)
        return true
    }

    fun writeShort(s: Short) {
        (target as JsonWriterBuffer).write(s.toString())
    }

    /**
     * Writes `v` in double quotes. It first copies the whole string as-is after an opening quote,
     * then scans the copy. On the first character that needs escaping, it rewrites from that
     * point, reading from `v`. Example: at size 10 with a three-character `v` that needs no
     * escapes, the quote goes at 10, the text at 11–13 and the closing quote at 14, giving size
     * 15.
     */
    fun writeQuotedString(v: String) {
        val jsonWriterBuffer = (target as JsonWriterBuffer)
        // The plus two covers both quotes for the no-escape path; escapes reserve more space as
        // they go.
        jsonWriterBuffer.ensureCapacity(jsonWriterBuffer.size, v.length + 2)
        val buffer = jsonWriterBuffer.array
        val curPos = jsonWriterBuffer.size
        val newPos = curPos + 1
        buffer[curPos] = '\"'

        val vLength = v.length
        v.toCharArray(buffer, newPos, 0, vLength)
        val endPos = vLength + newPos  // Position of the closing quote.

        // Iterate over v characters until we find a character that needs escaping.
        for (i in newPos until endPos) {
            val c = buffer[i]
            // Character codes outside the marker table never need escaping; a marker of 0 also
            // means no escape.
            if (c.code < EscapeTables.markers.size && EscapeTables.markers[c.code].toInt() != 0) {
                // Escape the characters from here on.
                var position = i
                // `i - newPos` maps the buffer index back to the index in `v`; for example, an
                // escape found at buffer index 12 with newPos 11 restarts from v[1].
                for (j in i - newPos until v.length) {
                    // Two slots are reserved for each character before it is written, enough for a
                    // raw character or a two-character escape.
                    jsonWriterBuffer.ensureCapacity(position, 2)
                    val ch = v[j]

                    if (ch.code < EscapeTables.markers.size) {
                        val escapeChar = EscapeTables.markers[ch.code]
                        if (escapeChar.toInt() != 0) {
                            // Marker 1 selects a full escape string from the strings table; any
                            // other non-zero marker is the character written after a backslash.
                            if (escapeChar.toInt() == 1) {
                                // This character uses its full escape string.
                                val escaped = EscapeTables.strings[ch.code]!!
                                jsonWriterBuffer.ensureCapacity(position, escaped.length)
                                escaped.toCharArray(jsonWriterBuffer.array, position, 0, escaped.length)
                                position += escaped.length
                                jsonWriterBuffer.size = position
                            } else {
                                // This character has a two-character escape.
                                val array = jsonWriterBuffer.array
                                array[position] = '\\'
                                array[position + 1] = escapeChar.toInt().toChar()
                                position += 2
                                jsonWriterBuffer.size = position
                            }
                            // Skips the raw copy below, since the escape was already written.
                            continue
                        }
                    }

                    // This character does not need escaping, copy it as-is.
                    jsonWriterBuffer.array[position++] = ch
                }
                // Close the quoted string.
                jsonWriterBuffer.ensureCapacity(position, 1)
                jsonWriterBuffer.array[position] = '\"'

                jsonWriterBuffer.size = position + 1
                return
            }
        }
        // No character needed escaping.
        buffer[endPos] = '\"'
        jsonWriterBuffer.size = (endPos + 1)
    }

    /**
     * Recycles `r` at once, unless a recycle is already running on this instance or the caller
     * forces posting. In those cases it is sent as message 1 to the Handler target. Because the
     * lock is reentrant, a nested call made from inside `recycle` sees `flag` true and posts
     * instead of recursing.
     */
    fun dispatch(r: Resource, flag: Boolean) {
        synchronized(this) {
            if (this.flag || flag)
                (target as Handler).obtainMessage(1, r).sendToTarget()
            else {
                this.flag = true
                r.recycle()
                this.flag = false
            }
        }
    }

    /**
     * Builds a comma-separated list of lengths; the stream is not read. Starting with `flag` true,
     * lengths 4 then 10 give "4, 10".
     */
    override fun read(inputStream: InputStream, dataLength: Int) {
        val stringBuilder = target as StringBuilder
        if (this.flag) {
            this.flag = false
        } else {
            stringBuilder.append(", ")
        }
        stringBuilder.append(dataLength)
    }

    /**
     * Only type 1 is special: it returns "FALL_THROUGH" when `flag` is set and otherwise the
     * target's own text.
     */
    override fun toString(): String =
        when (type) {
            1 -> if (flag)
                    "FALL_THROUGH"
                 else
                    target.toString()

            else -> super.toString()
        }

    /**
     * Needs a Context target; `flag` is passed through to the factory unchanged.
     */
    override fun zza(): Any? =
        HsdpDeepLinkServiceFactory.`_lambda$createInternal$0`(target as Context, flag)
}
