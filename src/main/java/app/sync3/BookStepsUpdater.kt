/*
 * Recomputes the progress value and limit of selected writing steps for one stored book, then
 * saves the book flagged for upload. Private helpers look at the other live books in the same
 * group and count their group-shared characters, so character steps include both the book's own
 * characters and shared ones. updateBookSteps fills each requested step's value and limit, then
 * writes the step list back. removeMirroredRelation makes the reverse relation one-sided before
 * deleting the given relation.
 */
package app.sync3

import app.util.AppUtils
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.domain.model.enums.BookStepType
import com.qualeren.domain.model.enums.PersonalityFeatureTypeType
import text.toPlainText

// ids of the personality feature types counted toward character descriptions
private val MATCHED_FEATURE_TYPES = listOf(1L, 2L, 3L, 4L)

/**
 * Yields an empty list when the group target is missing or has id 0; otherwise keeps the group's
 * non-deleted books other than this one.
 */
private fun BookEntity.otherGroupBooks(): List<BookEntity> {
    val book = group.target
    if (book == null || book.id == 0L) return emptyList()
    return book.books?.filter { !it.isDeleted && it.id != id } ?: emptyList()
}

/**
 * Counts non-deleted personality features whose type id is in MATCHED_FEATURE_TYPES and whose text
 * is not blank.
 */
private fun CharacterEntity.matchedFeatureCount(): Int {
    return personality.filter { !it.isDeleted }.count { pf ->
        val type = pf.type.target
        type.type in MATCHED_FEATURE_TYPES && !pf.text.isNullOrBlank()
    }
}

/**
 * Sums group-shared, non-deleted characters over every other book in the group.
 */
private fun BookEntity.sharedCharacterCount(): Int {
    return otherGroupBooks().sumOf { otherBook ->
        otherBook.characters.count { it.isGroupShared() && !it.isDeleted() }
    }
}

/**
 * A character counts only when its matched feature count equals total exactly, so total 4 with 3
 * filled features adds nothing.
 */
private fun BookEntity.sharedMatchingCount(total: Int): Int {
    return otherGroupBooks().sumOf { otherBook ->
        otherBook.characters.filter { it.isGroupShared() && !it.isDeleted() }
            .count { it.matchedFeatureCount() == total }
    }
}

private fun BookEntity.sharedNonBlankBiographies(): Int {
    return otherGroupBooks().sumOf { otherBook ->
        otherBook.characters.filter { it.isGroupShared() && !it.isDeleted() }
            .count { !it.biography.isNullOrBlank() }
    }
}

/**
 * Returns without saving when no book has this id.
 */
suspend fun BookRepository.updateBookSteps(id: Long, typeList: List<BookStepType>) {
    val entity = getById(id) ?: return
    val steps = AppUtils.toBook(entity).steps
    for (type in typeList) {
        // first throws if the book has no step of a requested type.
        val step = steps.first { it.type == type }

        when (type) {
            // ИДЕЯ
            BookStepType.IDEA -> {
                step.value = entity.summary1.toPlainText()
                step.limit = 1
            }

            // КРАТКОЕ ОПИСАНИЕ
            BookStepType.SHORT_DESCRIPTION -> {
                step.value = entity.summary2.toPlainText()
                step.limit = entity.limitParagraphSummary
            }

            // СПИСОК ПЕРСОНАЖЕЙ
            BookStepType.CHARACTERS_LIST -> {
                // If counting throws, the step keeps its previous value and limit. Example: 3 live
                // own characters plus 2 shared gives value 5.
                try {
                    val groupShared = entity.sharedCharacterCount()
                    val own = entity.characters.filter { !it.isDeleted() }
                    step.value = own.size + groupShared
                    step.limit = 1
                } catch (e: Exception) { /* errors while counting are ignored */ }
            }

            // КРАТКОЕ ИЗЛОЖЕНИЕ
            BookStepType.SUMMARY -> {
                step.value = entity.summary3.toPlainText()
                step.limit = entity.limitPageSummary
            }

            // ОПИСАНИЕ ПЕРСОНАЖЕЙ
            BookStepType.CHARACTER_DESCRIPTIONS -> {
                // total is the number of required feature types, used as the exact match count per
                // character.
                val features = PersonalityFeatureTypeType.values().filter { it.required }
                val total = features.size
                try {
                    val own = entity.characters.filter { !it.isDeleted() }
                        .count { it.matchedFeatureCount() == total }
                    val groupShared = entity.sharedMatchingCount(total)
                    step.value = own + groupShared
                    // The limit is every live own and shared character, so 3 complete of 4
                    // characters gives value 3, limit 4.
                    step.limit = entity.characters.filter { !it.isDeleted() }.size + entity.sharedCharacterCount()
                } catch (_: Exception) { } // errors while counting are ignored
            }

            // ПОДРОБНОЕ ИЗЛОЖЕНИЕ
            BookStepType.EXTENDED_SUMMARY -> {
                step.value = entity.summary4.toPlainText()
                step.limit = entity.limitSynopsis
            }

            // ПОДРОБНОЕ ОПИСАНИЕ ПЕРСОНАЖЕЙ
            BookStepType.DETAILED_CHARACTER_DESCRIPTIONS -> {
                try {
                    // Counts live own characters with a non-blank biography, then adds shared ones
                    // with the same test.
                    val charactersFilled = entity.characters.filter { !it.isDeleted() }.count { !it.biography.isNullOrBlank() }
                    val groupShared = entity.sharedNonBlankBiographies()
                    step.value = charactersFilled + groupShared
                    step.limit = (entity.characters.filter { !it.isDeleted() }.size) + entity.sharedCharacterCount()
                } catch (_: Exception) { } // errors while counting are ignored
            }

            // СПИСОК СЦЕН
            BookStepType.SCENES_LIST -> {
                val filled = entity.scenes.filter { !it.isDeleted }.size
                step.value = filled
                step.limit = entity.limitScenes
            }

            // ОПИСАНИЕ СЦЕН
            BookStepType.SCENE_DESCRIPTIONS -> {
                // Uses the same limit as the scene list, comparing described scenes to the scene
                // limit rather than to the scene count.
                val filled = entity.scenes.filter { !it.isDeleted }.count { !it.text.isNullOrBlank() }
                step.value = filled
                step.limit = entity.limitScenes
            }

            else -> {}
        }
    }
    // The updated step list is stored back, stamped with network time and flagged for upload
    // before put persists it.
    entity.steps = steps
    entity.editTimestamp = AppUtils.getNtpTimeMillis()
    entity.needToUpload = true
    box.put(entity)
}

suspend fun RelationFeatureRepository.removeMirroredRelation(id: Long) {
    val rf = box.get(id)
    // Looks up the reverse relation by swapping destination and source uuids; only one of the same
    // feature type is changed.
    val rfDest = getByUuidAndSourceUuid(rf.destinationUuid, rf.sourceUuid)
    if (rfDest != null && rfDest.relationFeatureTypeUuid == rf.relationFeatureTypeUuid) {
        rfDest.isTwoSided = false
        update(rfDest)
    }
    box.remove(id)
}
