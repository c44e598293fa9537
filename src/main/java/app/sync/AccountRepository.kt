/*
 * Implements UserGateway by calling AuthApi and mirroring the results into AppPreferences. Calls
 * that get a raw response check its status and throw HttpException when it is not successful, so
 * nothing local is written after a rejected request. Calls that get a user object back store that
 * user.
 */
package app.sync

import app.gateway.UserGateway
import app.prefs.AppPreferences
import com.qualeren.data.network.AuthApi
import com.qualeren.data.network.model.ChangeNameParameters
import com.qualeren.data.network.model.EmailCodeParameters
import com.qualeren.data.network.model.EmailParameters
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import retrofit2.HttpException

class AccountRepository(
    val preferences: AppPreferences,
    val api: AuthApi,
) : UserGateway {

    override suspend fun confirmProfileRemoval(email: String, code: String) {
        val response = api.confirmRemoveProfile(EmailCodeParameters(email, code))
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun changeEmail(email: String) {
        val response = api.changeEmail(EmailParameters(email))
        // Local email fields are updated only after this check passes, and before
        // confirmEmailChange is called.
        if (!response.isSuccessful) {
            throw HttpException(response)
        }

        val user = preferences.store.get()
        user?.email = email
        preferences.store.setAndCommit(user)

        // The auth email preference is written as well as the stored user, so both hold the new
        // address.
        preferences.authEmail.saveValue(email)
    }

    override suspend fun confirmEmailChange(email: String, code: String) {
        val response = api.confirmChangeEmail(EmailCodeParameters(email, code))
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }

    override suspend fun syncUserData() {
        val user = api.getUserData()
        // Crash reports are tagged with the user's email before the fetched user replaces the
        // stored one.
        Firebase.crashlytics.setUserId(user.email)
        preferences.store.setAndCommit(user)
    }

    override suspend fun uploadPendingUserName() {
        // The default of true means that when the flag was never written, nothing is uploaded.
        // Only an explicit false triggers the upload.
        val uploaded = preferences.preferences.booleanPref("IS_USER_NAME_UPLOADED", true).get()
        if (uploaded) return

        // A missing stored name is sent as an empty string.
        val name = (preferences.preferences.stringPref("USER_NAME").get() as String?).orEmpty()
        val user = api.updateProfile(
            ChangeNameParameters(name = name)
        )
        preferences.store.setAndCommit(user)

        // The flag is set only after the update and the store succeed, so a failed call leaves the
        // upload pending for the next run.
        preferences.preferences.booleanPref("IS_USER_NAME_UPLOADED", true).saveValue(true)
    }

    override suspend fun updateUserName(name: String) {
        val user = api.updateProfile(
            ChangeNameParameters(name)
        )
        preferences.store.setAndCommit(user)
    }

    override suspend fun hasNoGroups(): Boolean {
        // Returns true only when the count in the response is zero.
        return api.getGroups(0L, true, 0L, 10L).count == 0
    }
}
