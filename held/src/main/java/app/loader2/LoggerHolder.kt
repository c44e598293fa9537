package app.loader2

/** Logger named after this file's class, without the Kotlin file or lambda suffix. */
@JvmField
val logger: lv.a_2 = run {
    val owner: () -> Unit = {}
    var name = owner.javaClass.name
    // A lambda's class name such as app.loader2.LoggerHolderKt$... becomes
    // app.loader2.LoggerHolder.
    if (name.contains("Kt\$")) {
        name = name.substringBefore("Kt\$")
    } else if (name.contains("\$")) {
        name = name.substringBefore("\$")
    }
    val baseLogger = ex.c_2.c(name)
    if (baseLogger is d8.b_2) mv.a_2(baseLogger) else z7.e_2(baseLogger, 22)
}
