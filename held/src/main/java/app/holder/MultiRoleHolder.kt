/*
 * Gathers many small, unrelated roles into one class, where the kind set by each constructor
 * decides how the two untyped slots, primary and secondary, are read. Each method casts the slots
 * to the types its own role needs, so it works only on a holder built by the matching constructor,
 * and a mismatched holder fails at the first cast. The roles are camera event dispatch, a bounded
 * timestamp search over peeked stream bytes, a lock-free event queue, a cross-process file lock,
 * erasure of type-parameter upper bounds with memoized results, a registry of function signatures,
 * a name-to-list table with an assignability lookup, emoji span collection and task continuations.
 * Only equals, hashCode and toString branch on kind itself.
 */
package app.holder

import android.content.Context
import android.graphics.Matrix
import android.graphics.PointF
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.util.SparseIntArray
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import android.widget.FrameLayout

import androidx.compose.ui.platform.AndroidComposeView
import androidx.emoji2.text.a0_2
import androidx.emoji2.text.c0_2
import androidx.emoji2.text.q_2
import androidx.emoji2.text.s_2
import androidx.emoji2.text.t_2
import androidx.emoji2.text.z_2
import androidx.fragment.app.Fragment

import app.analytics.ActionRunnable
import app.availability.ApiAvailability
import app.builders.SetBuilder
import app.bytes.ByteReader
import app.camera.focus.FocusEndRunnable
import app.camera.frame.CameraFrame
import app.camera.gesture.FocusGesture
import app.classfinder.ClassFinder
import app.classfinder.ClassFinderResult
import app.classids.ClassIds
import app.classloading.ClassFinderSource
import app.collections.CollectionUtils2
import app.collections.CollectionsKt
import app.collections.EmptyList
import app.compose.ComposeLambda
import app.concurrent.StateReference
import app.context.ContextHolder
import app.core.LazyMode
import app.core.LazyValue
import app.core.PairValue
import app.crash.ReportCallable
import app.descriptors.ClassDescriptor
import app.descriptors.ReaderUseCase
import app.emoji.EmojiLoaderConfig
import app.entries.ClassPairEntry
import app.erasure.ErasureAttributes
import app.erasure.ErasureOptions
import app.errors.ErrorType
import app.extractor.BitmaskHolder
import app.extractor.Extractor
import app.extractor.TimestampSearchResult
import app.extractor.TimestampSeeker
import app.factory2.ShapeDispatcher
import app.functions.Callback1
import app.ime.ImeManager
import app.inject.Scheduler
import app.input.EditingValue
import app.lambdas.HolderLambda
import app.lifecycle.ConnectionLifecycle
import app.logging.Logger2
import app.logging.events.LoggingEvent
import app.logging.substitute.SubstituteLogger
import app.lookup.ClassLookup
import app.media.MediaUtil
import app.media.SummaryLoadAction
import app.media.TimestampAdjuster
import app.metadata.MetadataVersions
import app.names.ClassIdentifier
import app.pairs.NamedPair
import app.presenter.PresenterFunctionReference
import app.ps.ScrReader
import app.registry.Registry
import app.resolve.DescriptorResolver
import app.resolve.JoinTransform
import app.retry.BackoffStrategy
import app.scheduling.WorkScheduler
import app.signature.FunctionBuilder
import app.signature.FunctionInfo
import app.signature.SignatureLambda
import app.signature.TypeInfo
import app.storage.MemoizedFunction
import app.storage.StorageManager
import app.strings.StringOutlines
import app.subject.SubjectEvent
import subject.SubjectState
import app.text.AnnotatedText
import app.text.ImageReader
import app.typeext.TypeExtensions
import app.types.CharacterPictureDao
import app.types.EventSubscriber
import app.types.FlexibleType
import app.types.KotlinType
import app.types.SearchUseCase
import app.types.SimpleType
import app.types.StarProjection
import app.types.TypeArgument
import app.types.TypeUtils
import app.types.UpperBoundKey
import app.ui.animation.DispatchLambda
import app.websocket.WebSocketFactory

import com.google.android.gms.common.internal.i0_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.otaliastudios.cameraview.CameraException
import com.otaliastudios.cameraview.CameraView

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.lang.reflect.Constructor
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.OverlappingFileLockException
import java.util.Queue
import java.util.concurrent.atomic.AtomicBoolean

