/*
 * Handles the keyboard action key for a text field on one of two screens, chosen by kind. For the
 * search action it marks the screen presenter's search state as submitted, runs that presenter's
 * search and consumes the event. kind must match the actual class of target, or the cast in
 * onEditorAction throws.
 */
package app.ui.scene;

import android.view.KeyEvent;
import android.widget.TextView;

import app.book.mvp.SearchParameters;
import app.scenes.editing.EditSceneState;
import app.ui.base.BaseFragment;
import com.qualeren.app.presentation.book.scenes.edit.EditScenePresenter;
import com.qualeren.app.presentation.book.summary.SummaryPresenter;
import com.qualeren.app.ui.fragment.book.scenes.edit.EditSceneFragment;
import com.qualeren.app.ui.fragment.book.summary.SummaryFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final BaseFragment target;
    /**
     * 0 selects the scene editor branch, and every other value, e.g. 1, falls through to the
     * summary branch.
     */
    public final int kind;

    public EditorActionListener(BaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean consumed;
        switch (this.kind) {
            case 0:
                EditSceneFragment fragment = (EditSceneFragment) this.target;
                // 3 is the IME search action
                if (actionId == 3) {
                    EditScenePresenter presenter = fragment.getPresenter();
                    EditSceneState state = presenter.state;
                    // The flag is set before onSearchEnter runs, so the presenter already sees the
                    // search as submitted during that call.
                    state.searchSubmitted = true;
                    presenter.onSearchEnter();
                    consumed = true;
                } else {
                    // Returning false leaves other editor actions, such as done or next, to the
                    // TextView's default handling.
                    consumed = false;
                }
                return consumed;
            default:
                SummaryFragment summaryFragment = (SummaryFragment) this.target;
                if (actionId == 3) {
                    SummaryPresenter presenter = summaryFragment.getPresenter();
                    SearchParameters parameters = presenter.searchParameters;
                    parameters.searchSubmitted = true;
                    presenter.search(null);
                    consumed = true;
                } else {
                    consumed = false;
                }
                return consumed;
        }
    }
}
