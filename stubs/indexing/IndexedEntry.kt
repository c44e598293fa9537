// Stand-in for a library's entry that OrderComparator 15 orders by its index; only that field.
package indexing

class IndexedEntry(@JvmField val index: Int)
