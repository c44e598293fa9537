/*
 * AppCallback runs one of two bodies, chosen by kind. Kind 0 reads the "entityType" entry of a
 * socket server event and enqueues a complete updater on app for it. Any other kind sets up a
 * DiApplication's container in this order: a context module configured through ModuleCallback,
 * then AppModules.modules, then CoreModule.module. Between the first two loads it switches logging
 * to an ERROR-level AppLogger.
 */
package app.runtime

import androidlog.AppLogger
import appmodules.AppModules
import callbacks.ModuleCallback
import com.qualeren.app.App
import com.qualeren.data.network.model.socket.SocketServerEventModel
import coremodules.CoreModule
import levels.Level
import loaders.ModuleLoader
import modules.Module
import startup.DiApplication
import timing.Durations

/**
 * Kind-discriminated lambda replacing an anonymous `(A) -> B` expression.
 * The kind selects the behaviour, and the captured [app] is used by both bodies.
 */
class AppCallback(
    private val app: App,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                // The cast throws ClassCastException unless kind 0 is given a
                // SocketServerEventModel.
                val event = p1 as SocketServerEventModel
                // A missing key or a null value skips the enqueue, but a non-null value that is
                // not an Int throws on this cast.
                val entityId = event.body["entityType"] as Int?
                if (entityId != null) {
                    app.enqueueCompleteUpdater(entityId.toInt())
                }
                Unit
            }

            else -> {
                p1 as DiApplication
                val container = p1.container
                val info = Level.INFO
                if (container.logger.isAt(info)) {
                    val logger = container.logger
                    // INFO is logged only when isAt passes and the logger's own level orders at or
                    // before INFO.
                    if (logger.level.compareTo(info) <= 0) {
                        logger.log(info, "[init] declare Android Context")
                    }
                }

                // Module that declares the Android context
                val contextModule = Module()
                ModuleCallback(app, 20).invoke(contextModule)
                // The context module is loaded with override allowed before the logger is
                // replaced.
                container.loadModules(listOf(contextModule), true)

                val appLogger = AppLogger(0)
                appLogger.level = Level.ERROR
                // From here on the container logs through this AppLogger, so the INFO checks below
                // are tested against it.
                container.logger = appLogger

                val modules = AppModules.modules
                if (container.logger.isAt(info)) {
                    // With INFO enabled, loading is timed by Durations.measureMillis and the
                    // registry's instance count is reported. Otherwise the modules load directly
                    // with p1.allowOverride.
                    val duration = Durations.measureMillis(ModuleLoader(5, p1, modules))
                    val modulesSize = container.registry.instances.size
                    val logger = container.logger
                    val message = "loaded $modulesSize definitions - $duration ms"
                    if (logger.level.compareTo(info) <= 0) {
                        logger.log(info, message)
                    }
                } else {
                    container.loadModules(modules, p1.allowOverride)
                }

                // CoreModule.module is loaded last in both branches, with override allowed.
                container.loadModules(listOf(CoreModule.module), true)

                Unit
            }
        }
    }
}
