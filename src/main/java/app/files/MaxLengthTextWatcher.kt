package app.files

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.qualeren.app.R
import app.ui.binding.RootBinding

class MaxLengthTextWatcher(
    private val maxLength: Int,
    private val onChange: ((String) -> Any?)?,
    private val editTextHolder: RootBinding,
    private val context: Context
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // do nothing
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // do nothing
    }

    override fun afterTextChanged(s: Editable?) {
        // Null text counts as length 0. With a maxLength of 100, 101 characters show the toast,
        // and onChange is not called.
        // A maxLength of 0 (the dialog was given none) sets no limit, as for the dialog's filter.
        if (maxLength <= 0 || (s?.length ?: 0) <= maxLength) {
            onChange?.invoke(s.toString())
            (editTextHolder.view as AppCompatEditText).requestLayout()
        } else {
            // Over the limit, the text stays as it is and only the toast is shown.
            val text = context.getString(R.string.error_unlimited)
            val toastLayout = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)
            val textView = toastLayout.findViewById<TextView>(R.id.toast_text)!!
            textView.text = text
            val toast = Toast(context)
            toast.duration = Toast.LENGTH_LONG
            toast.view = toastLayout
            // Places the toast at the top centre, offset 150 px down.
            toast.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 150)
            toast.show()

        }
    }
}
