/*
 * Nine shared zero-argument factories, where kind selects the default value that invoke returns.
 * The companion names do not match the results: only kind 6 gives Shapes. The other kinds return a
 * Palette, a float, a colour, a Dp, a Density, a boolean, an Elevation or TypographyDefaults.
 */
package app.ui.lambda

import app.units.Dp
import c1.Color
import c1.ColorKt
import kotlin.jvm.internal.Lambda

class ShapeFactory(arity: Int, @JvmField val kind: Int) : Lambda<Any>(arity), () -> Any {
    
    companion object {
        @JvmField val SMALL_SHAPE = ShapeFactory(0, 0)
        @JvmField val MEDIUM_SHAPE = ShapeFactory(0, 1)
        @JvmField val LARGE_SHAPE = ShapeFactory(0, 2)
        @JvmField val SURFACE_SHAPE = ShapeFactory(0, 3)
        @JvmField val TEXT_SHAPE = ShapeFactory(0, 4)
        @JvmField val ICON_SHAPE = ShapeFactory(0, 5)
        @JvmField val CHIP_SHAPE = ShapeFactory(0, 6)
        @JvmField val CARD_SHAPE = ShapeFactory(0, 7)
        @JvmField val DEFAULT_SHAPE = ShapeFactory(0, 8)
    }
    
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val white = Color.White
                val black = Color.Black
                // Of the twelve Palette colours, five come from longs through ColorKt.color, and
                // the other seven reuse white and black.
                Palette(
                    ColorKt.color(4284612846L),
                    ColorKt.color(4281794739L),
                    ColorKt.color(4278442694L),
                    ColorKt.color(4278290310L),
                    white,
                    white,
                    ColorKt.color(4289724448L),
                    white,
                    black,
                    black,
                    black,
                    white
                )
            }
            // Kinds 0 and 6 and any kind above 7 build a new object on every call.
            1 -> 1f
            2 -> Color(Color.Black)
            3 -> Dp(0f)
            4 -> Density.Default
            5 -> true
            6 -> Shapes()
            7 -> Elevation.Default
            else -> TypographyDefaults()
        }
    }
}
