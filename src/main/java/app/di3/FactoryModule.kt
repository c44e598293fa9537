/*
 * Builds a Koin module once, on first access of the object, with one root-scope factory binding.
 * Each lookup of BillingService runs DefinitionLambda kind 6 and gets a fresh BillingManager.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.di3

import org.koin.core.qualifier.named
import app.billing.BillingService as SuspendAction

object FactoryModule {
    val module: org.koin.core.module.Module

    init {
        val created = org.koin.core.module.Module()
        val rootScope = named("_root_")
        val suspendActionType = SuspendAction::class
        val definition = org.koin.core.definition.BeanDefinition(rootScope, suspendActionType, null, DefinitionLambda(6), org.koin.core.definition.Kind.Factory)
        created.indexPrimaryType(org.koin.core.instance.FactoryInstanceFactory(definition))
        module = created
    }
}
