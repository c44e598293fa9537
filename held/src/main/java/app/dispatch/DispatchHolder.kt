/*
 * Packs many unrelated small jobs into one class: the kind number fixed at construction decides
 * what primary and secondary hold, and so which methods make sense to call. Each constructor sets
 * kind and fills the two slots, and most methods cast those slots to the types their kind stored,
 * so calling a method meant for another kind fails with a ClassCastException. Several kinds keep
 * state across calls: kind 22 keeps a ring of keyed entries plus a lookup map for get, put,
 * removeLast and toString; kind 25 keeps per-key locks and a pool for release; kind 10 keeps an
 * iterator and its pending entry for writeUntil; kind 1 keeps a pointer path tree for addHitPath
 * and dispatchChanges. The remaining kinds forward swipe, billing, inset, lifecycle, converter and
 * event callbacks to objects held in the slots.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.SparseArray
import android.util.SparseBooleanArray
import android.view.View
import androidx.datastore.preferences.protobuf.h1_2
import b9.g0_2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.arkivanov.essenty.lifecycle.Lifecycle
import com.qualeren.app.presentation.auth.AuthPresenter
import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter
import com.qualeren.app.presentation.book.characters.edit.relation.type.RelationTypesPresenter
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.RelationTypesFragment
import com.qualeren.app.ui.fragment.library.groups.ManageGroupsFragment
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import com.google.android.gms.internal.measurement.zzdq
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import i3.x0_2
import i3.x1_2
import i3.z_2
import util.o_2
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.WeakHashMap
import app.support.b0_2
import l4.u_2
import app.ui.adapter.q_2
import app.ui.adapter.s1
import app.ui.adapter.v1_2
import app.ui.adapter.z1
import moxy.presenterScope
import app.analytics.i1_2
import app.analytics.i3_2
import app.analytics.j0_2
import app.analytics.w1_2
import app.analytics.w3_2
import r1.j1_2
import r1.y0_2
import retrofit2.Converter
import ru.rambler.libs.swipe_layout.SwipeLayout
import app.runnable.x_2
import su.o0_2

/**
 * Holds two values whose meaning depends on [kind]; each kind only uses the members that fit its values.
 */
