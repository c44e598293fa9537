/*
 * Adapts one held target object to many callback interfaces at once. Each override casts target to
 * the type it expects and forwards the call. Where one method serves several target types, the
 * integer kind picks the branch. A caller must pair each target with the kind it matches, since a
 * mismatch only fails later with a ClassCastException inside the called method. The secondary
 * constructors drop their extra arguments, and the five-argument one keeps only loadData.
 */
package app.ads

import android.app.Activity.RESULT_OK
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.media3.common.PlaybackException
import app.tasks2.m0_2
import com.canhub.cropper.CropImageActivity
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment
import com.my.target.instreamads.InstreamAd
import com.my.target.instreamads.InstreamAudioAd
import com.my.target.p_2
import com.my.target.s_2
import com.my.target.u6_2
import com.my.target.y_2
import e7.j_2
import f5.e_2
import f5.r_2
import hl.l_2
import util.h0_2
import util.j0_2
import util.p0_2
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.channels.ProducerScope
import l4.h
import l4.w_2
import app.coroutines2.n_2
import m2.i_2
import nh.t_2
import nv.v_2
import app.runnables.f0_2
import su.k0_2
import y4.g_2
import yads.a04
import yads.a94
import yads.b2_2
import yads.bk4
import yads.bl1
import yads.c73
import yads.ch5
import yads.ck3
import yads.di0
import yads.g14
import yads.h03
import yads.h62
import yads.ji2
import yads.li2
import yads.oj3
import yads.p73
import yads.pq_2
import yads.q73
import yads.qj3
import yads.st_2
import yads.w52

/**
 * target stays untyped and is cast on every call, so an instance works only for the methods whose
 * casts fit it; kind is read only by a_5, the no-argument a, a(cache, request) and invoke, each
 * with its own case numbers.
 */
