package app.book.support

import logadapter.LoggerAdapter
import loggers.ListState
import logging.LoggerType
import logspi.ExtendedLogger
import org.slf4j.LoggerFactory
import strings.StringUtils

abstract class LoggingBase {
    companion object {
        // Logger named after the owning class, without the "Kt$" or "$" suffix parts
        val logger: LoggerType =
            run {
                // The name comes from LoggerNameHolder, not from a subclass. "Kt$" is checked
                // first, so "a.FooKt$Bar" becomes "a.Foo".
                var name = LoggerNameHolder::class.java.name
                if (StringUtils.contains(name, "Kt$", false)) name = StringUtils.substringBefore(name, "Kt$")
                else if (StringUtils.contains(name, "$", false)) name = StringUtils.substringBefore(name, "$")
                val baseLogger = LoggerFactory.getLogger(name)
                // An ExtendedLogger is wrapped in ListState; any other logger goes through
                // LoggerAdapter.
                if (baseLogger is ExtendedLogger) ListState(baseLogger) else LoggerAdapter(baseLogger, 22)
            }
    }
}
