package com.qualeren.data.storage

import com.qualeren.data.storage.entity.MyObjectBox
import io.objectbox.BoxStore
import java.io.File
import java.nio.file.Files
import org.junit.Assume.assumeNoException
import org.junit.rules.ExternalResource

/**
 * A BoxStore of the app's model in a temporary folder, for one test. ObjectBox's JVM native library
 * is served for x86_64 only: where it can't load, the test is skipped for that reason.
 */
class TempBoxStore : ExternalResource() {
    private lateinit var dir: File
    lateinit var store: BoxStore

    override fun before() {
        dir = Files.createTempDirectory("objectbox").toFile()
        store = try {
            MyObjectBox.builder().directory(dir).build()
        } catch (e: LinkageError) {
            assumeNoException("ObjectBox native library not available", e)
            return
        }
    }

    override fun after() {
        if (::store.isInitialized) store.close()
        BoxStore.deleteAllFiles(dir)
    }
}
