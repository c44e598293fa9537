/*
 * Holds one shared logger; the API interceptor writes failed responses through it.
 */
package app.network

import mu.KLogger
import mu.KotlinLogging

object AppLogs {

    val logger: KLogger = KotlinLogging.logger {}
}
