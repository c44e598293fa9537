package characteredit

import com.qualeren.domain.model.AppearanceFeature
import com.qualeren.domain.model.PersonalityFeature

/**
 * Orders a character's features by their type's name: kind 0 appearance, any other personality.
 */
class FeatureComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0 -> compareValues((o1 as AppearanceFeature).type.name, (o2 as AppearanceFeature).type.name)
        else -> compareValues((o1 as PersonalityFeature).type.name, (o2 as PersonalityFeature).type.name)
    }
}
