/*
 * Reshapes values passing through a flow. Each value is cast to the type its fixed stage number
 * expects. It is then mapped, filtered, sorted, unwrapped or dropped, and the result is emitted to
 * the downstream collector. The stage is a val set at construction, so one instance applies the
 * same transformation to every value. A value that is not the expected container type makes the
 * cast throw inside emit, which fails the collecting flow.
 */
package app.flow

import app.di3.DefinitionLambda
import app.mapper.toBook
import app.sync3.EntityComparator
import com.qualeren.data.network.model.UserModel
import com.qualeren.data.network.model.toUser
import com.qualeren.data.storage.entity.AppearanceFeatureTypeEntity
import com.qualeren.data.storage.entity.AppearanceFeatureTypeMapper
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.data.storage.entity.CharacterPictureEntity
import com.qualeren.data.storage.entity.GroupEntity
import com.qualeren.data.storage.entity.GroupMapper
import com.qualeren.data.storage.entity.PersonalityFeatureEntity
import com.qualeren.data.storage.entity.PersonalityFeatureTypeEntity
import com.qualeren.data.storage.entity.PersonalityFeatureTypeMapper
import com.qualeren.data.storage.entity.RelationFeatureTypeEntity
import com.qualeren.data.storage.entity.RelationFeatureTypeMapper
import com.qualeren.domain.model.enums.LibraryAppearanceType
import kotlinx.coroutines.flow.FlowCollector
import r3.a0_2
import r3.b_2
import r3.f_2
import r3.g_2
import r3.z_2

/** Transforms each value according to [stage] before passing it on to [downstream]. */
class MappingCollector(@JvmField val downstream: FlowCollector<Any?>, @JvmField val stage: Int) :
    FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Stage numbers not matched below, including negatives and anything above 15, fall through
        // to else, so they sort the value as a list.
        when (stage) {
            // Wraps the value as the result's data, with no error.
            0 -> downstream.emit(UseCaseResult(value))
            1 -> {
                // Empty maps are dropped rather than forwarded, so downstream only sees maps with
                // at least one entry. A null value fails this cast.
                if ((value as Map<*, *>).isNotEmpty()) {
                    downstream.emit(value)
                }
            }
            2 -> {
                downstream.emit((value as List<AppearanceFeatureTypeEntity>).map(AppearanceFeatureTypeMapper::toAppearanceFeatureType))
            }
            3 -> {
                // The nullable cast plus safe call lets a null entity pass through as null instead
                // of failing; stages 4 and 9 behave the same way.
                downstream.emit((value as BookEntity?)?.toBook())
            }
            4 -> {
                downstream.emit((value as List<BookEntity>?)?.map { it.toBook() })
            }
            5 -> {
                downstream.emit((value as List<GroupEntity>).map(GroupMapper::toBookGroup))
            }
            6 -> {
                downstream.emit((value as List<PersonalityFeatureTypeEntity>).map(PersonalityFeatureTypeMapper::toPersonalityFeatureType))
            }
            7 -> {
                downstream.emit((value as List<RelationFeatureTypeEntity>).map(RelationFeatureTypeMapper::toRelationFeatureType))
            }
            8 -> {
                // Any Number is accepted and converted with toInt before lookup, so 3L and 3.0
                // both look up id 3.
                downstream.emit(LibraryAppearanceType.getValueById((value as Number).toInt()))
            }
            9 -> {
                downstream.emit((value as UserModel?)?.toUser())
            }
            10 -> {
                val state = value as z_2
                // This when is an expression with no else branch, so it must cover every subtype
                // of z_2. For g_2 and f_2, their field a is rethrown, and the error reaches the
                // collector instead of being emitted.
                val data = when (state) {
                    is g_2 -> throw state.a
                    is f_2 -> throw state.a
                    is b_2 -> state.a
                    is a0_2 -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
                // Only the b_2 branch reaches this point.
                downstream.emit(data)
            }
            11 -> {
                // Deleted books are removed before sorting, so the comparator never sees them. Its
                // result is cast to Int because sortedWith's comparator must return one.
                downstream.emit(
                    (value as List<BookEntity>)
                        .filterNot { it.isDeleted }
                        .sortedWith { left, right -> DefinitionLambda(8)(left, right) as Int }
                )
            }
            12 -> {
                // Keeps order while removing nulls, so [a, null, b] becomes [a, b].
                downstream.emit((value as List<*>).filterNotNull())
            }
            13 -> {
                downstream.emit((value as List<CharacterPictureEntity>).filterNot { it.isDeleted })
            }
            14 -> {
                downstream.emit((value as List<PersonalityFeatureEntity>).filterNot { it.isDeleted })
            }
            15 -> {
                // sortedWith returns a new stable-sorted list and leaves the upstream list
                // unchanged.
                downstream.emit((value as List<Any?>).sortedWith(EntityComparator(5)))
            }
            else -> {
                downstream.emit((value as List<Any?>).sortedWith(EntityComparator(8)))
            }
        }
    }
}
