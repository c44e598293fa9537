/*
 * Function object that appends its suffix character to a string; "Flora" with '.' gives "Flora.".
 */
package app.ui.adapter

class CharSuffixFunction(
    val suffix: Char
) : (String) -> String {

    override fun invoke(value: String): String = "$value$suffix"
}
