/*
 * Bundles several unrelated two-argument callbacks into one Function2. caseIndex, fixed at
 * construction, picks the branch that invoke runs, and captured supplies the receiver or data that
 * branch casts to its own type. Arguments arrive untyped and are cast per branch, so a caseIndex
 * that does not match captured fails with a ClassCastException on the first call.
 */
package app.ui.adapter

import app.book.BookFragmentCallback
import com.qualeren.app.ui.fragment.book.BookFragment
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import yads.ih0
import yads.n82
import yads.qw1
import yads.rl5
import yads.tv1
import yads.wv1
import yads.z71

class DelegatingFunction(
    val captured: Any,
    val caseIndex: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(caseIndex) {
            0 -> {
                (captured as WorldFeatureSectionPageItem).onElementMoved(p1 as WorldFeatureSectionElement, p2 as Int)
                Unit
            }
            1 -> {
                val r = pu.k_2.q0((p1 as CharSequence), captured as CharArray, p2 as Int, false)
                // q0 reports no match with a negative index, which becomes null; otherwise the
                // match start is paired with length 1, because each entry of the captured
                // CharArray is one character.
                return if (r < 0) null else Pair<Int, Int>(r, 1)
            }
            2 -> {
                // A found pair becomes its start and the length of the matched string, the same
                // shape as case 1; a null result stays null.
                return (pu.k_2.j0(p1 as CharSequence, (captured as List<String>), p2 as Int)?.let { Pair(it.first, (it.second as String).length) })
            }
            3 -> n82.a(captured as n82, p1 as qw1, p2 as qw1)
            4 -> rl5.a(captured as rl5, p1 as ih0, p2 as Boolean)
            5 -> wv1.a(
                captured as wv1,
                p1 as List<Float>,
                p2 as List<Float>
            )
            6 -> z71.a(
                captured as tv1,
                p1 as Exception,
                p2 as () -> Any?
            )
            else -> {
                val f = captured as BookFragment
                val c = p1 as k0.n_2
                val cc = p2 as Int
                // For example cc = 6 gives 6 and 3 = 2, so when c.z() is also true only c.M()
                // runs.
                if (((cc and 3) == 2) && c.z()) {
                    c.M()
                } else {
                    c.startReplaceGroup(5004770)
                    val cond = c.h(f)
                    var result = c.H()
                    // A new BookFragmentCallback is built and stored through c.d0 only when c.h(f)
                    // is true or c.H() is identical to k0.j_2.a; otherwise the value from c.H() is
                    // passed on to TabBar.
                    if (cond || result === k0.j_2.a) {
                        BookFragmentCallback(f, 2).apply {
                            result = this
                            c.d0(this)
                        }
                    }
                    c.r(false)
                    f.TabBar((result as Function1<Any?, Unit>), c, 0)
                }
                Unit
            }
        }
    }
}
