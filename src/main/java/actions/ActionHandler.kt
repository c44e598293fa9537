package actions

import app.core.di.AppDependencies
import com.qualeren.domain.model.IncomingSharingData
import kotlinx.coroutines.channels.Channel

/**
 * The sharing interactor: AppActivity hands it the text another app shares into this one, and the
 * library's flow takes it from [channel] to open the sharing screen.
 */
class ActionHandler(val scopeProvider: AppDependencies) {

    val channel = Channel<IncomingSharingData>(Channel.CONFLATED)

    suspend fun handleIncomingSharing(data: IncomingSharingData) {
        channel.send(data)
    }
}
