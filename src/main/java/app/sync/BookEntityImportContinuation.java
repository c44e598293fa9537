/*
 * Holds the iterator, current book, count and index that the owner's uploadCoverPic keeps across
 * suspensions, so a resumed call continues its loop from the saved position.
 */
package app.sync;

import com.qualeren.data.storage.entity.BookEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BookEntityImportContinuation extends ContinuationImpl {
	public java.util.Iterator iterator;
	public BookEntity book;
	public int count;
	public int index;
	public final BookSyncManager owner;

	public Object result;

	public int label;

	public BookEntityImportContinuation(final BookSyncManager owner, final ContinuationImpl completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		// The outcome passed on resume is kept in result for the owner to read after re-entry.
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.uploadCoverPic(this);
	}
}
