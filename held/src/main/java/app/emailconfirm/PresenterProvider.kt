/*
 * When invoked, this resolves a use case from the root scope of the DependencyRegistry in the
 * presenter's container. Kind 0 gives VerifyConfirmationCode, kind 1 gives SetUserTag and any
 * other value gives ChangeEmailUseCase.
 */
package app.emailconfirm

import com.qualeren.app.presentation.settings.profile.changeEmail.EmailConfirmationPresenter

import app.usecase2.ChangeEmailUseCase
import app.usecase2.SetUserTag
import app.usecase2.VerifyConfirmationCode

import kotlin.jvm.internal.Reflection

import injection.AdapterUpdater
import registry.DependencyRegistry

class PresenterProvider(private val presenter: EmailConfirmationPresenter, private val kind: Int) : () -> Any {
  override fun invoke(): Any {
    return when(kind) {
      // Each call resolves again because the provider holds no instance itself. If the container's
      // registry is not a DependencyRegistry, the cast throws ClassCastException.
      0 -> (AdapterUpdater.containerOf(presenter).registry as DependencyRegistry).rootScope.resolve(null, Reflection.getOrCreateKotlinClass(VerifyConfirmationCode::class.java), null)
      1 -> (AdapterUpdater.containerOf(presenter).registry as DependencyRegistry).rootScope.resolve(null, Reflection.getOrCreateKotlinClass(SetUserTag::class.java), null)
      else -> (AdapterUpdater.containerOf(presenter).registry as DependencyRegistry).rootScope.resolve(null, Reflection.getOrCreateKotlinClass(ChangeEmailUseCase::class.java), null)
    }
  }
}
