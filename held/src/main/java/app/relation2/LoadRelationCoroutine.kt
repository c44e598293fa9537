/*
 * Loads link data for the relation being edited and writes the outcome back into the presenter.
 * Without lookup, it fetches the mirror links and passes them to updateLinksInRelations. With
 * lookup, it asks whether the relation is two-sided and rewrites the matching character entries.
 * Every finished path sets isTwoSided, and failures go to handleError.
 */
package app.relation2

import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter
import com.qualeren.domain.model.RelationFeature

suspend fun loadRelationCoroutine(
    feature: RelationFeature?,
    useLookup: Boolean,
    presenter: EditRelationPresenter,
) {
    // A null feature ends the call before any presenter state is touched.
    val relation = feature ?: return

    if (!useLookup) {
        presenter.unlinkMirrorLazy.value.fetchResultWith(relation).onResult({ links ->
            val targetId = presenter.editedRelationId
            val relations = ArrayList<Triple<Long, Long, Long>>(links.size)
            for (link in links) {
                relations.add(Triple(link.toId, link.typeId, targetId))
            }
            // Two links give SOFT. An empty result gives HARD, and the empty list is still passed
            // on.
            val mode = if (relations.isNotEmpty()) UpdateMode.SOFT else UpdateMode.HARD
            presenter.updateLinksInRelations(relations, mode)
            presenter.isTwoSided = false
        }, {
            presenter.handleError(it)
            presenter.isTwoSided = false
        })
    } else {
        presenter.ensureTwoSidedLazy.value.fetchResultWith(relation).onResult({
            presenter.isTwoSided = it
            if (it) {
                for (index in presenter.characters.indices) {
                    if (presenter.characters[index].id == relation.fromId) {
                        // Each entry whose id equals the relation's fromId is replaced in place,
                        // so several matching entries all get the flag.
                        presenter.characters[index] = EditCharacterLink(presenter.characters[index], true)
                    }
                }
            } else {
                for (index in presenter.characters.indices) {
                    if (presenter.characters[index].id == relation.fromId) {
                        presenter.characters[index] = EditCharacterLink(presenter.characters[index], false)
                    }
                }
            }
        }, {
            presenter.isTwoSided = false
            presenter.handleError(it)
        })
    }
}
