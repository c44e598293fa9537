/*
 * Maps an integer index to one of six dependency types and returns whatever the container reached
 * from the presenter gives back for that type's class reference. Indices 0 to 4 each name one
 * fixed type, and any other value, negative ones included, falls through to RatingPrompter.
 */
package app.subscriptions2

import app.coroutine.continuation.SubscriptionRestoreSource
import app.coroutine.continuation.SubscriptionValidateSource
import app.rating.RatingPrompter
import app.usecase2.GetSubscriptionsGalleryPopupShown
import app.usecase2.ResetGalleryPopupShown
import app.usecase2.SetSubscriptionsGalleryPopupShown
import com.qualeren.app.presentation.settings.subscriptions.SubscriptionsPresenter
import kotlin.jvm.internal.Reflection

/** Resolves the dependency with the given index from the DI container. */
fun SubscriptionsPresenter.lookupSubscriptionService(t: Int): Any {
	val koin = (xr.o(this).d as zw.a_2).b
	// Every branch passes null in the first and third positions and differs only in the class, so
	// t = 2 yields the GetSubscriptionsGalleryPopupShown instance.
	return when (t) {
		0 -> koin.a(
				null, Reflection.getOrCreateKotlinClass(SubscriptionValidateSource::class.java), null)
		1 -> koin.a(
				null, Reflection.getOrCreateKotlinClass(SubscriptionRestoreSource::class.java),
				null)
		2 -> koin.a(
				null, Reflection.getOrCreateKotlinClass(GetSubscriptionsGalleryPopupShown::class.java), null)
		3 -> koin.a(
				null, Reflection.getOrCreateKotlinClass(SetSubscriptionsGalleryPopupShown::class.java), null)
		4 -> koin.a(
				null, Reflection.getOrCreateKotlinClass(ResetGalleryPopupShown::class.java), null)
		else -> koin.a(null, Reflection.getOrCreateKotlinClass(RatingPrompter::class.java), null)
	}
}
