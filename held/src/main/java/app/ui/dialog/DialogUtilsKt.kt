/*
 * Gathers helpers of several kinds: two bottom-sheet dialogs, conversion of class metadata
 * (annotations, types, variance, visibility) into runtime reflection objects, image header probing
 * over a resettable stream, Android API-level switches for edge effects and bundles, a Compose
 * resource painter, a transport stream clock reader and a tolerant string formatter. The
 * reflection helpers call one another: toTypeImpl and toRuntimeValue both resolve names through
 * toClassIdentifier and loadKotlinClass, and toAnnotation and toRuntimeValue recurse into each
 * other for nested annotations. The two dialog builders follow the same order: inflate, find
 * required views, fill a RecyclerView, expand the sheet, adjust window insets, then show. No state
 * is kept between calls.
 */
package app.ui.dialog

import accessors.FlagAccessor
import adapters.BookListAdapter
import alerts.AlertParams
import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EdgeEffect
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.res.ResourceResolutionException
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import annotations.AnnotationSet
import app.billing.BillingManager
import app.billing.InAppProduct
import app.billing.ProductId
import app.billing.SubscriptionProducts
import app.billing.SuspendAction
import app.ui.binding.RootBinding
import builtins.MutableCollections
import app.callback.CharacterEditInvoker
import app.callback.HiddenStateCancelCallback
import checker.ProjectionKind
import checker.SubtypeChecker
import checker.TypeCheckState
import checker.TypePreparation
import checker.TypeRefinement
import classheaders.KotlinClassFile
import classifiers.TypeClassifier
import app.ui.notetags.NoteTagsItemClickHandler
import com.bumptech.glide.load.ImageHeaderParser
import com.qualeren.app.R
import com.qualeren.app.global.ui.view.ZeroView
import com.qualeren.domain.model.AppearanceFeatureType
import com.google.android.material.bottomsheet.BottomSheetBehavior
import compat.BundleApi34
import comparing.TypeCompare
import continuations.BaseContinuation
import continuations.ContinuationImplBase
import app.gallery.GalleryItemDecoration
import descriptors.ContainingDeclaration
import edges.CompatEdgeEffect
import edges.EdgeEffectApi31
import extensions.JvmExtensions
import extensions.TypeExtensions
import factories.AdapterFactory
import graphics.VectorPainterFactory
import headerkinds.HeaderKind
import images.AndroidBitmapImage
import image.options.HeaderParser
import injection.KoinContext
import dialog.DialogAction
import dialog.DialogType
import insets.InsetUtils
import internals.ArgumentConverter
import internals.ClassContainer
import internals.ClassLoading
import internals.DeclarationContainer
import internals.DeferredComputation
import internals.JsonWriterBuffer
import internals.MissingTypeParameter
import internals.PackageContainer
import internals.PackageContainerData
import internals.ParameterImpl
import internals.ReflectionError
import internals.ReflectionSettings
import internals.StandardTypes
import internals.TypeAliasReference
import internals.TypeParameterTable
import intrinsics.CompletionWrapper
import intrinsics.RestrictedCompletionWrapper
import intrinsics.RestrictedStartWrapper
import intrinsics.StartWrapper
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.ui.adapter.BottomDialogButtonItem
import app.ui.adapter.FeatureTypeItem
import javaresolve.ResolverContext
import javastructure.TypeParameterOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lazyjava.ResolverComponents
import lazyjava.TypeParameterResolver
import mangling.Mangler
import media.ByteReader
import metadata.AnnotationData
import metadata.AnnotationValue
import metadata.ArgumentValue
import metadata.ArrayValue
import metadata.Attributes
import metadata.ClassClassifier
import metadata.ClassLiteralValue
import metadata.EnumValue
import metadata.FunctionData
import metadata.LiteralValue
import metadata.TypeAliasClassifier
import metadata.TypeData
import metadata.TypeNameValue
import metadata.TypeParameterClassifier
import metadata.VarianceKind
import metadata.VisibilityKind
import metadataext.ExtensionType
import metadataext.MetadataExtension
import names.ClassIdentifier
import names.NameUtils
import names.QualifiedName
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import painting.BitmapImagePainter
import painting.PainterBase
import pools.BytePool
import popups.BottomDialogCancelListener
import app.files.BottomDialogAction as DialogButton
import app.files.KeyboardHideCancelListener
import app.files.KeyboardHideClickListener
import app.files.KeyboardHideDismissListener
import popups.KeyboardShowListener
import app.files.MaxLengthTextWatcher
import popups.OfferState
import popups.OfferStates
import popups.TrialOffer
import app.files.WindowInsetsListener
import popups.WorldFeatureViewCompanion
import reflection.AdapterUpdater
import reflection.ClassReference
import reflection.ClassifierReference
import reflection.FunctionReference
import reflection.ProjectionVariance
import reflection.TypeProjection
import reflection.TypeReference
import reflection.VisibilityLevel
import resolvers.LazyTypeParameterResolver
import runtime.ComposerDefaults
import runtime.ComposerHandle
import shapes.CutCorner
import shapes.ElevatedShapeDrawable
import shapes.RoundedCorner
import sheets.AppBottomSheetDialog
import streams.BufferedMarkStream
import types.AbstractTypeImpl
import types.DescriptorTypeImpl
import types.FlexibleTypeImpl
import types.ReflectTypeSystem
import types.SimpleTypeImpl
import androidx.viewbinding.ViewBindings
import types.SupportUtils
import typesystem.VarianceMarker
import vectorcache.ImageVectorCache
import app.compose.cache.ImageVectorEntry
import app.compose.cache.ThemeKey
import viewbindings.SubscriptionPlanBinding
import viewbindings.SubscriptionPlanCompactBinding
import viewcompat.ViewElevation
import java.io.InputStream
import java.lang.ref.WeakReference
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.max

