/*
 * Runs one of two one-argument actions, selected by kind, which is fixed by the public constructor
 * used. Kind 0 forwards an int, a bq0, a string and an extra value, together with a JSONArray
 * argument, to hu0.a. Kind 1 takes an AlertDialog: it replaces one entry of a section element's
 * list value with the text in a shared ObjectRef, saves the element through the presenter, then
 * dismisses the dialog.
 */
package app.dispatch4

import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import androidx.appcompat.app.AlertDialog
import org.json.JSONArray
import yads.bq0
import yads.hu0
import kotlin.jvm.internal.Ref

/** Merged one-argument callback; [kind] selects which captured action runs. */
class WorldFeatureCallback private constructor(
    private val a: Any?,
    private val b: Any?,
    private val c: Int,
    private val d: Any?,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Kind 1: c is the position of the list entry to replace.
     */
    constructor(a: WorldFeatureSectionElement, b: WorldFeatureFragment, c: Int, d: Ref.ObjectRef<*>) : this(a, b, c, d, 1)

    /**
     * Kind 0: the parameter order differs from the field order, and the delegation maps each one
     * to its field.
     */
    constructor(c: Int, a: bq0, b: String, d: Any?) : this(a, b, c, d, 0)
    override fun invoke(p1: Any?): Any? {
        return when (kind) { 0 -> hu0.a(c, a as bq0, b as String, d, p1 as JSONArray) else -> {
                val a1 = a as WorldFeatureSectionElement
                val b1 = b as WorldFeatureFragment
                val d1 = d as Ref.ObjectRef<*>
                val dialog = p1 as AlertDialog
                // first below throws NoSuchElementException if no entry has position c, compared
                // as a Long; for example, c = 3 with entries at 0 to 2 throws, and the dialog is
                // not dismissed.
                val list = a1.parseValueToList()
                // Replace the value of the list entry at the edited position.
                list.first { it.position == c.toLong() }.apply {
                    value = d1.element as String
                }
                // The edited list is written back into the element before the presenter saves it.
                a1.updateValue(list)
                b1.presenter.updateElement(a1)
                // The dialog closes only after the update has been handed to the presenter.
                dialog.dismiss()
            } }
    }
}
