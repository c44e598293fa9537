/*
 * Wrapper holds one untyped value and implements several unrelated interfaces, each of which casts
 * that value to the type it needs. The JSON encoders expect a JsonDataEncoderBuilder, the byte
 * readers and skip expect an InputStream, c expects a ByteBuffer, build expects a DataOpener or
 * Resources, and then expects a SettingsController. The constructor fixes kind, and only build
 * reads it. Calling a method whose cast does not match the stored value fails at that cast, so
 * each instance is usable only through the interfaces its value supports.
 */
package app.loader3

import android.content.res.Resources
import android.net.Uri

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.bumptech.glide.load.data.g_2
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser.Reader.EndOfFileException
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper
import com.google.android.gms.internal.ads.zzaue
import com.google.android.gms.internal.ads.zzauj
import com.google.android.gms.internal.ads.zzcha
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.settings.Settings
import com.google.firebase.crashlytics.internal.settings.SettingsController
import com.google.firebase.encoders.DataEncoder
import com.google.firebase.encoders.json.JsonDataEncoderBuilder

import app.units.ScreenDensity

import java.io.IOException
import java.io.InputStream
import java.io.StringWriter
import java.io.Writer
import java.nio.ByteBuffer

import org.json.JSONObject

import animation3.FlingDeceleration
import animation3.FlingFriction
import animation3.FlingSpec

import app.billing.PurchaseHandler

import ul.DefaultSettingsSpiCall

import ads.hsdp.client.DeepLinkListener

import wa.ImageHeaderReader

import xl.JsonObjectEncoderContext