class SwitchingDelegate(
    val target: Any?,
    val kind: Int
) : e_2, d.b_2, p_2.b_2,
    v_2, h, l_2, i_2, t_2,
    j_2, sk.l_2, b2_2, pq_2, g14, bk4, oj3,
    a94, di0, ji2, st_2, p73 {

    /**
     * event is ignored, so this builds the same object as the primary constructor.
     */
    constructor(event: q4.a_2, target: Any?, kind: Int) : this(target, kind)

    /**
     * Keeps loadData as target and fixes kind to 14, which no invoke case names, so invoke takes
     * its else branch and copies loadData.a into the listener's v.
     */
    constructor(
        event: q4.a_2,
        loadInfo: g_2,
        loadData: y4.l_2,
        error: IOException,
        flag: Boolean,
    ) : this(loadData, 14)

    override fun a_7(o: Any?): Int {
        return q73.a(target as h62, o as c73)
    }

    override fun a(us: Long): Long {
        return (target as w52).a(us)
    }

    override fun a_5(): String? {
        // Only kind 22 routes to h03.a; every other kind, including a mismatched one, casts target
        // to qj3.
        return when (kind) {
            22 -> h03.a(target as h03)
            else -> qj3.a(target as qj3)
        }
    }

    override fun a_6(): List<*>? {
        return bl1.a(target as ArrayList<*>)
    }

    override fun a() {
        // Only kinds 19 and 21 have their own branch; all other kinds treat target as ck3.
        when (kind) {
            19 -> a04.b(target as a04)
            21 -> ch5.a(target as ch5)
            else -> h03.a(target as ck3)
        }
    }

    override fun a(cache: y_2?, request: s_2?) {
        when (kind) {
            // Kind 3 expects an InstreamAd; any other kind casts target to InstreamAudioAd, and
            // cache must be a u6_2 or null either way.
            3 -> (target as InstreamAd).a(cache as u6_2?, request)
            else -> (target as InstreamAudioAd).a(cache as u6_2?, request)
        }
    }

    override fun a(
        tab: sk.h,
        i: Int,
    ) {
        val f = target as StepsInfoFragment

        // Tab 0 gets the fixed method header, while tab i fills steps_tab_header with i itself in
        // the default locale, so tab 2 shows the header formatted with 2.
        if (i == 0) {
            tab.a(f.getString(R.string.steps_tab_method_header))
        } else {
            tab.a(String.format(
                Locale.getDefault(),
                f.getString(R.string.steps_tab_header),
                i
            ))
        }
    }

    override fun attachCompleter(completer: m2.h): Any {
        val deferred = target as k0_2
        // The deferred's completion reaches completer through an m0_2 built with 10; the returned
        // string is only a label, not a result.
        deferred.invokeOnCompletion(m0_2(10, completer, deferred))
        return "Deferred.asListenableFuture"
    }

    override fun b(l: Long): Long {
        val target = target as r_2
        // The multiplication by e comes before the division by 1000000, so integer division does
        // not drop the fraction early; for example, l = 2000000 with e = 44100 gives 88200, which
        // goes to w_2.i together with 0 and j - 1.
        return w_2.i(l * target.e / 1000000L, 0L, target.j - 1L)
    }

    override fun e(drawable: Drawable) {
        li2.a(target as ProducerScope<Drawable?>, drawable)
    }

    override fun c() {
        (target as StepsFragment).presenter.reload()
    }

    override fun d(call: rv.i_2): nv.w_2 {
        return target as nv.w_2
    }

    override fun get(): Any? {
        return (target as f0_2).A
    }

    override fun onActivityResult(activityResult: Any?) {
        val target = target as n_2
        // The activity is reached through target.b.d and must be a CropImageActivity, or the cast
        // throws.
        val activity = target.b.d as CropImageActivity
        activityResult as d.a_2
        if (activityResult.c == RESULT_OK) {
            // The Uri carried by the result intent wins, and target.e is used only when the intent
            // has none.
            var imageUri: Uri? = activityResult.d?.data
            if (imageUri == null) {
                imageUri = target.e
            }
            if (imageUri == null) {
                // With no Uri from either source, the activity takes the same O1 path as a
                // cancelled result.
                activity.O1()
            } else {
                // c is set before the load, so the activity keeps the Uri even when e is null and
                // no load starts.
                activity.c = imageUri
                activity.e?.setImageUriAsync(imageUri)
            }
        } else {
            activity.O1()
        }
    }

    /**
     * Only marks flag f on the target; the reward object is not read.
     */
    override fun onUserEarnedReward(reward: ji.b_2) {
        (target as rb.b_2).f = true
    }

    override fun invoke(listener: Any?) {
        // Kinds 6 to 9 call methods on a p0_2 listener; kinds 12, 13 and any other kind cast the
        // listener through q4.b_2 to q4.j_2 and write its fields instead.
        when (kind) {
            6 -> {
                val player = listener as p0_2
                val mediaMetadata = target as h0_2
                player.onMediaMetadataChanged(mediaMetadata)
            }
            7 -> {
                val player = listener as p0_2
                val cues = target as k4.c_2
                player.onCues(cues)
            }
            8 -> {
                val player = listener as p0_2
                val mediaMetadata = target as p4.v_2
                // Passes the metadata found at target.c.L rather than target itself.
                player.onMediaMetadataChanged(mediaMetadata.c.L)
            }
            9 -> {
                val player = listener as p0_2
                val metadata = target as j0_2
                player.onMetadata(metadata)
            }
            12 -> {
                val player = listener as q4.b_2 as q4.j_2
                val playerException = target as PlaybackException
                player.n = playerException
            }
            13 -> {
                val player = listener as q4.b_2 as q4.j_2
                val chunk = target as p4.e_2
                // Adds to running totals, so every chunk event accumulates into y and x instead of
                // replacing them.
                player.y += chunk.e
                player.x += chunk.g
            }
            else -> {
                val player = listener as q4.b_2 as q4.j_2
                val loadData = target as y4.l_2
                player.v = loadData.a
            }
        }
    }
}
