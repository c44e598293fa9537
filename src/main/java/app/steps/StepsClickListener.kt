/*
 * Handles a click on the steps screen by kind: 0 refreshes, 1 shows the options menu, and any
 * other value opens step info with no step.
 */
package app.steps

import android.view.View
import navigation.createRecordFor
import com.qualeren.app.ui.fragment.book.steps.StepsFragment
import com.qualeren.app.ui.fragment.book.steps.StepsInfoFragment

class StepsClickListener(private val fragment: StepsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.onRefresh()
            // If optionsMenu is null, the click does nothing.
            1 -> fragment.optionsMenu?.show()
            else -> fragment.showBook(StepsInfoFragment::class.createRecordFor("STEP" to null))
        }
    }
}
