package requests

/** What a screen asked for, to be granted after an ad is watched. */
enum class RequestedAction {
    ShowRelationshipDiagram,
    SetCharacterImage,
}
