/*
 * Sends store purchase data to the backend to restore or validate a subscription, then refreshes
 * the locally stored subscription flag and expiry from the server's user record. Huawei and
 * non-Huawei purchases follow matching paths that differ only in the model mapping and the
 * endpoint. The validate methods use lastPurchaseToken in preferences to skip re-sending a
 * purchase token already handled, and they throw when the user record shows no subscription.
 * syncSubscriptionStatus reads the user from preferences.store instead of calling api.
 */
package app.sync

import app.prefs.AppPreferences
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.toSubscriptionModel
import com.qualeren.data.network.model.subscriptions.toSubscriptionHuaweiRestoreModel
import com.qualeren.data.network.model.subscriptions.toSubscriptionRestoreModel
import com.qualeren.data.network.model.subscriptions.toValidateHuaweiModel
import com.qualeren.data.network.model.subscriptions.toValidateModel
import com.qualeren.domain.model.Subscription
import com.qualeren.domain.model.subscriptions.HuaweiSubscriptionRestore
import com.qualeren.domain.model.subscriptions.HuaweiSubscriptionValidate
import com.qualeren.domain.model.subscriptions.SubscriptionRestore
import com.qualeren.domain.model.subscriptions.SubscriptionValidate
import java.io.IOException

class SubscriptionManager(val preferences: AppPreferences, val api: AuthApi) {
    /**
     * Returns the subscription from the restore response; the user record fetched afterwards only
     * decides the stored flag and expiry.
     */
    suspend fun restoreHuaweiSubscription(huaweiSubscriptionRestore: HuaweiSubscriptionRestore): Subscription {
        val subscriptionRestoreModel = huaweiSubscriptionRestore.toSubscriptionHuaweiRestoreModel()
        val restoreSubscription = api.restoreHuaweiSubscription(subscriptionRestoreModel).toSubscriptionModel()
        val userModel = api.getUserData()
        preferences.isSubscribed.saveBoolean(userModel.subscription != null)
        // Expiry is written only when a subscription exists; when it is null the flag becomes
        // false but the old expiry stays in preferences.
        userModel.subscription?.apply {
            preferences.subscriptionExpire.saveValue(expiryDt)
        }
        return restoreSubscription
    }

    suspend fun restoreSubscription(restoreParams: SubscriptionRestore): Subscription {
        val subscriptionRestoreModel = restoreParams.toSubscriptionRestoreModel()
        // Same flow as restoreHuaweiSubscription: return the restore response, box state from
        // the user record.
        val restoreSubscription = api.restoreSubscription(subscriptionRestoreModel).toSubscriptionModel()
        val userModel = api.getUserData()
        preferences.isSubscribed.saveBoolean(userModel.subscription != null)
        userModel.subscription?.apply {
            preferences.subscriptionExpire.saveValue(expiryDt)
        }
        return restoreSubscription
    }

    /**
     * Returns null when validation was skipped because the token matched lastPurchaseToken, or
     * when it failed with an IOException; in both cases the user record still decides success or
     * failure.
     */
    suspend fun validateHuaweiSubscription(validate: HuaweiSubscriptionValidate): Subscription? {
        var subscription: Subscription? = null
        val token = preferences.lastPurchaseToken.get()
        // Success or a non-IO failure records the token so it is not sent again, while an
        // IOException leaves it unrecorded so the next call retries. For example, a second call
        // with the same token skips the API and goes straight to getUserData.
        if (token != validate.purchaseToken) {
            try {
                val model = validate.toValidateHuaweiModel()
                subscription = api.validateHuaweiSubscription(model).toSubscriptionModel()
                preferences.lastPurchaseToken.setAndCommit(validate.purchaseToken)
            } catch (e: Exception) {
                e.printStackTrace()
                when (e) {
                    is IOException -> {
                    }
                    else -> {
                        preferences.lastPurchaseToken.setAndCommit(validate.purchaseToken)
                        throw e
                    }
                }
            }
        }

        // Runs even after a swallowed IOException, so a failure here reaches the caller.
        val userModel = api.getUserData()
        val isSubscribed = userModel.subscription != null
        preferences.isSubscribed.saveBoolean(isSubscribed)
        if (!isSubscribed) {
            // A missing subscription in the user record is reported as a bare Exception after
            // isSubscribed has been saved as false.
            throw Exception()
        } else {
            userModel.subscription?.apply {
                preferences.subscriptionExpire.saveValue(expiryDt)
            }
        }
        return subscription
    }

    /**
     * Returns whatever isSubscribed holds, typed as Any; when the stored user is null the flag is
     * saved as false.
     */
    suspend fun syncSubscriptionStatus(): Any {
        try {
            val user = preferences.store.get()
            val isSubscribed = user?.subscription != null
            preferences.isSubscribed.saveValue(isSubscribed)
            user?.subscription?.apply {
                preferences.subscriptionExpire.saveValue(expiryDt)
            }
        } catch (e: Exception) {
            // Failures are ignored; the stored flag is returned either way.
        }
        return preferences.isSubscribed.get()
    }

    /**
     * Uses the same token and error handling as validateHuaweiSubscription, but does not print the
     * stack trace.
     */
    suspend fun validateSubscription(validateParams: SubscriptionValidate): Subscription? {
        var subscription: Subscription? = null
        val token = preferences.lastPurchaseToken.get()
        if (token != validateParams.purchaseToken) {
            try {
                val model = validateParams.toValidateModel()
                subscription = api.validateSubscription(model).toSubscriptionModel()
                preferences.lastPurchaseToken.setAndCommit(validateParams.purchaseToken)
            } catch (e: Exception) {
                when (e) {
                    is IOException -> {
                    }
                    else -> {
                        preferences.lastPurchaseToken.setAndCommit(validateParams.purchaseToken)
                        throw e
                    }
                }
            }
        }

        val userModel = api.getUserData()
        val isSubscribed = userModel.subscription != null
        preferences.isSubscribed.saveBoolean(isSubscribed)
        if (!isSubscribed) {
            throw Exception()
        } else {
            userModel.subscription?.apply {
                preferences.subscriptionExpire.saveValue(expiryDt)
            }
        }
        return subscription
    }
}
