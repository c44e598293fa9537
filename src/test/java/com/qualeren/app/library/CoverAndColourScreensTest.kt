package com.qualeren.app.library

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import app.bookcover.BookCoverBindingInflater
import app.ui.editbookcolor.EditBookColorBindingInflater
import com.qualeren.app.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CoverAndColourScreensTest {

    // Job 7: the cover and colour screens' inflaters find every view they require in their
    // layouts (a missing one throws), the cropper and the colour picker among them.
    @Test
    fun coverAndColourScreensInflateWithTheirViews() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

        val cover = BookCoverBindingInflater(inflater, null, false)
        assertNotNull(cover.cropImageView)
        assertSame(cover.root, cover.container)

        val colour = EditBookColorBindingInflater(inflater, null, false)
        assertNotNull(colour.colorPicker)
        assertNotNull(colour.toolbar.headerView)
    }
}
