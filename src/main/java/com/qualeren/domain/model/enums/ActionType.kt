/*
 * Action kinds keyed by numeric id; lookup scans every constant and falls back to NONE for a null
 * or unmatched id, so getValueById(7) gives NONE.
 */
package com.qualeren.domain.model.enums

enum class ActionType(val id: Int) {
  NONE(id = 0),
  CREATE_SCENE(id = 1),
  OPEN_SUMMARY(id = 2),
  OPEN_CHARACTER(id = 3),
  OPEN_SCENE(id = 4),
  OPEN_NOTE(id = 5);

  companion object {

    fun getValueById(id: Int?): ActionType {
      for (type in values()) {
        if (type.id == id) {
          return type
        }
      }
      return NONE
    }
  }
}
