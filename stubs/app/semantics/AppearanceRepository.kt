// Stand-ins for the UI toolkit's semantics configuration and its keys (obfuscated in the first commit).
package app.semantics

class ImageReader(val name: String)

class AppearanceRepository {
    val values: MutableMap<ImageReader, Any?> = LinkedHashMap()
}
