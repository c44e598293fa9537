/*
 * Builds request models from purchase details, sends them to the validate and restore sources, and
 * routes each outcome back to the presenter. A restore first signals its start on the main
 * dispatcher. On success it hands the purchase to restoreSubscriptionSuccess there, and on failure
 * it re-runs init.
 */
package app.subscriptions2

import app.billing.PurchaseDetails
import app.coroutine.continuation.SubscriptionRestoreSource
import app.coroutine.continuation.SubscriptionValidateSource
import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter
import com.qualeren.domain.model.subscriptions.SubscriptionRestore
import com.qualeren.domain.model.subscriptions.SubscriptionValidate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Validates the purchase. */
suspend fun SubscriptionsPresenter.validateSubscription(purchase: PurchaseDetails) {
	val params = SubscriptionValidate(
			purchaseToken = purchase.purchaseToken,
			productId = purchase.productId.sku,
			packageName = purchase.packageName
	)
	val result = (subscriptionsLazyA.value as SubscriptionValidateSource).fetchResultWith(params)
	// The first lambda runs on success, and the second passes the error to
	// handleSubscriptionError.
	result.onResult(
			{ validateSubscriptionSuccess(purchase) },
			{ handleSubscriptionError(it) }
	)
}

/** Handles a restored subscription on the main dispatcher. */
suspend fun SubscriptionsPresenter.notifySubscriptionRestore(purchase: PurchaseDetails) {
	withContext(Dispatchers.Main) { restoreSubscriptionSuccess(purchase) }
}

/** Restores the subscription for the given purchase. */
suspend fun SubscriptionsPresenter.restoreSubscription(purchase: PurchaseDetails) {
	withContext(Dispatchers.Main) {
		onRestoreStarted()
	}
	// A null orderId is sent as an empty string, and quantity is always 1. purchaseState is the
	// enum ordinal, so reordering its constants changes the sent value.
	val params = SubscriptionRestore(
			orderId = purchase.orderId ?: "",
			purchaseToken = purchase.purchaseToken,
			productId = purchase.productId.sku,
			purchaseTime = purchase.purchaseTime.epochSecond,
			purchaseState = purchase.state.ordinal,
			packageName = purchase.packageName,
			quantity = 1,
			autoRenewing = purchase.autoRenewing,
			acknowledged = purchase.acknowledged
	)
	val result = (subscriptionsLazyB.value as SubscriptionRestoreSource).fetchResultWith(params)
	// The error itself is discarded, and refreshSubscriptions re-initialises the presenter on the
	// main dispatcher.
	result.onResult(
			{ notifySubscriptionRestore(purchase) },
			{ refreshSubscriptions() }
	)
}
