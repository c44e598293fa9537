/*
 * Defines the fixed subsections of world features, each with a unique id, a display string and the
 * WorldFeatureType it belongs to. Lookups go two ways: by stored id, falling back to CUSTOM, and
 * by parent feature type, giving that type's subsections in declaration order. Ids run from 0 to
 * 21 without gaps in these entries, so reordering entries does not change lookups, but changing an
 * id changes what stored data resolves to.
 */
package com.qualeren.domain.model.enums.world

import androidx.annotation.StringRes
import com.qualeren.app.R

enum class WorldFeatureSectionType(
    val id: Long,
    @StringRes val nameResId: Int,
    val worldFeatureType: WorldFeatureType
) {
    /**
     * CUSTOM is the fallback of get, so it also stands for any id not listed here; its own parent
     * is WorldFeatureType.CUSTOM.
     */
    CUSTOM(0, R.string.empty, WorldFeatureType.CUSTOM),

    /* 1. История */
    EPOCH(
        1,
        R.string.subsection_1_1,
        WorldFeatureType.HISTORY,
    ),
    HISTORICAL_EVENTS(
        2,
        R.string.subsection_1_2,
        WorldFeatureType.HISTORY,
    ),
    SCIENTIFIC_ACHIEVEMENTS(
        3,
        R.string.subsection_1_3,
        WorldFeatureType.HISTORY,
    ),

    /* 2. Экономика */
    CURRENCIES(
        4,
        R.string.subsection_2_1,
        WorldFeatureType.ECONOMY,
    ),
    RESOURCES(
        5,
        R.string.subsection_2_2,
        WorldFeatureType.ECONOMY,
    ),
    BRANDS(
        6,
        R.string.subsection_2_3,
        WorldFeatureType.ECONOMY,
    ),

    /* 3. Политика */
    GOVERNMENT_SYSTEMS(
        7,
        R.string.subsection_3_1,
        WorldFeatureType.POLITICS,
    ),
    SOCIAL_STRUCTURE(
        8,
        R.string.subsection_3_2,
        WorldFeatureType.POLITICS,
    ),

    /* 4. Религия */
    DEITIES(
        9,
        R.string.subsection_4_1,
        WorldFeatureType.RELIGION,
    ),
    MYTHS_AND_LEGENDS(
        10,
        R.string.subsection_4_2,
        WorldFeatureType.RELIGION,
    ),
    RITUALS(
        11,
        R.string.subsection_4_3,
        WorldFeatureType.RELIGION,
    ),

    /* 5. География и физика */
    WORLD_MAP(
        12,
        R.string.subsection_5_1,
        WorldFeatureType.GEOGRAPHY,
    ),

    /* 6. Культура */
    LANGUAGES(
        13,
        R.string.subsection_6_1,
        WorldFeatureType.CULTURE,
    ),
    ART_OBJECTS(
        14,
        R.string.subsection_6_2,
        WorldFeatureType.CULTURE,
    ),
    FASHION(
        15,
        R.string.subsection_6_3,
        WorldFeatureType.CULTURE,
    ),

    /* 7. Обитатели */
    RACES(
        16,
        R.string.subsection_7_1,
        WorldFeatureType.INHABITANTS,
    ),
    ANIMALS(
        17,
        R.string.subsection_7_2,
        WorldFeatureType.INHABITANTS,
    ),
    PLANTS(
        18,
        R.string.subsection_7_3,
        WorldFeatureType.INHABITANTS,
    ),

    /* 8. Магия */
    TYPES_OF_MAGIC(
        19,
        R.string.subsection_8_1,
        WorldFeatureType.MAGIC,
    ),
    RESTRICTIONS(
        20,
        R.string.subsection_8_2,
        WorldFeatureType.MAGIC,
    ),
    SPELLS(
        21,
        R.string.subsection_8_3,
        WorldFeatureType.MAGIC,
    );

    companion object {
        /**
         * Scans every entry in turn: get(12) gives WORLD_MAP, while get(22) or a negative id gives
         * CUSTOM, so an unknown id and id 0 give the same result.
         */
        operator fun get(id: Long): WorldFeatureSectionType {
            return values().firstOrNull { it.id == id } ?: CUSTOM
        }

        /**
         * Returns a new list in declaration order: HISTORY gives EPOCH, HISTORICAL_EVENTS and
         * SCIENTIFIC_ACHIEVEMENTS, GEOGRAPHY gives only WORLD_MAP, and CUSTOM gives just CUSTOM.
         */
        fun getForWorldFeatureType(worldFeatureType: WorldFeatureType) =
            WorldFeatureSectionType.values().filter {
                it.worldFeatureType == worldFeatureType
            }
    }
}
