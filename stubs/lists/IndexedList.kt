// Stand-in for an outside library's indexed list (lists.*), which can't be had here: only the members this project calls.
package lists

interface IndexedList {
    operator fun get(index: Int): ListEntry?
}
