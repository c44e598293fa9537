/*
 * Runs one of four suspended jobs chosen by switchId, casting the untyped constructor arguments to
 * whatever that branch expects, so a mismatched argument fails with a ClassCastException at the
 * cast. Branch 0 moves a book into a group at a given order, expands that group and saves the
 * book. Branches 1 and 2 check trial eligibility and bind a full or compact subscription offer if
 * the dialog is still up. Any other id lists the characters that the edited character can still be
 * related to.
 */
package app.coroutine

import android.content.Context
import com.qualeren.app.presentation.book.characters.edit.relation.edit.EditRelationPresenter
import com.qualeren.app.presentation.library.LibraryPresenter
import com.qualeren.domain.model.Book
import androidx.appcompat.app.AlertDialog
import app.usecase.BookUpdateParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import app.files.TrialEligibilityFallback
import app.binding.SubscriptionOfferBinding
import app.binding.SubscriptionOfferCompactBinding
import app.ui.dialog.bindSubscriptionOffer
import app.ui.dialog.bindSubscriptionOfferCompact
import app.ui.dialog.checkTrialEligibility
import java.util.concurrent.CancellationException

class EditRelationLoadTask(
    val switchId: Int,
    val intArg: Int,
    val primaryArg: Any?,
    val secondaryArg: Any?,
    val tertiaryArg: Any?
){
    suspend operator fun invoke(scope: CoroutineScope): Unit {
        when(switchId){
        0 -> {
            var book = primaryArg as Book
            var groupId = secondaryArg as Long
            var order = intArg
            var bookGroup = tertiaryArg as LibraryPresenter
            // Only this copy carries the new group id and order into the update below.
            val bookWithGroupId = book.copy(groupId = groupId, order = order)

            // If no group in emptyState has this id, nothing is expanded or run, but the book
            // update below still happens.
            var group = bookGroup.emptyState.find { it.id == groupId }
            group?.isExpanded = true
            group?.let {
                bookGroup.lazyGroups.value.run(it)
            }
            bookGroup.lazyRepository.value.run(BookUpdateParams(bookWithGroupId, false))
                .onResult(LibraryResultHandler(bookGroup, null, 4), LibraryErrorHandler(bookGroup, null, 6))
        }
        1 -> {
            val context = primaryArg as Context
            val dialog = secondaryArg as AlertDialog
            // A failed check falls back to the default status
            val isTrialEligible = try {
                context.checkTrialEligibility()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                TrialEligibilityFallback
            }
            // The eligibility check suspends, so the scope may have been cancelled or the dialog
            // dismissed meanwhile; binding is then skipped.
            if (scope.isActive && dialog.isShowing)
                context.bindSubscriptionOffer(tertiaryArg as SubscriptionOfferBinding, isTrialEligible, intArg)
        }
        // Same steps as branch 1, but it binds into the compact layout.
        2 -> {
            val context = primaryArg as Context
            val dialog = secondaryArg as AlertDialog
            // A failed check falls back to the default status
            val isTrialEligible = try {
                context.checkTrialEligibility()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                TrialEligibilityFallback
            }
            if (scope.isActive && dialog.isShowing)
                context.bindSubscriptionOfferCompact(tertiaryArg as SubscriptionOfferCompactBinding, isTrialEligible, intArg)
        }
        else -> {
            val selectedCharacter = tertiaryArg as EditRelationPresenter
            // With no character set, the branch returns without showing anything.
            val cachedCharacter = selectedCharacter.character ?: return
            // A null relation list means no character is dropped for an existing relation.
            val cachedRelations = selectedCharacter.lazyRelations.value.run(cachedCharacter).data

            val allCharacters = selectedCharacter.lazyCharacters.value.run(selectedCharacter.bookId).data ?: return

            // For example, with characters A (the edited one), B and C and one relation from A to
            // B, only C is shown.
            val filteredCharacters = allCharacters
                .filterNot { it.id == cachedCharacter.id }
                .filterNot { cachedRelations?.map { it.destinationUuid }?.contains(it.uuid) == true }

            // An empty string is passed when no destination character is set.
            selectedCharacter.viewState.showCharacters(selectedCharacter.destinationCharacter?.uuid.orEmpty(), filteredCharacters)
        }
        }
    }

}