/**
 * Builds and shows a bottom sheet with one list row per entry of buttons. Each required child view
 * is looked up by id, and a missing one ends the call with a NullPointerException naming the
 * resource. isCancellable is passed to setCancelable just before the cancel listener is set.
 */
fun showBottomDialog(
    context: Context,
    buttons: ArrayList<DialogButton>,
    isCancellable: Boolean = true
) {
    val dialogView = LayoutInflater.from(context).inflate(R.layout.bottom_dialog, null, false)
    val layoutDialogContent = ViewBindings.findChildViewById<View>(dialogView, R.id.layoutDialogContent) as LinearLayout?
        ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.layoutDialogContent))
    val recyclerViewDialog = ViewBindings.findChildViewById<View>(dialogView, R.id.recyclerViewDialog) as RecyclerView?
        ?: throw NullPointerException("Missing required view with ID: " + dialogView.resources.getResourceName(R.id.recyclerViewDialog))
    val root = dialogView as FrameLayout
    val binding = SubscriptionPlanCompactBinding(root, layoutDialogContent, recyclerViewDialog, root)

    val dialog = AppBottomSheetDialog(context, R.style.CustomBottomSheetDialog)
    dialog.setContentView(root)

    if (isCancellable) {
        dialog.cancel()
    }

    // The button items live in their own ItemAdapter, which is inserted at index 0 of the list
    // adapter's adapters before the indexes are assigned, so it always gets order 0.
    val buttonAdapter = ItemAdapter<GenericItem>()
    val bookListAdapter = BookListAdapter().apply {
        adapters.add(0, buttonAdapter)
        buttonAdapter.attachTo(this)
        // Each attached adapter remembers its position in the list.
        adapters.forEachIndexed { index, part ->
            (part as ItemAdapter<GenericItem>).order = index
        }
        // Called after the order values are set, so the sizes are computed from the final order of
        // the attached adapters.
        refreshSizes()
        setHasStableIds(true)
        onClickListener = NoteTagsItemClickHandler(dialog, 6)
    }

    recyclerViewDialog.layoutManager = LinearLayoutManager(recyclerViewDialog.context)
    recyclerViewDialog.adapter = bookListAdapter
    // With no item animator, rows appear at once when the items are set below instead of being
    // animated in.
    recyclerViewDialog.itemAnimator = null
    val divider =
        GalleryItemDecoration(context, R.dimen.baseline_grid_tiny, false)
    recyclerViewDialog.addItemDecoration(divider)

    // Keeps the order of buttons: the first entry becomes the top row. An empty list gives an
    // empty sheet that is still shown.
    val items = buttons.map { button ->
        BottomDialogButtonItem(button)
    }
    AdapterUpdater.setItems(buttonAdapter, items)

    val bottomSheet = (binding.textViewOfferButton as FrameLayout).parent as View
    val behavior = BottomSheetBehavior.from(bottomSheet)
    behavior.C(BottomSheetBehavior.STATE_EXPANDED)
    behavior.E = true
    behavior.r(HiddenStateCancelCallback(dialog, 4))
    // Applied after the sheet behaviour is set up, so the flag that shows() sees is the caller's
    // choice.
    dialog.setCancelable(isCancellable)

    dialog.setOnCancelListener(BottomDialogCancelListener())

    // Only the container and its direct children stop fitting system windows; deeper descendants
    // keep their own setting, and insets are then handled by the listener set on
    // layoutDialogContent.
    dialog.window?.findViewById<View>(R.id.container)?.apply {
        fitsSystemWindows = false
        (this as? ViewGroup)?.let { group ->
            for (child in group.children) {
                child.fitsSystemWindows = false
            }
        }
    }

    // The flag is combined with or, so the system UI bits already set on the decor view stay in
    // place.
    dialog.window?.decorView?.apply {
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }

    // The listener is installed before applyInsets runs and before show, so the first inset pass
    // after showing already reaches it.
    layoutDialogContent.setOnApplyWindowInsetsListener(WindowInsetsListener(binding, 0))
    InsetUtils.applyInsets(layoutDialogContent, 0, 0, 247)

    dialog.show()
}

/**
 * Requires exactly one extension whose type matches: a second match throws at once during the
 * scan, and no match throws after it. The message tells the two cases apart.
 */
fun findExtension(extensions: Collection<MetadataExtension>, type: ExtensionType): MetadataExtension {
    var found: MetadataExtension? = null
    for (extension in extensions) {
        if (extension.type == type) {
            if (found != null) {
                throw IllegalStateException("Multiple extensions handle the same extension type: $type")
            }
            found = extension
        }
    }
    if (found == null) {
        throw IllegalStateException("No extensions handle the extension type: $type")
    }
    return found
}

/**
 * Removes prefix and its following dot from this name. For "a.b.c" with prefix "a.b" the result is
 * "c"; the same name as the prefix gives ROOT; a root prefix or a name that does not start with
 * prefix plus a dot comes back unchanged.
 */
fun QualifiedName.tail(prefix: QualifiedName): QualifiedName {
    val name = unsafe
    val prefixName = prefix.unsafe
    if (this != prefix && !prefixName.isRoot()) {
        val nameText = name.text
        val prefixText = prefixName.text
        // The dot check stops "a.bc" from counting as a child of "a.b" even though the text starts
        // with it.
        if (!nameText.startsWith(prefixText) || nameText[prefixText.length] != '.') {
            return this
        }
    }
    // Reached only when the prefix matched or this equals prefix; the + 1 skips the dot after the
    // prefix.
    if (!prefixName.isRoot()) {
        if (this == prefix) {
            return QualifiedName.ROOT
        }
        return QualifiedName(name.text.substring(prefixName.text.length + 1))
    }
    return this
}

/**
 * Loads the annotation class through loader and turns every stored argument into its runtime
 * value, keyed by parameter name; a class that cannot be loaded throws ReflectionError.
 */
