/*
 * Two library layouts; getOpposite toggles between them, and getValueById returns CARDS for a null
 * or unknown id.
 */
package com.qualeren.domain.model.enums

enum class LibraryAppearanceType(val id: Int) {
  CARDS(id = 0),
  LIST(id = 1);

  companion object {
    fun getOpposite(type: LibraryAppearanceType): LibraryAppearanceType {
      return if (type == CARDS) LIST else CARDS
    }

    fun getValueById(id: Int?): LibraryAppearanceType {
      for (type in values()) {
        if (type.id == id) {
          return type
        }
      }
      return CARDS
    }
  }
}
