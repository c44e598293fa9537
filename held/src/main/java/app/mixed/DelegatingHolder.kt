/*
 * Holds two untyped slots, `first` and `second`, whose meaning depends on which constructor built
 * the object, and each interface method casts them to the roles it needs. The annotation-loading
 * methods read extension fields from an ExtensionProtocol in `first` and decode through an
 * AnnotationDecoder in `second`. The work-database methods query the database in `first` and
 * insert through the adapter in `second`. Codec creation, playlist parsing, image picking, bitmap
 * encoding, task chaining and request handling each use their own pair. Calling a method on a
 * holder built for another role fails with a ClassCastException at the first cast.
 */
package app.mixed

import analytics.metrica.AnalyticsEvent
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.os.HandlerThread
import android.widget.EditText
import androidx.compose.ui.platform.b3_2
import androidx.work.impl.WorkDatabase_Impl
import bitmaps.BitmapResourceHolder
import bitmaps.BitmapWriter
import classes.MissingClasses
import codec.AsyncCodecAdapter
import codec.StreamParser
import com.bumptech.glide.e_2
import com.qualeren.app.R
import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.ui.fragment.book.world.WorldFeatureFragment
import com.qualeren.domain.model.world.WorldFeatureSectionElement
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import config.Flag
import config.FlagRegistry
import config.RequestTask
import containers.DeclarationContainer
import decoding.AnnotationDecoder
import deserialization.AnnotationAndConstantLoading
import deserialization.AnnotationLoading
import deserialization.ClassContainer
import emoji.EmojiWatcher
import emoji.WatcherEditableFactory
import encoding.EncodeOptions
import encoding.ResourceWriter
import enums.EnumOrdinals
import frozen.FrozenList
import hls.MediaPlaylist
import hls.MultivariantPlaylist
import hls.Playlist
import hls.PlaylistParserFactory
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loaders.ProtoLoader
import locator.ServiceLocator
import lookups.StateLookup
import memo.LockedStorage
import messages.ExtendableProto
import modules.ModuleInfo
import moxy.presenterScope
import names.NameTable
import pickedmedia.PickedFile
import pickedmedia.PickedImage
import picker.ImagePickerCallback
import pools.BitmapCache
import protobuf.AnnotationProto
import protobuf.ConstructorProto
import protobuf.EnumEntryProto
import protobuf.FunctionProto
import protobuf.PropertyProto
import protobuf.TypeParameterProto
import protobuf.TypeProto
import protobuf.ValueParameterProto
import protobuf.ValueProto
import protocol.ExtensionProtocol
import requests.HandleResult
import requests.RequestHandler
import requests.RequestSource
import requests.RequestThread
import resources.ResourceHandle
import rpc.BundleContinuation
import rpc.RpcChannel
import rpc.RpcExecutors
import state.EqualityPolicies
import state.StateFactory
import storage.DatabaseBase
import storage.SqlQuery
import threads.ThreadSupplier
import toasts.Toaster
import trace.Tracing
import types.TypeDescriptor
import upstream.LoadableInputStream
import v4.CodecAdapterFactory
import v4.CodecConfiguration
import workstore.InsertAdapter
import workstore.WorkEntity

/**
 * Holds two values whose meaning depends on [type]; each constructor and
 * interface method uses them for one role only.
 */
