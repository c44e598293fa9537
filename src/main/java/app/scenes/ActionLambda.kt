/*
 * Bundles many unrelated one-argument actions selected by id: dismissing dialogs, setting JSON
 * builder flags, single-character tests, a book check and plain delegations. Each case casts arg
 * to the type it expects, so a wrong type throws ClassCastException.
 */
package app.scenes

import com.qualeren.app.App
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.world.ListElement
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import androidx.appcompat.app.AlertDialog
import kotlinx.serialization.json.JsonBuilder
import yads.a11
import yads.a34
import yads.a51
import yads.ac1
import yads.aj1
import yads.ar0
import yads.ar1
import yads.au3
import yads.bf5

internal class ActionLambda(private val id: Int) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? {
        when (id) {
            0 -> {
// Cases 0, 6, 14 and 16 all dismiss the dialog and return Unit.
val book = arg as AlertDialog
book.dismiss()
                return Unit
            }
            1 -> {
                // A null or empty list, or a null first element, does nothing; only the first
                // element is used.
                val list = arg as List<*>?
                val counter = App
                if (list != null) {
                    val first = list.firstOrNull() as p7.u_2?
                    if (first != null) {
                        v.i_2.b(first.b)
                    }
                }
                return Unit
            }
            2 -> {
                val book = arg as Book
                // Yields true only for books whose isDeleted is false.
                return !book.isDeleted
            }
            3 -> {
                val sequence = arg as Sequence<*>
                return sequence.iterator()
            }
            // Case 4 returns arg unchanged; case 5 is a null test.
            4 -> return arg
            5 -> return arg == null
            6 -> {
                val dialog = arg as AlertDialog
                dialog.dismiss()
                return Unit
            }
            7 -> {
                val builder = arg as JsonBuilder
                builder.ignoreUnknownKeys = true
                return Unit
            }
            8 -> return (arg as Char) == '-'
            9 -> return (arg as Char) == '-'
            10 -> {
                val charValue = arg as Char
                return charValue == 'T' || charValue == 't'
            }
            11 -> return (arg as Char) == ':'
            12 -> return (arg as Char) == ':'
            13 -> {
                val charValue = arg as Char
                // ':' follows '9' in character order, so this accepts exactly '0' through '9'; '5'
                // passes and ':' fails.
                return '0' <= charValue && charValue < ':'
            }
            14 -> {
                val dialog = arg as AlertDialog
                dialog.dismiss()
                return Unit
            }
            15 -> {
                val builder = arg as JsonBuilder
                // Unlike case 7, this also turns on encodeDefaults.
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
                return Unit
            }
            16 -> {
                val dialog = arg as AlertDialog
                dialog.dismiss()
                return Unit
            }
            17 -> return (arg as ListElement).value
            // Cases 18 to 28 hand arg, cast where shown, to outside helpers and return their
            // result; any id outside 0 to 28 casts arg to bf5.
            18 -> return a11.a(arg as String)
            19 -> return a34.a(arg as JsonBuilder)
            20 -> return a51.a(arg as String)
            21 -> return ac1.a(arg)
            22 -> return ac1.b(arg)
            23 -> return aj1.a(arg)
            24 -> return aj1.b(arg)
            25 -> return aj1.c(arg)
            26 -> return ar0.a(arg)
            27 -> return ar0.b(arg)
            28 -> return ar1.a(arg as String)
            else -> return au3.b(arg as bf5)
        }
    }
}