class Wrapper : LoaderFactory, PurchasesUpdatedListener, SuccessContinuation<Void, Void>, ImageHeaderReader, g_2,
    DataEncoder, zzaue {
    /**
     * Set once by each constructor: 0 by the no-argument constructor, 2 for fling specs, 5 for
     * deep-link listeners, or any value passed to the general constructor.
     */
    @JvmField
    val kind: Int
    @JvmField
    val value: Any?

    constructor(value: Any?, kind: Int){
        this.kind = kind
        this.value = value
    }

    /**
     * The service wrapper argument is not kept; only the listener is stored.
     */
    constructor(ws: HsdpDeepLinkServiceWrapper, listener: DeepLinkListener) {
        kind = 5
        value = listener
    }

    constructor(environment: ScreenDensity) {
        kind = 2
        val decodeFormat = FlingFriction.value
        val result = FlingSpec()
        result.friction = decodeFormat
        val displayMetrics = environment.density
        val deceleration = FlingDeceleration.value
        // The coefficient scales linearly with screen density; for example, density 2.0 gives 2 ×
        // 386.0878 × 160 × 0.84 ≈ 103780.4.
        result.physicalCoefficient = displayMetrics * 386.0878f * 160.0f * 0.84f
        value = result
    }

    constructor() {
        kind = 0
        value = DataOpener(7)
    }

    /**
     * Builds a fresh encoder context on every call, so no state carries over between encodes. It
     * closes the context and flushes its writer before returning, so the output is complete in the
     * writer.
     */
    override fun encode(obj: Any, writer: Writer) {
        val objectEncoders = value as JsonDataEncoderBuilder
        val jsonValueEncoderBuilder =
            JsonObjectEncoderContext(
                writer,
                objectEncoders.objectEncoders,
                objectEncoders.valueEncoders,
                objectEncoders.fallbackEncoder,
                objectEncoders.ignoreNullValues
            )
        jsonValueEncoderBuilder.add(obj, false)
        jsonValueEncoderBuilder.close()
        jsonValueEncoderBuilder.jsonWriter.flush()
    }

    /**
     * An IOException is swallowed, so the caller gets whatever text was written before the
     * failure, possibly an empty string.
     */
    override fun encode(obj: Any): String {
        val stringWriter = StringWriter()
        try {
            encode(
                obj = obj,
                writer = stringWriter
            )
        } catch (unused: IOException) {
        }
        return stringWriter.toString()
    }

    override fun a() {}

    // High byte first, then low byte.
    override fun readUInt16() = (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()

    /**
     * Rewinds the shared buffer to position 0 before returning it, so every caller reads it from
     * the start.
     */
    override fun c(): Any = (value as ByteBuffer).apply { position(0) }

    /**
     * Returns the next byte as 0–255 and turns the stream's -1 end marker into an
     * EndOfFileException rather than returning a sentinel.
     */
    override fun readUnsignedByte(): Short {
        val read = (value as InputStream).read()
        if (read != -1) {
            return read.toShort()
        }
        throw EndOfFileException()
    }

    /**
     * Any kind other than 0 takes the Resources path, and its Uri-to-InputStream loader comes from
     * the factory passed in.
     */
    override fun build(factory: MultiLoaderFactory): Loader<*, *> {
        return when(kind){
            0 -> DataLoader(value as DataOpener, 1)
            else -> ResourceLoader(
                (value as Resources),
                factory.build(Uri::class.java, InputStream::class.java)
            )
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, list: MutableList<Purchase>?) {
        val handler = value as PurchaseHandler?
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handler!!
        }
    }

    /**
     * InputStream.skip may return 0 before the end of the stream, so the loop reads one byte to
     * tell a stall from EOF. It stops early only at a real end. For example, asking for 10 with 4
     * bytes left skips 4, then the read returns -1 and the method returns 4.
     */
    override fun skip(l: Long): Long {
        val inputStream = value as InputStream
        if (l < 0) {
            return 0L
        }
        var j = l
        while (j > 0) {
            var skip = inputStream.skip(j)
            if (skip <= 0) {
                if (inputStream.read() == -1) {
                    break
                }
                skip = 1L
            }
            j -= skip
        }
        return l - j
    }

    /**
     * Fetches settings with an HTTP GET built from the controller's request. An IOException is
     * logged and treated as no settings.
     */
    override fun then(input: Void?): Task<Void> {
        (value as SettingsController).apply {
            val spiCall = this.settingsSpiCall as DefaultSettingsSpiCall
            val request = this.settingsRequest
            val url = spiCall.url
            val logger = spiCall.logger
            var settingsJson: JSONObject?
            try {
                val queryParams = DefaultSettingsSpiCall.getQueryParamsFor(request)
                val httpRequest = spiCall.requestFactory.buildHttpGetRequest(url, queryParams)
                    .header("User-Agent", "Crashlytics Android SDK/" + CrashlyticsCore.getVersion())
                    .header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN")
                DefaultSettingsSpiCall.applyHeadersTo(httpRequest, request)
                logger.d("Requesting settings from " + url)
                logger.v("Settings query params were: " + queryParams)
                settingsJson = spiCall.handleResponse(httpRequest.execute())
            } catch (e: IOException) {
                logger.e("Settings request failed.", e)
                settingsJson = null
            }
            // When a response is parsed, the order is: cache it with its expiry, record the
            // instance id, publish it to the settings reference, then complete the pending
            // settings task. A null response leaves all of these untouched.
            if (settingsJson != null) {
                val loadedSettings = this.settingsJsonParser.parseSettingsJson(settingsJson)
                this.cachedSettingsIo.writeCachedSettings(loadedSettings.expiresAtMillis, settingsJson)
                this.logSettings(settingsJson, "Loaded settings: ")
                setStoredBuildInstanceIdentifier(settingsRequest.instanceId)
                this.settings.set(loadedSettings)
                (settingsTask.get() as TaskCompletionSource<Settings?>).trySetResult(loadedSettings)
            }

            // The continuation's own task completes with null whether or not the fetch succeeded;
            // callers learn the outcome only through settingsTask.
            return Tasks.forResult(null)
        }
    }

    override fun zza(zzauj: zzauj) {
        (value as zzcha).zzd(zzauj)
    }
}
