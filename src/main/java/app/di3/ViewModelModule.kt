/*
 * Builds a Koin module once, on first access of the object, binding the type imported as ViewModel
 * as a root-scope factory. Each lookup runs DefinitionLambda kind 7 and builds a new instance from
 * the scope's UseCase.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di3

import org.koin.core.qualifier.named
import navigation.FlowViewModel as ViewModel

object ViewModelModule {
    val module: org.koin.core.module.Module

    init {
        val created = org.koin.core.module.Module()
        val rootScope = named("_root_")
        val viewModelType = ViewModel::class
        val definition = org.koin.core.definition.BeanDefinition(rootScope, viewModelType, null, DefinitionLambda(7), org.koin.core.definition.Kind.Factory)
        created.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(definition))
        module = created
    }
}
