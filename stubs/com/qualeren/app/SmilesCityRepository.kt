// Stand-in for SmilesCityRepository, outside code named by App.onCreate which can't be had here.
// Only the member App calls; it does nothing.
package com.qualeren.app

import android.content.Context

object SmilesCityRepository {
    fun createCurrentCityShare(additionalShares: List<String>, context: Context) {
    }
}
