package com.qualeren.app

import auth.ConfirmEmailUseCase
import com.qualeren.data.storage.assumeObjectBoxLoads
import com.qualeren.domain.model.params.EmailConfirmationParams
import auth.RequestCodeParams
import auth.RequestCodeUseCase
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import server.BackendServer

/** The server's stand-in for a test class: started before the app, whose Koin builds the API clients on its address, and stopped after. */
class BackendServerRule : ExternalResource() {
    lateinit var server: BackendServer
        private set

    override fun before() {
        assumeObjectBoxLoads()
        server = BackendServer().start()
    }

    override fun after() = server.shutdown()

    /** Signs [email] in through the app's own use cases, with the code the server mailed. */
    suspend fun signIn(email: String) {
        val koin = GlobalContext.get()
        koin.get<RequestCodeUseCase>().fetchResultWith(RequestCodeParams(email, true))
        koin.get<ConfirmEmailUseCase>().fetchResultWith(EmailConfirmationParams(email, server.lastCodeFor(email)!!, true))
    }
}
