package app.tasks

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Trace
import androidx.activity.m_2
import androidx.activity.r_2
import androidx.emoji2.text.u_2
import androidx.lifecycle.j0_2
import ui.animation.AnimatorCallback
import app.binding.DeleteProfileBinding
import app.binding.EmailConfirmationBinding
import app.callback.MultiCallbackHandler
import app.common.CommonUtils
import app.data.LoadingList
import app.emoji.MetadataParser
import app.executor.TaskQueue
import app.factory.ListController
import app.metadata.EmojiMetadata
import app.scheduling.DeferredAction
import app.ui.adapter.CharacterGalleryItem
import app.ui.adapter.SearchTabItem
import app.util.TypefaceFactory
import app.view.ViewUtils
import app.work.WorkItem
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ProgressView
import com.qualeren.app.ui.fragment.settings.profile.changeEmail.EmailConfirmationFragment
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import com.qualeren.app.ui.widget.UndoableEditText
import com.google.firebase.appcheck.internal.DefaultTokenRefresher
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.i0_2
import com.google.firebase.storage.StorageTask
import com.my.target.common.MyTargetContentProvider
import com.my.tracker.obfuscated.q2_2
import com.my.tracker.obfuscated.z0_2
import io.appmetrica.analytics.impl.B0
import io.appmetrica.analytics.impl.Ib
import io.appmetrica.analytics.impl.t2_2
import io.appmetrica.analytics.impl.y1_2
import io.objectbox.BoxStore
import java.util.ArrayDeque

/**
 * Behaviour is chosen by kind, and target must have the type that branch casts to, or run() throws
 * ClassCastException. Any kind outside 0..28 falls to the else branch, which treats target as an
 * EditText.
 */