fun AnnotationData.toAnnotation(loader: ClassLoader): Annotation {
    val annotationClassName = className
    val annotationClass = ClassLoading.loadClass(loader, annotationClassName.toClassIdentifier(), 0)
        ?: throw ReflectionError("Annotation class not found: $annotationClassName")
    // The parameter name is passed on so that array arguments can find their element type from the
    // annotation constructor.
    val values = arguments.mapValues { (name, value) ->
        toRuntimeValue(value, annotationClassName, name, loader)
    }
    return SupportUtils.createAnnotation(annotationClass, values) as Annotation
}

/**
 * Turns one metadata argument into the object a Java annotation holds: a nested annotation, a
 * Class, an array, an enum constant, a loaded class or a literal. Any kind it cannot resolve
 * throws ReflectionError; an argument of no known kind throws NoWhenBranchMatchedException.
 */
fun toRuntimeValue(
    argument: ArgumentValue,
    annotationClassName: String,
    parameterName: String?,
    loader: ClassLoader
): Any {
    if (argument is AnnotationValue) {
        return argument.annotation.toAnnotation(loader)
    }
    // A class literal with arrayDimensionCount 2 for String yields the class of String[][]: the
    // class is wrapped once per dimension.
    if (argument is ClassLiteralValue) {
        val className = argument.className
        val kotlinClass = loadKotlinClass(className, loader) ?: throw ReflectionError("Unresolved class: $className")
        var javaClass = AdapterUpdater.javaClassOf(kotlinClass)
        for (dimension in 0 until argument.arrayDimensionCount) {
            javaClass = ClassLoading.arrayClassOf(javaClass)
        }
        return javaClass
    }
    // The array's element type is not stored in the argument, so it is read from the matching
    // parameter of the annotation's single constructor; more than one constructor or parameter
    // match throws.
    if (argument is ArrayValue) {
        val annotationClass = loadKotlinClass(annotationClassName, loader)
            ?.takeIf { AdapterUpdater.javaClassOf(it).isAnnotation }
            ?: throw ReflectionError("Not an annotation class: $annotationClassName")
        val parameterType = (annotationClass.constructors.singleOrNull() as FunctionReference?)
            ?.parameters
            ?.singleOrNull { (it as ParameterImpl).name == parameterName }
            ?.let { (it as ParameterImpl).type }
            ?: throw ReflectionError("No parameter $parameterName found in annotation constructor of $annotationClassName")
        val arrayClass = parameterType.classifier as? ClassReference
            ?: throw ReflectionError("Array parameter type is not a class: $parameterType")
        val javaArrayClass = AdapterUpdater.javaClassOf(arrayClass)
        // Arrays of class literals are stored as arrays of java.lang.Class.
        val componentType = if (javaArrayClass.componentType == ClassReference::class.java) {
            Class::class.java
        } else {
            javaArrayClass.componentType
        }
        val elements = argument.elements
        // The array is created with the exact component type so that it can be stored as the
        // annotation member; an empty elements list gives a zero-length array.
        val array = java.lang.reflect.Array.newInstance(componentType, elements.size)
        var index = 0
        for (element in elements) {
            // Elements of an array are never arrays of their own here, so null is passed as the
            // parameter name.
            java.lang.reflect.Array.set(array, index, toRuntimeValue(element, annotationClassName, null, loader))
            index++
        }
        return array
    }
    // The enum entry is found by name among the constants of the loaded class; an unknown name
    // throws instead of returning null.
    if (argument is EnumValue) {
        val entryName = argument.entryName
        val enumClassName = argument.enumClassName
        val enumClass = ClassLoading.loadClass(loader, enumClassName.toClassIdentifier(), 0)
            ?: throw ReflectionError("Unresolved enum class: $enumClassName")
        return enumClass.enumConstants.singleOrNull { (it as Enum<*>).name == entryName }
            ?: throw ReflectionError("Unresolved enum entry: $enumClassName.$entryName")
    }
    if (argument is TypeNameValue) {
        val className = argument.className
        return ClassLoading.loadClass(loader, className.toClassIdentifier(), 0)
            ?: throw ReflectionError("Unresolved class: $className")
    }
    // Every other kind must be a literal, whose value is returned as stored.
    if (argument !is LiteralValue) {
        throw NoWhenBranchMatchedException()
    }
    return argument.value()
}

/**
 * Splits a slash-separated name into package and class: "kotlin/collections/Map.Entry" gives
 * package "kotlin.collections" and class "Map.Entry". A leading dot marks a local class; it is
 * removed and recorded in the identifier.
 */
fun String.toClassIdentifier(): ClassIdentifier {
    val isLocal = startsWith(".")
    val name = if (isLocal) substring(1) else this
    return ClassIdentifier(
        QualifiedName(name.substringBeforeLast('/', "").replace('/', '.')),
        QualifiedName(name.substringAfterLast('/', name)),
        isLocal
    )
}

/**
 * Builds a reflection type from metadata, resolving class names through loader and type parameter
 * ids through typeParameterTable. computeJavaType is kept only by the outermost type; outer types
 * and flexible upper bounds are built with null. The result is a plain type, a rewritten suspend
 * function type, or a flexible type for platform types.
 */
