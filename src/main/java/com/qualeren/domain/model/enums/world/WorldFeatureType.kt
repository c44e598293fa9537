/*
 * Defines the top-level world feature categories, each with a stored id, a display string and an
 * icon; WorldFeatureSectionType points to these to group its subsections.
 */
package com.qualeren.domain.model.enums.world

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.qualeren.app.R

enum class WorldFeatureType(
    val id: Long,
    @StringRes
    val nameResId: Int,
    @DrawableRes
    val iconResId: Int,
) {
    CUSTOM(
        0,
        R.string.empty,
        R.drawable.ic_custom_world_feature
    ),
    HISTORY(
        1,
        R.string.section_history,
        R.drawable.ic_history
    ),
    ECONOMY(
        2,
        R.string.section_economy,
        R.drawable.ic_economy
    ),
    POLITICS(
        3,
        R.string.section_politics,
        R.drawable.ic_politics
    ),
    RELIGION(
        4,
        R.string.section_religion,
        R.drawable.ic_religion
    ),
    GEOGRAPHY(
        5,
        R.string.section_geography_and_physics,
        R.drawable.ic_geography
    ),
    CULTURE(
        6,
        R.string.section_culture,
        R.drawable.ic_culture
    ),
    INHABITANTS(
        7,
        R.string.section_inhabitants,
        R.drawable.ic_inhabitants
    ),
    MAGIC(
        8,
        R.string.section_magic,
        R.drawable.ic_magic
    );

    companion object {
        /**
         * Unlike the section lookups, an unknown id here gives null rather than CUSTOM, so callers
         * must handle the missing case; getOrNull(5) gives GEOGRAPHY and getOrNull(9) gives null.
         */
        fun getOrNull(id: Long): WorldFeatureType? {
            return values().firstOrNull { it.id == id }
        }
    }
}