class DispatchRunnable(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val task = target as FirebaseInstallations
                FirebaseInstallations.d(task)
            }
            1 -> {
                val holder = target as m_2
                val task = holder.d
                if (task != null) {
                    task.run()
                    // Cleared after running, so a later dispatch does nothing. If run() throws, d
                    // stays set.
                    holder.d = null
                }
            }
            2 -> {
                val task = target as r_2
                r_2.a(task)
            }
            3 -> {
                val buildTask = target as u_2
                // Checked under the same lock that later guards the handler, so a null h ends the
                // run before any font work starts.
                synchronized(buildTask.d) {
                    if (buildTask.h == null) {
                        return
                    }
                }
                try {
                    val fontInfo = buildTask.c()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(buildTask.d) {
                        }
                    }
                    // Every non-zero result code, 2 included, is thrown into the catch below and
                    // reported through onFailed.
                    if (resultCode != 0) {
                        throw RuntimeException(
                            "fetchFonts result is not OK. (" + resultCode + ")"
                        )
                    }

                    // Each beginSection is closed in a finally block, with 97 closing the section
                    // opened at 93, so the trace sections stay balanced when loading or parsing
                    // throws.
                    val emojiMetadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val context = buildTask.a
                        val fonts = arrayOf(fontInfo)
                        CommonUtils.beginTraceSection("TypefaceCompat.createFromFontInfo")
                        val typeface: Typeface? = try {
                            TypefaceFactory.impl.p(context, fonts, 0)
                        } finally {
                            Trace.endSection()
                        }
                        val buffer = com.bumptech.glide.e_2.w(
                            buildTask.a,
                            fontInfo.uri
                        )
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiMetadata(
                                typeface, MetadataParser.parse(buffer)
                            )
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // h is read again under the lock because it may have changed while the font
                    // was loading. A null handler means the result is dropped.
                    synchronized(buildTask.d) {
                        val handler = buildTask.h
                        if (handler != null) {
                            handler.onLoaded(emojiMetadata)
                        }
                    }
                    buildTask.b()
                } catch (t: Throwable) {
                    synchronized(buildTask.d) {
                        val handler = buildTask.h
                        if (handler != null) {
                            handler.onFailed(t)
                        }
                    }
                    // b() is called on both the success path and the failure path.
                    buildTask.b()
                }
            }
            4 -> {
                val task = target as j0_2
                val registry = task.h
                // ON_PAUSE is sent only when d is 0, and e records that it was sent. ON_STOP needs
                // both c == 0 and e, so it is never sent before ON_PAUSE.
                if (task.d == 0) {
                    task.e = true
                    registry.e(
                        androidx.lifecycle.m_2.ON_PAUSE
                    )
                }
                if (task.c == 0 && task.e) {
                    registry.e(
                        androidx.lifecycle.m_2.ON_STOP
                    )
                    task.f = true
                }
            }
            5 -> {
                val refresher = target as DefaultTokenRefresher
                DefaultTokenRefresher.b(refresher)
            }
            6 -> {
                val prefs = target as ListController
                // The queue is locked so it cannot change while it is joined. Every entry is
                // followed by the separator, so ["a","b"] with "," is stored as "a,b,", and an
                // empty queue is stored as "". commit() writes on this thread.
                synchronized(prefs.queue as ArrayDeque<*>) {
                    val editor = (prefs.preferences as SharedPreferences).edit()
                    val key = prefs.key as String
                    val builder = StringBuilder()
                    for (entry in prefs.queue as ArrayDeque<*>) {
                        builder.append(entry as String)
                        builder.append(prefs.separator as String)
                    }
                    editor.putString(key, builder.toString()).commit()
                }
            }
            7 -> {
                val task = target as i0_2
                task.a.action
                // trySetResult does not throw if the task is already complete.
                task.b.trySetResult(null)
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
                val dbFileName = target as String
                val shouldTryToDelete = true
                BoxStore.S(dbFileName, shouldTryToDelete)
                BoxStore.u = null
            }
            14 -> {
                val fragment = target as EmailConfirmationFragment
                // Throws NullPointerException if the binding is already gone when this runs.
                val binding = fragment.binding!!
                CommonUtils.focusInput((binding as EmailConfirmationBinding).input, 247, false)
            }
            15 -> {
                val view = target as ProgressView
                ViewUtils.show(view)
                ViewUtils.show(view.findViewById(R.id.progress_content))
            }
            16 -> {
                val fragment = target as DeleteProfileFragment
                val binding = fragment.binding!!
                CommonUtils.focusInput((binding as DeleteProfileBinding).input, 247, false)
            }
            17 -> {
                val model = target as WorkItem
                val queue = model.executor as TaskQueue
                queue.enqueue(
                    MultiCallbackHandler(model, 27)
                )
            }
            18 -> {
                val list = target as LoadingList<*>
                var i = 0
                // Each element is accessed and the value is discarded. itemCount is read again on
                // every pass.
                while (i < list.itemCount) {
                    list[i]
                    i += 1
                }
            }
            19 -> {
                val updater = target as B0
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
                val action = target as DeferredAction
                DeferredAction.execute(action)
            }
            26 -> {
                val item = target as CharacterGalleryItem
                val binding = item.binding
                // The alpha is reset to 1 and then faded to 0 over 250 ms. A null binding or
                // fadeView skips both steps silently.
                binding?.fadeView?.alpha = 1.0f
                val binding2 = item.binding
                binding2?.fadeView?.animate()
                    ?.alpha(0.0f)
                    ?.setDuration(250L)
                    ?.setListener(AnimatorCallback(item, 2))
            }
            27 -> {
                val tab = target as SearchTabItem
                tab.onEntryClick.invoke()
            }
            28 -> {
                val view = target as UndoableEditText
                val currentText = view.currentText
                val undoStack = view.undoStack
                // The text is pushed only when it differs from the top of the undo stack, so
                // repeated runs do not add duplicates. An empty stack gives null, so any non-null
                // text is pushed. A new entry makes the redo stack stale, so it is cleared.
                if (currentText != undoStack.lastOrNull()) {
                    undoStack.add(view.currentText)
                    view.redoStack.clear()
                }
            }
            else -> {
                val view = target as android.widget.EditText
                // All spans are collected before any is removed, so the span query never sees a
                // text that is changing. The query covers the whole text.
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
