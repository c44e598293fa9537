/*
 * Bundles many unrelated callback interfaces into one class and picks behaviour by casting the
 * shared `delegate` field to the type the chosen constructor stored there. Each constructor fixes
 * `kind` and usually `delegate`; every interface method that reads `delegate` casts it to the type
 * it expects, so calling such a method on an instance built for another kind fails with
 * ClassCastException. For kind 21 `delegate` is a per-`s1` status map that `toString` writes out
 * as a compact string and `fromString` reads back. The other methods forward WebView messages,
 * start a websocket upgrade, copy a stream to a file, build a TOTP enrollment result, or pass
 * analytics events on.
 */
package app.delegate

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView

import androidx.datastore.core.CorruptionException

import com.google.android.gms.common.internal.i0_2
import com.google.android.gms.internal.ads.zzdmy
import com.google.android.gms.internal.ads.zzhed
import com.google.android.gms.internal.firebase_auth_api.zzagi
import com.google.android.gms.internal.firebase_auth_api.zzago
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.internal.zzca

import fi.t_2

import util.b1_2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationHandler
import java.net.ProtocolException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.EnumMap
import java.util.Random

import nv.l0_2
import nv.n0_2
import nv.w_2

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

import app.analytics.c4_2
import app.analytics.i1_2
import app.analytics.s1
import app.analytics.v3_2

import pu.r_2

import y4.g0_2
import y4.h0_2

