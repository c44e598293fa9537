/*
 * Gathers unrelated helpers behind an abstract work-enqueueing base. The two enqueue methods wrap
 * one request in a list and pass it, with a name and policy, to q7.e_2 on this instance cast to
 * q7.k_2, so any subclass used with them must be that type. The companion's static utilities share
 * no state. They route stray reactive errors to the current thread's handler, find an emoji
 * metadata block in a mapped font file, check index bounds, close streams rethrowing as
 * PickerException, build instance keys and read Kotlin class and built-in metadata.
 */
package app.json

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.compose.ui.platform.q0_2
import androidx.compose.ui.platform.t0_2
import app.tasks2.e0_2
import app.tasks2.t_2
import c2.y_2
import com.kbeanie.multipicker.api.exceptions.PickerException
import ft.h0_2
import gs.a0_2
import hv.d1_2
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Collections
import java.util.concurrent.Callable
import k0.h1_2
import k0.n_2
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException
import p1.p0_2
import us.v_2
import vt.k_2
import vt.p_2
import app.json.d_2
import xr.g0_2
import xr.x_2
import xr.z_2

abstract class WorkManagerBase {
	// always fails
	constructor() {
		throw NullPointerException()
	}

	constructor(marker:Int)

	abstract fun cancelAllWork(): Unit

	/**
	 * Enqueues with no unique name and policy 2; a ClassCastException arises if this instance is
	 * not a q7.k_2.
	 */
	open fun enqueueRequest(workRequest:p7.p_2): Unit {
		val list=Collections.singletonList(workRequest)
		val impl=this as q7.k_2
		if(list.isEmpty()) throw IllegalArgumentException("enqueue needs at least one WorkRequest.")
		q7.e_2(impl, null, 2, list).z()
	}

	abstract fun pruneWork(): Unit

	/**
	 * Same path as enqueueRequest, but with the caller's name and policy and no empty-list check.
	 */
	open fun enqueueUniqueWork(uniqueWorkName:String?, existingWorkPolicy:Int, workRequest:p7.p_2): Unit {
		val list=Collections.singletonList(workRequest)
		val impl=this as q7.k_2
		q7.e_2(impl, uniqueWorkName, existingWorkPolicy, list).z()
	}

