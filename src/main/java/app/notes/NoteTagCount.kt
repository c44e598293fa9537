package app.notes

import com.qualeren.data.storage.entity.NoteTagEntity

/**
 * A note tag with the number of one book's notes that carry it (TagLookupQuery builds them;
 * EntityComparator mode 3 orders them by count, highest first).
 */
class NoteTagCount(val tag: NoteTagEntity, @JvmField val count: Int)
