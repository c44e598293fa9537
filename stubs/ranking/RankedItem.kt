// Stand-in for a library's item that OrderComparator 11 orders by rank; only that field.
package ranking

class RankedItem(@JvmField val rank: Int)
