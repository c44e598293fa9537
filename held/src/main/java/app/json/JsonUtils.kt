/*
 * Provides static helpers in the JsonUtils companion for several tasks: streaming JSON into and
 * out of org.json trees, converting a JSONObject to a Bundle, building Play Store intents, mapping
 * ad request-type strings, and checking reflection details for inline, sealed and record classes.
 * readJsonObject and readJsonArray call each other to build nested JSONObject and JSONArray values
 * from a JsonReader, and writeJsonObject and writeJsonArray walk those trees back out.
 * writeJsonValue and toJsonString extend the writing side to maps, lists and zzflv. The only
 * shared state is reflectCache, which getReflectionCache fills lazily and isSealedClass reads.
 * getLingverInstance needs LocaleManager set up first; the array, bit-field, Compose restart and
 * component cycle-check helpers each work on their own.
 */
package app.json

import adlog.AdLogger
import adsclient.AdRequestData
import adsclient.AdsClientConfig
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.text.TextUtils
import android.util.JsonReader
import android.util.JsonToken
import android.util.JsonWriter
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedDispatcherOwner
import app.book.scene.AppTaskHost
import com.qualeren.app.R
import com.google.android.gms.internal.ads.zzbjr
import com.google.android.gms.internal.ads.zzcgv
import com.google.android.gms.internal.ads.zzebb
import com.google.android.gms.internal.ads.zzflv
import com.google.android.gms.internal.ads.zzfmj
import com.google.android.gms.internal.ads.zzfry
import com.google.firebase.components.Component
import com.google.firebase.components.DependencyCycleException
import com.google.firebase.components.g_2
import com.google.firebase.components.h
import composelambda.LambdaFactory
import descriptors.AdapterUpdater
import descriptors.AppearanceFeatureTypeDao
import descriptors.MutableReflectProperty
import descriptors.ParameterKind
import descriptors.TypeClassDescriptor
import flagbits.BitFlag
import flags.FlagDelegate
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import jvmtype.JvmTypeRef
import jvmtype.JvmTypes
import jvmtype.PrimitiveJvmType
import kotlin.jvm.internal.p_2
import lazyitem.ItemRestartLambda
import lazylayout.ItemContentLambda
import lazylayout.ItemProvider
import locale.LocaleManager
import metadata.KindFlag
import metadata.MemberKindFlag
import metadata.ModalityFlag
import metadata.VisibilityFlag
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import primitives.InternalClassName
import protoflags.FlagField
import protoflags.ProtoFlags
import reflectcall.CacheRepository
import reflectcall.MemberCaller
import reflection.InternalReflectionError
import reflection.ReflectCallable
import reflection.ReflectClass
import reflection.ReflectProperty
import runtime.BitmaskHolder
import statesaver.StateProvider
import storage.CursorHelper

abstract class JsonUtils {
    abstract fun findAccessor(cls: Class<*>?, field: Field?): Method?

    abstract fun findConstructor(cls: Class<*>?): Constructor<*>?

    abstract fun permittedSubclassNames(cls: Class<*>?): Array<String>?

    abstract fun isRecordClass(cls: Class<*>?): Boolean

    companion object {
        @JvmField
        var reflectCache: AppTaskHost? = null

        /**
         * Builds a FlagDelegate over ProtoFlags.MODALITY from every ModalityFlag entry. The
         * entries and their flag values are passed as two lists in the same enum order, so index n
         * of one matches index n of the other.
         */
        @JvmStatic
        fun modalityDescriptor(property: p_2): FlagDelegate {
            val entries = ModalityFlag.entries
            return FlagDelegate(property, ProtoFlags.MODALITY, entries, entries.map { it.flag })
        }

        @JvmStatic
        fun fillProtoFlags(property: p_2, protoSet: FlagField) {
            KindFlag.entries.map { BitFlag(protoSet, it.ordinal) }
        }

        /**
         * Stores the owner as a view tag under R.id.view_tree_on_back_pressed_dispatcher_owner;
         * passing null overwrites any earlier owner with null.
         */
        @JvmStatic
        fun setBackPressedDispatcherOwner(view: View, owner: OnBackPressedDispatcherOwner?) {
            view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, owner)
        }

        /**
         * Returns the Java class of an inline-class type, or null. A type that SceneTagDao does
         * not call nullable always gets the class. A nullable one gets it only when its underlying
         * type exists, is not itself nullable, and is rejected by isNonVoidClass. A null type or a
         * non-inline type returns null.
         */
        @JvmStatic
        fun getInlineClass(type: AppearanceFeatureTypeDao?): Class<*>? {
            val descriptor = type?.classifier() as? TypeClassDescriptor
            if (type != null && descriptor != null && descriptor.isInlineClass()) {
                if (!SceneTagDao.isNullableType(type)) {
                    return AdapterUpdater.toJavaClass(descriptor)
                }
                val underlying = SceneTagDao.underlyingType(type)
                if (underlying != null && !SceneTagDao.isNullableType(underlying) && !isNonVoidClass(underlying)) {
                    return AdapterUpdater.toJavaClass(descriptor)
                }
            }
            return null
        }

