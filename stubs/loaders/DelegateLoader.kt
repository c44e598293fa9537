// Stand-ins for the ad SDK's scoped logger and its mode (obfuscated internals that can't be had).
package loaders

import kotlinx.coroutines.CoroutineScope

enum class LoaderMode { DEFAULT }

class DelegateLoader(val name: String, val delegate: Any?, val mode: LoaderMode, val scope: CoroutineScope)
