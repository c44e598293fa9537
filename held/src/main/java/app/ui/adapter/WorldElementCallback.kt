/*
 * Sends one element to a method of owner chosen by index: 0 click, 1 long click, 2 drag, and any
 * other value delete.
 */
package app.ui.adapter

import com.qualeren.domain.model.world.WorldFeatureSectionElement

class WorldElementCallback(
    val owner: WorldFeatureSectionPageItem,
    val index: Int
) : Function1<WorldFeatureSectionElement, Unit> {
    override fun invoke(p1: WorldFeatureSectionElement) {
        return when(index) {
            0 -> owner.onClick(p1)
            1 -> owner.onLongClick(p1)
            2 -> owner.onDrag(p1)
            else -> owner.onDelete(p1)
        }
    }
}
