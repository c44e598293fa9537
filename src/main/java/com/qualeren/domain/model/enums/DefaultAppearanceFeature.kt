/*
 * Fixed set of built-in appearance traits, each pairing a numeric id with a display-name string
 * resource.
 */
package com.qualeren.domain.model.enums

import com.qualeren.app.R

enum class DefaultAppearanceFeature(val id: Long, val nameResId: Int) {
    AGE(1L, R.string.age),
    GENDER(2L, R.string.gender),
    ETHNICITY(3L, R.string.ethnicity),
    EYE_COLOR(4L, R.string.eye_color),
    FACIAL_FEATURES(5L, R.string.facial_features),
    HAIR_STYLE(6L, R.string.hair_style),
    BODY_TYPE(7L, R.string.body_type),
    CLOTHING_STYLE(8L, R.string.clothing_style),
    DISTINGUISHED_FEATURE(9L, R.string.distinguished_feature);

    companion object {
        /**
         * Scans all entries in order; ids 1 through 9 each resolve, and any other id, such as 0 or
         * 10, returns null.
         */
        fun getOrNull(id: Long): DefaultAppearanceFeature? {
            return DefaultAppearanceFeature.values().firstOrNull { it.id == id }
        }
    }
}
