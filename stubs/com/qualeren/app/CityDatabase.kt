// Stand-in for CityDatabase, outside code named by App.onCreate which can't be had here. Only the
// members App calls: it holds no shares.
package com.qualeren.app

import android.content.Context

class CityDatabase private constructor() {

    fun getShares(): List<String> = emptyList()

    companion object {
        fun new(context: Context): CityDatabase = CityDatabase()
    }
}
