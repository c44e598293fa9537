/*
 * Collects static helpers, mostly for writing Parcel fields as tagged records, plus small Android
 * keyboard, file-deletion, string-formatting and factory utilities. Each field write starts with
 * an int header holding the field id in the low 16 bits. The upper 16 bits hold either a fixed
 * payload size or the all-ones marker from beginObjectHeader. Variable-size writers call
 * beginObjectHeader, write the payload and then call finishObjectHeader, which moves the Parcel
 * position back to fill in the real length. These two calls must stay paired around exactly one
 * payload, because the returned position is the only link between them.
 */
package app.dispatch3

import ads.rewarded.KeyframeListValueProvider
import ads.rewarded.ShapeValueProvider
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import animation.Composition
import app.rx.ThreadGuard
import app.semantics.AppearanceRepository
import app.semantics.ImageReader
import binding.LayoutBinding
import com.bumptech.glide.MemberSignature
import concurrency.CoroutineContexts
import concurrency.ScopeFactory
import descriptors.ModelLoader
import formatting.HttpUtil
import com.airbnb.lottie.utils.Utils
import http.FormPart
import http.HeaderSet
import http.MediaTypes
import http.PartBody
import keyframes.BitmaskHolder
import keyframes.ShapeType
import loaders.DelegateLoader
import loaders.LoaderMode
import shapes.LinearShape
import shapes.RadialShape
import signatures.FieldSignature
import signatures.MethodSignature
import strings.StringUtils
import java.io.File
import java.io.IOException

/**
 * Only the companion's static helpers carry logic; an instance exists only to supply the abstract
 * log hook at the bottom.
 */
abstract class ParcelUtils {

