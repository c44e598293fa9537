/*
 * Built-in personality traits, each with a numeric id and a display-name resource; the four
 * required entries are the only ones that carry a placeholder resource.
 */
package com.qualeren.domain.model.enums

import com.qualeren.app.R

/**
 * required defaults to false and placeholder to null, which the last six entries rely on.
 */
enum class DefaultPersonalityFeature(val id: Long, val nameResId: Int, val required: Boolean = false, val placeholder: Int? = null) {
    MOTIVATIONS(1L, R.string.motivations, required = true, placeholder = R.string.motivation_placeholder),
    GOALS(2L, R.string.goals, required = true, placeholder = R.string.goals_placeholder),
    CONFLICT(3L, R.string.conflict, required = true, placeholder = R.string.conflict_placeholder),
    EPIPHANY(4L, R.string.epiphany, required = true, placeholder = R.string.epiphany_placeholder),
    TALENT(5L, R.string.talent),
    WEAKNESS(6L, R.string.weakness),
    HOBBIES(7L, R.string.hobbies),
    MORAL(8L, R.string.moral),
    SELF_CONTROL(9L, R.string.self_control),
    GREATEST_FEAR(10L, R.string.greatest_fear);

    companion object {
        /**
         * Returns the first entry whose id matches, or null for any id outside 1 to 10.
         */
        fun getOrNull(id: Long): DefaultPersonalityFeature? {
            return DefaultPersonalityFeature.values().firstOrNull { it.id == id }
        }
    }
}
