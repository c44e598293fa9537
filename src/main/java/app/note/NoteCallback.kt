package app.note

import com.qualeren.domain.model.Note

/** What a note row does with its note (a click, a long click). */
typealias NoteCallback = (Note) -> Unit
