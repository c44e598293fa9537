package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Holds a Long property's value (0 until set), e.g. the presenter's book id set by its fragment.
 */
class LongDelegate(private var value: Long = 0L) : ReadWriteProperty<Any?, Long> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Long = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
        this.value = value
    }
}
