package com.qualeren.app.global.presentation

import app.book.BookFolderUriUseCase

/** The export presenters' interactor: the use case that writes a book into a chosen folder. */
typealias ExportBookInteractor = BookFolderUriUseCase
