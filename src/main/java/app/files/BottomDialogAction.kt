/*
 * One bottom dialog entry: its label, optional selection state and text color, and its callback.
 */
package app.files

data class BottomDialogAction(
    val text: String,
    val selected: Boolean?,
    val textColor: Int?,
    val callback: (Any?) -> Unit
)
