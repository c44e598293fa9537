/*
 * Builds a list of character models on demand from a stored list of character entities. Each
 * entity is converted by ListUtils.toModel with its snapshot, and input order is kept.
 */
package app.sync;

import com.qualeren.data.storage.entity.BookEntity;
import com.qualeren.data.storage.entity.CharacterEntity;

import java.util.ArrayList;
import java.util.List;

import mappers.ListUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Maps every character when the book's id equals bookId; otherwise maps only the characters
 * for which isGroupShared() is true.
 */
public final class CharacterListProvider implements Function0 {
	public final BookEntity book;
	public final long bookId;
	public final List characters;

	public CharacterListProvider(final BookEntity book, final long bookId, final List characters) {
		this.book = book;
		this.bookId = bookId;
		this.characters = characters;
	}

	@Override
	public final Object invoke() {
		// Example: book id 5 and bookId 5 map every entry. Book id 5 and bookId 7, with three
		// characters of which one is shared, yield a one-element list.
		if (this.book.getId() == this.bookId) {
			final Iterable source = (Iterable) this.characters;
			// collectionSizeOrDefault presizes the output to the source size, or to 10 when the
			// source is not a Collection.
			final ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
			for (final Object element : source) {
				// Each element must be a CharacterEntity, or the cast throws.
				final CharacterEntity character = (CharacterEntity) element;
				mapped.add(ListUtils.toModel(character, character.snapshot()));
			}
			return mapped;
		} else {
			final Iterable source = (Iterable) this.characters;
			// Filtering runs before mapping, so only shared characters are converted.
			final ArrayList shared = new ArrayList();
			for (final Object element : source) {
				final CharacterEntity character = (CharacterEntity) element;
				if (character.isGroupShared()) {
					shared.add(element);
				}
			}
			final ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(shared, 10));
			for (final Object element : shared) {
				final CharacterEntity character = (CharacterEntity) element;
				mapped.add(ListUtils.toModel(character, character.snapshot()));
			}
			return mapped;
		}
	}
}