	companion object {
		@JvmStatic
		fun reportUncaughtError(error:Throwable?): Unit
		{
			var error=error
			// Null becomes a NullPointerException, the listed exception types pass unchanged, and
			// any other error is wrapped in UndeliverableException.
			if(error==null) error=NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.") else if(!((error is OnErrorNotImplementedException) || (error is MissingBackpressureException) || (error is IllegalStateException) || (error is NullPointerException) || (error is IllegalArgumentException) || (error is CompositeException))) error=UndeliverableException(error)
			error.printStackTrace()
			val thread=Thread.currentThread()
			// The error goes to the current thread's handler instead of being thrown, so what
			// happens next depends on that handler.
			thread.uncaughtExceptionHandler.uncaughtException(thread, error)
		}

		@JvmStatic
		@Throws(IOException::class)
		fun readMetadata(buffer:MappedByteBuffer): x3.b_2 {
			// Works on a duplicate so the caller's position and byte order stay untouched; the
			// font header is read big-endian.
			val dup=buffer.duplicate()
			dup.order(ByteOrder.BIG_ENDIAN)
			// Skips the 4-byte version to reach the table count, read as unsigned 16 bits; bytes
			// 0x00 0x0C give 12.
			dup.position(dup.position()+4)
			val entryCount=dup.getShort().toInt() and 65535
			if(entryCount>100) throw IOException("Cannot read metadata.")
			// Skips the other 6 header bytes; each directory record below is 16 bytes: tag,
			// checksum, offset, length.
			dup.position(dup.position()+6)
			var offset=-1L
			for(i in 0 until entryCount) {
				val tag=dup.getInt()
				dup.position(dup.position()+4)
				// Masking reads the offset as unsigned, so 0xFFFFFFFF becomes 4294967295 rather
				// than -1.
				offset=dup.getInt().toLong() and 4294967295L
				dup.position(dup.position()+4)
				// 'meta' table tag
				if(1835365473==tag) break else offset=-1L
			}
			// Offset is still -1 when no record matched and also when the count was zero.
			if(offset==-1L) throw IOException("Cannot read metadata.")
			else {
				dup.position(dup.position()+(offset-dup.position()).toInt()) // skip to the metadata offset
				dup.position(dup.position()+12) // skip to the metadata_table_offset field
				// Each following sub-table record is 12 bytes: tag, offset relative to the
				// metadata start, then length.
				val subTableCount=dup.getInt().toLong() and 4294967295L
				var i=0L
				while(i<subTableCount) {
					val tag=dup.getInt()
					val tableOffset=dup.getInt().toLong() and 4294967295L
					dup.getInt() // table length, not needed
					// 'Emji' or 'emji' table tag
					if(1164798569==tag||1701669481==tag) {
						// Sub-table offsets are relative to the metadata table, so offset 200
						// within a table at 1000 seeks to 1200.
						dup.position((tableOffset+offset).toInt())
						val block=x3.b_2()
						dup.order(ByteOrder.LITTLE_ENDIAN)
						// The block is little-endian: its first int is an offset from here to a
						// root, and the int at the root is subtracted from it to get d, where the
						// short stored in e is read.
						val pos=dup.getInt(dup.position())+dup.position()
						block.f=dup
						block.c=pos
						block.d=pos-dup.getInt(pos)
						block.e=(block.f as ByteBuffer).getShort(block.d).toInt()
						return block
					}
					i++
				}
				throw IOException("Cannot read metadata.")
			}
		}

		@JvmStatic
		fun compose(vararg dao:y_2): c2.m_2 =c2.m_2(er.m_2.H(dao))

		@JvmStatic
		fun rememberViewBinding(viewBindingCreator:o7.i_2, scope:t_2, bindingTarget:p0_2, composer:n_2, i:Int): Unit {
			composer.S(1113453182)
			val view=composer.k(t0_2.f) as View
			composer.R(1618982084)
			// remembered again whenever one of the three keys changes
			val invalid:Boolean=composer.f(bindingTarget)or composer.f(viewBindingCreator)or composer.f(view)
			val it=composer.H()
			if(invalid||it===k0.j_2.a) composer.d0(e0_2(viewBindingCreator, bindingTarget, scope, view))
			composer.r(false)
			val recomposeScope:h1_2?=composer.t()
			// With no recompose scope this step is skipped; otherwise the scope's d gets a q0_2
			// built from the same arguments and i.
			if(recomposeScope!=null) recomposeScope.d=q0_2(viewBindingCreator, scope, bindingTarget, i, 2)
		}

		@JvmStatic
		fun callScheduler(handler:Callable<*>): kq.g_2 =try {
			val call=handler.call()
			pq.a_2.a(call,"Scheduler Callable result can't be null")
			call as kq.g_2
		} catch(e: Throwable) {
			throw xq.b_2.a(e)
		}

		@JvmStatic
		fun createInstanceKey(clazz:xr.d_2, keyQualifier:yw.a_2?, scopeQualifier:yw.a_2): String {
			val qualifierValue=if(keyQualifier==null) "" else keyQualifier.a
			// Class name, key qualifier value and scope qualifier are joined by colons, the scope
			// going in through its toString.
			return cx.a_2.a(clazz)+":"+qualifierValue+":"+scopeQualifier
		}

		@JvmStatic
		fun checkElementIndex(index:Int, size:Int): Unit {
			// Valid indices are 0 to size-1; size 3 accepts 0, 1, 2 and rejects 3.
			if(index<0||index>=size) throw IndexOutOfBoundsException("index: "+index+", size: "+size)
		}

		@JvmStatic
		fun checkPositionIndex(index:Int, size:Int): Unit {
			// Unlike the element check, index equal to size passes; size 3 accepts 3, which names
			// the slot after the last element.
			if(index<0||index>size) throw IndexOutOfBoundsException("index: "+index+", size: "+size)
		}

		@JvmStatic
		fun checkFromToIndex(fromIndex:Int, toIndex:Int, size:Int): Unit {
			// Bounds are checked before order, so from 5, to 2, size 1 throws IndexOutOfBounds;
			// from equal to to passes.
			if(fromIndex<0||toIndex>size) throw IndexOutOfBoundsException("fromIndex: "+fromIndex+", toIndex: "+toIndex+", size: "+size)
			if(fromIndex>toIndex) throw IllegalArgumentException("fromIndex: "+fromIndex+" > toIndex: "+toIndex)
		}

		@JvmStatic
		fun getDefaultPreferences(context:Context): SharedPreferences =context.getSharedPreferences(String.format("%s_preferences", context.packageName), Context.MODE_PRIVATE)

		@JvmStatic
		@Throws(PickerException::class)
		fun closeResource(resource:Closeable?): Unit {
			if(resource!=null) try {
				resource.close()
			} catch(e: IOException) {
				throw PickerException(e)
			}
		}

		@JvmStatic
		@Throws(PickerException::class)
		fun requireDescriptor(imagePath:String?, descriptor:ParcelFileDescriptor?): Unit {
			if(descriptor==null) throw PickerException(String.format("Could not read file descriptor from file at path = %s", imagePath))
		}

		@JvmStatic
		fun mapJavaType(typeRegistry:pk.e_2, javaType:x_2, canMapViaReflection:Boolean): dv.a_2? {
			val clazz=d1_2.i(javaType)
			val nullable=javaType.f()
			// Every type argument must have a type; a star projection makes requireNotNull throw
			// IllegalArgumentException.
			val args=(javaType.y() as Iterable<z_2>).map {
				val argType=it.b
				requireNotNull(argType) { "Star projections in type arguments are not allowed, but had "+argType }
			}
			// Four lookups are split by nullability and by whether arguments exist; a dr.j_2
			// result counts as no hit.
			val cached:dv.a_2?=if(args.isEmpty()) {
				if(!nullable) dv.h.a.a(clazz) else dv.h.b.a(clazz)
			} else {
				val lookup:Any?=if(!nullable) dv.h.c.n(clazz, args) else dv.h.d.n(clazz, args)
				(if(lookup is dr.j_2) null else lookup) as dv.a_2?
			}
			if(cached!=null) return cached
			// On no hit, a mapper comes from d_2.F or, with arguments, from per-argument
			// serializers; if any can't be built the whole call returns null, and d1_2.h decides
			// the dv.d_2 fallback.
			val typeMapper:dv.a_2?=if(args.isEmpty()) {
				d_2.F(clazz) ?: if(d1_2.h(clazz)) dv.d_2(clazz) else null
			} else {
				val argumentSerializers=d_2.G(typeRegistry, args, canMapViaReflection) ?: return null
				d_2.x(clazz, argumentSerializers, dv.c_2(args, 1)) ?: if(d1_2.h(clazz)) dv.d_2(clazz) else null
			}
			if(typeMapper!=null) {
				// Nullability is applied last by wrapping the built mapper with fj.b_2.z.
				return if(nullable) fj.b_2.z(typeMapper) else typeMapper
			}
			return null
		}

		@JvmStatic
		fun collectAll(flow:p_2, postponeContainer:vt.f_2?, mask:Int): Collection<*> {
			// bit 0 of the mask selects the default kind filter
			val kindFilter=if((mask and 1)!=0) vt.f_2.m else postponeContainer
			return flow.g(kindFilter, k_2.d)
		}

		@JvmStatic
		fun toLongPair(i:Int): Long =(i.toLong() shl 32) or (0L and 4294967295L)

		@JvmStatic
		@Throws(PickerException::class)
		fun closeStream(fs:OutputStream?): Unit =closeResource(fs)

		@Throws(IOException::class)
		@JvmStatic
		fun readPackageFragment(fqName:lt.c_2, l:bu.l_2, module:a0_2, stream:InputStream): zt.c_2 {
			val version:gt.a_2
			val ourVersion:ht.a_2
			val proto:h0_2?
			stream.use {
				// The version is read off the same stream first, so parsing starts right after it;
				// use closes the stream on every path.
				version=hj.e_2.t(stream)
				ourVersion=gt.a_2.f
				// When the file's first component is 0, ours must be 0 and the second must match
				// exactly; otherwise first components match and the file's second may not exceed
				// ours, so 1.3 reads under 1.4 but 1.5 does not.
				val compatible=if(version.b==0) ourVersion.b==0&&version.c==ourVersion.c else version.b==ourVersion.b&&version.c<=ourVersion.c
				proto=if(compatible) {
					val registry=mt.g_2()
					gt.b_2.a(registry)
					val input=mt.e_2(stream)
					val message=h0_2.m.a(input, registry) as mt.a_2
					// Failures of input.a(0) and an uninitialized message both surface as
					// InvalidProtocolBufferException with the parsed message stored in c.
					try {
						input.a(0)
					} catch(e: InvalidProtocolBufferException) {
						e.c=message
						throw e
					}
					if(!message.e()) {
						val cause=UninitializedMessageException()
						val e=InvalidProtocolBufferException(cause.message)
						e.c=message
						throw e
					}
					message as h0_2
				} else null
			}
			// An incompatible version leaves proto null and ends here with both versions in the
			// message.
			if(proto==null) throw UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected "+ourVersion+", actual "+version+". Please update Kotlin")
			return zt.c_2(fqName, l, module, proto, version)
		}

		@JvmStatic
		fun isMediaStoreUri(uri:Uri?): Boolean =uri!=null&&ContentResolver.SCHEME_CONTENT==uri.scheme&&MediaStore.AUTHORITY==uri.authority

		@JvmStatic
		fun firstNonNull(a:Serializable?, b:Any?): Any {
			// Returns a even when b is also set; it throws only when both are null.
			if(a!=null) return a
			if(b==null) throw NullPointerException("Both parameters are null")
			return b
		}

		@JvmStatic
		fun clearRange(from:Int, to:Int, os:Array<Any?>): Unit {
			// to is exclusive, so from at or past to clears nothing; indices outside the array
			// throw.
			for(i in from until to) os[i]=null
		}

		@JvmStatic
		fun arrayToString(os:Array<Any?>, from:Int, length:Int, h:er.h?): String {
			// Capacity allows three characters per element plus the brackets.
			val builder=StringBuilder(length*3+2)
			builder.append("[")
			for(i in 0 until length) {
				if(i>0) builder.append(", ")
				val o=os[from+i]
				// An element identical to h is written as marker text instead of through its
				// toString.
				if(o===h)
					builder.append("(this Collection)")
				else
					builder.append(o)
			}
			return builder.append("]").toString()
		}

		@JvmStatic
		fun readKotlinClassHeader(klass:Class<*>): ls.b_2? {
			val collector=et.f_2()
			// Every collector field is reset before the annotations are visited.
			collector.c=null
			collector.d=null
			collector.e=0
			collector.f=null
			collector.g=null
			collector.h=null
			collector.i=null
			collector.j=null
			for(annotation in klass.declaredAnnotations) {
				val type=g0_2.k(g0_2.i(annotation))
				val classId=ms.c_2.a(type)
				val fqName=classId.a()
				// Two fixed names get their own visitors; otherwise, while flag k is off and no
				// kind is set, the class id is looked up in et.f_2.l to set the kind.
				val mv:dt.m_2?=if(fqName==v_2.a) {
					o7.i_2(collector, 10)
				} else if(fqName==v_2.q) {
					ui.i_2(collector, 9)
				} else if(!et.f_2.k&&collector.i==null) {
					val kind=et.f_2.l.get(classId) as et.a_2?
					if(kind!=null) {
						collector.i=kind
						z7.e_2(collector, 9)
					} else null
				} else null
				// Only annotations that produced a visitor are fed to d_2.z.
				if(mv!=null) d_2.z(mv, annotation, type)
			}

			val header:et.b_2? = run {
				val kind=collector.i
				val data=collector.c
				// Without a kind or c data no header is built and the method returns null.
				if(kind==null||data==null) return@run null
				// The flag with value 8 in e becomes the boolean second argument.
				val metadataVersion=ht.f_2(data, (collector.e and 8)!=0)
				if(!metadataVersion.b(ht.f_2.g)) {
					// incompatible version: the data strings are moved aside
					collector.h=collector.f
					collector.f=null
				} else if((kind==et.a_2.CLASS||kind==et.a_2.FILE_FACADE||kind==et.a_2.MULTIFILE_CLASS_PART)&&collector.f==null) return@run null
				val extraData=collector.j
				if(extraData!=null) kt.a_2.a(extraData)
				et.b_2(kind, metadataVersion, collector.f, collector.h, collector.g, collector.d, collector.e)
			} ?: return null

			return ls.b_2(klass, header)
		}
	}
}
