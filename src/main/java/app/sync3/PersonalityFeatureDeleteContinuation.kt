/*
 * Both functions find a personality feature type by passing typeName to getByUuid and then remove
 * that row by id; deletePersonalityFeatureType also times the removal through logExecutionTime.
 */
package app.sync3

internal suspend fun deletePersonalityFeatureType(
    repository: PersonalityFeatureTypeRepository,
    typeName: String,
) {
  // An unknown typeName leaves the box untouched; removal goes by row id.
  val entityPfType = repository.getByUuid(typeName)

  if (entityPfType != null) {
    val id = entityPfType.id
    repository.logExecutionTime("hardDelete()") { repository.box.remove(id) }
  }
}

internal suspend fun removePersonalityFeatureType(
    repository: PersonalityFeatureTypeRepository,
    typeName: String,
) {
  val entityPfType = repository.getByUuid(typeName)

  if (entityPfType != null) {
    repository.box.remove(entityPfType.id)
  }
}
