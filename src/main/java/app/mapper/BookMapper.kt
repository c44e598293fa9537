package app.mapper

import app.util.AppUtils
import com.qualeren.data.storage.entity.BookEntity
import com.qualeren.domain.model.Book

/** Stored book to the library's book (the converter is AppUtils.toBook). */
fun BookEntity.toBook(): Book = AppUtils.toBook(this)
