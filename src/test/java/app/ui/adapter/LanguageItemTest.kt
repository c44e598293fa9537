/*
 * Binds two LanguageItem rows through a real FastAdapter into a bare FrameLayout parent and reads
 * their LanguageBinding views. The DEFAULT row, created with true, must show the theme_default
 * string and a visible indicator. The other language, created with false, must show its
 * localizedName and an invisible indicator.
 */
package app.ui.adapter

import android.view.View
import android.widget.FrameLayout
import app.binding.LanguageBinding
import app.ui.base.BaseItem
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.qualeren.app.R
import com.qualeren.domain.model.enums.Language
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanguageItemTest {

    @Test
    fun rowsShowTheChosenLanguageAndNameTheDefault() {
        val context = RuntimeEnvironment.getApplication()
        val itemAdapter = ItemAdapter<LanguageItem>()
        val fastAdapter = FastAdapter.with(itemAdapter)
        // Any language except DEFAULT; first throws if the enum held no other value.
        val other = Language.values().first { it != Language.DEFAULT }
        itemAdapter.set(listOf(LanguageItem(Language.DEFAULT, true), LanguageItem(other, false)))
        val parent = FrameLayout(context)

        // The adapter is driven by hand with no RecyclerView: the view type picks the item's
        // layout, and an empty payload list asks for a full bind.
        val bindings = (0..1).map { position ->
            val holder = fastAdapter.onCreateViewHolder(parent, fastAdapter.getItemViewType(position))
            fastAdapter.onBindViewHolder(holder, position, mutableListOf())
            (holder as BaseItem.ViewHolder<*>).binding as LanguageBinding
        }

        // The item's view type is its layout id.
        assertEquals(R.id.languageItem, fastAdapter.getItemViewType(0))
        assertEquals(context.getString(R.string.theme_default), bindings[0].textViewName.text.toString())
        assertEquals(View.VISIBLE, bindings[0].imageViewIndicator.visibility)
        assertEquals(other.localizedName, bindings[1].textViewName.text.toString())
        assertEquals(View.INVISIBLE, bindings[1].imageViewIndicator.visibility)
    }
}
