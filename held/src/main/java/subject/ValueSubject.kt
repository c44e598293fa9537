/*
 * Keeps the latest value passed to onSetValue, starting from the given State, and replays it to
 * each newly attached observer.
 */
package subject

import rx.Observer
import subject.State
import app.rx.ErrorAccumulator

class ValueSubject(
    value: State,
) : BaseSubject() {

    private val valueRef =
        ErrorAccumulator<Any?>(value)

    override fun onObserverAttached(observer: Observer) {

        observer.onNext(valueRef.get())
    }

    override fun onSetValue(value: Any?) {
        valueRef.set(value)
    }
}
