/*
 * Packs one of four view calls into a single Moxy command. Each constructor records a kind, a
 * payload and a position and passes a tag and a strategy class to ViewCommand. apply then casts
 * the attached view and the payload back to the types that kind names and calls that view's
 * method. The strategy decides whether Moxy keeps the command in the view state for later replay.
 */
package app.world.view;

import com.qualeren.domain.model.AppearanceFeatureType;
import com.qualeren.domain.model.PersonalityFeatureType;
import com.qualeren.domain.model.world.WorldFeatureSectionElement;

import java.util.List;

import app.appearance.AppearanceView;
import app.book.characters.MainView;
import app.personality.PersonalityView;
import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy command shared by several views; {@code kind} selects the view type and the method it is applied to.
 */
public final class FeatureDialogCommand extends ViewCommand {
    /**
     * Selects the target view type and method in apply: 0 is WorldFeatureView, 1 is MainView, 2
     * is AppearanceView, and any other value is PersonalityView. Only the constructors set it, so
     * it always matches the payload type.
     */
    public final int kind;
    /**
     * Holds the element, item list or feature type given to the constructor; apply casts it back
     * by kind, so its runtime type has to agree with kind or apply throws ClassCastException.
     */
    public final Object payload;
    /**
     * Passed through unchanged to the view method, as the second argument except for MainView,
     * where it comes first.
     */
    public final int position;

    public FeatureDialogCommand(WorldFeatureSectionElement element, int position) {
        // OneExecutionStateStrategy runs this dialog command once and does not replay it to a
        // reattached view, so the dialog is not shown again after recreation.
        super("showEditElementInListDialog", OneExecutionStateStrategy.class);
        this.kind = 0;
        this.payload = element;
        this.position = position;
    }

    public FeatureDialogCommand(int position, List<?> items) {
        // AddToEndSingleStrategy keeps only the latest command under the populateData tag and
        // replays it to a reattached view; apply calls showItems whatever the tag says.
        super("populateData", AddToEndSingleStrategy.class);
        this.kind = 1;
        this.payload = items;
        this.position = position;
    }

    public FeatureDialogCommand(AppearanceFeatureType type, int position) {
        // Kinds 2 and 3 share this tag, but each is applied to a different view type.
        super("showDeleteFeatureTypeDialog", OneExecutionStateStrategy.class);
        this.kind = 2;
        this.payload = type;
        this.position = position;
    }

    public FeatureDialogCommand(PersonalityFeatureType type, int position) {
        super("showDeleteFeatureTypeDialog", OneExecutionStateStrategy.class);
        this.kind = 3;
        this.payload = type;
        this.position = position;
    }

    @Override
    public void apply(MvpView mvpView) {
        // A view of the wrong type for the stored kind throws ClassCastException at the cast
        // below.
        switch (this.kind) {
            case 0:
                WorldFeatureView view = (WorldFeatureView) mvpView;
                view.showEditElementInListDialog(
                        (WorldFeatureSectionElement) this.payload,
                        this.position
                );
                break;

            case 1:
                MainView mv = (MainView) mvpView;
                mv.showItems(
                        this.position,
                        (List) this.payload
                );
                break;

            case 2:
                AppearanceView av = (AppearanceView) mvpView;
                av.showFeature(
                        (AppearanceFeatureType) this.payload,
                        this.position
                );
                break;

            default:
                PersonalityView pv = (PersonalityView) mvpView;
                pv.showPersonalityFeature(
                        (PersonalityFeatureType) this.payload,
                        this.position
                );
        }
    }
}
