/*
 * Runs one of many unrelated deferred actions, picked by the kind given at construction, on
 * whatever thread the runnable is posted to. The target is cast to the type its kind expects, so a
 * kind and target that do not match throw ClassCastException when run. Branches deliver a player
 * message, reset or scroll scene editors, release player and session resources, count down codec
 * flushes, clear a back-press flag and recreate an activity. Kinds 0 through 28 have their own
 * branch, and every other kind is treated as an activity to recreate.
 */
package app.runnables

import android.app.Activity
import android.os.Build
import androidx.appcompat.widget.AppCompatEditText
import androidx.media3.exoplayer.ExoPlaybackException
import ads.PendingCallback
import app.activity.DoubleBackRouter
import app.analytics.ActionRunnable
import app.binding.EditSceneBinding
import app.delegate.TypedDelegate
import app.list.ListUtils
import app.mixed.DrmCallback
import app.mixed.SessionReference
import codec.CodecCallback
import com.bumptech.glide.c_2
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneContainerFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment
import com.my.tracker.campaign.CampaignService
import compat.CallbackRemover
import compat.RecreationCallbacks
import compat.Recreator
import kotlin.jvm.internal.b0_2
import logging.PlayerLog
import playback.EventInvoker
import playback.PlayerEventCollector
import views.EditTextUtils
import yads.bq0
import yads.c70
import yads.gb5
import yads.hr1
import yads.lc5
import yads.nf4
import yads.oi5
import yads.rx3
import yads.si0
import yads.st3
import yads.t61
import yads.uk_2
import yads.ut3
import yads.vh3
import yads.wm2
import yads.xe_2
import yads.xn1
import yads.yl5
import yads.yx4
import yads.zx4

