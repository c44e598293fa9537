/*
 * Converts ServiceApplovinConfigWrapper to and from protobuf-nano bytes. On the way out, the
 * config passes through h. On the way in, the parsed bytes come back through l_2 and toWrapper.
 */
package io.appmetrica.analytics.adrevenue.applovin.v12.auto.impl

import io.appmetrica.analytics.adrevenue.applovin.v12.auto.internal.ServiceApplovinConfigWrapper
import io.appmetrica.analytics.coreapi.internal.data.Converter
import io.appmetrica.analytics.protobuf.nano.MessageNano

class m_2(
    private val a: h = h(),
) : Converter<ServiceApplovinConfigWrapper, ByteArray> {

    fun a(instance: ServiceApplovinConfigWrapper): ByteArray =
        MessageNano.toByteArray(a.a(instance.config))

    fun a(bytes: ByteArray): ServiceApplovinConfigWrapper {
        // The bytes are merged into a fresh a_2. Malformed input makes mergeFrom throw, and the
        // exception is not caught here.
        val proto = MessageNano.mergeFrom(a_2(), bytes)
        return ServiceApplovinConfigWrapper.toWrapper(l_2(proto.a))
    }

    override fun fromModel(value: ServiceApplovinConfigWrapper): ByteArray =
        MessageNano.toByteArray(a.a(value.config))

    override fun toModel(value: ByteArray): ServiceApplovinConfigWrapper =
        a(value)
}
