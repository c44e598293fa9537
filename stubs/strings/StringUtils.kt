// Stand-in for kotlin.text's trim as the first commit's obfuscated copy names it.
package strings

object StringUtils {
    @JvmStatic
    fun trim(text: CharSequence): CharSequence = text.trim()
}
