/*
 * Serializable step with a numeric type id that converts to and from the domain BookStep by
 * mapping the id through BookStepType.
 */
package com.qualeren.data.network.model

import com.qualeren.domain.model.BookStep
import com.qualeren.domain.model.enums.BookStepType
import kotlinx.serialization.Serializable

/**
 * value and limit default to 0 when serialized input omits them.
 */
@Serializable
data class BookStepModel(
    val type: Long,
    var value: Int = 0,
    var limit: Int = 0,
) {
    fun toBookStep() = BookStep(type = BookStepType.get(this.type), value = this.value, limit = this.limit)

    companion object {
        // Inverse of toBookStep: stores the enum's id so BookStepType.get can resolve it back.
        fun fromBookSteps(bookStep: BookStep) = BookStepModel(
            type = bookStep.type.id,
            value = bookStep.value,
            limit = bookStep.limit,
        )
    }
}
