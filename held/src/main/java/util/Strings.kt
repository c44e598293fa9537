/*
 * Static helpers for string concatenation, StringBuilder appends, null-style checks on int flags,
 * map puts and a token-name lookup. The methods share no state, and those that take a
 * StringBuilder change it in place.
 */
package util

import android.graphics.Color
import app.json.WorkManagerBase
import java.util.UUID
import kotlin.jvm.internal.Intrinsics
import logging.Logger

object Strings {
    /**
     * Int arithmetic wraps on overflow; for example, hashCode 10, i 2 and i1 31 give (10 + 2) * 31
     * = 372.
     */
    @JvmStatic fun combineHash(list: ArrayList<*>, i: Int, i1: Int) = (list.hashCode() + i) * i1
    /**
     * String templates render a null s2 as the text null.
     */
    @JvmStatic fun concatIntAndStrings(i: Int, s1: String, s2: String?): String = "$s1$i$s2"
    /**
     * Appends into the caller's builder and returns its whole contents, including anything already
     * in it.
     */
    @JvmStatic fun appendIntAndString(i: Int, s1: String?, sb: StringBuilder): String { sb.append(i).append(s1) ; return sb.toString() }
    @JvmStatic fun concatLong(l: Long, s: String) = "$s$l"
    @JvmStatic fun concatLongAndString(l: Long, s1: String, s2: String?) = "$s1$l$s2"
    /**
     * The str argument becomes the expression name in the check's message.
     */
    @JvmStatic fun randomUuid(str: String?): String { val uuid = UUID.randomUUID().toString() ; Intrinsics.checkNotNullExpressionValue(uuid, str) ; return uuid }
    @JvmStatic fun concat(s1: String?, s2: String?) = "${s1}${s2}"
    @JvmStatic fun concatThree(s1: String, s2: String?, s3: String?) = "$s1$s2$s3"
    @JvmStatic fun appendAll(sb: StringBuilder, i: Int, ch1: String?, ch2: String?, ch3: String?): String { sb.append(i).append(ch1).append(ch2).append(ch3); return sb.toString() }
    @JvmStatic fun appendStringAndChar(sb: StringBuilder, s: String?, ch: Char): String { sb.append(s).append(ch); return sb.toString() }
    @JvmStatic fun newBuilderWith(value: String?): StringBuilder = StringBuilder().append(value)
    @JvmStatic fun newBuilderChecked(capured: String?, s: String?): StringBuilder { Intrinsics.checkNotNullExpressionValue(capured, s) ; return StringBuilder() }
    @JvmStatic fun concatFive(s1: String, s2: String?, s3: String?, s4: String?, s5: String?): StringBuilder = StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5)
    /**
     * Treats 0 as the null case: 0 throws a NullPointerException, and any other value returns.
     */
    @JvmStatic fun throwIfZero(i: Int) { if (i == 0) Intrinsics.throwJavaNpe() }
    @JvmStatic fun checkAllValues(a: Int, b: Int, c: Int, d: Int, e: Int) { WorkManagerBase.throwIfNullLong(a) ; WorkManagerBase.throwIfNullLong(b) ; WorkManagerBase.throwIfNullLong(c) ; WorkManagerBase.throwIfNullLong(d) ; WorkManagerBase.throwIfNullLong(e) }
    /**
     * Color.rgb packs the components into one opaque ARGB int, and an existing key is overwritten.
     */
    @JvmStatic fun putColor(r: Int, g: Int, b: Int, map: HashMap<String?, Int>, key: String?) { map[key] = Color.rgb(r, g, b) }
    @JvmStatic fun throwIfZeroWithMessage(i: Int, msg: String?) { if (i == 0) Intrinsics.checkNotNullParameter(null, msg) }
    /**
     * When key0 equals key1, the second put wins, so the map holds ms under that key.
     */
    @JvmStatic fun putPair(d: Int, map: HashMap<String?, Int>, key0: String?, ms: Int, key1: String?) { map[key0] = d ; map[key1] = ms }
    @JvmStatic fun logMessage(m: String, i: Int) = Logger.log("$m$i")
    @JvmStatic fun appendInto(sb: StringBuilder, i: Int, m1: String?, m2: String?, m3: String?) { sb.append(i).append(m1).append(m2).append(m3) }
    @JvmStatic fun appendThree(sb: StringBuilder, a: String?, b: String?, c: String?) { sb.append(a).append(b).append(c) }
    @JvmStatic fun joinThree(a: String?, b: String?, c: String?): String = a + b + c
    /**
     * A null name gives the message "null must not be null", since concat renders null as text.
     */
    @JvmStatic fun requireNotNull(i: Int, name: String?) { if (i == 0) Intrinsics.throwJavaNpe(concat(name, " must not be null")) }
    /**
     * Codes 1 through 10 map to token names, and any other code, such as 0 or 11, returns the text
     * null rather than a null reference.
     */
    @JvmStatic fun tokenName(t: Int): String = when (t) { 1 -> "BEGIN_ARRAY" ; 2 -> "END_ARRAY" ; 3 -> "BEGIN_OBJECT" ; 4 -> "END_OBJECT" ; 5 -> "NAME" ; 6 -> "STRING" ; 7 -> "NUMBER" ; 8 -> "BOOLEAN" ; 9 -> "NULL" ; 10 -> "END_DOCUMENT" ; else -> "null" }
}
