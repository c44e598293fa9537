/*
 * Starts as a new Extras whose map holds every entry of initialExtras.
 */
package app.viewmodel

class ViewModelExtras(
    initialExtras: Extras = EmptyExtras
) : Extras() {
    init {
        map.putAll(initialExtras.map)
    }
}
