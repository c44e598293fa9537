/*
 * Tests the property converter that stores a book's steps as one string. Each step is written as
 * type id, value and limit joined by underscores, and steps are joined by pipes. The second test
 * covers malformed parts and a null column on reading.
 */
package com.qualeren.data.storage

import com.qualeren.data.storage.converter.BookStepsConverter
import com.qualeren.domain.model.BookStep
import com.qualeren.domain.model.enums.BookStepType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookStepsConverterTest {

    private val converter = BookStepsConverter()

    @Test
    fun stepsAreStoredAsTypeValueLimitJoinedByPipes() {
        val steps = listOf(BookStep(BookStepType.IDEA, 5, 10), BookStep(BookStepType.SUMMARY, 3, 0))
        // IDEA is written as 0 and SUMMARY as 3, so BookStep(IDEA, 5, 10) becomes "0_5_10".
        assertEquals("0_5_10|3_3_0", converter.convertToDatabaseValue(steps))
        assertEquals(steps, converter.convertToEntityProperty("0_5_10|3_3_0"))
    }

    @Test
    fun unknownTypeIdsAreDroppedAndBadNumbersReadAsZero() {
        // 999 matches no type, so that step is dropped. In "1_x_7" the unreadable x becomes 0,
        // which leaves SHORT_DESCRIPTION (id 1) with 0 and 7.
        assertEquals(
            listOf(BookStep(BookStepType.SHORT_DESCRIPTION, 0, 7)),
            converter.convertToEntityProperty("999_1_1|1_x_7")
        )
        assertEquals(emptyList<BookStep>(), converter.convertToEntityProperty(null))
    }
}
