package app.book.scene

/**
 * The scenes store's reducer (ScenesStoreHolder hands each message here): each message changes
 * only the fields it names.
 */
fun State.reduce(message: BookEvent): State = when (message) {
    // The page replaces the list when it is the first one and is appended otherwise; an empty page
    // ends the paging.
    is PageLoaded -> copy(
        isLoading = false,
        canLoadMore = message.page.isNotEmpty(),
        scenes = if (message.isFirst) message.page else scenes + message.page,
    )
    // The scene at fromIndex is taken out and put back at toIndex; the drag keeps the order the
    // scene had when it started and takes as its target the order of the scene it passed (a
    // filtered list leaves the other scenes' orders between), or the one next to it when passed back.
    is SwapAction -> {
        val moved = scenes[message.fromIndex]
        val passed = scenes[message.toIndex].order
        val down = message.toIndex > message.fromIndex
        val reordered = scenes.toMutableList().apply {
            remove(moved)
            add(message.toIndex, moved)
        }
        copy(
            scenes = reordered,
            dragSceneJob = DragSceneJob(
                dragSceneJob?.sceneId ?: moved.id,
                moved.order,
                if ((passed > moved.order) == down) passed else if (down) passed + 1 else passed - 1,
            ),
        )
    }
    is UpdateSubtitle -> copy(subtitle = message.subtitle)
    is UpdateBookName -> copy(bookName = message.bookName)
    is UpdateLastSceneOrderAction -> copy(lastSceneOrder = message.lastSceneOrder)
    // A reload from the start: the list empties until the first page comes.
    is DeleteSceneIntent -> copy(isLoading = true, canLoadMore = true, scenes = emptyList())
    is UndoIntent -> copy(isLoading = true, canLoadMore = false)
    // The scenes after the removed one move up a place, as the box's delete renumbers them (a filtered
    // list's hidden scenes hold orders too).
    is SceneDeleted -> copy(
        scenes = (scenes - message.scene).map { scene -> if (scene.order > message.scene.order) scene.copy(order = scene.order - 1) else scene },
    )
    is SceneTagsListLoaded -> copy(sceneTagsList = message.sceneTags)
    is SceneTagFilterChanged -> copy(sceneTagIdFilter = message.sceneTagId)
    is ClearScenesIntent -> copy(dragSceneJob = null)
    is ResetSceneOrderIntent -> copy(
        scenes = scenes.mapIndexed { index, scene -> scene.copy(order = index) },
    )
    is CloseSceneIntent -> copy(canLoadMore = false)
    else -> this
}
