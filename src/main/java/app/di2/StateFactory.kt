/*
 * Builds a Koin module by hand that binds FragmentFactory to a single KoinFragmentFactory in the
 * root scope.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di2

import org.koin.core.qualifier.named
import androidx.fragment.app.FragmentFactory

object StateFactory {
    /** Module that registers a single [FragmentFactory] instance in the root scope. */
    @JvmField
    val moduleRegistry: org.koin.core.module.Module = org.koin.core.module.Module().also { module ->
        val type = FragmentFactory::class
        val scopeQualifier = named("_root_")
        val definition: org.koin.core.scope.Scope.(org.koin.core.parameter.ParametersHolder) -> org.koin.androidx.fragment.android.KoinFragmentFactory = { org.koin.androidx.fragment.android.KoinFragmentFactory() }
        // A null qualifier means FragmentFactory is looked up by type alone, and Kind.Singleton
        // makes Koin create one instance and reuse it.
        val bean = org.koin.core.definition.BeanDefinition(scopeQualifier, type, null, definition, org.koin.core.definition.Kind.Singleton)
        // Indexing under the primary type lets lookups for FragmentFactory reach this definition.
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(bean))
    }
}
