/*
 * Wraps a function so it can be registered as a LiveData Observer, forwarding each change to the
 * delegate. caseIndex says whether the delegate is a ClickHandler (0) or an ActionLambda (any
 * other value), and a delegate of the wrong type throws ClassCastException.
 */
package app.ui.settings

import androidx.lifecycle.Observer
import app.callback.ClickHandler
import app.scenes.ActionLambda
import kotlin.jvm.internal.FunctionAdapter

 class SettingsObserverAdapter(private val caseIndex: Int, private val delegate: Function1<*, *>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(data: Any?) {
        when (caseIndex) {
            0 -> (delegate as ClickHandler).invoke(data)
            else -> (delegate as ActionLambda).invoke(data)
        }
    }

    /**
     * Equality compares the delegate with the other adapter's function delegate, and hashCode
     * follows the same delegate, so a second adapter built around the same delegate counts as
     * equal to this one.
     */
    override fun equals(other: Any?) = when (caseIndex) {
        0 -> other is Observer<*> && other is FunctionAdapter && (delegate as ClickHandler) == (other as FunctionAdapter).getFunctionDelegate()
        else -> other is Observer<*> && other is FunctionAdapter && (delegate as ActionLambda) == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int = when (caseIndex) {
        0 -> (delegate as ClickHandler).hashCode()
        else -> (delegate as ActionLambda).hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = when (caseIndex) {
        0 -> delegate as ClickHandler
        else -> delegate as ActionLambda
    }
}
