/*
 * Saves a book, comparing it with the stored copy that has the same uuid. When the group or order
 * has changed, the group-shared characters of the old book go to another book of the old group or
 * lose their shared state, and the book is stored with its groupUuid synced. The limit fields
 * (unless skipFieldsInit) and the steps are always taken from the stored copy. A non-silent save
 * also sets the edit timestamp and upload flag and then refreshes nine book steps.
 */
package app.sync3

import app.util.AppUtils.getNtpTimeMillis
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.domain.model.enums.BookStepType

//Класс BookRepository
suspend fun bookUpdateContinuation(entity: BookEntity?, repository: BookRepository, silent: Boolean, skipFieldsInit: Boolean) {
    // A null entity returns at once and leaves storage unchanged.
    val item = entity ?: return

    val oldData = repository.getByUuid(item.uuid)

    if (oldData != null) {
        // Example: moving a book from order 2 to order 3 within the same group still counts as a
        // change and reassigns its group-shared characters.
        if (item.group.targetId != oldData.group.targetId || item.order != oldData.order) {
            val needToUpdateCharacters = oldData.characters.filter { it.isGroupShared() }

            val group = oldData.group.target
            // Any other book of the old group that is not deleted can take over its shared characters.
            val sameGroupBook = group?.books?.firstOrNull { it.uuid != item.uuid && !it.isDeleted }

            for (character in needToUpdateCharacters) {
                if (sameGroupBook != null) {
                    character.bookUuid = sameGroupBook.uuid
                    character.book.target = sameGroupBook
                } else {
                    // With no other live book in the old group, the characters stop being
                    // group-shared.
                    character.clearGroupShared()
                }

                repository.characterRepository.update(character)
            }

            // attach binds the object to the box so that item.group.target can be resolved;
            // groupUuid is then copied from the new group, or set to empty when there is none.
            repository.box.attach(item)
            item.groupUuid = item.group.target?.uuid ?: ""

            repository.logExecutionTime(
                "updateItemPosition(oldData.uuid: ${oldData.uuid}, newData.uuid: ${item.uuid})"
            ) {
                repository.box.put(item)
            }
        }

        if (!skipFieldsInit) {
            item.limitPageSummary = oldData.limitPageSummary
            item.limitParagraphSummary = oldData.limitParagraphSummary
            item.limitScenes = oldData.limitScenes
            item.limitSynopsis = oldData.limitSynopsis
        }

        // The steps always come from the stored copy, so any steps set on the incoming item are
        // discarded.
        item.steps = oldData.steps
    }

    if (!silent) {
        item.editTimestamp = getNtpTimeMillis()
        item.needToUpload = true
    }

    repository.box.put(item)
    // A silent save ends here, with no edit timestamp, no upload flag and no step refresh.
    if (silent) return

    val stepTypes = listOf(
        BookStepType.IDEA,
        BookStepType.SHORT_DESCRIPTION,
        BookStepType.SUMMARY,
        BookStepType.EXTENDED_SUMMARY,
        BookStepType.SCENES_LIST,
        BookStepType.SCENE_DESCRIPTIONS,
        BookStepType.CHARACTERS_LIST,
        BookStepType.CHARACTER_DESCRIPTIONS,
        BookStepType.DETAILED_CHARACTER_DESCRIPTIONS,
    )
    repository.updateBookSteps(item.id, stepTypes)
}
