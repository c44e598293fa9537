/*
 * For each of two types, opens a fresh add-feature dialog listing both, lays out its list by hand
 * so the rows exist, clicks the row of that type and checks that the dialog has closed. At the end
 * the callback must have received both types in click order.
 */
package app.ui.dialog

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.qualeren.app.R
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.PersonalityFeatureType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The character editor's add-feature sheet: a picked type (appearance or personality) reaches the editor's action. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddFeatureDialogTest {

    @Test
    fun aPickedTypeGoesToTheActionAndClosesTheSheet() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        activity.setTheme(R.style.AppTheme)
        val eyes = AppearanceFeatureType(1, "a", "Eyes")
        val temper = PersonalityFeatureType(id = 2, name = "Temper")
        val picked = mutableListOf<Any>()
        for (type in listOf(eyes, temper)) {
            // A new dialog is opened on each pass, because the previous one was dismissed by its
            // click.
            val dialog = showAddFeatureDialog(activity, listOf(eyes, temper), {}) { picked += it }
            val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
            // Without a measure and layout pass the RecyclerView creates no child views, so
            // getChildAt would return null; measure(0, 0) measures unbounded in both directions.
            list.measure(0, 0)
            list.layout(0, 0, 1000, 1000)
            // A row's index matches the type's place in the list: eyes is row 0, temper row 1.
            list.getChildAt(listOf(eyes, temper).indexOf(type)).findViewById<View>(R.id.layoutMainContent)!!.performClick()
            // Lets the click's posted work, including the dismiss, run before isShowing is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(dialog.isShowing)
        }
        assertEquals(listOf<Any>(eyes, temper), picked)
    }
}
