/*
 * Checks a new appearance or personality type name against existing and built-in types before
 * inserting it. It also asks for an in-app review, opening the store page if that fails, and
 * acknowledges the newest valid subscription purchase before notifying the presenter. The save
 * methods match the typed name against the localized names of the built-in enum entries and load
 * the matching entry by id. A system, unnamed, non-deleted result counts as a clash, alongside
 * checkResult.existing. The class holds no fields; every method works only on the presenter,
 * context or activity passed in.
 */
package app.appearance

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import app.billing.ProductId
import app.billing.SubscriptionProducts
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.appearance.EditAppearancePresenter
import com.qualeren.app.presentation.book.characters.edit.personality.EditPersonalityPresenter
import com.qualeren.app.ui.AppActivity
import com.qualeren.domain.model.AppearanceFeatureType
import com.qualeren.domain.model.PersonalityFeatureType
import com.qualeren.domain.model.enums.AppearanceFeatureTypeType
import com.qualeren.domain.model.enums.PersonalityFeatureTypeType
import feature.AppearanceTypeCheckResult
import feature.PersonalityTypeCheckResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import messages.showMessage
import moxy.presenterScope
import app.rating.AppContext

class FeatureSaveAndReviewCoroutine {

    suspend fun saveAppearance(
        presenter: EditAppearancePresenter,
        name: String,
        appContext: Context,
        checkResult: AppearanceTypeCheckResult
    ) {
        val items = AppearanceFeatureTypeType.values()
        // Exact, case-sensitive match against each entry's localized string; the first hit wins,
        // and with no hit isUniq stays false, so only checkResult decides.
        val item = items.find { appContext.getString(it.nameResId) == name }
        var isUniq = false
        item?.let {
            val res = presenter.appearanceTypeByIdUseCase.execute(it.id).data
            // A system type whose stored name is empty and not deleted is treated as the built-in
            // entry still in use, so the name is taken.
            res?.featureType?.let { af ->
                if (af.system && af.name == "" && !af.isDeleted) isUniq = true
            }
        }

        // Either a type with this name already exists or it matches a system type
        if (checkResult.existing != null || isUniq) {
            // Progress is hidden here because no use case runs on this branch.
            presenter.viewState.hideProgress()
            presenter.getSystemMessenger().showMessage(R.string.property_already_exists)
        } else {
            // Only the name is set on the new type; success reloads through update, and failure
            // goes to showError.
            presenter.appearanceTypeUpdateUseCase
                .execute(AppearanceFeatureType(name = name))
                .onResult(
                    { presenter.update() },
                    { presenter.showError(it) }
                )
        }
    }

    suspend fun savePersonality(
        presenter: EditPersonalityPresenter,
        name: String,
        appContext: Context,
        checkResult: PersonalityTypeCheckResult
    ) {
        val items = PersonalityFeatureTypeType.values()
        // Same lookup as saveAppearance, but against personality enum entries and
        // loadPersonalityType.
        val item = items.find { appContext.getString(it.nameResId) == name }
        var isUniq = false
        item?.let {
            val res = presenter.loadPersonalityType.execute(it.id).data
            res?.featureType?.let { pf ->
                if (pf.system && pf.name == "" && !pf.isDeleted) isUniq = true
            }
        }

        // Either a type with this name already exists or it matches a system type
        if (checkResult.existing != null || isUniq) {
            presenter.viewState.hideProgress()
            presenter.getSystemMessenger().showMessage(R.string.property_already_exists)
        } else {
            presenter.insertPersonalityType
                .execute(PersonalityFeatureType(name = name))
                .onResult(
                    { presenter.update() },
                    { presenter.showError(it) }
                )
        }
    }

    suspend fun requestReview(activity: FragmentActivity, context: AppContext): Boolean {
        // isSuccess is true only when both the request and the launch tasks complete; an exception
        // from either await lands in the failure result instead of propagating.
        val successful: Boolean = runCatching {
            val manager = context.reviewManager.value
            val info = manager.requestReviewFlow().await()
            manager.launchReviewFlow(activity, info).await()
        }.isSuccess

        // Fall back to the store page when the in-app review could not be shown
        if (!successful && !activity.isFinishing) {
            val uri = Uri.parse("market://details?id=${context.appContext.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // Pinning the store package makes startActivity throw ActivityNotFoundException when
            // that app is missing; the exception is swallowed.
            intent.setPackage("com.android.vending")
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
        // Reports only the in-app flow result, not whether the store page opened.
        return successful
    }

    suspend fun showAppearanceReviewBanner(activity: AppActivity) {
        // If billing never becomes ready, nothing is checked or shown.
        if (!activity.isBillingReady.await()) return
        val productIds = listOf(ProductId(SubscriptionProducts.PRIMARY), ProductId(SubscriptionProducts.SECONDARY))
        // Keeps the valid purchase of either subscription product with the latest purchaseTime;
        // with none, the method returns.
        val products = activity.getBillingManager().execute()
            .filter { it.isValid() && productIds.contains(ProductId(it.productId)) }
            .maxByOrNull { it.purchaseTime } ?: return
        if (!products.acknowledged) {
            activity.getBillingManager().acknowledge(products)
        }
        // Queries again so the presenter is notified only if the freshest matching purchase is now
        // acknowledged; the purchase from the first query is what gets passed on.
        activity.getBillingManager().execute()
            .filter { it.isValid() && productIds.contains(ProductId(it.productId)) }
            .maxByOrNull { it.purchaseTime }?.let {
                if (it.acknowledged) {
                    val presenter = activity.presenter
                    // Launched in presenterScope so the call is tied to the presenter's lifetime
                    // rather than this suspend call.
                    presenter.presenterScope.launch {
                        presenter.onSubscriptionActive(products)
                    }
                }
            }
    }
}
