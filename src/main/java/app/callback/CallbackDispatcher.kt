/*
 * Implements one-argument callbacks whose action is fixed by the caseIndex given at construction.
 * Most indices dismiss or cancel a dialog passed in as the argument. The others compute values:
 * the bounds of a regex match, a serializer lookup for a class, a JSON builder setting, the
 * element list of a JSON descriptor, or one map entry printed as JSON text. invoke reads nothing
 * but caseIndex and its argument, so an instance always performs the same action.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.callback

import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.qualeren.app.ui.fragment.book.characters.edit.gallery.EditCharacterPictureFragment
import kotlin.reflect.KClass
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonLiteralSerializer
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.printQuoted
import kotlinx.serialization.serializerOrNull
import kotlin.system.exitProcess

/**
 * One callback class whose behaviour is selected by [caseIndex].
 */
class CallbackDispatcher(@JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Each branch casts input to the type it needs, so an argument of another type throws
     * ClassCastException. Branches that only act return Unit to fit the (Any?) -> Any? signature.
     */
    override fun invoke(input: Any?): Any? {
        when (caseIndex) {
            0, 1, 2, 3, 4, 6, 7, 8, 13, 16, 17, 18, 19, 20, 22, 23, 24 -> {
                (input as AlertDialog).dismiss()
                return Unit
            }
            5 -> {
                (input as BottomSheetDialog).dismiss()
                return Unit
            }
            // Unlike dismiss, cancel also notifies the dialog's cancel listener before closing it.
            9 -> {
                (input as AlertDialog).cancel()
                return Unit
            }
            10 -> {
                // Start and exclusive end of the match
                val match = input as MatchResult
                // MatchResult.range is inclusive, hence the +1. A match of "bc" in "abcd" has
                // range 1..2 and yields Pair(1, 3).
                return Pair(match.range.first, match.range.last + 1)
            }
            11, 12 -> {
                val dialog = input as AlertDialog
                EditCharacterPictureFragment.Companion
                dialog.dismiss()
                return Unit
            }
            14 -> {
                val kClass = input as KClass<Any>
                // serializerOrNull gives null when no serializer is found. An interface then falls
                // back to a polymorphic serializer, and any other class yields null.
                return kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
            }
            15 -> {
                val kClass = input as KClass<Any>
                // This is the same lookup as case 14. A result is made nullable only when one
                // was found; otherwise null is returned.
                val serializer = kClass.serializerOrNull() ?: if (kClass.java.isInterface) PolymorphicSerializer(kClass) else null
                return if (serializer != null) serializer.nullable else null
            }
            21 -> {
                (input as JsonBuilder).ignoreUnknownKeys = true
                return Unit
            }
            25 -> {
                // Elements are added in this order, so their descriptor indices run from 0 for
                // JsonPrimitive to 4 for JsonArray.
                val builder = input as ClassSerialDescriptorBuilder
                builder.element("JsonPrimitive", JsonPrimitive.serializer().descriptor)
                builder.element("JsonNull", JsonNull.serializer().descriptor)
                builder.element("JsonLiteral", JsonLiteralSerializer.descriptor)
                builder.element("JsonObject", JsonObject.serializer().descriptor)
                builder.element("JsonArray", JsonArray.serializer().descriptor)
                return Unit
            }
            26 -> {
                val (key, value) = input as Map.Entry<String, JsonElement>
                val builder = StringBuilder()
                // The key is written quoted, then a colon, then the value's string form.
                builder.printQuoted(key)
                // The value uses JsonElement.toString, so an entry "id" to JsonPrimitive("x")
                // becomes "id":"x", and "n" to JsonPrimitive(3) becomes "n":3.
                return builder.append(':').append(value).toString()
            }
            27 -> {
                input as AlertDialog
                return Unit
            }
            28 -> {
                input as AlertDialog
                // Ends the whole process with status 0. Nothing after this runs, which is why the
                // branch has no return.
                exitProcess(0)
            }
            else -> {
                (input as AlertDialog).dismiss()
                // Any index not listed above, including a negative one, is handled as a plain
                // dialog dismissal.
                return Unit
            }
        }
    }
}
