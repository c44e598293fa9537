/*
 * Runs one deferred action picked by kind and casts target to whatever that branch needs, so each
 * kind must be paired with a matching target or run throws ClassCastException. Most branches
 * forward to a single method on the target. A few do the work inline: persisting a string queue to
 * SharedPreferences, deleting a database's files, focusing a code field, fading a gallery overlay
 * or recording an undo snapshot. Any kind not listed is treated as an EditText and stripped of its
 * underline spans.
 */
package app.tasks

import android.content.SharedPreferences
import androidx.emoji2.text.EmojiCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.binding.EmailConfirmationBinding
import app.common.CommonUtils
import app.ui.adapter.CharacterGalleryItem
import app.ui.adapter.SearchTabItem
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.PreferencesQueue
import com.qualeren.app.databinding.FragmentDeleteProfileBinding
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import com.qualeren.app.ui.widget.UndoableEditText
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.storage.StorageTask
import com.my.target.common.MyTargetContentProvider
import com.my.tracker.obfuscated.q2_2
import com.my.tracker.obfuscated.z0_2
import io.appmetrica.analytics.impl.B0_2
import io.appmetrica.analytics.impl.Ib
import io.appmetrica.analytics.impl.t2_2
import io.appmetrica.analytics.impl.y1_2
import io.objectbox.BoxStore
import java.util.ArrayDeque

class DispatchRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as FirebaseInstallations).id
            }
            // androidx's own runnables (the fully-drawn reporter, a component activity task) and the
            // emoji font loader: their public API
            1, 2 -> (target as Runnable).run()
            3 -> (target as EmojiCompat).load()
            4 -> {
                // The process lifecycle's delayed pause and stop
                val registry = target as LifecycleRegistry
                // Pause is sent before stop so the registry and its observers step through the
                // events in lifecycle order.
                registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }
            5 -> {
                val refresher = target as DefaultTokenRefresher
                DefaultTokenRefresher.b(refresher)
            }
            6 -> {
                val prefs = target as PreferencesQueue
                // Holding the deque's monitor keeps code that also locks it from changing the
                // queue while it is being serialized.
                synchronized(prefs.queue as ArrayDeque<*>) {
                    val editor = (prefs.preferences as SharedPreferences).edit()
                    val key = prefs.key as String
                    val builder = StringBuilder()
                    // Each entry is followed by the separator, so entries a and b with separator
                    // ',' store "a,b,"; an empty queue stores an empty string.
                    for (entry in prefs.queue as ArrayDeque<*>) {
                        builder.append(entry as String)
                        builder.append(prefs.separator as String)
                    }
                    // commit writes synchronously while the lock is still held, and its success
                    // flag is ignored.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            // trySetResult completes the task with null only if it is still pending; later runs
            // change nothing.
            7 -> {
                (target as TaskCompletionSource<Any?>).trySetResult(null)
            }
            8 -> {
                val task = target as StorageTask<*>
                StorageTask.b(task)
            }
            9 -> {
                val provider = target as MyTargetContentProvider
                MyTargetContentProvider.a(provider)
            }
            10 -> {
                val currentInodeHandler = target as com.my.tracker.obfuscated.e_2
                com.my.tracker.obfuscated.e_2.a(currentInodeHandler)
            }
            11 -> {
                val task = target as q2_2
                task.a()
            }
            12 -> {
                val task = target as z0_2
                task.a()
            }
            13 -> {
                // The target string is the directory path; the flag is constant true, so deletion
                // runs every time.
                val dbFileName = target as String
                val shouldTryToDelete = true
                if (shouldTryToDelete) BoxStore.deleteAllFiles(java.io.File(dbFileName))
            }
            14 -> {
                val fragment = target as EmailConfirmationFragment
                // The !! throws NullPointerException if the binding has been cleared by the time
                // this runs.
                val binding = fragment.binding!!
                CommonUtils.focusInput((binding as EmailConfirmationBinding).editTextCode, 247, false)
            }
            15 -> {
                val view = target as ProgressView
                view.show(false)
                // The ?. skips the visibility change when no progress_content child is found.
                view.findViewById<android.view.View>(R.id.progress_content)?.visibility = android.view.View.VISIBLE
            }
            16 -> {
                val fragment = target as DeleteProfileFragment
                val binding = fragment.binding!!
                CommonUtils.focusInput((binding as FragmentDeleteProfileBinding).editTextCode, 247, false)
            }
            17 -> {
                (target as Runnable).run()
            }
            18 -> {
                // Reads each element by index and discards it, so the branch does nothing beyond
                // the reads; an empty list skips the loop.
                val list = target as List<*>
                var i = 0
                while (i < list.size) {
                    list[i]
                    i += 1
                }
            }
            19 -> {
                val updater = target as B0_2
                updater.o()
            }
            20 -> {
                val validator = target as Ib
                Ib.a(validator)
            }
            21 -> {
                val scheduler = target as io.appmetrica.analytics.impl.e_2
                scheduler.a()
            }
            22 -> {
                val monitor = target as t2_2
                t2_2.a(monitor)
            }
            23 -> {
                val args = target as Array<Any?>
                y1_2.a(args)
            }
            24 -> {
                val history = target as y1_2
                history.e()
            }
            25 -> {
                (target as () -> Any?).invoke()
            }
            26 -> {
                val item = target as CharacterGalleryItem
                val binding = item.binding
                // Alpha is set to 1 first so the fade always starts opaque, then it animates to 0
                // over 250 ms; a null binding or concealerView skips both steps.
                binding?.concealerView?.alpha = 1.0f
                val binding2 = item.binding
                binding2?.concealerView?.animate()
                    ?.alpha(0.0f)
                    ?.setDuration(250L)
            }
            27 -> {
                val tab = target as SearchTabItem
                tab.onEntryClick?.invoke()
            }
            28 -> {
                val view = target as UndoableEditText
                val currentText = view.currentText
                val undoStack = view.undoStack
                // A snapshot is pushed only when the text differs from the top of the undo stack,
                // so repeat runs add no duplicates; each new snapshot clears the redo history.
                if (currentText != undoStack.lastOrNull()) {
                    undoStack.add(view.currentText)
                    view.redoStack.clear()
                }
            }
            else -> {
                val view = target as android.widget.EditText
                // All UnderlineSpans over the full text are gathered into an array before any
                // removal, so removing them doesn't disturb the loop; other span types stay.
                val spans = view.text.getSpans(
                    0, view.text.length,
                    android.text.style.UnderlineSpan::class.java
                )
                val editable = view.text
                for (i in spans.indices) {
                    editable.removeSpan(spans[i])
                }
            }
        }
    }
}
