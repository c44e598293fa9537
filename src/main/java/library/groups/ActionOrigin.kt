package library.groups

/** What a tap on a book group leads to in ManageGroupsPresenter.onBookGroupAction. */
enum class ActionOrigin {
    GROUP_SELECTED,
    EDIT_GROUP
}
