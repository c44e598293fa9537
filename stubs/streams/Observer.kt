// Stand-ins for Reaktive's observer, disposable and publish subject that MVIKotlin's store uses
// for its intents, states and labels (the scenes store wrapper and StoreStateFlow inline them).
package streams

class Observer(private val onNext: (Any?) -> Any?) {
    fun onNext(value: Any?) {
        onNext.invoke(value)
    }
}

interface Disposable {
    fun dispose()
}

class Subject {
    private val observers = ArrayList<Observer>()

    fun subscribe(observer: Observer): Disposable {
        observers.add(observer)
        return object : Disposable {
            override fun dispose() {
                observers.remove(observer)
            }
        }
    }

    fun onNext(value: Any?) {
        observers.toList().forEach { it.onNext(value) }
    }

    fun dispose() {
        observers.clear()
    }
}
