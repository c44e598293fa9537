// Stand-in for Reaktive's AtomicReference and MVIKotlin's initialize/requireValue helpers, which
// the scenes store wrapper inlines: a reference set once and read after.
package atomics

class AtomicRef(@JvmField var value: Any? = null)

object AtomicRefs {
    @JvmStatic
    fun initialize(ref: AtomicRef, value: Any?) {
        check(ref.value == null) { "Already initialized" }
        ref.value = value
    }

    @JvmStatic
    fun requireValue(ref: AtomicRef): Any = ref.value ?: throw IllegalStateException("Not initialized")
}
