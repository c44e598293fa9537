/*
 * Two predefined scene tags, found either by Long id or by an ARGB color int; both lookups return
 * null when nothing matches.
 */
package com.qualeren.domain.model.enums

import androidx.annotation.StringRes
import com.qualeren.app.R

enum class DefaultSceneTag(val id: Long, @StringRes val nameResId: Int) {
  FINISHED(id = 1, nameResId = R.string.tag_finished),
  NEED_TO_FIX(id = 2, nameResId = R.string.tag_need_to_fix);

  companion object {
    fun getOrNull(id: Long): DefaultSceneTag? {
      for (type in values()) {
        if (type.id == id) {
          return type
        }
      }
      return null
    }

    fun getOrNullByColor(color: Int): DefaultSceneTag? {
      return when (color) {
        // These hex literals are too large for Int and so are Long, and toInt keeps their low 32
        // bits for comparison with a color int.
        0xff219F53.toInt() -> {
          FINISHED
        }
        0xffF19D1C.toInt() -> {
          NEED_TO_FIX
        }
        else -> null
      }
    }
  }
}
