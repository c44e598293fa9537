package delete.profile.coroutines

import auth.ClearSessionUseCase
import com.qualeren.app.presentation.settings.profile.delete.DeleteProfilePresenter
import app.usecase2.ConfirmRegistration
import app.usecase2.DeleteProfile
import app.usecase2.SignOut

// Resolves the presenter's use cases from the root dependency scope, chosen by kind.
class DependencyResolver(
        private val presenter: DeleteProfilePresenter,
        private val kind: Int
): () -> Any
{
    // Kind 0 gives ConfirmRegistration, 1 ClearSessionUseCase and 2 DeleteProfile. Any other value
    // gives SignOut. Each call resolves again.
    override fun invoke(): Any = when (kind)
    {
        0 -> presenter.getKoin().get<ConfirmRegistration>()
        1 -> presenter.getKoin().get<ClearSessionUseCase>()
        2 -> presenter.getKoin().get<DeleteProfile>()
        else -> presenter.getKoin().get<SignOut>()
    }
}
