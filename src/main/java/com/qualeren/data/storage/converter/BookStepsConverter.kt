/*
 * Stores book steps as one pipe-joined string, with each step written as typeId_value_limit.
 */
package com.qualeren.data.storage.converter

import com.qualeren.domain.model.BookStep
import com.qualeren.domain.model.enums.BookStepType
import io.objectbox.converter.PropertyConverter

class BookStepsConverter : PropertyConverter<List<BookStep>, String?> {

    /**
     * A null list becomes an empty string, and a step with type 2, value 10 and limit 3 becomes
     * 2_10_3.
     */
    override fun convertToDatabaseValue(entityProperty: List<BookStep>?): String {
        return entityProperty?.joinToString(
            separator = "|",
            transform = { "${it.type.id}_${it.value}_${it.limit}" }
        ).orEmpty()
    }

    override fun convertToEntityProperty(databaseValue: String?): List<BookStep> {
        // Parts that are not numbers or are missing read as 0, and a step whose type id matches no
        // BookStepType is dropped.
        return databaseValue?.split("|")?.mapNotNull { s ->
            val stepParts = s.split("_").map { it.toIntOrNull() ?: 0 }
            val type = BookStepType.getOrNull((stepParts.getOrNull(0) ?: 0).toLong()) ?: return@mapNotNull null
            BookStep(
                type,
                stepParts.getOrNull(1) ?: 0,
                stepParts.getOrNull(2) ?: 0,
            )
        } ?: emptyList()
    }
}
