/*
 * Loads every entity of one kind from a data repository and drops soft-deleted rows unless
 * includeHidden is set; caseIndex picks the kind. The source is cast to the repository type of
 * that branch, so a caseIndex paired with the wrong repository fails the cast at run time. Each
 * branch reads through an ObjectBox query or getAll and sorts either in the query or in memory.
 * The deletion filter is applied last, in memory.
 */
package app.sync3

import app.data.DataRepository
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.BookEntity_
import com.qualeren.data.storage.entity.CharacterEntity
import com.qualeren.data.storage.entity.CharacterEntity_
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.data.storage.entity.NoteEntity
import com.qualeren.data.storage.entity.NoteEntity_
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.RelationFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity
import com.qualeren.data.storage.entity.WorldFeatureEntity_
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity_
import comparison.SelectorComparator
import condition.CombinedCondition
import condition.PropertyCondition
import condition.PropertyOperationCondition
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import lambdas.SelectorFunction
import sorting.IndexedComparator
import app.world2.WorldFeatureRepository
import app.world2.WorldFeatureSectionElementRepository

class FeatureFilterTask(
    val caseIndex: Int,
    val source: DataRepository,
    val includeHidden: Boolean
) {
    suspend operator fun invoke(): Any {
        val repository = source
        val includeAll = includeHidden
        when (caseIndex) {
            0 -> {
                val searchNameColumn = BookEntity_.searchName
                val groupIdColumn = BookEntity_.groupId
                // Two searchName/groupId conditions are built separately, then joined into the
                // single condition passed to queryWhere.
                val firstCondition = CombinedCondition(
                    PropertyOperationCondition(searchNameColumn, 1),
                    groupIdColumn.longCondition(0L),
                    0
                )
                val secondCondition = CombinedCondition(
                    PropertyOperationCondition(searchNameColumn, 2),
                    PropertyCondition(groupIdColumn, 2, 0L),
                    0
                )
                val books = ((repository as BookRepository).d as Box<BookEntity>)
                    .queryWhere(CombinedCondition(firstCondition, secondCondition, 1))
                    .build()
                    .use {
                        it.find()
                    }
                // Sorting happens in memory after the query, so the stored result order is not
                // relied on, and deleted books are removed only after sorting.
                val sorted = books.sortedWith(SelectorComparator(SelectorFunction(8), 3))
                return sorted.filter { b ->
                    includeAll || !b.isDeleted
                }
            }

            1 -> {
                val characters = ((repository as CharacterRepository).d as Box<CharacterEntity>).query().apply {
                    order(CharacterEntity_.order, 0)
                }.build().use {
                    it.find()
                }
                // Characters read the flag through isDeleted() as a method, while the other
                // branches read a property; both feed the same includeAll check.
                return characters.filter { c ->
                    includeAll || !c.isDeleted()
                }
            }

            2 -> {
                // getAll reads every group without a query, so the order comes only from
                // IndexedComparator.
                val groups = ((repository as GroupRepository).d as Box<GroupEntity>).all
                val sorted = groups.sortedWith(IndexedComparator(29))
                // Each group's books list is sorted in place on the entity objects. No put is
                // issued here, so the new order exists only in these returned instances.
                sorted.forEach { g -> g.books.sortWith(GroupBooksComparator(0)) }
                return sorted.filter { g -> includeAll || !g.isDeleted }
            }

            3 -> {
                val notes = ((repository as NoteRepository).d as Box<NoteEntity>).query().apply {
                    B(NoteEntity_.isDeleted, QueryBuilder.DESCENDING)
                }.build().use {
                    it.find()
                }
                // With includeAll false, every note whose isDeleted is true is dropped, so an
                // empty list comes back when all notes are deleted.
                return notes.filter { note ->
                    includeAll || !note.isDeleted
                }
            }

            4 -> {
                // Personality and relation features are read unsorted, so their order is whatever
                // the query yields.
                val features = ((repository as PersonalityFeatureRepository).d as Box<PersonalityFeatureEntity>).query().build().use {
                    it.find()
                }
                return features.filter { f ->
                    includeAll || !f.isDeleted
                }
            }

            5 -> {
                val features = ((repository as RelationFeatureRepository).d as Box<RelationFeatureEntity>).query().build().use {
                    it.find()
                }
                // Relation features expose the flag as deleted rather than isDeleted.
                return features.filter { f ->
                    includeAll || !f.deleted
                }
            }

            6 -> {
                // World features are sorted by isHidden, but the filter below never reads it; only
                // isDeleted decides what is dropped.
                val features = ((repository as WorldFeatureRepository).d as Box<WorldFeatureEntity>).query().apply {
                    order(WorldFeatureEntity_.isHidden, 0)
                }.build().use {
                    it.find()
                }
                return features.filter { f ->
                    includeAll || !f.isDeleted
                }
            }

            else -> {
                val elements = ((repository as WorldFeatureSectionElementRepository).d as Box<WorldFeatureSectionElementEntity>).query().apply {
                    order(WorldFeatureSectionElementEntity_.order, 0)
                }.build().use {
                    it.find()
                }
                return elements.filter { e ->
                    includeAll || !e.isDeleted
                }
            }
        }
    }
}
