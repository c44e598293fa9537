package com.qualeren.app.sync

import android.app.Application
import app.sync3.AppearanceFeatureRepository
import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.MyObjectBox
import io.objectbox.BoxStore
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeNoException
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 22's full update saves remote rows by uuid; local edits are queued for upload. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppearanceFeatureRepositoryTest {
    private lateinit var store: BoxStore

    @Before
    fun setUp() {
        store = try {
            MyObjectBox.builder().directory(File.createTempFile("box", "").apply { delete() }).build()
        } catch (e: Throwable) {
            assumeNoException(e)
            return
        }
    }

    @After
    fun tearDown() {
        if (::store.isInitialized) store.close()
    }

    @Test
    fun remoteRowReplacesTheLocalRowWithTheSameUuid() = runBlocking {
        val repository = AppearanceFeatureRepository(store)
        repository.update(AppearanceFeatureEntity(uuid = "f-1", text = "grey eyes"))
        assertTrue(repository.getByUuid("f-1")!!.needToUpload)

        repository.updateFromRemote(listOf(AppearanceFeatureEntity(uuid = "f-1", text = "green eyes", needToUpload = false)))

        assertEquals(1L, store.boxFor(AppearanceFeatureEntity::class.java).count())
        val saved = repository.getByUuid("f-1")!!
        assertEquals("green eyes", saved.text)
        assertFalse(saved.needToUpload)
    }
}
