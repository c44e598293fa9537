/*
 * Saves a scheme through the API. The input pairs a scheme id with a JSONObject, and the JSON is
 * turned into a UTF-8 JSON request body. That body is sent with the id to saveScheme on the
 * BookSyncManager's api.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import app.gateway.BookGateway
import app.flow.DispatchedSource
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.sync.BookSyncManager

class SaveSchemeUseCase(
    private val bookGateway: BookGateway,
) : DispatchedSource(Dispatchers.IO) {
    override suspend fun process(input: Any?) {
        val params = input as Pair<String, JSONObject>
        val schemeId = params.first
        val jsonRequest = params.second
        // The cast throws unless the gateway is a BookSyncManager.
        val gateway = bookGateway as BookSyncManager
        // The scheme is sent to the API as a JSON request body
        val requestBody = jsonRequest.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        gateway.api.saveScheme(schemeId, requestBody)
    }
}
