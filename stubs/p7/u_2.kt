// Stand-in for p7.u_2, an obfuscated library internal that ActionLambda's kind 1 reads from the first
// element of a list and that no public API matches: only the field read.
package p7

class u_2 {
    @JvmField
    var b: Any? = null
}
