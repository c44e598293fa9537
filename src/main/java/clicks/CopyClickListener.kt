package clicks

import android.app.Dialog
import android.view.View

/** The copy sheet's copy button (kind 2): closes the sheet and copies to the ticked books. */
class CopyClickListener(
    val onCopy: (Any?) -> Unit,
    val selected: ArrayList<Any?>,
    val dialog: Dialog,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        onCopy(selected)
    }
}
