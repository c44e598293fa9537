package app.rating

import app.coroutine.continuation.FlagChecker
import app.coroutine2.GetAllPictures
import app.feature.ObserveCharacterList
import app.prefs2.BooleanPreference
import app.prefs2.LongOrStringPreference
import app.usecase.LibraryUseCase
import app.usecase2.EmailAuthContinuation
import app.world.FeatureListLoader
import com.qualeren.domain.model.Book
import com.qualeren.domain.model.User

/**
 * RatingPrompter's use cases called as functions, each giving its result typed as RatingPrompter
 * reads it (a failed call gives no data), and its preferences read and written as `value`.
 */
class SourceResult<T>(val data: T?)

suspend operator fun LibraryUseCase.invoke() = SourceResult(fetchResult().data as List<Book>?)
suspend operator fun EmailAuthContinuation.invoke() = SourceResult(fetchResult().data as User?)
suspend operator fun FlagChecker.invoke() = SourceResult(fetchResult().data as Boolean?)
suspend operator fun ObserveCharacterList.invoke() = SourceResult(fetchResult().data as Boolean?)
suspend operator fun FeatureListLoader.invoke() = SourceResult(fetchResult().data as Boolean?)
// any picture at all
suspend operator fun GetAllPictures.invoke() = SourceResult((fetchResult().data as List<*>?)?.isNotEmpty())

var BooleanPreference.value: Boolean
    get() = get()
    set(value) = set(value)

val LongOrStringPreference.value: Long get() = get() as Long
