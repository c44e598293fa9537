// Stand-ins for the HTTP client's multipart types that ParcelUtils.createFormDataPart builds (an
// obfuscated copy of OkHttp's MultipartBody.Part.createFormData, whose constructors are private).
package http

/** A part's body. */
open class PartBody

/** Header names and values, alternating. */
class HeaderSet(private val namesAndValues: Array<String>) {
    operator fun get(name: String): String? {
        for (i in namesAndValues.size - 2 downTo 0 step 2) {
            if (name.equals(namesAndValues[i], ignoreCase = true)) return namesAndValues[i + 1]
        }
        return null
    }
}

class FormPart(val headers: HeaderSet?, val body: PartBody)

object MediaTypes {
    @JvmField
    val formType: String = "multipart/form-data"
}
