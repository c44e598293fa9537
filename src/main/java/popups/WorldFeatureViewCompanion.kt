package popups

import android.os.CountDownTimer
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import app.ui.binding.RootBinding

/**
 * The timer dialog's countdown: [steps] ticks of 100 ms fill the progress bar; at the end the
 * dialog closes and [onDone] runs.
 */
class WorldFeatureViewCompanion(
    private val steps: Long,
    private val binding: RootBinding,
    private val onDone: () -> Unit,
    private val dialog: AlertDialog
) : CountDownTimer(steps * 100, 100) {

    override fun onTick(millisUntilFinished: Long) {
        val progressBar = binding.view as ProgressBar
        progressBar.max = steps.toInt()
        progressBar.progress = (steps - millisUntilFinished / 100).toInt()
    }

    override fun onFinish() {
        dialog.dismiss()
        onDone()
    }
}
