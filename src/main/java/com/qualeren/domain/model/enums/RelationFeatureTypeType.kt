/*
 * Built-in relation kinds, each with a Long id, a name resource and a color string; getOrNull
 * returns null for an unmatched id.
 */
package com.qualeren.domain.model.enums

import androidx.annotation.StringRes
import com.qualeren.app.R

enum class RelationFeatureTypeType(val id: Long, @StringRes val nameResId: Int, val color: String) {
  /**
   * Every constant except CUSTOM gives its color as a #RRGGBB string.
   */
  CUSTOM(id = 0, nameResId = R.string.empty, color = ""),
  LOVE(id = 1, nameResId = R.string.love, color = "#F265E7"),
  HATE(id = 2, nameResId = R.string.hate, color = "#DD3938"),
  FRIENDSHIP(id = 3, nameResId = R.string.friendship, color = "#FEC23E"),
  JEALOUSY(id = 4, nameResId = R.string.jealousy, color = "#5CD77C"),
  RESPECT(id = 5, nameResId = R.string.respect, color = "#1495CC");

  companion object {
    fun getOrNull(id: Long): RelationFeatureTypeType? {
      for (type in values()) {
        if (type.id == id) {
          return type
        }
      }
      return null
    }
  }
}
