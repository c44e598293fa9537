/*
 * Reports each ad-revenue message once: its id is checked and recorded under the receiver's lock,
 * and only a new id's bundle is converted and reported.
 */
package io.appmetrica.analytics.adrevenue.applovin.v12.auto.impl

import android.os.BaseBundle
import android.os.Bundle

internal class b_2(
    private val receiver: e_2,
) : Function2<String, BaseBundle, Unit> {
    override fun invoke(id: String, data: BaseBundle) {
        val bundle = data as Bundle
        // Ids already seen among the last 10 messages are skipped
        val isDuplicate = synchronized(receiver) {
            if (receiver.c.contains(id)) {
                true
            } else {
                // With 10 ids stored, the oldest is removed before the new one is added, so at
                // most 10 are kept.
                if (receiver.c.size >= 10) {
                    receiver.c.removeFirst()
                }
                receiver.c.addLast(id)
                false
            }
        }
        if (isDuplicate) return
        // Failures in conversion or reporting are swallowed, and the id is already recorded, so a
        // repeat of it is still skipped.
        runCatching {
            val revenue = receiver.b.a(bundle)
            receiver.a.internalClientModuleFacade.reportAdRevenue(revenue)
        }
    }
}
