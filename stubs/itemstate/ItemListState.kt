// Stand-in for the state of the lazy list DialogActionCallback kind 3 fills (see itemlist.ItemRow).
package itemstate

class ItemListState(val items: List<*> = emptyList<Any?>())
