// Stand-in for a library's two-part key that OrderComparator 14 orders by primary, then secondary.
package ordering

class OrderKey(@JvmField val primary: Int, @JvmField val secondary: Int)
