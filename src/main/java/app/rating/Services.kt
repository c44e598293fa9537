package app.rating

/**
 * What [AppContext] builds on the first read of its services: the application it was made for
 * (no caller reads a member yet).
 */
class Services(val context: AppContext)

fun createServices(context: AppContext) = Services(context)
