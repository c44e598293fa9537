/*
 * Handles scroll changes with behaviour picked by mode. Code 0 treats target as a NestedScrollView
 * and turns its vertical scroll bar on. Any other code treats target as an
 * OnboardingBookStepFragment and posts a SearchEvent when its text view cannot scroll further
 * down. target must match the chosen mode, or the cast throws.
 */
package app.ui.adapter

import android.view.View
import androidx.core.widget.NestedScrollView
import app.event.SearchEvent
import app.onboarding2.OnboardingBookStepFragment
import org.sufficientlysecure.htmltextview.HtmlTextView

/**
 * Слушатель события прокрутки ScrollView
 */
class ScrollChangeListener constructor(
    val target: Any,
    val mode: Int
) : View.OnScrollChangeListener {

    //region View.OnScrollChangeListener implementation
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (mode) {
            0 -> {
                val scrollView = target as NestedScrollView
                scrollView.isVerticalScrollBarEnabled = true
            }
            else -> {
                val f = target as OnboardingBookStepFragment
                val textView = f.binding!!.view as HtmlTextView
                // Текст прокручен до конца, когда дальнейшая прокрутка вниз невозможна
                if (!textView.canScrollVertically(1))
                    f.eventBus.value.post(SearchEvent.INSTANCE)
            }
        }
    }
    //endregion
}
