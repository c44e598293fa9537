// The name the first commit gives kotlin-reflect's internal JVM member signature (stand-in in signatures).
package com.bumptech.glide

typealias MemberSignature = signatures.JvmMemberSignature
