package app.sync

/** The personality features' sync manager under the name the Koin definitions (app.di3) give it. */
typealias PersonalityFeatureSync = PersonalityGateway
