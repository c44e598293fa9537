package app.usecase

import kotlinx.coroutines.Dispatchers
import bg.BookGateway
import app.flow.DispatchedSource
import hp.e_2
import nv.s0_2
import org.json.JSONObject
import app.sync.BookSyncManager

class SaveSchemeUseCase(
    private val bookGateway: BookGateway,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val params = input as Pair<String, JSONObject>
        val schemeId = params.first
        val jsonRequest = params.second
        // Throws ClassCastException unless the gateway is a BookSyncManager, whose api sends the
        // request.
        val gateway = bookGateway as BookSyncManager
        // The scheme is sent to the API as a JSON request body
        val requestBody = s0_2.Companion.b(jsonRequest.toString(), e_2.I("application/json; charset=utf-8"))
        // Failures from saveScheme propagate to the caller; nothing is caught or retried here.
        gateway.api.saveScheme(schemeId, requestBody)
    }
}
