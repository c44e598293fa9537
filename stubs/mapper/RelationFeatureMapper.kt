// The decompiled name under which OrderComparator calls Kotlin's compareValues (kotlin.comparisons);
// only the member it calls.
package mapper

object RelationFeatureMapper {
    @JvmStatic
    fun compareValues(first: Comparable<*>?, second: Comparable<*>?): Int = kotlin.comparisons.compareValues(first, second)
}
