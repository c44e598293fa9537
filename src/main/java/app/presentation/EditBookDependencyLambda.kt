/*
 * Looks up one of the presenter's dependencies in Koin when invoked, with caseIndex picking the
 * type. Each call fetches the presenter's Koin container, resolves the chosen class with no
 * qualifier and no parameters, and casts the result to T. Indices 0 to 9 map to fixed types, and
 * every other index resolves SettingsStore. The private resolve extension only reorders its
 * arguments into Koin.get.
 */
package app.presentation

import com.qualeren.app.presentation.book.edit.EditBookPresenter
import repository.BookRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.Koin
import kotlin.reflect.KClass
import app.usecase.BookGroupUseCase
import app.usecase.GetGroupUseCase
import app.usecase.GetGroupByNameUseCase
import app.usecase.BookGroupChangeUseCase
import app.usecase2.SettingsStore
import app.usecase.GetAllGroupsUseCase
import app.usecase.DeleteBookUseCase
import app.usecase.BookUseCase
import app.usecase.BookHasContentUseCase
import app.usecase2.EmailAuthContinuation
import kotlin.jvm.internal.Reflection

/**
 * Resolves a dependency of [EditBookPresenter] from the root scope; [caseIndex] selects the type.
 */
class EditBookDependencyLambda<T>(private val presenter: EditBookPresenter, private val caseIndex: Int) : () -> T {
    /**
     * The cast to T is unchecked, so a T that does not match caseIndex fails only where the caller
     * uses the value as that type, not inside this method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T {
        // Resolution runs on every invoke; nothing is cached in this class.
        val rootScope = presenter.getKoin()

        // For example, caseIndex 2 yields BookUseCase, while -1 or 11 fall through to
        // SettingsStore instead of failing.
        return when (caseIndex) {
            0 -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(BookRepository::class.java), null)
            1 -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(EmailAuthContinuation::class.java), null)
            2 -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(BookUseCase::class.java), null)
            3 -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(BookGroupUseCase::class.java), null)
            4 -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(BookGroupChangeUseCase::class.java), null)
            5 -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(BookHasContentUseCase::class.java), null)
            6 -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(GetGroupByNameUseCase::class.java), null)
            7 -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(GetGroupUseCase::class.java), null)
            8 -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(GetAllGroupsUseCase::class.java), null)
            9 -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(DeleteBookUseCase::class.java), null)
            else -> rootScope.resolve(null, Reflection.getOrCreateKotlinClass(SettingsStore::class.java), null)
        } as T
    }

    // Koin's lookup in the argument order of the calls above.
    private fun Koin.resolve(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): Any? =
        get(clazz, qualifier, parameters)
}
