/*
 * Carries out one of five actions on a SubscriptionsFragment, chosen by the integer option fixed
 * at construction. Option 0 exits through the router, and 1 and 2 select a plan. Option 3 runs
 * setupSubscriptions(false), and any other value runs loadSubscriptionData(false). Selecting a
 * plan writes selectedPosition, then updates the card strokes, radio buttons and description text
 * through binding. Because binding is dereferenced with !!, those two options throw if they are
 * clicked after the fragment's view is gone.
 */
package app.subscriptions

import android.text.format.DateFormat
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

class SubscriptionOptionClickListener(
    val fragment: SubscriptionsFragment,
    val option: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(fragment) {
            when (option) {
                0 -> router.exit()
                1 -> {
                    // Position 0 pairs with the yearly description. Within this branch, only the
                    // monthly card is cleared; the rest of the highlight is left to
                    // highlightSelectedPlan.
                    selectedPosition = 0
                    highlightSelectedPlan()
                    with(binding!!) {
                        monthlyCard.strokeWidth = 0
                        monthlyRadio.isChecked = false
                        val time = Date(System.currentTimeMillis())
                        // The yearly text quotes the date five days from now, with the day
                        // zero-padded: a click on 28 March gives "02 April". Month names follow
                        // the device locale.
                        val text1 = DateFormat.format("dd MMMM", Calendar.getInstance().apply {
                            this.time = time
                            add(Calendar.DAY_OF_MONTH, 5)
                        }.time)
                        descriptionText.text = getString(
                            R.string.subscription_description_year,
                            currency + yearlyPrice,
                            text1
                        )
                    }
                }
                2 -> {
                    selectedPosition = 1
                    with(binding!!) {
                        // densityDpi / 160f keeps the fractional scale: 480 dpi gives 3 × 3 = 9 px, and
                        // 240 dpi gives 3 × 1.5 = 4 px.
                        monthlyCard.strokeWidth =
                            (3f * (requireContext().resources.displayMetrics.densityDpi / 160f)).toInt()
                        monthlyRadio.isChecked = true
                        yearlyCard.strokeWidth = 0
                        yearlyRadio.isChecked = false
                        val time = Date(System.currentTimeMillis())
                        // The monthly text quotes today's date unchanged.
                        val text1 = DateFormat.format("dd MMMM", time)
                        descriptionText.text = getString(
                            R.string.subscription_description_month,
                            currency + monthlyPrice,
                            text1
                        )
                    }
                }
                3 -> {
                    // Launched in the view lifecycle scope, so the work is cancelled when the
                    // fragment's view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch { setupSubscriptions(false) }
                }

                else -> {
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        loadSubscriptionData(false)
                    }
                }
            }
        }
    }


}
