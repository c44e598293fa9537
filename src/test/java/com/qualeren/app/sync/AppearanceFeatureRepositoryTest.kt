/*
 * Runs the appearance and personality feature repositories against a temporary ObjectBox store
 * inside runBlocking. A local update leaves the row flagged needToUpload. A later remote row with
 * the same uuid takes its place, and the flag becomes false. Pulling the same uuid twice keeps one
 * row, which holds the latest text.
 */
package com.qualeren.app.sync

import android.app.Application
import app.sync3.AppearanceFeatureRepository
import app.sync3.PersonalityFeatureRepository
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.TempBoxStore
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 22's full update saves remote rows by uuid; local edits are queued for upload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppearanceFeatureRepositoryTest {
    @get:Rule
    val box = TempBoxStore()
    /**
     * A getter reads box.store on each use, so the store is reached only after the rule has opened
     * it.
     */
    private val store get() = box.store

    @Test
    fun remoteRowReplacesTheLocalRowWithTheSameUuid() = runBlocking {
        val repository = AppearanceFeatureRepository(store)
        repository.update(AppearanceFeatureEntity(uuid = "f-1", text = "grey eyes"))
        assertTrue(repository.getByUuid("f-1")!!.needToUpload)

        repository.updateFromRemote(listOf(AppearanceFeatureEntity(uuid = "f-1", text = "green eyes", needToUpload = false)))

        // A count of 1 shows that the remote row replaced the local row instead of being stored
        // beside it.
        assertEquals(1L, store.boxFor(AppearanceFeatureEntity::class.java).count())
        val saved = repository.getByUuid("f-1")!!
        assertEquals("green eyes", saved.text)
        assertFalse(saved.needToUpload)
    }

    @Test
    fun personalityFeaturePulledTwiceStaysOneRow() = runBlocking {
        val repository = PersonalityFeatureRepository(store)
        repository.updateFromRemote(listOf(PersonalityFeatureEntity(uuid = "p-1", text = "brave", needToUpload = false)))
        repository.updateFromRemote(listOf(PersonalityFeatureEntity(uuid = "p-1", text = "braver", needToUpload = false)))

        // A second pull with "braver" updates the existing row and adds no new one.
        assertEquals(1L, store.boxFor(PersonalityFeatureEntity::class.java).count())
        assertEquals("braver", repository.getByUuid("p-1")!!.text)
    }
}
