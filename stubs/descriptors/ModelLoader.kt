// Stand-in for kotlin-reflect's internal MemberSignature (a member's name and descriptor as one key).
package descriptors

data class ModelLoader(val signature: String)
