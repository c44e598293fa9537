package com.qualeren.data.network

import com.qualeren.data.network.model.toBookModel
import com.qualeren.data.storage.entity.BookEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookModelMappingTest {

    @Test
    fun blankNameAndCoverAreNotSentAndTheStoredGroupUuidIsUsedWithoutAGroup() {
        val model = BookEntity(name = " ", groupUuid = "group-1", coverUuid = "", showCoverText = null, editTimestamp = 42L)
            .toBookModel()
        assertEquals("Untitled", model.name)
        assertEquals("group-1", model.group)
        assertNull(model.cover)
        assertEquals(true, model.showCoverText)
        assertEquals(42L, model.updatedAt)
    }
}
