// Stand-in for an outside library's stored list entry (lists.*), which can't be had here: only the members this project calls.
package lists

open class StoredEntry : ListEntry
