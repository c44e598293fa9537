/*
 * Static helpers sit in the companion of an abstract class, marked @JvmStatic so Java code can
 * call them without an instance; subclasses supply only the query-configuring and label members.
 * The helpers cover text spans, mapping between stored and domain books, type projection and
 * rendering, a clock that prefers cached SNTP time, content-resolver lookups, reflective Glide
 * module loading, stream copying and JSON serializer guards. Calls chain in a few places:
 * renderFlexibleType uses renderWithPrefixes, which uses matchesNullable; joinQualifiedName uses
 * escapeIdentifier, which uses canBeUsedUnquoted; toFlexibleIfNeeded uses projectType;
 * readAllBytes uses copyStream. No mutable state is kept between calls.
 */
package util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.SystemClock
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import b1.c_2
import b1.f_2
import c1.q_2
import c1.z_2
import com.bumptech.glide.module.GlideModule
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookStep
import com.qualeren.domain.model.RemoteFile
import com.qualeren.domain.model.enums.BookStepType
import com.qualeren.domain.model.enums.MediaType
import cu.a0_2
import cu.c1_2
import cu.h0_2
import cu.j0_2
import cu.r0_2
import cu.t0_2
import cu.u0_2
import cu.v_2
import ft.c0_2
import ft.i1_2
import gs.o_2
import gs.p_2
import gs.s0_2
import io.objectbox.query.QueryBuilder
import app.units.b_2
import app.units.m_2
import app.units.n_2
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import lt.e_2
import r1.t_2
import y0.d_2

public abstract class AppUtils {
	public abstract fun configureQuery(query: QueryBuilder<*>)
	public abstract fun getLabel(): String

