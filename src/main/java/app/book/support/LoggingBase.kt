package app.book.support

import mu.KLogger
import mu.KotlinLogging

abstract class LoggingBase {
    companion object {
        // Logger named after the owning class, without the "Kt$" or "$" suffix parts
        val logger: KLogger = KotlinLogging.logger {}
    }
}
