package contextutils

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * A short haptic tick, as the screens give on a long press or a drag.
 */
fun Context.vibrate() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    vibrator.vibrate(VibrationEffect.createOneShot(30L, VibrationEffect.DEFAULT_AMPLITUDE))
}
