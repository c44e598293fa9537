// Stand-in for an outside library's list entry (lists.*), which can't be had here: only the members this project calls.
package lists

interface ListEntry
