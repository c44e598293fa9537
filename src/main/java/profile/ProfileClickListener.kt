/*
 * Dispatches a profile-screen click by the integer code fixed at construction: 0 starts the
 * email-change action, 1 asks for confirmation before deleting the account, and any other code
 * refreshes.
 */
package profile

import app.settings.profile.ProfileAction
import android.view.View
import com.qualeren.app.R
import com.qualeren.app.ui.fragment.settings.profile.ProfileFragment
import dialog.DialogAction
import dialog.DialogType

import dialogs.showDialog

class ProfileClickListener(
	private val fragment: ProfileFragment,
	private val actionName: Int,
) : View.OnClickListener {
	override fun onClick(v: View) {
		when (actionName) {
			0 -> fragment.presenter.handleAction(ProfileAction.NAVIGATE_EMAIL_CHANGE)
			// Cancel's empty lambda leaves the account untouched; only the yes action deletes it.
			1 -> showDialog(fragment.requireContext(), DialogType.CONFIRMATION,
				fragment.getString(R.string.delete_account_header),
				fragment.getString(R.string.delete_account_message),
				false,
				listOf(
					DialogAction(
						fragment.getString(R.string.cancel),
						{ }
					),
					DialogAction(fragment.getString(R.string.yes),
						{ fragment.presenter.deleteAccount() })
				)
			)
			else -> fragment.onRefresh()
		}
	}
}
