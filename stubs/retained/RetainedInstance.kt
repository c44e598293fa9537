// Stand-in for MVIKotlin's retained store holder (MVIKotlin is not served): keeps a store in an
// Essenty instance keeper and disposes it when the keeper is destroyed.
package retained

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import effects.EffectSource

class RetainedInstance(val value: Any?) : InstanceKeeper.Instance {
    override fun onDestroy() {
        (value as? EffectSource)?.dispose()
    }
}