fun TypeData.toTypeImpl(
    loader: ClassLoader,
    typeParameterTable: TypeParameterTable,
    computeJavaType: (() -> Any?)?
): AbstractTypeImpl {
    // Filled in below; the argument converter reads it lazily.
    val resultRef = kotlin.jvm.internal.b0_2<Any?>()
    // Arguments of this type come first, followed by those of each outer type in turn, so for
    // Outer<A>.Inner<B> the list is [B, A].
    val arguments = generateSequence(this) { it.outerType }
        .flatMap { it.arguments }
        .map(ArgumentConverter(loader, typeParameterTable, computeJavaType, resultRef))
        .toList()
    val typeClassifier = classifier
    val resolvedClassifier: ClassifierReference
    if (typeClassifier is ClassClassifier) {
        val name = typeClassifier.name
        // For kotlin/Array the classifier is the Java array class of the single argument's element
        // class; a star projection falls back to StandardTypes.fallback.
        if (name == "kotlin/Array") {
            val elementType = (arguments.single() as TypeProjection).type
            resolvedClassifier = AdapterUpdater.kotlinClassOf(
                ClassLoading.arrayClassOf(
                    AdapterUpdater.javaClassOf(TypeExtensions.classOf(elementType ?: StandardTypes.fallback))
                )
            )
        } else {
            resolvedClassifier = loadKotlinClass(name, loader) ?: throw ReflectionError("Class not found: $name")
        }
    } else if (typeClassifier is TypeAliasClassifier) {
        resolvedClassifier = TypeAliasReference(typeClassifier.name.toClassIdentifier().asSingleFqName())
    } else {
        if (typeClassifier !is TypeParameterClassifier) {
            throw NoWhenBranchMatchedException()
        }
        val id = typeClassifier.id
        // An id missing from the table still yields a classifier, so a type can be built without
        // every type parameter being known.
        resolvedClassifier = typeParameterTable.get(id) ?: MissingTypeParameter(id)
    }
    val isMarkedNullable = Attributes.nullableFlag.getValue(this, Attributes.properties[49])
    val annotations = JvmExtensions.typeExtension(this).annotations.map { it.toAnnotation(loader) }
    val outer = outerType
    // Outer types are converted recursively with the same loader and table.
    val outerTypeImpl = if (outer != null) outer.toTypeImpl(loader, typeParameterTable, null) else null
    val definitelyNonNullFlag: FlagAccessor = Attributes.definitelyNonNullFlag
    val properties = Attributes.properties
    val isDefinitelyNonNull = definitelyNonNullFlag.getValue(this, properties[51])
    val isNothing = (classifier as? ClassClassifier)?.name == "kotlin/Nothing"
    val suspendFlag: FlagAccessor = Attributes.suspendFlag
    val isSuspend = suspendFlag.getValue(this, properties[50])
    // Only class names listed in MutableCollections get this extra value; all other types keep
    // null.
    val mutableCollectionClass = (classifier as? ClassClassifier)?.name?.let { name ->
        val classId = name.toClassIdentifier()
        if (MutableCollections.classIds.containsKey(classId)) {
            com.bumptech.glide.c_2.u(classId.asSingleFqName(), resolvedClassifier as ClassReference)
        } else {
            null
        }
    }
    resultRef.c = SimpleTypeImpl(
        resolvedClassifier,
        arguments,
        isMarkedNullable,
        annotations,
        outerTypeImpl,
        isDefinitelyNonNull,
        isNothing,
        isSuspend,
        mutableCollectionClass,
        computeJavaType
    )
    // A suspend function type is stored in its JVM form, so it is rewritten. Function2<Int,
    // Continuation<String>, Any?> becomes the same classifier with arguments [Int, String]: the
    // last two arguments are dropped and the continuation's argument is added as the return type.
    if (suspendFlag.getValue(this, properties[50])) {
        val result = resultRef.c as SimpleTypeImpl
        val typeArguments = result.arguments
        require(result.isSuspendFunctionType) { "Not a suspend function type: $result" }
        // The continuation is the second to last argument; its own argument is the real return type.
        val continuationType = (typeArguments.getOrNull(typeArguments.size - 2) as TypeProjection?)?.type
        // If the second to last argument is not a Continuation with one argument, returnType stays
        // null and ReflectionError is thrown below.
        val returnType = if (continuationType != null && continuationType.classifier == Continuation::class) {
            (continuationType.arguments.singleOrNull() as TypeProjection?)?.type
        } else {
            null
        }
        val suspendType = if (returnType != null) {
            SimpleTypeImpl(
                result.classifier,
                typeArguments.dropLast(2) + CornerBase.invariantProjection(returnType),
                result.isMarkedNullable,
                result.annotations,
                result.outerType,
                result.isDefinitelyNotNull,
                result.isNothingType,
                true,
                result.mutableCollectionClass,
                computeJavaType
            )
        } else {
            null
        }
        resultRef.c = suspendType
            ?: throw ReflectionError("Invalid suspend function type: " + (resultRef.c as SimpleTypeImpl))
    }
    val upperBound = flexibleUpperBound
    // Only the platform-type flexibility id turns the result into a flexible type; any other upper
    // bound is ignored.
    if (upperBound != null && upperBound.typeFlexibilityId == "kotlin.jvm.PlatformType") {
        val lower: AbstractTypeImpl = resultRef.c as SimpleTypeImpl
        val upper = upperBound.type.toTypeImpl(loader, typeParameterTable, null) as SimpleTypeImpl
        val isRaw = JvmExtensions.typeExtension(this).isRaw
        // When both bounds turn out equal there is nothing flexible about the type, so the lower
        // bound is returned on its own.
        if (lower == upper) {
            return lower
        }
        return FlexibleTypeImpl(lower, upper, isRaw, computeJavaType)
    }
    return resultRef.c as SimpleTypeImpl
}

/**
 * Maps by ordinal: 0 to INVARIANT, 1 to IN, 2 to OUT; any other ordinal throws.
 */
