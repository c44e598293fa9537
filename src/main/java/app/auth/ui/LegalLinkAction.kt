package app.auth.ui

/**
 * What a link in the sign-in screen's terms text does when tapped (see ActionLinkSpan).
 */
typealias LegalLinkAction = () -> Unit
