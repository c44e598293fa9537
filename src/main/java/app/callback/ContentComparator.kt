package app.callback

import com.qualeren.domain.model.PersonalityFeature

/**
 * Orders rows by their content; kind 13: personality features in the order of their built-in
 * types.
 */
class ContentComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int =
        compareValues((o1 as PersonalityFeature).type.type.ordinal, (o2 as PersonalityFeature).type.type.ordinal)
}
