/*
 * Passes the chosen item to the callback and then dismisses the bottom sheet, in that order for
 * every variant. If the callback throws, the dialog stays open.
 */
package app.files

import com.google.android.material.bottomsheet.BottomSheetDialog as BottomDialog

class DismissAfterSelectFunction(
    private val callback: (Any) -> Unit,
    private val dialog: BottomDialog,
    private val variant: Int
) : (Any) -> Unit {

    override fun invoke(featureType: Any) {
        when (variant) {
            0 -> {
                callback(featureType)
                dialog.dismiss()
            }

            else -> {
                callback(featureType)
                dialog.dismiss()
            }
        }
    }
}