        /**
         * Builds a VIEW intent for the Play Store details page, with id and referrer set first.
         * Map entries whose key is id or referrer are skipped, so the map can add parameters but
         * cannot repeat or replace those two. setPackage limits the intent to the Play Store app
         * package.
         */
        @JvmStatic
        fun buildPlayStoreIntent(str: String?, str2: String?, map: Map<String?, String?>?): Intent {
            val builder: Uri.Builder = Uri.Builder().scheme("https").authority("play.google.com")
                .path("store/apps/details").appendQueryParameter("id", str)
                .appendQueryParameter("referrer", str2)
            // A null map adds nothing beyond id and referrer.
            if (map != null) {
                for (entry in map.entries) {
                    val key = entry.key as String?
                    if (key != "id" && key != "referrer") {
                        builder.appendQueryParameter(key, entry.value)
                    }
                }
            }
            val intent = Intent("android.intent.action.VIEW", builder.build())
            intent.setPackage("com.android.vending")
            return intent
        }

        /**
         * Appends each element, read with getString, to the given list and returns that same list,
         * creating a new one when none is passed. A null array returns the list untouched, for
         * example an empty new list.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToStringList(
            jSONArray: JSONArray?, arrayList: ArrayList<String?>?
        ): List<String?> {
            var arrayList: ArrayList<String?>? = arrayList
            if (arrayList == null) {
                arrayList = ArrayList<String?>()
            }
            if (jSONArray != null) {
                for (i in 0 until jSONArray.length()) {
                    arrayList.add(jSONArray.getString(i))
                }
            }
            return arrayList
        }

        /**
         * Uses buildPlayStoreUri with str as id and str2 as referrer, then adds extras that mark
         * the intent as an overlay and carry str3 as callerId. hsdp_caller_source is always hpoa.
         */
        @JvmStatic
        fun buildOverlayIntent(
            str: String?, str2: String?, str3: String?, hashMap: HashMap<String?, String?>
        ): Intent {
            val intent = Intent(
                "android.intent.action.VIEW",
                buildPlayStoreUri(str, hashMap, str2)
            )
            intent.setPackage("com.android.vending")
            intent.putExtra("overlay", true)
            intent.putExtra("callerId", str3)
            intent.putExtra("hsdp_caller_source", "hpoa")
            return intent
        }

        /**
         * Maps requester_type_0 through requester_type_8 to their digit, so requester_type_3 gives
         * 3. Null or empty input gives unspecified, because TextUtils.isEmpty treats null as
         * empty. Any other string is returned unchanged.
         */
        @JvmStatic
        fun normalizeRequesterType(str: String?): String {
            if (TextUtils.isEmpty(str)) {
                return "unspecified"
            }
            if ("requester_type_0" == str) {
                return "0"
            }
            if ("requester_type_1" == str) {
                return "1"
            }
            if ("requester_type_2" == str) {
                return "2"
            }
            if ("requester_type_3" == str) {
                return "3"
            }
            if ("requester_type_4" == str) {
                return "4"
            }
            if ("requester_type_5" == str) {
                return "5"
            }
            if ("requester_type_6" == str) {
                return "6"
            }
            if ("requester_type_7" == str) {
                return "7"
            }
            return if ("requester_type_8" == str) {
                "8"
            } else str ?: ""
        }

        /**
         * The reader must sit at BEGIN_ARRAY. nextString also accepts number elements and returns
         * their text, but it throws on a nested array, an object or a null element.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readStringArray(jsonReader: JsonReader): ArrayList<String?> {
            val arrayList = ArrayList<String?>()
            jsonReader.beginArray()
            while (jsonReader.hasNext()) {
                arrayList.add(jsonReader.nextString())
            }
            jsonReader.endArray()
            return arrayList
        }

        /**
         * Follows the same query rules as buildPlayStoreIntent: id and referrer first, then every
         * other map entry. The argument order puts the map between id and referrer.
         */
        @JvmStatic
        fun buildPlayStoreUri(
            str: String?, hashMap: HashMap<String?, String?>, str2: String?
        ): Uri {
            val builder: Uri.Builder = Uri.Builder().scheme("https").authority("play.google.com").path("d")
                .appendQueryParameter("id", str).appendQueryParameter("referrer", str2)
            for (entry in hashMap.entries) {
                val key: String? = entry.key
                if (key != "id" && key != "referrer") {
                    builder.appendQueryParameter(key, entry.value)
                }
            }
            return builder.build()
        }

        /**
         * Returns the query_info_type extra. A null request or null extras give unspecified, but
         * extras that exist without that key give null from getString.
         */
        @JvmStatic
        fun getQueryInfoType(request: AdRequestData?): String? {
            if (request != null) {
                val bundle: BaseBundle? = request.extras
                if (bundle != null) {
                    return bundle.getString("query_info_type")
                }
            }
            return "unspecified"
        }

