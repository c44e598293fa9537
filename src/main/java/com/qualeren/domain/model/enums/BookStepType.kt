/*
 * Ten writing steps, each with a Long id, a title resource and an info text resource, passed
 * through a Parcel by constant name. The two lookups differ only when no id matches: getOrNull
 * returns null and get falls back to IDEA. The nested Creator rebuilds a value with valueOf, so
 * constant names must stay the same between writing and reading a parcel.
 */
package com.qualeren.domain.model.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

import com.qualeren.app.R

enum class BookStepType(val id: Long, @StringRes val nameRes: Int, @StringRes val infoTextRes: Int) :
  Parcelable {
  /**
   * Ids run from 0 to 9 in declaration order, so for every step the id and the ordinal currently
   * match.
   */
  IDEA(
    id = 0,
    nameRes = R.string.steps_idea,
    infoTextRes = R.string.steps_idea_info
  ),
  SHORT_DESCRIPTION(
    id = 1,
    nameRes = R.string.steps_short_desc,
    infoTextRes = R.string.steps_short_desc_info
  ),
  CHARACTERS_LIST(
    id = 2,
    nameRes = R.string.steps_char_list,
    infoTextRes = R.string.steps_char_list_info
  ),
  SUMMARY(
    id = 3,
    nameRes = R.string.steps_summary,
    infoTextRes = R.string.steps_summary_info
  ),
  CHARACTER_DESCRIPTIONS(
    id = 4,
    nameRes = R.string.steps_char_desc,
    infoTextRes = R.string.steps_char_desc_info
  ),
  EXTENDED_SUMMARY(
    id = 5,
    nameRes = R.string.steps_extended_summary,
    infoTextRes = R.string.steps_extended_summary_info
  ),
  DETAILED_CHARACTER_DESCRIPTIONS(
    id = 6,
    nameRes = R.string.steps_detailed_char_desc,
    infoTextRes = R.string.steps_detailed_char_desc_info
  ),
  SCENES_LIST(
    id = 7,
    nameRes = R.string.steps_scene_list,
    infoTextRes = R.string.steps_scene_list_info
  ),
  SCENE_DESCRIPTIONS(
    id = 8,
    nameRes = R.string.steps_scene_desc,
    infoTextRes = R.string.steps_scene_desc_info
  ),
  DRAFT(
    id = 9,
    nameRes = R.string.steps_draft_desc,
    infoTextRes = R.string.steps_draft_info_2
  );

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BookStepType> = Creator()

    fun getOrNull(id: Long): BookStepType? {
      for (type in values()) {
        if (type.id == id) {
          return type
        }
      }
      return null
    }

    /**
     * Use this when a step must be returned: an unknown id such as 12 silently becomes IDEA
     * instead of failing.
     */
    fun get(id: Long): BookStepType {
      for (type in values()) {
        if (type.id == id) {
          return type
        }
      }
      return IDEA
    }
  }

  class Creator : Parcelable.Creator<BookStepType> {
    override fun createFromParcel(parcel: Parcel): BookStepType {
      // Throws when the string is null or is not a constant name.
      return valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<BookStepType?> {
      return arrayOfNulls(size)
    }
  }
}
