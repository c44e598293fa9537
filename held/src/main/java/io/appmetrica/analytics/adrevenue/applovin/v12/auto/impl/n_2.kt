/*
 * Parses a JSONObject into ServiceApplovinConfigWrapper: g_2 builds a message from the JSON, and
 * that message's a field is wrapped through l_2 and toWrapper. parse delegates to a.
 */
package io.appmetrica.analytics.adrevenue.applovin.v12.auto.impl

import io.appmetrica.analytics.adrevenue.applovin.v12.auto.internal.ServiceApplovinConfigWrapper
import io.appmetrica.analytics.coreapi.internal.data.JsonParser
import org.json.JSONObject

class n_2(
    private val a: h = h(),
    private val b: g_2 = g_2(),
) : JsonParser<ServiceApplovinConfigWrapper> {

    fun a(json: JSONObject): ServiceApplovinConfigWrapper {
        val proto = b.a(json)
        return ServiceApplovinConfigWrapper.toWrapper(l_2(proto.a))
    }

    /**
     * Uses the JsonParser default parseOrNull, so the result may be null.
     */
    fun b(json: JSONObject): ServiceApplovinConfigWrapper? =
        super.parseOrNull(json)

    override fun parse(json: JSONObject): ServiceApplovinConfigWrapper =
        a(json)
}
