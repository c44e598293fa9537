/*
 * Runs one of two suspending flows for the email-confirmation presenter, chosen by kind. Kind 0
 * builds a VerificationInput from presenter.newEmail and the email string, runs
 * verifyConfirmationCode, and hands its result to onResult. It then runs the e-mail change use
 * case and passes that result to onResult as well. Any other kind passes the string to setUserTag
 * and hands that result to onResult.
 */
package app.emailconfirm

import androidx.compose.ui.platform.u0_2

import com.qualeren.app.presentation.settings.profile.changeEmail.EmailConfirmationPresenter

import app.coroutines.PresenterCoroutine

import app.usecase2.VerificationInput

class ConfirmEmailCoroutine(private val presenter: EmailConfirmationPresenter, private val email: String, private val kind: Int) {
  suspend operator fun invoke() {
    when(kind) {
      0 -> {
        val useCaseOutput = presenter.verifyConfirmationCode.value.fetchResultWith(VerificationInput(presenter.newEmail, email))
        val handledOutput = useCaseOutput.onResult(u0_2(2, null, 10), EmailConfirmationSuspend(presenter, null, 0))
        val emailChangeUseCase = presenter.emailChangeUseCase.value
        // The e-mail change is only requested once the verification succeeded with data
        val changeEmailOutput = when {
            handledOutput.error == null && handledOutput.data != null -> emailChangeUseCase.fetchResult()
            else -> null
        }
        // This is null when verification returned an error or no data, so the second onResult call
        // is skipped.
        if (changeEmailOutput != null) {
          changeEmailOutput.onResult(PresenterCoroutine(presenter, null, 8), EmailConfirmationSuspend(presenter, null, 1))
        }
      }
      else -> {
        val useCaseOutput = presenter.setUserTag.value.fetchResultWith(email)
        useCaseOutput.onResult(u0_2(2, null, 11), EmailConfirmationSuspend(presenter, null, 2))
      }
    }
  }
}
