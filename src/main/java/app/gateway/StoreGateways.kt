package app.gateway

// The world and world-feature gateways the use cases take (store.*), under the names the Koin
// definitions (app.di3) give them.
typealias SessionStore = store.SessionStore
typealias SettingsStore = store.SettingsStore
