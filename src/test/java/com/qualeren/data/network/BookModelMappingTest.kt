/*
 * Checks how a stored book maps to the network book models. A blank or missing field turns into a
 * default when the book becomes a request model. A request model written by kotlinx.serialization,
 * with a cover URL added and then decoded as the response model, maps back to a stored book. Both
 * tests run under Robolectric with a plain Application, so none of the app's start-up code runs.
 */
package com.qualeren.data.network

import com.qualeren.data.network.model.BookModel
import com.qualeren.data.network.model.BookResponseModel
import com.qualeren.data.network.model.toBookEntity
import com.qualeren.data.network.model.toBookModel
import com.qualeren.data.storage.entity.BookEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BookModelMappingTest {

    @Test
    fun blankNameAndCoverAreNotSentAndTheStoredGroupUuidIsUsedWithoutAGroup() {
        // A whitespace-only name, an empty cover uuid and a null showCoverText are the blank
        // inputs. The assertions expect "Untitled", no cover and true in their place.
        val model = BookEntity(name = " ", groupUuid = "group-1", coverUuid = "", showCoverText = null, editTimestamp = 42L)
            .toBookModel()
        assertEquals("Untitled", model.name)
        assertEquals("group-1", model.group)
        assertNull(model.cover)
        assertEquals(true, model.showCoverText)
        assertEquals(42L, model.updatedAt)
    }

    /** A book sent with its cover and read back (the server adding the cover's URL) keeps the cover's uuid and URL. */
    @Test
    fun aSyncedBookKeepsItsCoverUuidAndUrl() {
        val sent = Json.encodeToJsonElement(BookModel.serializer(), BookEntity(name = "Dune", coverUuid = "cover-1").toBookModel()).jsonObject
        // The decoded body holds every key the request wrote plus coverUrl. coverPath, the local
        // file path, is expected to stay null after the trip.
        val back = Json.decodeFromJsonElement(BookResponseModel.serializer(), JsonObject(sent + ("coverUrl" to JsonPrimitive("media/cover-1"))))
            .toBookEntity()
        assertEquals("cover-1", back.coverUuid)
        assertEquals("media/cover-1", back.coverUrl)
        assertNull(back.coverPath)
    }
}
