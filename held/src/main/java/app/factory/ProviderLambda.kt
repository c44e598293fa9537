/*
 * ProviderLambda is a zero-argument function whose behaviour is picked by the integer kind, and it
 * applies that behaviour to the single captured target. Kind 0 does the heavy work. It drains
 * three node sets held by a d_2 in a fixed order: properties nodes, then event nodes, then target
 * nodes. Two private helpers walk node delegates and children to find p_2 focus targets. Most
 * other kinds cast target and make one lookup, constructor call or state change. Any kind outside
 * 0–28 falls to the final branch, which calls target as a function and expects a List.
 */
package app.factory

import app.factory.b_2
import app.factory.d_2
import app.factory.k_2
import app.factory.n_2
import app.factory.p_2
import android.app.Application
import android.graphics.Shader
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.emoji2.text.t_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.r0_2
import app.tasks2.o0_2
import com.qualeren.app.global.presentation.BaseExportBook
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import com.qualeren.device.service.AppFirebaseMessagingService
import com.google.firebase.sessions.settings.SettingsCache
import er.z_2
import g1.i0_2
import app.ui.lambda.v0_2
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.SSLPeerUnverifiedException
import k0.b1_2
import k0.i1_2
import k0.j0_2
import k0.k0_2
import k0.m1_2
import kotlin.jvm.internal.Lambda
import app.book.scene.d0_2
import su.e0_2
import xr.g0_2
import app.event.x0_2

