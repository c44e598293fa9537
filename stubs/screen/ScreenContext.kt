// Stand-in for Decompose's component context (Decompose is not served), as the scenes screen fills
// it: the Essenty lifecycle and instance keeper its component reads.
package screen

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.essenty.lifecycle.Lifecycle

class ScreenContext {
    lateinit var lifecycle: Lifecycle
    lateinit var instanceKeeper: InstanceKeeper
}