fun VarianceKind.toProjectionVariance(): ProjectionVariance {
    return when (ordinal) {
        0 -> ProjectionVariance.INVARIANT
        1 -> ProjectionVariance.IN
        2 -> ProjectionVariance.OUT
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Maps by ordinal: ordinals 1 and 4 both give PRIVATE, 5 gives null, and ordinals past 5 throw.
 */
fun VisibilityKind.toVisibilityLevel(): VisibilityLevel? {
    return when (ordinal) {
        0 -> VisibilityLevel.INTERNAL
        1 -> VisibilityLevel.PRIVATE
        2 -> VisibilityLevel.PROTECTED
        3 -> VisibilityLevel.PUBLIC
        4 -> VisibilityLevel.PRIVATE
        5 -> null
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * decimals is always 1 here, so the value is rounded half up to one decimal place and returned as
 * a Float string.
 */
fun formatRounded(value: Float): String {
    val decimals = max(1, 0)
    val factor = Math.pow(10.0, decimals.toDouble()).toFloat()
    val scaled = value * factor
    val truncated = scaled.toInt()
    // Worked through for 2.46: scaled 24.6, truncated 24, and 0.6 is at least 0.5, so 25 / 10
    // gives "2.5".
    val rounded = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / factor
    if (decimals > 0) {
        return rounded.toString()
    }
    return rounded.toInt().toString()
}

/**
 * Starts block at once with receiver and a wrapper around completion, returning whatever the block
 * returns, including a suspension marker.
 */
@Suppress("UNCHECKED_CAST")
fun invokeWithWrapper(
    completion: Continuation<Any?>,
    receiver: Any?,
    block: suspend Any?.() -> Any?
): Any? {
    val context = completion.context
    // The wrapper type depends only on whether completion has the empty context; any other context
    // is passed into the wrapper.
    val wrapper = if (context === EmptyCoroutineContext) {
        RestrictedCompletionWrapper(completion)
    } else {
        CompletionWrapper(completion, context)
    }
    return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, wrapper)
}

/**
 * Derives a resolver context for a nested declaration that shares this context's components.
 */
fun ResolverContext.childFor(
    containingDeclaration: ContainingDeclaration,
    typeParameterOwner: TypeParameterOwner? = null
): ResolverContext {
    // The qualifiers are computed on first use; LazyThreadSafetyMode.NONE means no locking, so the
    // value must not be reached from several threads at once.
    val qualifiers = lazy(LazyThreadSafetyMode.NONE, DeferredComputation(17, this, containingDeclaration))
    val resolverComponents = components as ResolverComponents
    // A given type parameter owner gets a new lazy resolver linked to this context; without one,
    // the parent's resolver is reused.
    val resolver = if (typeParameterOwner != null) {
        LazyTypeParameterResolver(this, containingDeclaration, typeParameterOwner, 0)
    } else {
        typeParameterResolver as TypeParameterResolver
    }
    return ResolverContext(resolverComponents, resolver, qualifiers)
}

/**
 * Without a stored signature this builds name + suffix + descriptor; null when the function
 * has no JVM method either.
 */
fun jvmSignature(function: FunctionData, container: DeclarationContainer): String? {
    // A stored signature wins over everything else; the built form below is used only when none is
    // stored.
    JvmExtensions.functionExtension(function).signature?.let { return it.toString() }
    val method = JvmExtensions.functionExtension(function).method ?: return null
    val builder = StringBuilder().append(Mangler.mangle(method.name))
    val suffix: String
    // Internal members of classes get "$" plus the module name, with invalid characters replaced
    // by '_', and "main" when the class has no data or no module name.
    if (Attributes.visibility(function) == VisibilityKind.INTERNAL && container is ClassContainer) {
        val moduleName = container.classData()?.let { JvmExtensions.classExtension(it).moduleName } ?: "main"
        suffix = "$" + NameUtils.invalidCharacters.replace(moduleName, "_")
    } else if (Attributes.visibility(function) == VisibilityKind.PRIVATE && container is PackageContainer) {
        val data = (container.data as Lazy<*>).value as PackageContainerData
        val classFile = data.metadata.invoke() as KotlinClassFile?
        // Private functions of multifile class parts carry the part's class name.
        suffix = if ((if (classFile != null) classFile.header.kind as HeaderKind else null) == HeaderKind.MULTIFILE_CLASS_PART) {
            "$" + container.jClass.simpleName
        } else {
            ""
        }
    } else {
        suffix = ""
    }
    return builder.append(suffix).append(method.descriptor).toString()
}

/**
 * Maps by ordinal: 0 to INV, 1 to IN, 2 to OUT; any other ordinal throws.
 */
fun toTypeVariance(kind: ProjectionKind): VarianceMarker {
    return when (kind.ordinal) {
        0 -> VarianceMarker.INV
        1 -> VarianceMarker.IN
        2 -> VarianceMarker.OUT
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * An empty set returns this same context, so callers can call it without checking first. Otherwise
 * the new context shares components and resolver and computes its qualifiers lazily, without
 * locking.
 */
fun ResolverContext.withAdditionalAnnotations(additionalAnnotations: AnnotationSet): ResolverContext {
    if (additionalAnnotations.isEmpty()) {
        return this
    }
    return ResolverContext(
        components as ResolverComponents,
        typeParameterResolver as TypeParameterResolver,
        lazy(LazyThreadSafetyMode.NONE, DeferredComputation(18, this, additionalAnnotations))
    )
}

/**
 * API level 31 and above get the platform edge effect; older levels get the compat one.
 */
fun createEdgeEffect(context: Context): EdgeEffect {
    if (Build.VERSION.SDK_INT >= 31) {
        return EdgeEffectApi31.create(context, null)
    }
    return CompatEdgeEffect(context)
}

/**
 * Family 0 is rounded, 1 is cut; any other value falls back to rounded.
 */
fun createCornerTreatment(cornerFamily: Int): CornerBase {
    return when (cornerFamily) {
        0 -> RoundedCorner()
        1 -> CutCorner()
        else -> RoundedCorner()
    }
}

/**
 * Creates the continuation that will run block when resumed, without starting it and without
 * interception.
 */
fun createUnintercepted(
    completion: Continuation<Any?>,
    receiver: Any?,
    block: suspend Any?.() -> Any?
): Continuation<Unit> {
    // A compiled suspend lambda can create its own continuation directly, so no wrapper is needed.
    if (block is BaseContinuation) {
        return block.create(receiver, completion)
    }
    val context = completion.context
    if (context === EmptyCoroutineContext) {
        return RestrictedStartWrapper(completion, receiver, block)
    }
    return StartWrapper(completion, context, block, receiver)
}

/**
 * Before API level 31 no stretch distance is reported, so 0 is returned.
 */
fun getEdgeDistance(effect: EdgeEffect): Float {
    if (Build.VERSION.SDK_INT >= 31) {
        return EdgeEffectApi31.distance(effect)
    }
    return 0.0f
}

/**
 * Asks each parser in order for the orientation and returns the first answer that is not -1; a
 * null stream or no answer gives -1.
 */
fun getOrientation(parsers: List<*>, stream: InputStream?, arrayPool: BytePool): Int {
    var result = -1
    var input = stream ?: return -1
    if (!input.markSupported()) {
        input = BufferedMarkStream(input, arrayPool)
    }
    // One mark before the loop, and a reset after every parser, so each parser reads from the same
    // start of the stream.
    input.mark(5242880)
    val size = parsers.size
    for (i in 0 until size) {
        val parser = parsers[i] as HeaderParser
        val orientation = try {
            parser.getOrientation(input, arrayPool)
        } finally {
            // The reset runs in finally, so even a parser that throws leaves the stream rewound
            // before the exception goes up.
            input.reset()
        }
        if (orientation != -1) {
            result = orientation
            break
        }
    }
    return result
}

/**
 * Returns the parcelable under key only if it is an instance of clazz; a missing key or a value of
 * another type gives null on every API level.
 */
fun getParcelable(bundle: Bundle, key: String?, clazz: Class<*>): Any? {
    if (Build.VERSION.SDK_INT >= 34) {
        return BundleApi34.getParcelable(bundle, key, clazz)
    }
    // Below API level 34 the value is read without a type and then checked with isInstance.
    val parcelable = bundle.getParcelable<Parcelable>(key)
    if (clazz.isInstance(parcelable)) {
        return parcelable
    }
    return null
}

/**
 * Same mark-and-reset order as getOrientation, but the first type other than UNKNOWN wins, and a
 * null stream gives UNKNOWN.
 */
fun getImageType(parsers: List<*>, stream: InputStream?, arrayPool: BytePool): ImageHeaderParser.ImageType {
    var input = stream ?: return ImageHeaderParser.ImageType.UNKNOWN
    if (!input.markSupported()) {
        input = BufferedMarkStream(input, arrayPool)
    }
    input.mark(5242880)
    val size = parsers.size
    for (i in 0 until size) {
        val parser = parsers[i] as HeaderParser
        val type = try {
            parser.getType(input)
        } finally {
            input.reset()
        }
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

@Suppress("UNCHECKED_CAST")
fun <T> Continuation<T>.interceptedOrSelf(): Continuation<T> {
    return (this as? ContinuationImplBase)?.intercepted() as Continuation<T>? ?: this
}

/**
 * Checks subtyping in one of two ways chosen by ReflectionSettings.useDescriptors:
 * descriptor-based comparison, or a new TypeCheckState run through SubtypeChecker.
 */
fun TypeReference.isSubtypeOf(other: TypeReference): Boolean {
    if (ReflectionSettings.useDescriptors) {
        return TypeCompare.isSubtypeOf((this as DescriptorTypeImpl).kotlinType, (other as DescriptorTypeImpl).kotlinType)
    }
    val state = TypeCheckState(
        false,
        false,
        false,
        ReflectTypeSystem.instance,
        TypePreparation.DEFAULT,
        TypeRefinement.DEFAULT
    )
    val subtype = this as AbstractTypeImpl
    val supertype = other as AbstractTypeImpl
    val result: Boolean
    // The same instance is always a subtype of itself, so the state is not prepared for that case.
    if (subtype === supertype) {
        result = true
    } else {
        state.prepare(subtype, supertype)
        result = SubtypeChecker.instance.isSubtype(state, state.context, subtype, supertype)
    }
    return result
}

/**
 * Replaces each "%s" in template with the next argument, in order. For "a %s b %s" and (1, 2, 3)
 * the result is "a 1 b 2 [3]"; with too few arguments the extra placeholders stay as they are.
 */
@Suppress("UNCHECKED_CAST")
fun lenientFormat(template: String, vararg args: Any?): String {
    // Every argument is first turned into a string in this array, so the loop below only appends
    // text.
    val values = args as Array<Any?>
    for (i in values.indices) {
        var arg = values[i]
        if (arg == null) {
            arg = "null"
        } else {
            try {
                arg = arg.toString()
            } catch (e: Exception) {
                val name = arg.javaClass.name
                val hash = Integer.toHexString(System.identityHashCode(arg))
                val objectToString = StringBuilder(hash.length + name.length + 1)
                    .append(name).append('@').append(hash).toString()
                Logger.getLogger("com.google.common.base.Strings")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                // The 9 reserved characters are the "<", " threw " and ">" around the two names,
                // as in "<Foo@1a2b threw IllegalStateException>".
                val exceptionName = e.javaClass.name
                arg = StringBuilder(exceptionName.length + objectToString.length + 9)
                    .append("<").append(objectToString).append(" threw ").append(exceptionName).append(">")
                    .toString()
            }
        }
        values[i] = arg
    }
    val builder = StringBuilder(values.size * 16 + template.length)
    var argIndex = 0
    var templateStart = 0
    // Scanning stops when the arguments run out or no "%s" is left, whichever comes first.
    while (argIndex < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) {
            break
        }
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[argIndex])
        templateStart = placeholderStart + 2
        argIndex++
    }
    builder.append(template, templateStart, template.length)
    // Arguments without a placeholder are appended in square brackets.
    if (argIndex < values.size) {
        builder.append(" [")
        builder.append(values[argIndex])
        for (i in argIndex + 1 until values.size) {
            builder.append(", ")
            builder.append(values[i])
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Returns null rather than throwing when loader cannot find the class, leaving the error message
 * to the caller.
 */
fun loadKotlinClass(name: String, loader: ClassLoader): ClassReference? {
    val javaClass = ClassLoading.loadClass(loader, name.toClassIdentifier(), 0)
    if (javaClass != null) {
        return AdapterUpdater.kotlinClassOf(javaClass)
    }
    return null
}

/**
 * From API level 31 the pull goes through the newer entry point; older levels call onPull. Both
 * pass 0 as the displacement.
 */
fun pullEdge(effect: EdgeEffect, deltaDistance: Float) {
    if (Build.VERSION.SDK_INT >= 31) {
        EdgeEffectApi31.pull(effect, deltaDistance, 0.0f)
        return
    }
    effect.onPull(deltaDistance, 0.0f)
}

/**
 * Returns a painter for a drawable resource: vector XML goes through a theme-keyed cache, anything
 * else is decoded as a bitmap. Every startReplaceableGroup is matched by an end in the same order,
 * so the group structure stays the same across recompositions.
 */
fun loadPainter(id: Int, composer: ComposerHandle): PainterBase {
    composer.startReplaceableGroup(473971343)
    val context = composer.consume(androidx.compose.ui.platform.t0_2.b) as Context
    val resources = AdapterUpdater.resources(composer)
    // A single TypedValue is remembered for this call site and refilled on each call, so no new
    // object is made per recomposition.
    composer.startReplaceableGroup(-492369756)
    var cachedValue = composer.rememberedValue()
    val empty = ComposerDefaults.EMPTY
    if (cachedValue === empty) {
        cachedValue = TypedValue()
        composer.updateRememberedValue(cachedValue)
    }
    composer.end(false)
    val value = cachedValue as TypedValue
    // The resolved file path decides the branch: a path ending in ".xml" is treated as a vector.
    resources.getValue(id, value, true)
    val path = value.string
    val painter: PainterBase
    if (path != null && path.endsWith(".xml")) {
        composer.startReplaceableGroup(-738265327)
        val theme = context.theme
        val changingConfigurations = value.changingConfigurations
        composer.startReplaceableGroup(21855625)
        val cache = composer.consume(androidx.compose.ui.platform.t0_2.c) as ImageVectorCache
        val key = ThemeKey(id, theme)
        // The cache keeps entries behind weak references, so an entry can be gone even if the key
        // is still present; in that case it is parsed again.
        var entry = (cache.map[key] as WeakReference<*>?)?.get() as ImageVectorEntry?
        if (entry == null) {
            val parser = resources.getXml(id)
            var next = parser.next()
            // Skips text and other events until the first start tag; a document with none throws
            // XmlPullParserException.
            while (next != XmlPullParser.START_TAG && next != XmlPullParser.END_DOCUMENT) {
                next = parser.next()
            }
            if (next != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            // Only a root element named "vector" is accepted; any other XML drawable throws.
            if (parser.name != "vector") {
                throw IllegalArgumentException(
                    "Only VectorDrawables and rasterized asset types are supported ex. PNG, JPG, WEBP"
                )
            }
            entry = TypeClassifier.loadVectorResource(theme, resources, parser, changingConfigurations)
            // The new entry replaces whatever the key held before.
            cache.map[key] = WeakReference(entry)
        }
        val imageVector = entry.imageVector
        composer.end(false)
        painter = VectorPainterFactory.remember(imageVector, composer)
        composer.end(false)
    } else {
        composer.startReplaceableGroup(-738265172)
        val resourceId: Int? = id
        val theme = context.theme
        composer.startReplaceableGroup(1618982084)
        // The bitmap is decoded again only when the path, id or theme changes, or when nothing is
        // remembered yet.
        val changed = composer.changed(path) or composer.changed(resourceId) or composer.changed(theme)
        var bitmapImage = composer.rememberedValue()
        if (changed || bitmapImage === empty) {
            try {
                // A drawable that is not a BitmapDrawable fails the cast and is rethrown as
                // ResourceResolutionException with the path.
                val drawable = resources.getDrawable(id, null)
                bitmapImage = AndroidBitmapImage((drawable as BitmapDrawable).bitmap)
            } catch (e: Exception) {
                throw ResourceResolutionException("Error attempting to load resource: $path", e)
            }
            composer.updateRememberedValue(bitmapImage)
        }
        composer.end(false)
        painter = BitmapImagePainter(bitmapImage as AndroidBitmapImage)
        composer.end(false)
    }
    // Closes the outermost group opened at the start, after either branch.
    composer.end(false)
    return painter
}

// Reads the program clock reference from a transport stream packet, if present.
fun readPcrFromPacket(packet: ByteReader, startOfPacket: Int, pcrPid: Int): Long {
    // Every failure path returns the same sentinel value instead of throwing.
    packet.setPosition(startOfPacket)
    // At least 5 bytes are needed: the 4-byte header and the adaptation field length byte.
    if (packet.bytesLeft() < 5) {
        return -9223372036854775807L
    }
    val header = packet.readInt()
    // A packet with this header bit set is rejected.
    if ((header and 0x800000) != 0) {
        return -9223372036854775807L
    }
    // The 13-bit PID is taken from bits 8 to 20 of the header and must match pcrPid.
    if ((header and 0x1fff00) shr 8 != pcrPid) {
        return -9223372036854775807L
    }
    // An adaptation field must be present, at least 7 bytes long, with at least 7 bytes left to
    // read, and with flag bit 0x10 set; the length and flags bytes are read in that order.
    if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 &&
        (packet.readUnsignedByte() and 0x10) == 16
    ) {
        val pcrBytes = ByteArray(6)
        packet.readBytes(0, pcrBytes, 6)
        // Builds a 33-bit value: four full bytes shifted to bits 25, 17, 9 and 1, plus the top bit
        // of the fifth byte as bit 0. The sixth byte read is not used.
        return ((pcrBytes[0].toLong() and 0xffL) shl 25) or
            ((pcrBytes[1].toLong() and 0xffL) shl 17) or
            ((pcrBytes[2].toLong() and 0xffL) shl 9) or
            ((pcrBytes[3].toLong() and 0xffL) shl 1) or
            ((pcrBytes[4].toLong() and 0xffL) shr 7)
    }
    return -9223372036854775807L
}

/**
 * Chooses one qualifier out of set, with own taking part in the choice.
 */
fun <T : Enum<T>> selectQualifier(set: Set<T>, low: T, high: T, own: T?, isCovariant: Boolean): T? {
    if (isCovariant) {
        // In the covariant case low wins over high when both are in set, and neither present gives
        // null.
        val effective = if (set.contains(low)) low else if (set.contains(high)) high else null
        // Low in set together with own equal to high cancel out to null; otherwise own wins when
        // given.
        if (effective == low && own == high) {
            return null
        }
        return own ?: effective
    }
    // Not covariant: own is added to set and a value is returned only if exactly one distinct
    // qualifier is left. {A} with own B gives null; an empty set with own B gives B.
    return (if (own != null) (set + own).toSet() else set).singleOrNull()
}

/**
 * Does nothing unless the drawable's overlay provider exists and is enabled.
 */
fun updateParentElevation(view: View, drawable: ElevatedShapeDrawable) {
    val overlayProvider = drawable.drawableState.overlayProvider
    if (overlayProvider != null && overlayProvider.enabled) {
        var parent = view.parent
        var absoluteElevation = 0.0f
        // Sums the elevation of every ancestor up to the first parent that is not a View, such as
        // the view root.
        while (parent is View) {
            absoluteElevation += ViewElevation.get(parent)
            parent = parent.parent
        }
        val state = drawable.drawableState
        // updateZ is called only when the sum has changed since the last call, so repeated calls
        // with an unchanged hierarchy cost one walk up the tree.
        if (state.parentElevation != absoluteElevation) {
            state.parentElevation = absoluteElevation
            drawable.updateZ()
        }
    }
}

/**
 * Shows a bottom sheet listing content and returns it so the caller can dismiss it later. Picking
 * an item passes it to featureAction and then dismisses; the edit link only calls editAction and
 * leaves the dialog open.
 */
fun showAddFeatureDialog(
    context: Context,
    content: List<Any>,
    editAction: () -> Unit,
    featureAction: (Any) -> Unit
): AppBottomSheetDialog {
    val dialog = AppBottomSheetDialog(context, R.style.CustomBottomSheetDialog)
    val view = LayoutInflater.from(context).inflate(R.layout.dialog_add_feature, null, false)
    val cancelButton = ViewBindings.findChildViewById<View>(view, R.id.cancelButton) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancelButton))
    val contentLayout = ViewBindings.findChildViewById<View>(view, R.id.content) as LinearLayoutCompat?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content))
    val editFeatureTypes = ViewBindings.findChildViewById<View>(view, R.id.editFeatureTypes) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.editFeatureTypes))
    // This view and the header are looked up only so that the call fails early if the layout lacks
    // them.
    ViewBindings.findChildViewById<View>(view, R.id.layoutDialogButtons) as LinearLayout?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.layoutDialogButtons))
    val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.recyclerView) as RecyclerView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerView))
    ViewBindings.findChildViewById<View>(view, R.id.textViewDialogHeader) as AppCompatTextView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.textViewDialogHeader))
    val zeroViewFeature = ViewBindings.findChildViewById<View>(view, R.id.zeroViewFeature) as ZeroView?
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.zeroViewFeature))
    val root = view as LinearLayout
    dialog.setContentView(root)
    // A tap on the root view cancels the dialog, which differs from the cancel button below, which
    // dismisses it.
    root.setOnClickListener {
        dialog.cancel()
    }
    val adapter = ItemAdapter<GenericItem>()
    val adapters = AdapterFactory.create(adapter)
    adapters.setHasStableIds(true)

    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    recyclerView.adapter = adapters
    recyclerView.addItemDecoration(
        GalleryItemDecoration(context, R.dimen.baseline_grid_20, false)
    )
    AdapterUpdater.setItems(adapter,
        content.map {
            if (it is AppearanceFeatureType) {
                FeatureTypeItem(it) { name ->
                    featureAction.invoke(name)
                    dialog.dismiss()
                }
            } else {
                FeatureTypeItem(it) { name ->
                    featureAction.invoke(name)
                    dialog.dismiss()
                }
            }
        }
    )
    // The zero view is only ever made visible here; with items it keeps the visibility set by the
    // layout.
    if (content.isEmpty()) {
        zeroViewFeature.visibility = View.VISIBLE
    }
    cancelButton.setOnClickListener { dialog.dismiss() }
    editFeatureTypes.setOnClickListener { editAction.invoke() }
    // The parent of the content root is the sheet view the behaviour is read from, so this must
    // run after setContentView.
    val bottomSheet = root.parent as View
    val behavior = BottomSheetBehavior.from(bottomSheet)
    behavior.C(BottomSheetBehavior.STATE_EXPANDED)
    behavior.E = true
    behavior.r(HiddenStateCancelCallback(dialog, 8))
    dialog.setCancelable(true)

    // Same inset handling as showBottomDialog: the container and its direct children stop fitting
    // system windows.
    dialog.window?.findViewById<View>(R.id.container)?.run {
        val fitInsets = { view: View -> view.setFitsSystemWindows(false) }
        fitInsets(this)
        (this as? ViewGroup)?.let { group ->
            for (child in group.children) {
                fitInsets(child)
            }
        }
    }
    dialog.window?.decorView?.apply {
        systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }

    InsetUtils.applyInsets(contentLayout, 0, 0, 247)
    dialog.show()
    // The dialog is already shown when it is returned.
    return dialog
}
