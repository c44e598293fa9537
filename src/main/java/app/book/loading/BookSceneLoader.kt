/*
 * Loads either a character or a scene for one book through the presenter's use cases. On success
 * it builds the matching edit screen and passes it to the view state, and failures go to the
 * presenter's handleError.
 */
package app.book.loading

import app.screens.ScreenFactory
import app.usecase.SceneResult
import com.qualeren.domain.model.BookCharacter
import com.qualeren.app.presentation.book.BookPresenter
import com.qualeren.app.ui.fragment.book.characters.edit.EditCharacterFragment
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment

class BookSceneLoader(
    private val presenter: BookPresenter,
    private val bookId: Long,
    private val isCharacter: Boolean
) {
    /**
     * Suspends while the use case fetches, and only the branch chosen by isCharacter runs.
     */
    suspend fun load() {
        if (isCharacter) {
            val useCase = presenter.getCharacterUseCase

            // A null character still opens the editor, with a null CHARACTER_ID argument, so the
            // editor opens without an existing character.
            useCase.fetchResultWith(bookId).onResult(
                onError = { e ->
                    presenter.handleError(e)
                },
                onData = { character ->
                    character as BookCharacter?
                    val fragment = ScreenFactory.create(
                        EditCharacterFragment::class,
                        "BOOK_ID" to presenter.book.id,
                        "BOOK_UUID" to presenter.book.uuid,
                        "BOOK_NAME" to presenter.book.name,
                        "CHARACTER_ID" to character?.id
                    )

                    presenter.viewState.showBook(fragment)
                }
            )
        } else {
            val useCase = presenter.sceneUseCase

            // The data is cast to SceneResult, so data of any other type throws ClassCastException
            // inside onData.
            useCase.fetchResultWith(bookId).onResult(
                onError = { e ->
                    presenter.handleError(e)
                },
                onData = { result ->
                    result as SceneResult
                    if (result.scene != null) {
                        // When the result has no scene, nothing is shown and no error is reported.
                        val fragment = ScreenFactory.create(
                            EditSceneFragment::class,
                            "SCENE" to result.scene,
                            "BOOK_NAME" to presenter.book.name
                        )

                        presenter.viewState.showBook(fragment)
                    }
                }
            )
        }
    }
}
