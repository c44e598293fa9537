// Stand-ins for obfuscated internals of the AppMetrica SDK whose names the served version does not
// have: only the members DispatchRunnable calls (kinds 19, 21-24). They do nothing here.
package io.appmetrica.analytics.impl

class B0_2 {
    fun o() {}
}

class e_2 {
    fun a() {}
}

class t2_2 {
    companion object {
        @JvmStatic fun a(monitor: t2_2) {}
    }
}

class y1_2 {
    fun e() {}

    companion object {
        @JvmStatic fun a(args: Array<Any?>) {}
    }
}
