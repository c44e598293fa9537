package com.qualeren.app.binding

/** The row whose text holds the links and hashtags: a note row. */
typealias LinkHostBinding = app.binding.NoteBinding
