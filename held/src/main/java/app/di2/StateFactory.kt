package app.di2

import androidx.fragment.app.k0_2

object StateFactory {
    /** Module that registers a single [k0_2] instance in the root scope. */
    @JvmField
    val moduleRegistry: ww.a_2 = ww.a_2().also { module ->
        val type = k0_2::class
        val scopeQualifier = zw.a_2.c
        val definition: ax.c_2.(xw.a_2) -> lw.a_2 = { lw.a_2() }
        val bean = tw.b_2(scopeQualifier, type, null, definition, tw.c_2.Singleton)
        ww.a_2.b(module, w8.g_2.y(type, null, scopeQualifier), uw.c_2(bean, 0))
    }
}
