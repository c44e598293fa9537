package app.runtime

import app.book.ui.BookFragmentFactory
import com.qualeren.app.ui.fragment.book.characters.edit.relation.scheme.RelationSchemeFragment
import com.qualeren.app.ui.fragment.library.LibraryFlowFragment
import com.qualeren.domain.model.enums.ActionType
import com.github.terrakok.cicerone.androidx.FragmentScreen
import app.screens.ScreenFactory
import app.files.BookTab

/** Screen builders carrying their navigation arguments. */
fun bookActionArgs(
    bookId: Long,
    tab: BookTab? = null,
    actionType: ActionType? = null,
    objectId: Long? = null,
): FragmentScreen = ScreenFactory.create(
    BookFragmentFactory::class,
    "BOOK_ID" to bookId,
    // a missing tab is passed on as the string "null"
    "TAB" to tab.toString(),
    "ACTION_TYPE" to actionType?.id,
    "OBJECT_ID" to objectId,
)

/** The book screen opened on one summary item (search results): [summaryItemId] goes as OBJECT_ID. */
fun bookActionArgs(bookId: Long, summaryActionType: ActionType, summaryItemId: Long): FragmentScreen =
    bookActionArgs(bookId, null, summaryActionType, summaryItemId)

/**
 * Called with no arguments, all three keys are passed as false.
 */
fun libraryArgs(
    firstBookCreated: Boolean = false,
    isFirstAuth: Boolean = false,
    accountJustCreated: Boolean = false,
): FragmentScreen = ScreenFactory.create(
    LibraryFlowFragment::class,
    "FIRST_BOOK_CREATED" to firstBookCreated,
    "IS_FIRST_AUTH" to isFirstAuth,
    "ACCOUNT_JUST_CREATED" to accountJustCreated,
)

/**
 * CHARACTER_ID is always -1 here; only BOOK_ID comes from the caller.
 */
fun relationSchemeArgs(bookId: Long): FragmentScreen = ScreenFactory.create(
    RelationSchemeFragment::class,
    "CHARACTER_ID" to -1L,
    "BOOK_ID" to bookId,
)
