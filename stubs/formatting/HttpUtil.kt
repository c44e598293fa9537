// Stand-in for the HTTP client's format helper (OkHttp's Util.format, obfuscated in the first commit).
package formatting

import java.util.Locale

object HttpUtil {
    @JvmStatic
    fun format(format: String, vararg args: Any?): String = String.format(Locale.US, format, *args)
}
