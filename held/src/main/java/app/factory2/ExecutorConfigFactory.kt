/*
 * Implements several unrelated interfaces in one class, and the constructor's kind picks which
 * branch idOf and provideValue take. The executor methods wrap standard java.util.concurrent pools
 * in unconfigurable wrappers. Both single-thread methods and the two-argument fixed-size method
 * end in the three-argument newThreadPool. get builds a job configuration with one policy per
 * priority. The companion object packs width and height bounds into one Long and switches the app
 * locale. The only state is the immutable kind.
 */
package app.factory2

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import app.async.Factory
import app.analytics.ModuleFactory
import app.analytics.TaskConfig
import app.units.ShiftTable
import com.qualeren.data.storage.entity.AppearanceFeatureEntity
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.google.android.gms.internal.measurement.zzow
import com.google.android.gms.internal.measurement.zzox
import com.google.android.gms.internal.measurement.zzqa
import com.google.android.gms.internal.measurement.zzqb
import com.google.android.gms.internal.measurement.zzqh
import com.google.android.gms.internal.measurement.zzrf
import com.google.android.gms.internal.measurement.zzrr
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.messaging.threads.ExecutorFactory
import com.google.firebase.messaging.threads.ThreadPriority
import config.ConfigSource
import scheduler.Scheduler
import initializer.Initializer
import store.ObjectStore
import localization.LocaleCompat
import scheduling.ConstraintType
import scheduling.JobConfig
import scheduling.PeriodicPolicy
import transport.Priority
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorConfigFactory(val kind: Int) : ExecutorFactory, ConfigSource, Initializer, Continuation<Any, Any?>, Scheduler, ObjectStore, Factory,
    TaskConfig, ModuleFactory {


    /**
     * The wrapper stops callers from casting the result back to a ThreadPoolExecutor and resizing
     * it.
     */
    override fun newScheduledThreadPool(poolSize: Int,priority: ThreadPriority?): ScheduledExecutorService {
        return Executors.unconfigurableScheduledExecutorService(
            Executors.newScheduledThreadPool(poolSize)
        )
    }

    /**
     * Goes through newThreadPool(1, priority), so it uses the default thread factory and an idle
     * timeout instead of a plain single-thread executor.
     */
    override fun newSingleThreadExecutor(priority: ThreadPriority?): ExecutorService {
        return newThreadPool(1, priority)
    }

    /**
     * A cached pool starts threads on demand without limit and reuses idle ones.
     */
    override fun newThreadPool(priority: ThreadPriority?): ExecutorService {
        return Executors.unconfigurableExecutorService(
            Executors.newCachedThreadPool()
        )
    }

    override fun newSingleThreadExecutor(factory: ThreadFactory,priority: ThreadPriority?): ExecutorService {
        return newThreadPool(1, factory, priority)
    }

    override fun newThreadPool(factory: ThreadFactory, priority: ThreadPriority?): ExecutorService {
        return Executors.unconfigurableExecutorService(
            Executors.newCachedThreadPool(factory)
        )
    }

    override fun newScheduledThreadPool(
        poolSize: Int,
        factory: ThreadFactory,
        priority: ThreadPriority,
    ): ScheduledExecutorService? {
        return Executors.unconfigurableScheduledExecutorService(
            Executors.newScheduledThreadPool(poolSize, factory),
        )
    }

    /**
     * Fills in Executors.defaultThreadFactory() so every fixed-size pool is built in the
     * three-argument overload.
     */
    override fun newThreadPool(poolSize: Int, priority: ThreadPriority?): ExecutorService {
        return newThreadPool(poolSize, Executors.defaultThreadFactory(), priority)
    }

    /**
     * Core and maximum size are equal, and the queue is unbounded, so the pool never grows past
     * poolSize; extra tasks wait in the queue. A poolSize of 0 or less makes the
     * ThreadPoolExecutor constructor throw IllegalArgumentException.
     */
    override fun newThreadPool(poolSize: Int,factory: ThreadFactory,priority:  ThreadPriority?): ExecutorService {
        val threadPoolExecutor =
            ThreadPoolExecutor(
                poolSize,
                poolSize,
                60L,
                TimeUnit.SECONDS,
                LinkedBlockingQueue(),
                factory
            )
        // Lets even core threads end after 60 idle seconds, so an unused pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        return Executors.unconfigurableExecutorService(threadPoolExecutor)
    }


    override fun create(): Any? {
        return ArrayList<Any>()
    }



    /**
     * Starts a new named thread on each call, with no pooling; a failure in runnable reaches the
     * thread's uncaught-exception handler.
     */
    override fun executeOneOff(tag: String, name: String, priority: ThreadPriority?, runnable: Runnable) {
        val thread = Thread(runnable, name)
        thread.start()
    }



    /**
     * Builds a fresh JobConfig on each call. DEFAULT gets 30,000 ms and 86,400,000 ms (one day),
     * HIGHEST gets 1,000 ms and one day, and VERY_LOW gets one day for both and requires
     * DEVICE_IDLE.
     */
    override fun get(): Any? {
        return JobConfig(
            BitmaskHolder(13),
            HashMap<Priority, PeriodicPolicy>().apply {
                put(
                    Priority.DEFAULT,
                    PeriodicPolicy(
                        30_000L,
                        24 * 60 * 60 * 1000L,
                        Collections.emptySet()
                    )
                )
                put(
                    Priority.HIGHEST,
                    PeriodicPolicy(
                        1000L,
                        24 * 60 * 60 * 1000L,
                        Collections.emptySet()
                    )
                )
                put(
                    Priority.VERY_LOW,
                    PeriodicPolicy(
                        24 * 60 * 60 * 1000L,
                        24 * 60 * 60 * 1000L,
                        setOf(ConstraintType.DEVICE_IDLE)
                    )
                )
                // Runs inside apply, after the three puts, so it counts the finished map. It
                // throws if Priority has more constants than the three entries added here.
                if (keys.size < Priority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
            })

    }

    companion object {
        @JvmStatic
        fun bitsForSize(size: Int): Int {
            return if (size < 8191) {
                13
            } else if (size < java.lang.Short.MAX_VALUE) {
                15
            } else if (size < 65535 /* Unsigned Short */) {
                16
            } else if (size < 262143 /* 18 bits */) {
                18
            } else {
                throw IllegalArgumentException("Can't represent a size of $size in Constraints")
            }
        }
        /**
         * Packs min/max width and height into a single Long. The two lowest bits
         * record how many bits the width takes.
         */
        @JvmStatic
        fun packConstraints(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            // Use maxWidth/maxHeight unless unbounded, in which case use minWidth/minHeight.
            val heightSize = if (maxHeight == Int.MAX_VALUE) minHeight else maxHeight
            // When maxHeight is unbounded, minHeight decides the bit count, and likewise minWidth
            // for width.
            val numberHeightBits = bitsForSize(heightSize)
            val widthSize = if (maxWidth == Int.MAX_VALUE) minWidth else maxWidth
            val numberWidthBits = bitsForSize(widthSize)
            // Checks that width and height fit together. Width 20,000 (15 bits) with height
            // 100,000 (18 bits) needs 33 bits and throws here, while two 13-bit sizes need 26 and
            // pass.
            if (numberHeightBits + numberWidthBits > 31) {
                throw IllegalArgumentException(
                    "Can't represent a width of " + widthSize + " and height of " +
                            heightSize + " in Constraints"
                )
            }
            // The 2-bit code for the width bit count. It sits in bits 0 and 1 of the result, and
            // the else branch cannot be reached because bitsForSize returns only these four
            // counts.
            val packedWidthHeightBits = when (numberWidthBits) {
                16 -> 0L
                18 -> 1L
                15 -> 2L
                13 -> 3L
                else -> throw IllegalStateException(
                    "Should only have the provided constants."
                )
            }
            // Unbounded maxima are stored as 0, bounded ones as value + 1.
            val maxWidthValue = if (maxWidth == Int.MAX_VALUE) 0 else maxWidth + 1
            val maxHeightValue = if (maxHeight != Int.MAX_VALUE) maxHeight + 1 else 0
            // The code selects where minHeight starts. maxHeight is placed 31 bits above
            // minHeight.
            val minHeightOffset = ShiftTable.minHeightOffsets[packedWidthHeightBits.toInt()]
            // packExactSize(100, 50) gives 13-bit width and height, code 3, maxWidthValue 101 and
            // maxHeightValue 51. The result is (101 shl 33) or 3 or (100 shl 2) or (50 shl offset)
            // or (51 shl (offset + 31)).
            return (maxWidthValue.toLong() shl 33) or
                    (packedWidthHeightBits or (minWidth.toLong() shl 2)) or
                    (minHeight.toLong() shl minHeightOffset) or
                    (maxHeightValue.toLong() shl (minHeightOffset + 31))
        }
        @JvmStatic
        fun packExactSize(width: Int, height: Int): Long {
            // Negative sizes are rejected before packing. Equal min and max make the bounds exact,
            // so neither maximum is stored as unbounded.
            require(!(width < 0 || height < 0)) {
                "width($width) and height($height) must be >= 0"
            }
            return packConstraints(
                width,
                width,
                height,
                height
            )
        }



        @JvmStatic
        fun setAppLocale(context: Context, locale: Locale) {
            // Sets the JVM default before the early return, so it changes even when the
            // configuration already uses this locale.
            Locale.setDefault(locale)
            val resources: Resources = context.resources
            val config = resources.configuration
            if (LocaleCompat.currentLocale(config) == locale) {
                return
            }
            // Edits a copy of the configuration, then applies it with updateConfiguration, which
            // changes the resources of the given context.
            val override = Configuration(resources.configuration)
            // The chosen locale goes first, followed by the system defaults.
            val set = linkedSetOf(locale)
            val defaultLocales = LocaleList.getDefault()
            val size = defaultLocales.size()
            val array = ArrayList<Locale>(size)
            for (i in 0 until size) {
                array.add(defaultLocales[i])
            }
            // The linked set keeps order and drops duplicates. Locale fr with system defaults [en,
            // fr] gives [fr, en].
            set.addAll(array)

            override.setLocales(LocaleList(*set.toTypedArray()))
            resources.updateConfiguration(override, resources.displayMetrics)
        }

    }

    override fun createSet(): Any? {
        return LinkedHashMap<Any, Any>()
    }

    /**
     * The FutureTask catches any exception from runnable, and get() on the returned future
     * rethrows it. On success get() returns null.
     */
    override fun submitOneOff(tag: String, name: String, priority: ThreadPriority?, runnable: Runnable): Future<*> {
        val task = FutureTask<Any?>(runnable, null)
        Thread(task, name).start()
        return task
    }

    override fun resolve(
        declaringClass: String?,
        name: String?
    ): String? {
        return null
    }

    /**
     * Always returns null, whatever the task outcome.
     */
    override fun then(task: Task<Any>): Any? {
        // Only failures are logged.
        if (!task.isSuccessful) {
            Logger.getLogger().e("Error fetching settings.", task.exception)
        }

        return null
    }


    override fun idOf(item: Any?): Long {
        // A null item, or an item that does not match the class for kind, fails the cast and
        // throws.
        return when (kind) {
            5 -> (item as GroupEntity).id
            4 -> (item as AppearanceFeatureEntity).id
            6 -> (item as RelationFeatureEntity).id
            else -> (item as WorldFeatureEntity).id
        }
    }

    override fun provideValue(): Any? {
        // Kinds 16 to 25 each pick one static accessor, and any other kind uses zzqh.zzb(). Kinds
        // 20 and 25 convert their values with toInt().
        return when (kind) {
            16 -> zzrr.zzb()
            17 -> zzox.zzb()
            18 -> zzqa.zzc()
            19 -> zzow.zzab()
            20 -> zzow.zzam().toInt()
            21 -> zzrf.zzd()
            22 -> zzow.zzx()
            23 -> zzow.zzat()
            24 -> zzqb.zzc()
            25 -> zzow.zzad().toInt()
            else -> zzqh.zzb()
        }
    }

}
