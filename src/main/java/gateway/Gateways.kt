package gateway

// The Koin definitions (app.di3) name the gateway interfaces of app.gateway under this package.
typealias BookGateway = app.gateway.BookGateway
typealias BookGroupGateway = app.gateway.BookGroupGateway
typealias UserGateway = app.gateway.UserGateway
typealias ExportTarget = app.gateway.ExportTarget
typealias SettingsStore = app.gateway.SettingsStore
typealias SessionStore = app.gateway.SessionStore
typealias CharacterPictureGateway = app.gateway.CharacterPictureGateway
// BookSyncUseCase takes it as its world gateway (app.gateway.SettingsStore).
typealias SettingsGateway = app.gateway.SettingsStore
