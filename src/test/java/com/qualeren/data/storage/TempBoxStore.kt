package com.qualeren.data.storage

import com.qualeren.data.storage.entity.MyObjectBox
import io.objectbox.BoxStore
import java.io.File
import java.nio.file.Files
import org.junit.Assume.assumeTrue
import org.junit.rules.ExternalResource

/**
 * Skips the test where ObjectBox's native library can't load: Maven serves it (objectbox-linux)
 * for x86-64 Linux only, none for Arm.
 */
fun assumeObjectBoxLoads() {
    val loads = try { BoxStore.getVersionNative(); true } catch (e: LinkageError) { false }
    assumeTrue("ObjectBox's native library can't load here (served for x86-64 Linux only)", loads)
}

/** A BoxStore of the app's model in a temporary folder, for one test. */
class TempBoxStore : ExternalResource() {
    private lateinit var dir: File
    lateinit var store: BoxStore

    override fun before() {
        assumeObjectBoxLoads()
        dir = Files.createTempDirectory("objectbox").toFile()
        store = MyObjectBox.builder().directory(dir).build()
    }

    override fun after() {
        if (::store.isInitialized) store.close()
        BoxStore.deleteAllFiles(dir)
    }
}
