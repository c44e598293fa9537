/*
 * Bundles several unrelated behaviours whose meaning comes from the integer data and the tag
 * intType chosen by the constructor. One constructor creates or adopts an external OES texture and
 * another compiles a shader, keeping the GL handle in data; the others just store values.
 * parseGradient reads a flat list of JSON numbers into color stops, using data as the stop count,
 * matchesFilter compares a frame size against data, and the logging methods treat data as a
 * minimum level. A shared default instance with level 3 is created lazily under a class lock.
 */
package render.gl

import android.content.Context
import android.graphics.Color
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.util.Log
import camera.FrameSize
import camera.SizeFilter
import delegates.Extension
import glutil.GlErrors
import gltexture.TextureBlock
import holders.ValueHolder
import json.JsonStreamReader
import model.GradientColors
import hj.ModuleLoader
import parser.JsonValueParser
import reflect.PropertyRef
import java.util.ArrayList

class GlTextureShader : ModuleLoader, Extension, JsonValueParser, SizeFilter {

    /**
     * Holds a texture or shader handle, a stop count, a size threshold, an index or a log level,
     * depending on the constructor; parseGradient may overwrite it.
     */
    var data: Int = 0

    val intType: Int

    constructor() {
        intType = 4
        data = 0
    }

    constructor(data: Int, type: Int) {
        intType = type
        this.data = data
    }

    /**
     * A null id makes a new texture, which is bound to GL_TEXTURE_EXTERNAL_OES on unit 0, set up
     * by TextureBlock and unbound; a given id is stored with no GL call. GL calls need a current
     * context on this thread.
     */
    constructor(externalOes: Int?) {
        intType = 12
        val texture: Int
        if (externalOes == null) {
            val textures = IntArray(1)
            GLES20.glGenTextures(1, textures, 0)
            texture = textures[0]
            GlErrors.check("glGenTextures")
        } else {
            texture = externalOes
        }
        data = texture
        if (externalOes == null) {
            val setup = TextureBlock(0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture)
            GlErrors.check("bind")
            setup.invoke()
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
            GlErrors.check("unbind")
        }
    }

    /**
     * A failed compile deletes the shader and throws with the info log and source, so data only
     * holds a compiled shader.
     */
    constructor(shaderType: Int, source: String) {
        intType = 11
        val shader = GLES20.glCreateShader(shaderType)
        GlErrors.check("glCreateShader type=$shaderType")
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val status = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
        if (status[0] == 0) {
            val message = "Could not compile shader $shaderType: '" + GLES20.glGetShaderInfoLog(shader) + "' source: " + source
            GLES20.glDeleteShader(shader)
            throw RuntimeException(message)
        }
        data = shader
    }

    override fun resolveFontId(context: Context?, key: String?, fromAsset: Boolean): Int = 0

