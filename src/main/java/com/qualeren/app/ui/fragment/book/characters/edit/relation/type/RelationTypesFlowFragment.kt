package com.qualeren.app.ui.fragment.book.characters.edit.relation.type

import app.screens.ScreenFactory
import app.ui.base.FlowFragment

/**
 * The relation types list as a flow of its own: the relation screen opens it over the book's flow
 * (routerStartFlow), and it opens the type editor within it.
 */
class RelationTypesFlowFragment : FlowFragment() {
    override val initialFlow get() = ScreenFactory.create(RelationTypesFragment::class)
}
