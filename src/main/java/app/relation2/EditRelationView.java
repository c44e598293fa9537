/*
 * Presenter view contract for editing a relation: progress and dialog control, vibration, and
 * lists of characters or feature types shown with a string argument.
 */
package app.relation2;

import app.book.support.PresenterView;

import com.qualeren.domain.model.BookCharacter;
import com.qualeren.domain.model.RelationFeature;

import com.qualeren.domain.model.RelationFeatureType;
import java.util.List;

public interface EditRelationView extends PresenterView {

    /**
     * Interface constant exposing the EditRelationViewCompanion singleton.
     */
    EditRelationViewCompanion Companion = EditRelationViewCompanion.INSTANCE;

    void dismissDialog();

    void hideProgress();

    void showCharacters(String str, List<BookCharacter> list);

    void showNames(String str, List<RelationFeatureType> list);

    void showProgress();

    void showRelation(RelationFeature relationFeature, BookCharacter bookCharacter, BookCharacter bookCharacter2);

    void vibrate();
}
