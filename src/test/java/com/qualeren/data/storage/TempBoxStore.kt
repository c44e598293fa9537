package com.qualeren.data.storage

import com.qualeren.data.storage.entity.MyObjectBox
import io.objectbox.BoxStore
import java.io.File
import java.nio.file.Files
import org.junit.rules.ExternalResource

/** A BoxStore of the app's model in a temporary folder, for one test. */
class TempBoxStore : ExternalResource() {
    private lateinit var dir: File
    lateinit var store: BoxStore

    override fun before() {
        dir = Files.createTempDirectory("objectbox").toFile()
        store = MyObjectBox.builder().directory(dir).build()
    }

    override fun after() {
        if (::store.isInitialized) store.close()
        BoxStore.deleteAllFiles(dir)
    }
}