class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    /**
     * Builds a kind-0 runnable that delivers the given message; only the message is kept.
     */
    constructor(owner: PlayerInternal, target: TargetMessage) : this(target, 0)

    override fun run() {
        when (kind) {
            0 -> {
                val r = target as TargetMessage
                try {
                    // The cancel check is taken under the message's lock so a cancel made on
                    // another thread is seen; a canceled message returns without being delivered
                    // or marked processed.
                    synchronized(r) {
                        if (r.isCanceled) return
                    }
                    // The message is marked as processed even when delivery fails.
                    try {
                        r.receiver.handleMessage(r.type, r.payload)
                    } finally {
                        r.markAsProcessed(true)
                    }
                    return
                } catch (exception: ExoPlaybackException) {
                    PlayerLog.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", exception)
                    throw RuntimeException(exception)
                }
            }
            1 -> {
                val frag = target as EditSceneContainerFragment
                val pageFragments = ArrayList<EditSceneFragment>()
                for (p in frag.pagerAdapter.fragments) {
                    if (p is EditSceneFragment) {
                        pageFragments.add(p)
                    }
                }
                for (page in pageFragments) {
                    // Each page is reset inside its own try, so a page whose binding is null,
                    // which makes the !! throw, or whose reset fails does not stop the remaining
                    // pages.
                    try {
                        val editTexts = arrayOf<AppCompatEditText>(
                            (page.binding!! as EditSceneBinding).editTextTitle,
                            (page.binding!! as EditSceneBinding).editTextSubtitle,
                            (page.binding!! as EditSceneBinding).editTextScene
                        )
                        for (text in ListUtils.toList(editTexts) as List<AppCompatEditText>) {
                            EditTextUtils.reset(text)
                        }
                    } catch (e: Exception) {
                        // ignored
                    }
                }
                return
            }
            2 -> {
                val self = target as EditSceneFragment
                val textView = (self.binding!! as EditSceneBinding).editTextScene
                val layout = textView.layout
                // Nothing is scrolled while the text view has no layout, and a null text also
                // returns early.
                if (layout != null) {
                    val textLength = textView.text?.length ?: return
                    val offset = c_2.h(textView.selectionStart, 0, textLength)
                    val line = layout.getLineForOffset(offset)
                    val top = textView.top + textView.totalPaddingTop + layout.getLineTop(line)
                    val bottom = textView.top + textView.totalPaddingTop + layout.getLineBottom(line)
                    val currentY = (self.binding!! as EditSceneBinding).scrollView.scrollY
                    val height = (self.binding!! as EditSceneBinding).scrollView.height
                    // scrollTop and scrollBottom shrink the visible band by one line height at
                    // each end. Example: scrollY 500, height 800 and lineHeight 40 give a band
                    // from 540 to 1260; a cursor line with top 520 scrolls to 480, and one with
                    // bottom 1300 scrolls to 540, leaving a one-line margin.
                    val scrollBottom = (currentY + height) - textView.lineHeight
                    val scrollTop = textView.lineHeight + currentY

                    // Keep the line with the cursor inside the visible part of the scroll view
                    val newY = when {
                        top < scrollTop -> top - textView.lineHeight
                        bottom > scrollBottom -> (bottom - height) + textView.lineHeight
                        else -> currentY
                    }

                    // Scrolling never goes above 0: a line with top 10 and lineHeight 40 gives
                    // -30, which becomes 0, and scrollTo is skipped when the target equals the
                    // current position.
                    val coerced = if (newY < 0) 0 else newY
                    if (coerced != (self.binding!! as EditSceneBinding).scrollView.scrollY) {
                        (self.binding!! as EditSceneBinding).scrollView.scrollTo(0, coerced)
                    }
                }
                return
            }
            3 -> {
                (target as CampaignService).stopSelf()
                return
            }
            4 -> {
                val io = target as PlayerEventCollector
                // The event is sent before the listener set is released, so listeners still
                // receive it.
                io.sendEvent(io.currentEventTime(), 1028, EventInvoker(21))
                io.listeners.release()
                return
            }
            5 -> {
                val b = target as SessionReference
                // The released flag makes this branch act at most once per reference: the session,
                // when present, is released with the reference's dispatcher, and the reference
                // leaves its manager's list.
                if (!b.released) {
                    b.session?.release(b.eventDispatcher)
                    b.manager.references.remove(b)
                    b.released = true
                }
                return
            }
            6 -> {
                (target as DrmCallback).handle(null)
                return
            }
            7 -> {
                (target as TypedDelegate).finishLoading()
                return
            }
            8 -> {
                (target as SummaryFragment).setItemScrollBarsEnabled(true)
                return
            }
            // Kinds 9 through 26 each pass the cast target to a single call and do nothing else.
            9 -> {
                bq0.a(target as bq0)
                return
            }
            10 -> {
                gb5.a(target as gb5)
                return
            }
            11 -> {
                hr1.a(target as hr1)
                return
            }
            12 -> {
                lc5.a(target as lc5)
                return
            }
            13 -> {
                (target as nf4).b()
                return
            }
            14 -> {
                oi5.a(target as oi5)
                return
            }
            15 -> {
                (target as yl5).requestLayout()
                return
            }
            16 -> {
                rx3.a(target as rx3)
                return
            }
            17 -> {
                (target as si0).b()
                return
            }
            18 -> {
                st3.a(target as ut3)
                return
            }
            19 -> {
                t61.a(target as b0_2)
                return
            }
            20 -> {
                (target as uk_2).b()
                return
            }
            21 -> {
                vh3.a(target as c70)
                return
            }
            22 -> {
                vh3.a(target as vh3)
                return
            }
            23 -> {
                wm2.a(target as wm2)
                return
            }
            24 -> {
                xe_2.a(target as PendingCallback)
                return
            }
            25 -> {
                xn1.a(target as xn1)
                return
            }
            26 -> {
                yx4.a(target as zx4)
                return
            }
            27 -> {
                val b = target as CodecCallback
                // Each run consumes one pending flush under the lock and does nothing once shut
                // down. Example: a count of 2 drops to 1 with no flush; the next run drops it to 0
                // and calls flushInternal; a run that takes it below 0 records an
                // IllegalStateException in internalException instead.
                synchronized(b.lock) {
                    if (!b.shutDown) {
                        val remaining = b.pendingFlushCount - 1L
                        b.pendingFlushCount = remaining
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val e = IllegalStateException()
                                synchronized(b.lock) {
                                    b.internalException = e
                                }
                            } else {
                                b.flushInternal()
                            }
                        }
                    }
                }
                return
            }
            28 -> {
                (target as DoubleBackRouter).exitPending = false
                return
            }
            else -> {
                // Any kind outside 0 to 28 lands here and expects an Activity; a finishing
                // activity is left alone.
                val act = target as Activity
                if (!act.isFinishing) {
                    val handler = Recreator.handler
                    val metaMethod = Recreator.relaunchMethod
                    val sdk = Build.VERSION.SDK_INT
                    if (sdk >= 28) {
                        act.recreate()
                        return
                    }
                    // On SDK 26 and 27 the reflected relaunch method is required; on older levels
                    // recreate is wrapped instead. Both paths need at least one reflected stop
                    // method, or control goes straight to the plain recreate.
                    val pending = sdk == 26 || sdk == 27
                    if ((!pending || metaMethod != null) &&
                        (Recreator.primaryStopMethod != null || Recreator.fallbackStopMethod != null)
                    ) {
                        try {
                            // The token and thread read from the activity must both be non-null;
                            // otherwise control falls through to the plain recreate.
                            val rm = Recreator.tokenField.get(act)
                            val dispatcher = Recreator.threadField.get(act)
                            if (rm != null && dispatcher != null) {
                                val app = act.application
                                val cb = RecreationCallbacks(act)
                                // The callbacks are registered and the ActionRunnable carrying the
                                // token is queued before the relaunch, so both are in place when
                                // it happens.
                                app.registerActivityLifecycleCallbacks(cb)
                                handler.post(ActionRunnable(29, cb, rm, false))
                                try {
                                    if (pending) {
                                        metaMethod!!.invoke(dispatcher, rm, null, null, 0, false, null, null, false, false)
                                    } else {
                                        act.recreate()
                                    }
                                    return
                                } finally {
                                    // Whether the relaunch returns or throws, a CallbackRemover
                                    // for the same application and callbacks is posted to the
                                    // handler.
                                    handler.post(CallbackRemover(0, app, cb))
                                }
                            }
                        } catch (e: Throwable) {
                            // falls back to a plain recreate below
                        }
                    }
                    // Reached when reflection data is missing, a read returns null, or any step
                    // above throws, including a failed relaunch.
                    act.recreate()
                }
                return
            }
        }
    }
}
