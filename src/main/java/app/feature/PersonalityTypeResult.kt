package app.feature

import com.qualeren.domain.model.PersonalityFeatureType

/** The personality type found by a lookup, or null when none is stored. */
class PersonalityTypeResult(val personalityType: PersonalityFeatureType?)
