package app.callback

import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment
import kotlinx.serialization.json.JsonElement
import kotlin.system.exitProcess

/**
 * One callback class whose behaviour is selected by [caseIndex].
 */
class CallbackDispatcher(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Each case casts input to the type it expects, so an input of any other type throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0, 1, 2, 3, 4, 6, 7, 8, 13, 16, 17, 18, 19, 20, 22, 23, 24 -> {
                (input as g.j_2).dismiss()
                return Unit
            }
            5 -> {
                (input as zj.f_2).dismiss()
                return Unit
            }
            9 -> {
                (input as g.j_2).cancel()
                return Unit
            }
            10 -> {
                // Start and exclusive end of the match
                val match = input as MatchResult
                // range.last is inclusive, so one is added to get an exclusive end. A match of
                // "ab" at index 3 has range 3..4 and gives Pair(3, 5).
                return Pair(match.range.first, match.range.last + 1)
            }
            11, 12 -> {
                val dialog = input as g.j_2
                EditCharacterPictureFragment.Companion
                dialog.dismiss()
                return Unit
            }
            14 -> {
                val kClass = input as xr.d_2
                return w8.d_2.F(kClass) ?: if (hv.d1_2.h(kClass)) dv.d_2(kClass) else null
            }
            15 -> {
                val kClass = input as xr.d_2
                // This is the same lookup as case 14. A result is passed to fj.b_2.z only when one
                // was found; otherwise null is returned.
                val serializer = w8.d_2.F(kClass) ?: if (hv.d1_2.h(kClass)) dv.d_2(kClass) else null
                return if (serializer != null) fj.b_2.z(serializer) else null
            }
            21 -> {
                (input as iv.g_2).c = true
                return Unit
            }
            25 -> {
                val builder = input as fv.a_2
                fv.a_2.a(builder, "JsonPrimitive", iv.l_2(hv.z0_2(1)))
                fv.a_2.a(builder, "JsonNull", iv.l_2(hv.z0_2(2)))
                fv.a_2.a(builder, "JsonLiteral", iv.l_2(hv.z0_2(3)))
                fv.a_2.a(builder, "JsonObject", iv.l_2(hv.z0_2(4)))
                fv.a_2.a(builder, "JsonArray", iv.l_2(hv.z0_2(5)))
                return Unit
            }
            26 -> {
                val (key, value) = input as Map.Entry<String, JsonElement>
                val builder = StringBuilder()
                // The key is written through jv.o_2.a, then a colon, then the value's string form.
                jv.o_2.a(key, builder)
                return builder.append(':').append(value).toString()
            }
            27 -> {
                input as g.j_2
                return Unit
            }
            28 -> {
                input as g.j_2
                // This ends the process with status 0, so the case never returns.
                exitProcess(0)
            }
            else -> {
                (input as g.j_2).dismiss()
                return Unit
            }
        }
    }
}
