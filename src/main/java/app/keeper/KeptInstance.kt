package app.keeper

/** An instance an instance keeper holds for its owner; disposed when the keeper is destroyed. */
class KeptInstance(val instance: Instance) {
    fun interface Instance {
        fun dispose()
    }
}
