/*
 * DispatchHolder is one adapter class that implements many unrelated callback, visitor and builder
 * interfaces. The constructor fixes `kind` and `target`, and together they decide which role an
 * instance actually plays. Most methods cast `target` to the one type their role needs, such as a
 * DescriptorPrinter, a ScatterObjectMap, a SessionManager, a fragment or a lock. Those methods
 * only work on an instance built for that role, and on any other instance the cast throws. The
 * roles cover several areas: descriptor rendering into a shared StringBuilder, a key-to-scopes
 * multimap, cache file writing, analytics session tracking, and UI or Task callbacks.
 */
package app.dispatch2

import android.app.ActivityManager
import android.content.Context
import android.media.AudioAttributes
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import annotations.Annotations
import app.CompatDelegate
import attachment.PickedFile
import attachment.PickedImage
import audio.AudioApi29
import audio.AudioApi32
import audio.AudioSettings
import builtins.BuiltIns
import builtins.BuiltinNames
import collection.ScatterObjectMap
import collection.ScatterObjectSet
import com.bumptech.glide.g_2
import com.qualeren.app.R
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.app.presentation.book.notes.NotesPresenter
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.notes.NotesFragment
import com.qualeren.app.ui.fragment.settings.profile.delete.DeleteProfileFragment
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.google.firebase.auth.internal.zzac
import com.google.firebase.auth.internal.zzai
import com.google.firebase.auth.internal.zzu
import com.google.firebase.auth.internal.zzw
import common.Handle
import core.UnitValue
import credential.CredentialOptions
import descriptors.ClassKind
import descriptors.CopyBuilder
import descriptors.DeclarationDescriptor
import descriptors.DescriptorVisitor
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.TypeAliasDescriptor
import descriptors.Visibility
import deserialized.DeserializedTypeAlias
import errors.ErrorFunction
import exec.Scheduler
import app.async.Factory
import fetch.CacheDirectorySource
import fido.FidoClient
import fido.ResultCallback
import format.NameFormatter
import func.Mapper
import holder.ArgumentHolder
import identity.Identifiable
import impl.AbstractClassDescriptor
import impl.AbstractTypeAliasDescriptor
import impl.ClassConstructorDescriptorImpl
import impl.FunctionDescriptorImpl
import impl.ModuleDescriptorImpl
import impl.PackageFragmentDescriptorImpl
import impl.PackageViewDescriptorImpl
import impl.PropertyAccessorDescriptorImpl
import impl.PropertyDescriptorImpl
import impl.PropertyGetterDescriptorImpl
import impl.PropertySetterDescriptorImpl
import impl.ReceiverParameterDescriptorImpl
import impl.TypeParameterDescriptorImpl
import impl.ValueParameterDescriptorImpl
import insets.Insets
import insets.InsetsListener
import iterables.CollectionHelpers
import layout.DeleteProfileBinding
import measurement.MeasurementService
import measurement.SessionManager
import media.Assertions
import media.DeviceInfo
import name.FqNameUnsafe
import name.Name
import name.SpecialNames
import notify.Toasts
import picker.FilePickListener
import picker.ImagePickListener
import pipeline.Pipeline
import pipeline.Stage
import process.ItemProcessor
import provider.Provider
import renderer.AccessorMode
import renderer.DescriptorPrinter
import renderer.ParameterLabel
import renderer.PrinterLambda
import renderer.PrinterModifier
import renderer.PrinterOptions
import resolve.DescriptorUtils
import result.Failure
import result.ItemRequest
import result.Request
import result.Success
import storage.EventStoreHelper
import supplier.InstanceFactory
import supply.Source
import sync.Lockable
import text.Subtitle
import types.KotlinType
import ui.ToggleListener
import widget.InsetPaddingView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.locks.ReentrantLock

