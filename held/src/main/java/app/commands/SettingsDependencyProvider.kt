/*
 * Maps an integer index to one class token and hands it to the same presenter-derived call chain
 * on every invoke, so this class caches nothing. Indices 0 through 6 select fixed classes. Every
 * other value, including negatives, falls to EmailAuthContinuation.
 */
package app.commands

import app.usecase2.EmailAuthContinuation
import app.usecase2.GetLanguage
import app.usecase2.SetLanguage
import app.usecase2.SetVibrationEnabled
import app.usecase2.SettingsStore
import app.coroutine.continuation.ContinuationDependency
import auth.ClearSessionUseCase
import auth.GetAuthStateUseCase
import com.qualeren.app.presentation.settings.SettingsPresenter
import xr.g0_2
import zw.a_2

// Lazy dependency lookup for the settings presenter; [index] selects the dependency.
class SettingsDependencyProvider(
    private val presenter: SettingsPresenter,
    private val index: Int,
): () -> Any? {

    override fun invoke(): Any? {
        // Every branch makes the same call with null first and last arguments, so only the class
        // argument differs. The cast to a_2 throws ClassCastException if d holds another type.
        return when (index) {
            0 -> (g0_2.o(presenter).d as a_2).b.a(
                null,
                GetAuthStateUseCase::class,
                null
            )
            1 -> (g0_2.o(presenter).d as a_2).b.a(
                null,
                GetLanguage::class,
                null
            )
            2 -> (g0_2.o(presenter).d as a_2).b.a(
                null,
                SetLanguage::class,
                null
            )
            3 -> (g0_2.o(presenter).d as a_2).b.a(
                null,
                SettingsStore::class,
                null
            )
            4 -> (g0_2.o(presenter).d as a_2).b.a(
                null,
                SetVibrationEnabled::class,
                null
            )
            5 -> (g0_2.o(presenter).d as a_2).b.a(
                null,
                ClearSessionUseCase::class,
                null
            )
            // Index 6 yields ContinuationDependency. Any index above 6 or below 0 (e.g. 7 or -1)
            // goes to the else branch.
            6 -> (g0_2.o(presenter).d as a_2).b.a(
                null,
                ContinuationDependency::class,
                null
            )
            else -> (g0_2.o(presenter).d as a_2).b.a(
                null,
                EmailAuthContinuation::class,
                null
            )
        }
    }
}
