package app.usecase2

import app.gateway.UserGateway

/** The use case SecondDefinitionFactory 14 builds on the user gateway; no file calls a member of it. */
class GetLibraryAppearance(private val userGateway: UserGateway)
