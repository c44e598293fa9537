package app.version

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class Version(vararg numbers: Int) : BinaryVersion(*numbers) {
    
    companion object {
        @JvmField
        val CURRENT = Version(1, 0, 7)

        init {
            // An empty version is built once during class setup and not kept
            Version()
        }
    }
}
