/*
 * Sorts features alphabetically by display name: each feature's own name, or the string resource
 * for its type when that name is blank, looked up through the fragment. The kind given at
 * construction fixes which feature class both arguments are cast to.
 */
package app.callback

import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.PersonalityFeatureType

/**
 * Orders appearance ([kind] 0) or personality features by name, using the type's default
 * name when a feature's own name is blank.
 */
class FeatureNameComparator(@JvmField val fragment: EditCharacterFragment, @JvmField val kind: Int) : Comparator<Any?> {

    /**
     * Both branches do the same thing for different classes, and an argument of the other class
     * makes its cast throw. compareValues on two strings is case-sensitive, so "Zeta" sorts before
     * "eye".
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                val feature1 = o1 as AppearanceFeatureType
                var name1 = feature1.name
                if (name1.isBlank()) name1 = fragment.getString(feature1.type.nameResId)
                val feature2 = o2 as AppearanceFeatureType
                var name2 = feature2.name
                if (name2.isBlank()) name2 = fragment.getString(feature2.type.nameResId)
                compareValues(name1, name2)
            }
            else -> {
                val feature1 = o1 as PersonalityFeatureType
                var name1 = feature1.name
                if (name1.isBlank()) name1 = fragment.getString(feature1.type.nameResId)
                val feature2 = o2 as PersonalityFeatureType
                var name2 = feature2.name
                if (name2.isBlank()) name2 = fragment.getString(feature2.type.nameResId)

                compareValues(name1, name2)
            }
        }
    }
}
