package sheetitems

/** Ticks a row's model in or out of [selected] on each click (kind 1: the copy sheet's books). */
class SelectionToggle(val selected: ArrayList<Any?>, val kind: Int) : (Any?) -> Unit {

    override fun invoke(model: Any?) {
        if (!selected.remove(model)) selected.add(model)
    }
}
