/*
 * Built-in appearance feature kinds, each keyed by a Long id with a display string resource;
 * getOrNull scans the constants and returns null for an id with no match, leaving the caller to
 * handle it.
 */
package com.qualeren.domain.model.enums

import androidx.annotation.StringRes
import com.qualeren.app.R

enum class AppearanceFeatureTypeType(val id: Long, @StringRes val nameResId: Int) {
  /**
   * CUSTOM takes id 0 and R.string.empty instead of a named label.
   */
  CUSTOM(id = 0, nameResId = R.string.empty),
  AGE(id = 1, nameResId = R.string.age),
  GENDER(id = 2, nameResId = R.string.gender),
  ETHNICITY(id = 3, nameResId = R.string.ethnicity),
  EYE_COLOR(id = 4, nameResId = R.string.eye_color),
  FACIAL_FEATURES(id = 5, nameResId = R.string.facial_features),
  HAIR_STYLE(id = 6, nameResId = R.string.hair_style),
  BODY_TYPE(id = 7, nameResId = R.string.body_type),
  CLOTHING_STYLE(id = 8, nameResId = R.string.clothing_style),
  DISTINGUISHED_FEATURE(id = 9, nameResId = R.string.distinguished_feature);

  companion object {
    fun getOrNull(id: Long): AppearanceFeatureTypeType? {
      for (type in values()) {
        if (type.id == id) {
          return type
        }
      }
      return null
    }
  }
}
