package app.di3

import lx.ViewModel

object ViewModelModule {
    val module: ww.a_2

    init {
        val created = ww.a_2()
        val rootScope = zw.a_2.c
        val viewModelType = ViewModel::class
        // This is built once, on first access to ViewModelModule. DefinitionLambda(7) resolves
        // UseCase for the instance.
        val definition = tw.b_2(rootScope, viewModelType, null, DefinitionLambda(7), tw.c_2.Factory)
        ww.a_2.b(created, w8.g_2.y(viewModelType, null, rootScope), uw.a_2(definition))
        module = created
    }
}
