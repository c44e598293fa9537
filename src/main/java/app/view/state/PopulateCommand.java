/*
 * One command class serves five unrelated view calls. Each constructor overload fixes the kind,
 * tag and strategy, and apply casts the view to that kind's type. The two Object fields take the
 * arguments in slots that vary per overload, so apply reads them back in each kind's own order.
 */
package app.view.state;

import android.net.Uri;

import app.personality.list.PageListView;
import app.presentation.EditBookView;
import app.ui.editbookcolor.EditBookColorData;
import app.ui.viewstate.ScreenView;

import com.qualeren.domain.model.Book;
import com.qualeren.domain.model.BookGroup;
import com.qualeren.domain.model.enums.MediaType;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import view2.MediaPickView;

public final class PopulateCommand extends ViewCommand {
    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * The first list is kept in second and the other in first; apply passes them back in the
     * original order.
     */
    public PopulateCommand(List list, List list2) {
        super("populateData", AddToEndSingleStrategy.class);
        this.kind = 2;
        this.second = list;
        this.first = list2;
    }

    public PopulateCommand(Book book, BookGroup bookGroup) {
        super("populateData", AddToEndSingleStrategy.class);
        this.kind = 3;
        this.second = book;
        this.first = bookGroup;
    }

    /**
     * An uncast null as the second argument would be ambiguous between this overload and the Uri
     * plus String one, and would not compile.
     */
    public PopulateCommand(Uri uri, MediaType mediaType) {
        super("populateData", AddToEndSingleStrategy.class);
        this.kind = 1;
        this.first = uri;
        this.second = mediaType;
    }

    /**
     * Kind 4 swaps the arguments in storage, so apply reads the message from second.
     */
    public PopulateCommand(String message, EditBookColorData data) {
        super("populateData", AddToEndSingleStrategy.class);
        this.kind = 4;
        this.first = data;
        this.second = message;
    }

    public PopulateCommand(Uri uri, String str) {
        super("booksExported", OneExecutionStateStrategy.class);
        this.kind = 0;
        this.second = str;
        this.first = uri;
    }

    @Override
    public final void apply(MvpView view) {
        // Constructors set only kinds 0 to 4, so the default branch serves kind 4. Kinds 1 to 4
        // share the populateData tag, so in the same queue a newer one replaces an older one with
        // that tag.
        switch (kind) {
            case 0:
                ((StepsView) view).booksExported((Uri) this.first, (String) this.second);
                return;
            case 1:
                ((MediaPickView) view).pickMedia((Uri) this.first, (MediaType) this.second);
                return;
            case 2:
                ((PageListView) view).showItemsWithChanges((List) this.second, (List) this.first);
                return;
            case 3:
                ((EditBookView) view).showBookInGroup((Book) this.second, (BookGroup) this.first);
                return;
            default:
                ((ScreenView) view).showMessage((String) this.second, (EditBookColorData) this.first);
                return;
        }
    }
}
