package com.qualeren.app

import com.qualeren.data.storage.assumeObjectBoxLoads
import org.junit.BeforeClass
import android.graphics.Bitmap
import android.graphics.Canvas
import com.qualeren.app.ui.AppActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not part of `mvn test` (its name is no test's): the README's start command. Starts the app as
 * StartTest does, lets the splash route on and draws the screen, in Robolectric's native graphics
 * mode, to target/start.png. Its own run: App loads its native library once per process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreenshot {
    companion object {
        /** App.onCreate opens the store: skipped where ObjectBox's native library can't load. */
        @BeforeClass @JvmStatic fun objectBoxLoads() = assumeObjectBoxLoads()
    }


    @Test
    fun drawTheRunningApp() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        StartTest.leaveSplash(activity)
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