open class DispatchHolder : ImagePickListener, Mapper, Factory, Continuation<Any?, Any?>, CopyBuilder, Subtitle,
    InstanceFactory, MenuPresenter.Callback, ToggleListener, Lockable, RemoteCall<zzp, Any?>, FilePickListener,
    DescriptorVisitor, Handle, InsetsListener {
    /**
     * Selects the branch where one method serves several roles: then() handles 6 specially and
     * onError() handles 1 specially. The one-argument constructor also pre-creates `target` for
     * 14, 19 and 20. The value never changes after construction.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the single collaborator for the active role, and each method casts it to the type it
     * expects. It is left null by the one-argument constructor for any kind other than 14, 19 and
     * 20.
     */
    @JvmField
    var target: Any?

    constructor(kind: Int) {
        this.kind = kind
        // Only three kinds get a fresh target here. Kind 14 gets an id counter starting at -2 for
        // assignMissingIds, kind 19 gets the map used by the scope methods, and kind 20 gets an
        // empty HashSet.
        target = when (kind) {
            14 -> AtomicLong(-2L)
            19 -> ScatterObjectMap()
            20 -> HashSet<Any?>()
            else -> null
        }
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Kind 17 keeps only the options, which accept() later sends to the client's service; the
     * `client` argument is not stored.
     */
    constructor(client: FidoClient, options: CredentialOptions) {
        kind = 17
        target = options
    }

    constructor(builder: g_2) {
        kind = 5
        // builder.a is copied into a new HashMap before wrapping it unmodifiable. Later changes to
        // builder.a therefore do not show through target, and readers of target cannot modify it.
        target = Collections.unmodifiableMap(HashMap(builder.a))
    }

    constructor(settings: AudioSettings) {
        kind = 15
        // The attributes are built once, and the finished AudioAttributes becomes target.
        val builder = AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags)
            .setUsage(settings.usage)
        val sdkInt = DeviceInfo.sdkInt
        // The capture policy is applied only on API 29 and newer, and the spatialization behavior
        // only on 32 and newer. On older devices these two AudioSettings values are silently left
        // out.
        if (sdkInt >= 29) {
            AudioApi29.setAllowedCapturePolicy(builder, settings.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            AudioApi32.setSpatializationBehavior(builder, settings.spatializationBehavior)
        }
        target = builder.build()
    }

    /**
     * The CopyBuilder setters here ignore their arguments and return this. A chain of them
     * therefore ends in build(), which returns target as the ErrorFunction with nothing changed.
     */
    override fun setSignatureChange(): CopyBuilder {
        return this
    }

    override fun onImagesPicked(images: ArrayList<PickedImage>) {
        // Only the first picked image is used, and an empty list does nothing. The path, display
        // name and media type go to the character presenter with the flag true.
        val image: PickedFile? = CollectionHelpers.firstOrNull(images) as PickedImage?
        if (image != null) {
            val presenter: EditCharacterPresenter = (target as EditCharacterFragment).presenter
            presenter.attachImage(image.originalPath, image.displayName, image.mediaType, true)
        }
    }

    override fun setModality(modality: Modality): CopyBuilder {
        return this
    }

    override fun setPreserveSourceElement(): CopyBuilder {
        return this
    }

    /**
     * getEventTimeCount, getNextEventTimeIndex, getEventTime and getCues together describe a
     * subtitle with exactly one event at time 0. The cue list in target applies from that time on.
     */
    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun visitPropertySetter(setter: PropertySetterDescriptorImpl, data: Any?): Any? {
        // Both accessor visitors delegate to renderAccessor with the word naming the accessor
        // kind. `data` must be the StringBuilder being filled, or the cast throws.
        renderAccessor(setter, data as StringBuilder, "setter")
        return UnitValue.INSTANCE
    }

    override fun visitPropertyGetter(getter: PropertyGetterDescriptorImpl, data: Any?): Any? {
        renderAccessor(getter, data as StringBuilder, "getter")
        return UnitValue.INSTANCE
    }

    override fun visitPackageFragment(fragment: PackageFragmentDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        val printer = target as DescriptorPrinter
        val fqName = fragment.fqName
        builder.append(printer.renderKeyword("package-fragment"))
        val unsafeName = fqName.unsafeName
        // The fqName path segments are joined and escaped by the printer. If the result is empty,
        // only the keyword is written, with no trailing space.
        val rendered = printer.escape(NameFormatter.renderPath(FqNameUnsafe.pathSegments(unsafeName)))
        if (rendered.length > 0) {
            builder.append(" ")
            builder.append(rendered)
        }
        // With showContainingDeclaration on, the owner's name follows " in ". append returns the
        // same builder, so suffixBuilder is just builder.
        if (printer.options.showContainingDeclaration()) {
            val suffixBuilder = builder.append(" in ")
            printer.renderDescriptorName(fragment.getContainingDeclaration(), suffixBuilder, false)
        }
        return UnitValue.INSTANCE
    }

    override fun visitValueParameter(parameter: ValueParameterDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        (target as DescriptorPrinter).renderValueParameter(parameter, true, builder, true)
        return UnitValue.INSTANCE
    }

    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): CopyBuilder {
        return this
    }

    override fun setDropOriginalInContainingParts(): CopyBuilder {
        return this
    }

    /**
     * Keeps one or more scopes per key without allocating a set in the single case. An absent key
     * maps straight to scope, and a second distinct scope turns the value into a ScatterObjectSet
     * holding both. Further scopes are added to that set.
     */
    open fun putScopeValue(key: Any?, scope: Any?) {
        val map = target as ScatterObjectMap
        // findInsertIndex returns the slot of an existing key, or the bitwise inverse of a free
        // slot when the key is absent, so a negative index means insert.
        val index: Int = map.findInsertIndex(key)
        val absent: Boolean = index < 0
        val existing: Any? = if (absent) null else map.values[index]
        var value = scope
        if (existing != null) {
            if (existing is ScatterObjectSet) {
                existing.add(scope)
                value = existing
            } else if (existing !== scope) {
                val set = ScatterObjectSet()
                set.add(existing)
                set.add(scope)
                value = set
            } else {
                value = existing
            }
        }

        if (absent) {
            // index.inv() recovers the free slot, for example -4 becomes 3. The key and value are
            // written straight into the backing arrays at that slot.
            val slot: Int = index.inv()
            map.keys[slot] = key
            map.values[slot] = value
        } else {
            map.values[index] = value
        }

    }

    /**
     * Replaces each id equal to -1 with the next value of the shared counter, mutating the
     * elements in place and returning the same list. With the counter that kind 14 creates at -2,
     * the first id assigned is -3, then -4, and so on downward.
     */
    open fun assignMissingIds(list: MutableList<Identifiable>): MutableList<Identifiable> {
        val size = list.size
        for (index in 0 until size) {
            val identifiable = list[index]
            if (identifiable.getId() == -1L) {
                identifiable.setId((target as AtomicLong).decrementAndGet())
            }
        }
        return list
    }

    open fun getNetworkCacheDir(): File {
        val source = target as CacheDirectorySource
        // Returns the network cache directory under the context's cache dir. A plain file
        // occupying that name is deleted first so that mkdirs can create a directory in its place.
        // The Boolean results of delete and mkdirs are not checked.
        val dir = File(source.context.cacheDir, "lottie_network_cache")
        if (dir.isFile) {
            dir.delete()
        }

        if (!dir.exists()) {
            dir.mkdirs()
        }

        return dir
    }

    /**
     * Removes one scope from a key's entry and reports whether anything was removed. For a set
     * entry, the scope is found by equals and removed, and the key is dropped once the set is
     * empty. For a single-value entry, the key is removed when that value equals scope. A missing
     * key or a scope that matches nothing returns false.
     */
    open fun removeScopeValue(key: Any?, scope: Any?): Boolean {
        val map = target as ScatterObjectMap
        val existing: Any? = map.get(key)
        if (existing != null) {
            if (existing is ScatterObjectSet) {
                // Open-addressing probe for the scope among the set's groups of eight slots
                val hash = (scope?.hashCode() ?: 0) * -862048943
                val spread = hash xor (hash shl 16)
                val lowBits = spread and 0x7f
                val capacity = existing.capacity
                var probeOffset = (spread ushr 7) and capacity
                var probeIndex = 0
                probe@ while (true) {
                    val metadata = existing.metadata
                    // A group is 8 metadata bytes starting at byte probeOffset, and it may span
                    // two longs. Example: probeOffset 13 gives slot 1 and bitOffset 40, so group
                    // is metadata[1] ushr 40 combined with metadata[2] shl 24.
                    val slot = probeOffset shr 3
                    val bitOffset = (probeOffset and 7) shl 3
                    val low = metadata[slot] ushr bitOffset
                    // When bitOffset is 0 the mask made from -bitOffset is 0, which drops the
                    // second long. Without this, shl 64 would act as shl 0 on a Kotlin Long and
                    // merge a whole extra word.
                    val group = ((-bitOffset.toLong() shr 63) and (metadata[slot + 1] shl (64 - bitOffset))) or low
                    val matches = (lowBits * 72340172838076673L) xor group
                    // candidates gets its high bit set in each byte of the group that may carry
                    // lowBits. Every candidate is then confirmed against the stored element,
                    // because equal low bits do not mean an equal element.
                    var candidates = matches.inv() and (matches - 72340172838076673L) and -0x7f7f7f7f7f7f7f80L
                    while (true) {
                        val index: Int
                        if (candidates != 0L) {
                            // The byte position of the lowest candidate comes from the
                            // trailing-zero count divided by 8. It is added to probeOffset and
                            // masked with capacity, so it wraps around the table.
                            index = ((java.lang.Long.numberOfTrailingZeros(candidates) shr 3) + probeOffset) and capacity
                            if (existing.elements[index] != scope) {
                                // Clearing the lowest set bit moves to the next candidate in the
                                // same group.
                                candidates = candidates and (candidates - 1L)
                                continue
                            }
                        } else {
                            // With no candidates left, this test decides whether probing
                            // continues. If it does, the next group is tried with a stride that
                            // grows by 8 each round: offsets advance by 8, then 16, then 24.
                            // Otherwise the scope is absent and index becomes -1.
                            if ((group and (group.inv() shl 6) and -0x7f7f7f7f7f7f7f80L) == 0L) {
                                probeIndex += 8
                                probeOffset = (probeOffset + probeIndex) and capacity
                                continue@probe
                            }
                            index = -1
                        }
                        val removed = index >= 0
                        if (removed) {
                            existing.removeElementAt(index)
                        }
                        // The key is removed only once the set has no elements left, so this path
                        // never leaves a key mapped to an empty set.
                        if (removed && existing.isEmpty()) {
                            map.remove(key)
                        }
                        return removed
                    }
                }
            }

            // A single stored value is matched with equals, not identity, and a match removes the
            // whole key.
            if (existing == scope) {
                map.remove(key)
                return true
            }
        }

        return false
    }

    /**
     * Removes scope from every key in one pass. Each occupied map slot is visited, and elements
     * identical (===) to scope are removed from set values. A slot is removed when its set ends up
     * empty or its single value is that same instance. Matching here is by identity, unlike
     * removeScopeValue.
     */
    open fun removeScope(scope: Any?) {
        val map = target as ScatterObjectMap
        val metadata = map.metadata
        // lastIndex is the last metadata word scanned. Metadata shorter than two longs means there
        // is nothing to visit.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var groupIndex = 0
            while (true) {
                var group = metadata[groupIndex]
                // Groups that fail this test are skipped without reading any of their eight slots.
                if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                    // count is 8 for each group before the last and 7 for the last one. Below
                    // lastIndex the difference is negative, its inverse is non-negative, and ushr
                    // 31 gives 0. At lastIndex the inverse of 0 is -1, and ushr 31 gives 1.
                    val count = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                    for (offset in 0 until count) {
                        // Only slots whose low metadata byte is below 128 are read. group is
                        // shifted right by 8 after each slot to bring the next slot's byte to the
                        // bottom.
                        if ((group and 0xffL) < 128L) {
                            val index = (groupIndex shl 3) + offset
                            val value = map.values[index]
                            val drop: Boolean
                            if (value is ScatterObjectSet) {
                                val elements = value.elements
                                val setMetadata = value.metadata
                                val setLastIndex = setMetadata.size - 2
                                if (setLastIndex >= 0) {
                                    var setGroupIndex = 0
                                    while (true) {
                                        var setGroup = setMetadata[setGroupIndex]
                                        if (((setGroup.inv() shl 7) and setGroup and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                            val setCount = 8 - ((setGroupIndex - setLastIndex).inv() ushr 31)
                                            for (setOffset in 0 until setCount) {
                                                if ((setGroup and 0xffL) < 128L) {
                                                    val elementIndex = (setGroupIndex shl 3) + setOffset
                                                    if (elements[elementIndex] === scope) {
                                                        // setGroup is a copy taken before the loop, so
                                                        // removals during the walk do not change which later
                                                        // slots of this group are checked.
                                                        value.removeElementAt(elementIndex)
                                                    }
                                                }
                                                setGroup = setGroup shr 8
                                            }
                                            // A group with fewer than 8 slots is the final one, so
                                            // the set scan ends there.
                                            if (setCount != 8) {
                                                break
                                            }
                                        }
                                        if (setGroupIndex == setLastIndex) {
                                            break
                                        }
                                        setGroupIndex++
                                    }
                                }
                                drop = value.isEmpty()
                            } else {
                                drop = value === scope
                            }
                            if (drop) {
                                // The entry is removed whether it was a set emptied above or a
                                // single identical value.
                                map.removeValueAt(index)
                            }
                        }
                        group = group shr 8
                    }
                    // Only the last group has 7 slots, so count != 8 ends the whole scan.
                    if (count != 8) {
                        return
                    }
                }
                if (groupIndex == lastIndex) {
                    return
                }
                groupIndex++
            }
        }
    }

    /**
     * Writes a function declaration into builder in a fixed order: context receivers, annotations,
     * visibility, modality, modifiers, "fun", type parameters and receiver. Then it always writes
     * the name, value parameters, receiver-after-name, return type and where clause. When
     * startFromName() is true, everything before the name is skipped. When skipModifiers is on,
     * only "fun" and what follows are kept from that first part.
     */
    open fun renderFunction(function: FunctionDescriptor, builder: StringBuilder) {
        val printer = target as DescriptorPrinter
        val options = printer.options
        val properties = PrinterOptions.PROPERTIES
        if (!printer.startFromName()) {
            // Each option is read through its delegate at a fixed index of
            // PrinterOptions.PROPERTIES, and the result is cast to the option's type.
            if (!(options.skipModifiers.getValue(options, properties[5]) as Boolean)) {
                printer.renderContextReceivers(builder, function.getContextReceiverParameters())
                printer.renderAnnotations(builder, function, null)
                val visibility = function.getVisibility()
                printer.renderVisibility(visibility, builder)
                printer.renderModalityForCallable(function, builder)
                if (options.renderFunctionModifiers.getValue(options, properties[44]) as Boolean) {
                    printer.renderMemberModifiers(function, builder)
                }
                printer.renderOverride(function, builder)
                if (options.renderFunctionModifiers.getValue(options, properties[44]) as Boolean) {
                    // "operator" and "infix" are left out when an overridden function already has them
                    val renderOperator = function.isOperator() &&
                        (function.getOverriddenDescriptors().none { (it as FunctionDescriptor).isOperator() } ||
                            options.alwaysRenderModifiers.getValue(options, PrinterOptions.PROPERTIES[39]) as Boolean)
                    val renderInfix = function.isInfix() &&
                        (function.getOverriddenDescriptors().none { (it as FunctionDescriptor).isInfix() } ||
                            options.alwaysRenderModifiers.getValue(options, PrinterOptions.PROPERTIES[39]) as Boolean)
                    // Modifiers are written in this order: tailrec, suspend, inline, infix,
                    // operator. For example, an operator function overriding another operator
                    // function omits "operator" unless alwaysRenderModifiers is set.
                    printer.renderModifier(builder, function.isTailrec(), "tailrec")
                    printer.renderModifier(builder, function.isSuspend(), "suspend")
                    printer.renderModifier(builder, function.isInline(), "inline")
                    printer.renderModifier(builder, renderInfix, "infix")
                    printer.renderModifier(builder, renderOperator, "operator")
                } else {
                    // With function modifiers off, suspend is still written and the other four are
                    // not.
                    printer.renderModifier(builder, function.isSuspend(), "suspend")
                }
                printer.renderExtraModifiers(function, builder)
                // In verbose mode the two hidden flags are appended as block comments after the
                // modifiers.
                if (printer.verbose()) {
                    if (function.isHiddenToOvercomeSignatureClash()) {
                        builder.append("/*isHiddenToOvercomeSignatureClash*/ ")
                    }
                    if (function.isHiddenForResolutionEverywhereBesideSupercalls()) {
                        builder.append("/*isHiddenForResolutionEverywhereBesideSupercalls*/ ")
                    }
                }
            }
            builder.append(printer.renderKeyword("fun"))
            builder.append(" ")
            printer.renderTypeParameters(function.getTypeParameters(), builder, true)
            printer.renderReceiver(function, builder)
        }

        printer.renderDescriptorName(function, builder, true)
        printer.renderValueParameters(function.getValueParameters(), function.hasSynthesizedParameterNames(), builder)
        printer.renderReceiverAfterName(function, builder)
        val returnType: KotlinType? = function.getReturnType()
        if (!(options.skipReturnType.getValue(options, properties[10]) as Boolean)) {
            // With renderUnitReturnType off and a known type, a Unit return is omitted, giving
            // "fun f()" rather than "fun f(): Unit". With it on, or with a null type, ": " is
            // always written, and a null type appears as "[NULL]".
            if (!(options.renderUnitReturnType.getValue(options, properties[9]) as Boolean) && returnType != null) {
                if (!BuiltIns.isConstructedFromClass(returnType, BuiltinNames.UNIT)) {
                    builder.append(": ")
                    builder.append(printer.renderType(returnType))
                }
            } else {
                builder.append(": ")
                builder.append(if (returnType == null) "[NULL]" else printer.renderType(returnType))
            }
        }

        printer.renderWhereClause(builder, function.getTypeParameters())
    }

    /**
     * accessorMode ordinal 0 writes the modifiers, then "getter for " or "setter for ", then the
     * whole property. Ordinal 1 renders the accessor as an ordinary function through
     * renderFunction. Ordinal 2 writes nothing, and any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    open fun renderAccessor(accessor: PropertyAccessorDescriptorImpl, builder: StringBuilder, accessorName: String) {
        val printer = target as DescriptorPrinter
        val options = printer.options
        val ordinal = (options.accessorMode.getValue(options, PrinterOptions.PROPERTIES[32]) as AccessorMode).ordinal
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw NoWhenBranchMatchedException()
                }
                return
            }
            renderFunction(accessor, builder)
            return
        }
        printer.renderMemberModifiers(accessor, builder)
        builder.append(accessorName + " for ")
        val property = accessor.getCorrespondingProperty()
        DescriptorPrinter.renderProperty(printer, property, builder)
    }

    @Throws(IOException::class)
    open fun writeCacheFile(url: String, stream: InputStream, fileType: CacheFileType): File {
        val fileName = buildCacheFileName(url, fileType, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val read = stream.read(buffer)
                    // Only -1 ends the loop; a read of 0 writes nothing and reads again.
                    if (read == -1) {
                        break
                    }

                    output.write(buffer, 0, read)
                }

                output.flush()
            } finally {
                output.close()
            }
        } finally {
            stream.close()
        }

        return file
    }

    /**
     * Must run on the worker, which assertOnWorker checks. If the session has expired at the
     * current time, a new session is marked pending. It starts immediately only when
     * getMyMemoryState reports importance 100, which is logged as foreground. Otherwise
     * sessionPending stays true until checkSessionTimeout or startSession handles it.
     */
    open fun checkAppForeground() {
        val manager = target as SessionManager
        manager.assertOnWorker()
        val preferences = manager.getPreferences()
        if (preferences.isSessionExpired(System.currentTimeMillis())) {
            manager.getPreferences().sessionPending.set(true)
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == 100) {
                manager.getLogger().verbose.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * ensureInitialized runs before the expiry check. An expired session marks a new one pending
     * and resets the measurement service's state store. lastActivity is then set to time whether
     * or not the session expired. Any pending session, including one left by checkAppForeground,
     * is started.
     */
    open fun checkSessionTimeout(time: Long) {
        val manager = target as SessionManager
        manager.assertOnWorker()
        manager.ensureInitialized()
        if (manager.getPreferences().isSessionExpired(time)) {
            manager.getPreferences().sessionPending.set(true)
            (manager.service as MeasurementService).getStateStore().reset()
        }
        manager.getPreferences().lastActivity.set(time)
        if (manager.getPreferences().sessionPending.get()) {
            startSession(time)
        }
    }

    /**
     * Does nothing when the measurement service is disabled, and then sessionPending keeps its
     * value. Otherwise it records lastActivity, sets the "_sid" user property and the stored
     * session id, clears the pending flag and logs an "_s" event carrying the id.
     */
    open fun startSession(time: Long) {
        val manager = target as SessionManager
        manager.assertOnWorker()
        val service = manager.service as MeasurementService
        if (service.isEnabled()) {
            manager.getPreferences().lastActivity.set(time)
            val elapsedRealtime = SystemClock.elapsedRealtime()
            manager.getLogger().verbose.logWithValue("Session started, time", elapsedRealtime)
            // Integer division keeps whole seconds, so a time of 123456 gives session id 123.
            val sessionId = time / 1000L
            manager.getEventRecorder().setUserProperty(time, sessionId, "auto", "_sid")
            manager.getPreferences().sessionId.set(sessionId)
            manager.getPreferences().sessionPending.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", sessionId)
            manager.getEventRecorder().logEvent(bundle, "auto", "_s", time)
            // A non-empty stored referrer is also logged as an "_ssr" event, with the referrer
            // under "_ffr". TextUtils.isEmpty is true for null as well as "", so both skip it.
            val referrer = manager.getPreferences().referrer.get()
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = SharedHelpers.stringBundle("_ffr", referrer)
                manager.getEventRecorder().logEvent(referrerBundle, "auto", "_ssr", time)
            }
        }
    }

    override fun getNextEventTimeIndex(timeUs: Long): Int {
        // A negative time returns 0, because the single event at time 0 is still ahead. From 0 on
        // no later event exists, so -1.
        if (timeUs < 0L) {
            return 0
        }
        return -1
    }

    override fun accept(client: zzp, source: TaskCompletionSource<Any?>) {
        // The stored options and a ResultCallback wrapping source are handed to the client's
        // service through zzc; source is not completed in this method.
        val options = target as CredentialOptions
        val callback = ResultCallback(source)
        (client.getService() as zzs).zzc(callback, options)
    }

    /**
     * Converts the request's item with the processor's converter and wraps the outcome. Any
     * Throwable, including Errors, becomes a Failure value instead of propagating. The input must
     * be an ItemRequest, or the cast throws.
     */
    override fun apply(input: Any?): Any? {
        val request = input as Request
        val processor = target as ItemProcessor
        val item = (request as ItemRequest).item
        return try {
            Success(processor.converter.convert(item))
        } catch (error: Throwable) {
            Failure(error)
        }
    }

    override fun visitFunction(function: FunctionDescriptor, data: Any?): Any? {
        renderFunction(function, data as StringBuilder)
        return UnitValue.INSTANCE
    }

    /**
     * The left, top and right insets are copied into the view before applyInsets; the bottom inset
     * is not copied. The same insets object is returned.
     */
    override fun onApplyInsets(view: View, insets: Insets): Insets {
        val layout = target as InsetPaddingView
        layout.insetLeft = insets.getLeft()
        layout.insetTop = insets.getTop()
        layout.insetRight = insets.getRight()
        layout.applyInsets()
        return insets
    }

    override fun build(): FunctionDescriptor {
        return target as ErrorFunction
    }

    override fun setValueParameters(parameters: List<*>): CopyBuilder {
        return this
    }

    override fun visitConstructor(constructor: ClassConstructorDescriptorImpl, data: Any?): Any? {
        val isPrimary = constructor.isPrimary
        val builder = data as StringBuilder
        val printer = target as DescriptorPrinter
        printer.renderAnnotations(builder, constructor, null)
        val options = printer.options
        val properties = PrinterOptions.PROPERTIES
        val visibilityRendered: Boolean
        // Visibility is skipped only for constructors of sealed classes while
        // renderSealedConstructorVisibility is off. visibilityRendered records whether
        // renderVisibility actually wrote anything.
        if ((options.renderSealedConstructorVisibility.getValue(options, properties[13]) as Boolean) ||
            constructor.getConstructedClass().getModality() != Modality.SEALED
        ) {
            val visibility = constructor.getVisibility()
            visibilityRendered = printer.renderVisibility(visibility, builder)
        } else {
            visibilityRendered = false
        }
        printer.renderExtraModifiers(constructor, builder)
        // "constructor" is written when the option asks for it, for any secondary constructor, or
        // after a rendered visibility. For example, a primary constructor with no printed
        // visibility and the option off gets no keyword.
        val renderKeyword = (options.renderConstructorKeyword.getValue(options, properties[40]) as Boolean) ||
            !isPrimary || visibilityRendered
        if (renderKeyword) {
            builder.append(printer.renderKeyword("constructor"))
        }
        val owner = constructor.getContainingDeclaration()
        if (options.renderConstructorName.getValue(options, properties[25]) as Boolean) {
            if (renderKeyword) {
                builder.append(" ")
            }
            printer.renderDescriptorName(owner, builder, true)
            printer.renderTypeParameters(constructor.getTypeParameters(), builder, false)
        }
        printer.renderValueParameters(constructor.getValueParameters(), constructor.hasSynthesizedParameterNames(), builder)
        // For a secondary constructor with delegation calls on, the primary constructor's
        // parameters that have no default and are not vararg are listed as " : this(a, b)". If
        // every parameter is optional or vararg, nothing is added.
        if ((options.renderDelegationCall.getValue(options, properties[15]) as Boolean) && !isPrimary) {
            val primaryConstructor = owner.getUnsubstitutedPrimaryConstructor()
            if (primaryConstructor != null) {
                val parameters = (primaryConstructor as FunctionDescriptorImpl).getValueParameters()
                val requiredParameters = ArrayList<Any?>()
                for (parameter in parameters) {
                    val valueParameter = parameter as ValueParameterDescriptorImpl
                    if (!valueParameter.declaresDefaultValue() && valueParameter.varargElementType == null) {
                        requiredParameters.add(parameter)
                    }
                }
                if (!requiredParameters.isEmpty()) {
                    builder.append(" : ")
                    builder.append(printer.renderKeyword("this"))
                    builder.append(
                        CollectionHelpers.joinToString(requiredParameters, ", ", "(", ")", ParameterLabel.INSTANCE, 24)
                    )
                }
            }
        }
        // The where clause is added only under the same option that printed the name and type
        // parameters.
        if (options.renderConstructorName.getValue(options, PrinterOptions.PROPERTIES[25]) as Boolean) {
            printer.renderWhereClause(builder, constructor.getTypeParameters())
        }
        return UnitValue.INSTANCE
    }

    /**
     * Builds a Pipeline from the holder's seven slots in order: four Sources, two Stages, then a
     * Scheduler. A slot of the wrong type fails its cast.
     */
    override fun create(): Any? {
        val holder = target as ArgumentHolder
        return Pipeline(
            holder.first as Source, holder.second as Source, holder.third as Source, holder.fourth as Source,
            holder.fifth as Stage, holder.sixth as Stage, holder.seventh as Scheduler
        )
    }

    override fun setKind(kind: Int): CopyBuilder {
        return this
    }

    override fun visitPackageView(packageView: PackageViewDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        val printer = target as DescriptorPrinter
        val fqName = packageView.fqName
        builder.append(printer.renderKeyword("package"))
        val unsafeName = fqName.unsafeName
        // Same rendering as visitPackageFragment, except the suffix is " in context of " followed
        // by the module's name.
        val rendered = printer.escape(NameFormatter.renderPath(FqNameUnsafe.pathSegments(unsafeName)))
        if (rendered.length > 0) {
            builder.append(" ")
            builder.append(rendered)
        }
        if (printer.options.showContainingDeclaration()) {
            val suffixBuilder = builder.append(" in context of ")
            printer.renderDescriptorName(packageView.module, suffixBuilder, false)
        }
        return UnitValue.INSTANCE
    }

    override fun get(): Any? {
        // A Context is fetched from the provider on every call, and a new EventStoreHelper is
        // built with the fixed store name and the current schemaVersion, so each call returns a
        // new instance.
        val context = (target as Provider).get() as Context
        val intValue = EventStoreHelper.schemaVersion
        return EventStoreHelper(context, "com.google.android.datatransport.events", intValue)
    }

    override fun getCues(timeUs: Long): List<*> {
        if (timeUs >= 0L) {
            // target holds the single cue list, returned for any time at or after 0.
            return target as List<*>
        }
        return Collections.EMPTY_LIST
    }

    override fun visitReceiverParameter(parameter: ReceiverParameterDescriptorImpl, data: Any?): Any? {
        (data as StringBuilder).append(parameter.getName())
        return UnitValue.INSTANCE
    }

    override fun setHiddenToOvercomeSignatureClash(): CopyBuilder {
        return this
    }

    /**
     * Writes annotations, declared visibility, modifiers, "typealias", the name, declared and
     * captured type parameters, then " = " and the underlying type. The alias must be a
     * DeserializedTypeAlias, or the cast throws.
     */
    override fun visitTypeAlias(typeAlias: AbstractTypeAliasDescriptor, data: Any?): Any? {
        val builder = data as StringBuilder
        val printer = target as DescriptorPrinter
        printer.renderAnnotations(builder, typeAlias, null)
        val visibility = typeAlias.declaredVisibility
        printer.renderVisibility(visibility, builder)
        printer.renderMemberModifiers(typeAlias, builder)
        builder.append(printer.renderKeyword("typealias"))
        builder.append(" ")
        printer.renderDescriptorName(typeAlias, builder, true)
        printer.renderTypeParameters(typeAlias.getDeclaredTypeParameters(), builder, false)
        printer.renderCapturedTypeParameters(typeAlias, builder)
        builder.append(" = ").append(printer.renderType((typeAlias as DeserializedTypeAlias).getUnderlyingType()))
        return UnitValue.INSTANCE
    }

    override fun visitProperty(property: PropertyDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        DescriptorPrinter.renderProperty(target as DescriptorPrinter, property, builder)
        return UnitValue.INSTANCE
    }

    /**
     * lock and unlock delegate to the ReentrantLock in target. Each lock must be paired with an
     * unlock on the same thread, as ReentrantLock requires.
     */
    override fun lock() {
        (target as ReentrantLock).lock()
    }

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): CopyBuilder {
        return this
    }

    override fun setName(name: Name): CopyBuilder {
        return this
    }

    override fun setDispatchReceiverParameter(parameter: ReceiverParameterDescriptorImpl): CopyBuilder {
        return this
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (target as CompatDelegate).closeActionMenu(menu)
    }

    override fun onError(message: String) {
        // Kind 1 shows the toast through EditCharacterFragment, and every other kind goes through
        // NotesFragment. message is not shown; both show the same unknown_error string.
        when (kind) {
            1 -> {
                Toasts.show((target as EditCharacterFragment).requireContext(), R.string.unknown_error)
                return
            }
            else -> {
                Toasts.show((target as NotesFragment).requireContext(), R.string.unknown_error)
                return
            }
        }
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        // The submenu is reported to the window callback only when one exists; the method returns
        // true either way.
        val callback = (target as CompatDelegate).window.callback
        if (callback != null) {
            callback.onMenuOpened(108, subMenu)
        }
        return true
    }

    override fun onToggle() {
        // Flips messageView gravity: 17 becomes 8388611, and any other value becomes 17. binding
        // must be non-null, or !! throws.
        val fragment = target as DeleteProfileFragment
        val binding = fragment.binding!!
        if ((binding as DeleteProfileBinding).messageView.gravity == 17) {
            val currentBinding = fragment.binding!!
            (currentBinding as DeleteProfileBinding).messageView.gravity = 8388611
            return
        }
        val currentBinding = fragment.binding!!
        (currentBinding as DeleteProfileBinding).messageView.gravity = 17
    }

    override fun setOwner(owner: DeclarationDescriptor): CopyBuilder {
        return this
    }

    override fun dropExtensionReceiver(): CopyBuilder {
        return this
    }

    override fun dropOriginal(): CopyBuilder {
        return this
    }

    override fun setVisibility(visibility: Visibility): CopyBuilder {
        return this
    }

    override fun then(task: Task<Any?>): Any? {
        // Kind 6 adapts an authentication Task, and every other kind ignores the task and returns
        // what the Callable in target produces.
        when (kind) {
            6 -> {
                var result: Task<*> = task
                val owner = target as zzai
                // If zzai.zza(owner) is null, the original task is returned unchanged. Otherwise a
                // success is rewrapped as a completed task of zzw built from the user, the
                // additional info and that value.
                if (zzai.zza(owner) != null) {
                    if (task.isSuccessful) {
                        val authResult = task.result as AuthResult
                        result = Tasks.forResult(
                            zzw(authResult.user as zzac, authResult.additionalUserInfo as zzu, zzai.zza(owner))
                        )
                    } else {
                        val exception = task.exception
                        if (exception is FirebaseAuthUserCollisionException) {
                            exception.zza(zzai.zza(owner))
                        }
                        // A failure becomes a new failed task with the same exception. A
                        // FirebaseAuthUserCollisionException first receives zzai.zza(owner)
                        // through its zza method. A failed task without an exception makes !!
                        // throw.
                        result = Tasks.forException<Any?>(exception!!)
                    }
                }
                return result
            }
            else -> return (target as Callable<*>).call()
        }
    }

    override fun visitModule(data: Any?, module: ModuleDescriptorImpl): Any? {
        val builder = data as StringBuilder
        (target as DescriptorPrinter).renderDescriptorName(module, builder, true)
        return UnitValue.INSTANCE
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun onFilesPicked(files: ArrayList<PickedFile>) {
        // Only the first picked file is used. A file whose size exceeds 20971520 gets the too-big
        // toast and is not attached; otherwise the notes presenter attaches it.
        val file = CollectionHelpers.firstOrNull(files) as PickedFile?
        if (file != null) {
            val fragment = target as NotesFragment
            if (file.size > 20971520L) {
                Toasts.show(fragment.requireContext(), R.string.error_file_too_big)
                return
            }
            val presenter: NotesPresenter = fragment.presenter
            presenter.attachFile(file.originalPath, file.displayName, file.mediaType)
        }
    }

    /**
     * Writes a class header into builder: prefix modifiers and keyword, then the name, type
     * parameters, primary constructor, supertypes and where clause. With startFromName() true the
     * prefix is skipped.
     */
    override fun visitClass(classDescriptor: AbstractClassDescriptor, data: Any?): Any? {
        val builder = data as StringBuilder
        val printer = target as DescriptorPrinter
        val options = printer.options
        val isEnumEntry = classDescriptor.getKind() == ClassKind.ENUM_ENTRY
        if (!printer.startFromName()) {
            printer.renderContextReceivers(builder, classDescriptor.getContextReceivers())
            printer.renderAnnotations(builder, classDescriptor, null)
            if (!isEnumEntry) {
                val visibility = classDescriptor.getVisibility()
                printer.renderVisibility(visibility, builder)
            }
            // Modality is omitted for abstract interfaces and for final singleton kinds; every
            // other class passes its modality and the default computed by defaultModality.
            if ((classDescriptor.getKind() != ClassKind.INTERFACE || classDescriptor.getModality() != Modality.ABSTRACT) &&
                (!classDescriptor.getKind().isSingleton() || classDescriptor.getModality() != Modality.FINAL)
            ) {
                val modality = classDescriptor.getModality()
                printer.renderModality(modality, builder, DescriptorPrinter.defaultModality(classDescriptor))
            }
            printer.renderMemberModifiers(classDescriptor, builder)
            // Each of these five keywords is written only when the printer's modifier set enables
            // it and the class has that property.
            printer.renderModifier(
                builder, printer.getModifiers().contains(PrinterModifier.INNER) && classDescriptor.isInner(), "inner"
            )
            printer.renderModifier(
                builder, printer.getModifiers().contains(PrinterModifier.DATA) && classDescriptor.isData(), "data"
            )
            printer.renderModifier(
                builder, printer.getModifiers().contains(PrinterModifier.INLINE) && classDescriptor.isInline(), "inline"
            )
            printer.renderModifier(
                builder, printer.getModifiers().contains(PrinterModifier.VALUE) && classDescriptor.isValue(), "value"
            )
            printer.renderModifier(
                builder, printer.getModifiers().contains(PrinterModifier.FUN) && classDescriptor.isFun(), "fun"
            )
            val keyword: String
            if (classDescriptor is TypeAliasDescriptor) {
                keyword = "typealias"
            } else if (classDescriptor.isCompanionObject()) {
                keyword = "companion object"
            } else {
                // The keyword comes from the ClassKind ordinal, from 0 "class" through 5 "object",
                // and any other ordinal throws NoWhenBranchMatchedException. A type alias or a
                // companion object takes precedence over the kind.
                keyword = when (classDescriptor.getKind().ordinal) {
                    0 -> "class"
                    1 -> "interface"
                    2 -> "enum class"
                    3 -> "enum entry"
                    4 -> "annotation class"
                    5 -> "object"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            builder.append(printer.renderKeyword(keyword))
        }
        // A non-companion gets a space and its name. A companion gets "of <Owner>" when
        // renderCompanionOwner is on, and its own name only in verbose mode or when it is not the
        // default companion name. For example, a default companion in Foo can render as "companion
        // object of Foo".
        if (!DescriptorUtils.isCompanionObject(classDescriptor)) {
            if (!printer.startFromName()) {
                DescriptorPrinter.appendSpaceIfNeeded(builder)
            }
            printer.renderDescriptorName(classDescriptor, builder, true)
        } else {
            if (options.renderCompanionOwner.getValue(options, PrinterOptions.PROPERTIES[31]) as Boolean) {
                if (printer.startFromName()) {
                    builder.append("companion object")
                }
                DescriptorPrinter.appendSpaceIfNeeded(builder)
                val container = classDescriptor.getContainingDeclaration()
                if (container != null) {
                    builder.append("of ")
                    val name = container.getName()
                    builder.append(printer.renderSimpleName(name, false))
                }
            }
            if (printer.verbose() || classDescriptor.getName() != SpecialNames.DEFAULT_COMPANION_NAME) {
                if (!printer.startFromName()) {
                    DescriptorPrinter.appendSpaceIfNeeded(builder)
                }
                val name = classDescriptor.getName()
                builder.append(printer.renderSimpleName(name, true))
            }
        }
        // Enum entries end after the name; every other kind continues with type parameters and the
        // rest.
        if (!isEnumEntry) {
            val typeParameters = classDescriptor.getDeclaredTypeParameters()
            printer.renderTypeParameters(typeParameters, builder, false)
            printer.renderCapturedTypeParameters(classDescriptor, builder)
            // The primary constructor is shown only for non-singleton kinds with
            // renderPrimaryConstructor on. It is written as " constructor(...)" after its
            // annotations and visibility.
            if (!classDescriptor.getKind().isSingleton() &&
                options.renderPrimaryConstructor.getValue(options, PrinterOptions.PROPERTIES[7]) as Boolean
            ) {
                val primaryConstructor = classDescriptor.getUnsubstitutedPrimaryConstructor()
                if (primaryConstructor != null) {
                    builder.append(" ")
                    printer.renderAnnotations(builder, primaryConstructor, null)
                    val constructorImpl = primaryConstructor as FunctionDescriptorImpl
                    val visibility = constructorImpl.getVisibility()
                    printer.renderVisibility(visibility, builder)
                    builder.append(printer.renderKeyword("constructor"))
                    printer.renderValueParameters(
                        constructorImpl.getValueParameters(), primaryConstructor.hasSynthesizedParameterNames(), builder
                    )
                }
            }
            if (!(options.skipSupertypes.getValue(options, PrinterOptions.PROPERTIES[22]) as Boolean) &&
                !BuiltIns.isNothing(classDescriptor.getDefaultType())
            ) {
                val supertypes = classDescriptor.getTypeConstructor().getSupertypes()
                // Supertypes are omitted when the list is empty, or when its only element is Any
                // or Any?. Otherwise they are written as ": A, B", each rendered through
                // PrinterLambda.
                if (!supertypes.isEmpty() &&
                    (supertypes.size != 1 || !BuiltIns.isAnyOrNullableAny(supertypes.iterator().next() as KotlinType))
                ) {
                    DescriptorPrinter.appendSpaceIfNeeded(builder)
                    builder.append(": ")
                    CollectionHelpers.joinTo(supertypes, builder, ", ", null, null, PrinterLambda(printer, 1), 60)
                }
            }
            printer.renderWhereClause(builder, typeParameters)
        }
        return UnitValue.INSTANCE
    }

    override fun getEventTime(index: Int): Long {
        // Index 0 is the only event, and any other index fails checkArgument.
        Assertions.checkArgument(index == 0)
        return 0L
    }

    override fun visitTypeParameter(typeParameter: TypeParameterDescriptorImpl, data: Any?): Any? {
        val builder = data as StringBuilder
        (target as DescriptorPrinter).renderTypeParameter(typeParameter, builder, true)
        return UnitValue.INSTANCE
    }

    override fun setReturnType(type: KotlinType): CopyBuilder {
        return this
    }

    companion object {
        @JvmStatic
        fun checkNoElements(list: List<*>) {
            val iterator = list.iterator()
            if (iterator.hasNext()) {
                throw SharedHelpers.unexpectedElement(iterator)
            }
        }

        @JvmStatic
        fun buildCacheFileName(url: String, fileType: CacheFileType, temporary: Boolean): String {
            val extension: String = fileType.extension
            return StringBuilder("lottie_cache_").append(url.replace(Regex("\\W+"), ""))
                .append(if (temporary) ".temp" + extension else extension).toString()
        }
    }
}
