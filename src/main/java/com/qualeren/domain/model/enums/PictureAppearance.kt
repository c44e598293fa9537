/*
 * Picture grid layouts, each pairing an id, a title, an icon and a column count; get returns
 * DEFAULT for an unknown id.
 */
package com.qualeren.domain.model.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.qualeren.app.R

enum class PictureAppearance(
  val id: Int,
  @StringRes val titleRes: Int,
  @DrawableRes val iconRes: Int,
  val columnCount: Int
) {

  /**
   * Columns per row: DEFAULT shows 2, COMPACT shows 3 and LARGE shows 1.
   */
  DEFAULT(0, R.string.standard_view, R.drawable.ic_pictures_appearance_default, 2),
  COMPACT(1, R.string.compact_view, R.drawable.ic_pictures_appearance_compact, 3),
  LARGE(2, R.string.wide_view, R.drawable.ic_pictures_appearance_large, 1);

  companion object {
    fun get(id: Int): PictureAppearance {
      for (appearance in values()) if (appearance.id == id) return appearance
      return DEFAULT
    }
  }
}
