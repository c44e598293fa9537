/*
 * Looks up personality features. Mode 0 reads name as a type id and returns the first feature of
 * that type, or null if name is not a number; any other mode returns the list of features whose
 * text equals name exactly.
 */
package app.sync3

import com.qualeren.data.storage.entity.PersonalityFeatureEntity_
import io.objectbox.query.QueryBuilder

class PersonalityFeatureQuery(
    private val repository: PersonalityFeatureRepository,
    private val name: String,
    private val mode: Int
) {
    suspend fun run(): Any? {
        return when (mode) {
            0 ->
                repository.box.query()
                    .equal(PersonalityFeatureEntity_.typeId, name.toLongOrNull() ?: return null)
                    .build()
                    .use { it.findFirst() }

            else ->
                repository.box.query().build()
                    .use { it.find() }
                    .filter { it.text == name }
        }
    }
}
