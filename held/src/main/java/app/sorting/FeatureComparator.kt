/*
 * Orders pairs of values for sorting. The kind value picks one of eleven orderings, and target
 * carries what that ordering needs: a toggle group, a member name, a fragment or Context for
 * string resources, a selector function or a string table. Each branch casts target, and most cast
 * both arguments, to the types that kind expects, so a wrong element type throws
 * ClassCastException. Several kinds compare display names, which are an element's own name or,
 * when that is blank, a name looked up from resources.
 */
package app.sorting

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.qualeren.app.ui.fragment.book.characters.edit.appearance.EditAppearanceFragment
import com.qualeren.app.ui.fragment.book.characters.edit.personality.EditPersonalityFragment
import com.qualeren.app.ui.fragment.book.characters.edit.relation.type.RelationTypesFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.app.ui.fragment.book.scenes.tags.SceneTagsFragment
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.RelationFeatureType
import com.qualeren.domain.model.SceneTag
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import scenes.SceneTagListFragment
import table.StringEntry
import table.StringTable
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

/**
 * Comparator shared by several screens; [kind] selects which ordering is applied, using
 * [target] for the context it needs.
 */
class FeatureComparator(@JvmField val target: Any?, @JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                val button = a as MaterialButton
                val button1 = b as MaterialButton
                val group: ViewGroup = target as MaterialButtonToggleGroup
                // Buttons are ordered first by m. Ties go to pressed state, where false sorts
                // before true, and then to each button's child index in target, so two unpressed
                // buttons with equal m keep their order in the group.
                var result = button.m.compareTo(button1.m)
                if (result == 0) {
                    result = button.isPressed.compareTo(button1.isPressed)
                    if (result == 0) {
                        result = group.indexOfChild(button).compareTo(group.indexOfChild(button1))
                    }
                }
                return result
            }

            1 -> {
                val member = target as String
                // KType.classifier is null when the type cannot be denoted in Kotlin, such as an
                // intersection type. Such a bound throws, with member in the message, instead of
                // being ordered.
                val y = (a as KType).classifier ?: throw IllegalStateException(
                    "Upper bounds are always denotable. Upper bounds appear " +
                            "non-denotable for member: '$member'",
                )
                // A class bound is keyed by its JVM binary name, for example java.lang.String, and
                // a type-parameter bound by its declared name, such as T. Any other classifier
                // throws.
                val stringA =
                    when (y) {
                        is KClass<*> -> y.java.name
                        is KTypeParameter -> y.name
                        else ->
                            throw IllegalStateException(
                                "Unknown upper bound classifier: ${y::class}",
                            )
                    }
                val e =
                    (b as KType).classifier ?: throw IllegalStateException(
                        "Upper bounds are always denotable. Upper bounds appear " +
                                "non-denotable for member: '$member'",
                    )
                val stringB =
                    when (e) {
                        is KClass<*> -> e.java.name
                        is KTypeParameter -> e.name
                        else ->
                            throw IllegalStateException(
                                "Unknown upper bound classifier: ${e::class}",
                            )
                    }
                // Both keys are non-null strings, so this is plain case-sensitive String order:
                // "T" sorts before "java.lang.Object" because uppercase letters come before
                // lowercase ones.
                return compareValues(stringA, stringB)
            }

            2 -> {
                // Only a blank name, meaning empty or whitespace-only, falls back to the type's
                // resource string. A feature named "  " therefore sorts under its type label,
                // while any custom name sorts as typed.
                val fragment: Fragment = target as EditAppearanceFragment
                val typeA = a as AppearanceFeatureType
                val t1 =
                    typeA.name.ifBlank {
                        fragment.getString(typeA.type.nameResId)
                    }
                val typeB = b as AppearanceFeatureType
                val t2 =
                    typeB.name.ifBlank {
                        fragment.getString(typeB.type.nameResId)
                    }
                return compareValues(t1, t2)
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val selector = target as (Any) -> Any
                // Both elements must be non-null. The selector's results are compared by
                // toString(), so numbers sort as text, for example 10 before 9.
                return compareValues(selector(a!!).toString(), selector(b!!).toString())
            }

            4 -> {
                val entryA = a as StringEntry
                val entryB = b as StringEntry
                // Each entry's offset points at the start of its zero-terminated string inside the
                // table's bytes.
                var i = entryA.offset
                var j = entryB.offset
                // Compares the zero-terminated byte strings starting at both offsets.
                while (true) {
                    val bytes = (target as StringTable).data.bytes
                    val x = bytes[i]
                    val x1 = bytes[j]
                    // A zero byte in the first string ends the loop; otherwise both offsets
                    // advance and equal bytes continue. For example, "ab" against "abc" meets 0
                    // against 'c' and returns -99, so a prefix sorts first, and "ab" against "ac"
                    // returns 'b' minus 'c', which is -1.
                    if (x.toInt() != 0) {
                        i++
                        j++
                        if (x == x1) {
                            continue
                        }
                    }
                    // Bytes are signed, so values of 0x80 and above are negative here and sort
                    // before every ASCII byte.
                    return x - x1
                }
            }

            5 -> {
                val fragment: Fragment = target as EditPersonalityFragment
                val typeA = a as PersonalityFeatureType
                val t1 =
                    typeA.name.ifBlank {
                        fragment.getString(typeA.type.nameResId)
                    }
                val typeB = b as PersonalityFeatureType
                val t2 =
                    typeB.name.ifBlank {
                        fragment.getString(typeB.type.nameResId)
                    }
                return compareValues(t1, t2)
            }

            6 -> {
                // This uses the same rule as kind 2, applied to relation feature types, with names
                // resolved through the relation types screen.
                val fragment: Fragment = target as RelationTypesFragment
                val typeA = a as RelationFeatureType
                val t1 =
                    typeA.name.ifBlank {
                        fragment.getString(typeA.type.nameResId)
                    }
                val typeB = b as RelationFeatureType
                val t2 =
                    typeB.name.ifBlank {
                        fragment.getString(typeB.type.nameResId)
                    }
                return compareValues(t1, t2)
            }

            7 -> {
                // requireContext throws if the fragment is not attached, but it is only called
                // when a tag's name is blank.
                val fragment: Fragment = target as SceneTagListFragment
                val tagA = a as SceneTag
                val t1 =
                    tagA.name.ifBlank {
                        tagA.getLocalizedName(fragment.requireContext())
                    }
                val tagB = b as SceneTag
                val t2 =
                    tagB.name.ifBlank {
                        tagB.getLocalizedName(fragment.requireContext())
                    }
                return compareValues(t1, t2)
            }

            8 -> {
                val context = target as Context
                // This works like kind 6 but resolves names through a plain Context, so it needs
                // no fragment.
                val typeA = a as RelationFeatureType
                val t1 =
                    typeA.name.ifBlank {
                        context.getString(typeA.type.nameResId)
                    }
                val typeB = b as RelationFeatureType
                val t2 =
                    typeB.name.ifBlank {
                        context.getString(typeB.type.nameResId)
                    }
                return compareValues(t1, t2)
            }

            9 -> {
                // This is the same scene-tag ordering as kind 7, with the context taken from the
                // scene editor.
                val fragment: Fragment = target as EditSceneFragment
                val tagA = a as SceneTag
                val x1 =
                    tagA.name.ifBlank {
                        tagA.getLocalizedName(fragment.requireContext())
                    }
                val tagB = b as SceneTag
                val x2 =
                    tagB.name.ifBlank {
                        tagB.getLocalizedName(fragment.requireContext())
                    }
                return compareValues(x1, x2)
            }

            else -> {
                // Any kind not matched above, for example 10, lands here and expects target to be
                // a SceneTagsFragment.
                val fragment: Fragment = target as SceneTagsFragment
                val tagA = a as SceneTag
                val y1 =
                    tagA.name.ifBlank {
                        tagA.getLocalizedName(fragment.requireContext())
                    }
                val tagB = b as SceneTag
                val y2 =
                    tagB.name.ifBlank {
                        tagB.getLocalizedName(fragment.requireContext())
                    }
                return compareValues(y1, y2)
            }
        }
    }
}
