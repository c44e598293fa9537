package util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows the string [textRes] in a short toast. */
fun showToast(context: Context, @StringRes textRes: Int) {
    Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show()
}