// Zero-argument function whose body is selected by [kind]; [target] holds the captured value.
@Suppress("UNCHECKED_CAST")
class ProviderLambda(
    val target: Any?,
    val kind: Int
) : Lambda<Any?>(0), (() -> Any?) {

    /**
     * Kind 29 matches no numbered branch, so the block is run by the final branch and its result
     * is cast to List.
     */
    constructor(block: () -> Any?) : this(block, 29)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val inactive = n_2.Inactive
                val manager = target as d_2

                // The order of the passes matters. The properties pass adds into targetNodes, and
                // the event pass then checks targetNodes, so both must run before the target pass
                // reads targetNodes.
                val propertiesNodes = manager.g as LinkedHashSet<k_2>
                val eventNodes = manager.f as LinkedHashSet<b_2>
                val targetNodes = manager.e as LinkedHashSet<p_2>

                // Only attached properties nodes (c.o true) contribute, and every focus target
                // found under one is queued for the target pass.
                for (propertiesNode in propertiesNodes) {
                    val node = propertiesNode as w0.k_2
                    if (node.c.o) {
                        visitSelfAndChildFocusTargets(node) { targetNodes.add(it) }
                    }
                }
                propertiesNodes.clear()

                val invalidatedTargets = LinkedHashSet<p_2>()
                // An unattached event node is set straight to Inactive. An attached one scans the
                // focus targets under it to decide its new state.
                for (eventNode in eventNodes) {
                    val node = eventNode as w0.k_2
                    if (!node.c.o) {
                        eventNode.C(inactive)
                    } else {
                        var requiresUpdate = true
                        var focusTarget: p_2? = null
                        var multipleTargets = false
                        // The null check runs before focusTarget is assigned, so a second target
                        // sets multipleTargets. Any target already queued goes into
                        // invalidatedTargets and cancels the update here, leaving it to the target
                        // pass. For example, two unqueued targets A and B give c_2.s(eventNode).
                        // One unqueued target A gives A.q0(). No target at all gives Inactive.
                        visitSelfAndChildFocusTargets(node) { found ->
                            if (focusTarget != null) {
                                multipleTargets = true
                            }
                            if (targetNodes.contains(found)) {
                                invalidatedTargets.add(found)
                                requiresUpdate = false
                            }
                            focusTarget = found
                        }
                        if (requiresUpdate) {
                            eventNode.C(
                                if (multipleTargets) com.bumptech.glide.c_2.s(eventNode)
                                else focusTarget?.q0() ?: inactive
                            )
                        }
                    }
                }
                eventNodes.clear()

                // Each attached target has its q0() compared before and after r0(). c_2.C is
                // called if the state changed, or if an event node deferred to this target, even
                // when its state is unchanged.
                for (focusTargetNode in targetNodes) {
                    if (focusTargetNode.o) {
                        val previousState = focusTargetNode.q0()
                        focusTargetNode.r0()
                        if (previousState != focusTargetNode.q0() || invalidatedTargets.contains(focusTargetNode)) {
                            com.bumptech.glide.c_2.C(focusTargetNode)
                        }
                    }
                }
                targetNodes.clear()
                invalidatedTargets.clear()

                check(propertiesNodes.isEmpty()) { "Unprocessed FocusProperties nodes" }
                check(eventNodes.isEmpty()) { "Unprocessed FocusEvent nodes" }
                check(targetNodes.isEmpty()) { "Unprocessed FocusTarget nodes" }

                Unit
            }
            1 -> {
                (target as p_2).p0()
                Unit
            }
            // Kinds 2, 6, 11, 16–19 and 28 share one pattern: they get an object from target and
            // return a.a(null, SomeClass::class, null) for the named class.
            2 -> com.bumptech.glide.c_2.q(target as AppFirebaseMessagingService)
                .a(null, zf.a_2::class, null)
            3 -> {
                ((target as kotlin.jvm.internal.b0_2).c as () -> Any?).invoke()
                Unit
            }
            4 -> r0_2.g(target as c1_2)
            5 -> o0_2(target as t0.j_2, z_2.c)
            6 -> (g0_2.o(target as BaseExportBook).d as zw.a_2).b.a(null, jg.d_2::class, null)
            7 -> SettingsCache(target as r3.e_2)
            // The service is requested from the view's context by the name "input_method" and cast
            // to InputMethodManager.
            8 -> ((target as mv.a_2).c as View).context.getSystemService("input_method") as InputMethodManager
            // Passing false as the second argument creates the connection without full-editor
            // mode.
            9 -> BaseInputConnection((target as rn.g_2).d as View, false)
            10 -> {
                val owner = target as rn.g_2
                // A fresh hp.d_2 is handed to owner.e's b before it is returned, so the caller
                // receives the same instance that b was given.
                val result = hp.d_2()
                (owner.e as bp.q_2).b(result)
                result
            }
            11 -> com.bumptech.glide.c_2.q(target as ec.c_2).a(null, zb.b_2::class, null)
            12 -> {
                val handle = target as f0.h
                // A.value is cleared before the three r1.f_2 calls, which run in the order u, t,
                // s. The branch then returns true.
                handle.A.value = null
                r1.f_2.u(handle)
                r1.f_2.t(handle)
                r1.f_2.s(handle)
                true
            }
            13 -> {
                (target as t_2).g()
                Unit
            }
            14 -> {
                val reader = target as i0_2
                val position = reader.k
                val counter = reader.h
                // The counter is advanced only when the reader's position equals its current
                // value. With k = 3 and g() = 3 it becomes 4. With k = 2 it stays 3.
                if (position == counter.g()) {
                    counter.h(counter.g() + 1)
                }
                Unit
            }
            15 -> {
                val reference: AtomicReference<*> =
                    (ka.f_2.c((target as d0_2).d as ka.a_2) as ha.a_2).a.d.f
                reference.get()
            }
            16 -> (g0_2.o(target as gc.a_2).d as zw.a_2).b.a(null, Application::class, null)
            17 -> com.bumptech.glide.c_2.q(target as RelationSchemeFragment).a(null, uf.b_2::class, null)
            18 -> com.bumptech.glide.c_2.q(target as gf.d_2).a(null, uf.b_2::class, null)
            19 -> com.bumptech.glide.c_2.q(target as SubscriptionsFragment).a(null, ub.a_2::class, null)
            20 -> (target as v0_2).i.value as Map<*, *>
            21 -> {
                val painter = target as h2.b_2
                val sizeState = painter.e
                val shader: Shader?
                if ((sizeState.value as b1.f_2).a_4 == b1.f_2.c || b1.f_2.e((sizeState.value as b1.f_2).a_4)) {
                    shader = null
                } else {
                    val brush = painter.c
                    val packedSize = (sizeState.value as b1.f_2).a_4
                    shader = brush.g
                }
                shader
            }
            22 -> {
                val flag = (target as j0.a_2).l
                // The Boolean state is flipped, for example from true to false, and nothing is
                // returned.
                flag.value = !(flag.value as Boolean)
                Unit
            }
            23 -> {
                // Entries are grouped by key. The key is j0_2(a, b) when b is non-null and plain a
                // otherwise. Entries with equal keys share one LinkedHashSet, which keeps their
                // order of arrival.
                val result = HashMap<Any, LinkedHashSet<k0_2>>()
                val entries = (target as b1_2).a
                val size = entries.size
                for (i in 0 until size) {
                    val value = entries[i] as k0_2
                    val key: Any = if (value.b != null) j0_2(value.a, value.b) else value.a
                    val values = result.getOrPut(key) { LinkedHashSet() }
                    values.add(value)
                }
                result
            }
            24 -> {
                val recomposer = target as m1_2
                // The continuation is taken and the state is checked while holding the lock on
                // recomposer.b. Any state that compares at or below ShuttingDown throws.
                // Resumption happens after the lock is released, so resumed code never runs while
                // holding it.
                val continuation = synchronized(recomposer.b) {
                    val currentContinuation = recomposer.s()
                    if ((recomposer.r.value as i1_2).compareTo(i1_2.ShuttingDown) <= 0) {
                        throw su.g0_2.a(
                            "Recomposer shutdown; frame clock awaiter will never resume",
                            recomposer.d
                        )
                    }
                    currentContinuation
                }
                if (continuation != null) {
                    (continuation as su.l_2<Unit>).resumeWith(Result.success(Unit))
                }
                Unit
            }
            25 -> (target as k6.e0_2).f as e0_2
            26 -> (target as l1.f_2).p0()
            27 -> {
                // Target's d is wrapped first in lx.d_2 and then in vg.c_2, and the outer wrapper
                // is returned.
                val source = lx.d_2((target as lx.c_2).d)
                vg.c_2(source)
            }
            28 -> (g0_2.o(target as ne.b_2).d as zw.a_2).b.a(null, x0_2::class, null)

            else -> try {
                (target as () -> Any?)() as List<*>
            } catch (e: SSLPeerUnverifiedException) {
                // An unverified peer yields an empty list
                emptyList<Any?>()
            }
        }
    }

    // Visits the focus target nodes among a node's delegates and then among its children.
    private fun visitSelfAndChildFocusTargets(node: w0.k_2, visit: (p_2) -> Unit) {
        // The node's own delegate chain is visited first, before the attachment check and before
        // any children.
        visitFocusTargetDelegates(node.c, visit)

        val self = node.c
        if (!self.o) {
            throw IllegalStateException("visitChildren called on an unattached node")
        }
        // The stack starts with room for 16 entries. If the node has no h_2, r1.f_2.b seeds the
        // stack from the node itself. Otherwise h_2 alone is pushed.
        val branches = m0.g_2<w0.k_2>(arrayOfNulls<w0.k_2>(16))
        val child = self.h_2
        if (child == null) {
            r1.f_2.b(branches, self)
        } else {
            branches.b(child)
        }
        // Each step pops the last entry. If bit 0x400 is clear in a branch's f, r1.f_2.b pushes
        // from that branch and the walk goes on. Otherwise the branch's h_2 chain is followed to
        // the first node with bit 0x400 in e. Only that node's delegates are visited, and nothing
        // below it is searched.
        while (branches.l()) {
            var branch: w0.k_2? = branches.n(branches.e - 1) as w0.k_2
            if ((branch!!.f and 0x400) == 0) {
                r1.f_2.b(branches, branch)
                continue
            }
            while (branch != null) {
                if ((branch.e and 0x400) != 0) {
                    visitFocusTargetDelegates(branch, visit)
                    break
                }
                branch = branch.h_2
            }
        }
    }

    // Walks a node and its delegates (kind bit 0x400), calling visit for each focus target found.
    private fun visitFocusTargetDelegates(start: w0.k_2?, visit: (p_2) -> Unit) {
        // The walk is iterative. A p_2 is visited directly. An r1.m_2 with bit 0x400 in e has its
        // q/h_2 delegate chain scanned, and delegates without the bit are skipped. A single
        // matching delegate is followed directly without using the stack. With delegates D1, D2
        // and D3 all matching, D1 is taken first, then pushed with D2 when D2 is found, and then
        // D3 is pushed. The next node then comes from r1.f_2.f(stack), and the loop ends when that
        // yields null.
        var current = start
        var stack: m0.g_2<w0.k_2>? = null
        while (current != null) {
            if (current is p_2) {
                visit(current)
            } else if ((current.e and 0x400) != 0 && current is r1.m_2) {
                var delegate = current.q
                var count = 0
                while (delegate != null) {
                    if ((delegate.e and 0x400) != 0) {
                        count++
                        if (count == 1) {
                            current = delegate
                        } else {
                            if (stack == null) {
                                stack = m0.g_2<w0.k_2>(arrayOfNulls<w0.k_2>(16))
                            }
                            if (current != null) {
                                stack.b(current)
                                current = null
                            }
                            stack.b(delegate)
                        }
                    }
                    delegate = delegate.h_2
                }
                if (count == 1) {
                    continue
                }
            }
            current = r1.f_2.f(stack)
        }
    }
}
