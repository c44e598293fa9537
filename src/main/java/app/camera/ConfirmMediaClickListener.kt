/*
 * Handles confirm-media clicks: action 0 refreshes the fragment. Any other code posts a
 * NoteUpdateEvent with the media's duration, path and file name, then closes the screen.
 */
package app.camera

import android.view.View
import com.qualeren.app.ui.fragment.camera.ConfirmMediaFragment
import app.event.NoteUpdateEvent
import java.io.File
import java.net.URI

class ConfirmMediaClickListener(private val fragment: ConfirmMediaFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.onRefresh()
            else -> {
                val presenter = fragment.presenter
                // The file name comes from parsing the URI's string form. java.io.File(URI)
                // accepts only an absolute, hierarchical file-scheme URI and throws
                // IllegalArgumentException otherwise.
                presenter.eventBus.post(
                    NoteUpdateEvent(
                        presenter.mediaDuration,
                        presenter.mediaUri?.path ?: "",
                        File(URI("${presenter.mediaUri}")).getName()
                    )
                )
                presenter.viewState.closeScreen()
            }
        }
    }
}
