/*
 * Resets a personality feature by id: features whose linked type value is 1 to 4 keep their row
 * with empty text and fresh timestamps, while any other feature, or any feature when isTextSave is
 * true, is marked deleted.
 */
package app.sync3

import app.util.AppUtils.getNtpTimeMillis
import com.qualeren.data.storage.entity.PersonalityFeatureEntity_
import java.util.UUID

//Класс PersonalityFeatureRepository
suspend fun personalityFeatureResetContinuation(repository: PersonalityFeatureRepository, id: Long, isTextSave: Boolean) {
    val entity = repository.box.query()
        .equal(PersonalityFeatureEntity_.id, id)
        .build().use { it.findFirst() }

    if (entity != null) {
        // These values are compared with the type field of the linked type entity; only these
        // values can take the branch that keeps the row.
        val specificTypes = listOf(1L, 2L, 3L, 4L)
        val typeEntity = entity.type.target

        if (specificTypes.contains(typeEntity.type) && !isTextSave) {
            entity.text = ""
            entity.createTimestamp = getNtpTimeMillis()
            entity.editTimestamp = getNtpTimeMillis()
            repository.box.put(entity)
        } else {
            entity.markDeleted()

            // A deleted feature's text is replaced with a random UUID string, so it no longer
            // holds its old content.
            val uuid = UUID.randomUUID()
            entity.text = uuid.toString()
            repository.box.put(entity)
        }
    }
}
