// Stand-in for the action consumer MVIKotlin's DefaultStore hands its bootstrapper: each action
// goes to the store's executor.
package lambdas

import com.arkivanov.mvikotlin.main.store.DefaultStore

class StoreLambda(private val store: DefaultStore, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        store.onAction(action)
    }
}