        /**
         * Reads query_info_type from the nested AdMob adapter bundle when that bundle exists, and
         * from the outer bundle otherwise. If the nested bundle exists but lacks the key, the
         * outer one is not consulted and the result is SCAR_REQUEST_TYPE_UNSPECIFIED. The nine
         * requester_type strings map in the same order as in normalizeRequesterType.
         */
        @JvmStatic
        fun getScarRequestType(bundle: Bundle): zzfry {
            val bundle2 = bundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter")
            val string = (bundle2 ?: bundle).getString("query_info_type")
            return if (TextUtils.isEmpty(string)) {
                zzfry.SCAR_REQUEST_TYPE_UNSPECIFIED
            } else when (string) {
                "requester_type_0" -> zzfry.SCAR_REQUEST_TYPE_ADMOB
                "requester_type_1" -> zzfry.SCAR_REQUEST_TYPE_INBOUND_MEDIATION
                "requester_type_2" -> zzfry.SCAR_REQUEST_TYPE_GBID
                "requester_type_3" -> zzfry.SCAR_REQUEST_TYPE_GOLDENEYE
                "requester_type_4" -> zzfry.SCAR_REQUEST_TYPE_YAVIN
                "requester_type_5" -> zzfry.SCAR_REQUEST_TYPE_UNITY
                "requester_type_6" -> zzfry.SCAR_REQUEST_TYPE_PAW
                "requester_type_7" -> zzfry.SCAR_REQUEST_TYPE_GUILDER
                "requester_type_8" -> zzfry.SCAR_REQUEST_TYPE_GAM_S2S
                else -> zzfry.SCAR_REQUEST_TYPE_UNSPECIFIED
            }
        }

        /**
         * Reads one JSON object into a JSONObject, recursing through readJsonArray and itself for
         * nested values. Every number goes through nextDouble, so 3 is stored as 3.0. A JSON null
         * or any other token throws IllegalStateException. The reader must sit at BEGIN_OBJECT and
         * ends just past END_OBJECT.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonObject(jsonReader: JsonReader): JSONObject {
            val jSONObject = JSONObject()
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                val nextName: String = jsonReader.nextName()
                // peek only inspects the token after the name; the matching next call in each
                // branch consumes it.
                val peek = jsonReader.peek()
                if (JsonToken.BEGIN_ARRAY == peek) {
                    jSONObject.put(nextName, readJsonArray(jsonReader))
                } else if (JsonToken.BEGIN_OBJECT == peek) {
                    jSONObject.put(nextName, readJsonObject(jsonReader))
                } else if (JsonToken.BOOLEAN == peek) {
                    jSONObject.put(nextName, jsonReader.nextBoolean())
                } else if (JsonToken.NUMBER == peek) {
                    jSONObject.put(nextName, jsonReader.nextDouble())
                } else if (JsonToken.STRING == peek) {
                    jSONObject.put(nextName, jsonReader.nextString())
                } else {
                    throw IllegalStateException("unexpected json token: $peek")
                }
            }
            jsonReader.endObject()
            return jSONObject
        }

        /**
         * Array counterpart of readJsonObject with the same token rules: numbers become doubles
         * and null elements throw.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun readJsonArray(jsonReader: JsonReader): JSONArray {
            val jSONArray = JSONArray()
            jsonReader.beginArray()
            while (jsonReader.hasNext()) {
                val peek = jsonReader.peek()
                if (JsonToken.BEGIN_ARRAY == peek) {
                    jSONArray.put(readJsonArray(jsonReader))
                } else if (JsonToken.BEGIN_OBJECT == peek) {
                    jSONArray.put(readJsonObject(jsonReader))
                } else if (JsonToken.BOOLEAN == peek) {
                    jSONArray.put(jsonReader.nextBoolean())
                } else if (JsonToken.NUMBER == peek) {
                    jSONArray.put(jsonReader.nextDouble())
                } else if (JsonToken.STRING == peek) {
                    jSONArray.put(jsonReader.nextString())
                } else {
                    throw IllegalStateException("unexpected json token: $peek")
                }
            }
            jsonReader.endArray()
            return jSONArray
        }

        /**
         * Does nothing unless the config flag read through flagStore.zzd(zzbjr.zzig) is true. In
         * that case each pair becomes a string entry in a fresh bundle, with a later pair
         * overwriting an earlier one that has the same first value. The zzf call is then passed to
         * execute on zzcgv.zza.
         */
        @JvmStatic
        fun logEventIfEnabled(
            eventSource: zzebb,
            str: String,
            vararg pairArr: Pair<String, String>
        ) {
            val bundle = Bundle()
            if (AdsClientConfig.instance.flagStore.zzd(zzbjr.zzig) as Boolean) {
                for (pair in pairArr) {
                    bundle.putString(pair.first as String?, pair.second as String?)
                }
                zzcgv.zza.execute { eventSource.zzf(str, bundle) }
            }
        }

