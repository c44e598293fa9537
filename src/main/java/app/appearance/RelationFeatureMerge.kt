/*
 * Merges two values in a way chosen by switchId. With 0, it pairs two use-case results in a list;
 * with any other value, it joins two entity lists without repeated ids.
 */
package app.appearance

import app.flow.UseCaseResult
import com.qualeren.data.storage.entity.RelationFeatureEntity

class RelationFeatureMerge(private val switchId: Int) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(first: Any?, second: Any?): Any? {
        return when (switchId) {
            0 -> mergeResults(first as UseCaseResult, second as UseCaseResult)
            else -> mergeLists(first as List<RelationFeatureEntity>, second as List<RelationFeatureEntity>)
        }
    }

    fun mergeResults(h1: UseCaseResult, h2: UseCaseResult): Any? {
        return listOf(h1, h2)
    }

    // Second list first, then the first one; keeps the first entity seen for each id.
    fun mergeLists(list: List<RelationFeatureEntity>, list1: List<RelationFeatureEntity>): List<RelationFeatureEntity> {
        val merged = list1 + list
        val seen = HashSet<Long>()
        val result = ArrayList<RelationFeatureEntity>()
        for (entity in merged) {
            // add returns false for an id already seen, so list1 wins on duplicates: list [A(5)]
            // and list1 [B(5), C(7)] give [B, C].
            if (seen.add(entity.id)) {
                result.add(entity)
            }
        }
        return result
    }
}
