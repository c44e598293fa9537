/*
 * Runs ObjectBox queries over section elements, all keyed by the single id given at construction:
 * a lookup, a section listing, a page of pending uploads and a hard delete that renumbers what is
 * left in the section.
 */
package app.world2

import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity_

class SectionElementQueryTask(
    private val repository: WorldFeatureSectionElementRepository,
    private val elementId: Long
) {
    fun getById(): WorldFeatureSectionElementEntity? {
        return repository.box.query()
            .equal(WorldFeatureSectionElementEntity_.id, elementId)
            .build()
            .use {
                it.findFirst()
            }
    }

    fun getNotDeletedBySection(): List<WorldFeatureSectionElementEntity> {
        // Flag 0 sorts by order ascending, so the list follows display position.
        return repository.box.query()
            .equal(WorldFeatureSectionElementEntity_.isDeleted, false)
            .equal(WorldFeatureSectionElementEntity_.worldFeatureSectionId, elementId)
            .order(WorldFeatureSectionElementEntity_.order, 0)
            .build()
            .use {
                it.find()
            }
    }

    fun getPagedNotUploaded(): List<WorldFeatureSectionElementEntity> {
        return repository.box.query().run {
            eager(WorldFeatureSectionElementEntity_.worldFeatureSection)
            equal(WorldFeatureSectionElementEntity_.needToUpload, true)
            build()
        }
            .use {
                it.find(elementId, 50L)
            }
            .filter {
                !it.isDeleted
            }
    }

    fun hardDelete() {
        var renumber: WorldFeatureSectionElementEntity? = null
        repository.box.apply {
            // Read before removal, since the section id can no longer be reached afterwards; if
            // nothing matches, remove still runs but no renumbering follows.
            renumber = query()
                .equal(WorldFeatureSectionElementEntity_.id, elementId)
                .build()
                .use {
                    it.findFirst()
                }

            remove(elementId)
        }

        renumber?.let {
            repository.renumber(it.worldFeatureSection.targetId)
        }
    }
}
