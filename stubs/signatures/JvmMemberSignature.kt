// Stand-ins for kotlin-reflect's internal JVM member signatures (obfuscated in the first commit).
package signatures

sealed class JvmMemberSignature {
    abstract val name: String
    abstract val desc: String
}

class FieldSignature(override val name: String, override val desc: String) : JvmMemberSignature()

class MethodSignature(override val name: String, override val desc: String) : JvmMemberSignature()
