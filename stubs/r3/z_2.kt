// Stand-in for z_2 and its cases, DataStore's State (UnInitialized a0_2, Data b_2, Final f_2,
// ReadException g_2), private to the library's SingleProcessDataStore.kt, so no code outside it
// can make or read the real ones. Only what MappingCollector's stage 10 reads: the held value or
// exception in `a`.
package r3

sealed class z_2

object a0_2 : z_2()

class b_2(@JvmField val a: Any?) : z_2()

class f_2(@JvmField val a: Throwable) : z_2()

class g_2(@JvmField val a: Throwable) : z_2()
