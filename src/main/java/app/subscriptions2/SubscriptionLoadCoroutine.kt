package app.subscriptions2

import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the subscriptions and passes them to the presenter. */
suspend fun SubscriptionsPresenter.loadSubscriptionPurchases() {
	val result = subscriptionsLazyC.value.fetchResult()
	// A failed load is treated as an empty list, so addSubscriptions runs on either outcome.
	result.onResult(
			lambda@ { subscriptions ->
				addSubscriptions(subscriptions)
			},
			lambda@ { addSubscriptions(emptyList<Any?>()) }
	)
}

/** Loads the popup state. */
suspend fun SubscriptionsPresenter.loadSubscriptionPopup() {
	val result = subscriptionsLazyD.value.fetchResult()
	// Both outcomes are ignored. Only the fetch itself takes effect.
	result.onResult(
			lambda@ { },
			lambda@ { }
	)
}

/** Re-initialises the presenter on the main dispatcher. */
suspend fun SubscriptionsPresenter.refreshSubscriptions() {
	withContext(Dispatchers.Main) { init() }
}
