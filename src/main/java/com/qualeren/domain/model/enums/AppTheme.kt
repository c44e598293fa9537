/*
 * Theme choices with a stored id and a display string; get scans for a matching id and returns
 * DEFAULT when none matches, so get(5) gives DEFAULT.
 */
package com.qualeren.domain.model.enums

import androidx.annotation.StringRes
import com.qualeren.app.R

enum class AppTheme(val id: Int, @StringRes val nameRes: Int) {
  LIGHT(id = 0, nameRes = R.string.theme_light),
  DARK(id = 1, nameRes = R.string.theme_dark),
  DEFAULT(id = 2, nameRes = R.string.theme_default);

  companion object {
    fun get(id: Int): AppTheme {
      for (type in values()) if (type.id == id) return type
      return DEFAULT
    }
  }
}