        /**
         * Writes the object's entries in keys() order as strings, numbers, booleans, or nested
         * objects and arrays. Anything else, including JSONObject.NULL, raises a JSONException
         * that is rethrown wrapped in IOException, so callers handle only IOException. A failure
         * can leave the writer partway through the object.
         */
        @JvmStatic
        fun writeJsonObject(jsonWriter: JsonWriter, jSONObject: JSONObject) {
            try {
                jsonWriter.beginObject()
                val keys = jSONObject.keys()
                while (keys.hasNext()) {
                    val next = keys.next()
                    val obj = jSONObject.get(next)
                    if (obj is String) {
                        jsonWriter.name(next).value(obj as String?)
                    } else if (obj is Number) {
                        jsonWriter.name(next).value(obj as Number?)
                    } else if (obj is Boolean) {
                        jsonWriter.name(next).value(obj)
                    } else if (obj is JSONObject) {
                        // name() returns the same writer, so the nested call writes its object as
                        // the value of this key.
                        writeJsonObject(jsonWriter.name(next), obj)
                    } else if (obj is JSONArray) {
                        writeJsonArray(jsonWriter.name(next), obj)
                    } else {
                        throw JSONException("unable to write field: " + obj.toString())
                    }
                }
                jsonWriter.endObject()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        /**
         * Returns the child object at str. When the key is missing or holds a non-object value, it
         * puts a new empty JSONObject there and returns it, so a later call gets that same
         * instance. An existing non-object value under str is replaced.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun getOrCreateJsonObject(jSONObject: JSONObject, str: String): JSONObject {
            return try {
                jSONObject.getJSONObject(str)
            } catch (e: JSONException) {
                val jSONObject2 = JSONObject()
                jSONObject.put(str, jSONObject2)
                jSONObject2
            }
        }

        /**
         * Array twin of writeJsonObject, with the same type rules and IOException wrapping;
         * elements are written in index order.
         */
        @JvmStatic
        fun writeJsonArray(jsonWriter: JsonWriter, jSONArray: JSONArray) {
            try {
                jsonWriter.beginArray()
                for (i in 0 until jSONArray.length()) {
                    val obj = jSONArray.get(i)
                    if (obj is String) {
                        jsonWriter.value(obj as String?)
                    } else if (obj is Number) {
                        jsonWriter.value(obj as Number?)
                    } else if (obj is Boolean) {
                        jsonWriter.value(obj)
                    } else if (obj is JSONObject) {
                        writeJsonObject(jsonWriter, obj)
                    } else if (obj is JSONArray) {
                        writeJsonArray(jsonWriter, obj)
                    } else {
                        throw JSONException("unable to write field: $obj")
                    }
                }
                jsonWriter.endArray()
            } catch (e: JSONException) {
                throw IOException(e)
            }
        }

        /**
         * Converts a JSONObject to a Bundle, recursing for nested objects, and scalars keep their
         * boxed type. JSON null values arrive as JSONObject.NULL and reach the unsupported-type
         * warning, so they are left out; empty arrays are left out too.
         */
        @JvmStatic
        fun jsonToBundle(jSONObject: JSONObject?): Bundle? {
            var opt: Any?
            if (jSONObject == null) {
                return null
            }
            val keys = jSONObject.keys()
            val bundle = Bundle()
            while (keys.hasNext()) {
                val next = keys.next()
                val opt2 = jSONObject.opt(next)
                if (opt2 != null) {
                    if (opt2 is Boolean) {
                        bundle.putBoolean(next, opt2 as Boolean)
                    } else if (opt2 is Double) {
                        bundle.putDouble(next, opt2 as Double)
                    } else if (opt2 is Int) {
                        bundle.putInt(next, opt2 as Int)
                    } else if (opt2 is Long) {
                        bundle.putLong(next, opt2 as Long)
                    } else if (opt2 is String) {
                        bundle.putString(next, opt2 as String?)
                    } else if (opt2 is JSONArray) {
                        val jSONArray = opt2 as JSONArray
                        // An empty array adds no key to the bundle at all.
                        if (jSONArray.length() == 0) {
                            continue
                        }
                        val length = jSONArray.length()
                        var i = 0
                        opt = null
                        // The first non-null element decides the array type.
                        while (opt == null && i < length) {
                            opt = if (jSONArray.isNull(i)) null else jSONArray.opt(i)
                            i++
                        }
                        // When every element is null, as in [null, null], a warning is logged and
                        // no key is added.
                        if (opt == null) {
                            AdLogger.warn("Expected JSONArray with at least 1 non-null element for key:$next")
                        } else if (opt is JSONObject) {
                            // Null elements stay null. An element that is not an object makes
                            // optJSONObject return null, and jsonToBundle(null) returns null, so
                            // it becomes null too.
                            val bundleArr = Array<Bundle?>(jSONArray.length()) { null }
                            for (i2 in bundleArr.indices) {
                                bundleArr[i2] =
                                    if (jSONArray.isNull(i2)) null else jsonToBundle(jSONArray.optJSONObject(i2))
                            }
                            bundle.putParcelableArray(next, bundleArr)
                        } else if (opt is Number) {
                            // Elements are read with optDouble, so a mixed array such as [1, "x"]
                            // gives 1.0 and NaN, and null elements also give NaN.
                            val dArr = DoubleArray(jSONArray.length())
                            for (i3 in dArr.indices) {
                                dArr[i3] = jSONArray.optDouble(i3)
                            }
                            bundle.putDoubleArray(next, dArr)
                        } else if (opt is CharSequence) {
                            // Nulls stay null, and optString turns other elements into text, so
                            // ["a", 2] gives "a" and "2".
                            val strArr = arrayOfNulls<String>(jSONArray.length())
                            for (i4 in strArr.indices) {
                                strArr[i4] =
                                    if (jSONArray.isNull(i4)) null else jSONArray.optString(i4)
                            }
                            bundle.putStringArray(next, strArr)
                        } else if (opt is Boolean) {
                            // optBoolean gives false for an element it cannot read as a boolean,
                            // such as a number or a null.
                            val zArr = BooleanArray(jSONArray.length())
                            for (i5 in zArr.indices) {
                                zArr[i5] = jSONArray.optBoolean(i5)
                            }
                            bundle.putBooleanArray(next, zArr)
                        } else {
                            AdLogger.warn("JSONArray with unsupported type " + opt.javaClass.canonicalName + " for key:" + next)
                        }
                    } else if (opt2 is JSONObject) {
                        bundle.putBundle(next, jsonToBundle(opt2))
                    } else {
                        AdLogger.warn("Unsupported type for key:$next")
                    }
                }
            }
            return bundle
        }

        /**
         * Serializes a zzflv to a JSON string through writeJsonValue, and null input gives null.
         * Any IOException, including a wrapped JSONException from an unsupported field, is logged
         * and turned into null.
         */
        @JvmStatic
        fun toJsonString(value: zzflv?): String? {
            if (value == null) {
                return null
            }
            val stringWriter = StringWriter()
            return try {
                val jsonWriter = JsonWriter(stringWriter)
                writeJsonValue(jsonWriter, value)
                jsonWriter.close()
                stringWriter.toString()
            } catch (e: IOException) {
                AdLogger.error("Error when writing JSON.", e)
                null
            }
        }

        /**
         * Writes a value recursively: numbers, booleans and strings directly, zzflv through its
         * zzd object, maps as objects and lists as arrays. Map entries whose key is not a String
         * are dropped. Any other type, such as a Set, is written as JSON null instead of failing.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeJsonValue(jsonWriter: JsonWriter, obj: Any?) {
            if (obj == null) {
                jsonWriter.nullValue()
            } else if (obj is Number) {
                jsonWriter.value(obj as Number?)
            } else if (obj is Boolean) {
                jsonWriter.value(obj)
            } else if (obj is String) {
                jsonWriter.value(obj as String?)
            } else if (obj is zzflv) {
                writeJsonObject(jsonWriter, obj.zzd)
            } else if (obj is Map<*, *>) {
                jsonWriter.beginObject()
                for ((key, value) in obj.entries) {
                    if (key is String) {
                        writeJsonValue(jsonWriter.name(key), value)
                    }
                }
                jsonWriter.endObject()
            } else if (obj is List<*>) {
                jsonWriter.beginArray()
                for (obj2 in obj as List<Any?>) {
                    writeJsonValue(jsonWriter, obj2)
                }
                jsonWriter.endArray()
            } else {
                jsonWriter.nullValue()
            }
        }

        /**
         * Walks every key except the last and returns the object that would hold the last key. For
         * keys a, b, c it returns root.a.b, and a missing or non-object step gives null. An array
         * of size 0 or 1 returns the input itself.
         */
        @JvmStatic
        fun getNestedJsonObject(jSONObject: JSONObject?, strArr: Array<String?>): JSONObject? {
            var jSONObject2: JSONObject? = jSONObject
            for (i in 0 until strArr.size - 1) {
                if (jSONObject2 == null) {
                    return null
                }
                jSONObject2 = jSONObject2.optJSONObject(strArr[i])
            }
            return jSONObject2
        }

        /**
         * The checks run in order. A set zzs gives 2 whatever the request holds. Otherwise the two
         * request-info fields decide: neither present gives 1, both give 5, only requestInfo gives
         * 3, and only requestInfoText gives 4.
         */
        @JvmStatic
        fun getRequestSourceType(request: zzfmj): Int {
            if (request.zzs) {
                return 2
            }
            val adRequest = request.zzd
            val info = adRequest.requestInfo
            val infoText = adRequest.requestInfoText
            if (info == null && infoText == null) {
                return 1
            }
            if (info != null && infoText != null) {
                return 5
            }
            if (info != null) {
                return 3
            }
            return 4
        }

        /**
         * Same construction as modalityDescriptor, over ProtoFlags.VISIBILITY and the
         * VisibilityFlag entries.
         */
        @JvmStatic
        fun visibilityDescriptor(property: p_2): FlagDelegate {
            val entries = VisibilityFlag.entries
            return FlagDelegate(property, ProtoFlags.VISIBILITY, entries, entries.map { it.flag })
        }

        /**
         * Acts as a restartable composable body. It records which of its four inputs changed and
         * skips its content when none did. Otherwise it casts stateHolder to StateProvider and
         * asks it to provide the item content for key. The restart block stored at the end lets
         * the runtime call it again with the same arguments.
         */
        @JvmStatic
        fun renderLambdaContent(
            itemProvider: ItemProvider?,
            stateHolder: Any?,
            index: Int,
            key: Any?,
            composer: BitmaskHolder,
            changed: Int
        ) {
            composer.startRestartGroup(1439843069)
            // Each input owns a three-bit slot in changed (0xe, 0x70, 0x380, 0x1c00). When the
            // caller left a slot empty, the composer is asked, and the slot gets 4, 32, 256 or
            // 2048 for changed, or 2, 16, 128 or 1024 for unchanged.
            var dirty = if ((changed and 0xe) == 0) {
                (if (composer.changed(itemProvider)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composer.changed(stateHolder)) 32 else 16)
            }
            if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composer.changedInt(index)) 256 else 128)
            }
            if ((changed and 0x1c00) == 0) {
                dirty = dirty or (if (composer.changed(key)) 2048 else 1024)
            }
            // Skip when none of the inputs changed.
            if ((dirty and 0x16db) == 1170 && composer.isSkipping()) {
                // 1170 is 2 + 16 + 128 + 1024, so the test needs every slot to report unchanged.
                // The 0x16db mask also requires bit 0 and the top bit of each slot (8, 64, 512,
                // 4096) to be clear.
                composer.skipToGroupEnd()
            } else {
                (stateHolder as StateProvider).provide(
                    key,
                    LambdaFactory.create(composer, 980966366, ItemContentLambda(index, itemProvider, key)),
                    composer,
                    568
                )
            }
            // A null scope leaves nothing to attach the restart block to.
            val scope = composer.endRestartGroup()
            if (scope != null) {
                scope.updateBlock = ItemRestartLambda(itemProvider, stateHolder, index, key, changed)
            }
        }

        /**
         * Returns the key of the first entry, in the map's iteration order, whose value equals
         * obj. Later duplicates are ignored, and no match gives null.
         */
        @JvmStatic
        fun findKeyByValue(obj: Any?, map: Map<Float?, String?>): Float? {
            val entry = map.entries.firstOrNull { it.value == obj }
            return if (entry != null) entry.key else null
        }

        /**
         * Returns a copy two slots longer, with obj and obj2 at i and i + 1 and the old tail
         * shifted right. For example, [A, B, C] with i = 1 gives [A, obj, obj2, B, C]. i must lie
         * in 0..arr.size, or copyInto throws.
         */
        @JvmStatic
        fun insertTwoAt(obj: Any?, obj2: Any?, arr: Array<Any?>, i: Int): Array<Any?> {
            val array = arrayOfNulls<Any>(arr.size + 2)
            arr.copyInto(array, endIndex = i)
            arr.copyInto(array, i + 2, i, arr.size)
            array[i] = obj
            array[i + 1] = obj2
            return array
        }

        /**
         * Returns a copy two slots shorter, without indices i2 and i2 + 1. For example, [A, X, Y,
         * B] with i2 = 1 gives [A, B]. i2 + 2 must not exceed arr.size, and an array shorter than
         * 2 fails when the new array is created.
         */
        @JvmStatic
        fun removeTwoAt(i2: Int, arr: Array<Any?>): Array<Any?> {
            val array = arrayOfNulls<Any>(arr.size - 2)
            arr.copyInto(array, endIndex = i2)
            arr.copyInto(array, i2, i2 + 2, arr.size)
            return array
        }

        /**
         * Single-slot version: [A, B, C] with i = 1 gives [A, C], and i must be a valid index.
         */
        @JvmStatic
        fun removeAt(i: Int, arr: Array<Any?>): Array<Any?> {
            val array = arrayOfNulls<Any>(arr.size - 1)
            arr.copyInto(array, endIndex = i)
            arr.copyInto(array, i, i + 1, arr.size)
            return array
        }

        /**
         * When z is true, the argument must be a JvmTypeRef. A PrimitiveJvmType with a non-null
         * primitive is swapped for the object type named by that primitive's wrapper class, and
         * any other type comes back as is. When z is false, the argument is returned without a
         * cast.
         */
        @JvmStatic
        fun resolvePrimitiveDescriptor(possiblyPrimitiveType: Any, z: Boolean): Any {
            if (z) {
                val type = possiblyPrimitiveType as JvmTypeRef
                if (type is PrimitiveJvmType) {
                    val primitive = type.primitive
                    if (primitive != null) {
                        val internalName = InternalClassName.of(primitive.wrapperFqName).internalName()
                        return JvmTypes.objectType(internalName)
                    }
                }
                return type
            }
            return possiblyPrimitiveType
        }

        /**
         * Zero passes. For example, j = -3 with str "size" throws IllegalArgumentException with
         * the message "size (-3) must be >= 0".
         */
        @JvmStatic
        fun requireNonNegative(j: Long, str: String?) {
            if (j < 0) {
                throw IllegalArgumentException("$str ($j) must be >= 0")
            }
        }

        /**
         * Accepts only a flag that is one bit wide with value 1; anything else makes require throw
         * IllegalArgumentException.
         */
        @JvmStatic
        fun checkBooleanFlag(flag: BitFlag) {
            require(flag.bitWidth == 1 && flag.value == 1) {
                "BooleanFlagDelegate can work only with boolean flags (bitWidth = 1 and value = 1), but $flag was passed"
            }
        }

        /**
         * Returns caller unchanged, possibly null, unless SceneTagDao reports an inline class for
         * some parameter type or for the return type. In that case it returns a new
         * CacheRepository built from the callable, caller, list and z.
         */
        @JvmStatic
        fun wrapCallable(
            callable: ReflectCallable,
            caller: MemberCaller?,
            list: List<*>?,
            z: Boolean
        ): MemberCaller? {
            var hasList: Boolean = callable.parameters.any { SceneTagDao.isInlineClassType(it.type()) }
            if (!hasList) {
                // The return type is checked only when no parameter matched.
                hasList = SceneTagDao.isInlineClassType(callable.returnType)
            }
            return if (!hasList) {
                caller
            } else CacheRepository(callable, caller, list, z)
        }

        /**
         * Runs Kahn's cycle check over the components and returns nothing: it throws instead of
         * reordering the list. One node is made per component and indexed under each interface it
         * provides, keyed by an h built from the interface and the negated isValue flag.
         */
        @JvmStatic
        fun sortComponentsByDependency(list: List<Component<*>>) {
            val hashMap: HashMap<h, MutableSet<g_2>> = HashMap(list.size)
            for (component in list) {
                val node = g_2(component)
                for (qualified in component.getProvidedInterfaces()) {
                    val isValue = component.isValue()
                    val key = h(qualified, !isValue)
                    if (!hashMap.containsKey(key)) {
                        hashMap[key] = HashSet()
                    }
                    val hashSet: MutableSet<g_2> = hashMap[key]!!
                    // When the key already has a provider, a component whose isValue is true is
                    // refused. Components whose isValue is false simply join the shared set.
                    if (hashSet.isNotEmpty() && isValue) {
                        throw IllegalArgumentException(
                            "Multiple components provide " + qualified.toString() + "."
                        )
                    }
                    hashSet.add(node)
                }
            }
            for (hashSet2 in hashMap.values) {
                for (node in hashSet2) {
                    // Only direct-injection dependencies form edges. For each one, every provider
                    // under the matching key goes into the node's b set, and the node goes into
                    // that provider's c set. A dependency with no provider is skipped.
                    for (dependency in node.a.getDependencies()) {
                        if (!dependency.isDirectInjection) {
                            continue
                        }
                        val providers = hashMap[h(dependency.`interface`, dependency.isSet)] ?: continue
                        for (provider in providers) {
                            node.b.add(provider)
                            provider.c.add(node)
                        }
                    }
                }
            }
            val hashSet3 = HashSet<g_2>()
            for (hashSet4 in hashMap.values) {
                hashSet3.addAll(hashSet4)
            }
            // Nodes that nothing depends on yet.
            val roots = HashSet<g_2>()
            for (node in hashSet3) {
                if (node.c.isEmpty()) {
                    roots.add(node)
                }
            }
            // Repeatedly takes a node whose c set is empty, counts it, and removes it from the c
            // set of each node in its b set; a node freed this way joins the pool. Nodes on a
            // cycle never reach an empty c set.
            var i = 0
            while (roots.isNotEmpty()) {
                val node = roots.iterator().next()
                roots.remove(node)
                i++
                for (dependencyNode in node.b) {
                    dependencyNode.c.remove(node)
                    if (dependencyNode.c.isEmpty()) {
                        roots.add(dependencyNode)
                    }
                }
            }
            // A count below list.size means some nodes were never freed. Those that still have
            // entries in both b and c go into the DependencyCycleException.
            if (i != list.size) {
                val arrayList2 = ArrayList<Component<*>>()
                for (node in hashSet3) {
                    if (node.c.isNotEmpty() && node.b.isNotEmpty()) {
                        arrayList2.add(node.a)
                    }
                }
                throw DependencyCycleException(arrayList2)
            }
        }

        /**
         * Queries uri for the document_id column and returns true only when at least one row comes
         * back. A null context throws before the try, while a null uri, a null cursor or a query
         * error is caught and gives false.
         */
        @JvmStatic
        fun documentExists(context: Context?, uri: Uri?): Boolean {
            val contentResolver = context!!.contentResolver
            val strArr = arrayOf<String?>("document_id")
            var query: Cursor? = null
            var z = false
            try {
                query = contentResolver.query(uri!!, strArr, null, null, null)
                if (query!!.count > 0) {
                    z = true
                }
            } catch (e: Exception) {
                // A failed query means the document is treated as missing.
            } finally {
                // A RuntimeException from closing propagates even after the result is known;
                // checked exceptions from closing are ignored.
                if (query != null) {
                    try {
                        CursorHelper.closeCursor(query)
                    } catch (e2: RuntimeException) {
                        throw e2
                    } catch (e3: Exception) {
                    }
                }
            }
            return z
        }

        /**
         * LocaleManager.instance must be set before this call, otherwise IllegalStateException is
         * thrown.
         */
        @JvmStatic
        fun getLingverInstance(): LocaleManager {
            return LocaleManager.instance
                ?: throw IllegalStateException("Lingver should be initialized first")
        }

        /**
         * Builds the AppTaskHost on first use and stores it in reflectCache; later calls return
         * the stored value. It looks up Class.isSealed, getPermittedSubclasses, isRecord and
         * getRecordComponents. If any one of them is missing from the running class library, all
         * four are passed as null.
         */
        @JvmStatic
        fun getReflectionCache(): AppTaskHost {
            var cache: AppTaskHost? = reflectCache
            if (cache == null) {
                cache = try {
                    AppTaskHost(
                        Class::class.java.getMethod("isSealed"),
                        Class::class.java.getMethod("getPermittedSubclasses"),
                        Class::class.java.getMethod("isRecord"),
                        Class::class.java.getMethod("getRecordComponents"),
                        9
                    )
                } catch (e: NoSuchMethodException) {
                    AppTaskHost(null, null, null, null, 9)
                }
                reflectCache = cache
            }
            return cache
        }

        /**
         * Returns true only for a type that is not marked nullable and whose classifier resolves
         * to a Java class other than void. Nullable types and unresolved or non-class classifiers
         * give false.
         */
        @JvmStatic
        fun isNonVoidClass(x: AppearanceFeatureTypeDao): Boolean {
            if (!x.isMarkedNullable()) {
                val descriptor = x.classifier() as? TypeClassDescriptor
                val type: Class<*>? = if (descriptor != null) AdapterUpdater.findJavaClass(descriptor) else null
                if (type != null && type != Void.TYPE) {
                    return true
                }
            }
            return false
        }

        /**
         * Throws IndexOutOfBoundsException, for example "Index: 0, Size: 0", when the group has no
         * children.
         */
        @JvmStatic
        fun getFirstChildView(viewGroup: ViewGroup): View {
            return viewGroup.getChildAt(0)
                ?: throw IndexOutOfBoundsException("Index: 0, Size: " + viewGroup.getChildCount())
        }

        /**
         * Returns null when getReflectionCache found no Class.isSealed; otherwise it returns that
         * method's result for clazz.
         */
        @JvmStatic
        fun isSealedClass(clazz: Class<*>): Boolean? {
            val method = getReflectionCache().isSealedMethod as Method?
            if (method != null) {
                return method.invoke(clazz) as Boolean
            }
            return null
        }

        /**
         * Looks up the declared no-argument unbox-impl method of cls, and getDeclaredMethod does
         * not search superclasses. A missing method becomes an InternalReflectionError naming both
         * the class and the callable.
         */
        @JvmStatic
        fun findUnboxMethod(cls: Class<*>, callable: ReflectCallable): Method {
            return try {
                cls.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw InternalReflectionError("No unbox method found in inline class: $cls (calling $callable)")
            }
        }

        /**
         * Shifts right by i2 and keeps the low five bits, giving 0..31. For example, i = 0b1110100
         * with i2 = 2 gives 0b11101 = 29. The JVM uses only the low five bits of i2, so i2 = 32
         * shifts by 0.
         */
        @JvmStatic
        fun readBitFieldCopy(i: Int, i2: Int): Int {
            return i shr i2 and 31
        }

        /**
         * Returns true unless some present Java member is inaccessible: the field and getter for
         * every property, plus the setter for a MutableReflectProperty. A null from AppUtils
         * counts as no member and passes.
         */
        @JvmStatic
        fun isAccessibleProperty(property: ReflectProperty): Boolean {
            if (property is MutableReflectProperty) {
                val field: AccessibleObject? = AppUtils.javaFieldOf(property)
                if (field != null && !field.isAccessible()) {
                    return false
                }
                val getter: AccessibleObject? = AppUtils.javaMethodOf(property.getter)
                if (getter != null && !getter.isAccessible()) {
                    return false
                }
                val setter: AccessibleObject? = AppUtils.javaMethodOf(property.setter())
                return setter == null || setter.isAccessible()
            }
            val field2: AccessibleObject? = AppUtils.javaFieldOf(property)
            if (field2 != null && !field2.isAccessible()) {
                return false
            }
            val getter2: AccessibleObject? = AppUtils.javaMethodOf(property.getter)
            return getter2 == null || getter2.isAccessible()
        }

        /**
         * Returns false when any parameter has a kind other than INSTANCE. Otherwise it compares
         * the property name with memberName from the container's class metadata, which is null
         * when the container is not a ReflectClass or has no metadata.
         */
        @JvmStatic
        fun isNameMatchingSource(property: ReflectProperty): Boolean {
            if (!property.allParameters().all { it.kind() == ParameterKind.INSTANCE }) {
                return false
            }
            val name = property.name
            val container = property.container() as? ReflectClass
            val memberName = container?.classMetadata()?.memberName
            return name == memberName
        }

        /**
         * Performs the same computation as readBitFieldCopy: shift right by i2, then keep the low
         * five bits.
         */
        @JvmStatic
        fun readBitField(i: Int, i2: Int): Int {
            return i shr i2 and 31
        }

        @JvmStatic
        fun addMemberKindFlags(p: p_2) {
            MemberKindFlag.entries.map { it.flag }
        }
    }
}
