package app.world2

import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity
import com.qualeren.data.storage.entity.WorldFeatureSectionElementEntity_

/**
 * elementId serves as an element id, a section id or a paging offset, depending on the method.
 */
class SectionElementQueryTask(
    private val repository: WorldFeatureSectionRepository2,
    private val elementId: Long
) {
    fun getById(): WorldFeatureSectionElementEntity? {
        return repository.store.k()
            .j(WorldFeatureSectionElementEntity_.id, elementId)
            .b()
            .use {
                it.p()
            }
    }

    fun getNotDeletedBySection(): List<WorldFeatureSectionElementEntity> {
        return repository.store.k()
            .l(WorldFeatureSectionElementEntity_.isDeleted, false)
            .j(WorldFeatureSectionElementEntity_.worldFeatureSectionId, elementId)
            .B(WorldFeatureSectionElementEntity_.order, 0)
            .b()
            .use {
                it.n()
            }
    }

    fun getPagedNotUploaded(): List<WorldFeatureSectionElementEntity> {
        return repository.store.k().run {
            h(WorldFeatureSectionElementEntity_.worldFeatureSection)
            l(WorldFeatureSectionElementEntity_.needToUpload, true)
            e(3)
            s(WorldFeatureSectionElementEntity_.needToUpload)
            b()
        }
            .use {
                // elementId is passed as the offset here, with a fixed page size of 50.
                it.o(elementId, 50L)
            }
            .filter {
                !it.isDeleted
            }
    }

    fun hardDelete() {
        // The row is loaded before removal so its section is still known; if no row is found,
        // nothing is renumbered.
        var renumber: WorldFeatureSectionElementEntity? = null
        repository.store.apply {
            renumber = k()
                .j(WorldFeatureSectionElementEntity_.id, elementId)
                .b()
                .use {
                    it.p()
                }

            q(elementId)
        }

        renumber?.let {
            repository.renumberFrom(it.worldFeatureSection.d())
        }
    }
}
