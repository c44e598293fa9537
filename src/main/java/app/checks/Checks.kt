package app.checks

/** State checks of the builders. */
object Checks {
    /** Throws IllegalStateException when [expression] is false. */
    fun requireState(expression: Boolean) {
        check(expression)
    }
}
