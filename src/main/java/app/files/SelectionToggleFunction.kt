/*
 * Changes a shared selection list in place when an item is picked. Variant 0 treats items as
 * WorldFeature and matches them by id. Other variants treat items as Book and add or remove them
 * using equals. An item of the wrong type makes the cast throw.
 */
package app.files

import com.qualeren.domain.model.Book
import com.qualeren.domain.model.world.WorldFeature

class SelectionToggleFunction(private val items: ArrayList<Any>, private val variant: Int) :
    (Any) -> Unit {

    override fun invoke(it: Any) {
        when (variant) {
            0 -> {
                val worldFeature = it as WorldFeature
                val existingFilter =
                    items.find { (it as WorldFeature).id == worldFeature.id } as WorldFeature?
                if (existingFilter != null) {
                    items.remove(existingFilter)
                    items.add(worldFeature)
                } else {
                    items.add(worldFeature)
                }
            }

            1 -> {
                val book = it as Book
                // Picking a book that is already selected removes its first equal entry; any other
                // book is added.
                if (items.contains(book)) items.remove(book)
                else items.add(book)
            }

            else -> {
                val book = it as Book
                if (items.contains(book)) items.remove(book)
                else items.add(book)
            }
        }

    }
}
