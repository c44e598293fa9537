/*
 * Packs many unrelated callback roles into one object whose four untyped slots change meaning with
 * the constructor used. Each constructor fills the slots its role needs. Each method casts the
 * slots back to the types that role expects, so calling a method from another role fails with a
 * ClassCastException. The roles include a scene-lights reducer and event dispatcher, a
 * coroutine-drained message queue, a main-looper timeout tracker for one current and one pending
 * request, a weak-reference resource cache, an emoji metadata trie builder, annotation argument
 * collectors, an action mode adapter, a JSON request writer for a shim activity, and a Task
 * continuation that retries a failed call.
 */
package app.book.scene

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Base64
import android.util.JsonWriter
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import androidx.compose.ui.platform.p1_2

import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookGroup
import com.qualeren.domain.model.SceneLight
import com.google.android.gms.internal.ads.zzbkr
import com.google.android.gms.internal.ads.zzbks
import com.google.android.gms.internal.ads.zzipv
import com.google.android.gms.internal.firebase_auth_api.zzach
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.play.core.hsdp.service.HsdpShimActivity
import com.google.android.recaptcha.RecaptchaAction
import com.google.firebase.auth.internal.zzbu

import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.onClosed

/**
 * The four slots hold whatever the chosen constructor stored. kind is read only by p(), where 3
 * selects storing collected parts and any other value selects the annotation-argument path; every
 * other method relies on the caller having built the matching role.
 */
