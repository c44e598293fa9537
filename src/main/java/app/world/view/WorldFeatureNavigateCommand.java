/*
 * Moxy command with two constructors that both store a key, a tag and a title but differ in what
 * payload holds. The feature constructor queues a navigation on a WorldView that runs once; the
 * list constructor queues a picture list for a PictureDialogView that is kept for replay.
 */
package app.world.view;

import com.qualeren.domain.model.world.WorldFeature;
import pictureedit.PictureDialogView;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public final class WorldFeatureNavigateCommand extends ViewCommand {
    public final int kind;
    /**
     * Sets kind 1, so apply casts the view to PictureDialogView and payload to List. The
     * "populateData" tag with AddToEndSingleStrategy keeps the command for views that attach
     * later.
     */
    public WorldFeatureNavigateCommand(long j, List list, String str, String str2) {
        super("populateData", AddToEndSingleStrategy.class);
        kind = 1;
        key = j;
        payload = list;
        tag = str;
        title = str2;
    }

    public final long key;
    /**
     * Declared as Object because it holds a WorldFeature for kind 0 and a List for kind 1; the
     * cast in apply must match kind or it throws.
     */
    public final Object payload;
    public final String tag;
    public final String title;

    @Override
    public final void apply(MvpView mvpView) {
        // kind decides the cast: 0 needs a WorldView and any other value a
        // PictureDialogView. payload holds a feature or a list to match.
        switch (kind) {
            case 0:
                ((WorldView) mvpView).navigateToWorldFeature((WorldFeature) payload, key, tag, title);
                return;
            default:
                ((PictureDialogView) mvpView).showPictureList(key, (List) payload, tag, title);
                return;
        }
    }

    public WorldFeatureNavigateCommand(WorldFeature worldFeature, long j, String str, String str2) {
        // Kind 0 queues under "navigateToWorldFeature" with OneExecutionStateStrategy, so the
        // navigation is dropped once a view has run it.
        super("navigateToWorldFeature", OneExecutionStateStrategy.class);
        kind = 0;
        payload = worldFeature;
        key = j;
        tag = str;
        title = str2;
    }
}
