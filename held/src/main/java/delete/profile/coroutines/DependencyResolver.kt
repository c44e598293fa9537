package delete.profile.coroutines

import auth.ClearSessionUseCase
import com.qualeren.app.presentation.settings.profile.delete.DeleteProfilePresenter
import app.usecase2.ConfirmRegistration
import app.usecase2.DeleteProfile
import app.usecase2.SignOut
import xr.g0_2
import zw.a_2

// Resolves the presenter's use cases from the root dependency scope, chosen by kind.
class DependencyResolver(
        private val presenter: DeleteProfilePresenter,
        private val kind: Int
): () -> Any
{
    // Kind 0 gives ConfirmRegistration, 1 ClearSessionUseCase and 2 DeleteProfile. Any other value
    // gives SignOut. Each call resolves again, and the cast throws ClassCastException if d is not
    // a_2.
    override fun invoke(): Any = when (kind)
    {
        0 -> (g0_2.o(presenter).d as a_2).b.a(null, ConfirmRegistration::class, null)
        1 -> (g0_2.o(presenter).d as a_2).b.a(null, ClearSessionUseCase::class, null)
        2 -> (g0_2.o(presenter).d as a_2).b.a(null, DeleteProfile::class, null)
        else -> (g0_2.o(presenter).d as a_2).b.a(null, SignOut::class, null)
    }
}