open class MultiRoleHolder : q_2, Scheduler, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, ClassFinder, Logger2, TimestampSeeker {
    /**
     * Fixed at construction. It selects the branch taken in equals, hashCode and toString. In two
     * constructors it also decides which value goes into which slot.
     */
    val kind: Int
    /**
     * The meaning of both slots depends on the role. They stay mutable because the emoji callback
     * fills primary lazily and some constructors assign them in either order.
     */
    var primary: Any? = null
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Assigns the same slots as the three-argument constructor, but takes secondary first. The
     * boolean only tells the overloads apart.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?, swapped: Boolean) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * Leaves both slots null, so any method that casts them to a non-null type fails until they
     * are assigned.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 28 backs enqueue. The consumer receives events, and the state reference starts as a
     * SubjectState over an empty list.
     */
    constructor(consumer: PresenterFunctionReference) {
        kind = 28
        primary = consumer
        val initial = SubjectState(EmptyList.INSTANCE, false)
        secondary = StateReference(initial)
    }

    /**
     * Kind 19 keeps the given array in primary and puts a StateReference starting at null in
     * secondary.
     */
    constructor(values: Array<out Any?>) {
        kind = 19
        primary = values
        secondary = StateReference(null)
    }

    /**
     * Kind 15 backs the erasure methods. Primary is later read as a LazyValue whose value
     * getDefaultType uses as the fallback ErrorType. Secondary is the memoized function created by
     * the storage manager, which computeTypeParameterType invokes.
     */
    constructor(options: ErasureOptions) {
        kind = 15
        val storage = StorageManager("Type parameter upper bound erasure results")
        primary = com.bumptech.glide.c_2.A(HolderLambda(this, 23))
        secondary = storage.createMemoizedFunction(SignatureLambda(this, 5))
    }

    /**
     * Kind 10 stores value in secondary and a name list in primary, which addPair fills and
     * toString prints. Every other kind stores value in primary and records the constructing
     * thread in secondary.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                secondary = value
                primary = ArrayList<String>()
            }
            else -> {
                primary = value
                secondary = Thread.currentThread()
            }
        }
    }

    constructor(newDescriptor: String, parameters: Set<*>) {
        kind = 4
        primary = newDescriptor
        secondary = parameters
    }

    /**
     * Kind 29 backs the timestamp search. Primary adjusts raw clock values, and secondary is the
     * scan buffer that searchForTimestamp and appendPadding share.
     */
    constructor(adjuster: TimestampAdjuster) {
        kind = 29
        primary = adjuster
        secondary = SummaryLoadAction()
    }

    constructor(imeManager: ImeManager) {
        kind = 22
        secondary = imeManager
        primary = LinkedHashMap<Any?, Any?>()
    }

    /**
     * Kind 16 stores the view in primary. Secondary and the ImeManager's manager field are both
     * built from ComposeLambda instances passed with LazyMode.NONE.
     */
    constructor(view: View, composeView: AndroidComposeView) {
        kind = 16
        val imeManager = ImeManager()
        imeManager.view = view
        imeManager.manager = com.bumptech.glide.c_2.z(LazyMode.NONE, ComposeLambda(imeManager, 8))
        Choreographer.getInstance()
        primary = view
        val zero = ImageReader.zero
        val text = AnnotatedText("", null, null, null)
        EditingValue(text, zero)
        ArrayList<Any?>()
        secondary = com.bumptech.glide.c_2.z(LazyMode.NONE, ComposeLambda(this, 9))
        CursorAnchorInfo.Builder()
        Matrix()
    }

    /**
     * Kind 11 pairs a SparseIntArray with the ApiAvailability instance. Kind 20 backs
     * getOrCreateList and findAssignable, and kind 27 holds two empty linked maps. Every other
     * kind gets a ShapeDispatcher and an s_2 instance.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                val availability = ApiAvailability.instance
                primary = SparseIntArray()
                secondary = availability
            }
            20 -> {
                primary = ArrayList<String>()
                secondary = HashMap<String, MutableList<Any?>>()
            }
            27 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            else -> {
                primary = ShapeDispatcher(9)
                secondary = s_2()
            }
        }
    }

    /**
     * Kind 17 keeps the lifecycle in secondary and builds primary from a ComposeLambda over this
     * holder.
     */
    constructor(
        lifecycle: ConnectionLifecycle,
        webSocketFactory: WebSocketFactory,
        backoffStrategy: BackoffStrategy,
        scheduler: WorkScheduler,
    ) {
        kind = 17
        secondary = lifecycle
        primary = com.bumptech.glide.c_2.A(ComposeLambda(this, 10))
    }

    constructor(adapter: androidx.viewpager2.adapter.d_2, fragment: Fragment, container: FrameLayout) {
        kind = 3
        primary = fragment
        secondary = container
    }

    /**
     * Kind 14 backs addFunction. The class name becomes the prefix of every signature key, and the
     * registry's entries map receives the FunctionInfo values.
     */
    constructor(
        registry: Registry,
        className: String,
    ) {
        kind = 14
        secondary = registry
        primary = className
    }

    /**
     * Kind 21 backs createExtension. The AtomicBoolean records that the extension class could not
     * be found, and it is also the monitor that guards that check.
     */
    constructor(loader: com.google.firebase.remoteconfig.b_2) {
        kind = 21
        primary = loader
        secondary = AtomicBoolean(false)
    }

    /**
     * Kind 0 backs the camera dispatch methods. Primary logs under this class's simple name, and
     * secondary is the CameraView whose members they read and post to.
     */
    constructor(cameraView: CameraView) {
        kind = 0
        secondary = cameraView
        primary = DebugLogger.create(MultiRoleHolder::class.java.simpleName)
    }

    /**
     * Continuation for a holder with FirebaseAuth in secondary and a provider token string in
     * primary. A failed token task becomes a failed task carrying the same exception. Otherwise
     * the token from the GetTokenResult is passed, together with primary and a fixed provider
     * string, to the auth API, and the task from that call is returned.
     */
    override fun then(task: Task<Any?>): Any? {
        val auth = secondary as FirebaseAuth
        if (!task.isSuccessful) {
            val exception = task.exception
            i0_2.h(exception)
            return Tasks.forException<Any?>(exception!!)
        }
        val api = FirebaseAuth.zzc(auth)
        val providerToken = primary as String
        val token = (task.result as GetTokenResult).token
        i0_2.h(token)
        return api.zza(providerToken, token, "apple.com", FirebaseAuth.zzf(auth))
    }

    /**
     * Reads the result as a nullable Boolean, wraps it in a ReportCallable and hands it to the
     * submitter reached through secondary's e field. The returned task is whatever that submission
     * yields.
     */
    override fun then(result: Any?): Task<Any?> {
        val enabled = result as Boolean?
        return (secondary as com.google.firebase.crashlytics.internal.common.l_2).e.submitTask(ReportCallable(1, this, enabled))
    }

    /**
     * Called once for each matched emoji range. The wrapper in primary is created on first use; it
     * reuses the text when it is already Spannable and otherwise copies it into a SpannableString.
     * As a result, getResult stays null when no range gets a span. Every call returns true,
     * including when flag 4 skips the span.
     */
    override fun a(
        sequence: CharSequence,
        start: Int,
        end: Int,
        rasterizer: z_2,
    ): Boolean {
        // Flag 4 set: leave this emoji without a span.
        if ((rasterizer.c and 4) > 0) {
            return true
        }

        if (primary == null) {
            primary = c0_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }

        val span = a0_2(rasterizer)
        (primary as c0_2).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Peeks at most 20000 bytes from the input's current position without consuming them, looking
     * for start code 442 and the clock value after it. For example, length 50000 and position
     * 45000 give a searchLength of 5000. Each valid clock is adjusted by primary before it is
     * compared. Every offset in the results is absolute: position plus an offset into the buffer.
     */
    override fun searchForTimestamp(input: BitmaskHolder, targetTimestamp: Long): TimestampSearchResult {
        val position = input.getPosition()
        val searchLength = Math.min(20000L, input.getLength() - position).toInt()
        val buffer = secondary as SummaryLoadAction
        buffer.reset(searchLength)
        input.peekFully(0, buffer.data, searchLength)
        // lastPackEnd is where the previous pack's skipping ended. lastPackStart is the buffer
        // offset just after the last usable clock, and lastScr is that clock's adjusted value. The
        // value -9223372036854775807L (Long.MIN_VALUE + 1) marks that no clock has been seen yet.
        var lastPackEnd = -1
        var lastPackStart = -1
        var lastScr = -9223372036854775807L
        while (buffer.bytesLeft() >= 4) {
            // Advance one byte at a time until start code 442 is found.
            if (ByteReader.peekInt(buffer.position, buffer.data) != 442) {
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val scr = ScrReader.readScrValue(buffer)
            // ScrReader returns that same sentinel when it cannot read a clock. In that case the
            // pack is skipped without touching the search state.
            if (scr != -9223372036854775807L) {
                val timestamp = (primary as TimestampAdjuster).adjustTimestamp(scr)
                // The first clock past the target decides the result. With no earlier clock, the
                // search reports type -1 carrying that timestamp. Otherwise it reports type 0 at
                // the offset just after the previous usable clock.
                if (timestamp > targetTimestamp) {
                    if (lastScr == -9223372036854775807L) {
                        return TimestampSearchResult(-1, timestamp, position)
                    }
                    return TimestampSearchResult(0, -9223372036854775807L, position + lastPackStart)
                }
                // A clock less than 100000 below the target counts as close enough. For example,
                // target 1000000 and timestamp 950000 give 1050000 > 1000000, so type 0 is
                // returned at the current offset. A timestamp of 850000 would not qualify, and the
                // scan moves on.
                if (timestamp + 100000L > targetTimestamp) {
                    return TimestampSearchResult(0, -9223372036854775807L, position + buffer.position)
                }
                lastPackStart = buffer.position
                lastScr = timestamp
            }
            val limit = buffer.limit
            // Skip the remainder of the current pack; on truncated data jump to the limit.
            run skipPack@{
                if (buffer.bytesLeft() < 10) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                buffer.skipBytes(9)
                // Only the low three bits count, so a byte of 0xFD gives 5 stuffing bytes to skip.
                val stuffingLength = buffer.readUnsignedByte() and 7
                if (buffer.bytesLeft() < stuffingLength) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                buffer.skipBytes(stuffingLength)
                if (buffer.bytesLeft() < 4) {
                    buffer.setPosition(limit)
                    return@skipPack
                }
                // An optional 443 block after the stuffing is skipped together with its 16-bit
                // length.
                if (ByteReader.peekInt(buffer.position, buffer.data) == 443) {
                    buffer.skipBytes(4)
                    val headerLength = buffer.readUnsignedShort()
                    if (buffer.bytesLeft() < headerLength) {
                        buffer.setPosition(limit)
                        return@skipPack
                    }
                    buffer.skipBytes(headerLength)
                }
                // Following packets are skipped until the next 442 or 441 code, or until a word
                // whose top three bytes are not 00 00 01. Each packet's 16-bit length is clamped
                // to the buffer limit.
                while (buffer.bytesLeft() >= 4) {
                    val startCode = ByteReader.peekInt(buffer.position, buffer.data)
                    if (startCode == 442 || startCode == 441 || startCode ushr 8 != 1) {
                        break
                    }
                    buffer.skipBytes(4)
                    if (buffer.bytesLeft() < 2) {
                        buffer.setPosition(limit)
                        break
                    }
                    val packetLength = buffer.readUnsignedShort()
                    buffer.setPosition(Math.min(buffer.limit, buffer.position + packetLength))
                }
            }
            // Recorded after every pack, so that a scan which ends below the target can report
            // where the last pack ended.
            lastPackEnd = buffer.position
        }
        // If every clock seen was more than 100000 below the target, the result is type -2 with
        // the last clock and the end of the last pack. If no clock was found at all, the result is
        // NO_TIMESTAMP_IN_RANGE.
        if (lastScr != -9223372036854775807L) {
            return TimestampSearchResult(-2, lastScr, position + lastPackEnd)
        }
        return TimestampSearchResult.NO_TIMESTAMP_IN_RANGE
    }

    /**
     * Resets the scan buffer shared with searchForTimestamp to MediaUtil.EMPTY_BYTE_ARRAY and its
     * length.
     */
    override fun appendPadding() {
        val buffer = secondary as SummaryLoadAction
        val empty = MediaUtil.EMPTY_BYTE_ARRAY

        buffer.reset(
            empty.size,
            empty
        )
    }

    /**
     * Returns null when the lookup finds no binary class under the DEFAULT metadata versions.
     * Otherwise it returns the resolver's result for the class found, which may itself be null.
     */
    override fun findKotlinClass(classId: ClassIdentifier): ClassFinderResult? {
        val source = primary as ClassFinderSource
        val resolver = secondary as DescriptorResolver
        resolver.getComponents().configuration
        val binaryClass = ClassLookup.findBinaryClass(source, classId, MetadataVersions.DEFAULT) ?: return null
        ClassIds.classIdOf(binaryClass.klass) == classId
        return resolver.resolveClass(binaryClass)
    }

    /**
     * Only kind 24 replaces identity equality; every other kind falls through to Any.equals.
     */
    override fun equals(other: Any?): Boolean {
        when (kind) {
            // Kind 24 equals another kind 24 holder with equal fields, or a NamedPair while both
            // of its own fields are null.
            24 -> {
                return (other is MultiRoleHolder && other.kind == 24
                        && primary == other.primary
                        && secondary == other.secondary)
                        || (other is NamedPair<*, *>
                        && primary == null
                        && secondary == null)
            }

            else -> {}
        }

        return super.equals(other)
    }

    /**
     * Used with kind 10. For example, addPair(3, "size") stores "size=3", and toString lists such
     * entries in insertion order.
     */
    fun addPair(value: Any?, name: String) {
        (primary as ArrayList<String>).add(
            "$name=$value"
        )
    }

    /**
     * Logs at level 1 and only then posts a CameraRunnable carrying the exception through
     * cameraView.l, so the log entry always comes before the runnable runs.
     */
    fun dispatchError(exception: CameraException) {
        (primary as DebugLogger).log(1, "dispatchError", exception)
        (secondary as CameraView).l.post(CameraRunnable(this, exception, 2))
    }

    /**
     * Builds an EmojiLoaderConfig from the context in primary and from the object returned by
     * secondary's get(), which must be a t_2.
     */
    override fun get(): Any {
        val context = (primary as ContextHolder).context as Context
        val config = (secondary as Registry).get()
        return EmojiLoaderConfig(context, config as t_2)
    }

    /**
     * Returns null until the emoji callback has added at least one span.
     */
    override fun getResult(): Any? {
        return primary as c0_2?
    }

    /**
     * Each call appends one LoggingEvent, tagged with the SubstituteLogger in primary, to the
     * queue in secondary. Nothing is delivered at this point.
     */
    override fun logError(message: String?, throwable: Throwable?) {
        val event = LoggingEvent()
        System.currentTimeMillis()
        event.logger = primary as SubstituteLogger
        Thread.currentThread().name

        (secondary as Queue<Any?>).add(
            event
        )
    }

    /**
     * Kind 24 XORs the hashes of both strings, and a null field contributes 0. For example,
     * primary "a" (97) and secondary null give 97. Two kind 24 holders that are equal therefore
     * get equal hashes.
     */
    override fun hashCode(): Int {
        when (kind) {
            24 -> {
                return (primary as String?).hashCode()
                    .xor((secondary as String?).hashCode())
            }

            else -> {}
        }

        return super.hashCode()
    }

    /**
     * A frame is released at once when cameraView.u holds no processors, since nothing on this
     * path receives it. Otherwise an ActionRunnable carrying the frame is executed on
     * cameraView.m.
     */
    fun dispatchFrame(frame: CameraFrame) {
        val logger = primary as DebugLogger
        val cameraView = secondary as CameraView
        val processors = cameraView.u
        logger.log(0, "dispatchFrame:", frame.getTime(), "processors:", processors.size)

        if (processors.isEmpty()) {
            frame.release()
            return
        }
        cameraView.m.execute(ActionRunnable(5, this, frame))
    }

    /**
     * Logs and then posts a FocusEndRunnable through cameraView.l. The runnable carries the
     * gesture, the success flag and the point, and the gesture and point may be null.
     */
    fun dispatchOnFocusEnd(
        gesture: FocusGesture?,
        success: Boolean,
        point: PointF?,
    ) {
        (primary as DebugLogger).log(1, "dispatchOnFocusEnd", gesture, success, point)
        (secondary as CameraView).l.post(FocusEndRunnable(this, success, gesture, point))
    }

    /**
     * Lets build fill a FunctionBuilder, then stores the result in the registry's entries map
     * under internalName.s(params)return, replacing any entry with the same key. Parameter type
     * strings are joined through JoinTransform with no separator. A return type longer than one
     * character goes through StringOutlines.concat with 'L' and ';'; a one-character one is used
     * as is. For example, primary "a/B", s "f" and return "V" give a key that starts with "a/B.f("
     * and ends with ")V".
     */
    fun addFunction(s: String, desc: String, build: Callback1<FunctionBuilder>) {
        val funcPools = (secondary as Registry).entries as MutableMap<Any?, Any?>

        val builder = FunctionBuilder(this, s, desc)
        build.invoke(builder)
        val internalName = primary as String
        val params = builder.params as ArrayList<PairValue>
        val paramTypes = ArrayList<Any?>(CollectionUtils2.collectionSizeOrDefault(params, 10))
        for (param in params) {
            paramTypes.add(param.first as String)
        }
        val ret = builder.ret.first as String

        val funcKey = StringBuilder().append(s).append('(')
            .append(CollectionsKt.joinToString(paramTypes, "", null, null, JoinTransform.INSTANCE, 30))
            .append(')')
            .append(if (ret.length > 1) StringOutlines.concat(';', "L", ret) else ret)
            .toString()
        val signature = "$internalName.$funcKey"
        val returnInfo = builder.ret.second as TypeInfo?
        val paramInfos = ArrayList<Any?>(CollectionUtils2.collectionSizeOrDefault(params, 10))
        // The TypeInfo values come from the same params list in the same order as the type
        // strings, so entry i of paramInfos describes parameter i of the key.
        for (param in params) {
            paramInfos.add(param.second as TypeInfo?)
        }
        funcPools[signature] = FunctionInfo(returnInfo, paramInfos, builder.native)
    }

    /**
     * Prefers the attribute's default type with its arguments replaced by stars. If there is no
     * default type, or the replacement yields null, it falls back to the ErrorType held lazily in
     * primary.
     */
    fun getDefaultType(typeAttr: ErasureAttributes): SearchUseCase {
        val defaultType = typeAttr.defaultType
        if (defaultType != null) {
            val replaced = TypeExtensions.replaceArgumentsWithStars(defaultType)
            if (replaced != null) {
                return replaced
            }
        }

        return (primary as LazyValue).getValue() as ErrorType
    }

    /**
     * Delegates to the memoized function in secondary, keyed by both the type parameter and the
     * attributes. The same parameter under different attributes is therefore a separate key.
     */
    fun computeTypeParameterType(
        typeParameter: ReaderUseCase,
        typeAttr: ErasureAttributes,
    ): KotlinType =
        (secondary as MemoizedFunction).invoke(UpperBoundKey(typeParameter, typeAttr)) as KotlinType

    /**
     * Synchronizes on the AtomicBoolean, so only one thread at a time asks the loader for the
     * constructor. Once a ClassNotFoundException sets the flag, every later call returns null
     * without asking again. Any other failure while fetching the constructor, and any failure in
     * newInstance, is rethrown wrapped.
     */
    fun createExtension(vararg args: Any?): Extractor? {
        val failed = secondary as AtomicBoolean
        val constructor: Constructor<*>? = synchronized(failed) {
            if (!(secondary as AtomicBoolean).get()) {
                try {
                    (primary as com.google.firebase.remoteconfig.b_2).c()
                } catch (e: ClassNotFoundException) {
                    // The extension is missing; do not look for it again.
                    (secondary as AtomicBoolean).set(true)
                    null
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            } else {
                null
            }
        }
        if (constructor == null) {
            return null
        }
        try {
            return constructor.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    override fun logMessage(message: String?) {
        val event = LoggingEvent()
        System.currentTimeMillis()
        event.logger = primary as SubstituteLogger
        Thread.currentThread().name

        (secondary as Queue<Any?>).add(
            event
        )
    }

    /**
     * Records s in primary once, in first-seen order, and returns its list from secondary. The
     * list is created and stored empty on first use, and callers add to the returned list
     * directly. This method and findAssignable both synchronize on this holder.
     */
    @Synchronized
    fun getOrCreateList(
        s: String,
    ): MutableList<Any?> {
        if (!(primary as ArrayList<String>).contains(s)) {
            (primary as ArrayList<String>).add(s)
        }

        val orPut = (secondary as HashMap<String, MutableList<Any?>>).get(s)

        return if (orPut != null) {
            orPut
        } else {
            val mutableList = ArrayList<Any?>()

            (secondary as HashMap<String, MutableList<Any?>>)[s] = mutableList

            mutableList
        }
    }

    /**
     * Walks the names in first-registration order and collects each distinct targetType from
     * entries that meet two conditions. The entry's sourceType must be sourceType or a supertype
     * of it, and the entry's targetType must be targetType or a subtype of it. For example, an
     * entry Number to Integer matches findAssignable(Integer, Number) but not
     * findAssignable(String, Number). The lists are read as ClassPairEntry, and names with no list
     * are skipped.
     */
    @Synchronized
    fun findAssignable(
        sourceType: Class<*>,
        targetType: Class<*>,
    ): ArrayList<Any?> {
        val assignable = ArrayList<Any?>()

        for (name in primary as ArrayList<String>) {
            val entries = (secondary as HashMap<String, List<ClassPairEntry>>).get(name) ?: continue

            for (entry in entries) {
                if (entry.sourceType.isAssignableFrom(sourceType)
                    && targetType.isAssignableFrom(entry.targetType)
                    && !assignable.contains(entry.targetType)
                ) {
                    assignable.add(entry.targetType)
                }
            }
        }

        return assignable
    }

    /**
     * Reads the preview size from cameraView.q with argument 3 and compares it to cameraView.r. A
     * null size throws. An equal size is only logged, while a different one posts a CameraRunnable
     * built with 7.
     */
    fun onPreviewSizeChanged() {
        val logger = primary as DebugLogger
        val cameraView = secondary as CameraView
        val size = cameraView.q.l(3)
            ?: throw RuntimeException("Preview stream size should not be null here.")

        if (size == cameraView.r) {
            logger.log(1, "onCameraPreviewStreamSizeChanged:",
                "swallowing because the preview size has not changed.", size)
            return
        }

        logger.log(
            1,
            "onCameraPreviewStreamSizeChanged: posting a requestLayout call.",
            "Preview stream size:",
            size
        )

        cameraView.l.post(CameraRunnable(this, 7, 0.toByte()))
    }

    /**
     * Works without locks. The first CAS loop applies DispatchLambda to the state and keeps the
     * state it replaced. If that replaced state was not running, this caller hands the event
     * straight to the consumer and then drains queued items one at a time; otherwise it returns at
     * once.
     */
    fun enqueue(event: SubjectEvent) {
        val consumer = primary as PresenterFunctionReference
        val state = secondary as StateReference
        val update = DispatchLambda(event, 19)
        var previous: Any?
        do {
            previous = state.get()
        } while (!state.compareAndSet(previous, update.invoke(previous)))

        // Only the caller that found the state idle drains the queue.
        if (!(previous as SubjectState).isRunning) {
            consumer.invoke(event)
            while (true) {
                var current: Any?
                var currentState: SubjectState
                var pending: List<*>
                // Reads and shortens the pending list in a single CAS, so each queued item is
                // handed out by exactly one drain step. An empty list instead writes a copy of the
                // state built with other arguments.
                do {
                    current = state.get()
                    currentState = current as SubjectState
                    pending = currentState.items
                } while (!state.compareAndSet(
                        current,
                        if (!pending.isEmpty()) SubjectState.copyOf(currentState, CollectionsKt.drop(pending, 1), false, 2)
                        else SubjectState.copyOf(currentState, null, false, 1)
                    )
                )
                val taken = current as SubjectState
                // The items checked belong to the state from before the swap, so the loop ends
                // only after the state has been rewritten for an empty list.
                if (taken.items.isEmpty()) {
                    return
                }
                consumer.invoke(CollectionsKt.first(taken.items))
            }
        }
    }

    /**
     * Releases the lock before closing its channel. An IOException from either step is logged and
     * not rethrown.
     */
    fun releaseLock() {
        try {
            (secondary as FileLock).release()
            (primary as FileChannel).close()
        } catch (e: IOException) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e)
        }
    }

    /**
     * Kind 10 prints the simple class name of secondary followed by the addPair entries, for
     * example "Foo{a=1, b=2}". Kinds 24 and 26 print both slots, and other kinds use Any.toString.
     */
    override fun toString(): String {
        when (kind) {
            10 -> {
                val builder =
                    StringBuilder(100).append(secondary!!.javaClass.simpleName)
                        .append('{')
                val names = primary as ArrayList<String>
                val size = names.size

                for (index in 0 until size) {
                    builder.append(names[index])

                    if (index < size - 1)
                        builder.append(", ")
                }

                builder.append('}')

                return builder.toString()
            }
            24 -> {
                return "Pair{$primary $secondary}"
            }
            26 -> {
                return "Bounds{lower=$primary upper=$secondary}"
            }
            else -> {}
        }

        return super.toString()
    }

    /**
     * Erases only the first bound. A class-typed bound keeps a type argument only if it is
     * present, belongs to an unvisited parameter and has a substitution; every other argument
     * becomes a star projection. This applies to both ends of a flexible type or to a simple type,
     * and the erased type is then substituted with out variance. A bound that is a type parameter
     * yields the default type if it has been visited and otherwise recurses into that parameter's
     * upper bounds. An empty list yields an empty builder.
     */
    fun collectErasedUpperBounds(
        substitutor: EventSubscriber,
        bounds: List<*>,
        typeAttr: ErasureAttributes,
    ): SetBuilder {
        val result = SetBuilder()
        val iterator = bounds.iterator()
        // Only the first bound is examined.
        if (iterator.hasNext()) {
            val bound = iterator.next() as KotlinType
            val descriptor = bound.getConstructor().getDeclarationDescriptor()
            if (descriptor is ClassDescriptor) {
                val visited = typeAttr.visitedTypeParameters
                val unwrapped = bound.unwrap()
                val erased: SearchUseCase
                // A flexible type is rebuilt from separately erased lower and upper bounds, so the
                // same argument rule applies to both ends.
                if (unwrapped is FlexibleType) {
                    var lower = unwrapped.lowerBound
                    if (!lower.getConstructor().getParameters().isEmpty() && lower.getConstructor().getDeclarationDescriptor() != null) {
                        val parameters = lower.getConstructor().getParameters()
                        val arguments = ArrayList<Any?>(CollectionUtils2.collectionSizeOrDefault(parameters, 10))
                        for (parameter in parameters as Iterable<ReaderUseCase>) {
                            val boundArguments = bound.getArguments()
                            // Arguments are matched by the parameter's index, so a bound with
                            // fewer arguments than parameters gets stars in the missing positions.
                            val argument = CollectionsKt.getOrNull(parameter.getIndex(), boundArguments) as TypeArgument?
                            val isVisited = visited != null && visited.contains(parameter)
                            // Arguments the substitution cannot resolve become star projections.
                            if (argument != null && !isVisited && substitutor.getSubstitution().get(argument.getType()) != null) {
                                arguments.add(argument)
                            } else {
                                arguments.add(StarProjection(parameter))
                            }
                        }
                        lower = TypeUtils.replaceArguments(lower, arguments, null, 2)
                    }
                    var upper = unwrapped.upperBound
                    if (!upper.getConstructor().getParameters().isEmpty() && upper.getConstructor().getDeclarationDescriptor() != null) {
                        val parameters = upper.getConstructor().getParameters()
                        val arguments = ArrayList<Any?>(CollectionUtils2.collectionSizeOrDefault(parameters, 10))
                        for (parameter in parameters as Iterable<ReaderUseCase>) {
                            val boundArguments = bound.getArguments()
                            val argument = CollectionsKt.getOrNull(parameter.getIndex(), boundArguments) as TypeArgument?
                            val isVisited = visited != null && visited.contains(parameter)
                            if (argument != null && !isVisited && substitutor.getSubstitution().get(argument.getType()) != null) {
                                arguments.add(argument)
                            } else {
                                arguments.add(StarProjection(parameter))
                            }
                        }
                        upper = TypeUtils.replaceArguments(upper, arguments, null, 2)
                    }
                    erased = TypeUtils.flexibleType(lower, upper)
                } else {
                    // Only flexible and simple types are handled; any other unwrapped type throws.
                    if (unwrapped !is SimpleType) {
                        throw NoWhenBranchMatchedException()
                    }
                    // A type without parameters, or whose constructor has no declaration, is kept
                    // unchanged.
                    if (!unwrapped.getConstructor().getParameters().isEmpty() && unwrapped.getConstructor().getDeclarationDescriptor() != null) {
                        val parameters = unwrapped.getConstructor().getParameters()
                        val arguments = ArrayList<Any?>(CollectionUtils2.collectionSizeOrDefault(parameters, 10))
                        for (parameter in parameters as Iterable<ReaderUseCase>) {
                            val boundArguments = bound.getArguments()
                            val argument = CollectionsKt.getOrNull(parameter.getIndex(), boundArguments) as TypeArgument?
                            val isVisited = visited != null && visited.contains(parameter)
                            if (argument != null && !isVisited && substitutor.getSubstitution().get(argument.getType()) != null) {
                                arguments.add(argument)
                            } else {
                                arguments.add(StarProjection(parameter))
                            }
                        }
                        erased = TypeUtils.replaceArguments(unwrapped, arguments, null, 2)
                    } else {
                        erased = unwrapped
                    }
                }
                result.add(substitutor.substitute(TypeUtils.inheritEnhancement(erased, unwrapped), CharacterPictureDao.OUT_VARIANCE))
            } else if (descriptor is ReaderUseCase) {
                val visited = typeAttr.visitedTypeParameters
                // A parameter that is already in the visited set is not expanded again and falls
                // back to getDefaultType.
                if (visited != null && visited.contains(descriptor)) {
                    result.add(getDefaultType(typeAttr))
                } else {
                    val upperBounds = descriptor.getUpperBounds()
                    result.addAll(collectErasedUpperBounds(substitutor, upperBounds, typeAttr))
                }
            }
        }
        return com.bumptech.glide.d_2.d(result)
    }

    companion object {
        /**
         * Opens generatefid.lock in the app's files directory and blocks in FileChannel.lock until
         * this process holds the lock. The returned holder keeps the channel in primary and the
         * lock in secondary for releaseLock.
         */
        @JvmStatic
        fun acquireLock(context: Context): MultiRoleHolder? {
            var channel: FileChannel? = null
            var lock: FileLock? = null
            try {
                val file = File(context.filesDir, "generatefid.lock")
                channel = RandomAccessFile(file, "rw").channel
                lock = channel.lock()
                return MultiRoleHolder(1, channel, lock)
            } catch (e: Throwable) {
                // Only I/O failures, errors and overlapping locks are swallowed.
                if (e !is IOException && e !is Error && e !is OverlappingFileLockException) {
                    throw e
                }
                Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e)
                // Cleanup runs in reverse order of acquisition. A failure in either step is
                // ignored, so null is still returned.
                if (lock != null) {
                    try {
                        lock.release()
                    } catch (ignored: IOException) {
                    }
                }
                if (channel != null) {
                    try {
                        channel.close()
                    } catch (ignored: IOException) {
                    }
                }
                return null
            }
        }
    }
}