	public companion object {
		@JvmStatic
		public fun setTextSizeSpan(text: Spannable, fontSize: Long, density: b_2, start: Int, end: Int) {
			// The unit tag from m_2.b selects the span: the first tag value gives an absolute
			// pixel span computed through density, the second a relative span, and any other tag
			// adds no span at all.
			val type = m_2.b(fontSize)
			if (n_2.a(type, 0x100000000)) {
				val textSize = density.D(fontSize);
				val textSizeInt =
				sr.a_2.u(textSize);
				// SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed later at either edge of the range
				// outside the span.
				text.setSpan(AbsoluteSizeSpan(textSizeInt, false), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				return
			}
			if (n_2.a(type, 0x200000000)) {
				val textSize = m_2.c(fontSize);
				text.setSpan(RelativeSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		@JvmStatic
		public fun throwGlideModuleError(clazz: Class<*>, ex: ReflectiveOperationException): Nothing = throw java.lang.RuntimeException(
			"Unable to instantiate GlideModule implementation for $clazz", ex);

		@JvmStatic
		public fun toBook(entity: BookEntity): Book {
			// Yields one step per non-DRAFT step type, in enum order; a type with no stored step
			// gets a fresh BookStep, a stored DRAFT step is dropped, and with duplicates find
			// keeps the first.
			val steps = BookStepType.values().filter { it != BookStepType.DRAFT }.map { step ->
				entity.steps.find { it.type == step } ?: BookStep(step)
			}
			val cover = entity.coverPath?.let { path -> RemoteFile(MediaType.IMAGE, path) }
			// A null stored flag counts as true, so only an explicit false hides the cover text.
			val showCoverText = (entity.showCoverText != false);
			return Book(
				entity.id,
				entity.uuid,
				entity.name,
				entity.summary1,
				entity.summary2,
				entity.summary3,
				entity.summary4,
				entity.completion,
				entity.limitParagraphSummary,
				entity.limitPageSummary,
				entity.limitSynopsis,
				entity.limitScenes,
				entity.order,
				entity.group.d(),
				steps,
				entity.editTimestamp,
				entity.createTimestamp,
				entity.groupUuid,
				entity.destroyed,
				entity.needToUpload,
				entity.coverColor,
				entity.coverTextColor,
				showCoverText,
				cover,
				entity.coverUuid,
				entity.coverUrl,
				entity.coverNeedUpload
			)
		}

		@JvmStatic
		public fun toEntity(book: Book): BookEntity = BookEntity(
			id = book.id,
			uuid = book.uuid.takeIf { !it.isNullOrBlank() } ?: UUID.randomUUID().toString(),
			name = book.name,
			nameLower = book.name.lowercase(Locale.ROOT),
			summary1 = book.summary1,
			summary2 = book.summary2,
			summary3 = book.summary3,
			summary4 = book.summary4,
			summary1Lower = book.summary1.lowercase(Locale.ROOT),
			summary2Lower = book.summary2.lowercase(Locale.ROOT),
			summary3Lower = book.summary3.lowercase(Locale.ROOT),
			summary4Lower = book.summary4.lowercase(Locale.ROOT),
			completion = book.completion,
			limitParagraphSummary = book.limitParagraphSummary,
			limitPageSummary = book.limitPageSummary,
			limitSynopsis = book.limitSynopsis,
			limitScenes = book.limitScenes,
			order = book.order,
			steps = book.steps,
			editTimestamp = book.updatedAt,
			createTimestamp = book.createdAt,
			groupUuid = book.groupUuid,
			needToUpload = book.needToUpload,
			coverPath = book.cover?.filePath,
			coverUuid = book.coverUuid,
			coverUrl = book.coverUrl,
			coverNeedUpload = book.coverNeedUpload,
			coverColor = book.coverColor,
			coverTextColor = book.coverTextColor,
			showCoverText = book.showCoverText,
		).also { entity -> book.groupId?.let { entity.group.setTargetId(it) } }

		/**
		 * Tests whether upper is lower plus a nullable mark: for lower "String" the upper
		 * "String?" passes via the first test, and for lower "(Int) -> Unit" the upper "((Int) ->
		 * Unit)?" passes via the last.
		 */
		@JvmStatic
		public fun matchesNullable(lower: String, upper: String): Boolean =
			lower == upper.replace("?", "") ||
					(upper.contains("?") && "$lower?" == upper) ||
					"($lower)?" == upper

		@JvmStatic
		public fun toFlexibleIfNeeded(type: u0_2): u0_2 {
			// For a v_2, each argument in c is paired with the parameter at the same index and
			// passed through projectType; zip stops at the shorter list. Any other type is wrapped
			// in t0_2 as is.
			if (type is v_2) {
				val parameters = type.b
				return v_2(
					parameters,
					type.c.zip(parameters).map { (lower, upper) ->
						projectType(lower, upper)
					}.toTypedArray(),
					true
				)
			}
			return t0_2(type, 1)
		}

		// Returns the value whose ordinal matches, falling back to the first value
		@JvmStatic
		public fun valueForOrdinal(ordinal: Int): Int {
			// Ordinals 0, 1 and 2 give 1, 2 and 3; an ordinal such as -1 or 5 matches nothing and
			// gives 1.
			val values = intArrayOf(1, 2, 3)
			for (value in values) {
				if (value - 1 == ordinal) {
					return value
				}
			}
			return 1
		}

		@JvmStatic
		public fun packFloats(first: Float, second: Float): Long {
			val high = first.toRawBits().toLong()
			// The mask drops the sign extension of a negative value: -1.0f has raw bits
			// 0xBF800000, toLong gives 0xFFFFFFFFBF800000, and the mask keeps 0x00000000BF800000,
			// so it cannot overwrite the high word holding first.
			return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
		}

		// Whether the position lies within the bounds of the attached node's coordinator
		@JvmStatic
		public fun containsPosition(node: d_2, position: Long): Boolean {
			if ((node as w0.k_2).c.o) {
				val coordinator = r1.f_2.y(node).x.c as t_2
				if (coordinator.H.o) {
					val size = coordinator.e
					val topLeft = coordinator.z(c_2.b)
					val left = c_2.d(topLeft)
					val top = c_2.e(topLeft)
					// The size packs one extent in the high 32 bits and the other in the low 32;
					// both bounds are inclusive, so with left 10 and a high extent of 100, x from
					// 10 through 110 passes.
					val bottom = (size and 0xffffffffL).toInt() + top
					val x = c_2.d(position)
					if (left <= x && x <= (size shr 32).toInt() + left) {
						val y = c_2.e(position)
						if (top <= y && y <= bottom) {
							return true
						}
					}
				}
			}
			return false
		}

		@JvmStatic
		public fun projectType(lower: r0_2, upper: s0_2?): r0_2 =
			if (upper == null || lower.a() == c1_2.INVARIANT) {
				lower
			} else if (upper.u() == lower.a()) {
				if (lower.c()) {
					h0_2(a0_2(bu.l_2.e) { lower.b() })
				} else {
					h0_2(lower.b())
				}
			} else {
				val type = pt.c_2(lower)
				h0_2(
					pt.a_2(lower, type, false, j0_2.e)
				)
			}

		@JvmStatic
		public fun getNtpTimeMillis(): Long {
			// When qm.a_2.b() is false the device wall clock is returned instead.
			if (qm.a_2.b()) {
				if (!qm.a_2.b()) {
					throw IllegalStateException("You need to call init() on TrueTime at least once.")
				}
				val cacheInfo = qm.a_2.d

				// The cached values are read only while flag f is set; otherwise 0 is used, which
				// throws below.
				val ntpTime = if ((cacheInfo.f as AtomicBoolean).get()) (cacheInfo.e as AtomicLong).get() else 0L
				if (ntpTime == 0L) {
					throw RuntimeException("expected SNTP time from last boot to be cached. couldn't find it.")
				}

				val deviceUptime = if ((cacheInfo.f as AtomicBoolean).get()) (cacheInfo.d as AtomicLong).get() else 0L
				if (deviceUptime == 0L) {
					throw RuntimeException("expected device time from last boot to be cached. couldn't find it.")
				}

				val currentTime = SystemClock.elapsedRealtime()
				// Adds the elapsed time since the cached boot reading to the cached SNTP time:
				// SNTP 1,000,000 ms cached at uptime 5,000 ms, with elapsedRealtime now 8,000 ms,
				// gives 1,003,000 ms.
				val timeToUse = ntpTime + (currentTime - deviceUptime)
				return Date(timeToUse).time
			}
			return System.currentTimeMillis()
		}

		@JvmStatic
		public fun setForegroundColorSpan(text: Spannable, color: Long, start: Int, end: Int) {
			// A color equal to q_2.g adds no span; any other is converted by z_2.n to the int that
			// ForegroundColorSpan takes.
			if (color != q_2.g) {
				text.setSpan(ForegroundColorSpan(z_2.n(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
			}
		}

		/**
		 * Maps a visibility flag to its descriptor visibility; unknown or null values map to private.
		 */
		@JvmStatic
		public fun toDescriptorVisibility(visibility: i1_2?): o_2 =
			when (visibility) {
				i1_2.INTERNAL -> p_2.d
				i1_2.PRIVATE -> p_2.a
				i1_2.PRIVATE_TO_THIS -> p_2.b
				i1_2.PROTECTED -> p_2.c
				i1_2.PUBLIC -> p_2.e
				i1_2.LOCAL -> p_2.f
				else -> p_2.a
			}

		@JvmStatic
		public fun halfSize(size: Long): Long =
			xk.t_2.a(f_2.d(size) / 2f, f_2.b(size) / 2f)

		@JvmStatic
		public fun getDataColumn(
			context: Context, uri: Uri?,
			selection: String?, selectionArgs: Array<String>?
		): String? {
			val column = "_data"
			val projection = arrayOf(column)
			var cursor: Cursor? = null
			try {
				// uri must be non-null here. Only the first row of the single "_data" column is
				// read; a null cursor or no rows gives null, and a missing column throws from
				// getColumnIndexOrThrow. The finally block closes the cursor on every path.
				cursor =
					context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
				if (cursor != null && cursor.moveToFirst()) {
					val columnIndex = cursor.getColumnIndexOrThrow(column)
					return cursor.getString(columnIndex)
				}
			} finally {
				cursor?.close()
			}
			return null
		}

		@JvmStatic
		public fun getCallerMethodInfo(): String {
			// Index 0 is this method, so index 1 is its caller; the result looks like
			// ".(Foo.kt:42) bar()".
			val stackTraceElement = Throwable().stackTrace[1]
			return ".(${stackTraceElement.fileName}:${stackTraceElement.lineNumber}) ${stackTraceElement.methodName}()"
		}

		@JvmStatic
		public fun getCallerLocation(): String {
			val stackTraceElement = Throwable().stackTrace[1]
			return ".(${stackTraceElement.fileName}:${stackTraceElement.lineNumber})"
		}

		@JvmStatic
		public fun getResourceName(id: Int, context: Context): String {
			// An id of -1 gives "UNKNOWN", and an id that fails lookup gives the number with a
			// question mark, such as "42?".
			if (id != -1) {
				try {
					return context.resources.getResourceEntryName(id)
				} catch (e: Exception) {
					return "${id}?"
				}
			}
			return "UNKNOWN"
		}

		@JvmStatic
		public fun getViewResourceName(view: View): String {
			try {
				// Any lookup failure, such as a view without an id, is swallowed and gives
				// "UNKNOWN".
				return view.context.resources.getResourceEntryName(view.id)
			} catch (e: Exception) {
			}
			return "UNKNOWN"
		}

		@JvmStatic
		public inline fun hashLong(value: Long): Int = (value xor (value ushr 32)).toInt()

		@JvmStatic
		public fun mapKindToCode(kind: c0_2?): Int =
			when (kind) {
				// Null or any unlisted kind gives 1, the same code as INVARIANT.
				c0_2.INVARIANT -> 1
				c0_2.IN_VARIANCE -> 2
				c0_2.OUT_VARIANCE -> 3
				c0_2.STAR -> 4
				else -> 1
			}

		@JvmStatic
		public fun instantiateGlideModule(className: String): GlideModule {
			// A missing class throws IllegalArgumentException; the class needs an accessible
			// no-argument constructor, and the four reflective failures are wrapped by
			// throwGlideModuleError. An instance that is not a GlideModule throws
			// RuntimeException.
			val clazz: Class<*> = try {
				Class.forName(className)
			} catch (e: ClassNotFoundException) {
				throw IllegalArgumentException("Unable to find GlideModule implementation", e)
			}
			var module: Any? = null
			try {
				module = clazz.getDeclaredConstructor().newInstance()
			} catch (e: InstantiationException) {
				throwGlideModuleError(clazz, e)
			} catch (e: IllegalAccessException) {
				throwGlideModuleError(clazz, e)
			} catch (e: NoSuchMethodException) {
				throwGlideModuleError(clazz, e)
			} catch (e: InvocationTargetException) {
				throwGlideModuleError(clazz, e)
			}
			return module as? GlideModule ?: throw RuntimeException("Expected instanceof GlideModule, but found: $module")
		}

		@JvmStatic
		public fun InputStream.readAllBytes(): ByteArray {
			// The initial capacity is the larger of 8192 and available(); available() is only an
			// estimate, and the stream grows as needed.
			val bos = ByteArrayOutputStream(Math.max(8192, available()))
			this.copyStream(bos)
			return bos.toByteArray()
		}

		@JvmStatic
		public fun InputStream.copyStream(output: OutputStream): Long {
			val buffer = ByteArray(8192)
			// Reads until read returns -1; a zero-byte read writes nothing and continues. Neither
			// stream is closed or flushed, so the caller owns both.
			var bytes = read(buffer)
			var count = 0L
			while (bytes >= 0) {
				output.write(buffer, 0, bytes)
				count += bytes
				bytes = read(buffer)
			}
			return count
		}

		@JvmStatic
		public fun requireJsonEncoder(encoder: gv.d_2) {
			// Only checks the type; a non-JSON encoder fails through error() with
			// IllegalStateException.
			encoder as? jv.m_2
				?: error("This serializer can be used only with Json format." +
						"Expected Encoder to be JsonEncoder, got ${encoder::class}")
		}

		@JvmStatic
		public fun asJsonDecoder(decoder: gv.c_2): jv.l_2 =
			decoder as? jv.l_2
				?: error(
					"This serializer can be used only with Json format." +
							"Expected Decoder to be JsonDecoder, got ${decoder::class}"
				)

		@JvmStatic
		public fun checkToIndex(toIndex: Int, size: Int) {
			// toIndex equal to size passes, since it is an exclusive bound; only the upper limit
			// is checked.
			if (toIndex > size) {
				throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
			}
		}

		/** 이름 목록을 점으로 구분된 완전한 이름으로 결합합니다.  */
		@JvmStatic
		public fun joinQualifiedName(parts: List<e_2>): String {
			val buf = StringBuilder()
			for (part in parts) {
				if (buf.isNotEmpty()) {
					buf.append(".")
				}
				// Each part is escaped on its own, so ["a", "my-name"] gives "a.`my-name`".
				buf.append(escapeIdentifier(part))
			}
			return buf.toString()
		}

		@JvmStatic
		public fun escapeIdentifier(name: e_2): String {
			val identifier = name.b()!!
			// Backticks are added when the identifier is in the set nt.n_2.a or cannot stand
			// unquoted, so "1abc" becomes "`1abc`". name.b() must not return null.
			if (!nt.n_2.a.contains(identifier) && canBeUsedUnquoted(identifier)) {
				return identifier
			}
			return "`$identifier`"
		}

		private fun canBeUsedUnquoted(identifier: String): Boolean {
			var i = 0
			while (i < identifier.length) {
				val c = identifier[i]
				if (!Character.isLetterOrDigit(c) && c != '_') {
					return false
				}
				i++
			}
			// Letters include non-ASCII ones via isLetterOrDigit; an empty identifier fails here
			// and is quoted as "``".
			return identifier.isNotEmpty() && Character.isJavaIdentifierStart(
				identifier.codePointAt(
					0
				)
			)
		}

		@JvmStatic
		public fun renderFlexibleType(
			lowerRendered: String,
			upperRendered: String,
			collectionFqName: () -> String,
			arrayFqName: () -> String,
			escape: (String) -> String
		): String? {
			// Tries collection, map-entry and array prefixes in that order and returns the first
			// match. With prefix "kotlin.collections.", lower "kotlin.collections.MutableList<T>"
			// and upper "kotlin.collections.List<T>" give "kotlin.collections.(Mutable)List<T>". A
			// MutableMap.MutableEntry also starts with the Mutable prefix, but its remainders
			// differ, so it falls through to the map check.
			val kotlinCollectionFqName = collectionFqName()
			val collection = renderWithPrefixes(
				lowerRendered,
				kotlinCollectionFqName + "Mutable",
				upperRendered,
				kotlinCollectionFqName,
				kotlinCollectionFqName + "(Mutable)"
			)
			if (collection != null) {
				return collection
			}

			val map = renderWithPrefixes(
				lowerRendered,
				kotlinCollectionFqName + "MutableMap.MutableEntry",
				upperRendered,
				kotlinCollectionFqName + "Map.Entry",
				kotlinCollectionFqName + "(Mutable)Map.(Mutable)Entry"
			)
			if (map != null) {
				return map
			}

			val kotlinArrayFqName = arrayFqName()
			val array = renderWithPrefixes(
				lowerRendered,
				kotlinArrayFqName + escape("Array<"),
				upperRendered,
				kotlinArrayFqName + escape("Array<out "),
				kotlinArrayFqName + escape("Array<(out) ")
			)

			if (array != null) {
				return array
			}

			return null
		}

		@JvmStatic
		public fun renderWithPrefixes(
			lowerRendered: String, lowerPrefix: String,
			upperRendered: String, upperPrefix: String,
			foldedPrefix: String
		): String? {
			// Both prefixes must match. Equal remainders return the folded form; remainders
			// "String" and "String?" return it with a trailing "!"; any other difference returns
			// null.
			if (lowerRendered.startsWith(lowerPrefix) && upperRendered.startsWith(upperPrefix)) {
				val lowerWithoutPrefix =
					lowerRendered.substring(lowerPrefix.length)
				val upperWithoutPrefix =
					upperRendered.substring(upperPrefix.length)
				val result = "$foldedPrefix$lowerWithoutPrefix"
				if (lowerWithoutPrefix == upperWithoutPrefix) {
					return result
				}
				if (matchesNullable(lowerWithoutPrefix, upperWithoutPrefix)) {
					return "$result!"
				}
			}
			return null
		}
	}
}