@Suppress("UNCHECKED_CAST")
class DispatchHolder : z_2, rx.c_2, n4.e_2, Lifecycle.Callbacks, w1_2, Converter<nv.y0_2, Any?>,
    RewardedAdEventListener, BillingClientStateListener {
    /**
     * Chooses the branch taken in the constructor taking only a kind, in N and in toString; it is
     * fixed for the holder's lifetime.
     */
    val kind: Int
    /**
     * First slot. Its type depends on kind, and every cast in the methods below must match what
     * the constructor for that kind stored.
     */
    var primary: Any? = null
    /**
     * Second slot. It is typed by kind the same way; for kind 10 it is reassigned while writing.
     */
    var secondary: Any? = null

    /**
     * Stores both slots exactly as given, for kinds whose methods only cast them later.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 19: interceptEvent forwards through the interceptor in primary and logs failures
     * through the service in secondary.
     */
    constructor(service: AppMeasurementDynamiteService, interceptor: zzdq) {
        kind = 19
        secondary = service
        primary = interceptor
    }

    constructor(source: i3_2) {
        kind = 20
        secondary = source
    }

    /**
     * Kind 26, used by convert: primary is the strategy handed to the parser, and secondary
     * supplies that parser.
     */
    constructor(strategy: dv.a_2?, serializer: k9.d_2) {
        kind = 26
        primary = strategy
        secondary = serializer
    }

    /**
     * Kind 14: primary is a fresh b0_2 whose d and e fields update overwrites, and secondary is
     * returned by every update call.
     */
    constructor(owner: g0_2) {
        kind = 14
        primary = b0_2(14)
        secondary = owner
    }

    /**
     * Builds the default slots for kinds 22, 23 and 25; any other kind gets a 512-byte in-memory
     * byte stream in primary, wrapped by a DataOutputStream in secondary, so writes to secondary
     * land in primary's buffer.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            22 -> {
                // Kind 22: the entry with a null key serves as the ring head that get, put,
                // removeLast and toString walk from, and the HashMap maps keys to their entries.
                primary = qa.c_2(null)
                secondary = HashMap<Any?, Any?>()
            }
            23 -> {
                // Kind 23: secondary is a j1_2 built with a comparator, which addNode, removeNode
                // and toString use.
                primary = com.bumptech.glide.c_2.z(dr.h.NONE, r1.n_2.f)
                val comparator = y0_2(1)
                secondary = j1_2(comparator)
            }
            25 -> {
                // Kind 25: primary maps each safeKey to its lock, and secondary is the pool that
                // release returns freed locks to.
                primary = HashMap<Any?, Any?>()
                secondary = w3_2(3)
            }
            else -> {
                val stream = ByteArrayOutputStream(512)
                primary = stream
                secondary = DataOutputStream(stream)
            }
        }
    }

    /**
     * Kind 1: primary is the layout node passed to the root's b call in dispatchChanges, and
     * secondary is the root of the path tree that addHitPath grows.
     */
    constructor(layoutNode: p1.l_2) {
        kind = 1
        primary = layoutNode
        secondary = c0.f_2(1)
    }

    /**
     * Kind 11: the application context is kept rather than the given context, and a() combines it
     * with the config's a() value.
     */
    constructor(context: Context, config: u_2) {
        kind = 11
        primary = context.applicationContext
        secondary = config
    }

    /**
     * Kind 21: copies, for each index of the flag set, the array value stored under flags.a(index)
     * into a new SparseArray under the same key. If the source has no value for a key, the cast
     * stores null.
     */
    constructor(flags: o_2, array: SparseArray<*>) {
        kind = 21
        primary = flags
        val flagSet: SparseBooleanArray = flags.a
        val copy = SparseArray<Any?>(flagSet.size())
        for (index in 0 until flagSet.size()) {
            val flag = flags.a(index)
            val value = array.get(flag) as q4.a_2
            copy.append(flag, value)
        }
        secondary = copy
    }

    /**
     * Kind 13 pairs the given CryptoInfo with a Pattern created with both arguments zero.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 13
        primary = cryptoInfo
        secondary = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * Kind 10 takes the entry iterator and pulls the first entry into secondary, so writeUntil
     * always finds the next unwritten entry waiting there. With no entries, secondary stays null
     * and writeUntil writes nothing.
     */
    constructor(extensions: mt.k_2) {
        kind = 10
        val iterator = (extensions.c.a.entries as h1_2).iterator()
        primary = iterator
        if (iterator.hasNext()) {
            secondary = iterator.next() as Map.Entry<*, *>
        }
    }

    private fun ignoreAppearanceSwipe(left: Boolean) {}

    private fun ignoreItemSwipe(left: Boolean) {}

    private fun ignoreGroupSwipe(left: Boolean) {}

    private fun ignoreRelationTypeSwipe(left: Boolean) {}

    private fun ignoreWorldElementSwipe(left: Boolean) {}

    private fun ignoreSectionElementSwipe(left: Boolean) {}

    override fun G(left: Boolean) {
        val currentKind = kind
    }

    /**
     * Handles a finished swipe. Every branch first calls b() on the SwipeLayout in primary, then
     * hands the swiped item in secondary to the matching screen. left selects LEFT, otherwise
     * RIGHT.
     */
    override fun N(left: Boolean) {
        when (kind) {
            3 -> {
                (primary as SwipeLayout).b()
                val item = secondary as mf.i_2
                val listener = item.g as mp.a_2
                val featureType = item.f as AppearanceFeatureType
                val direction = if (left) of.b0_2.LEFT else of.b0_2.RIGHT
                // Acts only when the switch map places the direction at case 1; the other
                // direction is ignored.
                when (be.e_2.`$SwitchMap$of$b0_2`[direction.ordinal]) {
                    1 -> {
                        val presenter: EditAppearancePresenter = (listener.d as EditAppearanceFragment).a2()
                        presenter.viewState.b()
                        // Launches the presenter's work in its presenterScope with a task built
                        // from the feature type; the remaining arguments are passed through as
                        // given.
                        su.g0_2.w(presenter.presenterScope, null, null,
                            nc.d_2(presenter, featureType, null, 2), 3)
                    }
                    else -> {}
                }
            }
            4 -> {
                (primary as SwipeLayout).b()
                val item = secondary as q_2
                val onSwipe: qr.n_2? = item.e
                // An item without a callback makes the swipe do nothing beyond the call to b().
                if (onSwipe != null) {
                    onSwipe.invoke(item.c, if (left) of.b0_2.LEFT else of.b0_2.RIGHT)
                }
            }
            5 -> {
                (primary as SwipeLayout).b()
                val item = secondary as mf.i_2
                val listener = item.g as sx.a_2
                val group = item.f as BookGroup
                val direction = if (left) of.b0_2.LEFT else of.b0_2.RIGHT
                // Groups react only to a RIGHT swipe, which hands the group to the fragment's b2.
                if (direction == of.b0_2.RIGHT) {
                    (listener.d as ManageGroupsFragment).b2(group)
                }
            }
            6 -> {
                (primary as SwipeLayout).b()
                val item = secondary as mf.i_2
                val listener = item.g as o7.i_2
                val featureType = item.f as RelationFeatureType
                val direction = if (left) of.b0_2.LEFT else of.b0_2.RIGHT
                // As with groups, only a RIGHT swipe starts the presenter's work, here with o0_2.c
                // as the second argument.
                if (direction == of.b0_2.RIGHT) {
                    val presenter: RelationTypesPresenter = (listener.d as RelationTypesFragment).a2()
                    su.g0_2.w(presenter.presenterScope, o0_2.c, null,
                        tc.m_2(presenter, featureType, null, 2), 2)
                }
            }
            // Kinds 7 and the else branch both pass the element to z1's e callback whatever the
            // direction. They differ in the item class and in reaching the owner through d or
            // through c.
            7 -> {
                (primary as SwipeLayout).b()
                val item = secondary as s1
                val owner: o7.i_2 = item.d
                val element: WorldFeatureSectionElement = item.c
                val direction = of.b0_2.LEFT
                (owner.d as z1).e.invoke(element)
            }
            else -> {
                (primary as SwipeLayout).b()
                val item = secondary as v1_2
                val owner: k9.d_2 = item.d
                val element: WorldFeatureSectionElement = item.c
                val direction = of.b0_2.LEFT
                (owner.c as z1).e.invoke(element)
            }
        }
    }

    /**
     * Kind 11: builds an n4.i_2 from the stored application context and the config's a() value,
     * creating a new one on each call.
     */
    override fun a(): n4.f_2 {
        return n4.i_2(primary as Context, (secondary as u_2).a())
    }

    /**
     * Kind 23: only nodes whose A() returns true may be added; others throw before the set is
     * touched.
     */
    fun addNode(node: androidx.compose.ui.node.a_2) {
        if (!node.A()) {
            throw IllegalStateException("DepthSortedSet.add called on an unattached node")
        }
        (secondary as j1_2).add(node)
    }

    /**
     * Applies window insets to a bottom sheet view. Each padding side that the behavior's n, o or
     * p flag enables becomes the inset plus the padding stored in secondary. For example, an inset
     * of 48 and a stored bottom of 16 give a bottom padding of 64.
     */
    override fun b0(view: View, insets: x1_2): x1_2 {
        val state = primary as aa.b_2
        val initialPadding = secondary as d5.e_2
        val start = initialPadding.a
        val end = initialPadding.b
        val bottom = initialPadding.c
        val updateGestureInset = state.d
        val behavior = state.e as BottomSheetBehavior<*>
        behavior.s = insets.d()
        val animatorMap: WeakHashMap<*, *> = x0_2.a
        // 1 is View.LAYOUT_DIRECTION_RTL. In RTL the stored end padding goes on the left and the
        // stored start padding on the right.
        val isRtl = view.layoutDirection == 1
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        val paddingBottomFromInsets = behavior.n
        if (paddingBottomFromInsets) {
            val insetBottom = insets.a()
            behavior.r = insetBottom
            paddingBottom = insetBottom + bottom
        }
        if (behavior.o) {
            val base = if (isRtl) end else start
            paddingLeft = insets.b() + base
        }
        if (behavior.p) {
            val base = if (isRtl) start else end
            paddingRight = insets.c() + base
        }
        // Sides whose flag is off keep the view's current padding, and top padding is never
        // changed.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
        if (updateGestureInset) {
            behavior.l = insets.a.h().d
        }
        // When neither the bottom padding nor the gesture inset changed, K() is skipped. Either
        // way the insets are returned unchanged.
        if (!paddingBottomFromInsets && !updateGestureInset) {
            return insets
        }
        behavior.K()
        return insets
    }

    /**
     * Kind 1: records one pointer's hit path under the root. Matching nodes are reused until the
     * first mismatch, and every node after that is new. For example, with existing path A then B
     * and an incoming path A, C, D, node A gets the pointer id, then C and D are created as a new
     * chain under A.
     */
    fun addHitPath(pointerId: Long, pointerInputNodes: List<*>) {
        var parent = secondary as c0.f_2
        val size = pointerInputNodes.size
        // Reuses existing nodes of the path as long as they match, then appends new ones
        var merging = true
        for (index in 0 until size) {
            val pointerInputNode = pointerInputNodes[index] as w0.k_2
            if (merging) {
                val children = parent.a
                val childCount = children.e
                var existing: m1.f_2? = null
                if (childCount > 0) {
                    val content = children.c
                    for (childIndex in 0 until childCount) {
                        val child = content[childIndex] as m1.f_2
                        if (child.b == pointerInputNode) {
                            existing = child
                            break
                        }
                    }
                }
                if (existing != null) {
                    // A reused node has its h_2 flag set and the pointer id added to its c set.
                    existing.h_2 = true
                    existing.c.b(pointerId)
                    parent = existing
                    continue
                }
                // Once a node is missing, deeper nodes can't match existing children, so searching
                // stops for the rest of the path.
                merging = false
            }
            val node = m1.f_2(pointerInputNode)
            node.c.b(pointerId)
            parent.a.b(node)
            parent = node
        }
    }

    @Throws(IOException::class)
    override fun convert(value: nv.y0_2): Any? {
        val serializer = secondary as k9.d_2
        val strategy = primary as dv.a_2?
        val string = value.string()
        return (serializer.c as iv.n_2).a(strategy, string)
    }

    /**
     * Drops both references. Any later method that casts a slot will then fail.
     */
    fun clear() {
        primary = null
        secondary = null
    }

    /**
     * Kind 21: reports the flag stored at that key in the SparseBooleanArray held by primary.
     */
    fun containsFlag(flag: Int): Boolean {
        return (primary as o_2).a.get(flag)
    }

    /**
     * Kind 1: returns true only if the root's b call reports a change and at least one child then
     * reports dispatch. The root's c call runs only after a change.
     */
    fun dispatchChanges(changes: b0_2, isInBounds: Boolean): Boolean {
        val root = secondary as c0.f_2
        val changed = root.b(changes.d as s.j_2, primary as p1.l_2, changes, isInBounds)
        val children = root.a
        if (changed) {
            var dispatchHit = false
            val count = children.e
            if (count > 0) {
                val content = children.c
                for (index in 0 until count) {
                    // The call comes before the or, so every child is dispatched to even after one
                    // has already returned true.
                    dispatchHit = (content[index] as m1.f_2).g(changes, isInBounds) || dispatchHit
                }
            }
            var dispatchedFinal = false
            val finalCount = children.e
            if (finalCount > 0) {
                val content = children.c
                for (index in 0 until finalCount) {
                    // The same ordering ensures every child's f runs, not just the children up to
                    // the first true.
                    dispatchedFinal = (content[index] as m1.f_2).f(changes) || dispatchedFinal
                }
            }
            root.c(changes)
            if (dispatchedFinal || dispatchHit) {
                return true
            }
        }
        return false
    }

    /**
     * Kind 22: finds or creates the key's entry and moves it to just after the head. It then pops
     * and returns the most recently added value, or null when the entry has none. Entries near the
     * head are therefore the ones used most recently.
     */
    fun get(key: qa.g_2): Any? {
        val keyToEntry = secondary as HashMap<Any?, Any?>
        var entry = keyToEntry.get(key) as qa.c_2?
        if (entry == null) {
            entry = qa.c_2(key)
            keyToEntry.put(key, entry)
        } else {
            // For a key already present, a() is called on the lookup key, which the map does not
            // keep.
            key.a()
        }
        // Unlink the entry and move it right after the head
        val previous = entry.d
        // Unlinking here relies on the entry's c and d links already pointing into the ring; a new
        // entry gets them from qa.c_2(key).
        previous.c = entry.c
        entry.c.d = previous
        entry.d = primary as qa.c_2
        entry.c = entry.d.c
        entry.c.d = entry
        entry.d.c = entry
        val values = entry.b
        val size = if (values != null) values.size else 0
        if (size > 0) {
            return entry.b.removeAt(size - 1)
        }
        return null
    }

    /**
     * Kind 14: overwrites both fields of the shared b0_2 in place on every call, so earlier values
     * are lost, then returns the same owner each time.
     */
    fun update(first: Any?, second: Any?): Any? {
        val pair = primary as b0_2
        pair.d = first
        pair.e = second
        return secondary as g0_2
    }

    /**
     * Kind 19: forwards the event to the interceptor. A RemoteException is logged through the
     * service's c when it is non-null and swallowed otherwise, so it never reaches the caller.
     */
    fun interceptEvent(params: Bundle?, origin: String?, name: String?, timestamp: Long) {
        try {
            (primary as zzdq).zza(origin, name, params, timestamp)
        } catch (e: RemoteException) {
            val scion: i1_2? = (secondary as AppMeasurementDynamiteService).c
            if (scion != null) {
                val logger: j0_2 = scion.k
                i1_2.d(logger)
                logger.l.c("Event interceptor threw exception", e)
            }
        }
    }

    /**
     * Sets the URL on the one stored Intent, replacing any earlier URL, then starts it with the
     * stored options Bundle, which may be null.
     */
    fun launchUrl(context: Context?, url: Uri?) {
        val intent = primary as Intent
        intent.data = url
        y2.a_2.startActivity(context, intent, secondary as Bundle?)
    }

    /**
     * When t() on the continuation is false, resumes it with false and schedules no retry.
     * Otherwise reposts a reconnect after billing.f milliseconds and doubles the delay, capped at
     * 900000. For example, delays run 1000, 2000, 4000 and so on up to 900000.
     */
    override fun onBillingServiceDisconnected() {
        val billing = primary as ub.k_2
        billing.b = false
        val continuation = secondary as su.l_2
        if (!continuation.t()) {
            continuation.resumeWith(Result.success(false))
            return
        }
        // Retry the connection with a growing delay
        billing.e.postDelayed(x_2(29, billing, this), billing.f)
        billing.f = minOf(billing.f * 2, 900000L)
    }

    /**
     * A response code of 0 is the billing library's OK code. Subscriptions count as supported only
     * if the client exists and its feature check returns OK.
     */
    override fun onBillingSetupFinished(result: BillingResult) {
        val continuation = secondary as su.l_2
        val billing = primary as ub.k_2
        val client: BillingClient? = billing.c
        val featureSupported = client?.isFeatureSupported("subscriptions")
        billing.a = featureSupported != null && featureSupported.responseCode == 0
        billing.b = result.responseCode == 0
        if (!continuation.t()) {
            continuation.resumeWith(Result.success(billing.b))
        }
        // A successful setup resets the reconnect delay to 1000 ms, so the next disconnect starts
        // backing off again from there.
        if (billing.b) {
            billing.f = 1000L
        }
    }

    override fun onCreate() {}

    /**
     * Passes each item in the stored list to b on the object returned by the owner's a(), in list
     * order.
     */
    override fun onDestroy() {
        val owner = secondary as ne.b_2
        for (item in primary as List<xr.d_2>) {
            owner.a().b(item)
        }
    }

    fun onError(message: String) {
        val presenter = primary as AuthPresenter
        presenter.viewState.a()
        presenter.viewState.I0()
    }

    /**
     * Kind 22: adds a value under the key. A new key's entry is linked just before the head, at
     * the far end from where get places entries. An existing entry keeps its position.
     */
    fun put(key: qa.g_2, value: Any?) {
        val keyToEntry = secondary as HashMap<Any?, Any?>
        var entry = keyToEntry.get(key) as qa.c_2?
        if (entry == null) {
            entry = qa.c_2(key)
            entry.d = entry
            // Link the new entry right before the head
            val head = primary as qa.c_2
            entry.d = head.d
            entry.c = head
            head.d = entry
            entry.d.c = entry
            keyToEntry.put(key, entry)
        } else {
            key.a()
        }
        // The value list is created lazily, so entries made by get may hold a null list until a
        // value is put.
        if (entry.b == null) {
            entry.b = ArrayList<Any?>()
        }
        entry.b.add(value)
    }

    /**
     * Kind 25: decrements the count of threads interested in the key's lock. At zero, the lock
     * leaves the map and returns to the pool while the pool's queue holds fewer than 10. The
     * unlock happens after leaving the monitor on this.
     */
    fun release(safeKey: String) {
        val writeLock = synchronized(this) {
            val locks = primary as HashMap<Any?, Any?>
            val lock = locks.get(safeKey)
            jb.f_2.c(lock, "Argument must not be null")
            val heldLock = lock as ra.b_2
            val interestedThreads = heldLock.b
            // Releasing more times than the lock was taken throws and leaves the count unchanged.
            if (interestedThreads < 1) {
                throw IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey
                        + ", interestedThreads: " + heldLock.b)
            }
            heldLock.b = interestedThreads - 1
            if (heldLock.b == 0) {
                val removed = locks.remove(safeKey) as ra.b_2
                // The map must still hold this same lock under the key; otherwise the state is
                // inconsistent and an exception is thrown.
                if (!removed.equals(heldLock)) {
                    throw IllegalStateException("Removed the wrong lock, expected to remove: " + heldLock
                            + ", but actually removed: " + removed + ", safeKey: " + safeKey)
                }
                val pool = secondary as w3_2
                val queue = pool.d as ArrayDeque<Any?>
                synchronized(queue) {
                    if (queue.size < 10) {
                        queue.offer(removed)
                    }
                }
            }
            heldLock
        }
        writeLock.a.unlock()
    }

    /**
     * Kind 23: like addNode, rejects nodes whose A() is false. Otherwise returns whether the set
     * held the node.
     */
    fun removeNode(node: androidx.compose.ui.node.a_2): Boolean {
        if (!node.A()) {
            throw IllegalStateException("DepthSortedSet.remove called on an unattached node")
        }
        return (secondary as j1_2).remove(node)
    }

    /**
     * Kind 22 lists entries from the head onward as key and value count. For example, two entries
     * give "GroupedLinkedMap( {k1:2}, {k2:0} )". Kind 23 delegates to the set.
     */
    override fun toString(): String {
        return when (kind) {
            22 -> {
                val builder = StringBuilder("GroupedLinkedMap( ")
                val head = primary as qa.c_2
                var current = head.c
                var hasEntries = false
                while (!current.equals(head)) {
                    builder.append('{')
                    builder.append(current.a)
                    builder.append(':')
                    val values = current.b
                    builder.append(if (values != null) values.size else 0)
                    builder.append("}, ")
                    current = current.c
                    hasEntries = true
                }
                if (hasEntries) {
                    // Trims the trailing comma and space only when at least one entry was written.
                    builder.delete(builder.length - 2, builder.length)
                }
                builder.append(" )").toString()
            }
            23 -> (secondary as j1_2).toString()
            else -> super.toString()
        }
    }

    /**
     * Kind 22: walks backward from the entry just before the head, the least recently used by get.
     * It pops the first value found and removes empty entries from both the ring and the map along
     * the way. Returns null once the walk reaches the head.
     */
    fun removeLast(): Any? {
        val head = primary as qa.c_2
        var last = head.d
        while (true) {
            val isHead = last.equals(head)
            val key = last.a
            var removed: Any? = null
            if (isHead) {
                return null
            }
            val values = last.b
            val size = if (values != null) values.size else 0
            if (size > 0) {
                removed = last.b.removeAt(size - 1)
            }
            if (removed != null) {
                return removed
            }
            // Drop the empty entry and keep looking further back
            val previous = last.d
            previous.c = last.c
            last.c.d = previous
            (secondary as HashMap<Any?, Any?>).remove(key)
            (key as qa.g_2).a()
            // The removed entry's own d link is unchanged, so this still steps to the entry before
            // it.
            last = last.d
        }
    }

    /**
     * Kind 10: writes pending entries in iterator order until one whose number c is at least end,
     * which stays in secondary for the next call. For example, with entries 1, 5 and 9,
     * writeUntil(6) writes 1 and 5 and leaves 9 pending.
     */
    fun writeUntil(end: Int, output: u_2) {
        val iterator = primary as Iterator<*>
        while (true) {
            val next = secondary as Map.Entry<*, *>?
            if (next == null || (next.key as mt.l_2).c >= end) {
                return
            }
            val descriptor = (secondary as Map.Entry<*, *>).key as mt.l_2
            val value = (secondary as Map.Entry<*, *>).value
            val fieldSet = mt.h.c
            val type: mt.j0_2 = descriptor.d
            val number = descriptor.c
            // Repeated fields write a tag and value for every list element; an empty list writes
            // nothing.
            if (descriptor.e) {
                for (element in value as List<*>) {
                    if (type == mt.j0_2.GROUP) {
                        val group = element as mt.a_2
                        // Groups are framed by wire types 3 and 4, the protobuf start and end
                        // group markers, with the group's own fields written in between.
                        output.B(number, 3)
                        group.f(output)
                        output.B(number, 4)
                        continue
                    }
                    output.B(number, type.d)
                    mt.h.k(output, type, element)
                }
            } else if (type == mt.j0_2.GROUP) {
                val group = value as mt.a_2
                output.B(number, 3)
                group.f(output)
                output.B(number, 4)
            } else {
                output.B(number, type.d)
                mt.h.k(output, type, value)
            }
            if (iterator.hasNext()) {
                secondary = iterator.next() as Map.Entry<*, *>
                continue
            }
            // No entries remain, so any later call returns at once.
            secondary = null
        }
    }
}
