/*
 * Runs one of many captured no-argument actions, chosen by kind, after casting the single captured
 * value a to the type that branch needs. Kinds 0 to 19 hand that value to a static a on another
 * class. Kinds 20 to 22 and the else branch run inline: they navigate, check a purchase, or send a
 * settings command. Any kind not matched falls to the last branch, which expects an AppActivity. A
 * capture whose type does not match its kind throws ClassCastException only when invoke runs.
 */
package app.dispatch4

import app.player.PlayerEventDispatcher
import android.app.Application
import app.billing.PurchaseDetails
import billing.PurchaseState
import com.qualeren.app.ui.AppActivity
import com.qualeren.app.ui.fragment.book.world.WorldFragment
import com.qualeren.app.ui.fragment.camera.CameraFragment
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import app.binding.CameraBinding
import navigation.NavLinkCommand
import app.vector.TaggedObject
import su.e2_2
import yads.c3_2
import yads.m42
import yads.nh_2
import yads.ni2
import yads.nx2
import yads.o40
import yads.om_2
import yads.pi0
import yads.rl5
import yads.t1_2
import yads.t61
import yads.tg4
import yads.ud1
import yads.v84
import yads.vc0
import yads.vp0
import yads.wn2
import yads.xg0
import yads.y23
import yads.za3
import yads.zh3

/** Merged no-argument action; [kind] selects which captured action runs. */
class DeferredAction(
    private val a: Any?,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        // Kind 9 passes null as the first argument of t61.a, and kinds 10 and 11 reach the same
        // tg4.a with differently typed captures.
        return when (kind) { 0 -> m42.a(a as m42) 1 -> nh_2.a(a as nh_2) 2 -> ni2.a(a as e2_2) 3 -> nx2.a(a as nx2) 4 -> o40.a(a as o40) 5 -> om_2.a(a as om_2) 6 -> pi0.a(a as pi0) 7 -> rl5.a(a as rl5) 8 -> t1_2.a(a as Application) 9 -> t61.a(null, a as t61) 10 -> tg4.a(a as c3_2) 11 -> tg4.a(a as v84) 12 -> ud1.a(a as ud1) 13 -> vc0.a(a as vc0) 14 -> vp0.a(a as vp0) 15 -> wn2.a(a as wn2) 16 -> xg0.a(a as xg0) 17 -> y23.a(a as y23) 18 -> za3.a(a as za3) 19 -> zh3.a(a as zh3) 21 -> {
                (a as WorldFragment).navigateTo(TaggedObject.screenOf(SubscriptionsFragment::class))
                // Returned so that every branch yields a value for the Any? result.
                Unit
            } 20 -> {
                val a = a as PurchaseDetails
                // Yields a Boolean: true only when the state is OWNED or TRIAL and the purchase is
                // verified; for example, TRIAL with verified false gives false.
                listOf(PurchaseState.OWNED, PurchaseState.TRIAL).contains(a.state) && a.verified
            } 22 -> {
                val a1 = a as CameraFragment
                a1.handleCommand(NavLinkCommand("actionAppSettings", PlayerEventDispatcher(12)))
                // The camera view is bound to the fragment's view lifecycle only while the
                // fragment is added; binding!! throws if the binding is null.
                if (a1.isAdded) {
                    val b = a1.binding!! as CameraBinding
                    b.cameraView.setLifecycleOwner(a1.viewLifecycleOwner)
                }
                Unit
            } else -> {
                val a1 = a as AppActivity
                val useCase = a1.eventBus.value
                useCase.handleCommand(NavLinkCommand("actionAppSettings", PlayerEventDispatcher(12)))
                Unit
            } }
    }
}