    companion object {
        @JvmStatic
        fun writeIntArray(
            out: Parcel,
            id: Int,
            values: IntArray?,
            writeNull: Boolean,
        ) {
            // A null array writes nothing, or a zero-size header when writeNull is set, so a
            // reader can tell an explicit null from a missing field.
            if (values == null) {
                if (writeNull) writeHeader(out, id, 0)
                return
            }
            // Parcel.writeIntArray writes its own element count, and the outer length from
            // finishObjectHeader covers that count as well.
            val pos = beginObjectHeader(id, out)
            out.writeIntArray(values)
            finishObjectHeader(pos, out)
        }

        @JvmStatic
        fun writeInteger(
            out: Parcel,
            id: Int,
            value: Int?,
        ) {
            // Null writes nothing here; fixed-size writers have no writeNull option.
            value ?: return
            // The header announces 4 payload bytes, which matches the single writeInt that
            // follows.
            writeHeader(out, id, 4)
            out.writeInt(value)
        }

        @JvmStatic
        fun writeLong(
            out: Parcel,
            id: Int,
            value: Long?,
        ) {
            value ?: return
            // Eight bytes, matching Parcel.writeLong.
            writeHeader(out, id, 8)
            out.writeLong(value)
        }

        @JvmStatic
        fun writeParcelable(
            out: Parcel,
            id: Int,
            value: Parcelable?,
            flags: Int,
            writeNull: Boolean,
        ) {
            if (value == null) {
                if (writeNull) writeHeader(out, id, 0)
                return
            }
            val pos = beginObjectHeader(id, out)
            // The caller's flags pass straight through to the value's own writeToParcel.
            value.writeToParcel(out, flags)
            finishObjectHeader(pos, out)
        }

        @JvmStatic
        fun writeString(
            out: Parcel,
            id: Int,
            value: String?,
            writeNull: Boolean,
        ) {
            if (value == null) {
                if (writeNull) writeHeader(out, id, 0)
                return
            }
            val pos = beginObjectHeader(id, out)
            out.writeString(value)
            finishObjectHeader(pos, out)
        }

        @JvmStatic
        fun writeStringArray(
            out: Parcel,
            id: Int,
            values: Array<String>?,
            writeNull: Boolean,
        ) {
            if (values == null) {
                if (writeNull) writeHeader(out, id, 0)
                return
            }
            val pos = beginObjectHeader(id, out)
            out.writeStringArray(values)
            finishObjectHeader(pos, out)
        }

        @JvmStatic
        fun writeStringList(
            out: Parcel,
            id: Int,
            values: List<String>?,
        ) {
            // Null writes nothing at all; unlike writeStringArray, there is no way to record an
            // explicit null header.
            values ?: return
            val pos = beginObjectHeader(id, out)
            out.writeStringList(values)
            finishObjectHeader(pos, out)
        }

        @JvmStatic
        fun writeParcelableArray(
            out: Parcel,
            id: Int,
            values: Array<Parcelable?>?,
            flags: Int,
        ) {
            values ?: return
            val pos = beginObjectHeader(id, out)
            val length = values.size
            // Layout: the element count, then per element either 0 for null or a size int followed
            // by that element's bytes.
            out.writeInt(length)
            for (i in 0..<length) {
                val value = values[i]
                if (value == null) {
                    out.writeInt(0)
                } else {
                    // Each element is prefixed by its written size, patched in after writing.
                    val sizePosition = out.dataPosition()
                    out.writeInt(1)
                    val startPosition = out.dataPosition()
                    value.writeToParcel(out, flags)
                    val pos2 = out.dataPosition()
                    out.setDataPosition(sizePosition)
                    // For example, if the size int sits at 200 and the element's bytes run from
                    // 204 to 236, this writes 32 at 200, replacing the placeholder 1.
                    out.writeInt(pos2 - startPosition)
                    // Restores the end position so the next element is appended after this one
                    // instead of overwriting it.
                    out.setDataPosition(pos2)
                }
            }
            finishObjectHeader(pos, out)
        }

        @JvmStatic
        fun writeParcelableList(
            out: Parcel,
            id: Int,
            values: List<Parcelable?>?,
            writeNull: Boolean,
        ) {
            if (values == null) {
                if (writeNull) writeHeader(out, id, 0)
                return
            }
            val pos = beginObjectHeader(id, out)
            val length = values.size
            out.writeInt(length)
            for (i in 0..<length) {
                // Same per-element layout as writeParcelableArray, but each element is written
                // with flags 0 rather than caller-supplied flags.
                val parcelable = values[i] as Parcelable?
                if (parcelable == null) {
                    out.writeInt(0)
                } else {
                    val dataPosition = out.dataPosition()
                    out.writeInt(1)
                    val dataPosition2 = out.dataPosition()
                    parcelable.writeToParcel(out, 0)
                    val dataPosition3 = out.dataPosition()
                    out.setDataPosition(dataPosition)
                    out.writeInt(dataPosition3 - dataPosition2)
                    out.setDataPosition(dataPosition3)
                }
            }
            finishObjectHeader(pos, out)
        }

        // Writes a field header with the size packed into the upper 16 bits.
        @JvmStatic
        fun writeHeader(
            out: Parcel,
            id: Int,
            shift: Int,
        ) {
            // The id must fit in 16 bits or it mixes into the size field; for example, id 3 with
            // size 4 gives 3 or 262144 = 262147.
            out.writeInt(id or (shift shl 16))
        }

        // Writes a field header with a placeholder length and returns the start of the payload.
        @JvmStatic
        fun beginObjectHeader(
            id: Int,
            out: Parcel,
        ): Int {
            // The or sets every bit of the upper half, giving 0xFFFF in place of a size, so the
            // real length follows in the next int.
            out.writeInt(id or -65536)
            out.writeInt(0)
            // This returned position is the start of the payload, 8 bytes past the header start.
            return out.dataPosition()
        }

        // Back-patches the payload length written by beginObjectHeader.
        @JvmStatic
        fun finishObjectHeader(
            pos: Int,
            out: Parcel,
        ) {
            val pos2 = out.dataPosition()
            // pos - 4 is the placeholder int written by beginObjectHeader; for example, with pos
            // 108 and an end at 120, 12 is written at 104 and the position goes back to 120.
            out.setDataPosition(pos - 4)
            out.writeInt(pos2 - pos)
            out.setDataPosition(pos2)
        }

        @JvmStatic
        fun <T : Parcelable?> readParcelable(
            parcel: Parcel,
            creator: Parcelable.Creator<T>,
        ): T? =
            if (parcel.readInt() != 0) {
                creator.createFromParcel(parcel)
            } else {
                null
            }

        @JvmStatic
        fun writeBoolean(
            out: Parcel,
            id: Int,
            value: Boolean?,
        ) {
            value ?: return
            writeHeader(out, id, 4)
            // Booleans travel as a 4-byte int, 1 or 0.
            out.writeInt(
                if (value) 1 else 0,
            )
        }

        @JvmStatic
        fun writeBundle(
            out: Parcel,
            id: Int,
            value: Bundle?,
            writeNull: Boolean,
        ) {
            if (value == null) {
                if (writeNull) writeHeader(out, id, 0)
                return
            }
            val pos = beginObjectHeader(id, out)
            out.writeBundle(
                value,
            )
            finishObjectHeader(pos, out)
        }

        @JvmStatic
        fun writeByteArray(
            out: Parcel,
            id: Int,
            value: ByteArray?,
            writeNull: Boolean,
        ) {
            if (value == null) {
                if (writeNull) writeHeader(out, id, 0)
                return
            }
            val pos = beginObjectHeader(id, out)
            out.writeByteArray(value)
            finishObjectHeader(pos, out)
        }

        @JvmStatic
        fun writeDouble(
            out: Parcel,
            id: Int,
            value: Double?,
        ) {
            value ?: return
            // Eight bytes, matching Parcel.writeDouble.
            writeHeader(out, id, 8)
            out.writeDouble(value)
        }

        @JvmStatic
        fun writeBinder(
            out: Parcel,
            id: Int,
            binder: IBinder?,
        ) {
            // A null binder writes nothing and has no writeNull option.
            binder ?: return
            val pos = beginObjectHeader(id, out)
            out.writeStrongBinder(binder)
            finishObjectHeader(pos, out)
        }

        @JvmStatic
        fun ensureOnMainThread() {
            // The main-thread check runs only while ThreadGuard.enabled is true; otherwise this
            // call never throws.
            if (ThreadGuard.enabled.get()) {
                // require throws IllegalArgumentException, naming the current thread in the
                // message.
                require(ThreadGuard.isMainThread()) {
                    "Not on Main thread, current thread is: ${Thread.currentThread()}"
                }
            }
        }

        @JvmStatic
        fun createFormDataPart(
            name: String?,
            body: PartBody,
        ): FormPart {
            val formType = MediaTypes.formType
            // The part name is always "file"; a non-null name is added as the quoted filename
            // parameter.
            val disposition =
                buildString {
                    append("form-data; name=")
                    Quoting.appendQuotedString("file", this)
                    if (name != null) {
                        append("; filename=")
                        Quoting.appendQuotedString(name, this)
                    }
                }
            val namesAndValues = ArrayList<String>(20)
            // Header names may only contain printable ASCII characters.
            for (i in 0..<19) {
                val charAt = "Content-Disposition"[i]
                // This accepts only characters from '!' up to, but not including, DEL (0x7f); 19
                // is the length of "Content-Disposition", so every character is checked.
                if ('!' > charAt || charAt >= '\u007f') {
                    throw IllegalArgumentException(
                        HttpUtil.format(
                            "Unexpected char %#04x at %d in header name: %s",
                            charAt.code,
                            i,
                            "Content-Disposition",
                        ),
                    )
                }
            }
            namesAndValues.add("Content-Disposition")
            // The trimmed disposition string becomes the header's value, stored right after its
            // name in the flat name/value list.
            namesAndValues.add(StringUtils.trim(disposition).toString())
            val headers = HeaderSet(namesAndValues.toTypedArray())
            // Content-Type and Content-Length are rejected here, so the form part carries only the
            // disposition header.
            if (headers.get("Content-Type") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Type")
            }
            if (headers.get("Content-Length") != null) {
                throw IllegalArgumentException("Unexpected header: Content-Length")
            }
            return FormPart(
                headers,
                body,
            )
        }

        @JvmStatic
        fun Context.deleteFileWithParent(
            path: String?,
            isLastFile: Boolean,
        ) {
            // A null path is ignored, and any exception, including the IOException from
            // canonicalFile, is only logged under the tag "Files".
            path ?: return
            try {
                val f = File(path)
                deleteFileCompletely(this, f)
                f.parentFile?.let {
                    // The parent folder is considered only when isLastFile is true.
                    if (!isLastFile) return@let
                    // list() returning null or an empty array both count as empty here, so the
                    // directory is deleted in either case.
                    if (it.isDirectory && (it.list()?.isEmpty() != false)) {
                        deleteFileCompletely(this, it)
                    }
                }
            } catch (e: Exception) {
                Log.e("Files", e.toString())
            }
        }

        @JvmStatic
        fun MemberSignature.toSignature() =
            when (this) {
                is FieldSignature -> ModelLoader(name + desc)
                is MethodSignature -> ModelLoader(name + "#" + desc)
            }

        @JvmStatic
        fun LayoutBinding.getRootContext(): Context = this.root.context

        @JvmStatic
        fun AppearanceRepository.getValueOrNull(imageReader: ImageReader): Any? =
            this.values[imageReader] ?: null

        @JvmStatic
        fun Int.statusCodeToString(): String =
            if (this != 13) {
                when (this) {
                    0 -> "SUCCESS"
                    -1 -> "SUCCESS_CACHE"
                    2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                    3 -> "SERVICE_DISABLED"
                    4 -> "SIGN_IN_REQUIRED"
                    5 -> "INVALID_ACCOUNT"
                    6 -> "RESOLUTION_REQUIRED"
                    7 -> "NETWORK_ERROR"
                    8 -> "INTERNAL_ERROR"
                    10 -> "DEVELOPER_ERROR"
                    14 -> "INTERRUPTED"
                    15 -> "TIMEOUT"
                    16 -> "CANCELED"
                    17 -> "API_NOT_CONNECTED"
                    18 -> "DEAD_CLIENT"
                    19 -> "REMOTE_EXCEPTION"
                    20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                    21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                    22 -> "RECONNECTION_TIMED_OUT"
                    else -> "unknown status code: $this"
                }
            } else {
                "ERROR"
            }

        @JvmStatic
        fun Activity?.hideKeyboard(view: View) {
            ((this?.getSystemService("input_method") as? InputMethodManager) ?: return)
                .hideSoftInputFromWindow(
                    view.windowToken,
                    0,
                )
        }

        @JvmStatic
        fun Fragment?.hideKeyboardFromFragment() {
            val f = this ?: return
            val activity = f.activity
            activity.hideKeyboard(
                activity?.currentFocus ?: return,
            )
        }

        @JvmStatic
        fun String.interleave(otherString: String): String {
            val length = otherString.length
            val length2 = this.length - length
            // The receiver must be as long as otherString or exactly one character longer;
            // otherwise this throws.
            if (length2 < 0 || length2 > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            return buildString(this.length + otherString.length) {
                // Characters alternate starting with the receiver; for example,
                // "ace".interleave("bd") appends a,b, then c,d, then e, giving "abcde".
                for (i in this@interleave.indices) {
                    append(this@interleave[i])
                    if (otherString.length > i) {
                        append(otherString[i])
                    }
                }
            }
        }

        @JvmStatic
        fun createLinearRenderer(
            shapeConfig: LinearShape,
            resources: Composition,
            useDensity: Boolean,
        ): KeyframeListValueProvider =
            KeyframeListValueProvider(
                BitmaskHolder.create(
                    shapeConfig,
                    resources,
                    if (useDensity) Utils.dpScale() else 1f,
                    ShapeType.LINEAR,
                    false,
                ),
                1,
            )

        /**
         * The three factories differ only in shape type, integer tag (1, 2, 3), scale and the
         * final flag, which only the flipped variant sets to true.
         */
        @JvmStatic
        fun createRadialRenderer(
            shapeConfig: RadialShape,
            resources: Composition,
        ): ShapeValueProvider =
            ShapeValueProvider(
                2,
                BitmaskHolder.create(
                    shapeConfig,
                    resources,
                    1f,
                    ShapeType.RADIAL,
                    false,
                ),
            )

        @JvmStatic
        fun createRadialRendererFlipped(
            shapeConfig: RadialShape,
            resources: Composition,
        ): ShapeValueProvider =
            ShapeValueProvider(
                3,
                BitmaskHolder.create(
                    shapeConfig,
                    resources,
                    Utils.dpScale(),
                    ShapeType.RADIAL_FLIPPED,
                    true,
                ),
            )

        @JvmStatic
        fun createScopedLogger(
            name: String,
            delegate: Any,
        ): DelegateLoader {
            // Each call builds its own scope from the worker context plus a fresh job, so loaders
            // never share a scope.
            val scope = ScopeFactory.createScope(CoroutineContexts.worker.plus(ScopeFactory.newJob()))
            return DelegateLoader(
                name,
                delegate,
                LoaderMode.DEFAULT,
                scope,
            )
        }

        @JvmStatic
        fun printSlf4jWarning(message: String) = System.err.println("SLF4J: $message")

        @JvmStatic
        fun reportException(
            message: String,
            throwable: Throwable,
        ) {
            System.err.println(message)
            System.err.println("Reported exception:")
            // printStackTrace also writes to standard error, so the trace follows the two message
            // lines.
            throwable.printStackTrace()
        }

        @JvmStatic
        fun Fragment.showKeyboard(text: AppCompatEditText) {
            val activity = activity
            // Focus is requested even when activity is null, in which case the keyboard is not
            // shown.
            text.requestFocus()
            val imm =
                activity?.getSystemService(
                    "input_method",
                ) as? InputMethodManager
            imm?.showSoftInput(text, 1)
        }

        @JvmStatic
        fun alignmentToString(alignment: Int): String =
            when (alignment) {
                1 -> "Left"
                2 -> "Right"
                3 -> "Center"
                4 -> "Justify"
                5 -> "Start"
                6 -> "End"
                // Int.MIN_VALUE marks an unspecified alignment; 0 and every other unlisted value
                // give "Invalid".
                Int.MIN_VALUE -> "Unspecified"
                else -> "Invalid"
            }

        @JvmStatic
        @Throws(IOException::class)
        fun deleteFileCompletely(
            context: Context,
            file: File,
        ) {
            // Three attempts in turn, each made only if the file still exists: the plain delete, a
            // delete through the canonical path, then the application context's deleteFile with
            // the path.
            file.delete()
            if (file.exists()) {
                file.canonicalFile.delete()
                if (file.exists()) {
                    // A null application context skips this last attempt without throwing.
                    context.applicationContext?.deleteFile(file.path)
                }
            }
        }
    }

    /**
     * Each concrete subclass must implement this; the companion helpers are static and never call
     * it.
     */
    abstract fun log(s: String)
}
