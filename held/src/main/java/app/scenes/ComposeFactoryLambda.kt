/*
 * Packs up to five captured values and a kind code into one function object. Each call casts those
 * values to concrete types and passes them, with the call's argument, to an a function on one of
 * several classes, or builds an AppearanceFeatureDao for kind 0. The kind fixes both the target
 * and the expected type of every captured slot, so constructor arguments must be given in the
 * order that kind's branch casts them. Nothing is cached between calls: each call casts the stored
 * fields again and returns whatever the target returns.
 */
package app.scenes

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.DisplayMetrics
import android.view.View
import android.widget.TextView

import app.ui.lambda.v0_2

import java.util.ArrayList

import kotlin.jvm.internal.b0_2

import org.json.JSONObject

import yads.a71
import yads.ar1
import yads.bl1
import yads.bm1
import yads.bq0
import yads.d9_2
import yads.e12
import yads.g91
import yads.ge4
import yads.h61
import yads.hb1
import yads.hl1
import yads.i4_2
import yads.kx0
import yads.lb1
import yads.n61
import yads.nx0
import yads.p1_2
import yads.q1_2
import yads.qf1
import yads.sz1
import yads.t85
import yads.tk1
import yads.tv1
import yads.tx0
import yads.u71
import yads.v15
import yads.v51
import yads.wj2
import yads.wz1
import yads.y51
import yads.yt_2
import yads.z71

/**
 * Runs one of several captured callbacks, selected by [kind], with the given argument.
 */
class ComposeFactoryLambda(private val first: Any?, private val second: Any?, private val third: Any?, private val fourth: Any?, private val fifth: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Stores ref in the second slot and source in the first, with kind 8; the kind 8 branch reads
     * them back in that swapped order before calling t85.a.
     */
    constructor(ref: b0_2, source: bq0, text: String, owner: t85, extra: yt_2) : this(source, ref, text, owner, extra, 8)

    /**
     * A captured value that doesn't match its branch's cast throws ClassCastException when the
     * function is called, not when it is built.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 ignores input and returns a new AppearanceFeatureDao on every call.
                return AppearanceFeatureDao(
                    first as v0_2,
                    second as b0_2,
                    third as wu.e_2,
                    fourth as () -> Any?,
                    fifth as () -> Any?,
                )
            }
            1 -> {
                return bl1.a(first as bl1, second as hl1, third as wz1, fourth as tk1, fifth as yt_2, input)
            }
            2 -> {
                return bm1.a(first as bm1, second as hb1, third as lb1, fourth as wz1, fifth as bq0, input)
            }
            3 -> {
                return bm1.a(first as bm1, second as hb1, third as qf1, fourth as DisplayMetrics, fifth as wz1, input as List<*>)
            }
            4 -> {
                return kx0.a(first as kx0, second as View, third as yt_2, fourth as Drawable, fifth as List<*>, input)
            }
            5 -> {
                return n61.a(first as n61, second as a71, third as yt_2, fourth as h61, fifth as tv1, input as Uri)
            }
            6 -> {
                // Unlike kind 5, the first two slots are read as a71 then n61, and input must be a
                // wj2.
                return n61.a(first as a71, second as n61, third as yt_2, fourth as h61, fifth as wz1, input as wj2)
            }
            7 -> {
                return p1_2.a(first as Context, second as i4_2, third as ge4, fourth as d9_2, fifth as q1_2, input as e12)
            }
            8 -> {
                return t85.a(second as b0_2, first as bq0, third as String, fourth as t85, fifth as yt_2, input)
            }
            9 -> {
                return tx0.a(first as tx0, second as View, third as bq0, fourth as nx0, fifth as wz1, input as ar1)
            }
            10 -> {
                return v15.a(first as TextView, second as sz1, third as sz1, fourth as sz1, fifth as wz1, input as JSONObject)
            }
            11 -> {
                return v51.a(first as v51, second as y51, third as wz1, fourth as sz1, fifth as sz1, input)
            }
            12 -> {
                return z71.a(first as u71, second as wz1, third as g91, fourth as z71, fifth as yt_2, input)
            }
            13 -> {
                return z71.a(first as z71, second as ArrayList<*>, third as g91, fourth as bq0, fifth as wz1, input as Int)
            }
            14 -> {
                return z71.a(first as List<*>, second as Function1<*, *>, third as wz1, fourth as z71, fifth as yt_2, input)
            }
            15 -> {
                return z71.a(first as z71, second as g91, third as yt_2, fourth as u71, fifth as u71, input as Int)
            }
            else ->
            {
                // Any kind outside 0 to 15, negatives included, lands here.
                return z71.a(first as z71, second as g91, third as sz1, fourth as wz1, fifth as sz1, input)
            }
        }
    }
}
