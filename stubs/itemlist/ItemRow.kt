// Stand-in for the rows of a lazy list that no project file declares: DialogActionCallback kind 3
// adds them to a LazyColumn (the first commit only had that branch compiled, among the ad SDK's
// internals, cases 4 to 13). Called members only; a row draws nothing.
package itemlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class ItemActions

class ItemEvents

/** The key of the row at an index: the index itself. */
class ItemKeys(val kind: Int, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = index
}

@Suppress("UNUSED_PARAMETER")
fun ItemRow(items: List<*>, actions: ItemActions, events: ItemEvents): @Composable LazyItemScope.(Int) -> Unit = {}
