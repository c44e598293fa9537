package ui.misc;

import com.qualeren.app.R;
import com.qualeren.app.global.ui.view.ProgressView;

import app.tasks.DispatchRunnable;

/**
 * Runs one of two deferred ProgressView steps chosen by kind. Each branch first clears its posted
 * flag so the view can post that step again.
 */
public final class ProgressViewAction implements app.functions.Function0 {
    public final int kind;
    public final ProgressView progressView;

    public ProgressViewAction(ProgressView progressView, int i) {
        this.kind = i;
        this.progressView = progressView;
    }

    @Override
    public final Object invoke() {
        // 0: delayed hide; any other kind: delayed show
        switch (kind) {
            case 0:
                // A startTime of -1 marks the view as not shown. The show branch stamps the
                // current time instead.
                ProgressView progressView = this.progressView;
                progressView.postedHide = false;
                progressView.startTime = -1L;
                progressView.post(new DispatchRunnable(progressView, 15));
                return app.lang.Unit.INSTANCE;
            default:
                ProgressView progressView2 = this.progressView;
                progressView2.postedShow = false;
                // A dismissed view stays hidden, and its startTime is left unchanged.
                if (!progressView2.dismissed) {
                    progressView2.startTime = System.currentTimeMillis();
                    app.util.LocaleCompat.show(progressView2.findViewById(R.id.progress_content));
                }
                return app.lang.Unit.INSTANCE;
        }
    }
}
