/*
 * Resolves a platform Typeface from a font style and a style flag, and gives a capped exponential
 * retry delay. It also creates SHA-256 hashers and insertion-ordered sets. As in
 * ExecutorConfigFactory, kind picks the branches of idOf and provideValue.
 */
package app.factory2

import android.graphics.Typeface
import app.analytics.ModuleFactory
import app.async.Factory
import app.cache2.DigestHasher
import font.FontStyle
import font.TypefaceResolver
import serialization.Serializer
import initializer.Initializer
import backoff.BackoffPolicy
import backoff.Callback
import backoff.ConstantBackoff
import backoff.Request
import store.ObjectStore
import delay.DelayPolicy
import listeners.Listener
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzpd
import com.google.android.gms.internal.measurement.zzpj
import com.google.android.gms.internal.measurement.zzrl
import com.google.android.gms.internal.measurement.zzrx
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.NoteTagEntity
import com.qualeren.data.storage.entity.SceneEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionEntity
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.LinkedHashSet
import kotlin.math.pow

class ResourceFactory(val kind: Int) : TypefaceResolver, Serializer, Initializer, BackoffPolicy,
    ObjectStore, DelayPolicy, ModuleFactory, Listener, Factory {

    override fun resolveTypeface(fontStyle: FontStyle?, style: Int): Typeface {
        // Only a NORMAL fontStyle together with Typeface.NORMAL skips the mapping below. Any other
        // call needs a non-null fontStyle, or the !! throws.
        if(style == Typeface.NORMAL && fontStyle == FontStyle.NORMAL) {
            return Typeface.DEFAULT
        }

        val bold  = FontStyle.BOLD
        var comparison = fontStyle!!.indexOf(bold)
        val hasFontWeight = (comparison >= 0)
        val isItalic = style == 1
        // The results are the platform constants BOLD_ITALIC (3), BOLD (1), ITALIC (2) and NORMAL
        // (0). Italic holds only when style equals 1.
        val typefaceStyle: Int = when {
            isItalic && hasFontWeight -> 3
            hasFontWeight -> 1
            isItalic -> 2
            else -> 0
        }


        return Typeface.defaultFromStyle(typefaceStyle)
    }

    override fun setCallback(callback: Callback?) {
    }

    override fun backoffDelay(attempt: Int): Long {
        // Doubles from one second and stops at ten. Attempts 0, 1 and 3 give 1,000, 2,000 and
        // 8,000 ms, and attempt 4 would be 16,000 but returns 10,000.
        return minOf(10_000.0, 2.0.pow(attempt) * 1000.0).toLong()
    }

    override fun idOf(item: Any?): Long {
        return when (kind) {
            5 -> (item as NoteTagEntity).id
            4 -> (item as BookEntity).id
            6 -> (item as SceneEntity).id
            else -> (item as WorldFeatureSectionEntity).id
        }
    }

    override fun reset() {
    }

    override fun create(): Any? {
        return try {
            // Each call gets its own MessageDigest instance. A missing algorithm is rethrown as an
            // unchecked RuntimeException.
            DigestHasher(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw  RuntimeException(e)
        }
    }

    override fun createSet(): Any? {
        return LinkedHashSet<Any>()
    }

    override fun newRequest(index: Int, type: Int): Request {
        return ConstantBackoff()
    }

    override fun provideValue(): Any? {
        // Kinds 15 to 25 each pick one static accessor, and any other kind uses zzrl.zzh(). Only
        // kind 18 converts its value with toInt().
        return when (kind) {
            15 -> zzrl.zzf()
            16 -> zzrl.zzc()
            17 -> zzpj.zza()
            18 -> zzow.zzk().toInt()
            19 -> zzow.zzq()
            20 -> zzow.zzg()
            21 -> zzow.zzd()
            22 -> zzpd.zzc()
            23 -> zzow.zzw()
            24 -> zzrx.zzb()
            25 -> zzow.zzau()

            else -> zzrl.zzh()


        }
    }

}
