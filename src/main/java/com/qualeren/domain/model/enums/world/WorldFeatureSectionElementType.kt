/*
 * Maps a stored numeric id to a section element kind, treating any unknown id as TEXT.
 */
package com.qualeren.domain.model.enums.world

enum class WorldFeatureSectionElementType(val id: Long) {
    TEXT(0),
    LIST(1),
    IMAGE(2);

    companion object {
        operator fun get(id: Long): WorldFeatureSectionElementType {
            return values().firstOrNull { it.id == id } ?: TEXT
        }
    }
}
