/*
 * Holds parcelable state entries by key, optionally filled from a BundleState.
 */
package app.bundle

import android.os.Parcelable

import app.state.BundleState

import java.util.HashMap

class StateHolder {
    val stateMap = HashMap<String, Parcelable>()

    constructor(type: Int) {
        when (type) {
            2 -> Unit
            else -> HashMap<String, ParcelableMap>()
        }
    }

    constructor(bundleState: BundleState?) {
        // Prefers the direct parcelable over the bundle's "key" entry; both are then cleared, so
        // this BundleState gives up its state only once.
        val state = bundleState?.parcelable
            ?: bundleState?.bundle?.also { it.classLoader = ParcelableMap::class.java.classLoader }
                ?.getParcelable<Parcelable>("key")
        bundleState?.bundle = null
        bundleState?.parcelable = null
        (state as ParcelableMap?)?.let { stateMap.putAll(it.map) }
    }

}
