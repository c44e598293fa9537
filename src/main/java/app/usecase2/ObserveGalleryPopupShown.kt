package app.usecase2

import app.gateway.UserGateway

/** The use case SecondDefinitionFactory 17 builds on the user gateway; no file calls a member of it. */
class ObserveGalleryPopupShown(private val userGateway: UserGateway)
