/*
 * Subscribes to the AppLovin communicator and forwards each message on the max_revenue_events
 * topic to the b_2 handler, but only if it carries a bundle with a string id.
 */
package io.appmetrica.analytics.adrevenue.applovin.v12.auto.impl

import com.applovin.communicator.AppLovinCommunicatorMessage
import com.applovin.communicator.AppLovinCommunicatorSubscriber

internal class f_2(
    private val a: b_2,
) : AppLovinCommunicatorSubscriber {
    override fun getCommunicatorId(): String = "AppMetrica"

    override fun onMessageReceived(message: AppLovinCommunicatorMessage) {
        if (message.topic != "max_revenue_events") return
        val bundle = message.messageData ?: return
        val id = bundle.getString("id") ?: return
        a(id, bundle)
    }
}
