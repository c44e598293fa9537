/*
 * Packs many single-argument callbacks into one function object. The constructor stores a receiver
 * and a case number, and invoke uses a when on that number to pick the behavior. Each case casts
 * the receiver and the argument to the types it expects, so pairing a caseIndex with the wrong
 * receiver type fails with ClassCastException when invoke runs. The cases share nothing but these
 * two fields. Case 0 turns a drag delta into scroll on a DragState. Any caseIndex above 28 falls
 * to the final branch, which calls b on an m0.g_2 receiver and returns true.
 */
package app.ui.animation

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.platform.k1_2
import androidx.compose.ui.platform.p0_2
import androidx.compose.ui.platform.q1_2
import androidx.compose.ui.platform.y0_2
import app.tasks2.m0_2
import java.util.concurrent.CancellationException
import k0.i1_2
import k0.m1_2
import k0.s0_2
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.Channel
import p1.n0_2
import p1.w_2
import uu.x0_2

class DispatchLambda(
    val receiver: Any,
    val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any = when (caseIndex) {
        0 -> {
            val delta = (p1 as Number).toFloat()
            val state = receiver as DragState
            // The delta is negated here, and the consumed amount is negated again on return, so
            // the caller gets the result in its own sign.
            var dx = -delta
            var consumed = 0.0f
            // A negative dx is accepted only if the state can scroll forward, and a positive dx
            // only if it can scroll backward. Otherwise consumed stays 0.
            if ((!(dx < 0.0f) || state.canScrollForward()) && (!(dx > 0.0f) || state.canScrollBackward())) {
                // Any leftover above half a pixel is cleared at the end of every accepted call, so
                // a larger pending value here breaks that rule.
                check(Math.abs(state.pendingScroll) <= 0.5f) { "entered drag with non-zero pending scroll: ${state.pendingScroll}" }
                state.pendingScroll += dx
                // The amount is applied only once it is above 0.5, because roundToInt turns
                // anything smaller into zero pixels. For example, 0.3 waits for more input and 0.7
                // becomes 1.
                if (Math.abs(state.pendingScroll) > 0.5f) {
                    val boxed = state.layoutInfoState.value as WorldFeatureViewCompanion
                    val pending = state.pendingScroll
                    val intDelta = pending.roundToInt()
                    val decay = state.pendingLayoutInfo
                    val flingResolved = boxed.tryApplyScroll(intDelta, !state.isLookahead)
                    // The fast path needs the current layout info to accept the rounded delta.
                    // When a pending layout info exists, it must accept the same delta as well.
                    val useDecayFirst =
                        if (flingResolved && decay != null) decay.tryApplyScroll(intDelta, true) else flingResolved
                    // Both branches report pending minus the pendingScroll left afterwards, which
                    // is the part the preceding calls removed from it.
                    if (useDecayFirst) {
                        state.applyLayoutInfo(boxed, state.isLookahead, true)
                        state.scrollTrigger.value = Unit
                        state.onScrolled(pending - state.pendingScroll, boxed)
                    } else {
                        state.remeasurement?.j()
                        state.onScrolled(pending - state.pendingScroll, state.currentLayoutInfo())
                    }
                }
                // Whatever could not be applied is handed back as unconsumed.
                if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                    // For example, dx = 10 with 0.8 still pending gives consumed = 9.2 and
                    // pendingScroll = 0, so the entry check holds on the next call.
                    dx -= state.pendingScroll
                    state.pendingScroll = 0.0f
                }
                consumed = dx
            }
            -consumed
        }
        // The Configuration copy constructor stores a separate object, so later changes to the
        // passed configuration do not reach the stored state.
        1 -> { (receiver as s0_2).value = Configuration(p1 as Configuration); Unit }
        2 -> p0_2(receiver as k1_2)
        3 -> {
            val unit = Unit
            // Only the call that flips the flag from false to true sends to the channel. Calls
            // made while the flag is true return Unit without sending.
            if (q1_2.b.compareAndSet(false, true)) {
                (receiver as Channel<Unit>).trySend(unit)
            }
            unit
        }
        // Returns whether p1 is an instance of the class held in field b.
        4 -> (receiver as ap.h).b.isInstance(p1)
        5 -> { (p1 as c1.b0_2).a((receiver as b0.i_2).i.g()); Unit }
        6 -> b0.q_2(receiver as b0.s_2, 0)
        7 -> b0.q_2(receiver as b0.a0_2, 1)
        8 -> {
            val list = (receiver as Function0<*>).invoke() as ItemKeyList
            val size = list.itemCount()
            var idx = 0
            // Linear search for the first key equal to p1, returning -1 when none matches or the
            // list is empty. For example, keys [a, b, c] with p1 = b give 1.
            while (idx < size && !list.keyAt(idx).equals(p1)) idx++
            if (idx < size) idx else -1
        }
        9 -> { (receiver as bv.g_2).b(); Unit }
        10 -> {
            val delegate = p1 as c1.b0_2
            val src = receiver as c1.e0_2
            delegate.c(src.p)
            delegate.e(src.q)
            delegate.a(src.r)
            delegate.t(0.0f)
            delegate.f(0.0f)
            val shadow = src.s
            // Bit 0x800 here, and bit 0x4000 for the clip below, is set in delegate.c only when
            // the value actually differs, so unchanged values leave c as it was.
            if (delegate.k != shadow) { delegate.c = delegate.c or 0x800; delegate.k = shadow }
            delegate.r(src.t)
            delegate.n(src.u)
            val clip = src.v
            if (delegate.n != clip) { delegate.c = delegate.c or 0x4000; delegate.n = clip }
            delegate.b(src.w)
            delegate.o(src.x)
            Unit
        }
        11 -> {
            val scope = p1 as c2.c0_2
            val manager = receiver as c2.k_2
            manager.a(c2.c0_2(null, scope.b, scope.c, scope.d, scope.e)).value
        }
        12 -> {
            val ctx = p1 as ap.f_2
            val self = this
            // Cases 0 to 5 of dp.d_2 are registered under five keys, a nested map built with
            // ap.e_2 is registered under bp.e0_2, and one more handler is appended to c.
            ctx.a(ap.h(bp.d0_2::class.java), dp.d_2(self, 0))
            ctx.a(ap.h(bp.f0_2::class.java), dp.d_2(self, 1))
            ctx.a(ap.h(bp.b0_2::class.java), dp.d_2(self, 2))
            ctx.a(ap.h(bp.a0_2::class.java), dp.d_2(self, 3))
            run {
                val key = ap.h(bp.e0_2::class.java)
                val map = ctx.b
                val infra = ap.e_2()
                infra.b(ap.h(bp.j_2::class.java), dp.c_2(infra, 6))
                map[key] = infra.a
            }
            ctx.a(ap.h(bp.c0_2::class.java), dp.d_2(self, 4))
            ctx.a = bp.d0_2.a
            ctx.c.add(dp.d_2(self, 5))
            Unit
        }
        13 -> {
            val state = p1 as g1.b0_2
            val holder = receiver as g1.c_2
            // holder.g runs before the optional callback i, which is skipped when it is null.
            holder.g(state)
            holder.i?.invoke(state)
            Unit
        }
        14 -> { (receiver as x0_2).h(null, p1); Unit }
        15 -> {
            val dy = (p1 as Number).toFloat()
            val effect = receiver as h0.v0_2
            // target is the old value of g plus dy, and consumed is the part of target that c_2.g
            // with bounds k and l does not return.
            val target = effect.g.g() + dy
            val clamped = com.bumptech.glide.c_2.g(target, effect.k, effect.l)
            val consumed = target - clamped
            // With no h0.c0_2 stored in o, extra is 0. Otherwise extra is a/10 times a sine, so
            // its size never exceeds |a|/10.
            val extra =
                (effect.o.value as h0.c0_2?)?.let { s ->
                    val wave = Math.sin((com.bumptech.glide.c_2.g(consumed / s.a, -1.0f, 1.0f) * 3.1415927f / 2).toDouble())
                    (s.a / 10.0f) * wave.toFloat()
                } ?: 0.0f
            // e gets the c_2.g result plus extra, f the consumed part, and g the unchanged target,
            // so g keeps adding up every dy.
            effect.e.h(clamped + extra)
            effect.f.h(consumed)
            effect.g.h(target)
            Unit
        }
        16 -> {
            ll.c_2.b()
            val holder = receiver as ha.b_2
            if (!holder.b()) holder.a.s(p1)
            Unit
        }
        17 -> {
            val layerScope = p1 as c1.b0_2
            val self = receiver as i0.l_2
            val blur = self.e
            layerScope.t(blur.g() - b1.f_2.b(layerScope.o))
            Unit
        }
        18 -> {
            val disposable = p1 as ia.a_2
            (receiver as ja.g_2).b.s(ja.c_2(disposable))
            Unit
        }
        19 -> {
            val list = p1 as ja.k_2
            if (list.b) ja.k_2.a(list, list.a + (receiver as ja.f_2), false, 2)
            else ja.k_2.a(list, null, true, 1)
        }
        20 -> {
            val ctx = p1 as ww.a_2
            val definition = androidx.compose.ui.platform.a_2(receiver as Context, 8)
            val kind = tw.c_2.Singleton
            val scopeQualifier = zw.a_2.c
            val androidCtx = Context::class
            // One singleton definition keyed by Context is registered first. Application is then
            // added to its types, and the same factory is registered under Application with the
            // last flag set to true.
            val singleOf = tw.b_2(scopeQualifier, androidCtx, null, definition, kind)
            val mapping = w8.g_2.y(androidCtx, null, scopeQualifier)
            val factory = uw.c_2(singleOf, 0)
            ctx.a(mapping, factory, false)
            val appType = Application::class
            singleOf.f = singleOf.f + appType
            ctx.a(w8.g_2.y(appType, null, scopeQualifier), factory, true)
            Unit
        }
        21 -> { k0.x_2.d.removeFrameCallback(receiver as y0_2); Unit }
        22 -> {
            val cause = p1 as Throwable?
            val exc = su.g0_2.a("Recomposer effect job completed", cause)
            val self = receiver as m1_2
            // Under the lock on b, an existing job in c moves the state to ShuttingDown, is
            // cancelled with the wrapped cause, and finishes through its completion handler. With
            // no job, the exception is stored in d and the state goes straight to ShutDown.
            synchronized(self.b) {
                val eff = self.c
                if (eff != null) {
                    self.r.h(null, i1_2.ShuttingDown)
                    eff.cancel(exc)
                    self.o = null
                    eff.invokeOnCompletion(m0_2(8, self, cause))
                } else {
                    self.d = exc
                    self.r.h(null, i1_2.ShutDown)
                }
            }
            Unit
        }
        23 -> { (receiver as k0.s_2).v(p1); Unit }
        24 -> {
            val cause = p1 as Throwable?
            val self = receiver as m1.s_2
            // e is cleared after cancelling, so a second call finds null and does nothing.
            self.e?.cancel(cause)
            self.e = null
            Unit
        }
        25 -> {
            val entry = p1 as Map.Entry<*, *>
            val key = entry.key
            val targetKey = entry.value as n0_2
            val keyMap = receiver as w_2
            val li = keyMap.o.j(key)
            // The value is disposed and true is returned when the index o.j gives for the key is
            // negative or not below g. Any other index returns false.
            if (li < 0 || li >= keyMap.g) {
                targetKey.dispose()
                true
            } else false
        }
        26 -> {
            val cause = p1 as Throwable?
            val watcher = receiver as p7.j_2
            // A null cause means normal completion, so c must already be done. A
            // CancellationException cancels c. Any other failure goes to c.i, unwrapped one level
            // when it has a cause.
            if (cause == null) {
                require(watcher.c.isDone)
            } else if (cause is CancellationException) {
                watcher.c.cancel(true)
            } else {
                watcher.c.i(cause.cause ?: cause)
            }
            Unit
        }
        27 -> {
            (receiver as pv.g_2).k = true
            Unit
        }
        28 -> {
            val pi = p1 as r1.a_2
            val self = receiver as r1.d0_2
            if (pi.t()) {
                if (pi.a().b) pi.r()
                for ((k, v) in pi.a().g) r1.d0_2.a(self, k, v.toInt(), pi.v())
                var state = pi.v().m!!
                // The loop follows the m chain from pi.v().m until it reaches the receiver's
                // a.v(), calling d0_2.a for every key of each state it passes. The !! throws if
                // the chain ends first.
                while (state != (self.a as r1.a_2).v()) {
                    for (kk in self.b(state).keys) r1.d0_2.a(self, kk, self.c(state, kk), state)
                    state = state.m!!
                }
            }
            Unit
        }
        else -> { (receiver as m0.g_2).b(p1 as w0.j_2); true }
    }
}
