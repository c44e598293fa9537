/*
 * Runs one of three suspend jobs for the subscriptions screen, chosen by kind. Kind 0 waits for
 * billing readiness, fetches the annual and monthly products and picks the one that matches the
 * selected position. When the billing manager is ready, connected and has that product cached, it
 * launches the purchase flow. Kind 1 waits the same way, fetches both products, fills the price
 * views and trial text, adds a description with a date five days ahead and then calls
 * refreshPrices. Any other kind connects the billing manager on its own dispatcher and returns
 * that call's result.
 */
package app.subscriptions

import android.text.Html
import android.text.SpannableString
import android.text.format.DateFormat
import android.text.style.RelativeSizeSpan
import app.billing.BillingManager as BillingManagerImpl
import app.billing.ProductId
import app.billing.SubscriptionProducts
import app.billing.connect
import com.android.billingclient.api.BillingFlowParams
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.settings.subscriptions.SubscriptionsFragment
import visibility.setVisible
import kotlinx.coroutines.withContext
import java.math.RoundingMode
import java.util.Calendar
import java.util.Currency
import java.util.Date

internal class SubscriptionsSetupCoroutine(
    private val fragment: SubscriptionsFragment,
    private val kind: Int,
) {

    /**
     * Kinds 0 and 1 return Unit, including on their early exits; only the connect branch can
     * return another value, so the result type is Any?.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                // await suspends until readiness is known; if it is false, the job ends without
                // calling hideProgress or touching any view.
                val isBillingReady = fragment.isBillingReady.await()
                if (!isBillingReady) {
                    return Unit
                }
                val productsCatalog = listOf(
                    SubscriptionProducts.annualProductId,
                    SubscriptionProducts.monthlyProductId,
                )

                val catalog = fragment.billingManager.exec(productsCatalog)

                // selectedPosition 0 picks the annual product and any other position, such as 1,
                // picks the monthly one. If nothing matches, both the purchase and hideProgress
                // are skipped.
                val purchaseProduct = catalog.find {
                    it.productId == if (fragment.selectedPosition == 0) {
                        SubscriptionProducts.annualProductId
                    } else {
                        SubscriptionProducts.monthlyProductId
                    }
                }

                if (purchaseProduct != null) {
                    val activity = fragment.requireActivity()

                    // This cast throws ClassCastException for any other implementation; ready,
                    // connected, cache and billingClient are all read from the concrete type.
                    val billingManager = fragment.billingManager as BillingManagerImpl
                    if (billingManager.ready && billingManager.connected) {
                        val cache = billingManager.cache
                        // The flow uses the cached entry keyed by productId, not the catalog item.
                        // A cache miss, or a manager that is not ready or not connected, skips the
                        // launch without any error.
                        val product = cache[purchaseProduct.productId]
                        if (product != null) {
                            val productDetails = product.product
                            val offerToken = product.offerToken
                            val detailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                            // The offer token is set only when the cache entry has one; otherwise
                            // the details are built from the product alone.
                            if (offerToken != null) detailsParams.setOfferToken(offerToken)
                            val params = detailsParams.build()
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(listOf(params))
                                .build()
                            // With a null billingClient the ?. call does nothing, yet hideProgress
                            // below still runs.
                            billingManager.billingClient?.launchBillingFlow(activity, billingFlowParams)
                        }
                    }
                    // hideProgress runs whenever a matching product was found, whether or not the
                    // flow was launched.
                    fragment.hideProgress()
                }
                Unit
            }

            1 -> {
                val isBillingReady = fragment.isBillingReady.await()
                if (!isBillingReady) {
                    return Unit
                }
                val catalog = listOf(
                    SubscriptionProducts.annualProductId,
                    SubscriptionProducts.monthlyProductId,
                )

                val pricing = fragment.billingManager.exec(catalog)

                val annual = pricing.find {
                    it.productId == SubscriptionProducts.annualProductId
                }
                val monthly = pricing.find {
                    it.productId == SubscriptionProducts.monthlyProductId
                }

                // The views are updated only when both products come back; if either is missing,
                // nothing changes and refreshPrices is not called.
                if (annual != null && monthly != null) {
                    val yearlyPrice = annual.price
                    val currencyCode = annual.currencyCode
                    val monthlyPrice = monthly.price
                    // Currency.getInstance throws IllegalArgumentException for an unknown code.
                    // The symbol comes from the default locale, and for RUB a fixed symbol
                    // replaces it.
                    val currency = Currency.getInstance(currencyCode).symbol
                    val currencyRemoved = if (currencyCode == "RUB") {
                        "\u20bd"
                    } else {
                        currency
                    }
                    fragment.monthlyPrice = currencyRemoved
                    fragment.lifetimePrice = yearlyPrice.toString()
                    fragment.yearlyPrice = monthlyPrice.toString()
                    // For an annual price of 59.99, yearPrice is the symbol followed by 59.99.
                    // monthPrice is the symbol followed by 5.00, because divide with a rounding
                    // mode keeps the dividend's scale of 2 and rounds 4.99916… half-even.
                    val yearPrice = currencyRemoved + yearlyPrice
                    // Annual price spread over 12 months
                    val monthPrice = currencyRemoved + yearlyPrice.divide(12.toBigDecimal(), RoundingMode.HALF_EVEN)
                    val freeTrialDuration = annual.freeTrialPeriod
                    val binding = fragment.binding

                    // With a trial, the annual holder shows both totals and the trial view shows
                    // the trial length in days. Without a trial, the holder shows only the
                    // per-month figure and the trial view shows the yearly total. The trial view
                    // is made visible in both cases.
                    if (freeTrialDuration != null) {
                        binding.annualPriceHolder.text = fragment.getString(
                            R.string.annual_subscription_description_2,
                            yearPrice,
                            monthPrice,
                        )
                        binding.freeTrialDays.text = fragment.getString(
                            R.string.annual_subscription_description_1,
                            freeTrialDuration.days.toString(),
                        )
                        binding.freeTrialDays.setVisible(true)

                    } else {
                        binding.annualPriceHolder.text = fragment.getString(
                            R.string.annual_subscription_description_no_trial_2,
                            monthPrice,
                        )
                        binding.freeTrialDays.text = fragment.getString(
                            R.string.annual_subscription_description_no_trial_1,
                            yearPrice,
                        )
                        binding.freeTrialDays.setVisible(true)
                    }

                    // For the symbol followed by 4.99, the last three characters, .99, are drawn
                    // at half size; setSpan needs the text to be at least three characters long.
                    val monthlyPriceText = currencyRemoved + monthlyPrice.toString()
                    val spannable = SpannableString(monthlyPriceText)
                    spannable.setSpan(
                        RelativeSizeSpan(0.5f),
                        monthlyPriceText.length - 3,
                        monthlyPriceText.length,
                        0,
                    )

                    // The formatted resource string is parsed as HTML in legacy mode, so any
                    // markup in the resource is rendered.
                    binding.monthlyPriceHolder.text = Html.fromHtml(
                        fragment.resources.getString(
                            R.string.monthly_subscription_description_2,
                            spannable,
                        ),
                        Html.FROM_HTML_MODE_LEGACY,
                    )

                    // The date is today plus five days in the default calendar and time zone,
                    // formatted as the two-digit day followed by the full month name.
                    val date = Date(System.currentTimeMillis())

                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar.add(Calendar.DAY_OF_MONTH, 5)
                    val newDate = calendar.time
                    val dateString = DateFormat.format("dd MMMM", newDate)

                    binding.subscriptionDescriptionTextView.text = fragment.getString(
                        R.string.subscription_description_year,
                        currencyRemoved + yearlyPrice,
                        dateString,
                    )
                    // refreshPrices is called only after every view above has been filled.
                    fragment.refreshPrices()
                }
                Unit
            }

            else -> {
                // This branch does no readiness check; connect runs on the manager's own
                // dispatcher, and its result becomes run's return value.
                val manager = fragment.billingManager as BillingManagerImpl
                val context = fragment.requireContext()

                withContext(manager.dispatcher) {
                    manager.connect(context)
                }
            }
        }
    }
}
