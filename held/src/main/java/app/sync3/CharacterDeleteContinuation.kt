package app.sync3

import com.qualeren.data.storage.entity.CharacterEntity_
import files.deleteFileWithParent

//Класс CharacterRepository
suspend fun characterDeleteContinuation(repository: CharacterRepository, id: Long) {
    // The character is loaded first because its children and book are read from it before removal.
    val entity = repository.box.query()
        .equal(CharacterEntity_.id, id)
        .build().use { it.findFirst() }

    // The book id is captured before the character row is removed.
    // With it the book's remaining characters are renumbered once the row is gone.
    val bookId = entity?.book?.d()

    if (entity != null) {
        //Удаление изображения персонажа
        deleteFileWithParent(
            context = repository.context,
            imagePath = entity.imagePath,
            deleteParentDir = true
        )

        //Удаление особенностей внешнего вида
        val appearanceFeatures = entity.appearance
        // Children are hard deleted one by one so no rows are left pointing at the removed
        // character.
        appearanceFeatures.forEach { repository.appearanceFeatureRepository.hardDeleteById(it.id) }

        //Удаление особенностей характера
        val personality = entity.personality
        personality.forEach { repository.personalityFeatureRepository.hardDelete(it.id) }

        //Удаление связей с другими
        val relationFeatures = entity.relations
        relationFeatures.forEach { repository.relationFeatureRepository.hardDeleteById(it.id) }

        //Удаление изображений сцен с персонажем
        val pictures = entity.pictures
        pictures.forEach { repository.characterPictureRepository.hardDeleteById(it.id) }
    }

    // The row is removed even when it could not be loaded.
    repository.box.remove(id)

    if (bookId != null) repository.resetOrder(bookId)
}