class DelegatingHolder :
    PlaylistParserFactory,
    ImagePickerCallback,
    ProtoLoader,
    CodecAdapterFactory,
    Continuation<Bundle, Any>,
    ResourceWriter,
    StreamParser,
    RequestHandler,
    AnnotationAndConstantLoading,
    AnnotationLoading {

    /**
     * Role selector; handle() branches on it, and the (database, type) and (type, marker)
     * constructors use it to choose what goes into the slots.
     */
    @JvmField
    var type: Int

    /**
     * Primary slot; its runtime type is fixed by the constructor and every method that uses it
     * casts it without checking.
     */
    @JvmField
    var first: Any? = null

    /**
     * Secondary slot, cast the same way; onProvisionError clears it to null.
     */
    @JvmField
    var second: Any? = null

    /**
     * Stores all three values as given; createPlaylistParser uses it with type 10 to pair a parser
     * with its stream keys for parse().
     */
    constructor(type: Int, first: Any?, second: Any?) {
        this.type = type
        this.first = first
        this.second = second
    }

    /**
     * Annotation-loading role: the protocol supplies the extension fields used as fallbacks, and
     * the decoder built from module and missingClasses turns each AnnotationProto into a result in
     * loadAnnotations.
     */
    constructor(module: ModuleInfo, missingClasses: MissingClasses, protocol: ExtensionProtocol) {
        type = 15
        this.first = protocol
        second = AnnotationDecoder(module, missingClasses)
    }

    /**
     * Types 12 and 13 pair the database with an InsertAdapter built with different int arguments,
     * and the query and insert methods, which cast `first` to the database, apply only to these
     * types.
     */
    constructor(database: WorkDatabase_Impl, type: Int) {
        this.type = type
        when (type) {
            12 -> {
                first = database
                second = InsertAdapter(database, 1)
            }
            13 -> {
                first = database
                second = InsertAdapter(database, 6)
            }
            else -> {
                // Any other type stores a set backed by an IdentityHashMap, so membership is
                // decided by reference, not by equals.
                first = Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>())
                second = database
            }
        }
    }

    /**
     * Codec role: both suppliers get the same trackType and differ only in the second argument;
     * createAdapter takes the callback thread from `first` and the queueing thread from `second`.
     */
    constructor(trackType: Int) {
        type = 6
        val callbackThreads = ThreadSupplier(trackType, 1)
        val queueingThreads = ThreadSupplier(trackType, 2)
        first = callbackThreads
        second = queueingThreads
    }

    constructor(states: Map<*, *>) {
        type = 4
        first = states
        // Lookups go through a memoized function built over StateLookup(this, 17), so results are
        // cached by the LockedStorage rather than recomputed.
        second = LockedStorage("Java nullability annotation states").createMemoizedFunction(StateLookup(this, 17))
    }

    /**
     * Delegates to the (type, marker) constructor with 5, so `first` is an observable state
     * starting at false and `second` then holds an observable state starting at value.
     */
    constructor(value: Any?) : this(5, 0.toByte()) {
        second = StateFactory.mutableStateOf(value, EqualityPolicies.STRUCTURAL)
        StateFactory.mutableStateOf(value, EqualityPolicies.STRUCTURAL)
    }

    /**
     * Registers an emoji watcher as a text listener on the field and installs one editable factory
     * shared by every field built this way.
     */
    constructor(editText: EditText) {
        type = 11
        first = editText
        val watcher = EmojiWatcher(editText)
        second = watcher
        editText.addTextChangedListener(watcher)
        // Checking before locking skips the lock once the factory exists; the repeated check
        // inside the lock ensures two racing threads create only one factory.
        if (WatcherEditableFactory.instance == null) {
            val lock = WatcherEditableFactory.LOCK
            synchronized(lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // Looks the class up without initializing it; any failure is swallowed, so
                        // the factory is still published and watcherClass keeps its previous
                        // value.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (ignored: Throwable) {
                    }
                    // Published only after the class lookup, so a thread that sees a non-null
                    // instance also sees the lookup's result.
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        editText.setEditableFactory(WatcherEditableFactory.instance)
    }

    /**
     * The marker only gives this constructor a distinct signature. Type 5 puts an observable false
     * in `first`, type 16 leaves both slots null, and any other type puts in an empty HashSet,
     * which onProvisionError expects.
     */
    constructor(type: Int, marker: Byte) {
        this.type = type
        when (type) {
            5 -> first = StateFactory.mutableStateOf(false, EqualityPolicies.STRUCTURAL)
            16 -> {
            }
            else -> first = HashSet<Any?>()
        }
    }

    /**
     * Picker role: `first` is the fragment and `second` the element the image is for.
     */
    override fun onImagesPicked(images: ArrayList<*>) {
        // Only the first picked item is used; an empty list gives null and nothing happens, and a
        // first item that is not a PickedImage throws at the cast.
        val image: PickedFile? = images.firstOrNull() as PickedImage?
        if (image != null) {
            val fragment = first as WorldFeatureFragment
            val element = second as WorldFeatureSectionElement
            val presenter: BasePresenter = fragment.presenter
            val originalPath = image.originalPath
            val displayName = image.displayName
            val sourcePath = image.sourcePath
            // The event is logged before the work starts, so it is recorded even if the launched
            // coroutine fails.
            presenter.analytics.logEvent(AnalyticsEvent.WORLD_FEATURE_CREATE_ELEMENT_IMAGE_PICKED)
            // The coroutine runs in the presenter's scope, so its lifetime is tied to the
            // presenter rather than to this holder.
            presenter.presenterScope.launch(
                block = b3_2(originalPath, displayName, sourcePath, element, presenter, null, 1)
                    as suspend CoroutineScope.() -> Unit
            )
        }
    }

    /**
     * Returns null when no value comes back for the protocol's compile-time-value extension;
     * otherwise the decoder resolves it against expectedType using the container's name table.
     */
    override fun loadPropertyConstant(container: DeclarationContainer, proto: PropertyProto, expectedType: TypeDescriptor): Any? {
        val value = e_2.p(proto, (first as ExtensionProtocol).compileTimeValue) as ValueProto?
        if (value == null) {
            return null
        }
        return (second as AnnotationDecoder).resolveValue(expectedType, value, container.nameResolver as NameTable)
    }

    /**
     * Wraps the bitmap of the handle's drawable together with the cache in `first` and returns
     * whatever the writer in `second` reports.
     */
    override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
        val resource = data as ResourceHandle
        return (second as BitmapWriter).encode(
            BitmapResourceHolder((resource.get() as BitmapDrawable).bitmap, first as BitmapCache), file, options
        )
    }

    /**
     * Receiver annotations have no extension fallback because null is passed, so an empty receiver
     * list yields an empty result.
     */
    override fun loadExtensionReceiverParameterAnnotations(container: DeclarationContainer, proto: ExtendableProto, kind: Int): List<*> {
        val nameResolver = container.nameResolver as NameTable
        if (proto is FunctionProto) {
            val annotations = proto.extensionReceiverAnnotations
            return loadAnnotations(annotations, null, nameResolver)
        }
        if (proto !is PropertyProto) {
            throw IllegalStateException("Unknown message: $proto")
        }
        val ordinal = EnumOrdinals.ordinal(kind)
        // A property proto is accepted only for ordinals 1 to 3; any other kind throws.
        if (ordinal != 1 && ordinal != 2 && ordinal != 3) {
            throw IllegalStateException(
                "Unsupported callable kind with property proto for receiver annotations: " + when (kind) {
                    1 -> "FUNCTION"
                    2 -> "PROPERTY"
                    3 -> "PROPERTY_GETTER"
                    4 -> "PROPERTY_SETTER"
                    else -> "null"
                }
            )
        }
        val annotations = proto.extensionReceiverAnnotations
        return loadAnnotations(annotations, null, nameResolver)
    }

    /**
     * Returns the same value whatever options are passed.
     */
    override fun getEncodeStrategy(options: EncodeOptions): Int {
        return 2
    }

    /**
     * No default value is ever loaded; every call returns null.
     */
    override fun loadAnnotationDefaultValue(container: DeclarationContainer, proto: PropertyProto, expectedType: TypeDescriptor): Any? {
        return null
    }

    /**
     * Constructors, functions and properties each pair the proto's own annotations with the
     * matching protocol extension, which loadAnnotations uses only when the own list is empty.
     */
    override fun loadCallableAnnotations(container: DeclarationContainer, proto: ExtendableProto, kind: Int): List<*> {
        val protocol = first as ExtensionProtocol
        val nameResolver = container.nameResolver as NameTable
        if (proto is ConstructorProto) {
            val annotations = proto.annotations
            return loadAnnotations(annotations, proto.getExtension(protocol.constructorAnnotation) as List<*>?, nameResolver)
        }
        if (proto is FunctionProto) {
            val annotations = proto.annotations
            return loadAnnotations(annotations, proto.getExtension(protocol.functionAnnotation) as List<*>?, nameResolver)
        }
        if (proto !is PropertyProto) {
            throw IllegalStateException("Unknown message: $proto")
        }
        // Ordinal 1 is the property itself, 2 its getter and 3 its setter.
        val ordinal = EnumOrdinals.ordinal(kind)
        // For example, a kind with ordinal 2 reaches the getter branch, which returns the getter
        // annotations, or the getter extension list if those are empty.
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    throw IllegalStateException("Unsupported callable kind with property proto")
                }
                val setterAnnotations = proto.setterAnnotations
                return loadAnnotations(setterAnnotations, proto.getExtension(protocol.propertySetterAnnotation) as List<*>?, nameResolver)
            }
            val getterAnnotations = proto.getterAnnotations
            return loadAnnotations(getterAnnotations, proto.getExtension(protocol.propertyGetterAnnotation) as List<*>?, nameResolver)
        }
        val annotations = proto.annotations
        return loadAnnotations(annotations, proto.getExtension(protocol.propertyAnnotation) as List<*>?, nameResolver)
    }

    /**
     * Wraps the parser made by the factory in `first` in a new type-10 holder carrying the stream
     * keys from `second`, so that holder's parse() applies the keys.
     */
    override fun createPlaylistParser(multivariantPlaylist: MultivariantPlaylist, previousMediaPlaylist: MediaPlaylist?): StreamParser {
        return DelegatingHolder(
            10,
            (first as PlaylistParserFactory).createPlaylistParser(multivariantPlaylist, previousMediaPlaylist),
            second as List<*>?
        )
    }

    /**
     * Backing-field annotations have no extension fallback.
     */
    override fun loadPropertyBackingFieldAnnotations(container: DeclarationContainer, proto: PropertyProto): List<*> {
        val list = proto.backingFieldAnnotations
        return loadAnnotations(list, null, container.nameResolver as NameTable)
    }

    /**
     * A null parameterProto gives an empty list; otherwise this reuses the value-parameter lookup
     * with its extension fallback.
     */
    override fun loadContextParameterAnnotations(
        container: DeclarationContainer,
        callableProto: ExtendableProto,
        kind: Int,
        parameterIndex: Int,
        parameterProto: ValueParameterProto?
    ): List<*> {
        val list: List<*>?
        if (parameterProto != null) {
            list = loadValueParameterAnnotations(container, callableProto, kind, parameterIndex, parameterProto)
        } else {
            list = null
        }
        return list ?: emptyList<Any?>()
    }

    /**
     * Same wrapping as the overload above, for a parser made without playlists.
     */
    override fun createPlaylistParser(): StreamParser {
        return DelegatingHolder(10, (first as PlaylistParserFactory).createPlaylistParser(), second as List<*>?)
    }

    override fun loadValueParameterAnnotations(
        container: DeclarationContainer,
        callableProto: ExtendableProto,
        kind: Int,
        parameterIndex: Int,
        parameterProto: ValueParameterProto
    ): List<*> {
        val annotations = parameterProto.annotations
        return loadAnnotations(
            annotations,
            parameterProto.getExtension((first as ExtensionProtocol).parameterAnnotation) as List<*>?,
            container.nameResolver as NameTable
        )
    }

    override fun loadClassAnnotations(container: ClassContainer): List<*> {
        val classProto = container.classProto
        val list = classProto.annotations
        return loadAnnotations(
            list,
            classProto.getExtension((first as ExtensionProtocol).classAnnotation) as List<*>?,
            container.nameResolver as NameTable
        )
    }

    /**
     * A null or empty key list returns the parsed playlist unchanged; otherwise it returns a copy
     * restricted by the keys.
     */
    override fun parse(uri: Uri, inputStream: LoadableInputStream): Playlist {
        val playlist = (first as StreamParser).parse(uri, inputStream)
        val streamKeys = second as List<*>?
        return if (streamKeys != null && !streamKeys.isEmpty()) playlist.copy(streamKeys) as Playlist else playlist
    }

    override fun loadTypeAnnotations(proto: TypeProto, nameResolver: NameTable): ArrayList<Any?> {
        val annotations = proto.annotations
        return loadAnnotations(annotations, proto.getExtension((first as ExtensionProtocol).typeAnnotation) as List<*>?, nameResolver)
    }

    /**
     * Shows the generic unknown-error string; the message text is not displayed.
     */
    override fun onError(message: String) {
        Toaster.show((first as WorldFeatureFragment).T1(), R.string.unknown_error)
    }

    override fun loadTypeParameterAnnotations(proto: TypeParameterProto, nameResolver: NameTable): ArrayList<Any?> {
        val annotations = proto.annotations
        return loadAnnotations(
            annotations,
            proto.getExtension((first as ExtensionProtocol).typeParameterAnnotation) as List<*>?,
            nameResolver
        )
    }

    override fun loadPropertyDelegateFieldAnnotations(container: DeclarationContainer, proto: PropertyProto): List<*> {
        val list = proto.delegateFieldAnnotations
        return loadAnnotations(list, null, container.nameResolver as NameTable)
    }

    override fun loadEnumEntryAnnotations(container: DeclarationContainer, proto: EnumEntryProto): List<*> {
        val annotations = proto.annotations
        return loadAnnotations(
            annotations,
            proto.getExtension((first as ExtensionProtocol).enumEntryAnnotation) as List<*>?,
            container.nameResolver as NameTable
        )
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter {
        // The codec is created by the exact name in the configuration's codec info.
        val name = configuration.codecInfo.name
        var adapter: AsyncCodecAdapter? = null
        var codec: MediaCodec? = null
        try {
            Tracing.beginSection("createCodec:" + name)
            codec = MediaCodec.createByCodecName(name)
            adapter = AsyncCodecAdapter(
                codec,
                (first as ThreadSupplier).get() as HandlerThread,
                (second as ThreadSupplier).get() as HandlerThread
            )
            // Only creation is traced; initialization runs after the section ends.
            Tracing.endSection()
            AsyncCodecAdapter.initialize(adapter, configuration.mediaFormat, configuration.surface, configuration.crypto)
            return adapter
        } catch (e: Exception) {
            if (adapter == null) {
                if (codec != null) {
                    codec.release()
                }
            } else {
                adapter.release()
            }
            throw e
        }
    }

    /**
     * Returns null when no row matches or the stored value is NULL.
     */
    fun getLongValue(key: String?): Long? {
        val database: DatabaseBase = first as WorkDatabase_Impl
        val query = SqlQuery.acquire(1, "SELECT long_value FROM Preference where `key`=?")
        query.bindString(1, key)
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            // Runs even when reading throws, so the cursor is always closed and the pooled query
            // returned.
            cursor.close()
            query.release()
        }
    }

    /**
     * A failed task is returned as is. A successful result holding the key makes this send `data`
     * over the channel and chain BundleContinuation on the direct executor; otherwise the original
     * task is returned.
     */
    override fun then(task: Task<Bundle>): Any {
        val channel = first as RpcChannel
        val data = second as Bundle
        if (!task.isSuccessful) {
            return task
        }
        val result: BaseBundle? = task.result
        return if (result != null && result.containsKey("google.messenger"))
            channel.send(data).onSuccessTask(RpcExecutors.DIRECT, BundleContinuation.INSTANCE)
        else task
    }

    /**
     * DISTINCT drops duplicate tags. In SQL a comparison with NULL matches no rows, so a null id
     * yields an empty list.
     */
    fun getTagsForWorkSpecId(id: String?): ArrayList<String?> {
        val database: DatabaseBase = first as WorkDatabase_Impl
        val query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (id == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, id)
        }
        database.assertNotSuspendingTransaction()
        val cursor = database.query(query)
        try {
            // Sized by the cursor's row count, so the list never grows while filling.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun insert(entity: WorkEntity) {
        val database: DatabaseBase = first as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            (second as InsertAdapter).insert(entity)
            // Marked successful only after insert returns; if insert throws, endTransaction ends
            // an unmarked transaction and the insert is not committed.
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /** Uses [extensionAnnotations] only when [annotations] is empty. */
    fun loadAnnotations(annotations: List<*>, extensionAnnotations: List<*>?, nameResolver: NameTable): ArrayList<Any?> {
        // For example, an empty own list with extension [a, b] decodes a and b, while own list [x]
        // decodes only x; a null extension list gives an empty result.
        val source: List<*> = if (annotations.isEmpty()) extensionAnnotations ?: emptyList<Any?>() else annotations
        val result = ArrayList<Any?>(source.size)
        for (annotation in source) {
            // Each element must be an AnnotationProto, otherwise the cast throws.
            result.add((second as AnnotationDecoder).decodeAnnotation(annotation as AnnotationProto, nameResolver))
        }
        return result
    }

    /**
     * Expects the HashSet that the (type, marker) constructor stores for types other than 5 and 16
     * in `first`.
     */
    fun onProvisionError(error: Exception?, thrownByMediaDrm: Boolean) {
        second = null
        val sessions = first as HashSet<*>
        // The set is copied and cleared before any session is notified, so sessions added during
        // the callbacks go into the now-empty set and are not part of this round.
        val snapshot = FrozenList.copyOf(sessions)
        sessions.clear()
        val iterator = snapshot.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as ProvisionedSession
            session.onProvisionError(error, if (thrownByMediaDrm) 1 else 3)
        }
    }

    /**
     * Both branches start the work asynchronously and return SUCCESS at once, without waiting for
     * the outcome.
     */
    override fun handle(value: String): HandleResult {
        val type = this.type
        val result = HandleResult.SUCCESS
        when (type) {
            // Type 14 reads a context from `first` and a request key from `second`.
            14 -> {
                val flag: Flag = FlagRegistry.requestFlag
                val registry: FlagRegistry = ServiceLocator.instance.flagRegistry
                val context = first as Context
                val requestKey = second as String
                RequestTask(context, requestKey, value, null).execute()
                return result
            }
            else -> {
                // Every other type reads a request source from `first` and a context from
                // `second`.
                RequestThread(first as RequestSource, second as Context, value).start()
                return result
            }
        }
    }
}
