package app.usecase2

import app.gateway.UserGateway

/** The use case SecondDefinitionFactory 16 builds on the user gateway; no file calls a member of it. */
class ObserveLanguage(private val userGateway: UserGateway)
