/*
 * Turns one presenter step into a single suspend callable: each constructor fixes a kind number
 * and the objects that step needs, and invoke later casts those objects back and runs the matching
 * branch. Kinds 1 and 2 take their controller or presenter from the first two constructors. Kind
 * 0, kinds 3 to 5 and the fallback read target, so they must come through the third constructor.
 * Most branches post events on the presenter's event bus and update its view state. The preference
 * branch returns the commit result and the others return Unit.
 */
package app.coroutines

import android.util.Log

import com.qualeren.app.global.presentation.BasePresenter
import com.qualeren.app.presentation.book.characters.edit.EditCharacterPresenter
import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter
import com.qualeren.app.presentation.book.scenes.edit.EditSceneContainerPresenter
import com.qualeren.app.presentation.book.scenes.tags.EditSceneTagPresenter
import com.qualeren.app.presentation.book.summary.SummaryPresenter
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.BookCharacter
import com.qualeren.domain.model.RelationFeature
import com.qualeren.domain.model.SceneTag

import app.factory.ListController

import app.book.support.BookPresenterView

import app.feature.BookCharacterHolder
import app.feature.CharacterUpdatedEvent
import app.character.edit.LoadRelationsAction

import app.relation2.RelationEditAction

import analytics.metrica.AnalyticsEvent

import app.prefs2.BooleanPreference

import app.event.BookClosedEvent
import app.event.NextEvent
import app.event.SceneTagRemovedEvent
import app.event.ScrollEvent
import app.event.BookStateEvent
import app.event.CharacterSelectedEvent
import app.event.ExitEvent
import app.event.NewCharacterEvent

import kotlinx.coroutines.launch

import moxy.presenterScope

/**
 * Suspend block shared by several presenters; [kind] selects which presenter's result handling runs.
 */
class PresenterSaveAction : suspend (Any?) -> Any? {
    /**
     * Picks the branch in invoke; any value outside 0 to 5 falls through to the preference write.
     */
    val kind: Int
    /**
     * Set only by the first two constructors; kinds 1 and 2 cast it back to their controller or
     * presenter.
     */
    val owner: Any?
    val flag: Boolean
    /**
     * Holds the items, book, presenter or preference the branch works on; its real type depends on
     * kind.
     */
    val target: Any?

    constructor(controller: ListController, flag: Boolean, items: List<*>) {
        kind = 1
        owner = controller
        this.flag = flag
        target = items
    }

    constructor(presenter: SummaryPresenter, book: Book, flag: Boolean) {
        kind = 2
        owner = presenter
        target = book
        this.flag = flag
    }

    /**
     * kind must match what target really is, because invoke casts target without checking; for
     * example, kind 4 needs an EditRelationPresenter.
     */
    constructor(target: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        owner = null
        this.target = target
        this.flag = flag
    }

    /**
     * value is whatever the caller passes to the block; kinds 0, 3, 4 and 5 read it, and the other
     * kinds ignore it.
     */
    override suspend fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val presenter = target as EditSceneTagPresenter
                presenter.eventBus().post(ScrollEvent)
                // With flag set the tag screen moves on; otherwise it reports the removed tag,
                // falling back to the presenter's own tag when value is null.
                val event = if (flag) {
                    NextEvent
                } else {
                    val tag = value as SceneTag?
                    SceneTagRemovedEvent(tag ?: presenter.tag)
                }
                presenter.eventBus().post(event)
                presenter.viewState.hideProgress()
                presenter.viewState.showEmptyState()
            }
            1 -> {
                // controller.presenter must be a BasePresenter whose view is a BookPresenterView,
                // and onItemsLoaded must accept a list, or these casts throw.
                val controller = owner as ListController
                ((controller.presenter as BasePresenter<*>).viewState as BookPresenterView).setLoadingVisible(flag)
                (controller.onItemsLoaded as (List<*>) -> Unit).invoke(target as List<*>)
            }
            2 -> {
                val presenter = owner as SummaryPresenter
                presenter.eventBus().post(ScrollEvent)
                presenter.isSaving = false
                val book = target as Book
                presenter.eventBus().post(BookClosedEvent(book))
                // flag true hides progress and leaves the screen; false keeps the screen open and
                // reloads the book through loadBook(null).
                if (flag) {
                    presenter.viewState.hideProgress()
                    presenter.exit()
                } else {
                    presenter.loadBook(null)
                }
            }
            3 -> {
                Log.e("NEW_RELATION::SAVE", "SAVE")
                val presenter = target as EditCharacterPresenter
                presenter.isSaving = false
                // Takes the character from either wrapper type; any other value, including null,
                // counts as no character.
                val character: BookCharacter? = when (value) {
                    is CharacterUpdatedEvent -> value.character
                    is BookCharacterHolder -> value.character
                    else -> null
                }
                if (character != null) {
                    presenter.character = character
                    presenter.characterId = character.id
                }
                // With no character, the exit and empty state are shown and the steps below are
                // skipped.
                if (character == null) {
                    presenter.eventBus().post(ExitEvent)
                    presenter.viewState.hideProgress()
                    presenter.viewState.showEmptyState()
                    return Unit
                }
                // An id of 5 posts CharacterSelectedEvent, while an id of 0 or -1 posts
                // NewCharacterEvent.
                val event = if (presenter.character.id > 0L) {
                    CharacterSelectedEvent(presenter.character)
                } else {
                    NewCharacterEvent()
                }
                presenter.eventBus().post(event)
                presenter.eventBus().post(ScrollEvent)
                // flag true ends in the empty state, while false launches LoadRelationsAction in
                // presenterScope. updateView runs in both cases without waiting for that load.
                if (flag) {
                    presenter.viewState.hideProgress()
                    presenter.viewState.showEmptyState()
                } else {
                    presenter.presenterScope.launch(block = LoadRelationsAction(presenter, null))
                }
                presenter.updateView()
            }
            4 -> {
                val feature = value as RelationFeature?
                val presenter = target as EditRelationPresenter
                // flag set posts the EMPTY state; otherwise a new BookStateEvent is posted.
                val event = if (flag) {
                    BookStateEvent.EMPTY
                } else {
                    // Reading the lateinit property fails when no feature was passed and none is set yet
                    if (feature == null) presenter.relationFeature
                    BookStateEvent()
                }
                presenter.eventBus().post(event)
                // relationFeature must be initialised here; its two-sided value is passed, with
                // the possibly null feature from value, to RelationEditAction.
                val twoSided = presenter.relationFeature.isTwoSided
                presenter.analytics.logEvent(AnalyticsEvent.EDIT_RELATION_UPDATE_TWO_SIDED_STATUS)
                presenter.presenterScope.launch(block = RelationEditAction(feature, twoSided, presenter, null))
                presenter.eventBus().post(ScrollEvent)
            }
            5 -> {
                val scenes = value as List<*>
                val presenter = target as EditSceneContainerPresenter
                // toMutableList makes a new list, so later edits to presenter.scenes leave the
                // passed list untouched.
                presenter.scenes = (scenes as Collection<*>).toMutableList()
                // flag goes straight to setEditScenes together with the current search query and
                // selected scene id.
                presenter.viewState.setEditScenes(presenter.scenes, presenter.searchQuery, presenter.selectedSceneId, flag)
                presenter.viewState.refresh()
            }
            else -> {
                val preference = target as BooleanPreference
                // commit writes synchronously and returns true or false, and that Boolean becomes
                // the block's result.
                return preference.preferences.edit().putBoolean(preference.key, flag).commit()
            }
        }
        // Every branch except the preference write and the no-character exit reaches this return.
        return Unit
    }
}