class TypedDelegate : WebMessageListenerBoundaryInterface, i3.d_2, cb.l_2, com.google.android.gms.common.internal.e_2, Continuation<Any?, Any?>, dt.m_2,
    zzhed, mx.c_2, nq.a_2, c4_2, r3.a_2, g0_2, na.b_2 {
    /**
     * Only `toString` and the `Int` constructor branch on `kind`; the interface methods ignore it
     * and trust the type of `delegate`.
     */
    val kind: Int
    /**
     * Untyped holder whose runtime type decides which methods can run; it stays null for the
     * (kind, flag) constructor.
     */
    var delegate: Any? = null

    /**
     * `flag` is ignored and `delegate` stays null, so only the methods that never read `delegate`
     * are usable on such an instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * The first argument is not stored; only `d1` becomes the delegate, under kind 7.
     */
    constructor(a: mp.a_2, d1: mp.a_2) {
        this.kind = 7
        this.delegate = d1
    }

    constructor(map: EnumMap<s1, pj.k_2>) {
        this.kind = 21
        // Copies the entries into a fresh EnumMap, so later `setStatus` calls change this copy and
        // never the caller's map.
        val copy = EnumMap<s1, pj.k_2>(s1::class.java)
        this.delegate = copy
        copy.putAll(map)
    }

    constructor(handler: (CorruptionException) -> Any?) {
        this.kind = 25
        this.delegate = handler
    }

    /**
     * Requires `loader.g` to be an `a1.d_2` and `loader.c` an ArrayList; passes false to five
     * setters on that state and then hands over `error` with true as the last call.
     */
    constructor(loader: et.b_2, error: Exception) {
        this.kind = 19
        this.delegate = loader
        val state = loader.g as a1.d_2
        state.s(false)
        state.o(false)
        state.k(loader.c as ArrayList<*>, false)
        state.m(false)
        state.n(false)
        state.l(error, true)
    }

    /**
     * Kinds 9, 21 and 27 get their own fresh containers; any other kind gets an empty ArrayDeque,
     * the pool that `recycle` feeds.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> this.delegate = ArrayList<Any?>()
            21 -> this.delegate = EnumMap<s1, pj.k_2>(s1::class.java)
            27 -> this.delegate = ta.n_2(500L)
            else -> {
                val chars = jb.m_2.a
                this.delegate = ArrayDeque<ma.c_2>(0)
            }
        }
    }

    /**
     * Only valid for instances from the `else` branch of the `Int` constructor; clears the item's
     * `b` and `c` references before returning it to the pool.
     */
    fun recycle(c: ma.c_2) {
        // ArrayDeque is not thread-safe, so offers are serialised on this instance's monitor.
        synchronized(this@TypedDelegate) {
            c.b = null
            c.c = null
            val queue = delegate as ArrayDeque<ma.c_2>
            queue.offer(c)
        }
    }

    /**
     * Advertises the two WebView message features that `onPostMessage` handles: plain messages and
     * array-buffer payloads.
     */
    override fun getSupportedFeatures(): Array<String> = arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")

    override fun toString(): String {
        return when (kind) {
            4 -> super.toString() + "{fragment=" + (delegate as cb.m_2) + "}"
            // Writes elements 0 through f-1 into one shared builder, separated by ", ": three
            // elements give "[a, b, c]" and an empty list gives "[]".
            8 -> {
                val list = delegate as dq.h
                val size = list.f
                val builder = StringBuilder()
                builder.append('[')
                for (i in 0..<size) {
                    list.b(i).k(builder)
                    if (i != size - 1) {
                        builder.append(", ")
                    }
                }
                builder.append("]").toString()
            }

            // Writes '1' and then one code character per `s1` entry in declaration order, with
            // UNSET's code for absent entries; with three entries the result has four characters.
            21 -> StringBuilder("1").also { key ->
                for (s in s1.values()) {
                    val v = (delegate as EnumMap<s1, pj.k_2>)[s] ?: pj.k_2.UNSET
                    key.append(v.c)
                }
            }.toString()

            else -> super.toString()
        }
    }

    companion object {
        /** Parses a leading '1' followed by one source code character per [s1] entry. */
        @JvmStatic
        fun fromString(v: String): TypedDelegate {
            // Inverse of kind 21's `toString`; malformed input yields an empty status map instead
            // of an exception.
            return EnumMap<s1, pj.k_2>(s1::class.java).let { map ->
                when {
                    // Needs at least one character more than there are `s1` entries (the leading
                    // '1' plus one per entry); extra trailing characters are ignored.
                    v.length <= s1.values().size -> TypedDelegate(21)
                    v[0] != '1' -> TypedDelegate(21)
                    else -> TypedDelegate(
                        s1.values().fold(1) { index, key ->
                            map[key] = v[index].let {
                                pj.k_2.values().find { value -> value.c == it } ?: pj.k_2.UNSET
                            }
                            index + 1
                        }.let { map }
                    )
                }
            }
        }
    }

    /**
     * A non-empty `d` gives false at once; only an empty `d` leads to calling `i1_2.d` on `k` and
     * returning `k.k1(3)`.
     */
    fun isEnabled(): Boolean {
        val v = delegate as i1_2
        val diagnosticsEnabled = TextUtils.isEmpty(v.d).let {
            if (it) {
                v.k.let {
                    i1_2.d(it)
                    it.k1(3)
                }
            } else {
                false
            }
        }

        return diagnosticsEnabled
    }

    fun setStatus(s: s1, k: pj.k_2) {
        (delegate as EnumMap<s1, pj.k_2>)[s] = k
    }

    /**
     * Numeric result codes map to a status; -20 and 0 both map to API, and any unlisted code
     * becomes UNSET.
     */
    fun setStatusFromCode(s: s1, i: Int) {
        (delegate as EnumMap<s1, pj.k_2>)[s] = when (i) {
            -30 -> pj.k_2.TCF
            -10 -> pj.k_2.MANIFEST
            -20 -> pj.k_2.API
            0 -> pj.k_2.API
            30 -> pj.k_2.INITIALIZATION
            else -> pj.k_2.UNSET
        }
    }

    /**
     * Loads the class through the delegate ClassLoader, prefixing the package name unless the
     * package's `c()` test holds; returns null when the class is not found or `w8.g_2.m` yields
     * nothing.
     */
    fun findKotlinClass(classId: lt.b_2, metadataVersion: ht.f_2): ui.i_2? {
        val relativeName = r_2.a0('.', classId.b.a.a, '$')
        val packageName = classId.a
        val klass = w8.f_2.x(if (!packageName.a.c()) "$packageName.$relativeName" else relativeName, delegate as ClassLoader)
        if (klass != null) {
            val binaryClass = w8.g_2.m(klass)
            if (binaryClass != null) {
                return ui.i_2(binaryClass, 8)
            }
        }
        return null
    }

    /**
     * Indices at or past `f` return the shared `dq.c_2.f` value instead of throwing; negative
     * indices are not checked.
     */
    fun getItem(i: Int): dq.c_2 {
        val d1 = delegate as dq.h
        if (i >= d1.f) {
            return dq.c_2.f
        }
        val buffer = d1.d as com.google.firebase.crashlytics.internal.metadata.k_2
        // Entry i starts at b + i*c and spans c units: with b=4, c=8 and i=2 it starts at 20.
        val t = dq.j_2.a(buffer, i * d1.c + d1.b, d1.c)
        return dq.c_2(buffer, t, 1)
    }

    /**
     * Counts down the pending total `t`; only the call that brings it to zero or below merges the
     * results.
     */
    fun finishLoading() {
        val d1 = delegate as t4.l_2
        if (--d1.t > 0) {
            return
        }
        var count = 0
        // The first pass only counts entries so the array can be sized exactly; the second pass
        // fills it in the same order, calling `m()` before each read.
        for (r in d1.v) {
            r.m()
            count += r.K.c
        }
        val filters = arrayOfNulls<b1_2>(count)
        var total = 0
        for (r2 in d1.v) {
            r2.m()
            val groupCount = r2.K.c
            for (i2 in 0..<groupCount) {
                r2.m()
                filters[total++] = r2.K.a(i2)
            }
        }
        d1.u = y4.k0_2(filters)
        // `u` is assigned before `s.h` is called, so the callback sees the merged value.
        d1.s.h(d1)
    }

    /**
     * Unwraps the boundary message and its ports, converts the payload, and drops the message
     * silently when the payload type is not supported.
     */
    override fun onPostMessage(
        view: WebView,
        message: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val webMessageBoundaryInterface =
            fw.b_2.f(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val ports = webMessageBoundaryInterface.ports
        val portWrappers =
            arrayOfNulls<z7.e_2>(ports.size)
        for (i2 in ports.indices) {
            val port = z7.e_2(25)
            val portBoundaryInterface =
                fw.b_2.f(
                    WebMessagePortBoundaryInterface::class.java,
                    ports[i2]
                ) as WebMessagePortBoundaryInterface
            port.d = portBoundaryInterface
            portWrappers[i2] = port
        }
        // When `o7.l_2.a.b()` holds, the payload type picks the form: 0 is a string, 1 is an array
        // buffer, and any other type gives null; otherwise the message's `data` string is used.
        val webMessageCompat = if (o7.l_2.a.b()) {
            val payloadBoundaryInterface =
                fw.b_2.f(
                    WebMessagePayloadBoundaryInterface::class.java,
                    webMessageBoundaryInterface.messagePayload
                ) as WebMessagePayloadBoundaryInterface
            val type = payloadBoundaryInterface.type
            if (type == 0) {
                n7.c_2(payloadBoundaryInterface.asString)
            } else if (type == 1) {
                n7.c_2(payloadBoundaryInterface.asArrayBuffer)
            } else {
                null
            }
        } else {
            n7.c_2(webMessageBoundaryInterface.data)
        }
        if (webMessageCompat == null) {
            return
        }
        val iobi: IsomorphicObjectBoundaryInterface = fw.b_2.f(
            JsReplyProxyBoundaryInterface::class.java,
            replyProxy
        ) as JsReplyProxyBoundaryInterface
        // Gets the peer bound to the reply proxy, which `am.d_2` creates if none exists, so
        // replies go to the sender's frame.
        val replyPeer = iobi.getOrCreatePeer(am.d_2(iobi, 6)) as o7.f_2
        (delegate as n7.d_2).onPostMessage(view, webMessageCompat, sourceOrigin, isMainFrame, replyPeer)
    }

    override fun k() {
    }

    /**
     * Opens a websocket: builds a GET to `target.c`, creates the socket object, derives a client
     * with no event listener and the socket's protocol list, adds the upgrade headers and enqueues
     * the call.
     */
    override fun accept(value: Any?) {
        val client = delegate as np.a_2
        val config = client.c
        val listener = client.b
        val target = config.e as f5.k_2
        val requestBuilder = n0_2()
        requestBuilder.e(target.c)
        val request = requestBuilder.a()
        val httpClient = config.d as l0_2
        val webSocket = bw.g_2(qv.d_2.i, request, listener, Random(), 0, httpClient.C)
        // The handshake sets Sec-WebSocket-Extensions itself below, so a caller-supplied value is
        // refused through the socket and nothing is sent.
        if (request.c.e("Sec-WebSocket-Extensions") != null) {
            webSocket.e(ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"))
            return
        }
        val clientBuilder = httpClient.a()
        val eventListener = w_2.NONE
        clientBuilder.e = j5.a_2(eventListener, 5)
        clientBuilder.a(bw.g_2.w)
        val webSocketClient = l0_2(clientBuilder)
        val upgradeBuilder = request.a()
        upgradeBuilder.b("Upgrade", "websocket")
        upgradeBuilder.b("Connection", "Upgrade")
        upgradeBuilder.b("Sec-WebSocket-Key", webSocket.f)
        // Version 13 is the value the websocket protocol standard requires in the handshake.
        upgradeBuilder.b("Sec-WebSocket-Version", "13")
        upgradeBuilder.b("Sec-WebSocket-Extensions", "permessage-deflate")
        val upgradeRequest = upgradeBuilder.a()
        val call = rv.i_2(webSocketClient, upgradeRequest, true)
        // The call is stored on the socket before it is started.
        webSocket.g = call
        call.d(mv.a_2(webSocket, upgradeRequest))
    }

    /**
     * `flag` is ignored; `d` is replaced by a new `ui.i_2` built from the loader before `et.b_2.i`
     * is called with null.
     */
    override fun g(flag: Boolean) {
        val d1 = (delegate as et.b_2)

        d1.d = ui.i_2(d1)

        et.b_2.i(d1, null)
    }

    override fun u(e: lt.e_2?, b: lt.b_2?, e1: lt.e_2?) {

    }

    /**
     * Copies values by name, keeping each only if its runtime type matches; an unknown "k" index
     * becomes UNKNOWN, an empty "xs" is skipped, and "pn" or any other name is ignored.
     */
    override fun r(e: lt.e_2, obj: Any?) {
        val d1 = delegate as et.f_2
        val span: String = e.b()
        when (span) {
            "k" -> {
                if (obj is Int) {
                    d1.i = (et.a_2.e[obj] as et.a_2?)
                        ?: et.a_2.UNKNOWN
                }
            }

            "pn" -> {
            }

            "mv" -> {
                if (obj is IntArray) {
                    d1.c = obj
                }
            }

            "xi" -> {
                if (obj is Int) {
                    d1.e = obj
                }
            }

            "xs" -> {
                if (obj is String) {
                    if (!obj.isEmpty()) {
                        d1.d = obj
                    }
                }
            }
        }
    }

    override fun q(b: lt.b_2?, e: lt.e_2?): dt.m_2? {
        return null
    }

    override fun w(e: lt.e_2?, f: qt.f_2?) {

    }

    /**
     * Only the names "d1" and "d2" get a visitor, with indices 0 and 1; any other name returns
     * null.
     */
    override fun t(e: lt.e_2): dt.n_2? {
        return when (e.b()) {
            "d1" -> et.d_2(this, 0)
            "d2" -> et.d_2(this, 1)
            else -> null
        }
    }

    override fun p() {
    }

    override fun f(data: List<*>) {
    }

    /**
     * Passes the corruption to the function from the kind-25 constructor and returns whatever it
     * yields.
     */
    override fun e(exception: CorruptionException): Any? {
        return (delegate as (CorruptionException) -> Any?).invoke(exception)
    }

    /**
     * `source` is ignored; the delegate is handed to `s.c`.
     */
    override fun c(source: h0_2?) {
        val period = delegate as t4.l_2
        period.s.c(period)
    }

    /**
     * Copies the stream into `file` through a 65536-byte buffer taken from the pool; returns true
     * only if every read was written and the stream was closed without an IOException.
     */
    override fun b(o: Any, file: File, options: na.g_2?): Boolean {
        val s0: InputStream = (o as InputStream)
        val a1 = delegate as n1.b_2
        val bArray = a1.e(65536, ByteArray::class.java) as ByteArray
        var z = false
        var fOutputStream: OutputStream? = null
        try {
            fOutputStream = FileOutputStream(file)
            while (true) {
                val read = s0.read(bArray)
                if (read == -1) {
                    break
                } else {
                    fOutputStream.write(bArray, 0, read)
                }
            }
            fOutputStream.close()
            z = true
        } catch (e: IOException) {
            Log.isLoggable("StreamEncoder", 3)
        } finally {
            if (fOutputStream != null) {
                try {
                    fOutputStream.close()
                } catch (v: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, including failure.
            a1.i(bArray)
        }
        return z
    }

    override fun i(exception: Exception?) {
    }

    /**
     * A failed task is turned into a failed task with the same exception; a success must carry a
     * `zzago` or the method throws.
     */
    override fun then(task: Task<Any?>): Any? {
        if (!task.isSuccessful) {
            val e = task.exception
            i0_2.h(e)
            return Tasks.forException<Any?>(e!!)
        }
        val result = task.result as zzagi
        if (result !is zzago) {
            throw IllegalArgumentException("Response should be an instance of StartTotpMfaEnrollmentResponse but was ${result.javaClass.name}.")
        }
        val secretInfo = result.zzf()
        i0_2.e(secretInfo)
        val secretKey = result.zze()
        i0_2.e(secretKey)
        val codeLength = result.zzc()
        val codeInterval = result.zzb()
        val deadline = result.zzd()
        val algorithm = result.zza()
        i0_2.e(algorithm)
        // Builds the enrollment result from the response fields and the FirebaseAuth instance held
        // in `delegate`.
        return Tasks.forResult(zzca(secretInfo, secretKey, codeLength, codeInterval, deadline, algorithm, delegate as FirebaseAuth))
    }

    /**
     * A failure passes only the error's message, which may be null, to `zzb`; the success path
     * below calls `zza`.
     */
    override fun zza(error: Throwable) {
        (delegate as zzdmy).zzb(error.message)
    }

    override fun zzb(result: Any?) {
        (delegate as zzdmy).zza(result as t_2)
    }

    /**
     * Events with a null or empty appId are dropped, with a note logged only when `n` is set; all
     * others are posted through `zzl().l1` with their arguments captured.
     */
    override fun a(appId: String?, name: String?, params: Bundle?) {
        val v = delegate as v3_2
        if (TextUtils.isEmpty(appId)) {
            val scion = v.n
            if (scion != null) {
                val log = scion.k
                i1_2.d(log)
                log.i.c("AppId not known when logging event", name)
            }
            return
        }
        v.zzl().l1(ai.c_2(this, appId, name, params))
    }
}
