// Stand-in for OkHttp's MultipartBody quoting of a form-data name (obfuscated in the first commit).
package app.dispatch3

object Quoting {
    @JvmStatic
    fun appendQuotedString(key: String, out: StringBuilder) {
        out.append('"')
        for (ch in key) {
            when (ch) {
                '\n' -> out.append("%0A")
                '\r' -> out.append("%0D")
                '"' -> out.append("%22")
                else -> out.append(ch)
            }
        }
        out.append('"')
    }
}
