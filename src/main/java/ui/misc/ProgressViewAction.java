/*
 * A Function0 that works on one ProgressView and runs one of two steps, chosen by kind at
 * construction. Each step first clears the matching posted flag on the view.
 */
package ui.misc;

import com.qualeren.app.R;
import com.qualeren.app.global.ui.view.ProgressView;

import android.view.View;

public final class ProgressViewAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int kind;
    public final ProgressView progressView;

    public ProgressViewAction(ProgressView progressView, int i) {
        this.kind = i;
        this.progressView = progressView;
    }

    @Override
    public final kotlin.Unit invoke() {
        // 0: delayed hide; any other kind: delayed show
        switch (kind) {
            case 0:
                ProgressView progressView = this.progressView;
                // Clearing postedHide and setting startTime to -1 happen at once, but hiding the
                // content and the view is queued with post.
                progressView.postedHide = false;
                progressView.startTime = -1L;
                // Inside the posted block, progress_content and the view itself are set to GONE,
                // so the whole view stops taking layout space.
                progressView.post(() -> {
                    progressView.findViewById(R.id.progress_content).setVisibility(View.GONE);
                    progressView.setVisibility(View.GONE);
                });
                return kotlin.Unit.INSTANCE;
            default:
                ProgressView progressView2 = this.progressView;
                progressView2.postedShow = false;
                // If dismissed is set, only postedShow is cleared. Otherwise startTime records
                // when the content became visible.
                if (!progressView2.dismissed) {
                    progressView2.startTime = System.currentTimeMillis();
                    // Only the content child is made VISIBLE. The ProgressView's own visibility is
                    // not changed here.
                    progressView2.findViewById(R.id.progress_content).setVisibility(View.VISIBLE);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
