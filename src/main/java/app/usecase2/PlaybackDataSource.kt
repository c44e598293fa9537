package app.usecase2

import app.gateway.UserGateway

/** The use case FactoryGroupOne 23 builds on the user gateway; no file calls a member of it. */
class PlaybackDataSource(private val userGateway: UserGateway)
