/*
 * Keys a cache by resource id and theme; its hash combines both fields, matching data-class
 * equality.
 */
package app.compose.cache

import android.content.res.Resources

data class ThemeKey(
    val id: Int,
    val theme: Resources.Theme
) {
    override fun hashCode(): Int = theme.hashCode() * 31 + id.hashCode()

    override fun toString(): String = "Key(theme=$theme, id=$id)"
}
