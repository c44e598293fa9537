/*
 * Built-in personality feature kinds, each with a Long id, a name resource, a required flag and an
 * optional placeholder resource; getOrNull scans the constants and returns null for an unmatched
 * id.
 */
package com.qualeren.domain.model.enums

import androidx.annotation.StringRes
import com.qualeren.app.R

enum class PersonalityFeatureTypeType(
  val id: Long,
  @StringRes val nameResId: Int,
  val required: Boolean = false,
  @StringRes val placeholder: Int? = null
) {
  CUSTOM(id = 0, nameResId = R.string.empty, required = false, placeholder = R.string.empty),
  /**
   * MOTIVATIONS through EPIPHANY are the only constants with required set to true, and each of
   * them supplies a placeholder.
   */
  MOTIVATIONS(
    id = 1,
    nameResId = R.string.motivations,
    required = true,
    placeholder = R.string.motivation_placeholder
  ),
  GOALS(
    id = 2,
    nameResId = R.string.goals,
    required = true,
    placeholder = R.string.goals_placeholder
  ),
  CONFLICT(
    id = 3,
    nameResId = R.string.conflict,
    required = true,
    placeholder = R.string.conflict_placeholder
  ),
  EPIPHANY(
    id = 4,
    nameResId = R.string.epiphany,
    required = true,
    placeholder = R.string.epiphany_placeholder
  ),

  /**
   * From here on, required defaults to false and placeholder to null, so callers must handle a
   * missing placeholder.
   */
  TALENT(id = 5, nameResId = R.string.talent),
  WEAKNESS(id = 6, nameResId = R.string.weakness),
  HOBBIES(id = 7, nameResId = R.string.hobbies),
  MORAL(id = 8, nameResId = R.string.moral),
  SELF_CONTROL(id = 9, nameResId = R.string.self_control),
  GREATEST_FEAR(id = 10, nameResId = R.string.greatest_fear);

  companion object {
    fun getOrNull(id: Long): PersonalityFeatureTypeType? {
      for (type in values()) {
        if (type.id == id) {
          return type
        }
      }
      return null
    }
  }
}
