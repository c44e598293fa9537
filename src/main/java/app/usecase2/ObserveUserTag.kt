package app.usecase2

import app.gateway.UserGateway

/** The use case SecondDefinitionFactory 22 builds on the user gateway; no file calls a member of it. */
class ObserveUserTag(private val userGateway: UserGateway)
