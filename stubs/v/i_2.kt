// Stand-in for v.i_2, an obfuscated library internal ActionLambda's kind 1 hands that field to and that
// no public API matches: does nothing.
package v

object i_2 {
    @JvmStatic
    fun b(value: Any?) {
    }
}