    /**
     * Reads data groups of four numbers, then optional position/opacity pairs. Example: data 2
     * with 0,1,0,0, 1,0,0,1, 0,1, 1,0.5 gives a red stop at 0 and a blue stop at 1, with alphas
     * 255 and 127 from the pairs.
     */
    override fun parseGradient(reader: JsonStreamReader, scale: Float): Any {
        val pointsList = ArrayList<Float>()
        val isArray = reader.peek() == 1
        if (isArray) {
            reader.beginArray()
        }
        while (reader.hasNext()) {
            pointsList.add(reader.nextDouble().toFloat())
        }
        if (isArray) {
            reader.endArray()
        }
        // A count of -1 becomes the number of whole four-value groups, so 12 values give 3, and
        // data keeps that count for later calls.
        if (data == -1) {
            data = pointsList.size / 4
        }
        val stops = FloatArray(data)
        val colors = IntArray(data)
        var red = 0
        var green = 0
        // Each color stop is stored as position, red, green, blue
        for (i in 0 until data * 4) {
            val index = i / 4
            val value = pointsList[i].toDouble()
            when (i % 4) {
                0 -> if (index > 0) {
                    val position = value.toFloat()
                    // A position not above the previous stop becomes itself plus 0.01, so two
                    // stops at 0.5 become 0.5 and 0.51.
                    if (stops[index - 1] >= position) {
                        stops[index] = position + 0.01f
                    } else {
                        stops[index] = position
                    }
                } else {
                    stops[index] = value.toFloat()
                }
                // Red and green are held until the blue value completes the color; components
                // scale from 0..1 to 0..255, so 0.5 gives 127.
                1 -> red = (value * 255.0).toInt()
                2 -> green = (value * 255.0).toInt()
                3 -> colors[index] = Color.argb(255, red, green, (value * 255.0).toInt())
            }
        }
        val gradient = GradientColors(colors, stops)
        // Remaining values are position/opacity pairs
        if (pointsList.size > data * 4) {
            val opacityStops = (pointsList.size - data * 4) / 2
            val xArray = DoubleArray(opacityStops)
            val yArray = DoubleArray(opacityStops)
            var index = 0
            for (i in data * 4 until pointsList.size) {
                if (i % 2 == 0) {
                    xArray[index] = pointsList[i].toDouble()
                } else {
                    yArray[index] = pointsList[i].toDouble()
                    index++
                }
            }
            for (i in 0 until data) {
                val previousColor = colors[i]
                val stop = gradient.positions[i].toDouble()
                var alpha = 0
                var found = false
                // Uses the first opacity position at or past the stop and its predecessor;
                // clamping progress makes a stop before the first pair take the first opacity.
                for (j in 1 until opacityStops) {
                    if (xArray[j] >= stop) {
                        val x1 = xArray[j - 1]
                        val x2 = xArray[j]
                        val progress = Math.max(0.0, Math.min(1.0, (stop - x1) / (x2 - x1)))
                        val y1 = yArray[j - 1]
                        alpha = (((yArray[j] - y1) * progress + y1) * 255.0).toInt()
                        found = true
                        break
                    }
                }
                // A stop past every opacity position, or a single pair, takes the last opacity.
                if (!found) {
                    alpha = (yArray[opacityStops - 1] * 255.0).toInt()
                }
                colors[i] = Color.argb(alpha, Color.red(previousColor), Color.green(previousColor), Color.blue(previousColor))
            }
        }
        return gradient
    }

    override fun getResourceId(context: Context?, key: String?): Int = data

    /**
     * Types 5 to 9 bound width, height or area; any other type, including 4, 11 and 12, requires
     * area at least data. Example: type 9 with data 307200 accepts 640x480 and rejects 800x600.
     */
    override fun matchesFilter(filter: FrameSize): Boolean {
        return when (intType) {
            5 -> filter.width <= data
            6 -> filter.width >= data
            7 -> filter.height <= data
            8 -> filter.height >= data
            9 -> filter.height * filter.width <= data
            else -> filter.height * filter.width >= data
        }
    }

    fun debug(vararg msgs: Throwable) {
        if (data <= 3 && msgs.size >= 1) msgs[0]
    }

    /**
     * Logs only when data is at most 6, passing the first throwable if given.
     */
    fun error(tag: String, msg: String, vararg msgs: Throwable) {
        if (data <= 6) {
            if (msgs.size >= 1) Log.e(tag, msg, msgs[0]) else Log.e(tag, msg)
        }
    }

    override fun getValue(thisRef: Any, property: PropertyRef): Any {
        return (thisRef as ValueHolder).values[data]
    }

    fun info(vararg msgs: Throwable) {
        if (data <= 4 && msgs.size >= 1) msgs[0]
    }

    fun warn(vararg msgs: Throwable) {
        if (data <= 5 && msgs.size >= 1) msgs[0]
    }

    companion object {

        @JvmField
        var instance: GlTextureShader? = null

        /**
         * The class lock makes concurrent first calls share one instance of level 3, which passes
         * every logging threshold.
         */
        @JvmStatic
        fun getInstance(): GlTextureShader =
            synchronized(GlTextureShader::class.java) {
                var local = instance
                if (local == null) {
                    local = GlTextureShader(3, 0)
                    instance = local
                }
                local
            }

        /**
         * The prefix plus at most 20 tag characters keeps the result within 23; a 25-character tag
         * is cut to its first 20.
         */
        @JvmStatic
        fun makeTag(tag: String): String {
            val maxLength = 23 - "WM-".length
            val tagLength = tag.length
            return if (tagLength >= maxLength) "WM-" + tag.substring(0, maxLength) else "WM-$tag"
        }
    }
}
