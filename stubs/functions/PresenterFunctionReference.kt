// Stand-in for Kotlin's bound function reference (FunctionReferenceImpl) as the scenes store
// wrapper builds it: calls the named one-argument method on the receiver.
package functions

class PresenterFunctionReference(
    private val arity: Int,
    private val receiver: Any,
    private val owner: Class<*>,
    private val name: String,
    private val signature: String,
    private val flags: Int,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        owner.methods.first { it.name == name && it.parameterCount == arity }.invoke(receiver, value)
    }
}
