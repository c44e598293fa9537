package app.settings.profile

/**
 * What the profile screen asks of ProfilePresenter.handleAction: open the e-mail change, open the
 * profile removal (after the confirmation dialog), or go back.
 */
enum class ProfileAction {
    NAVIGATE_EMAIL_CHANGE,
    NAVIGATE_DELETE_ACCOUNT,
    NAVIGATE_BACK,
}
