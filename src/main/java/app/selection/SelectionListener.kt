package app.selection

/** What a note row does with a hashtag of its text (the tag without "#"). */
typealias SelectionListener = (String) -> Unit
