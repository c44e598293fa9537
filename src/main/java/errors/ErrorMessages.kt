package errors

import android.content.Context
import com.qualeren.app.R
import util.showToast

/** The screens' generic failure notice. */
fun Context.showErrorMessage() = showToast(this, R.string.error)