class AppTaskHost(
    @JvmField var primary: Any?,
    @JvmField var secondary: Any?,
    @JvmField var tertiary: Any?,
    @JvmField var quaternary: Any?,
    @JvmField var kind: Int
) : Continuation<Any?, Any?>, dt.o_2, dt.n_2, dh.b_2, l.a_2, x.i1_2, xk.a_2, zzbkr, zh.f_2 {

    /**
     * n() writes the first three slots as the request line and headers. onShown, onError and
     * onDismissed act on the activity kept in quaternary.
     */
    constructor(
        activity: HsdpShimActivity,
        uri: String,
        httpVerb: String,
        headers: HashMap<String, String>
    ) : this(
        primary = uri,
        secondary = httpVerb,
        tertiary = headers,
        quaternary = activity, kind = 15
    )

    /**
     * zza() launches a custom tab from this role, reading session, extras, context and uri from
     * the four slots in that order.
     */
    constructor(
        owner: yh.l0_2,
        session: zzbks,
        extras: Bundle,
        context: Context,
        uri: Uri
    ) : this(session, extras, context, uri, kind = 17)

    /**
     * quaternary keeps the view model. reduceState, handleCommand and handleEvent read the other
     * slots as the state store, the state getter and the launch scope set below.
     */
    constructor(store: SceneLightsViewModel) : this(null, null, null, store, kind = 0) {
        val mainContext = wu.m_2.a
        primary = ka.a_2(null)
        // Passed to launched tasks as the state getter; handleEvent invokes it to read the current
        // SceneLightsState.
        secondary = a1.c_2(this, 15)
        // Every command and event task is launched on this scope, built on the main context.
        tertiary = su.g0_2.b(mainContext)
    }

    /**
     * primary is the scope, secondary the consumer, tertiary an unlimited channel that enqueue()
     * fills, and quaternary the count of sends that enqueue() uses to decide when to launch a
     * drain.
     */
    constructor(scope: su.e0_2, onComplete: r1.s0_2, consumer: r3.m_2) : this(
        scope, consumer,
        Channel<r3.k_2>(Channel.UNLIMITED), AtomicInteger(0), kind = 12
    ) {
        // The handler built from onComplete and this host runs when the scope's job finishes; if
        // the scope has no such job element, no handler is registered.
        val job = scope.coroutineContext.get(su.i1_2.c) as su.j1_2?
        job?.invokeOnCompletion(b0.m0_2(12, onComplete, this))
    }

    constructor(kind: Int) : this(null, null, null, null, kind) {
        when (kind) {
            10 -> {
                // The executor, map and reference queue are all assigned before the task is
                // submitted, so the task finds every slot already set.
                val executor = Executors.newSingleThreadExecutor(f3.j_2(1))
                secondary = HashMap<Any?, Any?>()
                tertiary = ReferenceQueue<Any?>()
                primary = executor
                executor.execute(androidx.viewpager2.adapter.a_2(this, 22))
            }

            11 -> {
                // A plain object used only as the monitor for pauseRequest and releaseRequest.
                primary = Any()
                // Timeout messages posted by scheduleTimeout are delivered on the main thread to
                // the callback built from this host.
                secondary = Handler(Looper.getMainLooper(), ab.h(this, 1))
            }
        }
    }

    /**
     * Reads a table-and-vector metadata buffer: c(n) gives a field's offset, and the buffer is
     * read with absolute ints.
     */
    constructor(typeface: Typeface, metadataList: x3.b_2) : this(metadataList, null, null, typeface, kind = 1) {
        tertiary = androidx.emoji2.text.w_2(1024)
        // An offset of 0 means the field is absent, so the list is treated as empty.
        val listOffset = metadataList.c(6)
        val listLength = if (listOffset != 0) {
            val position = listOffset + metadataList.c
            // The int stored at the field is a relative offset to the vector, and the vector's
            // first int is its element count.
            val vectorStart = (metadataList.f as ByteBuffer).getInt(position) + position
            (metadataList.f as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        // Two chars per entry because Character.toChars writes a supplementary code point as a
        // surrogate pair; a code point below U+10000 fills only the first of its two slots.
        secondary = CharArray(listLength * 2)
        val countOffset = metadataList.c(6)
        val count = if (countOffset != 0) {
            val position = countOffset + metadataList.c
            val vectorStart = (metadataList.f as ByteBuffer).getInt(position) + position
            (metadataList.f as ByteBuffer).getInt(vectorStart)
        } else {
            0
        }
        // The second read of the same field gives the same count as listLength, so every index
        // fits in the char array.
        for (index in 0 until count) {
            val rasterizer = androidx.emoji2.text.z_2(this, index)
            val idItem = rasterizer.b()
            val idOffset = idItem.c(4)
            // Writes entry index's id at offset index * 2; an absent id field writes code point 0.
            Character.toChars(
                if (idOffset != 0) (idItem.f as ByteBuffer).getInt(idOffset + idItem.c) else 0,
                secondary as CharArray,
                index * 2,
            )
            val lengthItem = rasterizer.b()
            val lengthOffset = lengthItem.c(16)
            val codepointsLength = if (lengthOffset != 0) {
                val position = lengthOffset + lengthItem.c
                val vectorStart = (lengthItem.f as ByteBuffer).getInt(position) + position
                (lengthItem.f as ByteBuffer).getInt(vectorStart)
            } else {
                0
            }
            // Rejects an entry with no codepoints before trie insertion, where endLength - 1 would
            // otherwise be -1.
            w8.b_2.g("invalid metadata codepoint length", codepointsLength > 0)
            val rootNode = tertiary as androidx.emoji2.text.w_2
            val endItem = rasterizer.b()
            val endOffset = endItem.c(16)
            val endLength = if (endOffset != 0) {
                val position = endOffset + endItem.c
                val vectorStart = (endItem.f as ByteBuffer).getInt(position) + position
                (endItem.f as ByteBuffer).getInt(vectorStart)
            } else {
                0
            }
            // Inserts the entry into the trie held in tertiary over positions 0 to length - 1, so
            // a three-codepoint sequence spans 0..2.
            rootNode.a(rasterizer, 0, endLength - 1)
        }
    }

    /**
     * Collects one member's annotations: i() adds visitors that fill the list in secondary, and
     * p() stores that list in the loader's map under the signature.
     */
    constructor(loader: mv.a_2, signature: dt.q_2) : this(signature, ArrayList<Any?>(), loader, loader, kind = 3)

    constructor(decay: ta.e_2) : this(decay, null, null, null, kind = 13)

    /**
     * Adapts a framework ActionMode.Callback. tertiary caches mode wrappers and quaternary maps
     * each raw menu to its wrapper.
     */
    constructor(context: Context, callback: ActionMode.Callback) : this(
        callback, context, ArrayList<Any?>(), s.v_2<Menu, Menu>(0), kind = 8
    )

    /**
     * secondary needs this, so it is assigned in the body after the primary constructor has filled
     * the other slots; b() reads the state created here with false.
     */
    constructor(onDelta: a0.b0_2) : this(onDelta, null, w.p0_2(), k0.o_2.E(false, k0.o0_2.g), kind = 14) {
        secondary = x.p_2(this)
    }

    /**
     * Gathers the elements of one array argument named name, which p() then hands to visitor.
     */
    constructor(loader: a1.g_2, name: lt.e_2?, visitor: uh.o_2) : this(ArrayList<Any?>(), loader, name, visitor, kind = 4)

    /**
     * Both flag arrays get one slot per item counted by entry.c, starting all false.
     */
    constructor(entry: y4.k0_2, written: BooleanArray?) : this(entry, written, null, null, kind = 16) {
        val count = entry.c
        tertiary = BooleanArray(count)
        quaternary = BooleanArray(count)
    }

    /**
     * Sends onto the unlimited channel, which only refuses a message once it is closed.
     */
    fun enqueue(message: r3.k_2) {
        val result = (tertiary as Channel<r3.k_2>).trySend(message)
        // A closed channel rethrows its close cause, or a ClosedSendChannelException if it was
        // closed without one.
        result.onClosed { throw it ?: ClosedSendChannelException("Channel was closed normally") }
        check(result.isSuccess)

        // Only the call that finds the counter at 0 launches a coroutine built from this host on
        // the stored scope; calls made while it is nonzero only increment it.
        if ((quaternary as AtomicInteger).getAndIncrement() == 0) {
            su.g0_2.w(primary as su.e0_2, null, null, lb.b_2(this, null, 23), 3)
        }
    }

    /**
     * Under the lock, a request that is the current target and not yet paused is flagged paused
     * and its pending timeout messages are dropped. Any other request, or one already paused,
     * leaves everything unchanged.
     */
    fun pauseRequest(request: qk.d_2) {
        val lock = primary!!

        synchronized(lock) {
            if (isCurrentTarget(request)) {
                val currentRequest = tertiary as qk.p_2
                if (!currentRequest.c) {
                    currentRequest.c = true
                    (secondary as Handler).removeCallbacksAndMessages(currentRequest)
                }
            }
        }
    }

    /**
     * Reverses pauseRequest for the current target. The timeout restarts from its full duration,
     * not from the time that was left.
     */
    fun releaseRequest(request: qk.d_2) {
        val lock = primary!!
        synchronized(lock) {
            if (isCurrentTarget(request)) {
                val currentRequest = tertiary as qk.p_2
                if (currentRequest.c) {
                    currentRequest.c = false
                    scheduleTimeout(currentRequest)
                }
            }
        }
    }

    /**
     * Maps the record's duration to a delay: a positive value is used as milliseconds, -1 gives
     * 1500, and any other value gives 2750. For example, 4000 gives 4000 ms and 0 gives 2750 ms.
     */
    fun scheduleTimeout(record: qk.p_2) {
        val handler = secondary as Handler
        val durationMillis = record.b
        // A duration of -2 is never timed out.
        if (durationMillis == -2) return

        val duration = when {
            durationMillis > 0 -> durationMillis
            durationMillis == -1 -> 1500
            else -> 2750
        }

        // Dropping earlier messages for this record leaves at most one timeout pending per record.
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), duration.toLong())
    }

    /**
     * Returns false and sends nothing when the record's weakly held target has been collected.
     * Otherwise it cancels the record's timeout and posts message 1 with reason as arg1 to the
     * shared handler.
     */
    fun dismissPending(request: qk.p_2, reason: Int): Boolean {
        val current = request.a.get()
        return if (current != null) {
            (secondary as Handler).removeCallbacksAndMessages(request)
            val handler = qk.k_2.n
            handler.sendMessage(handler.obtainMessage(1, reason, 0, current.a))
            true
        } else {
            false
        }
    }

    /**
     * Promotes the pending record to current and clears the pending slot. A live target is
     * announced with message 0 on the shared handler, while a collected one leaves no current
     * record. With nothing pending, this does nothing.
     */
    fun dispatchPending() {
        val pending = quaternary as qk.p_2?
        if (pending != null) {
            tertiary = pending
            quaternary = null

            val current = pending.a.get()
            if (current != null) {
                val handler = qk.k_2.n
                handler.sendMessage(handler.obtainMessage(0, current.a))
                return
            }
            tertiary = null
        }
    }

    /**
     * Compares by identity with the weakly held target, so it is false for a null request, when
     * nothing is current, or after the target has been collected.
     */
    fun isCurrentTarget(request: qk.d_2?): Boolean {
        val current = tertiary as qk.p_2?
        return current != null && request != null && current.a.get() === request
    }

    /**
     * The loader's visitor for classId and the returned wrapper share the fresh list, and the
     * wrapper keeps this host in e.
     */
    override fun J(classId: lt.b_2): dt.m_2 {
        val list = ArrayList<Any?>()
        val meta = (secondary as a1.g_2).v(classId, gs.o0_2.z1, list)
        val xchg = w7.h()
        xchg.d = meta
        xchg.e = this
        xchg.f = list
        xchg.c = meta
        return xchg
    }

    /**
     * The item is wrapped with the stored context before being passed to the framework callback,
     * together with the cached mode wrapper.
     */
    override fun a(mode: l.b_2, item: MenuItem): Boolean {
        return (primary as ActionMode.Callback).onActionItemClicked(
            getActionModeWrapper(mode),
            androidx.appcompat.view.menu.v_2(secondary as Context, item as d3.a_2),
        )
    }

    override fun b(): Boolean = (quaternary as k0.z0_2).value as Boolean

    /**
     * Runs a coroutine body built from this host, priority and block through su.g0_2.i inside this
     * suspending call.
     */
    override suspend fun c(priority: w.m0_2, block: qr.n_2) {
        su.g0_2.i(x.c_2(this, priority, block, null, 4))
    }

    override fun d0(enumClassId: lt.b_2, enumEntryName: lt.e_2) {
        (primary as ArrayList<Any?>).add(qt.i_2(enumClassId, enumEntryName))
    }

    /**
     * Each raw menu is wrapped once and cached, so e() and f() pass the same wrapper for the same
     * menu across calls.
     */
    override fun e(mode: l.b_2, menu: Menu): Boolean {
        val callback = primary as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = quaternary as s.v_2<Menu, Menu>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = androidx.appcompat.view.menu.d0_2(
                secondary as Context,
                menu as androidx.appcompat.view.menu.o_2,
            )
            menus.put(menu, wrappedMenu)
        }
        return callback.onCreateActionMode(wrapper, wrappedMenu)
    }

    override fun f(mode: l.b_2, menu: Menu): Boolean {
        val callback = primary as ActionMode.Callback
        val wrapper = getActionModeWrapper(mode)
        val menus = quaternary as s.v_2<Menu, Menu>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = androidx.appcompat.view.menu.d0_2(
                secondary as Context,
                menu as androidx.appcompat.view.menu.o_2,
            )
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrapper, wrappedMenu)
    }

    /**
     * Each stored provider is resolved at call time, and the four results are passed to w7.h.
     */
    override fun get(): Any {
        val sysHealthClient = (primary as cr.a_2).get() as Executor
        val traceReporter = (secondary as cr.a_2).get() as ih.d_2
        val config = (tertiary as androidx.emoji2.text.t_2).get() as androidx.emoji2.text.t_2
        val clock = (quaternary as cr.a_2).get() as jh.b_2
        return w7.h(sysHealthClient, traceReporter, config, clock)
    }

    /**
     * Forwards the delta to the stored function and converts its numeric result to Float.
     */
    override fun h(delta: Float): Float {
        return ((primary as a0.b0_2).invoke(delta) as Number).toFloat()
    }

    /** Returns the velocity of each dimension at [playTimeNanos], reusing one vector. */
    fun updateVelocity(
        playTimeNanos: Long,
        initialValue: v.q_2,
        initialVelocity: v.q_2,
    ): v.q_2 {
        // The buffer is created from initialValue on the first call only. Later calls reuse it, so
        // initialValue after the first call is ignored.
        if (tertiary as v.q_2? == null) {
            tertiary = initialValue.c()
        }
        val velocityBuffer = tertiary as v.q_2?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")

        val size = velocityBuffer.b()
        for (index in 0 until size) {
            val velocityVector = tertiary as v.q_2?
                ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
            val decay = primary as ta.e_2
            val startVelocity = initialVelocity.a(index)
            // Integer division turns nanoseconds into whole milliseconds, dropping the remainder.
            val playTimeMillis = playTimeNanos / 1000000L
            // Each dimension's start velocity selects its own motion, whose c is read as a
            // duration in milliseconds.
            val motion = (decay.d as u.x_2).a(startVelocity)
            val duration = motion.c
            // The argument is the elapsed fraction, such as 250 ms into 1000 ms giving 0.25; a
            // non-positive duration passes 1.0 instead.
            val progress = u.b_2.a(if (duration > 0L) playTimeMillis.toFloat() / duration else 1.0f).b
            // Takes its sign from motion.a and scales motion.b per millisecond of duration by the
            // factor, times 1000 to give a per-second rate.
            velocityVector.e(Math.signum(motion.a) * progress * motion.b / duration * 1000.0f, index)
        }

        return tertiary as v.q_2?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
    }

    /**
     * The nested visitor adds what it collects into this host's part list in secondary.
     */
    override fun i(classId: lt.b_2, source: ls.a_2): dt.m_2 {
        return ((tertiary as mv.a_2).c as a1.g_2)
            .w(classId, source, secondary as ArrayList<Any?>)
    }

    override fun u0(value: qt.f_2) {
        (primary as ArrayList<Any?>).add(
            qt.t_2(qt.r_2(value)),
        )
    }

    /**
     * The loader converts the raw constant for this argument's name before it joins the array
     * elements.
     */
    override fun i0(value: Any?) {
        (primary as ArrayList<Any?>).add(a1.g_2.b(secondary as a1.g_2, tertiary as lt.e_2?, value))
    }

    /**
     * Called when a visit ends; the kind stored at construction decides which of the two
     * collectors finishes here.
     */
    override fun p() {
        when (kind) {
            3 -> {
                val currentParts = secondary as ArrayList<Any?>

                // An empty part list leaves no map entry for the signature.
                if (currentParts.isNotEmpty()) {
                    ((tertiary as mv.a_2).d as HashMap<Any?, Any?>)[primary as dt.q_2] = currentParts
                }
            }

            else -> {
                val visitor = quaternary as uh.o_2
                val name = tertiary as lt.e_2?
                val elements = primary as ArrayList<Any?>

                // With a null name nothing is stored.
                if (name != null) {
                    // When the target has a parameter of this name, the array is stored under that
                    // name with the parameter's type.
                    val parameter = w8.b_2.p(name, visitor.f as gs.e_2)
                    if (parameter != null) {
                        val arguments = visitor.d as HashMap<Any?, Any?>
                        val values = lu.j_2.d(elements)
                        val type = (parameter as js.s0_2).type
                        arguments[name] = qt.y_2(values, type)
                    } else if ((visitor.e as a1.g_2).t(visitor.g as lt.b_2) && name.b() == "value") {
                        // Nested annotations of a repeatable container are collected one by one.
                        val annotationValues = elements.filterIsInstance<qt.a_2>()
                        val result = visitor.h as MutableCollection<Any?>
                        for (annotationValue in annotationValues) {
                            result.add(annotationValue.a as hs.b_2)
                        }
                    }
                }
            }
        }
    }

    /**
     * The map entry is removed under the lock. Only an entry whose b flag is set and that still
     * holds a resource is then passed on to the listener.
     */
    fun onEntryReleased(entry: pa.a_2) {
        val resource = synchronized(this) {
            (secondary as HashMap<Any?, Any?>).remove(entry.a)
            if (!entry.b) return
            entry.c ?: return
        }

        // Built and delivered after the lock is released, so the listener call runs without
        // holding this monitor.
        val engineResource = pa.s_2(resource, true, false, entry.a, quaternary as pa.l_2)
        (quaternary as pa.l_2).d(entry.a, engineResource)
    }

    fun putCacheEntry(key: na.d_2, resource: pa.s_2) {
        synchronized(this) {
            // Each entry is registered with the shared reference queue.
            val entry = pa.a_2(key, resource, tertiary as ReferenceQueue<Any?>)
            val previous = (secondary as HashMap<na.d_2, pa.a_2>).put(key, entry)
            // The replaced entry drops its resource reference and its referent, so it no longer
            // holds the resource.
            if (previous != null) {
                previous.c = null
                previous.clear()
            }
        }
    }

    /**
     * Keys the list by the member descriptor plus "@" and the index; for example, a member named m
     * and index 2 give "m@2". An existing list is reused, so repeated calls for the same index
     * append to it.
     */
    fun bindDescriptor(flow: Int, entry: lt.b_2, source: ls.a_2): uh.o_2 {
        val feature = primary as dt.q_2
        val argsDescriptor = dt.q_2(feature.a + "@" + flow)
        val loader = quaternary as mv.a_2
        val annotations = loader.d as HashMap<Any?, Any?>
        var argsList = annotations[argsDescriptor] as MutableList<Any?>?
        if (argsList == null) {
            argsList = ArrayList()
            annotations[argsDescriptor] = argsList
        }
        return (loader.c as a1.g_2).w(entry, source, argsList)
    }

    override fun m(mode: l.b_2) {
        (primary as ActionMode.Callback).onDestroyActionMode(getActionModeWrapper(mode))
    }

    /**
     * Writes an object shaped as params containing firstline with uri and verb, the headers, and
     * an optional body.
     */
    @Throws(IOException::class)
    override fun n(writer: JsonWriter) {
        val uri = primary as String
        val httpVerb = secondary as String
        val headers = tertiary as Map<String, String>
        val postBody = quaternary as ByteArray?

        writer.name("params").beginObject() // "params" scope

        writer.name("firstline").beginObject() // "firstline" scope
        writer.name("uri").value(uri)
        writer.name("verb").value(httpVerb)
        writer.endObject() // "firstline" scope

        // The headers are written inside the params object, between firstline and the body.
        zh.g_2.d(writer, headers)
        if (postBody != null) {
            // Base64 flag 0 is the DEFAULT encoding, which inserts line breaks in long output.
            writer.name("body").value(Base64.encodeToString(postBody, 0))
        }

        writer.endObject() // "params" scope
    }

    override fun onDismissed(result: Bundle?) {
        val hsdpShimActivity = quaternary as HsdpShimActivity
        if (Log.isLoggable("HsdpShimActivity", 4)) {
            hsdpShimActivity.d
        }

        // A null result bundle throws here. The activity finishes if the UI was shown or the
        // bundle asks for a redirect.
        val isDldpRedirect = result!!.getBoolean("dldpRedirect", false)
        if (hsdpShimActivity.d || isDldpRedirect) {
            hsdpShimActivity.c = null
            hsdpShimActivity.finish()
        }
    }

    override fun onError(result: Bundle?) {
        Log.e(
            "HsdpShimActivity",
            "HSDP service based UI error: $result. Finish the shim activity.",
        )
        val uri = primary as String
        val httpVerb = secondary as String
        val headers = tertiary as Map<String, String>
        val hsdpShimActivity = quaternary as HsdpShimActivity
        // Falls back to launching the same request as an ordinary intent with request code 0, then
        // clears the shim state and finishes.
        hsdpShimActivity.startActivityForResult(
            w8.a_2.F(uri, httpVerb, headers), 0,
        )
        hsdpShimActivity.c = null
        hsdpShimActivity.d = false
        hsdpShimActivity.finish()
    }

    override fun onShown(result: Bundle?) {
        // Read in onDismissed() to decide whether the shim activity finishes.
        (quaternary as HsdpShimActivity).d = true
    }

    /**
     * Computes the next state from the current one and the action, then emits it. Nothing is
     * emitted when core.b() is true.
     */
    fun reduceState(action: SceneLightsAction) {
        val store = ka.f_2.c(primary as ka.a_2) as ha.a_2
        ll.c_2.b()
        val core = store.a
        if (!core.b()) {
            val stateSubject = core.d
            val state = stateSubject.f.get() as SceneLightsState
            val movedLight = state.i
            val lights: List<SceneLight> = state.f
            val newState = when (action) {
                is LightsLoaded -> {
                    // The flag passed with the list is true only when the page had lights. When
                    // action.b is false the page is appended, otherwise it replaces the list; for
                    // example, 3 lights plus a 2-light page with b false give 5 lights and true.
                    var loaded: List<SceneLight> = action.a
                    val hasMore = loaded.isNotEmpty()
                    if (!action.b) {
                        val merged = lights.toMutableList()
                        merged.addAll(loaded)
                        loaded = merged.toList()
                    }
                    SceneLightsState.a(state, false, null, null, 0, hasMore, loaded, null, null, null, 462)
                }

                is LightMoved -> {
                    val reordered = lights.toMutableList()
                    val to = action.b
                    val from = action.a
                    // The element at from is removed by value and reinserted at to.
                    val light = reordered[from]
                    reordered.remove(light)
                    reordered.add(to, light)
                    val updatedLights = reordered.toList()
                    val original = lights[from]
                    // While an earlier move is recorded, its id and target are kept and this
                    // step's offset is applied to that target, so consecutive drags fold into one
                    // LightMove. For example, a target of 4 and a drag from index 4 to 6 give 4 -
                    // (4 - 6) = 6.
                    SceneLightsState.a(
                        state, false, null, null, 0, false, updatedLights, null, null,
                        LightMove(
                            movedLight?.a ?: original.id,
                            original.order,
                            (movedLight?.c ?: original.order) - (from - to),
                        ),
                        223,
                    )
                }

                is TitleChanged ->
                    SceneLightsState.a(state, false, null, action.a, 0, false, null, null, null, null, 507)

                is SceneChanged ->
                    SceneLightsState.a(state, false, action.a, null, 0, false, null, null, null, null, 509)

                is CountChanged ->
                    SceneLightsState.a(state, false, null, null, action.a, false, null, null, null, null, 503)

                is ReloadStarted ->
                    SceneLightsState.a(state, true, null, null, 0, true, emptyList<SceneLight>(), null, null, null, 462)

                is LoadingStarted ->
                    SceneLightsState.a(state, true, null, null, 0, false, null, null, null, null, 494)

                is LightRemoved -> {
                    // Order fields are renumbered to list positions after removal; for example,
                    // orders 0, 1, 2 with the middle removed become 0, 1.
                    val remaining = lights.toMutableList()
                    remaining.remove(action.a)
                    val reindexed = remaining.mapIndexed { index, light -> light.copy(order = index) }
                    SceneLightsState.a(state, false, null, null, 0, false, reindexed, null, null, null, 479)
                }

                is SelectionChanged ->
                    SceneLightsState.a(state, false, null, null, 0, false, null, null, action.a, null, 383)

                is FilterChanged ->
                    SceneLightsState.a(state, false, null, null, 0, false, null, action.a, null, null, 447)

                is MoveCleared ->
                    SceneLightsState.a(state, false, null, null, 0, false, null, null, null, null, 255)

                is LightsReordered -> {
                    // Resets every light's order to its current position.
                    val reindexed = lights.mapIndexed { index, light -> light.copy(order = index) }
                    SceneLightsState.a(state, false, null, null, 0, false, reindexed, null, null, null, 479)
                }

                is PagingLocked ->
                    SceneLightsState.a(state, false, null, null, 0, false, null, null, null, null, 495)
            }
            // Only this call publishes the new state to subscribers.
            stateSubject.onNext(newState)
        }
    }

    fun handleCommand(value: Any?) {
        val getState = secondary as a1.c_2
        val command = value as SceneLightsCommand
        val store = quaternary as SceneLightsViewModel
        val scope = tertiary as wu.e_2
        when (command) {
            is LoadCommand -> {
                // Paging is locked before the load task is launched.
                reduceState(PagingLocked.a)
                su.g0_2.w(scope, su.o0_2.c, null, lb.b_2(this, getState, null, 12), 2)
            }

            is SyncCommand ->
                su.g0_2.w(scope, su.o0_2.c, null, SceneLightsCommandTask(store, this, null, 0), 2)

            is ShowCommand ->
                su.g0_2.w(scope, null, null, SceneLightsCommandTask(store, this, null, 1), 3)

            is CloseCommand ->
                su.g0_2.w(scope, null, null, SceneLightsCommandTask(store, this, null, 2), 3)
        }
    }

    fun handleEvent(value: Any?) {
        val getState = secondary as a1.c_2
        val event = value as SceneLightsEvent
        val store = quaternary as SceneLightsViewModel
        val scope = tertiary as wu.e_2
        val pagingLocked = PagingLocked.a
        when (event) {
            is InitialLoadRequested -> {
                reduceState(ReloadStarted.a)
                reduceState(pagingLocked)
                su.g0_2.w(scope, su.o0_2.c, null, SceneLightsEventTask(store, getState, this, null, 0), 2)
            }

            is ReloadRequested -> {
                reduceState(LoadingStarted.a)
                reduceState(pagingLocked)
                su.g0_2.w(scope, su.o0_2.c, null, SceneLightsEventTask(store, getState, this, null, 1), 2)
            }

            is NextPageRequested -> {
                // A request made while the state's e flag is false is dropped, without locking
                // paging or launching a task.
                if (!(getState.invoke() as SceneLightsState).e) {
                    return
                }
                reduceState(pagingLocked)
                su.g0_2.w(scope, su.o0_2.c, null, SceneLightsEventTask(store, getState, this, null, 2), 2)
            }

            is MoveLightRequested -> reduceState(LightMoved(event.a, event.b))

            is LightActionRequested ->
                su.g0_2.w(scope, null, null, p1_2(store, event, this, null, 23), 3)

            is FilterRequested -> {
                reduceState(FilterChanged(event.a))
                su.g0_2.w(scope, su.o0_2.c, null, SceneLightsEventTask(store, getState, this, null, 3), 2)
            }

            is MoveFinished ->
                su.g0_2.w(scope, su.o0_2.c, null, androidx.lifecycle.l0_2(getState, this, store, null, 4), 2)

            is LightAdded -> {
                // An addition, like an edit, triggers both a reload and a sync; LightsChanged only
                // reloads.
                handleEvent(ReloadRequested.a)
                handleCommand(SyncCommand.a)
            }

            is LightsChanged -> handleEvent(ReloadRequested.a)

            is LightEdited -> {
                handleEvent(ReloadRequested.a)
                handleCommand(SyncCommand.a)
            }

            is ExitRequested -> handleCommand(CloseCommand.a)

            is CloseRequested -> handleCommand(CloseCommand.a)

            is DismissRequested -> handleCommand(CloseCommand.a)
        }
    }

    /**
     * A successful task is returned unchanged. On failure, an exception that zzach.zzb accepts
     * causes a retry of the stored phone number and action, chained into the stored continuation;
     * any other failure returns the original task.
     */
    override fun then(task: Task<Any?>): Any? {
        var result: Task<*> = task
        if (!task.isSuccessful) {
            val exception = task.exception
            com.google.android.gms.common.internal.i0_2.h(exception)

            if (zzach.zzb(exception)) {
                Log.isLoggable("RecaptchaCallWrapper", 4)
                val phoneNumber = primary as String
                result = (secondary as zzbu)
                    .zza(phoneNumber, true, tertiary as RecaptchaAction)
                    .continueWithTask(quaternary as Continuation<Any?, Task<Any?>>)
            }
        }
        return result
    }

    /**
     * Wrappers are matched by identity with the framework mode. An unknown mode gets a new
     * wrapper, which this method appends to the list.
     */
    fun getActionModeWrapper(mode: l.b_2): l.f_2 {
        val wrappers = tertiary as ArrayList<Any?>
        val size = wrappers.size
        for (index in 0 until size) {
            val wrapper = wrappers[index] as l.f_2?
            if (wrapper != null && wrapper.b === mode) {
                return wrapper
            }
        }
        val wrapper = l.f_2(secondary as Context, mode)
        wrappers.add(wrapper)
        return wrapper
    }

    /**
     * Sets the intent's package from the context, then opens the uri. The context is cast to
     * Activity at the end, so it must be one.
     */
    override fun zza() {
        val result = primary as zzbks
        val customTabsIntent = a7.a_2(result.zzc())

        yh.l0_2.y(customTabsIntent, secondary as Bundle)

        val intent = customTabsIntent.b()
        val launchIntent = intent.d as Intent
        val context = tertiary as Context
        launchIntent.setPackage(zzipv.zza(context))
        intent.j(context, quaternary as Uri)
        result.zzb(context as Activity)
    }

    companion object {
        @JvmField
        var instance: AppTaskHost? = null

        /**
         * Created on the first call with the main-looper timeout role and reused afterwards.
         */
        @JvmStatic
        fun getInstance(): AppTaskHost = instance ?: AppTaskHost(11).also {
            instance = it
        }

        @JvmStatic
        suspend fun updateTitle(host: AppTaskHost, book: Book?) {
            // A missing or zero group id falls through to the plain book name.
            if (book?.groupId != null && book.groupId != 0L) {
                val groupsUseCase = ((host.quaternary as SceneLightsViewModel).f as Lazy<*>).value as kg.v_2
                val groupResult = groupsUseCase.f(book.groupId!!) as dg.h
                val bookGroup: BookGroup? = (groupResult.a as kg.t_2?)?.a
                // One-based position among the group's books that are not deleted.
                val position = bookGroup?.books
                    ?.filter { !it.isDeleted }
                    ?.sortedWith(BookComparator())
                    ?.indexOf(book)
                    ?.plus(1)
                // For a book third among the group's undeleted books, this gives "Name - Group -
                // 3".
                host.reduceState(TitleChanged("${book.name} - ${bookGroup?.name} - $position"))
                return
            }
            // A null book yields an empty title.
            host.reduceState(TitleChanged(book?.name ?: ""))
        }

        /**
         * Passes store.c, 0L, 25L and afterId to the source from SceneLightsViewModel.a, then maps
         * the result through hj.e_2.z.
         */
        @JvmStatic
        suspend fun loadLightsPage(host: AppTaskHost, afterId: Long?) =
            (host.quaternary as SceneLightsViewModel).let { store ->
                SceneLightsViewModel.a(store).i1(store.c, 0L, 25L, afterId)
            }.map { hj.e_2.z(it) }
    }
}
