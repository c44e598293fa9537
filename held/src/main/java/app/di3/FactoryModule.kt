package app.di3

import app.billing.SuspendAction

object FactoryModule {
    val module: ww.a_2

    init {
        val created = ww.a_2()
        val rootScope = zw.a_2.c
        val suspendActionType = SuspendAction::class
        // This is built once, on first access to FactoryModule. DefinitionLambda(6) creates the
        // instance.
        val definition = tw.b_2(rootScope, suspendActionType, null, DefinitionLambda(6), tw.c_2.Factory)
        ww.a_2.b(created, w8.g_2.y(suspendActionType, null, rootScope), uw.a_2(definition))
        module = created
    }
}
