// Stand-in for a library's list of names in their fixed order, which OrderComparator 24
// (BY_VALUE_ORDER) sorts strings by; the library's names aren't known, so it lists none.
package order

object ValueOrder {
    @JvmField
    val values: List<String> = emptyList()
}
